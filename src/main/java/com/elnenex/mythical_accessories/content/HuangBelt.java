/*
 * Defines a wearable belt accessory for the Curios slot system that strengthens melee combat.
 * While the belt is worn, Curios applies the three modifiers from getAttributeModifiers: a share
 * of attack damage, a flat critical-chance bonus from the Apothic Attributes library, and a share
 * of attack speed. Each modifier carries a fixed ID from the constants below, so the attribute
 * system can match it and remove it when the belt comes off. The tooltip method adds a yellow name
 * line and three gray description lines, and the belt's own equip and unequip checks always allow
 * the change.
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

public class HuangBelt extends Item implements ICurioItem {

    /**
     * Each attribute gets its own ID, so the three modifiers stay distinct on the wearer.
     */
    private static final ResourceLocation ATTACK_DAMAGE_ID =
            ResourceLocation.fromNamespaceAndPath(MythicalAccessories.MODID, "huang_belt_attack_damage");
    private static final ResourceLocation CRIT_CHANCE_ID =
            ResourceLocation.fromNamespaceAndPath(MythicalAccessories.MODID, "huang_belt_crit_chance");
    private static final ResourceLocation ATTACK_SPEED_ID =
            ResourceLocation.fromNamespaceAndPath(MythicalAccessories.MODID, "huang_belt_attack_speed");

    public HuangBelt() {
        super(new Properties().stacksTo(1));
        MythicalAccessories.LOGGER.info("✅ HuangBelt initialized");
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag flag) {
        // These lines are added before the superclass call, so they lead the tooltip; the keys are
        // looked up in the language file.
        tooltipComponents.add(Component.translatable("item.mythicalaccessories.huang.name")
                .withStyle(ChatFormatting.YELLOW));
        tooltipComponents.add(Component.translatable("item.mythicalaccessories.huang.desc1")
                .withStyle(ChatFormatting.GRAY));
        tooltipComponents.add(Component.translatable("item.mythicalaccessories.huang.desc2")
                .withStyle(ChatFormatting.GRAY));
        tooltipComponents.add(Component.translatable("item.mythicalaccessories.huang.desc3")
                .withStyle(ChatFormatting.GRAY));

        super.appendHoverText(stack, context, tooltipComponents, flag);
    }

    @Override
    public Multimap<Holder<Attribute>, AttributeModifier> getAttributeModifiers(SlotContext slotContext, ResourceLocation id, ItemStack stack) {
        HashMultimap<Holder<Attribute>, AttributeModifier> modifiers = HashMultimap.create();

        // ADD_MULTIPLIED_BASE adds the amount times the value after flat additions. If weapon
        // bonuses bring attack damage to 7, this adds 1.05. With KirinArm's 0.10 also worn, the
        // shares sum to 0.25 and add 1.75 rather than compounding.
        modifiers.put(Attributes.ATTACK_DAMAGE,
                new AttributeModifier(ATTACK_DAMAGE_ID, 0.15, AttributeModifier.Operation.ADD_MULTIPLIED_BASE));

        // This adds 0.05 to the critical-hit chance attribute, which is five percentage points.
        modifiers.put(ALObjects.Attributes.CRIT_CHANCE,
                new AttributeModifier(CRIT_CHANCE_ID, 0.05, AttributeModifier.Operation.ADD_VALUE));

        // A player's attack speed starts at 4.0, and a sword's flat -2.4 brings it to 1.6. Half of
        // 1.6 is 0.8, so the result is 2.4.
        modifiers.put(Attributes.ATTACK_SPEED,
                new AttributeModifier(ATTACK_SPEED_ID, 0.5, AttributeModifier.Operation.ADD_MULTIPLIED_BASE));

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
