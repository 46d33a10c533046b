// Stand-in for Mojang's DefaultVertexFormat.
package com.mojang.blaze3d.vertex;

public final class DefaultVertexFormat {
    private DefaultVertexFormat() { }

    /** POSITION_COLOR */
    public static final VertexFormat f_85815_ = new VertexFormat("Position", "Color");
}
