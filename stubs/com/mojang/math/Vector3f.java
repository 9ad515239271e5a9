// Stand-in for the game's Vector3f: an axis to rotate about.
package com.mojang.math;

/**
 * A record, so immutable, where the game's Vector3f is a mutable class.
 */
public record Vector3f(float x, float y, float z) {
    public static final Vector3f f_122223_ = new Vector3f(1, 0, 0);
    public static final Vector3f f_122224_ = new Vector3f(0, 1, 0);
    public static final Vector3f f_122226_ = new Vector3f(0, 0, 1);

    public Quaternion m_122240_(float degrees) {
        return m_122270_((float) Math.toRadians(degrees));
    }

    public Quaternion m_122270_(float radians) {
        float sin = (float) Math.sin(radians / 2);
        return new Quaternion(x * sin, y * sin, z * sin, (float) Math.cos(radians / 2));
    }
}
