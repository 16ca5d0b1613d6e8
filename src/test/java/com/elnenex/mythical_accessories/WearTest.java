/*
 * Checks the passive effects of worn accessories, plus the mod's item and event behaviour outside
 * combat. Each test equips items on a fresh player through ModHost. It then advances the player
 * with tick, posts game-bus events or calls item methods directly. It reads back attributes,
 * effects, food, abilities, inventory and dropped entities. Several tests also take the item off
 * to show that its effect goes with it.
 */
package com.elnenex.mythical_accessories;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elnenex.mythical_accessories.content.LootTicket;
import com.elnenex.mythical_accessories.init.ModItems;
import com.elnenex.mythical_accessories.item.CuriosItemFactory;

import dev.shadowsoffire.apothic_attributes.api.ALObjects;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.level.BlockDropsEvent;
import net.neoforged.neoforge.event.village.VillagerTradesEvent;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

class WearTest {
    private final ServerLevel level = ModHost.level();
    private final ServerPlayer player = new ServerPlayer(level, "Steve");

    /**
     * Advances only the player, one player tick per pass; the every-20-ticks rules below count
     * these calls.
     */
    private void tick(int times) {
        for (int i = 0; i < times; i++) {
            player.tick();
        }
    }

    @Test
    void accessoriesAddTheirAttributesOnlyWhileWorn() {
        ModHost.wear(player, ModItems.MAGE_AUSPICE.get());
        // The Mage Auspice adds 10 to the base 20 max health, and taking it off removes all of
        // that.
        assertEquals(30, player.getMaxHealth(), 1e-4);
        ModHost.takeOff(player, ModItems.MAGE_AUSPICE.get());
        assertEquals(20, player.getMaxHealth(), 1e-4);
        for (int index = 0; index < 2; index++) { // the tests' data gives players two bracelet slots
            ModHost.curios(player).equip("bracelet", index, new ItemStack(ModItems.GODDESS_BLESSING_BRACELET.get()));
        }
        ModHost.curios(player).equip("bracelet", 0, ItemStack.EMPTY);
        // With one of the two bracelets removed, 24 shows that each adds 4 and the one left still
        // counts.
        assertEquals(24, player.getMaxHealth(), 1e-4);
        ModHost.wear(player, ModItems.BUTIAN_STONE.get(), ModItems.BAIHU_RING.get());
        // Wearing the Butian Stone and Baihu Ring together gives movement speed 0.15, armour 10,
        // and crit chance 0.5 on top of the attribute's 0.05 default.
        assertEquals(0.15, player.getAttribute(Attributes.MOVEMENT_SPEED).getValue(), 1e-9);
        assertEquals(10, player.getAttribute(Attributes.ARMOR).getValue(), 1e-9);
        assertEquals(0.05 + 0.5, player.getAttribute(ALObjects.Attributes.CRIT_CHANCE).getValue(), 1e-9);
    }

