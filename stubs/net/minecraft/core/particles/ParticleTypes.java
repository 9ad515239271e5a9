// Stand-in for the game's ParticleTypes: the particles that the mod shows.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final ParticleOptions f_123747_ = new ParticleOptions("f_123747_");
    public static final ParticleOptions f_123762_ = new ParticleOptions("f_123762_");
    public static final ParticleOptions f_123799_ = new ParticleOptions("f_123799_");
    public static final ParticleOptions f_123808_ = new ParticleOptions("f_123808_");
    public static final ParticleOptions f_123809_ = new ParticleOptions("f_123809_");
}
