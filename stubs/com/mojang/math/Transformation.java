// Stand-in for the host (Minecraft 1.20.1 / Forge): an affine model transformation (a joml matrix).
package com.mojang.math;

import org.joml.Matrix4f;

public class Transformation {
    private final Matrix4f matrix;

    public Transformation(Matrix4f matrix) { this.matrix = matrix == null ? new Matrix4f() : new Matrix4f(matrix); }

    public Matrix4f m_252783_() { return new Matrix4f(matrix); }

    public boolean isIdentity() { return matrix.equals(new Matrix4f()); }

    public Transformation m_121096_(Transformation other) { return new Transformation(new Matrix4f(matrix).mul(other.matrix)); }

    @Override
    public boolean equals(Object o) { return o instanceof Transformation t && matrix.equals(t.matrix); }

    @Override
    public int hashCode() { return matrix.hashCode(); }
}
