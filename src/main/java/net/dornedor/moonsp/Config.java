package net.dornedor.moonsp;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The mod's common config (config/moonsp-common.toml). The spec is registered in the MoonSP
 * constructor; the public fields are only filled once the config has loaded.
 */
@Mod.EventBusSubscriber(modid = MoonSP.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class Config {
    /**
     * Entries join the spec in declaration order, so SPEC must be built after the last define. An
     * entry defined after it would not be in the spec.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    private static final ForgeConfigSpec.ConfigValue<Boolean> LOG_DIRT_BLOCK = BUILDER
            .comment("Whether to log the dirt block on common setup")
            .define("logDirtBlock", true);

    /**
     * A negative magicNumber falls outside the allowed range of 0 to Integer.MAX_VALUE.
     */
    private static final ForgeConfigSpec.ConfigValue<Integer> MAGIC_NUMBER = BUILDER
            .comment("A magic number")
            .defineInRange("magicNumber", 42, 0, Integer.MAX_VALUE);

    private static final ForgeConfigSpec.ConfigValue<String> MAGIC_NUMBER_INTRODUCTION = BUILDER
            .comment("What you want the introduction message to be for the magic number")
            .define("magicNumberIntroduction", "The magic number is... ");

    /**
     * An id that is not a registered item is dropped when the config loads, so a typo never
     * reaches the items set.
     */
    private static final ForgeConfigSpec.ConfigValue<List<? extends String>> ITEM_STRINGS = BUILDER
            .comment("A list of items to log on common setup.")
            .defineList("items", List.of(), Config::validateItemName);

    public static final ForgeConfigSpec SPEC = BUILDER.build();

    /**
     * These copies are set only in onLoad. Before the first load they hold false, 0 and null.
     */
    public static boolean logDirtBlock;
    public static int magicNumber;
    public static String magicNumberIntroduction;
    /**
     * Duplicate ids in the list collapse to a single item here.
     */
    public static Set<Item> items;

    /**
     * A non-String entry fails before any id is parsed.
     */
    private static boolean validateItemName(final Object obj) {
        return obj instanceof final String itemName && ForgeRegistries.ITEMS.containsKey(new ResourceLocation(itemName));
    }

    /**
     * Runs for every config event of this mod bus, so the spec is checked before copying.
     */
    @SubscribeEvent
    static void onLoad(final ModConfigEvent event) {
        if (event.getConfig().getSpec() != SPEC) return;

        logDirtBlock = LOG_DIRT_BLOCK.get();
        magicNumber = MAGIC_NUMBER.get();
        magicNumberIntroduction = MAGIC_NUMBER_INTRODUCTION.get();

        // Ids already passed the validator, so each one resolves to a registered item.
        items = ITEM_STRINGS.get().stream()
                .map(itemName -> ForgeRegistries.ITEMS.getValue(new ResourceLocation(itemName)))
                .collect(Collectors.toSet());
    }
}
