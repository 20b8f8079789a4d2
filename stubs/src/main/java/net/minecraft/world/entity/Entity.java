// Stand-in for Minecraft's Entity: only what moonsp calls; position, motion, riding and removal are plain fields.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

public abstract class Entity {
    public final Map<Capability<?>, Object> capabilities = new HashMap<>();
    public final RandomSource f_19796_ = RandomSource.m_216327_();
    protected final SynchedEntityData f_19804_;
    public boolean f_19794_;
    public int f_19797_;
    public boolean f_19811_;
    public boolean f_19864_;
    public float f_19859_;
    private final EntityType<?> type;
    private Level level;
    private final UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private boolean onGround, invulnerable, shiftKeyDown, sprinting;
    private RemovalReason removalReason;
    private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();
    private final CompoundTag persistentData = new CompoundTag();
    private final Set<String> tags = new HashSet<>();
    private EntityDimensions dimensions;
    private float maxUpStep = 0.6F;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.dimensions = type.getDimensions();
        this.f_19804_ = new SynchedEntityData(this);
        this.m_8097_();
    }

    protected abstract void m_8097_();
    public abstract void m_7380_(CompoundTag tag);
    public abstract void m_7378_(CompoundTag tag);

    /**
     * The game's tick also runs baseTick for fire, fluids, portals and falling out of the world,
     * but this stub only stores the old yaw and counts the tick.
     */
    public void m_8119_() {
        f_19859_ = yRot;
        f_19797_++;
    }

    public EntityType<?> m_6095_() { return type; }
    public Level m_9236_() { return level; }
    public Level level() { return m_9236_(); }
    public void setLevel(Level level) { this.level = level; }
    @Nullable public MinecraftServer m_20194_() { return level.m_7654_(); }
    public UUID m_20148_() { return uuid; }
    public Component m_7755_() { return Component.m_237113_(type.toString()); }
    public SynchedEntityData m_20088_() { return f_19804_; }
    public SynchedEntityData getEntityData() { return m_20088_(); }
    public CompoundTag getPersistentData() { return persistentData; }
    public Set<String> m_19880_() { return tags; }

    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public BlockPos m_20183_() { return BlockPos.m_274561_(x, y, z); }
    public float m_146908_() { return yRot; }
    public float getYRot() { return m_146908_(); }
    public float m_146909_() { return xRot; }
    public float getXRot() { return m_146909_(); }
    public void m_146922_(float yRot) { this.yRot = yRot; }
    public void m_146926_(float xRot) { this.xRot = xRot; }
    protected void m_19915_(float yRot, float xRot) { m_146922_(yRot % 360.0F); m_146926_(xRot % 360.0F); }
    public void m_6034_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void m_146884_(Vec3 pos) { m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_); }
    public void m_7678_(double x, double y, double z, float yRot, float xRot) { m_6034_(x, y, z); m_19915_(yRot, xRot); }
    public void m_6021_(double x, double y, double z) { m_6034_(x, y, z); }
    public void teleportTo(double x, double y, double z) { m_6021_(x, y, z); }
    public void m_6027_(double x, double y, double z) { m_6021_(x, y, z); }

    /** Moves to another level as the game does: the same entity leaves one level and joins the other. */
    public boolean m_264318_(ServerLevel dest, double x, double y, double z, Set<RelativeMovement> relative, float yRot, float xRot) {
        // For entities other than players, the game creates a copy in the destination and removes
        // this one as CHANGED_DIMENSION, whereas here the same object moves.
        if (dest != level) {
            // The game stops riding before it moves an entity to another level.
            m_8127_();
            level.removeEntity(this);
            level = dest;
            dest.m_7967_(this);
        }
        m_7678_(x, y, z, yRot, xRot);
        return true;
    }

    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20256_(Vec3 v) { deltaMovement = v; }
    public void m_20334_(double x, double y, double z) { m_20256_(new Vec3(x, y, z)); }
    public boolean m_20096_() { return onGround; }
    public void setOnGround(boolean onGround) { this.onGround = onGround; }
    public boolean m_6144_() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }
    public boolean isSprinting() { return sprinting; }
    public void m_6858_(boolean sprinting) { this.sprinting = sprinting; }
    public boolean m_20147_() { return invulnerable; }
    public void m_20331_(boolean invulnerable) { this.invulnerable = invulnerable; }
    public void m_274367_(float step) { maxUpStep = step; }

    public EntityDimensions m_6972_(Pose pose) { return type.getDimensions(); }
    public void m_6210_() { dimensions = m_6972_(Pose.STANDING); }
    /** onSyncedDataUpdated: the stand-in keeps one copy of each entity, so nothing syncs and nothing calls it. */
    public void m_7350_(net.minecraft.network.syncher.EntityDataAccessor<?> key) {}
    public float m_20206_() { return dimensions.f_20378_; }
    public AABB m_20191_() {
        double w = dimensions.f_20377_ / 2.0;
        return new AABB(x - w, y, z - w, x + w, y + dimensions.f_20378_, z + w);
    }
    public double m_20280_(Entity other) { return m_20182_().distanceToSqr(other.m_20182_()); }
    public Vec3 m_146892_() { return new Vec3(x, y + m_20206_() * 0.85, z); }

    public Vec3 m_20252_(float partialTicks) {
        double pitch = xRot * Math.PI / 180.0, yaw = -yRot * Math.PI / 180.0;
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    /** Walks the view ray in small steps and stops at the first block that is not air. */
    public HitResult m_19907_(double reach, float partialTicks, boolean fluids) {
        // Here fluids and partialTicks are ignored and any non-air block counts as a full-cube
        // hit, while the game clips against block shapes and honours the fluid flag.
        Vec3 from = m_146892_(), dir = m_20252_(partialTicks);
        for (double d = 0; d <= reach; d += 0.05) {
            Vec3 p = from.add(dir.scale(d));
            BlockPos pos = BlockPos.m_274561_(p.f_82479_, p.f_82480_, p.f_82481_);
            if (!level.getBlockState(pos).isAir()) return new BlockHitResult(p, pos);
        }
        Vec3 end = from.add(dir.scale(reach));
        return BlockHitResult.miss(end, BlockPos.m_274561_(end.f_82479_, end.f_82480_, end.f_82481_));
    }

    public boolean m_6469_(DamageSource source, float amount) { return false; }
    protected void m_7355_(BlockPos pos, BlockState state) {}

    public boolean m_6084_() { return !m_213877_(); }
    public boolean isAlive() { return m_6084_(); }
    public boolean m_213877_() { return removalReason != null; }

    public void m_142687_(RemovalReason reason) {
        // The game's removal also ends riding in both directions and invalidates capabilities, but
        // here the vehicle and passengers stay linked.
        if (removalReason != null) return;
        removalReason = reason;
        level.removeEntity(this);
    }
    public void m_146870_() { m_142687_(RemovalReason.DISCARDED); }
    public void discard() { m_146870_(); }
    /** Forge calls this when the entity leaves its level. */
    public void onRemovedFromWorld() {}

    // Riding
    @Nullable public Entity m_20202_() { return vehicle; }
    public List<Entity> m_20197_() { return List.copyOf(passengers); }
    public boolean m_20160_() { return !passengers.isEmpty(); }
    protected boolean m_7310_(Entity passenger) { return passengers.isEmpty(); }
    public boolean m_20329_(Entity vehicle) { return m_7998_(vehicle, false); }
    public boolean m_7998_(Entity vehicle, boolean force) {
        // The game also refuses a vehicle that already rides this entity and posts Forge's mount
        // event, and neither check happens here.
        if (vehicle == this.vehicle || vehicle == this) return false;
        if (!force && !vehicle.m_7310_(this)) return false;
        m_8127_();
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        return true;
    }
    public void m_8127_() {
        if (vehicle != null) {
            vehicle.passengers.remove(this);
            vehicle = null;
        }
    }
    public double m_6048_() { return dimensions.f_20378_ * 0.75; }
    protected void m_19956_(Entity passenger, MoveFunction move) {
        move.m_20372_(passenger, x, y + m_6048_(), z);
    }
    /** The game keeps each rider on its vehicle every tick. */
    public void m_7332_(Entity passenger) { m_19956_(passenger, Entity::m_6034_); }

    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        @SuppressWarnings("unchecked") T value = (T) capabilities.get(cap);
        return LazyOptional.of(value);
    }

    /** Host: what a save writes for this entity, and what a load reads back. */
    public CompoundTag saveWithoutId(CompoundTag tag) {
        // The game writes position as a Pos list plus motion, rotation, UUID and more, whereas
        // this stub writes only X, Y and Z doubles.
        tag.putDouble("X", x); tag.putDouble("Y", y); tag.putDouble("Z", z);
        m_7380_(tag);
        return tag;
    }
    public void load(CompoundTag tag) {
        m_6034_(tag.getDouble("X"), tag.getDouble("Y"), tag.getDouble("Z"));
        m_7378_(tag);
    }

    public enum RemovalReason { KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION }

    @FunctionalInterface
    public interface MoveFunction { void m_20372_(Entity entity, double x, double y, double z); }
}
