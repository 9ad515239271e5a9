// Stand-in for the game's BakedQuad.
package net.minecraft.client.renderer.block.model;

public class BakedQuad {
}
