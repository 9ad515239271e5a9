// Stand-in for the game's VoxelShape: the sixteenths of a block that a shape fills.
package net.minecraft.world.phys.shapes;

import java.util.BitSet;

public final class VoxelShape {
    final BitSet voxels;

    VoxelShape(BitSet voxels) {
        this.voxels = voxels;
    }

    public boolean isFullBlock() {
        return voxels.cardinality() == 16 * 16 * 16;
    }
}
