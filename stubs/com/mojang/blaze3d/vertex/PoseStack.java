// Stand-in for the game's PoseStack: a stack of transforms.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import com.mojang.math.Matrix3f;
import com.mojang.math.Matrix4f;
import com.mojang.math.Quaternion;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>(List.of(new Pose(new Matrix4f())));

    public void m_85836_() {
        poses.push(new Pose(poses.peek().pose.copy()));
    }

    public void m_85849_() {
        poses.pop();
    }

    public void m_85837_(double x, double y, double z) {
        poses.peek().pose.multiply(1, 0, 0, (float) x, 0, 1, 0, (float) y, 0, 0, 1, (float) z, 0, 0, 0, 1);
    }

    public void m_85841_(float x, float y, float z) {
        poses.peek().pose.multiply(x, 0, 0, 0, 0, y, 0, 0, 0, 0, z, 0, 0, 0, 0, 1);
    }

    public void m_85845_(Quaternion rotation) {
        poses.peek().pose.multiply(rotation);
    }

    public Pose m_85850_() {
        return poses.peek();
    }

    public static final class Pose {
        private final Matrix4f pose;

        Pose(Matrix4f pose) {
            this.pose = pose;
        }

        public Matrix4f m_85861_() {
            return pose;
        }

        /**
         * Gives a new empty matrix on each call; the game's pose instead keeps a normal matrix
         * that scale and rotation update.
         */
        public Matrix3f m_85864_() {
            return new Matrix3f();
        }
    }
}
