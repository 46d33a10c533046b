// Stand-in for Mojang's VertexFormat: the names of a vertex's elements.
package com.mojang.blaze3d.vertex;

import java.util.List;

public final class VertexFormat {
    private final List<String> elements;

    public VertexFormat(String... elements) { this.elements = List.of(elements); }

    @Override public String toString() { return String.join("+", elements); }

    public enum Mode { QUADS }
}
