// Stand-in of Minecraft's Holder: a value with the registry key it is bound to (none for a direct holder).
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public record Holder<T>(ResourceKey<T> key, T value) {
    public static <T> Holder<T> direct(T value) {
        return new Holder<>(null, value);
    }

    public boolean is(ResourceKey<T> other) {
        return other.equals(key);
    }
}
