// Stand-in for the game's Shapes: builds and combines shapes.
package net.minecraft.world.phys.shapes;

import java.util.BitSet;

public class Shapes {
    private static final VoxelShape BLOCK = box(0, 0, 0, 16, 16, 16);

    /**
     * Takes sixteenths here, unlike Minecraft, whose box takes block units from 0 to 1.
     */
    public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) {
        BitSet voxels = new BitSet();
        for (int x = (int) x1; x < x2; x++)
            for (int y = (int) y1; y < y2; y++)
                for (int z = (int) z1; z < z2; z++) voxels.set(x * 256 + y * 16 + z);
        return new VoxelShape(voxels);
    }

    public static VoxelShape m_83144_() {
        return BLOCK;
    }

    public static VoxelShape m_83124_(VoxelShape first, VoxelShape... others) {
        BitSet voxels = (BitSet) first.voxels.clone();
        for (VoxelShape other : others) voxels.or(other.voxels);
        return new VoxelShape(voxels);
    }

    public static VoxelShape m_83113_(VoxelShape first, VoxelShape second, BooleanOp op) {
        BitSet voxels = new BitSet();
        for (int i = 0; i < 16 * 16 * 16; i++) voxels.set(i, op.m_82701_(first.voxels.get(i), second.voxels.get(i)));
        return new VoxelShape(voxels);
    }
}
