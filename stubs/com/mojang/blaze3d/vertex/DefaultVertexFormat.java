// Stand-in for the host (Minecraft 1.20.1 / Forge): the vertex layouts the code names.
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    public static final VertexFormat f_85817_ = new VertexFormat();
}
