/*
 * Curios accessory that gives its wearer four flat bonuses of 0.05 each: attack damage, plus
 * Apothic Attributes' crit chance, crit damage and dodge chance. Curios reads these bonuses from
 * getAttributeModifiers. The tooltip adds a red name line and two gray description lines. The item
 * sets no condition of its own on being put on or taken off.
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

public class WushuangNecklace extends Item implements ICurioItem {

    /**
     * Each bonus has its own fixed ID, and an attribute instance tells its modifiers apart by ID.
     * Reusing one of these IDs for another bonus on the same attribute would make the two replace
     * each other.
     */
    private static final ResourceLocation ATTACK_DAMAGE_ID =
            ResourceLocation.fromNamespaceAndPath(MythicalAccessories.MODID, "wushuang_necklace_attack_damage");
    private static final ResourceLocation CRIT_CHANCE_ID =
            ResourceLocation.fromNamespaceAndPath(MythicalAccessories.MODID, "wushuang_necklace_crit_chance");
    private static final ResourceLocation CRIT_DAMAGE_ID =
            ResourceLocation.fromNamespaceAndPath(MythicalAccessories.MODID, "wushuang_necklace_crit_damage");
    private static final ResourceLocation DODGE_CHANCE_ID =
            ResourceLocation.fromNamespaceAndPath(MythicalAccessories.MODID, "wushuang_necklace_dodge_chance");

    public WushuangNecklace() {
        // Limits each stack to a single necklace.
        super(new Properties().stacksTo(1));
        MythicalAccessories.LOGGER.info("✅ WushuangNecklace initialized");
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag flag) {
        // These lines are added before the call to super, so they sit above anything the base Item
        // appends. The name line uses its own translation key and is shown in red.
        tooltipComponents.add(Component.translatable("item.mythicalaccessories.wushuang_necklace.name")
                .withStyle(ChatFormatting.RED));
        // 第一行描述
        tooltipComponents.add(Component.translatable("item.mythicalaccessories.wushuang_necklace.desc1")
                .withStyle(ChatFormatting.GRAY));
        // 第二行描述
        tooltipComponents.add(Component.translatable("item.mythicalaccessories.wushuang_necklace.desc2")
                .withStyle(ChatFormatting.GRAY));
        super.appendHoverText(stack, context, tooltipComponents, flag);
    }

    @Override
    public Multimap<Holder<Attribute>, AttributeModifier> getAttributeModifiers(SlotContext slotContext, ResourceLocation id, ItemStack stack) {
        // A new map is built on every call with the same four modifiers. ADD_VALUE adds the amount
        // straight onto the base before any multipliers, so an attack damage of 1.0 becomes 1.05.
        HashMultimap<Holder<Attribute>, AttributeModifier> modifiers = HashMultimap.create();

        // 属性加成：每项 +0.05
        modifiers.put(Attributes.ATTACK_DAMAGE,
                new AttributeModifier(ATTACK_DAMAGE_ID, 0.05, AttributeModifier.Operation.ADD_VALUE));
        modifiers.put(ALObjects.Attributes.CRIT_CHANCE,
                new AttributeModifier(CRIT_CHANCE_ID, 0.05, AttributeModifier.Operation.ADD_VALUE));
        modifiers.put(ALObjects.Attributes.CRIT_DAMAGE,
                new AttributeModifier(CRIT_DAMAGE_ID, 0.05, AttributeModifier.Operation.ADD_VALUE));
        modifiers.put(ALObjects.Attributes.DODGE_CHANCE,
                new AttributeModifier(DODGE_CHANCE_ID, 0.05, AttributeModifier.Operation.ADD_VALUE));

        return modifiers;
    }

    @Override
    public boolean canEquip(SlotContext slotContext, ItemStack stack) {
        // No condition of the item's own applies here, in whatever slot Curios offers it, either
        // for equipping or, below, for taking off.
        return true;
    }

    @Override
    public boolean canUnequip(SlotContext slotContext, ItemStack stack) {
        return true;
    }
}
