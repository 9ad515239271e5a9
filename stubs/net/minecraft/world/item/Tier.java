// Stand-in for the game's Tier: what a tool's material adds.
package net.minecraft.world.item;

public interface Tier {
    float m_6631_();
}
