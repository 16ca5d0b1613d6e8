// Stand-in of Minecraft's MobEffects: the effects the mod names.
package net.minecraft.world.effect;

public enum MobEffects {
    WITHER, MOVEMENT_SLOWDOWN, POISON, CONFUSION, REGENERATION, DAMAGE_RESISTANCE, FIRE_RESISTANCE,
    NIGHT_VISION, BLINDNESS, DARKNESS, HERO_OF_THE_VILLAGE
}
