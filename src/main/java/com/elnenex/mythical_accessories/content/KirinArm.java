/*
 * Defines a wearable arm accessory for the Curios slot system that boosts offense through attack
 * damage and critical hits. While it is worn, Curios applies the three modifiers from
 * getAttributeModifiers, each tagged with its own fixed ID. Two of these modifiers target
 * attributes from the Apothic Attributes library. The tooltip method adds a purple name line and
 * three gray description lines. Equip and unequip checks are not overridden here, so the
 * ICurioItem defaults decide them.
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

public class KirinArm extends Item implements ICurioItem {

    /**
     * One ID per modifier, so each can be matched and removed separately.
     */
    private static final ResourceLocation ATTACK_DAMAGE_ID =
            ResourceLocation.fromNamespaceAndPath(MythicalAccessories.MODID, "kirin_arm_attack_damage");
    private static final ResourceLocation CRIT_CHANCE_ID =
            ResourceLocation.fromNamespaceAndPath(MythicalAccessories.MODID, "kirin_arm_crit_chance");
    private static final ResourceLocation CRIT_DAMAGE_ID =
            ResourceLocation.fromNamespaceAndPath(MythicalAccessories.MODID, "kirin_arm_crit_damage");

    public KirinArm() {
        // Limits each inventory stack to one item.
        super(new Properties().stacksTo(1));
        MythicalAccessories.LOGGER.info("✅ KirinArm initialized");
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag flag) {
        // These lines are added before the superclass call, so they head the tooltip; their text
        // comes from the language file entries for these keys.
        tooltipComponents.add(Component.translatable("item.mythicalaccessories.kirin_arm.name")
                .withStyle(ChatFormatting.LIGHT_PURPLE));
        tooltipComponents.add(Component.translatable("item.mythicalaccessories.kirin_arm.desc1")
                .withStyle(ChatFormatting.GRAY));
        tooltipComponents.add(Component.translatable("item.mythicalaccessories.kirin_arm.desc2")
                .withStyle(ChatFormatting.GRAY));
        tooltipComponents.add(Component.translatable("item.mythicalaccessories.kirin_arm.desc3")
                .withStyle(ChatFormatting.GRAY));

        super.appendHoverText(stack, context, tooltipComponents, flag);
    }

    @Override
    public Multimap<Holder<Attribute>, AttributeModifier> getAttributeModifiers(
            SlotContext slotContext, ResourceLocation id, ItemStack stack) {
        HashMultimap<Holder<Attribute>, AttributeModifier> mods = HashMultimap.create();

        // This adds a multiple of the value after flat additions: at 7 attack damage, 0.10 adds
        // 0.7. It sums with HuangBelt's 0.15 share instead of multiplying it.
        mods.put(Attributes.ATTACK_DAMAGE,
                new AttributeModifier(ATTACK_DAMAGE_ID, 0.10, AttributeModifier.Operation.ADD_MULTIPLIED_BASE));

        // This adds 0.10 to critical-hit chance, ten percentage points, which is twice HuangBelt's
        // 0.05.
        mods.put(ALObjects.Attributes.CRIT_CHANCE,
                new AttributeModifier(CRIT_CHANCE_ID, 0.10, AttributeModifier.Operation.ADD_VALUE));

        // A flat 0.10 is added to the critical-damage attribute. Other flat bonuses under
        // different IDs simply add to it.
        mods.put(ALObjects.Attributes.CRIT_DAMAGE,
                new AttributeModifier(CRIT_DAMAGE_ID, 0.10, AttributeModifier.Operation.ADD_VALUE));

        return mods;
    }
}
