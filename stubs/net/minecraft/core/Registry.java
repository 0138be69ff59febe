/* Host stand-in for Minecraft's Registry (no game here): a map from id to entry; register returns what it stores. */
package net.minecraft.core;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class Registry<T> {

    private final Map<Identifier, T> byId = new LinkedHashMap<>();
    private final Map<T, Identifier> ids = new IdentityHashMap<>();

    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        // A repeated id overwrites here, while Minecraft throws on a duplicate key.
        registry.byId.put(id, value);
        registry.ids.put(value, id);
        return value;
    }

    public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
        return register(registry, key.location(), value);
    }

    public T getValue(Identifier id) {
        return this.byId.get(id);
    }

    public Identifier getKey(T value) {
        return this.ids.get(value);
    }
}
