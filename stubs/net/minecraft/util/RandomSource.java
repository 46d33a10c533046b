// Stand-in for Minecraft's RandomSource, backed by java.util.Random.
package net.minecraft.util;

import java.util.Random;

public final class RandomSource {
    /**
     * Backed by java.util.Random, this stub tolerates use from several threads, whereas
     * Minecraft's seeded RandomSource throws when two threads draw from it at once.
     */
    private final Random random;

    private RandomSource(long seed) { random = new Random(seed); }

    /** create */
    public static RandomSource m_216327_() { return new RandomSource(new Random().nextLong()); }
    /** create */
    public static RandomSource m_216335_(long seed) { return new RandomSource(seed); }
    /** nextInt */
    public int m_188503_(int bound) { return random.nextInt(bound); }
    /** nextBoolean */
    public boolean m_188499_() { return random.nextBoolean(); }
    /** nextFloat */
    public float m_188501_() { return random.nextFloat(); }
    /** nextDouble */
    public double m_188500_() { return random.nextDouble(); }
}
