/*
 * Defines a single-stack Curios necklace whose only stat effect is 0.5 knockback resistance for
 * the wearer. Curios reads the one modifier from getAttributeModifiers. appendHoverText adds a
 * dark green name line and two gray lines before the inherited ones, and both slot checks return
 * true.
 */
package com.elnenex.mythical_accessories.content;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;
import com.elnenex.mythical_accessories.MythicalAccessories;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

/**
 * Thorns Necklace
 *
 * Effects:
 * - Knockback Resistance: +0.5
 */
public class ThornsNecklace extends Item implements ICurioItem {

    /**
     * This is a fixed ID with no slot index appended, so each call returns a modifier under this
     * same name.
     */
    private static final ResourceLocation KNOCKBACK_RESISTANCE_ID =
            ResourceLocation.fromNamespaceAndPath(MythicalAccessories.MODID, "thorns_necklace_knockback_resistance");

    public ThornsNecklace() {
        super(new Properties().stacksTo(1));
        MythicalAccessories.LOGGER.info("\u2705 ThornsNecklace initialized");
    }

    @Override
    public void appendHoverText(
            ItemStack stack,
            Item.TooltipContext context,
            List<Component> tooltipComponents,
            TooltipFlag flag
    ) {
        tooltipComponents.add(Component.translatable("item.mythicalaccessories.thorns_necklace.name")
                .withStyle(ChatFormatting.DARK_GREEN));
        tooltipComponents.add(Component.translatable("item.mythicalaccessories.thorns_necklace.desc1")
                .withStyle(ChatFormatting.GRAY));
        tooltipComponents.add(Component.translatable("item.mythicalaccessories.thorns_necklace.desc2")
                .withStyle(ChatFormatting.GRAY));
        super.appendHoverText(stack, context, tooltipComponents, flag);
    }

    @Override
    public Multimap<Holder<Attribute>, AttributeModifier> getAttributeModifiers(SlotContext slotContext, ResourceLocation id, ItemStack stack) {
        // A new map holding one entry is built on each call. Vanilla clamps knockback resistance
        // to 0 through 1 and scales knockback by one minus it. A wearer starting at 0 takes half
        // the knockback, and another 0.5 from elsewhere reaches the cap.
        HashMultimap<Holder<Attribute>, AttributeModifier> modifiers = HashMultimap.create();

        // Knockback resistance
        modifiers.put(Attributes.KNOCKBACK_RESISTANCE,
                new AttributeModifier(
                        KNOCKBACK_RESISTANCE_ID,
                        0.5,
                        AttributeModifier.Operation.ADD_VALUE
                )
        );

        return modifiers;
    }

    /**
     * Returning true here and in canUnequip puts no limit on moving the necklace in or out of a
     * slot.
     */
    @Override
    public boolean canEquip(SlotContext slotContext, ItemStack stack) {
        return true;
    }

    @Override
    public boolean canUnequip(SlotContext slotContext, ItemStack stack) {
        return true;
    }
}
