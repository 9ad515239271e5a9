// Stand-in for the game's VertexConsumer: prints each line vertex as it ends.
package com.mojang.blaze3d.vertex;

import com.mojang.math.Matrix3f;
import com.mojang.math.Matrix4f;

import net.minecraft.server.Main;

public class VertexConsumer {
    private float[] position;
    private String color;

    public VertexConsumer m_85982_(Matrix4f matrix, float x, float y, float z) {
        position = matrix.transform(x, y, z);
        return this;
    }

    public VertexConsumer m_6122_(int r, int g, int b, int a) {
        color = r + ", " + g + ", " + b + ", " + a;
        return this;
    }

    /**
     * Ignores the normal, which the game's consumer writes into the vertex.
     */
    public VertexConsumer m_85977_(Matrix3f normal, float x, float y, float z) {
        return this;
    }

    public void m_5752_() {
        Main.print("client: line vertex at " + Main.xyz(position[0], position[1], position[2]) + " color " + color);
    }
}
