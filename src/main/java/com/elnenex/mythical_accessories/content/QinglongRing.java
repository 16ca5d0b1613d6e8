/*
 * Defines a single-stack ring worn in a Curios slot that raises attack damage and dodge chance for
 * the wearer. Curios calls getAttributeModifiers with the slot's context and applies the returned
 * map. appendHoverText puts three translated lines ahead of the inherited tooltip lines. Both
 * modifier IDs get the slot index appended, so rings in different slots produce differently named
 * modifiers.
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

/**
 * QinglongRing
 *
 * Effects:
 * - Attack Damage: +50% of base (ADD_MULTIPLIED_BASE)
 * - Dodge Chance: flat 0.2 (20%) (ADD_VALUE)
 */
public class QinglongRing extends Item implements ICurioItem {

    // Attribute Modifier IDs
    private static final ResourceLocation ATTACK_DAMAGE_ID   = ResourceLocation.fromNamespaceAndPath(MythicalAccessories.MODID, "qinglong_attack_damage");
    /**
     * Modifier IDs are fixed per item and slot index, so re-applying the same modifier in a slot
     * replaces the earlier one rather than stacking it. Keep them distinct from every other item's
     * IDs.
     */
    private static final ResourceLocation DODGE_CHANCE_ID    = ResourceLocation.fromNamespaceAndPath(MythicalAccessories.MODID, "qinglong_dodge");

    /**
     * Stack size is capped at one, and each time an instance is built the constructor writes a log
     * line.
     */
    public QinglongRing() {
        super(new Properties().stacksTo(1));
        MythicalAccessories.LOGGER.info("\u2705 QinglongRing initialized");
    }

    @Override
    public void appendHoverText(
            ItemStack stack,
            Item.TooltipContext context,
            List<Component> tooltipComponents,
            TooltipFlag flag
    ) {
        // The name line is aqua and the two description lines are gray. The inherited call runs
        // last, so its lines follow these.
        tooltipComponents.add(Component.translatable("item.mythicalaccessories.qinglong_ring.name")
                .withStyle(ChatFormatting.AQUA));
        tooltipComponents.add(Component.translatable("item.mythicalaccessories.qinglong_ring.desc1")
                .withStyle(ChatFormatting.GRAY));
        tooltipComponents.add(Component.translatable("item.mythicalaccessories.qinglong_ring.desc2")
                .withStyle(ChatFormatting.GRAY));
        super.appendHoverText(stack, context, tooltipComponents, flag);
    }

    @Override
    public Multimap<Holder<Attribute>, AttributeModifier> getAttributeModifiers(SlotContext slotContext, ResourceLocation id, ItemStack stack) {
        // A new map is built on each call. For slot index 2 the IDs become
        // qinglong_attack_damage_2 and qinglong_dodge_2. ADD_MULTIPLIED_BASE scales the base after
        // flat ADD_VALUE bonuses are added to it, so a base of 1 plus a flat 10 gains 5.5 from the
        // 0.50 here. The dodge 0.20 is simply added to the attribute.
        HashMultimap<Holder<Attribute>, AttributeModifier> mods = HashMultimap.create();

        // Attack damage: +50%
        mods.put(
                Attributes.ATTACK_DAMAGE,
                new AttributeModifier(
                        ATTACK_DAMAGE_ID.withSuffix("_" + slotContext.index()),
                        0.50D,
                        AttributeModifier.Operation.ADD_MULTIPLIED_BASE
                )
        );

        // Dodge chance: flat 20%
        mods.put(
                ALObjects.Attributes.DODGE_CHANCE,
                new AttributeModifier(
                        DODGE_CHANCE_ID.withSuffix("_" + slotContext.index()),
                        0.20D,
                        AttributeModifier.Operation.ADD_VALUE
                )
        );

        return mods;
    }
}
