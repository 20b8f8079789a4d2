// Stand-in for Minecraft's ServerPlayer: what the server sends to this player's client is kept here, in order.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.RelativeMovement;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ServerPlayer extends Player {
    public final List<Component> chat = new ArrayList<>();
    public final List<Component> actionBar = new ArrayList<>();
    public final List<SoundEvent> sounds = new ArrayList<>();
    public final List<Object> packets = new ArrayList<>();
    public final MinecraftServer f_8924_;
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl(this);
    public final ServerGamePacketListenerImpl connection = f_8906_;
    private final String name;
    private final PlayerAdvancements advancements = new PlayerAdvancements();
    private GameType gameMode = GameType.SURVIVAL;
    private ResourceKey<Level> respawnDimension = Level.OVERWORLD;
    private BlockPos respawnPosition;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level);
        this.f_8924_ = server;
        this.name = name;
    }

    @Override public Component m_7755_() { return Component.m_237113_(name); }
    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }
    public PlayerAdvancements m_8960_() { return advancements; }

    /**
     * Messages are kept in lists rather than sent to the client as a packet.
     */
    @Override public void m_5661_(Component message, boolean actionBar) { (actionBar ? this.actionBar : chat).add(message); }
    @Override public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) { sounds.add(sound); }

    /**
     * The game also posts Forge's game-mode change event, which can cancel the change, but this
     * stub posts nothing.
     */
    public boolean m_143403_(GameType mode) {
        if (mode == gameMode) return false;
        gameMode = mode;
        return true;
    }
    public GameType gameMode() { return gameMode; }

    /**
     * Here angle, forced and sendMessage are ignored, while the game keeps the angle and forced
     * flag and can tell the player the spawn was set.
     */
    public void m_9158_(ResourceKey<Level> dimension, BlockPos pos, float angle, boolean forced, boolean sendMessage) {
        respawnDimension = dimension;
        respawnPosition = pos;
    }
    public ResourceKey<Level> getRespawnDimension() { return respawnDimension; }
    public BlockPos getRespawnPosition() { return respawnPosition; }

    public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        m_264318_(level, x, y, z, EnumSet.noneOf(RelativeMovement.class), yRot, xRot);
    }

    /** A player changing level posts PlayerChangedDimensionEvent, as Forge does. */
    @Override
    public boolean m_264318_(ServerLevel dest, double x, double y, double z, java.util.Set<RelativeMovement> relative, float yRot, float xRot) {
        ResourceKey<Level> from = m_9236_().m_46472_();
        super.m_264318_(dest, x, y, z, relative, yRot, xRot);
        if (from != dest.m_46472_()) MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this, from, dest.m_46472_()));
        return true;
    }
}
