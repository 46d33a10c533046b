// Stand-in for Minecraft's ParticleOptions.
package net.minecraft.core.particles;

public interface ParticleOptions {
    /** The particle's name, for counting what was sent. */
    String name();
}
