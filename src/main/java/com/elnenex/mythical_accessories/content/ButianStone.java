/*
 * Defines a single-stack curio stone with a five-line tooltip and four stat bonuses while worn:
 * dodge chance, movement speed, armor and attack damage. Unlike BaihuRing and BloodyHandBracelet,
 * its modifier ids are constants with no slot index appended. canEquip and canUnequip both answer
 * true for any slot and stack.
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

public class ButianStone extends Item implements ICurioItem {
    /**
     * Four constant ids, one per attribute. The attribute system uses a modifier's id to find and
     * remove that exact modifier when the stone is unequipped.
     */
    private static final ResourceLocation DODGE_CHANCE_ID = ResourceLocation.fromNamespaceAndPath(MythicalAccessories.MODID, "butian_stone_dodge_chance");
    private static final ResourceLocation MOVEMENT_SPEED_ID = ResourceLocation.fromNamespaceAndPath(MythicalAccessories.MODID, "butian_stone_movement_speed");
    private static final ResourceLocation ARMOR_ID = ResourceLocation.fromNamespaceAndPath(MythicalAccessories.MODID, "butian_stone_armor");
    private static final ResourceLocation ATTACK_DAMAGE_ID = ResourceLocation.fromNamespaceAndPath(MythicalAccessories.MODID, "butian_stone_attack_damage");

    public ButianStone() {
        super(new Properties().stacksTo(1));
        MythicalAccessories.LOGGER.info("✅ ButianStone initialized");
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag flag) {
        // Título
        tooltipComponents.add(Component.translatable("item.mythicalaccessories.butian_stone.name")
                .withStyle(ChatFormatting.AQUA));

        // Buff 1
        tooltipComponents.add(Component.translatable("item.mythicalaccessories.butian_stone.desc1")
                .withStyle(ChatFormatting.GRAY));

        // Buff 2
        tooltipComponents.add(Component.translatable("item.mythicalaccessories.butian_stone.desc2")
                .withStyle(ChatFormatting.GRAY));

        // Buff 3
        tooltipComponents.add(Component.translatable("item.mythicalaccessories.butian_stone.desc3")
                .withStyle(ChatFormatting.GRAY));

        // Buff 4
        tooltipComponents.add(Component.translatable("item.mythicalaccessories.butian_stone.desc4")
                .withStyle(ChatFormatting.GRAY));

        super.appendHoverText(stack, context, tooltipComponents, flag);
    }

    @Override
    public Multimap<Holder<Attribute>, AttributeModifier> getAttributeModifiers(SlotContext slotContext, ResourceLocation id, ItemStack stack) {
        // Three of the four modifiers use ADD_VALUE and add their amount as-is: +0.05 dodge
        // chance, +10 armor and +10 attack damage. Movement speed uses ADD_MULTIPLIED_BASE
        // instead, adding base times 0.5. With a base speed of 0.1, that is +0.05, giving 0.15
        // before any ADD_MULTIPLIED_TOTAL modifiers.
        HashMultimap<Holder<Attribute>, AttributeModifier> modifiers = HashMultimap.create();

        // Dodge Chance: +5%
        modifiers.put(ALObjects.Attributes.DODGE_CHANCE, new AttributeModifier(
                DODGE_CHANCE_ID,
                0.05,
                AttributeModifier.Operation.ADD_VALUE));

        // Movement Speed: +50%
        modifiers.put(Attributes.MOVEMENT_SPEED, new AttributeModifier(
                MOVEMENT_SPEED_ID,
                0.5,
                AttributeModifier.Operation.ADD_MULTIPLIED_BASE));

        // Armor: +10 armor points
        modifiers.put(Attributes.ARMOR, new AttributeModifier(
                ARMOR_ID,
                10.0,
                AttributeModifier.Operation.ADD_VALUE));

        // Attack Damage: +10
        modifiers.put(Attributes.ATTACK_DAMAGE, new AttributeModifier(
                ATTACK_DAMAGE_ID,
                10.0,
                AttributeModifier.Operation.ADD_VALUE));

        // Returns the same four entries for every slot and stack; nothing stored on the stack is
        // read.
        return modifiers;
    }

    @Override
    public boolean canEquip(SlotContext slotContext, ItemStack stack) {
        // No condition is checked, so this method never refuses a slot or stack.
        return true;
    }

    @Override
    public boolean canUnequip(SlotContext slotContext, ItemStack stack) {
        // Always allows taking the stone off, whatever the wearer's state.
        return true;
    }
}
