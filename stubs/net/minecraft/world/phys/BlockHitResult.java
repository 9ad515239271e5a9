// Stand-in for the game's BlockHitResult: where a click hit a block.
package net.minecraft.world.phys;

public class BlockHitResult {
}
