// Stand-in for Minecraft's MusicManager.
package net.minecraft.client.sounds;

public class MusicManager {
    /** stopPlaying */
    public void m_120186_() { throw new UnsupportedOperationException("MusicManager.m_120186_"); }
}
