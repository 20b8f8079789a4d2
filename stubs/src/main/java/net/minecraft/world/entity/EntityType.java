// Stand-in for Minecraft's EntityType: only what moonsp calls; a factory, a category and a size.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    /**
     * Unlike the game, this stub has no feature flags, so creation never fails for a disabled
     * type; only the null factory makes the player type yield null, as in the game.
     */
    public static final EntityType<Player> PLAYER = register("player", Builder.<Player>m_20704_(null, MobCategory.MISC).m_20699_(0.6F, 1.8F));
    public static final EntityType<LightningBolt> f_20465_ = register("lightning_bolt", Builder.m_20704_(LightningBolt::new, MobCategory.MISC).m_20699_(0.0F, 0.0F));

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final EntityDimensions dimensions;

    private EntityType(EntityFactory<T> factory, MobCategory category, EntityDimensions dimensions) {
        this.factory = factory; this.category = category; this.dimensions = dimensions;
    }

    private static <T extends Entity> EntityType<T> register(String name, Builder<T> builder) {
        EntityType<T> type = builder.m_20712_(name);
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation(name), type);
        return type;
    }

    @Nullable public T m_20615_(Level level) { return factory == null ? null : factory.m_20721_(this, level); }

    /** Creates the entity at the block, lets a mob finish its spawn, and adds it to the level. */
    @Nullable
    public T m_262496_(ServerLevel level, BlockPos pos, MobSpawnType reason) {
        T entity = m_20615_(level);
        if (entity == null) return null;
        entity.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, level.f_46441_.m_188501_() * 360.0F, 0.0F);
        // Before finalizeSpawn the game also sets a mob's head and body yaw to the random yaw;
        // this stub leaves them unset.
        if (entity instanceof Mob mob) mob.finalizeSpawn(level, reason);
        level.m_7967_(entity);
        return entity;
    }

    public EntityDimensions getDimensions() { return dimensions; }

    @Override
    public String toString() {
        ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(this);
        return key == null ? "entity.unregistered" : "entity." + key.m_135827_() + "." + key.m_135815_();
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> { T m_20721_(EntityType<T> type, Level level); }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private EntityDimensions dimensions = EntityDimensions.m_20395_(0.6F, 1.8F);
        public int clientTrackingRange = 5, updateInterval = 3;

        private Builder(EntityFactory<T> factory, MobCategory category) { this.factory = factory; this.category = category; }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory, category); }
        public Builder<T> m_20699_(float width, float height) { dimensions = EntityDimensions.m_20395_(width, height); return this; }
        public Builder<T> m_20702_(int range) { clientTrackingRange = range; return this; }
        public Builder<T> m_20717_(int interval) { updateInterval = interval; return this; }
        /**
         * The id is ignored here, though the game uses it to look up a data-fixer type, and the
         * built type keeps neither the tracking range nor the update interval.
         */
        public EntityType<T> m_20712_(String id) { return new EntityType<>(factory, category, dimensions); }
    }
}
