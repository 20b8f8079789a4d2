/*
 * Base class for the mod's JUnit tests. Before each test it boots the mod loader, empties the
 * shared server work queue, and starts a new server; tests then drive its overworld and a joined
 * player tick by tick. Helpers write saved world data, give access to the world variables, and
 * join chat lines into one string.
 */
package net.dornedor.moonsp;

import java.util.List;
import java.util.stream.Collectors;

import net.dornedor.moonsp.data.MoonWorldData;
import net.mcreator.nomoon.network.NoMoonModVariables;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.fml.loading.ModLoader;

import org.junit.jupiter.api.BeforeEach;

/**
 * Boots the loader once per JVM, then gives each test a fresh server, overworld and player.
 */
abstract class GameTest {
    /**
     * A 2000-block cube around the origin, used as the search box in entity queries.
     */
    protected static final AABB ALL = new AABB(-1000, -1000, -1000, 1000, 1000, 1000);
    protected static final ResourceKey<Level> PRISON = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("moonsp:prison"));

    protected MinecraftServer server;
    protected ServerLevel level;
    protected ServerPlayer player;

    @BeforeEach
    void startGame() {
        ModLoader.boot();
        // The queue is reached statically and outlives each test, so it is emptied before the new
        // server starts.
        MoonSP.ServerWorkHandler.WORK_QUEUE.clear();
        server = new MinecraftServer();
        server.start();
        level = server.m_129783_();
        player = server.joinPlayer("Tester");
    }

    protected void tick(int ticks) {
        for (int i = 0; i < ticks; i++) server.tick();
    }

    /** Sets guidance and stage the way a saved world holds them. */
    protected static void savedWorld(ServerLevel level, int guidance, int stage) {
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("SpecialGuidance", guidance);
        tag.m_128405_("progression", stage);
        // The values are stored under MoonWorldData.NAME, as a saved world holds them; for
        // example, savedWorld(level, 0, 1) gives guidance 0 and stage 1.
        level.m_8895_().putSaved(MoonWorldData.NAME, tag);
    }

    protected NoMoonModVariables.WorldVariables vars() {
        return NoMoonModVariables.WorldVariables.get(level);
    }

    protected static String text(List<Component> lines) {
        // The lines are joined with newlines, so a contains check can match text from any one
        // line.
        return lines.stream().map(Component::getString).collect(Collectors.joining("\n"));
    }
}
