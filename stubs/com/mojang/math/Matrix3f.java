// Stand-in for the game's Matrix3f: the normal matrix, which nothing printed here uses.
package com.mojang.math;

public class Matrix3f {
}
