// Stand-in for Minecraft's MusicManager: the game's own music, stopped when a mod plays its own.
package net.minecraft.client.sounds;

public class MusicManager {
    /** How often the game's music was stopped. */
    public int stops;

    /** stopPlaying */
    public void m_120186_() { stops++; }
}
