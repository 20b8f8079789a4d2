// Stand-in for Minecraft's SoundManager: only what moonsp calls; keeps the playing sounds, plays no audio.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.resources.sounds.TickableSoundInstance;

public class SoundManager {
    public final List<SoundInstance> playing = new ArrayList<>();

    public void m_120367_(SoundInstance sound) { playing.add(sound); }

    public void m_120405_() { playing.clear(); }

    // Host: called by Minecraft.tick(); ticks each tickable sound and drops it once it reports stopped.
    public void tick() {
        for (SoundInstance s : List.copyOf(playing)) {
            if (s instanceof TickableSoundInstance t) {
                if (!t.m_7801_()) t.m_7788_();
                if (t.m_7801_()) playing.remove(s);
            }
        }
    }
}
