// Stand-in for the game's BlockPos: an immutable block position.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
    /**
     * Floors each coordinate.
     */
    public BlockPos(double x, double y, double z) {
        this((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public int m_123341_() {
        return x;
    }

    public int m_123342_() {
        return y;
    }

    public int m_123343_() {
        return z;
    }

    public BlockPos offset(int dx, int dy, int dz) {
        return new BlockPos(x + dx, y + dy, z + dz);
    }

    public BlockPos m_7495_() {
        return offset(0, -1, 0);
    }

    public BlockPos m_121945_(Direction direction) {
        return offset(direction.m_122429_(), direction.m_122430_(), direction.m_122431_());
    }

    public BlockPos m_122025_(int n) {
        return offset(-n, 0, 0);
    }

    public BlockPos m_122013_(int n) {
        return offset(0, 0, -n);
    }

    @Override
    public String toString() {
        // Prints (x, y, z), while the game's BlockPos prints BlockPos{x=..., y=..., z=...}.
        return "(" + x + ", " + y + ", " + z + ")";
    }
}
