// Stand-in for Minecraft's EntityDataSerializer: copies a value as it would travel to a client.
package net.minecraft.network.syncher;

import java.util.function.UnaryOperator;

public record EntityDataSerializer<T>(UnaryOperator<T> copier) {
    /** copy */
    public T m_7020_(T value) { return copier.apply(value); }
}
