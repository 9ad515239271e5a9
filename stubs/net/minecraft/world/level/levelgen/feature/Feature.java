// Stand-in for the game's Feature: something that worldgen places.
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;

public abstract class Feature<FC extends FeatureConfiguration> {
    public static final Feature<OreConfiguration> f_65731_ = new OreFeature();

    /**
     * The game passes one FeaturePlaceContext here, not separate arguments.
     */
    public abstract boolean place(FC config, Level level, RandomSource random, BlockPos pos);
}
