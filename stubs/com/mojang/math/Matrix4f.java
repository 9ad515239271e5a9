// Stand-in for the game's Matrix4f: a 4 x 4 transform, row by row.
package com.mojang.math;

public class Matrix4f {
    final float[] m = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};

    public Matrix4f copy() {
        Matrix4f copy = new Matrix4f();
        System.arraycopy(m, 0, copy.m, 0, 16);
        return copy;
    }

    /**
     * This matrix times the other, so that the other applies first.
     */
    public void multiply(float... other) {
        float[] result = new float[16];
        for (int r = 0; r < 4; r++)
            for (int c = 0; c < 4; c++)
                for (int k = 0; k < 4; k++) result[r * 4 + c] += m[r * 4 + k] * other[k * 4 + c];
        System.arraycopy(result, 0, m, 0, 16);
    }

    public void multiply(Quaternion q) {
        float i = q.i(), j = q.j(), k = q.k(), r = q.r();
        multiply(1 - 2 * (j * j + k * k), 2 * (i * j - k * r), 2 * (i * k + j * r), 0,
                2 * (i * j + k * r), 1 - 2 * (i * i + k * k), 2 * (j * k - i * r), 0,
                2 * (i * k - j * r), 2 * (j * k + i * r), 1 - 2 * (i * i + j * j), 0,
                0, 0, 0, 1);
    }

    public float[] transform(float x, float y, float z) {
        float[] out = new float[3];
        for (int r = 0; r < 3; r++) out[r] = m[r * 4] * x + m[r * 4 + 1] * y + m[r * 4 + 2] * z + m[r * 4 + 3];
        return out;
    }

    /**
     * The length of each row of the rotation and scale part: the scale along x, y and z, where
     * rotations come after the scale.
     */
    public float[] scale() {
        float[] out = new float[3];
        for (int r = 0; r < 3; r++) out[r] = (float) Math.sqrt(m[r * 4] * m[r * 4] + m[r * 4 + 1] * m[r * 4 + 1] + m[r * 4 + 2] * m[r * 4 + 2]);
        return out;
    }
}
