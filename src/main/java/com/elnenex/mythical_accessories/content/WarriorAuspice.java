/*
 * Defines a single-stack Curios accessory that adds flat armor, attack damage and crit chance to
 * the wearer. Curios reads the three modifiers from getAttributeModifiers. appendHoverText adds a
 * gold name line and three gray lines before the inherited ones. canEquip and canUnequip are not
 * overridden, so the ICurioItem defaults decide slot moves.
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

public class WarriorAuspice extends Item implements ICurioItem {

    /**
     * These are fixed IDs with no slot index appended, so every call returns modifiers under these
     * three names.
     */
    private static final ResourceLocation ARMOR_ID          = ResourceLocation.fromNamespaceAndPath(MythicalAccessories.MODID, "warrior_auspice_armor");
    private static final ResourceLocation ATTACK_DAMAGE_ID  = ResourceLocation.fromNamespaceAndPath(MythicalAccessories.MODID, "warrior_auspice_attack_damage");
    private static final ResourceLocation CRIT_CHANCE_ID    = ResourceLocation.fromNamespaceAndPath(MythicalAccessories.MODID, "warrior_auspice_crit_chance");

    /**
     * Stack size is capped at one, and each construction writes a log line.
     */
    public WarriorAuspice() {
        super(new Properties().stacksTo(1));
        MythicalAccessories.LOGGER.info("\u2705 WarriorAuspice initialized");
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltipComponents, TooltipFlag flag) {
        tooltipComponents.add(Component.translatable("item.mythicalaccessories.warrior_auspice.name").withStyle(ChatFormatting.GOLD));
        tooltipComponents.add(Component.translatable("item.mythicalaccessories.warrior_auspice.desc1").withStyle(ChatFormatting.GRAY));
        tooltipComponents.add(Component.translatable("item.mythicalaccessories.warrior_auspice.desc2").withStyle(ChatFormatting.GRAY));
        tooltipComponents.add(Component.translatable("item.mythicalaccessories.warrior_auspice.desc3").withStyle(ChatFormatting.GRAY));
        super.appendHoverText(stack, context, tooltipComponents, flag);
    }

    @Override
    public Multimap<Holder<Attribute>, AttributeModifier> getAttributeModifiers(SlotContext slotContext, ResourceLocation id, ItemStack stack) {
        // A new map is built on each call. All three entries are ADD_VALUE, which joins the base
        // before any multiplier. Base attack damage 1 plus 10 is 11, and a 0.2 ADD_MULTIPLIED_BASE
        // from another accessory would then add 2.2. Vanilla caps armor at 30, so this +10 counts
        // in full only when other sources give less than 20.
        HashMultimap<Holder<Attribute>, AttributeModifier> mods = HashMultimap.create();

        // Armor +10
        mods.put(Attributes.ARMOR,
                new AttributeModifier(ARMOR_ID, 10.0D, AttributeModifier.Operation.ADD_VALUE));

        // Attack Damage +10
        mods.put(Attributes.ATTACK_DAMAGE,
                new AttributeModifier(ATTACK_DAMAGE_ID, 10.0D, AttributeModifier.Operation.ADD_VALUE));

        // Crit Chance +10% = 0.1
        mods.put(ALObjects.Attributes.CRIT_CHANCE,
                new AttributeModifier(CRIT_CHANCE_ID, 0.1D, AttributeModifier.Operation.ADD_VALUE));

        return mods;
    }
}
