/*
 * Defines a hostile mob that targets the nearest player within SPAWN_RADIUS on every update. Once
 * older than 100 updates, it spawns a copy of itself beside itself when a player is within 10
 * units, limited by a cooldown and a cap on nearby copies. Duplication and death messages run only
 * where f_46443_ is false. Where f_46443_ is true, it instead starts and stops a scraping sound as
 * its velocity crosses a threshold. On death, each player within 100 units gets one of four random
 * chat lines, step sounds are suppressed, and createAttributes supplies low health with a long
 * follow range.
 */
package net.dornedor.moonsp.entity.custom;

import java.util.List;

import net.dornedor.moonsp.client.sound.EntityScrapeSoundInstance;
import net.dornedor.moonsp.entity.ModEntities;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MoveTowardsTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class WD69420Entity extends Monster {

    /**
     * Counts down once per update; duplication is only tried when it reaches 0, after which it
     * resets to PROXIMITY_TICKS.
     */
    private int proximityCooldown = 0;
    /**
     * The cap is checked against copies within SPAWN_RADIUS of the entity doing the check, so each
     * copy counts only its own surroundings.
     */
    private static final int MAX_DUPLICATES = 200;
    private static final int SPAWN_RADIUS = 200;
    private static final int PROXIMITY_TICKS = 60;
    /**
     * Incremented every update with no upper bound and used only to delay the first duplication
     * until it passes 100.
     */
    private int ageTicks = 0;
    @OnlyIn(Dist.CLIENT)
    private EntityScrapeSoundInstance scrapeSound;

    public WD69420Entity(EntityType<? extends Monster> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    @Override
    protected void m_8099_() {
        // Look at players
        this.f_21345_.m_25352_(1, new LookAtPlayerGoal(this, Player.class, 100.0F, 100.0F));
        // Move towards player
        this.f_21345_.m_25352_(2, new MoveTowardsTargetGoal(this, 0.5, 200F));
    }

    @Override
    public void m_6667_(DamageSource pCause) {
        super.m_6667_(pCause);

        // Messages are only sent where f_46443_ is false.
        if (m_9236_().f_46443_) return;

        for(Player player : this.m_9236_().m_6907_()) {
            // 10000 is a squared distance, so only players within 100 units are told.
            if(player.m_20280_(this) < 10000) {
                // Each player gets an independent roll split into four quarter bands; for example,
                // 0.6 falls in the third band and sends the struggle line.
                float chance = f_19796_.m_188501_();
                if (chance <= 0.25) {
                    player.m_5661_(Component.m_237113_("§9<WD69420> It's useless..."), false);
                }
                else if(chance <= 0.5) {
                    player.m_5661_(Component.m_237113_("§9<WD69420> Futile..."), false);
                }
                else if(chance <= 0.75) {
                    player.m_5661_(Component.m_237113_("§9<WD69420> Senseless struggle..."), false);
                }
                else if(chance <= 1) {
                    player.m_5661_(Component.m_237113_("§9<WD69420> You can't get all of us..."), false);
                }
            }
        }
    }

    //Makes this entity not play step sounds
    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Sound handling runs only where f_46443_ is true, the opposite side from the duplication
        // below.
        if (m_9236_().f_46443_) {
            updateScrapeSound();
        }

        ageTicks++;

        // A new target is picked on every update, so it follows whichever player is currently
        // closest within 200.
        Player nearest = m_9236_().m_45930_(this, SPAWN_RADIUS);
        if (nearest != null) {
            this.m_6710_(nearest);
        }

        if (proximityCooldown > 0) {
            proximityCooldown--;
        }

        // Duplicate itself when a player comes close
        if (ageTicks > 100 && proximityCooldown == 0 && !m_9236_().f_46443_) {
            // The box is grown by 10 around its bounds, which is the range that counts as a player
            // being close.
            List<Player> players = m_9236_().m_45976_(
                    Player.class, this.m_20191_().m_82400_(10)
            );

            if (!players.isEmpty()) {
                // Counts every WD69420Entity in a box grown by SPAWN_RADIUS, including this one.
                long duplicateCount = this.m_9236_().m_45976_(
                        WD69420Entity.class,
                        this.m_20191_().m_82400_(SPAWN_RADIUS)
                ).stream().count();

                if (duplicateCount < MAX_DUPLICATES) {
                    WD69420Entity newEntity =
                            ModEntities.WD69420.get()
                                    .m_20615_(m_9236_());

                    if (newEntity != null) {
                        // Each offset lies in [-1, 1) because the random value lies in [0, 1); for
                        // example, 0.75 gives 0.5.
                        double offsetX = (f_19796_.m_188500_() - 0.5) * 2.0;
                        double offsetZ = (f_19796_.m_188500_() - 0.5) * 2.0;
                        newEntity.m_6027_(m_20185_() + offsetX, m_20186_(), m_20189_() + offsetZ);
                        newEntity.f_19811_ = true;
                        m_9236_().m_7967_(newEntity);
                    }
                }
            }

            // The cooldown resets even when no player was near or the cap was reached, so the next
            // scan is always 60 updates away.
            proximityCooldown = PROXIMITY_TICKS;
        }
    }

    public static AttributeSupplier.Builder createAttributes() {
        AttributeSupplier.Builder builder = Mob.m_21552_();
        builder = builder.m_22268_(Attributes.f_22279_, 0.5);//Speed
        builder = builder.m_22268_(Attributes.f_22276_, 10);//Health
        builder = builder.m_22268_(Attributes.f_22284_, 0);//Armor
        builder = builder.m_22268_(Attributes.f_22281_, 0);//Damage
        // Matches SPAWN_RADIUS, the range used for targeting in the update.
        builder = builder.m_22268_(Attributes.f_22277_, 200);//Follow range
        builder = builder.m_22268_(Attributes.f_22278_, 10);//KB Res

        return builder;
    }

    /**
     * Holds the previous update's moving state so the sound only changes on transitions.
     */
    @OnlyIn(Dist.CLIENT)
    private boolean wasMoving = false;

    @OnlyIn(Dist.CLIENT)
    private void updateScrapeSound() {
        if (!m_9236_().f_46443_) return;

        // Speeds at or below 0.0004 count as stopped, so tiny drifts do not start the sound.
        boolean moving =
                    m_20184_().m_165925_() > 0.0004 &&
                    m_20096_();

        if (moving && !wasMoving) {
            // A new instance is made only if none exists or the old one reports m_7801_(), so a
            // sound that is still running is not doubled.
            if (scrapeSound == null || scrapeSound.m_7801_()) {
                scrapeSound = new EntityScrapeSoundInstance(this);
                Minecraft.m_91087_().m_91106_().m_120367_(scrapeSound);
            }
        }

        if (!moving && wasMoving) {
            if (scrapeSound != null) {
                scrapeSound.stopPlaying();
                // Clearing the reference lets the next start create a fresh instance.
                scrapeSound = null;
            }
        }

        wasMoving = moving;
    }
}
