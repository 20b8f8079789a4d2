/*
 * Plays the statue scrape sound in the hostile category, tied to one entity. It follows that
 * entity until one of the entity checks in m_7788_ fails or stopPlaying is called. After that,
 * m_7801_ reports true.
 */
package net.dornedor.moonsp.client.sound;

import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;

public class EntityScrapeSoundInstance extends AbstractTickableSoundInstance {
    private final Entity entity;
    private boolean stopped = false;

    public EntityScrapeSoundInstance(Entity entity) {
        super(ModSounds.STATUE_SCRAPE.get(), SoundSource.HOSTILE, RandomSource.m_216327_());
        this.entity = entity;
        this.f_119578_ = true;
        this.f_119579_ = 0;
        this.f_119573_ = 1.0f;
    }

    @Override
    public void m_7788_() {
        if (entity.m_213877_() || !entity.m_6084_()) {
            this.m_119609_();
            stopped = true;
            return;
        }
        // Motion at or below 0.0004 counts as standing still. Stopping is final, because nothing
        // sets stopped back to false.
        boolean moving = entity.m_20184_().m_165925_() > 0.0004;
        if (!moving) {
            this.m_119609_();
            stopped = true;
            return;
        }
        this.f_119575_ = entity.m_20185_();
        this.f_119576_ = entity.m_20186_();
        this.f_119577_ = entity.m_20189_();
    }

    //So we can manually stop this from outside
    public void stopPlaying() {
        this.m_119609_();
        this.stopped = true;
    }

    @Override
    public boolean m_7801_() {
        return stopped;
    }
}
