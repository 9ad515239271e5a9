// Stand-in for the game's Entity (see README: stubs/ holds a plain stand-in for Minecraft and Forge).
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final EntityType<?> type;
    private final Level level;
    private final Set<String> tags = new HashSet<>();
    private final String uuid = UUID.randomUUID().toString();
    private double x, y, z;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public Set<String> m_19880_() {
        return tags;
    }

    /**
     * No cap on tag count here, unlike the game's entity, which refuses new tags past 1024.
     */
    public boolean m_20049_(String tag) {
        return tags.add(tag);
    }

    public String m_20149_() {
        return uuid;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public void m_6027_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * partialTicks is ignored here, where the game blends the previous and current position by it.
     */
    public Vec3 m_20318_(float partialTicks) {
        return new Vec3(x, y, z);
    }

    public Level m_9236_() {
        return level;
    }

    public MinecraftServer m_20194_() {
        return level.getServer();
    }

    public Component m_5446_() {
        return Component.m_237113_(type.id());
    }

    public void m_213846_(Component message) {
    }

    @Override
    public String toString() {
        return type.id() + " at " + Main.xyz(x, y, z) + (tags.isEmpty() ? "" : " tags " + tags);
    }
}
