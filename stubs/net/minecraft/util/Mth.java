// Stand-in for Minecraft's Mth math helpers.
package net.minecraft.util;

/**
 * Sine and cosine are exact here, while the game looks them up in a table.
 */
public final class Mth {
    private Mth() { }
    /** clamp */
    public static float m_14036_(float v, float lo, float hi) { return v < lo ? lo : Math.min(v, hi); }
    /** clamp */
    public static double m_14008_(double v, double lo, double hi) { return v < lo ? lo : Math.min(v, hi); }
    /** clamp */
    public static int m_14045_(int v, int lo, int hi) { return Math.min(Math.max(v, lo), hi); }
    /** sin */
    public static float m_14031_(float v) { return (float) Math.sin(v); }
    /** cos */
    public static float m_14089_(float v) { return (float) Math.cos(v); }
    /** sqrt */
    public static float m_14116_(float v) { return (float) Math.sqrt(v); }
    /** lerp */
    public static double m_14139_(double t, double a, double b) { return a + t * (b - a); }
    /** lerp */
    public static float m_14179_(float t, float a, float b) { return a + t * (b - a); }
}
