// Stand-in for the game's TagKey; the values of each tag come from the mod's data files.
package net.minecraft.tags;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
    private static final Map<TagKey<?>, Set<ResourceLocation>> VALUES = new HashMap<>();

    public void bind(ResourceLocation value) {
        VALUES.computeIfAbsent(this, k -> new HashSet<>()).add(value);
    }

    public boolean contains(ResourceLocation id) {
        return VALUES.getOrDefault(this, Set.of()).contains(id);
    }

    public Set<ResourceLocation> values() {
        return VALUES.getOrDefault(this, Set.of());
    }
}
