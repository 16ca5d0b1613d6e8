/*
 * Defines a single-stack curio bracelet with a three-line tooltip. While worn, it adds 2 attack
 * damage and 0.5 to the Apothic Attributes life steal attribute. Modifier ids are built per slot,
 * as in BaihuRing: a fixed base id plus an underscore and the slot index, so each slot's modifiers
 * stay distinct.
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

public class BloodyHandBracelet extends Item implements ICurioItem {
    /**
     * Base ids for both modifiers; getAttributeModifiers always appends the slot index before
     * using them.
     */
    private static final ResourceLocation ATTACK_DAMAGE_ID = ResourceLocation.fromNamespaceAndPath(MythicalAccessories.MODID, "bloody_hand_attack_damage");
    private static final ResourceLocation LIFESTEAL_ID = ResourceLocation.fromNamespaceAndPath(MythicalAccessories.MODID, "bloody_hand_lifesteal");

    public BloodyHandBracelet() {
        super(new Item.Properties().stacksTo(1));
        MythicalAccessories.LOGGER.info("✅ BloodyHandBracelet initialized");
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag flag) {
        // The dark red title goes first, then two gray description lines. The super call runs
        // last, so its lines follow.
        tooltipComponents.add(Component.translatable("item.mythicalaccessories.bloody_hand_bracelet.name").withStyle(ChatFormatting.DARK_RED));
        tooltipComponents.add(Component.translatable("item.mythicalaccessories.bloody_hand_bracelet.desc1").withStyle(ChatFormatting.GRAY));
        tooltipComponents.add(Component.translatable("item.mythicalaccessories.bloody_hand_bracelet.desc2").withStyle(ChatFormatting.GRAY));
        super.appendHoverText(stack, context, tooltipComponents, flag);
    }

    @Override
    public Multimap<Holder<Attribute>, AttributeModifier> getAttributeModifiers(SlotContext slotContext, ResourceLocation id, ItemStack stack) {
        // A new map is built on every call. In slot 0, the ids become
        // mythicalaccessories:bloody_hand_attack_damage_0 and
        // mythicalaccessories:bloody_hand_lifesteal_0.
        HashMultimap<Holder<Attribute>, AttributeModifier> mods = HashMultimap.create();
        // ADD_VALUE adds a flat 2.0, so a wearer with the vanilla attack damage of 1 ends at 3
        // before any multiplying modifiers.
        mods.put(Attributes.ATTACK_DAMAGE, new AttributeModifier(
                ATTACK_DAMAGE_ID.withSuffix("_" + slotContext.index()),
                2.0,
                AttributeModifier.Operation.ADD_VALUE));
        // Adds 0.5 to life steal as a raw attribute value. How that becomes healing is decided by
        // the library that owns the attribute.
        mods.put(ALObjects.Attributes.LIFE_STEAL, new AttributeModifier(
                LIFESTEAL_ID.withSuffix("_" + slotContext.index()),
                0.5,
                AttributeModifier.Operation.ADD_VALUE));
        return mods;
    }
}
