// Stand-in for Forge's Event (see README: stubs/ holds a plain stand-in for Minecraft and Forge).
package net.minecraftforge.eventbus.api;

public class Event {
}
