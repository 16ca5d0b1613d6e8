/*
 * Defines a wearable coin accessory for the Curios slot system. Its tooltip method adds a green
 * name line and one gray description line from language keys. Its own equip and unequip checks
 * always allow the change, leaving only the slot's usual Curios rules to decide.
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
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class LuckyCoin extends Item implements ICurioItem {

    private static final ResourceLocation LUCK_ID =
            ResourceLocation.fromNamespaceAndPath(MythicalAccessories.MODID, "lucky_coin_luck");

    public LuckyCoin() {
        // Limits each inventory stack to a single coin.
        super(new Properties().stacksTo(1));
        MythicalAccessories.LOGGER.info("✅ LuckyCoin initialized");
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag flag) {
        // These lines are added before the superclass call, so they lead the tooltip; their text
        // comes from the language file entries for these keys.
        tooltipComponents.add(Component.translatable("item.mythicalaccessories.lucky_coin.name")
                .withStyle(ChatFormatting.GREEN));
        tooltipComponents.add(Component.translatable("item.mythicalaccessories.lucky_coin.desc1")
                .withStyle(ChatFormatting.GRAY));

        super.appendHoverText(stack, context, tooltipComponents, flag);
    }

    @Override
    public Multimap<Holder<Attribute>, AttributeModifier> getAttributeModifiers(SlotContext slotContext, ResourceLocation id, ItemStack stack) {
        HashMultimap<Holder<Attribute>, AttributeModifier> modifiers = HashMultimap.create();

        // 属性部分留空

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
