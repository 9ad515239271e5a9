// Stand-in for the game's Quaternion: a rotation (see README: stubs/ holds a plain stand-in for Minecraft and Forge).
package com.mojang.math;

public record Quaternion(float i, float j, float k, float r) {
}
