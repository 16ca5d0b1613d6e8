/*
 * Checks resources the items rely on at run time. Tooltips and names must resolve to text rather
 * than raw translation keys, and the mod's annihilation damage type must resolve from a server
 * level. Every accessory must be accepted by exactly one Curios slot. Each test gets a fresh
 * player on a new ModHost level.
 */
package com.elnenex.mythical_accessories;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elnenex.mythical_accessories.damage.ModDamageSources;
import com.elnenex.mythical_accessories.damage.ModDamageTypes;
import com.elnenex.mythical_accessories.init.ModItems;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import top.theillusivec4.curios.api.type.capability.ICurioItem;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

class ResourcesTest {
    private final ServerPlayer player = new ServerPlayer(ModHost.level(), "Steve");

    /**
     * Collects the lines appendHoverText adds for a fresh stack, using an empty context and the
     * normal flag.
     */
    private static List<Component> tooltip(Item item) {
        List<Component> lines = new ArrayList<>();
        item.appendHoverText(new ItemStack(item), Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
        return lines;
    }

    @Test
    void everyTooltipLineAndItemNameIsText() {
        for (var holder : ModItems.ITEMS.getEntries()) {
            List<Component> lines = tooltip(holder.get());
            // Every item must add at least one tooltip line.
            assertFalse(lines.isEmpty(), holder.getId().toString());
            // A line that still starts with item. is an unresolved translation key; its text
            // becomes the failure message.
            lines.forEach(line -> assertFalse(line.getString().startsWith("item."), line.getString()));
            assertFalse(new ItemStack(holder.get()).getDisplayName().getString().contains("item."), holder.getId().toString());
        }
        List<Component> zhuque = tooltip(ModItems.ZHUQUE_RING.get());
        assertEquals("[Zhuque Ring]", new ItemStack(ModItems.ZHUQUE_RING.get()).getDisplayName().getString());
        // The first tooltip line is expected to be gold and the second gray.
        assertEquals(ChatFormatting.GOLD, ((MutableComponent) zhuque.get(0)).getStyle());
        assertEquals(ChatFormatting.GRAY, ((MutableComponent) zhuque.get(1)).getStyle());
    }

    @Test
    void annihilationDamageTypeResolvesOnAServerLevel() {
        DamageSource source = ModDamageSources.annihilation(ModHost.level(), player, player);
        // The source must carry the mod's annihilation type, whose message id is prefixed with the
        // mod id.
        assertTrue(source.is(ModDamageTypes.ANNIHILATION));
        assertEquals("mythicalaccessories.annihilation", source.type().value().msgId());
    }

    @Test
    void eachAccessoryFitsExactlyOneSlot() {
        ICuriosItemHandler curios = ModHost.curios(player);
        // A ring is refused by the necklace slot and accepted by the ring slot.
        assertFalse(curios.equip("necklace", 0, new ItemStack(ModItems.ZHUQUE_RING.get())));
        assertTrue(curios.equip("ring", 0, new ItemStack(ModItems.ZHUQUE_RING.get())));
        assertTrue(curios.findFirstCurio(ModItems.ZHUQUE_RING.get()).isPresent());
        for (var holder : ModItems.ITEMS.getEntries()) {
            // The second equip runs only after the first succeeds, because && short-circuits, so
            // each pass empties slot 0 again for the next item.
            long slots = ModHost.SLOTS.stream()
                    .filter(slot -> curios.equip(slot, 0, new ItemStack(holder.get())) && curios.equip(slot, 0, ItemStack.EMPTY)).count();
            // Curio items must fit exactly one slot, and any other item, such as the Loot Ticket,
            // must fit none.
            assertEquals(holder.get() instanceof ICurioItem ? 1 : 0, slots, holder.getId().toString());
        }
    }
}
