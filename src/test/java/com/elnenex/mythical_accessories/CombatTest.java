/*
 * Checks how worn accessories change a hit. Each test gets a fresh level at tick 100, a player and
 * a 20-health zombie, because JUnit builds a new instance per test method. It puts accessories on
 * one side, deals a hit through ModHost.hit, and reads health, effects and chat messages. Items
 * that defend are worn by the player being hit, and items that attack are worn by the player
 * hitting a mob. Game time is moved by hand wherever a once-per-tick rule or a cooldown is
 * checked.
 */
package com.elnenex.mythical_accessories;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elnenex.mythical_accessories.content.ZhuqueRing;
import com.elnenex.mythical_accessories.init.ModItems;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

class CombatTest {
    private final ServerLevel level = ModHost.level();
    private final ServerPlayer player = new ServerPlayer(level, "Steve");
    /**
     * A 20-health zombie is the attacker in the defence tests and the target of the reflected
     * damage in the thorns test.
     */
    private final LivingEntity zombie = ModHost.mob(level, 20);

    @Test
    void xuanwuRingHalvesAHitOnce() {
        ModHost.wear(player, ModItems.XUANWU_RING.get());
        ModHost.hit(player, zombie, 20);
        // The 20 damage is halved to 10, which leaves 10 of the player's 20 health.
        assertEquals(10, player.getHealth(), 1e-4);
    }

    @Test
    void defencesApplyInOrderXuanwuJiuzhouChaosShield() {
        ModHost.wear(player, ModItems.XUANWU_RING.get(), ModItems.JIUZHOU_NECKLACE.get(), ModItems.CHAOS_SHIELD.get());
        ModHost.hit(player, zombie, 20);
        // The order shows in the number: Xuanwu halves 20 to 10, Jiuzhou caps 10 at 4, and the
        // Chaos Shield turns 4 into 3.2. With the shield first the hit would go 16, then 8, then
        // 4.
        assertEquals(20 - 3.2f, player.getHealth(), 1e-4);
    }

    @Test
    void jiuzhouNecklaceCapsOnlyHitsAboveFour() {
        ModHost.wear(player, ModItems.JIUZHOU_NECKLACE.get());
        ModHost.hit(player, zombie, 3);
        assertEquals(17, player.getHealth(), 1e-4);
        // A 3-point hit passes unchanged (20 to 17), while a 10-point hit is cut to 4 (17 to 13).
        ModHost.hit(player, zombie, 10);
        assertEquals(13, player.getHealth(), 1e-4);
    }

    @Test
    void qinglongWearerDodgesAHitBeforeAnyAttackerEffect() {
        ServerPlayer attacker = new ServerPlayer(level, "Alex");
        ModHost.wear(attacker, ModItems.CURSED_EYE.get());
        ModHost.wear(player, ModItems.QINGLONG_RING.get());
        player.getRandom().setSeed(4096); // first roll 0.098, under 0.2: dodged
        // A dodged hit makes hurt return false and must also skip the attacker's Cursed Eye, so no
        // Wither is applied.
        assertFalse(ModHost.hit(player, attacker, 5));
        assertEquals(20, player.getHealth(), 1e-4);
        assertFalse(player.hasEffect(MobEffects.WITHER));
        player.getRandom().setSeed(0); // first roll 0.73: the hit lands
        assertTrue(ModHost.hit(player, attacker, 5));
        assertEquals(15, player.getHealth(), 1e-4);
        assertTrue(player.hasEffect(MobEffects.WITHER));
    }

