// Stand-in for the game's VerticalAnchor (see README: stubs/ holds a plain stand-in for Minecraft and Forge).
package net.minecraft.world.level.levelgen;

public record VerticalAnchor(int y) {
    public static VerticalAnchor m_158930_(int y) {
        return new VerticalAnchor(y);
    }
}
