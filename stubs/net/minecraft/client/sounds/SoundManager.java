// Stand-in for Minecraft's SoundManager.
package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.SoundInstance;

public class SoundManager {
    /** play */
    public void m_120367_(SoundInstance sound) { throw new UnsupportedOperationException("SoundManager.m_120367_"); }
    /** stop */
    public void m_120399_(SoundInstance sound) { throw new UnsupportedOperationException("SoundManager.m_120399_"); }
    /** isActive */
    public boolean m_120403_(SoundInstance sound) { throw new UnsupportedOperationException("SoundManager.m_120403_"); }
}
