// Stand-in for Minecraft's Minecraft: only what moonsp calls, plus the client tick the host drives.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.Font;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public Player f_91074_;
    public ClientLevel f_91073_;
    public final Font f_91062_ = new Font();
    public float partialTick;
    private final SoundManager soundManager = new SoundManager();
    private final Window window = new Window();
    private final EntityRenderDispatcher renderDispatcher = new EntityRenderDispatcher();

    public static Minecraft m_91087_() { return INSTANCE; }
    public SoundManager m_91106_() { return soundManager; }
    public Window m_91268_() { return window; }
    public float m_91296_() { return partialTick; }
    public EntityRenderDispatcher m_91290_() { return renderDispatcher; }

    /**
     * The game's tick also advances the GUI, the level, the renderer and more; this stub only
     * posts the two events and ticks the sound manager.
     */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        soundManager.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }
}