    @Test
    void zhuqueRingPutsOutFireAndKeepsFireResistance() {
        player.setRemainingFireTicks(100);
        ModHost.wear(player, ModItems.ZHUQUE_RING.get());
        // Equipping the ring puts the fire out at once, before any tick runs.
        assertEquals(0, player.getRemainingFireTicks());
        player.setRemainingFireTicks(100);
        tick(1);
        // Fire that is set again goes out on the next tick.
        assertEquals(0, player.getRemainingFireTicks());
        // The Fire Resistance is infinite (-1) and ambient, with both particles and icon hidden.
        assertEquals(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, -1, 0, true, false, false), player.getEffect(MobEffects.FIRE_RESISTANCE));
        ModHost.takeOff(player, ModItems.ZHUQUE_RING.get());
        assertFalse(player.hasEffect(MobEffects.FIRE_RESISTANCE));
    }

    @Test
    void xuanwuRingKeepsNightVisionAndStripsBlindnessAndDarkness() {
        ModHost.wear(player, ModItems.XUANWU_RING.get());
        player.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 100, 0));
        player.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 100, 0));
        // A single tick removes Blindness and Darkness, while Night Vision stays infinite.
        tick(1);
        assertFalse(player.hasEffect(MobEffects.BLINDNESS) || player.hasEffect(MobEffects.DARKNESS));
        assertEquals(-1, player.getEffect(MobEffects.NIGHT_VISION).duration());
        ModHost.takeOff(player, ModItems.XUANWU_RING.get());
        assertFalse(player.hasEffect(MobEffects.NIGHT_VISION));
    }

    @Test
    void goddessBraceletCopiesAKillsDrops() {
        ModHost.wear(player, ModItems.GODDESS_BLESSING_BRACELET.get());
        LivingEntity zombie = ModHost.mob(level, 4);
        zombie.loot.add(new ItemStack(new Item(new Item.Properties()), 5));
        player.getRandom().setSeed(4097); // rolls 0.098 and 0.145: both copy, at half the stack
        ModHost.hit(zombie, player, 10);
        // The level's entities are the original drop of 5 followed by two copies of 2 each, which
        // is half of 5 rounded down.
        assertEquals(List.of(5, 2, 2), level.getEntities().stream().map(e -> ((ItemEntity) e).getItem().getCount()).toList());
    }

    @Test
    void goddessBraceletCopiesBlockDropsForTheNearestNonCreativeWearerWithinEightBlocks() {
        ModHost.wear(player, ModItems.GODDESS_BLESSING_BRACELET.get());
        player.setPos(5, 0, 0);
        new ServerPlayer(level, "Creative").setGameMode(GameType.CREATIVE);
        player.getRandom().setSeed(4102); // rolls 0.098, 0.414, 0.126: two of three under 0.33
        // At five blocks away, the one drop plus two copies makes 3.
        assertEquals(3, breakBlock().size());
        player.setPos(9, 0, 0);
        // At nine blocks the wearer is past the eight-block reach, so only the original drop is
        // left.
        assertEquals(1, breakBlock().size());
        // The wearer's break speed rises by a tenth, from 1.0 to 1.1.
        assertEquals(1.1f, NeoForge.EVENT_BUS.post(new PlayerEvent.BreakSpeed(player, 1.0f)).getNewSpeed(), 1e-6);
    }

    private List<ItemEntity> breakBlock() {
        // One plain drop at the block's position, in a mutable list so that handlers can add
        // copies to it.
        List<ItemEntity> drops = new ArrayList<>(List.of(new ItemEntity(level, 0, 0, 0, new ItemStack(new Item(new Item.Properties())))));
        return NeoForge.EVENT_BUS.post(new BlockDropsEvent(level, new BlockPos(0, 0, 0), drops)).getDrops();
    }

    @Test
    void naturalNecklaceFeedsEveryTwentyTicksAndClearsWitherAndPoison() {
        ModHost.wear(player, ModItems.NATURAL_NECKLACE.get());
        player.getFoodData().setFoodLevel(10);
        player.addEffect(new MobEffectInstance(MobEffects.WITHER, 100, 0));
        player.addEffect(new MobEffectInstance(MobEffects.POISON, 100, 0));
        tick(1);
        // The first tick already clears Wither and Poison.
        assertFalse(player.hasEffect(MobEffects.WITHER) || player.hasEffect(MobEffects.POISON));
        tick(19);
        // After 20 ticks food has risen by 2, from 10 to 12, and saturation stands at 7.
        assertEquals(12, player.getFoodData().getFoodLevel());
        assertEquals(7, player.getFoodData().getSaturationLevel(), 1e-4);
        player.getFoodData().setSaturation(13);
        tick(20);
        assertEquals(14, player.getFoodData().getFoodLevel());
        // With saturation reset to 13, the next 20 ticks bring food to 14 and saturation to 14,
        // equal to the food level.
        assertEquals(14, player.getFoodData().getSaturationLevel(), 1e-4);
    }

    @Test
    void tianBeltGrantsFlightAndTakesItFromSurvivalPlayersOnly() {
        ModHost.wear(player, ModItems.TIAN_BELT.get());
        assertTrue(player.getAbilities().mayfly);
        ModHost.takeOff(player, ModItems.TIAN_BELT.get());
        // Taking the belt off removes flight from a survival player.
        assertFalse(player.getAbilities().mayfly);
        ServerPlayer creative = new ServerPlayer(level, "Alex");
        creative.setGameMode(GameType.CREATIVE);
        ModHost.wear(creative, ModItems.TIAN_BELT.get());
        ModHost.takeOff(creative, ModItems.TIAN_BELT.get());
        // A creative player keeps mayfly after the belt comes off, since creative mode grants
        // flight anyway.
        assertTrue(creative.getAbilities().mayfly);
    }

    @Test
    void diBeltHealsOneEveryTwentyTicksUpToMax() {
        ModHost.wear(player, ModItems.DI_BELT.get());
        player.setHealth(10);
        tick(20);
        // Twenty ticks heal exactly 1, from 10 to 11.
        assertEquals(11, player.getHealth(), 1e-4);
        player.setHealth(29.5f);
        tick(40);
        // Two heals from 29.5 would reach 31.5, but health stops at 30.
        assertEquals(30, player.getHealth(), 1e-4);
    }

    @Test
    void taoTeChingGivesHeroOfTheVillageWhileWorn() {
        ModHost.wear(player, ModItems.TAO_TE_CHING.get());
        // Hero of the Village is granted with infinite duration on equip and removed on take-off.
        assertEquals(-1, player.getEffect(MobEffects.HERO_OF_THE_VILLAGE).duration());
        ModHost.takeOff(player, ModItems.TAO_TE_CHING.get());
        assertFalse(player.hasEffect(MobEffects.HERO_OF_THE_VILLAGE));
    }

    @Test
    void lootTicketTradesOneTicketForAnAccessory() {
        LootTicket ticket = ModItems.LOOT_TICKET.get();
        player.getInventory().items.set(0, new ItemStack(ticket, 3));
        // On the server a use returns SUCCESS, spends one of the three tickets, and puts an
        // accessory other than the ticket into slot 1, with a chat line naming it.
        assertEquals(InteractionResult.SUCCESS, ticket.use(level, player, InteractionHand.MAIN_HAND).result());
        assertEquals(2, player.getInventory().items.get(0).getCount());
        Item reward = player.getInventory().items.get(1).getItem();
        assertInstanceOf(ICurioItem.class, reward);
        assertNotSame(ticket, reward);
        assertEquals("你获得了: " + new ItemStack(reward).getDisplayName().getString(), player.lastMessage.getString());

        // In creative mode, with every main-inventory slot holding a ticket, no slot can take the
        // accessory. Slot 0 stays at 2, and the reward appears as a dropped item entity instead.
        player.setGameMode(GameType.CREATIVE);
        for (int slot = 1; slot < 36; slot++) {
            player.getInventory().items.set(slot, new ItemStack(ticket));
        }
        ticket.use(level, player, InteractionHand.MAIN_HAND);
        assertEquals(2, player.getInventory().items.get(0).getCount());
        assertInstanceOf(ICurioItem.class, ((ItemEntity) level.getEntities().get(0)).getItem().getItem());

        Player client = new Player(new Level(true), "Steve");
        client.getInventory().items.set(0, new ItemStack(ticket, 3));
        // On a client level the use returns CONSUME and changes nothing: no ticket is spent and no
        // reward is given.
        assertEquals(InteractionResult.CONSUME, ticket.use(client.level(), client, InteractionHand.MAIN_HAND).result());
        assertEquals(3, client.getInventory().items.get(0).getCount());
        assertTrue(client.getInventory().items.get(1).isEmpty());
    }

    @Test
    void villagerTradesHandlerLogsItsLine() {
        // Posts a villager trades event and expects the handler's line on stderr.
        String log = ModHost.stderrOf(() -> NeoForge.EVENT_BUS.post(new VillagerTradesEvent()));
        assertTrue(log.contains("VillagerTradesEvent triggered"), log);
    }

    @Test
    void factoryItemRunsItsEffectOnEachCurioTick() {
        List<LivingEntity> wearers = new ArrayList<>();
        Item item = CuriosItemFactory.make(new Item.Properties(), wearers::add);
        ((ICurioItem) item).curioTick(new SlotContext("charm", player, 0, false, true), new ItemStack(item));
        // A single curioTick with the player as wearer must run the effect passed to make exactly
        // once, with that player.
        assertEquals(List.of(player), wearers);
    }
}
