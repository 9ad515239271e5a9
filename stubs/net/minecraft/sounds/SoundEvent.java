// Stand-in for the game's SoundEvent, named by its field in SoundEvents.
package net.minecraft.sounds;

public record SoundEvent(String name) {
    @Override
    public String toString() {
        return name;
    }
}
