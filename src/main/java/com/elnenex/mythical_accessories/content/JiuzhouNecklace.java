/*
 * Defines a wearable necklace accessory for the Curios slot system that improves defense. While
 * the necklace is worn, it grants a dodge-chance bonus from the Apothic Attributes library and
 * flat armor. Each modifier is tagged with its own fixed ID so it can be found again on removal.
 * The tooltip method adds a purple name line and two gray description lines from language keys,
 * and the equip and unequip checks always allow the change.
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

public class JiuzhouNecklace extends Item implements ICurioItem {

    /**
     * Separate IDs keep the dodge and armor modifiers distinct on the wearer.
     */
    private static final ResourceLocation DODGE_CHANCE_ID =
            ResourceLocation.fromNamespaceAndPath(MythicalAccessories.MODID, "jiuzhou_necklace_dodge_chance");
    private static final ResourceLocation ARMOR_ID =
            ResourceLocation.fromNamespaceAndPath(MythicalAccessories.MODID, "jiuzhou_necklace_armor");

    public JiuzhouNecklace() {
        super(new Properties().stacksTo(1));
        MythicalAccessories.LOGGER.info("✅ JiuzhouNecklace initialized");
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag flag) {
        // These lines are added before the superclass call, so the name and descriptions come
        // first in the tooltip.
        tooltipComponents.add(Component.translatable("item.mythicalaccessories.jiuzhou_necklace.name")
                .withStyle(ChatFormatting.LIGHT_PURPLE));
        tooltipComponents.add(Component.translatable("item.mythicalaccessories.jiuzhou_necklace.desc1")
                .withStyle(ChatFormatting.GRAY));
        tooltipComponents.add(Component.translatable("item.mythicalaccessories.jiuzhou_necklace.desc2")
                .withStyle(ChatFormatting.GRAY));

        super.appendHoverText(stack, context, tooltipComponents, flag);
    }

    @Override
    public Multimap<Holder<Attribute>, AttributeModifier> getAttributeModifiers(SlotContext slotContext, ResourceLocation id, ItemStack stack) {
        HashMultimap<Holder<Attribute>, AttributeModifier> modifiers = HashMultimap.create();

        // Adding 0.10 to dodge chance is ten percentage points. MageAuspice adds another 0.10
        // under a different ID, so wearing both gives 0.20.
        modifiers.put(ALObjects.Attributes.DODGE_CHANCE,
                new AttributeModifier(DODGE_CHANCE_ID, 0.10, AttributeModifier.Operation.ADD_VALUE));

        // Each armor point is half an armor icon, so 6.0 adds three icons. As ADD_VALUE it is
        // added before any multiplier on armor is applied.
        modifiers.put(Attributes.ARMOR,
                new AttributeModifier(ARMOR_ID, 6.0, AttributeModifier.Operation.ADD_VALUE));

        return modifiers;
    }

    @Override
    public boolean canEquip(SlotContext slotContext, ItemStack stack) {
        return true;
    }

    @Override
    public boolean canUnequip(SlotContext slotContext, ItemStack stack) {
        return true;
    }
}
