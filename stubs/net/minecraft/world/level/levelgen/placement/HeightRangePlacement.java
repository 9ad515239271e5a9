// Stand-in for the game's HeightRangePlacement: a height drawn evenly from a range.
package net.minecraft.world.level.levelgen.placement;

import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.VerticalAnchor;

public class HeightRangePlacement extends PlacementModifier {
    private final VerticalAnchor low, high;

    private HeightRangePlacement(VerticalAnchor low, VerticalAnchor high) {
        this.low = low;
        this.high = high;
    }

    public static HeightRangePlacement m_191692_(VerticalAnchor low, VerticalAnchor high) {
        return new HeightRangePlacement(low, high);
    }

    @Override
    public Stream<BlockPos> getPositions(PlacementContext context, RandomSource random, BlockPos pos) {
        // Ignores the context and uses each anchor's y as given; the game resolves anchors against
        // the level's height limits taken from the context.
        return Stream.of(new BlockPos(pos.x(), random.m_216339_(low.y(), high.y()), pos.z()));
    }
}
