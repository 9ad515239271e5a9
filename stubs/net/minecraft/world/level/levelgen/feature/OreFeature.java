// Stand-in for the game's OreFeature: a vein that replaces its target blocks.
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.Main;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;

public class OreFeature extends Feature<OreConfiguration> {
    private static final Direction[] STEPS = {Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST, Direction.UP};

    /**
     * The vein walks size steps from the position, sideways or up, and replaces each target block
     * that it passes.
     */
    @Override
    public boolean place(OreConfiguration config, Level level, RandomSource random, BlockPos pos) {
        boolean placed = false;
        for (int i = 0; i < config.size; i++) {
            for (OreConfiguration.TargetBlockState target : config.targetStates) {
                if (target.target.test(level.m_8055_(pos), random)) {
                    level.setBlock(pos, target.state);
                    Main.print("server: placed " + target.state + " at " + pos);
                    placed = true;
                    break;
                }
            }
            pos = pos.m_121945_(STEPS[random.nextInt(STEPS.length)]);
        }
        return placed;
    }
}
