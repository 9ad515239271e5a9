// Stand-in for the game's ParticleOptions: a particle type, named by its field in ParticleTypes.
package net.minecraft.core.particles;

public record ParticleOptions(String name) {
    @Override
    public String toString() {
        return name;
    }
}
