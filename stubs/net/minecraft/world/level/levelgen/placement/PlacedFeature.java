// Stand-in for the game's PlacedFeature: a configured feature and where it goes.
package net.minecraft.world.level.levelgen.placement;

import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public record PlacedFeature(Holder<ConfiguredFeature<?, ?>> feature, List<PlacementModifier> placement) {
    /**
     * Runs the modifiers in order from the chunk's origin, then places the feature at each
     * position left.
     */
    public void place(Level level, Set<PlacedFeature> biomeFeatures, RandomSource random, BlockPos origin) {
        PlacementContext context = new PlacementContext(biomeFeatures, this);
        List<BlockPos> positions = List.of(origin);
        for (PlacementModifier modifier : placement) {
            positions = positions.stream().flatMap(pos -> modifier.getPositions(context, random, pos)).toList();
        }
        positions.forEach(pos -> feature.m_203334_().place(level, random, pos));
    }
}
