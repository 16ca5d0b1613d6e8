/*
 * Curios ring that keeps its wearer under hidden, endless night vision and strips blindness and
 * darkness while it is worn. Equipping and every Curios tick both go through applyXuanwuEffects,
 * which acts only on the server side. Unequipping removes the night vision again on the server.
 * The tooltip shows a dark green name line and two gray description lines.
 */
package com.elnenex.mythical_accessories.content;

import com.elnenex.mythical_accessories.MythicalAccessories;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class XuanwuRing extends Item implements ICurioItem {

    public XuanwuRing() {
        super(new Properties().stacksTo(1));
        MythicalAccessories.LOGGER.info("✅ XuanwuRing initialized");
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag flag) {
        tooltipComponents.add(Component.translatable("item.mythicalaccessories.xuanwu_ring.name")
                .withStyle(ChatFormatting.DARK_GREEN));
        // 第一行描述
        tooltipComponents.add(Component.translatable("item.mythicalaccessories.xuanwu_ring.desc1")
                .withStyle(ChatFormatting.GRAY));
        // 第二行描述
        tooltipComponents.add(Component.translatable("item.mythicalaccessories.xuanwu_ring.desc2")
                .withStyle(ChatFormatting.GRAY));
        super.appendHoverText(stack, context, tooltipComponents, flag);
    }

    @Override
    public void onEquip(SlotContext slotContext, ItemStack prevStack, ItemStack stack) {
        LivingEntity entity = slotContext.entity();

        // Effects are changed only on the server side, and clients learn of them through the
        // game's own effect sync.
        if (entity.level().isClientSide()) return;

        MythicalAccessories.LOGGER.info("✅ XuanwuRing EQUIPPED for {}", entity.getName().getString());
        // Applied at once on equip, so the effects start without waiting for the next tick.
        applyXuanwuEffects(entity);
    }

    /**
     * The night vision has no end of its own, so it is taken away with the ring.
     */
    @Override
    public void onUnequip(SlotContext slotContext, ItemStack newStack, ItemStack stack) {
        LivingEntity entity = slotContext.entity();

        if (entity.level().isClientSide()) return;

        entity.removeEffect(MobEffects.NIGHT_VISION);
    }

    @Override
    public void curioTick(SlotContext slotContext, ItemStack stack) {
        // Runs every tick on both sides, and the client-side call returns at once inside
        // applyXuanwuEffects. Reapplying each tick means any blindness or darkness gained since
        // the last tick is removed again on the next one while the ring is worn.
        applyXuanwuEffects(slotContext.entity());
    }

    private static void applyXuanwuEffects(LivingEntity entity) {
        if (entity.level().isClientSide()) return;

        // 无限时长的夜视效果（隐藏粒子和图标）
        // A duration of -1 makes the night vision infinite. The flags mark it ambient and hide
        // both its particles and its icon.
        entity.addEffect(new MobEffectInstance(MobEffects.NIGHT_VISION, -1, 0, true, false, false));

        // 清除黑暗和失明
        entity.removeEffect(MobEffects.BLINDNESS);
        entity.removeEffect(MobEffects.DARKNESS);
    }
}
