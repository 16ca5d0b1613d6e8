// Stand-in of Minecraft's RegistryAccess: a level's data registries; each entry is read from
// data/<namespace>/<registry>/<path>.json on the classpath, and a missing one throws.
package net.minecraft.core;

import com.google.common.io.Resources;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageType;

public class RegistryAccess {
    /**
     * Only the damage type registry resolves here, and any other registry throws at lookupOrThrow,
     * unlike the game, whose registry access holds every data registry.
     */
    private static final Map<ResourceKey<?>, Class<?>> DATA_TYPES = Map.of(Registries.DAMAGE_TYPE, DamageType.class);

    @SuppressWarnings("unchecked")
    public <T> Lookup<T> lookupOrThrow(ResourceKey<? extends Registry<T>> registry) {
        Class<?> type = DATA_TYPES.get(registry);
        if (type == null) {
            throw new IllegalStateException("Missing registry: " + registry.location());
        }
        return key -> {
            String path = "data/" + key.location().getNamespace() + "/" + registry.location().getPath() + "/" + key.location().getPath() + ".json";
            URL url = RegistryAccess.class.getClassLoader().getResource(path);
            if (url == null) {
                throw new IllegalStateException("Missing key in " + registry.location() + ": " + key.location());
            }
            try {
                // Each call parses the file again and gives a new holder, whereas the game returns
                // the same reference holder each time.
                return new Holder<>(key, (T) new Gson().fromJson(Resources.toString(url, StandardCharsets.UTF_8), type));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        };
    }

    public interface Lookup<T> {
        Holder<T> getOrThrow(ResourceKey<T> key);
    }
}
