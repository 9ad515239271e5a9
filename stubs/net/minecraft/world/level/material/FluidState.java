// Stand-in for the game's FluidState: the fluid in a block, none in this stand-in.
package net.minecraft.world.level.material;

public class FluidState {
}
