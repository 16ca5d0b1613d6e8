/*
 * Defines a single-stack Curios accessory that raises max health, armor, movement speed and attack
 * damage, and gives a server player an endless Hero of the Village effect while it is worn. The
 * stat modifiers come from getAttributeModifiers, which Curios applies to any wearer. The effect
 * is handled only in onEquip and onUnequip, which act solely for a ServerPlayer on the server
 * side. The tooltip adds a gold name line and four gray description lines before the inherited
 * ones.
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
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

/**
 * Tao Te Ching
 *
 * Sub-attributes:
 * - Max Health: +2
 * - Armor: +2
 * - Movement Speed: +20%
 * - Attack Damage: +20%
 * - Effect: Hero of the Village
 */
public class TaoTeChing extends Item implements ICurioItem {

    /**
     * These are fixed IDs with no slot index appended, so each call yields modifiers under these
     * four names.
     */
    private static final ResourceLocation MAX_HEALTH_ID      = ResourceLocation.fromNamespaceAndPath(MythicalAccessories.MODID, "taote_ching_max_health");
    private static final ResourceLocation ARMOR_ID           = ResourceLocation.fromNamespaceAndPath(MythicalAccessories.MODID, "taote_ching_armor");
    private static final ResourceLocation MOVEMENT_SPEED_ID  = ResourceLocation.fromNamespaceAndPath(MythicalAccessories.MODID, "taote_ching_movement_speed");
    private static final ResourceLocation ATTACK_DAMAGE_ID   = ResourceLocation.fromNamespaceAndPath(MythicalAccessories.MODID, "taote_ching_attack_damage");

    public TaoTeChing() {
        super(new Properties().stacksTo(1));
        MythicalAccessories.LOGGER.info("\u2705 TaoTeChing initialized");
    }

    @Override
    public void appendHoverText(
            ItemStack stack,
            Item.TooltipContext context,
            List<Component> tooltipComponents,
            TooltipFlag flag
    ) {
        tooltipComponents.add(Component.translatable("item.mythicalaccessories.taote_ching.name")
                .withStyle(ChatFormatting.GOLD));
        tooltipComponents.add(Component.translatable("item.mythicalaccessories.taote_ching.desc1")
                .withStyle(ChatFormatting.GRAY));
        tooltipComponents.add(Component.translatable("item.mythicalaccessories.taote_ching.desc2")
                .withStyle(ChatFormatting.GRAY));
        tooltipComponents.add(Component.translatable("item.mythicalaccessories.taote_ching.desc3")
                .withStyle(ChatFormatting.GRAY));
        tooltipComponents.add(Component.translatable("item.mythicalaccessories.taote_ching.desc4")
                .withStyle(ChatFormatting.GRAY));
        super.appendHoverText(stack, context, tooltipComponents, flag);
    }

    @Override
    public void onEquip(SlotContext slotContext, ItemStack prevStack, ItemStack stack) {
        // The client-side check keeps the effect from being added locally. A wearer that is not a
        // ServerPlayer gets the stat modifiers but no effect.
        if (!slotContext.entity().level().isClientSide()) {
            // A duration of -1 marks the effect as infinite, so it lasts until onUnequip removes
            // it. Amplifier 0 is level I.
            if (slotContext.entity() instanceof ServerPlayer player) {
                // Infinite Hero of the Village, ambient and without particles
                player.addEffect(new MobEffectInstance(MobEffects.HERO_OF_THE_VILLAGE, -1, 0, true, false));
            }
        }
    }

    @Override
    public void onUnequip(SlotContext slotContext, ItemStack newStack, ItemStack stack) {
        if (!slotContext.entity().level().isClientSide()) {
            if (slotContext.entity() instanceof ServerPlayer player) {
                // removeEffect clears Hero of the Village by type, not this particular instance.
                // Any Hero of the Village the player holds is removed when the item is taken off.
                player.removeEffect(MobEffects.HERO_OF_THE_VILLAGE);
            }
        }
    }

    @Override
    public Multimap<Holder<Attribute>, AttributeModifier> getAttributeModifiers(SlotContext slotContext, ResourceLocation id, ItemStack stack) {
        // A new map is built on each call. Max health and armor take flat ADD_VALUE amounts, so +2
        // max health is one extra heart. The two ADD_MULTIPLIED_BASE entries scale the base after
        // flat bonuses, so movement speed 0.1 becomes 0.12. On attack damage the 0.2 sums with
        // other base multipliers, so worn with a 0.5 from another accessory the base is multiplied
        // by 1.7.
        HashMultimap<Holder<Attribute>, AttributeModifier> modifiers = HashMultimap.create();

        // Max Health = +2
        modifiers.put(Attributes.MAX_HEALTH,
                new AttributeModifier(
                        MAX_HEALTH_ID,
                        2.0,
                        AttributeModifier.Operation.ADD_VALUE
                )
        );

        // Armor = +2
        modifiers.put(Attributes.ARMOR,
                new AttributeModifier(
                        ARMOR_ID,
                        2.0,
                        AttributeModifier.Operation.ADD_VALUE
                )
        );

        // Movement Speed = +20%
        modifiers.put(Attributes.MOVEMENT_SPEED,
                new AttributeModifier(
                        MOVEMENT_SPEED_ID,
                        0.2,
                        AttributeModifier.Operation.ADD_MULTIPLIED_BASE
                )
        );

        // Attack Damage = +20%
        modifiers.put(Attributes.ATTACK_DAMAGE,
                new AttributeModifier(
                        ATTACK_DAMAGE_ID,
                        0.2,
                        AttributeModifier.Operation.ADD_MULTIPLIED_BASE
                )
        );

        return modifiers;
    }

    /**
     * Both slot checks return true, so this item never blocks equipping or removing it.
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
