// Stand-in of Minecraft's ParticleTypes: the particles the mod names; nothing draws them here.
package net.minecraft.core.particles;

public enum ParticleTypes {
    TOTEM_OF_UNDYING
}
