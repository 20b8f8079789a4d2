// Stand-in for Minecraft's ServerAdvancementManager: the advancements the class path's data declares.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;

public class ServerAdvancementManager {
    private final Map<ResourceLocation, Advancement> advancements = new HashMap<>();

    ServerAdvancementManager() {
        // Only the ids are taken, and the JSON is never parsed, unlike in the game, which reads
        // criteria, rewards and parents.
        for (ResourceLocation id : MinecraftServer.listData("advancements")) advancements.put(id, new Advancement(id));
    }

    @Nullable public Advancement m_136041_(ResourceLocation id) { return advancements.get(id); }
}
