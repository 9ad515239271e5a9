// Stand-in for the game's BooleanOp: how two shapes combine.
package net.minecraft.world.phys.shapes;

public interface BooleanOp {
    BooleanOp f_82685_ = (first, second) -> first && !second;

    boolean m_82701_(boolean first, boolean second);
}
