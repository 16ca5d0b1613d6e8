/*
 * Defines a single-stack curio item whose only custom behaviour is its tooltip: four translated
 * lines in fixed colours, then whatever the base Item adds. It overrides no ICurioItem method, so
 * wearing it relies on that interface's defaults.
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

public class AnnihilationSkull extends Item implements ICurioItem {

    public AnnihilationSkull() {
        // stacksTo(1) caps each stack at one skull.
        super(new Properties().stacksTo(1));
        MythicalAccessories.LOGGER.info("✅ AnnihilationSkull initialized");
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        // Lines are added in order: a dark red title, then three description keys, each with its
        // own colour. Each key needs a language entry, or the raw key is shown.
        tooltip.add(Component.translatable("item.mythicalaccessories.annihilation_skull.name")
                .withStyle(ChatFormatting.DARK_RED));

        tooltip.add(Component.translatable("item.mythicalaccessories.annihilation_skull.desc1")
                .withStyle(ChatFormatting.GRAY));
        tooltip.add(Component.translatable("item.mythicalaccessories.annihilation_skull.desc2")
                .withStyle(ChatFormatting.DARK_PURPLE));
        tooltip.add(Component.translatable("item.mythicalaccessories.annihilation_skull.desc3")
                .withStyle(ChatFormatting.DARK_GRAY));

        // Called last, so any lines the superclass adds appear below the custom ones.
        super.appendHoverText(stack, context, tooltip, flag);
    }

}
