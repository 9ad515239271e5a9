// Stand-in for the game's ServerLevel: the level that the server runs, shown on the client level.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server, Level client) {
        super(false);
        this.server = server;
        this.client = client;
    }

    @Override
    public MinecraftServer getServer() {
        return server;
    }
}
