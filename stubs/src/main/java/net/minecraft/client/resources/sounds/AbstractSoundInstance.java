// Stand-in for Minecraft's AbstractSoundInstance: only the fields moonsp sets (public so a run can read them).
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public abstract class AbstractSoundInstance implements SoundInstance {
    public final SoundEvent sound;
    public final SoundSource source;
    public float f_119573_ = 1.0F;
    public double f_119575_, f_119576_, f_119577_;
    public boolean f_119578_;
    public int f_119579_;

    /**
     * Ignores random, which Minecraft keeps to pick sound variants.
     */
    protected AbstractSoundInstance(SoundEvent sound, SoundSource source, RandomSource random) {
        this.sound = sound;
        this.source = source;
    }
}
