/*
 * Checks that the mod loads in full: mixins, registries, default attributes, network messages,
 * creative tab contents and the accessor on Billy. It then posts the common setup event and starts
 * a server, capturing console output to look for the expected log lines. The second test writes
 * its own config file, reloads the configs and checks that the setup log follows them. A finally
 * block restores the file and reloads the configs so later tests see the defaults again.
 */
package net.dornedor.moonsp;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.dornedor.moonsp.accessor.BillySpecialGuidanceAccessor;
import net.dornedor.moonsp.entity.ModEntities;
import net.dornedor.moonsp.network.ModNetworking;
import net.mcreator.nomoon.init.NoMoonModEntities;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.loading.ModLoader;
import net.minecraftforge.fml.loading.mixin.MixinBootstrap;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class LoadTest extends GameTest {
    /**
     * Sends both standard streams into one buffer while the runnable runs and returns what was
     * printed. The finally block puts the original streams back even when the runnable throws, so
     * a failing call cannot leave later output swallowed.
     */
    private static String logOf(Runnable run) {
        PrintStream err = System.err, out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setErr(new PrintStream(buf, true));
        System.setOut(new PrintStream(buf, true));
        try {
            run.run();
        } finally {
            System.setErr(err);
            System.setOut(out);
        }
        return buf.toString();
    }

    @Test
    void load() {
        // An empty list means no mixin reported an error; any entries make this fail with their
        // contents shown.
        assertEquals(java.util.List.of(), MixinBootstrap.errors());
        for (String item : new String[] {"camera", "billy", "error_code", "small_void", "voidmobile", "explosive_void", "chain_block"})
            assertTrue(ForgeRegistries.ITEMS.containsKey(new ResourceLocation("moonsp", item)), item);
        assertSame(MoonSP.CHAIN_BLOCK.get(), ForgeRegistries.BLOCKS.getValue(new ResourceLocation("moonsp", "chain_block")));
        // Exactly 24 sound events and 7 entity types must pass the moonsp filter, so a stray or
        // missing registration changes the count.
        assertEquals(24, ForgeRegistries.SOUND_EVENTS.getKeys().stream().filter(k -> k.m_135827_().equals("moonsp")).count());
        assertEquals(7, ForgeRegistries.ENTITY_TYPES.getKeys().stream().filter(k -> k.m_135827_().equals("moonsp")).count());
        // Five of the seven moonsp entity types must have default attribute suppliers; the type's
        // string labels any failure.
        for (var type : new net.minecraft.world.entity.EntityType<?>[] {ModEntities.SMALL_VOID.get(), ModEntities.VOIDMOBILE.get(), ModEntities.WD69420.get(), ModEntities.UNUSED_WINNING.get(), ModEntities.CHAINS.get()})
            assertTrue(DefaultAttributes.SUPPLIERS.containsKey(type), type.toString());
        // The channel must carry exactly four registered message types.
        assertEquals(4, ModNetworking.CHANNEL.messageTypes().size());
        // Only the tab keyed by f_256839_ may hold items, two of them, and every other tab must be
        // empty.
        CreativeModeTabs.TABS.forEach((key, tab) -> assertEquals(key == CreativeModeTabs.f_256839_ ? 2 : 0, tab.displayItems.size(), key.toString()));
        assertSame(MoonSP.BILLY.get(), CreativeModeTabs.TABS.get(CreativeModeTabs.f_256839_).displayItems.get(0).m_41720_());
        // A freshly created Billy must be an instance of the accessor interface, which shows the
        // mixin reached that entity class.
        assertInstanceOf(BillySpecialGuidanceAccessor.class, NoMoonModEntities.BILLY.get().m_20615_(level));

        // Posting straight to moonsp's event bus runs its setup listener. With the default config
        // the dirt line appears exactly once. Occurrences are counted as pieces minus one after a
        // split with limit -1, so "x D y D" gives 3 pieces and 2 matches, even when a match ends
        // the text.
        String setup = logOf(() -> ModLoader.MODS.get("moonsp").getModEventBus().post(new FMLCommonSetupEvent()));
        assertTrue(setup.contains("HELLO FROM COMMON SETUP"), setup);
        assertEquals(1, setup.split("DIRT BLOCK >> minecraft:dirt", -1).length - 1, setup);
        assertTrue(setup.contains("The magic number is... 42"), setup);
        String start = logOf(() -> new net.minecraft.server.MinecraftServer().start());
        assertTrue(start.contains("HELLO from server starting"), start);
    }

    /** The config file turns the dirt line off and lists items; an id that names no item is dropped. */
    @Test
    void configSettingsAndBadItemId() throws Exception {
        // The relative path resolves against the working directory, and the defaults are read
        // first so the finally block can put them back.
        Path file = Path.of("config", "moonsp-common.toml");
        String defaults = Files.readString(file);
        try {
            // Turns dirt logging off, sets the magic number to 7 and lists one real item id and
            // one that names nothing.
            Files.writeString(file, "logDirtBlock = false\nmagicNumber = 7\nitems = [\"moonsp:camera\", \"moonsp:no_such_item\"]\n");
            ModLoader.loadConfigs();
            String setup = logOf(() -> ModLoader.MODS.get("moonsp").getModEventBus().post(new FMLCommonSetupEvent()));
            assertFalse(setup.contains("DIRT BLOCK"), setup);
            assertTrue(setup.contains("7"), setup);
            // Exactly one ITEM line is expected: camera is logged and the unknown id produces
            // none.
            assertEquals(1, setup.split("ITEM >> ", -1).length - 1, setup);
            assertTrue(setup.contains("ITEM >> camera"), setup);
        } finally {
            // Writing back and reloading even after a failure keeps the other tests on the default
            // config.
            Files.writeString(file, defaults);
            ModLoader.loadConfigs();
        }
    }
}
