// Stand-in for Forge's PacketDistributor: only the targets moonsp uses.
package net.minecraftforge.network;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.server.ServerLifecycleHooks;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(List::of);
    /** Players of the current server in the point's dimension within r of it. */
    public static final PacketDistributor<TargetPoint> NEAR = new PacketDistributor<>(p -> ServerLifecycleHooks.getCurrentServer().m_6846_().m_11314_().stream()
            .filter(pl -> pl.m_9236_().m_46472_() == p.dim()
                    && pl.m_20182_().distanceToSqr(new Vec3(p.x(), p.y(), p.z())) < p.r() * p.r())
            .toList());

    private final Function<T, List<ServerPlayer>> targets;

    private PacketDistributor(Function<T, List<ServerPlayer>> targets) { this.targets = targets; }

    public PacketTarget with(Supplier<T> arg) { return new PacketTarget(() -> targets.apply(arg.get())); }

    /** The players are looked up when the packet is sent. */
    public record PacketTarget(Supplier<List<ServerPlayer>> players) {}

    /**
     * Forge's TargetPoint can also name a player to skip; this one cannot.
     */
    public record TargetPoint(double x, double y, double z, double r, ResourceKey<Level> dim) {}
}
