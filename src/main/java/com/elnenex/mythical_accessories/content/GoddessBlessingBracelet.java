/*
 * Defines a wearable accessory for the Curios slot system that raises its wearer's maximum health.
 * While the bracelet is worn, Curios calls getAttributeModifiers for its slot and applies the
 * modifiers that come back. The modifier ID includes that slot's index, so each worn copy counts
 * on its own. The tooltip method adds a purple name line and two gray description lines from
 * language keys.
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

public class GoddessBlessingBracelet extends Item implements ICurioItem {

    /**
     * This ID, with the slot index appended, lets the attribute system find and remove this
     * modifier when the bracelet in that slot is unequipped.
     */
    private static final ResourceLocation MAX_HEALTH_ID =
            ResourceLocation.fromNamespaceAndPath(MythicalAccessories.MODID, "goddess_blessing_max_health");

    public GoddessBlessingBracelet() {
        // Limits each inventory stack to a single bracelet.
        super(new Properties().stacksTo(1));
        MythicalAccessories.LOGGER.info("✅ GoddessBlessingBracelet initialized");
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag flag) {
        // These lines are added before the superclass call, so the name and descriptions come
        // first in the tooltip. Their text is looked up from the language file entries for these
        // keys.
        tooltipComponents.add(Component.translatable("item.mythicalaccessories.goddess_blessing_bracelet.name")
                .withStyle(ChatFormatting.LIGHT_PURPLE));
        tooltipComponents.add(Component.translatable("item.mythicalaccessories.goddess_blessing_bracelet.desc1")
                .withStyle(ChatFormatting.GRAY));
        tooltipComponents.add(Component.translatable("item.mythicalaccessories.goddess_blessing_bracelet.desc2")
                .withStyle(ChatFormatting.GRAY));

        super.appendHoverText(stack, context, tooltipComponents, flag);
    }

    /**
     * Two bracelets worn at once each add their own modifier, so taking one off leaves the other's
     * bonus in place.
     */
    @Override
    public Multimap<Holder<Attribute>, AttributeModifier> getAttributeModifiers(
            SlotContext slotContext, ResourceLocation id, ItemStack stack) {
        HashMultimap<Holder<Attribute>, AttributeModifier> mods = HashMultimap.create();
        // ADD_VALUE adds 4.0 to the value: a player's base of 20 becomes 24, two more hearts. A
        // bracelet in slot 0 gets the ID goddess_blessing_max_health_0 and one in slot 1 gets
        // ..._1, so wearing both gives 28.
        mods.put(Attributes.MAX_HEALTH,
                new AttributeModifier(MAX_HEALTH_ID.withSuffix("_" + slotContext.index()), 4.0, AttributeModifier.Operation.ADD_VALUE));
        return mods;
    }
}
