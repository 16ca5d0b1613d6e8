/*
 * Draws a cooldown gauge for the Zhuque ring on the client HUD after the rest of the GUI has
 * rendered. The event handler runs every frame and finds the local player. It checks their Curios
 * inventory for the ring and only then calls the drawing method, which reads the remaining seconds
 * from ZhuqueRing. The gauge is a 32-pixel square: a translucent dark background, a red bar that
 * fills from the bottom in proportion to a 300-second total, and the seconds left as centred white
 * text. Global blend and shader-colour state is changed before drawing and restored afterwards.
 */
package com.elnenex.mythical_accessories.render;

import com.mojang.blaze3d.systems.RenderSystem;
import com.elnenex.mythical_accessories.MythicalAccessories;
import com.elnenex.mythical_accessories.content.ZhuqueRing;
import com.elnenex.mythical_accessories.init.ModItems;

import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

/**
 * 客户端冷却时间覆盖层渲染器
 * 用于在HUD上显示饰品的冷却时间
 */
@OnlyIn(Dist.CLIENT)
@EventBusSubscriber(modid = MythicalAccessories.MODID, value = Dist.CLIENT)
public class CooldownOverlayRenderer {

    private static final ResourceLocation COOLDOWN_OVERLAY = 
        ResourceLocation.fromNamespaceAndPath(MythicalAccessories.MODID, "textures/gui/overlay/cooldown_overlay.png");

    @SubscribeEvent
    public static void onRenderGuiOverlay(RenderGuiEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        // There is no player before a world is joined, for example on the title screen, so nothing
        // is drawn.
        if (mc.player == null) return;

        Player player = mc.player;
        GuiGraphics guiGraphics = event.getGuiGraphics();

        // 检查玩家是否装备了朱雀之戒
        Optional<ICuriosItemHandler> curiosHandler = CuriosApi.getCuriosInventory(player);
        // If Curios gives this player no inventory, the ring cannot be worn and the overlay is
        // skipped.
        if (curiosHandler.isPresent()) {
            ICuriosItemHandler handler = curiosHandler.get();
            
            // 检查是否装备了朱雀之戒
            boolean hasZhuqueRing = handler.findFirstCurio(ModItems.ZHUQUE_RING.get()).isPresent();
            
            if (hasZhuqueRing) {
                renderZhuqueCooldownOverlay(guiGraphics, player, mc.font);
            }
        }
    }

    private static void renderZhuqueCooldownOverlay(GuiGraphics guiGraphics, Player player, Font font) {
        int cooldownSeconds = ZhuqueRing.getCooldownSeconds(player);
        
        // Zero means the ring is ready, so nothing is drawn and the render state is left
        // untouched.
        if (cooldownSeconds > 0) {
            int totalCooldownSeconds = 300; // 5分钟 = 300秒
            // For example, 150 seconds left out of 300 gives 0.5, which later becomes a 16-pixel
            // bar.
            float progress = (float) cooldownSeconds / totalCooldownSeconds;
            
            int screenWidth = guiGraphics.guiWidth();
            int screenHeight = guiGraphics.guiHeight();
            
            // 设置渲染透明度
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
            RenderSystem.setShader(GameRenderer::getPositionTexShader);
            // This alpha of 0.7 is global render state, so it must be reset at the end or HUD
            // elements drawn later would stay faded.
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 0.7F);
            
            // 计算覆盖层位置（屏幕底部中央）
            int overlaySize = 32;
            // This centres the square horizontally; for example, a GUI width of 427 gives 213 - 16
            // = 197.
            int x = (screenWidth / 2) - (overlaySize / 2);
            // The square spans y to y + 32, which leaves 18 scaled pixels below it.
            int y = screenHeight - 50;
            
            // 绘制背景
            guiGraphics.fill(x, y, x + overlaySize, y + overlaySize, 0x80000000);
            
            // 绘制冷却进度（从下往上）
            int progressHeight = (int) (overlaySize * progress);
            int progressColor = 0xFFFF0000; // 红色
            // The top edge is moved down by the unfilled part so the bar grows from the bottom.
            // The int cast truncates, so 1 second gives (int)(32 / 300) = 0 and draws no bar.
            guiGraphics.fill(x, y + (overlaySize - progressHeight), x + overlaySize, y + overlaySize, progressColor);
            
            // 绘制剩余时间文本
            if (cooldownSeconds > 0) {
                String timeText = String.valueOf(cooldownSeconds);
                int textWidth = font.width(timeText);
                MutableComponent textComponent = Component.literal(timeText).withStyle(ChatFormatting.WHITE);
                // For example, text 12 pixels wide starts at x + 10.
                int textX = x + (overlaySize - textWidth) / 2;
                int textY = y + (overlaySize - font.lineHeight) / 2;
                
                guiGraphics.drawString(font, textComponent, textX, textY, 0xFFFFFF, true);
            }
            
            // 重置渲染状态
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
            // This returns the colour and blend state to its defaults for the rest of the frame.
            RenderSystem.disableBlend();
        }
    }
}
