/*
 * Defines a single-stack Curios accessory that adds flat amounts to four Apothic Attributes stats:
 * crit chance, crit damage, dodge chance and armor shred. Curios reads the modifier map from
 * getAttributeModifiers and applies it to the wearer. appendHoverText adds a yellow name line and
 * two gray lines ahead of the inherited ones, and both slot checks always return true.
 */
package com.elnenex.mythical_accessories.content;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;
import com.elnenex.mythical_accessories.MythicalAccessories;

import dev.shadowsoffire.apothic_attributes.api.ALObjects;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

/**
 * SwordPathGauntlets
 *
 * Effects:
 * - Crit Chance: +5%
 * - Crit Damage: +5%
 * - Dodge Chance: +10%
 * - Armor Shred: 20%
 */
public class SwordPathGauntlets extends Item implements ICurioItem {

    // Static IDs for attribute modifiers
    private static final ResourceLocation CRIT_CHANCE_ID  = ResourceLocation.fromNamespaceAndPath(MythicalAccessories.MODID, "swordpath_gauntlets_crit_chance");
    /**
     * These IDs are used as they are, with no slot index appended, so every call returns modifiers
     * under the same four names. An ID shared with another item's modifier on the same attribute
     * would make one replace the other.
     */
    private static final ResourceLocation CRIT_DAMAGE_ID  = ResourceLocation.fromNamespaceAndPath(MythicalAccessories.MODID, "swordpath_gauntlets_crit_damage");
    private static final ResourceLocation DODGE_CHANCE_ID = ResourceLocation.fromNamespaceAndPath(MythicalAccessories.MODID, "swordpath_gauntlets_dodge_chance");
    private static final ResourceLocation ARMOR_SHRED_ID  = ResourceLocation.fromNamespaceAndPath(MythicalAccessories.MODID, "swordpath_gauntlets_armor_shred");

    /**
     * Stack size is capped at one, and each construction writes a log line.
     */
    public SwordPathGauntlets() {
        super(new Properties().stacksTo(1));
        MythicalAccessories.LOGGER.info("\u2705 SwordPathGauntlets initialized");
    }

    @Override
    public void appendHoverText(
            ItemStack stack,
            Item.TooltipContext context,
            List<Component> tooltipComponents,
            TooltipFlag flag
    ) {
        // The name line is yellow and the descriptions are gray. The super call comes last, so
        // inherited lines follow these.
        tooltipComponents.add(Component.translatable("item.mythicalaccessories.sword_path_gauntlets.name")
                .withStyle(ChatFormatting.YELLOW));
        tooltipComponents.add(Component.translatable("item.mythicalaccessories.sword_path_gauntlets.desc1")
                .withStyle(ChatFormatting.GRAY));
        tooltipComponents.add(Component.translatable("item.mythicalaccessories.sword_path_gauntlets.desc2")
                .withStyle(ChatFormatting.GRAY));
        super.appendHoverText(stack, context, tooltipComponents, flag);
    }

    @Override
    public Multimap<Holder<Attribute>, AttributeModifier> getAttributeModifiers(SlotContext slotContext, ResourceLocation id, ItemStack stack) {
        // A new map is built on each call. Every entry uses ADD_VALUE, which adds the amount
        // straight onto the attribute before any multiplier. A wearer at 0.10 crit chance reaches
        // 0.15, and one at 0 dodge chance reaches 0.10.
        HashMultimap<Holder<Attribute>, AttributeModifier> modifiers = HashMultimap.create();

        // Crit chance: +5%
        modifiers.put(ALObjects.Attributes.CRIT_CHANCE,
                new AttributeModifier(
                        CRIT_CHANCE_ID,
                        0.05,
                        AttributeModifier.Operation.ADD_VALUE
                )
        );

        // Crit damage: +5%
        modifiers.put(ALObjects.Attributes.CRIT_DAMAGE,
                new AttributeModifier(
                        CRIT_DAMAGE_ID,
                        0.05,
                        AttributeModifier.Operation.ADD_VALUE
                )
        );

        // Dodge chance: 10%
        modifiers.put(ALObjects.Attributes.DODGE_CHANCE,
                new AttributeModifier(
                        DODGE_CHANCE_ID,
                        0.10,
                        AttributeModifier.Operation.ADD_VALUE
                )
        );

        // Armor shred: 20%
        modifiers.put(ALObjects.Attributes.ARMOR_SHRED,
                new AttributeModifier(
                        ARMOR_SHRED_ID,
                        0.20,
                        AttributeModifier.Operation.ADD_VALUE
                )
        );

        return modifiers;
    }

    /**
     * Returning true accepts the item in any slot Curios offers it, with no condition on the
     * wearer or stack.
     */
    @Override
    public boolean canEquip(SlotContext slotContext, ItemStack stack) {
        return true;
    }

    /**
     * Returning true lets the wearer remove it at any time.
     */
    @Override
    public boolean canUnequip(SlotContext slotContext, ItemStack stack) {
        return true;
    }
}
