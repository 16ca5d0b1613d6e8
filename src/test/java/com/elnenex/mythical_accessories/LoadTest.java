/*
 * Checks what loading the mod leaves in place. It covers the item register's contents, order and
 * stack sizes, and the creative tab's registry entry, position, icon and contents. It also checks
 * that the entity-type register is closed, and that the config screen factory and client setup
 * event work on the client side. Every test reads the one container that ModHost loads.
 */
package com.elnenex.mythical_accessories;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elnenex.mythical_accessories.content.LootTicket;
import com.elnenex.mythical_accessories.init.ModEntityTypes;
import com.elnenex.mythical_accessories.init.ModItems;

import java.util.HashSet;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

class LoadTest {
    /**
     * This container is shared with every other test class, since ModHost's static field loads the
     * mod only once per run.
     */
    private final ModContainer container = ModHost.CONTAINER;

    @Test
    void registersTheItemsWithTheirStackSizesAndTheOtherRegisters() {
        // The list comparison checks order as well as membership, and the namespace filter drops
        // ids belonging to anything other than the mod.
        List<String> ids = Registry.<Item>of(Registries.ITEM.location()).keySet().stream()
                .filter(id -> id.getNamespace().equals("mythicalaccessories")).map(id -> id.getPath()).toList();
        assertEquals(List.of("zhuque_ring", "baihu_ring", "xuanwu_ring", "qinglong_ring", "cursed_eye", "annihilation_skull",
                "warrior_auspice", "mage_auspice", "kirin_arm", "sword_path_gauntlets", "jiuzhou_necklace", "natural_necklace",
                "thorns_necklace", "wushuang_necklace", "loot_ticket", "goddess_blessing_bracelet", "bloody_hand_bracelet",
                "butian_stone", "chaos_shield", "taote_ching", "lucky_coin", "tian", "di", "xuan", "huang"), ids);
        // Every registered item is checked: the Loot Ticket stacks to 16 and every other item to
        // 1, with the item id as the failure message.
        ModItems.ITEMS.getEntries().forEach(holder ->
                assertEquals(holder.get() instanceof LootTicket ? 16 : 1, holder.get().getDefaultMaxStackSize(), holder.getId().toString()));
        // The tab must be the very object found in the creative-tab registry under mythical_tab,
        // not just an equal one.
        assertSame(ModItems.MYTHICAL_TAB.get(), Registry.of(Registries.CREATIVE_MODE_TAB.location()).get(MythicalAccessories.loc("mythical_tab")));
        // The entity-type register was hooked to the mod bus and has seen its registration event.
        assertThrows(IllegalStateException.class, () -> ModEntityTypes.ENTITY_TYPES.register("late", () -> null));
    }

    @Test
    void creativeTabLeadsWithTheTicketThenTheAccessories() {
        CreativeModeTab tab = ModItems.MYTHICAL_TAB.get();
        // buildContents fills the display list that the rest of the test reads, so it has to run
        // first.
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
        List<Item> items = tab.getDisplayItems().stream().map(ItemStack::getItem).toList();
        assertEquals("Mythical Accessories", tab.getDisplayName().getString());
        assertEquals(List.of(CreativeModeTabs.COMBAT), tab.getTabsBefore());
        assertSame(ModItems.ZHUQUE_RING.get(), tab.getIconItem().getItem());
        // There are 25 distinct items, the same count as the registered ids.
        assertEquals(25, new HashSet<>(items).size());
        // The ticket leads even though it is registered fifteenth; the Zhuque ring follows, and
        // the Huang belt sits at index 24.
        assertSame(ModItems.LOOT_TICKET.get(), items.get(0));
        assertSame(ModItems.ZHUQUE_RING.get(), items.get(1));
        assertSame(ModItems.HUANG_BELT.get(), items.get(24));
    }

    @Test
    void clientStartBindsTheConfigScreenAndStartsTheRenderers() {
        Screen parent = new Screen();
        // The factory is looked up as a container extension, and orElseThrow fails the test if
        // none is bound; the screen it builds must keep the given parent.
        Screen screen = container.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(container, parent);
        assertSame(parent, assertInstanceOf(ConfigurationScreen.class, screen).parent);
        // Posts the client setup event on the mod's own bus while capturing stderr, where the
        // renderer start line is expected.
        String log = ModHost.stderrOf(() -> container.getEventBus().post(new FMLClientSetupEvent()));
        assertTrue(log.contains("Initializing Curios renderers..."), log);
    }
}
