// Stand-in for Minecraft's integrated server: its levels, players and ticks, and the host's start and join.
package net.minecraft.server;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.loading.ModLoader;
import net.minecraftforge.server.ServerLifecycleHooks;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList();
    private final StructureTemplateManager structureManager = new StructureTemplateManager();
    private ServerAdvancementManager advancements;

    /** Creates the overworld and one level per data/<ns>/dimension/<name>.json, then posts the server start events. */
    public void start() {
        // Only the overworld and the data-declared dimensions exist here, whereas the game also
        // always creates the nether and the end.
        levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD));
        for (ResourceLocation id : listData("dimension")) {
            ResourceKey<Level> key = ResourceKey.m_135785_(Registries.f_256858_, id);
            levels.putIfAbsent(key, new ServerLevel(this, key));
        }
        advancements = new ServerAdvancementManager();
        ServerLifecycleHooks.handleServerAboutToStart(this);
        ServerLifecycleHooks.handleServerStarting(this);
    }

    /** A player joins at the overworld's spawn; the first one is also the client's own player. */
    public ServerPlayer joinPlayer(String name) {
        ServerLevel level = m_129783_();
        ServerPlayer player = new ServerPlayer(this, level, name);
        var spawn = level.m_220360_();
        player.m_7678_(spawn.m_123341_() + 0.5, spawn.m_123342_(), spawn.m_123343_() + 0.5, 0.0F, 0.0F);
        level.m_7967_(player);
        playerList.m_11314_().add(player);
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91074_.m_213877_() || !playerList.m_11314_().contains(mc.f_91074_)) {
            mc.f_91074_ = player;
            mc.f_91073_ = new ClientLevel(level.m_46472_());
        }
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    /** One server tick, then one client tick, as single-player runs them. */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        for (ServerLevel level : List.copyOf(levels.values())) level.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
        // The client tick runs right after, on the same thread, whereas in the game the integrated
        // server ticks on its own thread, apart from the client.
        Minecraft.m_91087_().tick();
    }

    public PlayerList m_6846_() { return playerList; }
    public PlayerList getPlayerList() { return m_6846_(); }
    public Iterable<ServerLevel> m_129785_() { return Collections.unmodifiableCollection(levels.values()); }
    public ServerLevel m_129880_(ResourceKey<Level> key) { return levels.get(key); }
    public ServerLevel m_129783_() { return levels.get(Level.OVERWORLD); }
    public ServerAdvancementManager m_129889_() { return advancements; }
    public StructureTemplateManager getStructureManager() { return structureManager; }

    /** The ids of data/<ns>/<folder>/<name>.json in every mod file (a directory or jar holding META-INF/mods.toml), as Forge reads them. */
    static List<ResourceLocation> listData(String folder) {
        TreeSet<String> names = new TreeSet<>();
        try {
            for (Path root : ModLoader.modRoots()) {
                if (!Files.isDirectory(root.resolve("data"))) continue;
                try (Stream<Path> files = Files.walk(root.resolve("data"))) {
                    files.forEach(f -> names.add(root.relativize(f).toString().replace('\\', '/')));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        List<ResourceLocation> ids = new ArrayList<>();
        for (String n : names) {
            String[] parts = n.split("/");
            if (parts.length == 4 && parts[2].equals(folder) && parts[3].endsWith(".json"))
                ids.add(new ResourceLocation(parts[1], parts[3].substring(0, parts[3].length() - 5)));
        }
        return ids;
    }
}
