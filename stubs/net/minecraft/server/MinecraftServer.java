// Stand-in for the game's MinecraftServer: the overworld, its players and its commands.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class MinecraftServer {
    private final ServerLevel overworld;
    private final Commands commands = new Commands();
    public final List<Player> players = new ArrayList<>();

    public MinecraftServer(Level client) {
        this.overworld = new ServerLevel(this, client);
    }

    public Commands m_129892_() {
        return commands;
    }

    public ServerLevel m_129783_() {
        return overworld;
    }

    /**
     * Matches a display name or UUID text; the game finds players through its player list instead.
     */
    public Player getPlayer(String nameOrUuid) {
        return players.stream().filter(p -> p.m_5446_().getString().equals(nameOrUuid) || p.m_20149_().equals(nameOrUuid))
                .findFirst().orElse(null);
    }
}
