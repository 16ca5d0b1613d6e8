// Stand-in of NeoForge's DeferredHolder: a registry entry found by key; get() throws until it is registered.
package net.neoforged.neoforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> {
    private final ResourceKey<R> key;

    public DeferredHolder(ResourceKey<R> key) {
        this.key = key;
    }

    @SuppressWarnings("unchecked")
    public T get() {
        R value = Registry.<R>of(key.registry()).get(key.location());
        if (value == null) {
            throw new IllegalStateException("Registry object not present: " + key.location());
        }
        return (T) value;
    }

    public ResourceLocation getId() {
        return key.location();
    }
}
