// Stand-in of Minecraft's TooltipFlag.
package net.minecraft.world.item;

public enum TooltipFlag {
    NORMAL
}
