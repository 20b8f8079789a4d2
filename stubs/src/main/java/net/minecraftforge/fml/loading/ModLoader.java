// Stand-in host: Forge's mod loading, in Forge's order.
package net.minecraftforge.fml.loading;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.mixin.MixinBootstrap;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;
import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

public final class ModLoader {
    private static final String MOD = "Lnet/minecraftforge/fml/common/Mod;", SUBSCRIBER = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";
    /** The loaded mods by id, in load order; each context holds the mod bus and the registered configs. */
    public static final Map<String, FMLJavaModLoadingContext> MODS = new LinkedHashMap<>();
    private static boolean booted;
    private static RuntimeException failure;

    private ModLoader() {}

    /** Once per JVM; a later call rethrows what made the first one fail. */
    public static synchronized void boot() {
        if (failure != null) throw failure;
        if (booted) return;
        booted = true;
        try {
            load();
        } catch (Exception e) {
            throw failure = e instanceof RuntimeException r ? r : new IllegalStateException("Mod loading failed", e);
        }
    }

    private static void load() throws Exception {
        MixinBootstrap.start();
        Minecraft.m_91087_();
        ClassLoader cl = ModLoader.class.getClassLoader();
        for (Path root : modRoots()) loadRoot(root, cl);

        // Only these five registries get a RegisterEvent, built afresh for each mod bus; Forge
        // posts one for every registry.
        fire(() -> new RegisterEvent(Registries.BLOCK, ForgeRegistries.BLOCKS));
        fire(() -> new RegisterEvent(Registries.ITEM, ForgeRegistries.ITEMS));
        fire(() -> new RegisterEvent(Registries.SOUND_EVENT, ForgeRegistries.SOUND_EVENTS));
        fire(() -> new RegisterEvent(Registries.ENTITY_TYPE, ForgeRegistries.ENTITY_TYPES));
        fire(() -> new RegisterEvent(Registries.f_279569_, null));
        loadConfigs();
        fire(() -> new EntityAttributeCreationEvent(DefaultAttributes.SUPPLIERS));
        fire(FMLCommonSetupEvent::new);
        CreativeModeTabs.TABS.forEach((key, tab) -> fire(() -> new BuildCreativeModeTabContentsEvent(key, tab)));
        Map<ModelLayerLocation, Supplier<LayerDefinition>> layers = new LinkedHashMap<>();
        fire(() -> new EntityRenderersEvent.RegisterLayerDefinitions(layers));
        // Client setup fires in the same pass as common setup; Forge fires FMLClientSetupEvent
        // only on a physical client.
        fire(FMLClientSetupEvent::new);
        Map<ModelLayerLocation, LayerDefinition> baked = new LinkedHashMap<>();
        layers.forEach((loc, def) -> baked.put(loc, def.get()));
        Minecraft.m_91087_().m_91290_().reload(baked);
    }

    /** Host API: (re)reads every registered config file and posts ModConfigEvent.Loading on its mod's bus. */
    public static void loadConfigs() {
        for (FMLJavaModLoadingContext ctx : MODS.values()) {
            for (ModConfig config : ctx.getConfigs()) {
                config.load();
                ctx.getModEventBus().post(new ModConfigEvent.Loading(config));
            }
        }
    }

    private static void fire(Supplier<? extends Event> event) {
        for (FMLJavaModLoadingContext ctx : MODS.values()) ctx.getModEventBus().post(event.get());
    }

    /** Constructs the mods a mods.toml declares and registers the subscribers of its class-path root. */
    private static void loadRoot(Path root, ClassLoader cl) throws Exception {
        List<String> ids = new ArrayList<>();
        Path toml = root.resolve("META-INF/mods.toml");
        try (InputStream in = Files.newInputStream(toml)) {
            for (Config mod : new TomlParser().parse(in).<List<Config>>get("mods")) ids.add(mod.get("modId"));
        }
        Map<String, String> modClasses = new HashMap<>();
        List<String[]> subscribers = new ArrayList<>(); // class, modid, bus
        try (Stream<Path> files = Files.walk(root)) {
            for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) scan(Files.readAllBytes(p), modClasses, subscribers);
        }
        for (String id : ids) {
            String cls = modClasses.get(id);
            if (cls == null) throw new IllegalStateException("No @Mod(\"" + id + "\") class beside " + toml);
            FMLJavaModLoadingContext ctx = new FMLJavaModLoadingContext(id);
            MODS.put(id, ctx);
            ModLoadingContext.setActive(ctx);
            try {
                Class.forName(cls, true, cl).getDeclaredConstructor().newInstance();
            } finally {
                ModLoadingContext.setActive(null);
            }
            for (String[] s : subscribers) {
                // A subscriber's Dist list is never read, so it is registered on any side; Forge
                // skips subscribers whose value excludes the running side.
                if (!s[1].equals(id) && !(s[1].isEmpty() && id.equals(ids.get(0)))) continue;
                (s[2].equals("MOD") ? ctx.getModEventBus() : MinecraftForge.EVENT_BUS).register(Class.forName(s[0], false, cl));
            }
        }
    }

    /** Host API: the root of every mod file (a directory or jar holding META-INF/mods.toml), as Forge finds them. */
    public static List<Path> modRoots() throws IOException {
        List<Path> roots = new ArrayList<>();
        for (URL toml : Collections.list(ModLoader.class.getClassLoader().getResources("META-INF/mods.toml"))) {
            try {
                roots.add(path(toml.toURI()).getParent().getParent());
            } catch (URISyntaxException e) {
                throw new IllegalStateException(e);
            }
        }
        return roots;
    }

    private static Path path(URI uri) throws IOException {
        if (!uri.getScheme().equals("jar")) return Path.of(uri);
        FileSystem fs;
        try {
            fs = FileSystems.newFileSystem(uri, Map.of());
        } catch (FileSystemAlreadyExistsException e) {
            fs = FileSystems.getFileSystem(uri);
        }
        return fs.provider().getPath(uri);
    }

    /** Reads @Mod and @Mod.EventBusSubscriber from the class file, without loading the class. */
    private static void scan(byte[] bytes, Map<String, String> modClasses, List<String[]> subscribers) {
        new ClassReader(bytes).accept(new ClassVisitor(Opcodes.ASM9) {
            private String name;

            @Override
            public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
                this.name = name.replace('/', '.');
            }

            @Override
            public AnnotationVisitor visitAnnotation(String desc, boolean visible) {
                boolean mod = desc.equals(MOD);
                if (!mod && !desc.equals(SUBSCRIBER)) return null;
                String[] s = {name, "", "FORGE"};
                if (!mod) subscribers.add(s);
                return new AnnotationVisitor(Opcodes.ASM9) {
                    @Override
                    public void visit(String key, Object value) {
                        if (mod) modClasses.put((String) value, name);
                        else if (key.equals("modid")) s[1] = (String) value;
                    }

                    @Override
                    public void visitEnum(String key, String desc, String value) {
                        if (key.equals("bus")) s[2] = value;
                    }
                };
            }
        }, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
    }
}
