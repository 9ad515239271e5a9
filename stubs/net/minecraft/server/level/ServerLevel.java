// Stand-in for the game's ServerLevel: the level that the server runs, shown on the client level.
package net.minecraft.server.level;

import java.util.Random;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server, Level client) {
        super(false);
        this.server = server;
        this.client = client;
    }

    /**
     * Sends count particles to the client level, each spread around the point by a gaussian times dx, dy, dz.
     */
    public int m_8767_(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        Random random = new Random();
        for (int i = 0; i < count; i++) {
            client.m_7106_(particle, x + random.nextGaussian() * dx, y + random.nextGaussian() * dy, z + random.nextGaussian() * dz, 0, 0, 0);
        }
        return count;
    }

    @Override
    public MinecraftServer getServer() {
        return server;
    }
}
