// Stand-in for Minecraft's Level: keeps its entities, placed blocks, time, particles, explosions; no physics or lighting.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("overworld"));
    public static final int MIN_BUILD_HEIGHT = -64;
    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    public final List<ParticleOptions> particles = new ArrayList<>();
    public final List<Explosion> explosions = new ArrayList<>();
    protected final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final WorldBorder worldBorder = new WorldBorder();
    private final ResourceKey<Level> dimension;
    protected long gameTime, dayTime;

    protected Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        this.f_46443_ = clientSide;
    }

    public ResourceKey<Level> m_46472_() { return dimension; }
    @Override public boolean m_5776_() { return f_46443_; }
    @Override public RandomSource m_213780_() { return f_46441_; }
    @Override @Nullable public MinecraftServer m_7654_() { return null; }
    public long m_46467_() { return gameTime; }
    public long m_46468_() { return dayTime; }
    public void setDayTime(long time) { dayTime = time; }
    public WorldBorder m_6857_() { return worldBorder; }

    // Blocks
    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.m_49966_()); }
    /**
     * Only the state is stored, so no neighbours are updated; the result is always true, where the
     * game returns false for a position outside the build height.
     */
    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        if (state.isAir()) blocks.remove(pos); else blocks.put(pos, state);
        return true;
    }
    /** The first free height above the highest block of the column, or the bottom of the world. */
    @Override
    public int m_6924_(Heightmap.Types type, int x, int z) {
        // The type is ignored and every placed block counts, where the game's heightmaps leave out
        // the blocks a type excludes, such as leaves for MOTION_BLOCKING_NO_LEAVES.
        int top = MIN_BUILD_HEIGHT;
        for (BlockPos pos : blocks.keySet())
            if (pos.m_123341_() == x && pos.m_123343_() == z) top = Math.max(top, pos.m_123342_() + 1);
        return top;
    }
    public BlockPos m_5452_(Heightmap.Types type, BlockPos pos) { return new BlockPos(pos.m_123341_(), m_6924_(type, pos.m_123341_(), pos.m_123343_()), pos.m_123343_()); }

    // Entities
    public boolean m_7967_(Entity entity) {
        // Always returns true and posts no join event, whereas the game can refuse an entity.
        entity.setLevel(this);
        if (!entities.contains(entity)) entities.add(entity);
        return true;
    }
    /** Host: takes the entity out of this level and tells it so, as Forge does. */
    public void removeEntity(Entity entity) {
        if (entities.remove(entity)) entity.onRemovedFromWorld();
    }
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities)
            if (type.isInstance(e) && !e.m_213877_() && e.m_20191_().intersects(box) && filter.test(type.cast(e))) found.add(type.cast(e));
        return found;
    }
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return m_6443_(type, box, e -> true); }
    public List<? extends Player> m_6907_() { return m_45976_(Player.class, m_6857_().m_61946_().m_83215_()); }
    /** The nearest living player within the distance (any distance when it is negative). */
    @Nullable
    public Player m_45930_(Entity from, double distance) {
        // Spectators count here, which the game leaves out of this search.
        Player nearest = null;
        double best = distance < 0 ? Double.MAX_VALUE : distance * distance;
        for (Player p : m_6907_()) {
            double d = p.m_20280_(from);
            if (p.m_6084_() && d < best) { best = d; nearest = p; }
        }
        return nearest;
    }

    // Effects kept for a run to read
    public Explosion m_255391_(@Nullable Entity source, double x, double y, double z, float radius, boolean fire, ExplosionInteraction interaction) {
        Explosion explosion = new Explosion(source, x, y, z, radius, fire, interaction);
        explosions.add(explosion);
        return explosion;
    }

    /** The server sends a sound to each player in range but the one who made it. */
    public void m_6263_(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        double range = volume > 1.0F ? 16.0 * volume : 16.0;
        for (Player p : m_6907_())
            if (p != except && p instanceof ServerPlayer sp && p.m_20182_().distanceToSqr(new Vec3(x, y, z)) < range * range)
                sp.sounds.add(sound);
    }
    public void m_6269_(@Nullable Player except, Entity entity, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), sound, source, volume, pitch);
    }
    public void m_5594_(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }
    public void playSound(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { m_5594_(except, pos, sound, source, volume, pitch); }
    /** Only a client level plays sounds locally. */
    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {}
    public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) { m_7785_(x, y, z, sound, source, volume, pitch, distanceDelay); }

    public enum ExplosionInteraction { NONE, BLOCK, MOB, TNT }
}
