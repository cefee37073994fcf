// Stand-in for the host's pose stack: nested scales, pushed and popped around each draw.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    private final Deque<float[]> poses = new ArrayDeque<>();

    public PoseStack() {
        // Only scales are kept, not full matrices.
        poses.push(new float[] {1f, 1f, 1f});
    }

    public void pushPose() {
        poses.push(poses.peek().clone());
    }

    public void popPose() {
        if (poses.size() == 1) throw new IllegalStateException("Pose stack popped more often than pushed");
        poses.pop();
    }

    public void scale(float x, float y, float z) {
        float[] pose = poses.peek();
        pose[0] *= x;
        pose[1] *= y;
        pose[2] *= z;
    }

    /** True when every push has been popped. */
    public boolean clear() {
        return poses.size() == 1;
    }
}
