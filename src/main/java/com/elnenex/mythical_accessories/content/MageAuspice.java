/*
 * Defines a wearable accessory for the Curios slot system that adds survivability: flat maximum
 * health plus a dodge-chance bonus from the Apothic Attributes library. While it is worn, Curios
 * applies both modifiers from getAttributeModifiers, each under its own fixed ID so it can be
 * removed later. The tooltip method adds an aqua name line and two gray description lines from
 * language keys. Equip checks are not overridden, so the ICurioItem defaults apply.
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
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class MageAuspice extends Item implements ICurioItem {

    /**
     * Distinct IDs keep the health and dodge modifiers apart. The health ID also differs from
     * NaturalNecklace's, so both health bonuses can stack.
     */
    private static final ResourceLocation MAX_HEALTH_ID =
            ResourceLocation.fromNamespaceAndPath(MythicalAccessories.MODID, "mage_auspice_max_health");
    private static final ResourceLocation DODGE_CHANCE_ID =
            ResourceLocation.fromNamespaceAndPath(MythicalAccessories.MODID, "mage_auspice_dodge_chance");

    public MageAuspice() {
        super(new Properties().stacksTo(1));
        MythicalAccessories.LOGGER.info("✅ MageAuspice initialized");
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag flag) {
        // These lines are added before the superclass call, so the name and descriptions come
        // first in the tooltip.
        tooltipComponents.add(Component.translatable("item.mythicalaccessories.mage_auspice.name")
                .withStyle(ChatFormatting.AQUA));
        tooltipComponents.add(Component.translatable("item.mythicalaccessories.mage_auspice.desc1")
                .withStyle(ChatFormatting.GRAY));
        tooltipComponents.add(Component.translatable("item.mythicalaccessories.mage_auspice.desc2")
                .withStyle(ChatFormatting.GRAY));

        super.appendHoverText(stack, context, tooltipComponents, flag);
    }

    @Override
    public Multimap<Holder<Attribute>, AttributeModifier> getAttributeModifiers(
            SlotContext slotContext, ResourceLocation id, ItemStack stack) {
        HashMultimap<Holder<Attribute>, AttributeModifier> mods = HashMultimap.create();

        // A flat +10 health turns a base of 20 into 30, five extra hearts.
        mods.put(Attributes.MAX_HEALTH,
                new AttributeModifier(MAX_HEALTH_ID, 10.0, AttributeModifier.Operation.ADD_VALUE));

        // Adds ten percentage points of dodge chance. With JiuzhouNecklace's 0.10 under another
        // ID, the two reach 0.20.
        mods.put(ALObjects.Attributes.DODGE_CHANCE,
                new AttributeModifier(DODGE_CHANCE_ID, 0.10, AttributeModifier.Operation.ADD_VALUE));

        return mods;
    }
}
