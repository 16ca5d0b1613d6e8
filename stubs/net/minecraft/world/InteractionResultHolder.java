// Stand-in of Minecraft's InteractionResultHolder: the result of a use and the stack it leaves.
package net.minecraft.world;

public record InteractionResultHolder<T>(InteractionResult result, T object) {
}
