// Stand-in for the game's Mirror.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Mirror {
    NONE, LEFT_RIGHT, FRONT_BACK;

    /**
     * Mirroring turns a facing across the mirror's plane round, and leaves the others.
     */
    public Rotation m_54846_(Direction direction) {
        Direction.Axis across = this == LEFT_RIGHT ? Direction.Axis.Z : Direction.Axis.X;
        return this != NONE && direction.m_122434_() == across ? Rotation.CLOCKWISE_180 : Rotation.NONE;
    }
}
