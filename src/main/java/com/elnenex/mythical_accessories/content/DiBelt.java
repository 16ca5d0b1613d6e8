/*
 * Defines a single-stack curio belt that adds 10 attack damage and 10 max health while worn, plus
 * a static healing helper. getAttributeModifiers supplies the stat bonuses through Curios.
 * applyLifeRegeneration only takes effect when other code calls it with the wearer. It acts only
 * on ticks where tickCount is a multiple of 20, so it must be called every tick for the
 * once-per-second timing to hold.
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
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

/**
 * DiBelt - belt that provides life regeneration and combat bonuses
 * - Life regeneration over time via applyLifeRegeneration
 * - Provides Attack Damage bonus (+10 AD)
 * - Provides Max Health bonus (+10 HP)
 */
public class DiBelt extends Item implements ICurioItem {

    /**
     * Constant ids, one per attribute, with no slot index appended.
     */
    private static final ResourceLocation ATTACK_DAMAGE_ID = ResourceLocation.fromNamespaceAndPath(MythicalAccessories.MODID, "di_belt_attack_damage");
    private static final ResourceLocation MAX_HEALTH_ID = ResourceLocation.fromNamespaceAndPath(MythicalAccessories.MODID, "di_belt_max_health");

    public DiBelt() {
        super(new Properties().stacksTo(1));
        MythicalAccessories.LOGGER.info("🌍 DiBelt initialized");
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag flag) {
        // A dark green title, then three gray lines whose text is kept in the language file under
        // the di keys.
        tooltipComponents.add(Component.translatable("item.mythicalaccessories.di.name").withStyle(ChatFormatting.DARK_GREEN));
        tooltipComponents.add(Component.translatable("item.mythicalaccessories.di.desc1").withStyle(ChatFormatting.GRAY));
        tooltipComponents.add(Component.translatable("item.mythicalaccessories.di.desc2").withStyle(ChatFormatting.GRAY));
        tooltipComponents.add(Component.translatable("item.mythicalaccessories.di.desc3").withStyle(ChatFormatting.GRAY));
        super.appendHoverText(stack, context, tooltipComponents, flag);
    }

    @Override
    public Multimap<Holder<Attribute>, AttributeModifier> getAttributeModifiers(SlotContext slotContext, ResourceLocation id, ItemStack stack) {
        // Both modifiers use ADD_VALUE. A wearer with the vanilla 20 max health reaches 30, and
        // attack damage of 1 becomes 11.
        HashMultimap<Holder<Attribute>, AttributeModifier> modifiers = HashMultimap.create();

        // Attack Damage: +10
        modifiers.put(Attributes.ATTACK_DAMAGE, new AttributeModifier(
                ATTACK_DAMAGE_ID,
                10.0,
                AttributeModifier.Operation.ADD_VALUE));

        // Max Health: +10 HP
        modifiers.put(Attributes.MAX_HEALTH, new AttributeModifier(
                MAX_HEALTH_ID,
                10.0,
                AttributeModifier.Operation.ADD_VALUE));

        return modifiers;
    }

    /**
     * Applies life regeneration to the wearer every second (20 ticks)
     */
    public static void applyLifeRegeneration(Player player) {
        // Only server-side
        if (player.level().isClientSide()) {
            // Returning early leaves health changes to the server, whose value is authoritative.
            return;
        }

        // Regenerate 1 HP every second (20 ticks)
        if (player.tickCount % 20 == 0 && player.getHealth() < player.getMaxHealth()) {
            // Caps the heal at the missing health: at 19.5 of 20 it heals 0.5 instead of 1, and at
            // 15 of 20 it heals the full 1.
            float healAmount = Math.min(1.0f, player.getMaxHealth() - player.getHealth());
            // The health check above keeps healAmount above zero, so heal is never called with 0.
            player.heal(healAmount);
            // Logs at info level on every heal, so a damaged wearer produces one log line per
            // second.
            MythicalAccessories.LOGGER.info("🌍 DiBelt regenerated {} health for {}", healAmount, player.getName().getString());
        }
    }

    @Override
    public boolean canEquip(SlotContext slotContext, ItemStack stack) {
        // Always true: the belt accepts any slot and stack.
        return true;
    }

    @Override
    public boolean canUnequip(SlotContext slotContext, ItemStack stack) {
        // Always true, so the belt can always be taken off.
        return true;
    }
}
