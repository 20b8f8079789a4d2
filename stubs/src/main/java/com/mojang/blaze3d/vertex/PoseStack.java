// Stand-in for Minecraft's PoseStack: only what moonsp calls; a real stack of scales, no matrices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    private final Deque<float[]> stack = new ArrayDeque<>();

    public PoseStack() { stack.push(new float[] {1, 1, 1}); }

    public void m_85836_() { stack.push(stack.peek().clone()); }

    public void m_85849_() {
        // Keeps the base entry here, while Minecraft's pop removes it.
        if (stack.size() == 1) throw new IllegalStateException("Pose stack underflow");
        stack.pop();
    }

    public void m_85841_(float x, float y, float z) {
        float[] s = stack.peek();
        s[0] *= x; s[1] *= y; s[2] *= z;
    }

    // Host-only reader.
    public float[] scale() { return stack.peek().clone(); }
}
