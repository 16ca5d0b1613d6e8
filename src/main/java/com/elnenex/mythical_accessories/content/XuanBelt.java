/*
 * Curios belt accessory whose getAttributeModifiers gives the wearer three bonuses: flat armor,
 * Apothic Attributes' dodge chance, and a max health increase scaled from the base value. The
 * tooltip adds a dark purple name line and three gray description lines. The belt puts no limit of
 * its own on being equipped or removed.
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

public class XuanBelt extends Item implements ICurioItem {

    /**
     * Each modifier has its own fixed ID, which names it on its attribute. Reusing one of these
     * IDs for another bonus on the same attribute would make the two replace each other.
     */
    private static final ResourceLocation ARMOR_ID =
            ResourceLocation.fromNamespaceAndPath(MythicalAccessories.MODID, "xuan_belt_armor");
    private static final ResourceLocation DODGE_CHANCE_ID =
            ResourceLocation.fromNamespaceAndPath(MythicalAccessories.MODID, "xuan_belt_dodge_chance");
    private static final ResourceLocation MAX_HEALTH_ID =
            ResourceLocation.fromNamespaceAndPath(MythicalAccessories.MODID, "xuan_belt_max_health");

    public XuanBelt() {
        super(new Properties().stacksTo(1));
        MythicalAccessories.LOGGER.info("✅ XuanBelt initialized");
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag flag) {
        // These lines are added before the call to super, so they appear above whatever the base
        // Item appends.
        tooltipComponents.add(Component.translatable("item.mythicalaccessories.xuan.name")
                .withStyle(ChatFormatting.DARK_PURPLE));
        // 第一行描述
        tooltipComponents.add(Component.translatable("item.mythicalaccessories.xuan.desc1")
                .withStyle(ChatFormatting.GRAY));
        // 第二行描述
        tooltipComponents.add(Component.translatable("item.mythicalaccessories.xuan.desc2")
                .withStyle(ChatFormatting.GRAY));
        // 第三行描述
        tooltipComponents.add(Component.translatable("item.mythicalaccessories.xuan.desc3")
                .withStyle(ChatFormatting.GRAY));

        super.appendHoverText(stack, context, tooltipComponents, flag);
    }

    @Override
    public Multimap<Holder<Attribute>, AttributeModifier> getAttributeModifiers(SlotContext slotContext, ResourceLocation id, ItemStack stack) {
        // A fresh map is filled with the same three modifiers on every call. ADD_VALUE adds
        // straight onto the base, while ADD_MULTIPLIED_BASE adds base times the amount. So armor
        // rises by a flat 6, and a base max health of 20 gains 2 points, giving 22.
        HashMultimap<Holder<Attribute>, AttributeModifier> modifiers = HashMultimap.create();

        // 6点固定护甲
        modifiers.put(Attributes.ARMOR,
                new AttributeModifier(ARMOR_ID, 6.0, AttributeModifier.Operation.ADD_VALUE));

        // 5%闪避率
        modifiers.put(ALObjects.Attributes.DODGE_CHANCE,
                new AttributeModifier(DODGE_CHANCE_ID, 0.05, AttributeModifier.Operation.ADD_VALUE));

        // 生命上限加10%
        modifiers.put(Attributes.MAX_HEALTH,
                new AttributeModifier(MAX_HEALTH_ID, 0.1, AttributeModifier.Operation.ADD_MULTIPLIED_BASE));

        return modifiers;
    }

    @Override
    public boolean canEquip(SlotContext slotContext, ItemStack stack) {
        // The belt sets no condition of its own on being put on or, below, taken off.
        return true;
    }

    @Override
    public boolean canUnequip(SlotContext slotContext, ItemStack stack) {
        return true;
    }
}
