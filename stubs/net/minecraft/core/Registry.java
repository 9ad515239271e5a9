// Stand-in for the game's Registry: the entries registered under one ResourceKey.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class Registry<T> {
    private static final Map<ResourceKey<?>, Registry<?>> ALL = new LinkedHashMap<>();
    public static final ResourceKey<Registry<ConfiguredFeature<?, ?>>> f_122881_ = key("worldgen/configured_feature");
    public static final ResourceKey<Registry<PlacedFeature>> f_194567_ = key("worldgen/placed_feature");

    public final Map<ResourceLocation, T> entries = new LinkedHashMap<>();

    public static <T> ResourceKey<Registry<T>> key(String name) {
        return new ResourceKey<>(new ResourceLocation(name));
    }

    @SuppressWarnings("unchecked")
    public static <T> Registry<T> of(ResourceKey<? extends Registry<T>> key) {
        return (Registry<T>) ALL.computeIfAbsent(key, k -> new Registry<>());
    }

    public <V extends T> V register(ResourceLocation id, V value) {
        if (entries.putIfAbsent(id, value) != null) throw new IllegalStateException("Duplicate registration " + id);
        return value;
    }

    /**
     * Takes a string id, parsed as namespace:path, while the game's get takes a ResourceLocation.
     */
    public T get(String id) {
        return entries.get(new ResourceLocation(id));
    }

    public ResourceLocation getKey(Object value) {
        return entries.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }
}
