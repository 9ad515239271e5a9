// Stand-in for the game's ConfiguredFeature: a feature with its settings.
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public record ConfiguredFeature<FC extends FeatureConfiguration, F extends Feature<FC>>(F feature, FC config) {
    /**
     * Takes a plain Level and no chunk generator, unlike the game's.
     */
    public boolean place(Level level, RandomSource random, BlockPos pos) {
        return feature.place(config, level, random, pos);
    }
}
