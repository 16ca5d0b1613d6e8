// Stand-in of Minecraft's SoundEvents: the sounds the mod names; nothing plays them here.
package net.minecraft.sounds;

public enum SoundEvents {
    TOTEM_USE
}
