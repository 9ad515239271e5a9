// Stand-in for the game's PlacementContext: the feature being placed and those that the biome lists.
package net.minecraft.world.level.levelgen.placement;

import java.util.Set;

public record PlacementContext(Set<PlacedFeature> biomeFeatures, PlacedFeature feature) {
}
