// Stand-in for the game's Connection: none in the single-player stand-in.
package net.minecraft.network;

public class Connection {
}
