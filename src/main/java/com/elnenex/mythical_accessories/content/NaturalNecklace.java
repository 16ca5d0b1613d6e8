/*
 * Defines a wearable necklace accessory for the Curios slot system that grants flat extra maximum
 * health. While the necklace is worn, Curios applies the one modifier from getAttributeModifiers,
 * tagged with a fixed ID so it can be removed again. The tooltip method adds a green name line and
 * two gray description lines from language keys, and the equip and unequip checks always allow the
 * change.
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

public class NaturalNecklace extends Item implements ICurioItem {

    /**
     * This ID differs from the health IDs of GoddessBlessingBracelet and MageAuspice, so wearing
     * them together stacks their bonuses rather than one replacing another.
     */
    private static final ResourceLocation MAX_HEALTH_ID =
            ResourceLocation.fromNamespaceAndPath(MythicalAccessories.MODID, "natural_necklace_max_health");

    public NaturalNecklace() {
        super(new Properties().stacksTo(1));
        MythicalAccessories.LOGGER.info("✅ NaturalNecklace initialized");
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag flag) {
        // These lines are added before the superclass call, so they lead the tooltip.
        tooltipComponents.add(Component.translatable("item.mythicalaccessories.natural_necklace.name")
                .withStyle(ChatFormatting.GREEN));
        tooltipComponents.add(Component.translatable("item.mythicalaccessories.natural_necklace.desc1")
                .withStyle(ChatFormatting.GRAY));
        tooltipComponents.add(Component.translatable("item.mythicalaccessories.natural_necklace.desc2")
                .withStyle(ChatFormatting.GRAY));

        super.appendHoverText(stack, context, tooltipComponents, flag);
    }

    @Override
    public Multimap<Holder<Attribute>, AttributeModifier> getAttributeModifiers(
            SlotContext slotContext, ResourceLocation id, ItemStack stack) {
        HashMultimap<Holder<Attribute>, AttributeModifier> modifiers = HashMultimap.create();

        // ADD_VALUE +10 turns a base of 20 into 30. Adding MageAuspice's +10 and one bracelet's +4
        // gives 44.
        modifiers.put(Attributes.MAX_HEALTH,
                new AttributeModifier(MAX_HEALTH_ID, 10.0, AttributeModifier.Operation.ADD_VALUE));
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
