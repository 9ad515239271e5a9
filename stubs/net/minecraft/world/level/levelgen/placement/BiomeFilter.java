// Stand-in for the game's BiomeFilter: keeps the positions whose biome lists the feature.
package net.minecraft.world.level.levelgen.placement;

import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;

public class BiomeFilter extends PlacementModifier {
    public static BiomeFilter m_191561_() {
        return new BiomeFilter();
    }

    @Override
    public Stream<BlockPos> getPositions(PlacementContext context, RandomSource random, BlockPos pos) {
        return context.biomeFeatures().contains(context.feature()) ? Stream.of(pos) : Stream.empty();
    }
}
