// Stand-in for Forge's ModLoadingContext: the mod being constructed, its mod bus and its configs.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static ModLoadingContext active;
    private final String modId;
    private final IEventBus modEventBus = new EventBus();
    private final List<ModConfig> configs = new ArrayList<>();

    protected ModLoadingContext(String modId) { this.modId = modId; }

    /**
     * Null outside a mod's construction; Forge's get keeps a context per thread.
     */
    public static ModLoadingContext get() { return active; }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) { configs.add(new ModConfig(type, spec, modId)); }

    // Host API below.
    public static void setActive(ModLoadingContext context) { active = context; }

    public String getModId() { return modId; }

    protected IEventBus modBus() { return modEventBus; }

    public List<ModConfig> getConfigs() { return configs; }
}
