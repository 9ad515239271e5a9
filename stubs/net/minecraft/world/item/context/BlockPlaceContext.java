// Stand-in for the game's BlockPlaceContext: a player placing a block while facing one way.
package net.minecraft.world.item.context;

import net.minecraft.core.Direction;

public class BlockPlaceContext {
    private final Direction facing;

    public BlockPlaceContext(Direction facing) {
        this.facing = facing;
    }

    public Direction m_8125_() {
        return facing;
    }
}
