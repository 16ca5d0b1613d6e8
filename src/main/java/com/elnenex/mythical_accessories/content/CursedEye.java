/*
 * Defines a single-stack curio item whose only custom behaviour is a five-line tooltip. It
 * overrides no ICurioItem method, so wearing it relies entirely on that interface's defaults.
 */
package com.elnenex.mythical_accessories.content;

import com.elnenex.mythical_accessories.MythicalAccessories;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class CursedEye extends Item implements ICurioItem {

    public CursedEye() {
        // stacksTo(1) caps each stack at one eye.
        super(new Properties().stacksTo(1));
        MythicalAccessories.LOGGER.info("✅ CursedEye initialized");
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        // Adds the dark purple title, one gray line and three dark gray lines, in that order. Each
        // key needs a language entry, or the raw key is shown.
        tooltip.add(Component.translatable("item.mythicalaccessories.cursed_eye.name")
                .withStyle(ChatFormatting.DARK_PURPLE));

        tooltip.add(Component.translatable("item.mythicalaccessories.cursed_eye.desc1")
                .withStyle(ChatFormatting.GRAY));
        tooltip.add(Component.translatable("item.mythicalaccessories.cursed_eye.desc2")
                .withStyle(ChatFormatting.DARK_GRAY));
        tooltip.add(Component.translatable("item.mythicalaccessories.cursed_eye.desc3")
                .withStyle(ChatFormatting.DARK_GRAY));
        tooltip.add(Component.translatable("item.mythicalaccessories.cursed_eye.desc4")
                .withStyle(ChatFormatting.DARK_GRAY));

        // Runs after the custom lines, so anything the superclass contributes appears at the
        // bottom.
        super.appendHoverText(stack, context, tooltip, flag);
    }

}
