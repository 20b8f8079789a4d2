// Stand-in for Minecraft's CreativeModeTabs: the vanilla tabs by key.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class CreativeModeTabs {
    /**
     * The game has further tabs, such as colored blocks and search, and fills each from its own
     * display generator; these tabs start empty.
     */
    public static final Map<ResourceKey<CreativeModeTab>, CreativeModeTab> TABS = new LinkedHashMap<>();
    public static final ResourceKey<CreativeModeTab> BUILDING_BLOCKS = tab("building_blocks");
    public static final ResourceKey<CreativeModeTab> NATURAL_BLOCKS = tab("natural_blocks");
    public static final ResourceKey<CreativeModeTab> FUNCTIONAL_BLOCKS = tab("functional_blocks");
    public static final ResourceKey<CreativeModeTab> REDSTONE_BLOCKS = tab("redstone_blocks");
    public static final ResourceKey<CreativeModeTab> TOOLS_AND_UTILITIES = tab("tools_and_utilities");
    public static final ResourceKey<CreativeModeTab> COMBAT = tab("combat");
    public static final ResourceKey<CreativeModeTab> f_256839_ = tab("food_and_drinks");
    public static final ResourceKey<CreativeModeTab> INGREDIENTS = tab("ingredients");
    public static final ResourceKey<CreativeModeTab> SPAWN_EGGS = tab("spawn_eggs");

    private static ResourceKey<CreativeModeTab> tab(String name) {
        ResourceKey<CreativeModeTab> key = ResourceKey.m_135785_(Registries.f_279569_, new ResourceLocation(name));
        TABS.put(key, new CreativeModeTab());
        return key;
    }
}
