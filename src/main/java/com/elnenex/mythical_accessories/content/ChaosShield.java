/*
 * Defines a single-stack curio shield whose worn effect is a flat +20 armor, with a three-line
 * tooltip in dark purple and gray. Equipping and unequipping are allowed for every slot and stack.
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

public class ChaosShield extends Item implements ICurioItem {
    private static final String CHAOS_ENERGY_TAG = "ChaosEnergy";
    private static final int MAX_CHAOS_ENERGY = 500;
    private static final ResourceLocation CHAOS_SHIELD_ID = ResourceLocation.fromNamespaceAndPath(MythicalAccessories.MODID, "chaos_shield");
    /**
     * The id attached to the armor modifier. It is constant, so it is the same in every slot the
     * shield occupies.
     */
    private static final ResourceLocation ARMOR_ID = ResourceLocation.fromNamespaceAndPath(MythicalAccessories.MODID, "chaos_shield_armor");

    public ChaosShield() {
        super(new Properties().stacksTo(1));
        MythicalAccessories.LOGGER.info("✅ ChaosShield initialized");
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag flag) {
        // The dark purple title comes first, then two gray lines; anything the base class adds
        // comes last.
        tooltipComponents.add(Component.translatable("item.mythicalaccessories.chaos_shield.name").withStyle(ChatFormatting.DARK_PURPLE));
        tooltipComponents.add(Component.translatable("item.mythicalaccessories.chaos_shield.desc1").withStyle(ChatFormatting.GRAY));
        tooltipComponents.add(Component.translatable("item.mythicalaccessories.chaos_shield.desc2").withStyle(ChatFormatting.GRAY));
        super.appendHoverText(stack, context, tooltipComponents, flag);
    }

    @Override
    public Multimap<Holder<Attribute>, AttributeModifier> getAttributeModifiers(SlotContext slotContext, ResourceLocation id, ItemStack stack) {
        // A fresh map with a single entry is built on each call. ADD_VALUE adds 20 armor, so a
        // wearer with 0 armor reaches 20. The total is still clamped to the armor attribute's
        // range, which in vanilla tops out at 30.
        HashMultimap<Holder<Attribute>, AttributeModifier> modifiers = HashMultimap.create();
        // Armor: +20 armor points
        modifiers.put(Attributes.ARMOR, new AttributeModifier(
                ARMOR_ID,
                20.0,
                AttributeModifier.Operation.ADD_VALUE));
        // The stack is not inspected, so data stored on it does not change the bonus.
        return modifiers;
    }

    @Override
    public boolean canEquip(SlotContext slotContext, ItemStack stack) {
        // Always true: no slot or stack is refused here.
        return true;
    }

    @Override
    public boolean canUnequip(SlotContext slotContext, ItemStack stack) {
        // Always true, so the shield can always be removed.
        return true;
    }
}
