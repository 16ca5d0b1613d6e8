/*
 * Defines a single-stack curio ring that shows a three-line tooltip and, while worn, adds flat
 * bonuses to the crit chance and crit damage attributes from Apothic Attributes. Curios asks
 * getAttributeModifiers for the modifiers of the slot the ring occupies. The method builds them
 * from two fixed base ids plus that slot's index.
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
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class BaihuRing extends Item implements ICurioItem {
    /**
     * Fixed ids, one per slot index, make re-equipping replace the same modifiers instead of
     * stacking new copies.
     */
    private static final ResourceLocation CRIT_CHANCE_ID = ResourceLocation.fromNamespaceAndPath(MythicalAccessories.MODID, "baihu_crit_chance");
    /**
     * Base id for the crit damage modifier. Like the crit chance id, it is only ever used with a
     * slot suffix appended, never on its own.
     */
    private static final ResourceLocation CRIT_DAMAGE_ID = ResourceLocation.fromNamespaceAndPath(MythicalAccessories.MODID, "baihu_crit_damage");

    public BaihuRing() {
        super(new Item.Properties().stacksTo(1));
        // Logs each time a ring instance is constructed.
        MythicalAccessories.LOGGER.info("✅ BaihuRing initialized");
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag flag) {
        // Title
        tooltipComponents.add(Component.translatable("item.mythicalaccessories.baihu_ring.name").withStyle(ChatFormatting.WHITE));

        tooltipComponents.add(Component.translatable("item.mythicalaccessories.baihu_ring.desc1")
                .withStyle(ChatFormatting.GRAY));

        tooltipComponents.add(Component.translatable("item.mythicalaccessories.baihu_ring.desc2")
                .withStyle(ChatFormatting.GRAY));

        super.appendHoverText(stack, context, tooltipComponents, flag);
    }

    /**
     * Builds a fresh map on each call; the ids carry the slot index, so a ring in each slot keeps
     * its own modifiers.
     */
    @Override
    public Multimap<Holder<Attribute>, AttributeModifier> getAttributeModifiers(SlotContext slotContext, ResourceLocation id, ItemStack stack) {
        // For slot index 2, the ids become mythicalaccessories:baihu_crit_chance_2 and
        // mythicalaccessories:baihu_crit_damage_2. Both modifiers add 0.5 with ADD_VALUE, so the
        // amount is summed onto the attribute before any multiplying operations run. A
        // HashMultimap would allow several modifiers per attribute, but each attribute gets one
        // here.
        HashMultimap<Holder<Attribute>, AttributeModifier> mods = HashMultimap.create();

        // Passive: +50% Crit Chance
        mods.put(ALObjects.Attributes.CRIT_CHANCE, new AttributeModifier(
                CRIT_CHANCE_ID.withSuffix("_" + slotContext.index()),
                0.5,
                AttributeModifier.Operation.ADD_VALUE));

        // Passive: +50% Crit Damage
        mods.put(ALObjects.Attributes.CRIT_DAMAGE, new AttributeModifier(
                CRIT_DAMAGE_ID.withSuffix("_" + slotContext.index()),
                0.5,
                AttributeModifier.Operation.ADD_VALUE));

        // The map is new on every call; nothing here caches it.
        return mods;
    }
}
