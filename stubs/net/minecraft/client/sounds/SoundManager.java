// Stand-in for Minecraft's SoundManager: the sounds playing and their volume (nothing is heard).
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.common.MinecraftForge;

public class SoundManager {
    private final List<SoundInstance> playing = new ArrayList<>();

    /** play: PlaySoundEvent first */
    public void m_120367_(SoundInstance sound) { MinecraftForge.EVENT_BUS.post(new PlaySoundEvent(sound)); playing.add(sound); }
    /** stop */
    public void m_120399_(SoundInstance sound) { playing.remove(sound); }
    /** isActive */
    public boolean m_120403_(SoundInstance sound) { return playing.contains(sound); }
    /** The sounds playing now. */
    public List<SoundInstance> playing() { return List.copyOf(playing); }
    /** tick: tickable sounds update until they stop; a one-shot sound has played after one tick */
    public void m_120389_() {
        for (SoundInstance s : playing()) {
            if (s instanceof AbstractTickableSoundInstance t) t.m_7788_();
            if (!(s instanceof AbstractTickableSoundInstance t) || t.m_7801_()) playing.remove(s);
        }
    }
}
