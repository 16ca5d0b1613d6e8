/*
 * Defines a single-stack Curios belt that lets the wearer fly and adds 0.1 to crit chance and crit
 * damage. onEquip turns on the player's mayfly ability. onUnequip turns off mayfly and flying
 * unless the player is in creative or spectator mode. Each pushes the change to the client through
 * onUpdateAbilities only on the server. The static tickFlight re-sends the abilities on the server
 * whenever the player may fly, and non-player wearers get only the crit modifiers.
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
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

/**
 * TianBelt
 *
 * - Enables flight when equipped
 * - Disables flight when unequipped (except in creative or spectator mode)
 * - Crit Chance and Crit Damage: +10% each
 */
public class TianBelt extends Item implements ICurioItem {

    private static final ResourceLocation CRIT_CHANCE_ID = ResourceLocation.fromNamespaceAndPath(MythicalAccessories.MODID, "tian_belt_crit_chance");
    private static final ResourceLocation CRIT_DAMAGE_ID = ResourceLocation.fromNamespaceAndPath(MythicalAccessories.MODID, "tian_belt_crit_damage");

    public TianBelt() {
        super(new Properties().stacksTo(1));
        MythicalAccessories.LOGGER.info("\u2705 TianBelt initialized");
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltipComponents, TooltipFlag flag) {
        tooltipComponents.add(Component.translatable("item.mythicalaccessories.tian.name").withStyle(ChatFormatting.GOLD));
        tooltipComponents.add(Component.translatable("item.mythicalaccessories.tian.desc1").withStyle(ChatFormatting.GRAY));
        tooltipComponents.add(Component.translatable("item.mythicalaccessories.tian.desc2").withStyle(ChatFormatting.GRAY));
        tooltipComponents.add(Component.translatable("item.mythicalaccessories.tian.desc3").withStyle(ChatFormatting.GRAY));
        super.appendHoverText(stack, context, tooltipComponents, flag);
    }

    @Override
    public void onEquip(SlotContext slotContext, ItemStack prevStack, ItemStack stack) {
        // The flag is set on whichever side runs this method. onUpdateAbilities is called only on
        // the server, where a ServerPlayer sends its abilities to the client.
        if (slotContext.entity() instanceof Player player) {
            // Allow flight as soon as the belt is equipped
            player.getAbilities().mayfly = true;
            if (!player.level().isClientSide()) {
                player.onUpdateAbilities();
            }
            MythicalAccessories.LOGGER.info("\u2705 TianBelt enabled flight for {}", player.getName().getString());
        }
    }

    @Override
    public void onUnequip(SlotContext slotContext, ItemStack newStack, ItemStack stack) {
        // Clearing flying as well as mayfly drops a player who is airborne at the moment of
        // removal. Creative and spectator players keep their game-mode flight, and the log line
        // below is written in either case.
        if (slotContext.entity() instanceof Player player) {
            // Revoke flight, unless the game mode grants it anyway
            if (!player.isCreative() && !player.isSpectator()) {
                player.getAbilities().mayfly = false;
                player.getAbilities().flying = false;
                if (!player.level().isClientSide()) {
                    player.onUpdateAbilities();
                }
            }
            MythicalAccessories.LOGGER.info("\u274c TianBelt disabled flight for {}", player.getName().getString());
        }
    }

    /**
     * Server-side only: re-syncs abilities while the player may fly.
     */
    public static void tickFlight(Player player) {
        // This checks mayfly only, not whether the belt is worn, so it also re-sends abilities for
        // creative and spectator players. On the client it returns at once.
        if (player.level().isClientSide()) return;

        if (player.getAbilities().mayfly) {
            player.onUpdateAbilities();
        }
    }

    @Override
    public Multimap<Holder<Attribute>, AttributeModifier> getAttributeModifiers(SlotContext slotContext, ResourceLocation id, ItemStack stack) {
        // A new map is built on each call. Both entries use ADD_VALUE with fixed IDs and no slot
        // index, so a wearer at 0.05 crit chance reaches 0.15.
        HashMultimap<Holder<Attribute>, AttributeModifier> modifiers = HashMultimap.create();

        modifiers.put(ALObjects.Attributes.CRIT_CHANCE, new AttributeModifier(CRIT_CHANCE_ID, 0.1, AttributeModifier.Operation.ADD_VALUE));
        modifiers.put(ALObjects.Attributes.CRIT_DAMAGE, new AttributeModifier(CRIT_DAMAGE_ID, 0.1, AttributeModifier.Operation.ADD_VALUE));

        return modifiers;
    }

    /**
     * Both slot checks return true, so this item places no limit on equipping or removing it.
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