    @Test
    void attackerRingsAndCursedEyeActOncePerGameTick() {
        LivingEntity target = ModHost.mob(level, 100);
        ModHost.wear(player, ModItems.QINGLONG_RING.get(), ModItems.CURSED_EYE.get());
        // The first hit in this tick deals 15 instead of 10 and gives the target Wither, Slowness
        // and Poison for 100 ticks each.
        ModHost.hit(target, player, 10);
        assertEquals(85, target.getHealth(), 1e-4);
        for (MobEffects effect : List.of(MobEffects.WITHER, MobEffects.MOVEMENT_SLOWDOWN, MobEffects.POISON)) {
            assertEquals(100, target.getEffect(effect).duration());
        }
        // In the same game tick the bonus is not applied again, so only the plain 10 lands (85 to
        // 75).
        ModHost.hit(target, player, 10);
        assertEquals(75, target.getHealth(), 1e-4);
        // The next tick re-arms the once-per-tick rule, and the hit is back to 15 (75 to 60).
        level.setGameTime(101);
        ModHost.hit(target, player, 10);
        assertEquals(60, target.getHealth(), 1e-4);
    }

    @Test
    void annihilationSkullAddsATenthOfMaxHealthOnce() {
        LivingEntity target = ModHost.mob(level, 40);
        ModHost.wear(player, ModItems.ANNIHILATION_SKULL.get());
        ModHost.hit(target, player, 10);
        // A tenth of the target's max health of 40 is 4, added once on top of the 10, so 40 - 4 -
        // 10 = 26.
        assertEquals(40 - 4 - 10, target.getHealth(), 1e-4);
    }

    @Test
    void thornsNecklaceReflectsOneAndAHalfTimesTheDamage() {
        ModHost.wear(player, ModItems.THORNS_NECKLACE.get());
        ModHost.hit(player, zombie, 4);
        assertEquals(16, player.getHealth(), 1e-4);
        // The zombie takes 1.5 times the 4 damage, which is 6, so it drops from 20 to 14 while the
        // player still takes the full hit.
        assertEquals(14, zombie.getHealth(), 1e-4);
        ServerPlayer attacker = new ServerPlayer(level, "Alex");
        ModHost.wear(attacker, ModItems.THORNS_NECKLACE.get());
        // Both sides now wear thorns: the attacker takes the 6 reflected points, and the player
        // loses only the 4 from the hit.
        ModHost.hit(player, attacker, 4);
        assertEquals(12, player.getHealth(), 1e-4); // the reflection is not reflected back
        assertEquals(14, attacker.getHealth(), 1e-4);
    }

    @Test
    void zhuqueRingSavesFromDeathOncePerCooldown() {
        ModHost.wear(player, ModItems.ZHUQUE_RING.get());
        player.addEffect(new MobEffectInstance(MobEffects.POISON, 100, 0));
        player.getFoodData().setFoodLevel(3);
        // A lethal 30-point hit is survived: the player is left at 10 health, food and saturation
        // go to 20, Poison is cleared, the listed effects are granted and a chat line is sent.
        ModHost.hit(player, zombie, 30);
        assertTrue(player.isAlive());
        assertEquals(10, player.getHealth(), 1e-4);
        assertEquals(20, player.getFoodData().getFoodLevel());
        assertEquals(20, player.getFoodData().getSaturationLevel(), 1e-4);
        assertFalse(player.hasEffect(MobEffects.POISON));
        assertEquals(new MobEffectInstance(MobEffects.REGENERATION, 100, 1), player.getEffect(MobEffects.REGENERATION));
        assertEquals(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 200, 0), player.getEffect(MobEffects.DAMAGE_RESISTANCE));
        assertEquals(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 200, 0), player.getEffect(MobEffects.FIRE_RESISTANCE));
        assertEquals("朱雀戒激活！", player.lastMessage.getString());
        // At tick 200 the cooldown that started at tick 100 is still running, so the same hit now
        // kills.
        level.setGameTime(200);
        ModHost.hit(player, zombie, 30);
        assertFalse(player.isAlive());
        level.setGameTime(1100);
        // 1000 ticks after the save at tick 100, 250 seconds remain; at 20 ticks a second, that is
        // 50 s spent of a 300 s cooldown.
        assertEquals(250, ZhuqueRing.getCooldownSeconds(player));
    }
}
