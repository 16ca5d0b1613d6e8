/*
 * The static CONTAINER field makes class initialisation load the mod, so the first test class to
 * touch ModHost triggers loading and later classes reuse it. wear, takeOff and curios look up the
 * entity's Curios inventory again on each call. hit clears the invulnerability window, so several
 * hits in one test all land. stderrOf swaps System.err only for the length of one action.
 */
package com.elnenex.mythical_accessories;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

/**
 * Does the host's part for the tests: loads the mod once for the client dist, and makes levels, mobs, hits and
 * worn accessories.
 */
final class ModHost {
    /**
     * A failure in load surfaces as an ExceptionInInitializerError in whichever test first touches
     * ModHost.
     */
    static final ModContainer CONTAINER = load();
    /**
     * wear tries these slot ids in this order, and ResourcesTest walks the same list to check that
     * each accessory fits exactly one slot.
     */
    static final List<String> SLOTS = List.of("ring", "necklace", "belt", "bracelet", "hands", "charm");

    private static ModContainer load() {
        try {
            return ModLoader.load(Dist.CLIENT);
        } catch (Exception e) {
            // Wrapping the checked exception lets load serve as a static field initialiser.
            throw new IllegalStateException(e);
        }
    }

    /** A server level whose game time is past 0, where the once-per-tick guard starts. */
    static ServerLevel level() {
        ServerLevel level = new ServerLevel();
        level.setGameTime(100);
        return level;
    }

    static LivingEntity mob(Level level, float maxHealth) {
        LivingEntity mob = new LivingEntity(level, "minecraft:zombie", "Zombie");
        // The attribute is set before the health so that setHealth is not capped by the default
        // maximum.
        mob.getAttribute(Attributes.MAX_HEALTH).setBaseValue(maxHealth);
        mob.setHealth(maxHealth);
        return mob;
    }

    /** A hit after the cooldown of any earlier one. */
    static boolean hit(LivingEntity target, LivingEntity attacker, float amount) {
        target.invulnerableTime = 0;
        // This is a mob-type source with no difficulty scaling and 0.1 exhaustion, with the
        // attacker as both the direct and the causing entity. The value returned is hurt's own,
        // which is false when the hit is dodged.
        return target.hurt(new DamageSource(Holder.direct(new DamageType("mob", "never", 0.1f)), attacker, attacker), amount);
    }

    static ICuriosItemHandler curios(LivingEntity entity) {
        // Throws if the entity has no Curios inventory.
        return CuriosApi.getCuriosInventory(entity).orElseThrow();
    }

    /** Puts each item into the slot that takes it. */
    static void wear(LivingEntity entity, Item... items) {
        for (Item item : items) {
            // anyMatch stops at the first slot whose equip returns true, so the item goes into
            // index 0 of the first slot that accepts it; the assertion fails if none does.
            assertTrue(SLOTS.stream().anyMatch(slot -> curios(entity).equip(slot, 0, new ItemStack(item))), "no slot takes " + item);
        }
    }

    static void takeOff(LivingEntity entity, Item item) {
        // Throws NoSuchElementException if the item is not worn; otherwise it empties the exact
        // slot id and index where the item was found.
        SlotContext slot = curios(entity).findFirstCurio(item).orElseThrow().slotContext();
        curios(entity).equip(slot.identifier(), slot.index(), ItemStack.EMPTY);
    }

    static String stderrOf(Runnable action) {
        PrintStream original = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush, plus UTF-8 for both writing and reading, keeps non-ASCII log lines intact.
        System.setErr(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            action.run();
        } finally {
            // Restoring in finally means an action that throws cannot leave System.err redirected
            // for later tests.
            System.setErr(original);
        }
        return out.toString(StandardCharsets.UTF_8);
    }
}
