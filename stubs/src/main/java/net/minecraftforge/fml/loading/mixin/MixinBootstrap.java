// Stand-in host: starts the real Mixin library in this JVM, as Forge's mod launcher does.
package net.minecraftforge.fml.loading.mixin;

import java.io.InputStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.jar.Manifest;
import net.bytebuddy.agent.ByteBuddyAgent;
import net.minecraftforge.fml.loading.ModLoader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.Config;

/**
 * {@link #start()} once per JVM, before any mixin target loads. Every error raised while weaving
 * is kept in {@link #errors()}; a class whose weaving failed is never defined: its loading throws
 * {@code NoClassDefFoundError: <class> (wrong name: MIXIN_WEAVING_FAILED_see_MixinBootstrap_errors)}.
 */
public final class MixinBootstrap {
    private static final Logger LOG = LoggerFactory.getLogger("MixinBootstrap");
    private static final String POISON_NAME = "MIXIN_WEAVING_FAILED_see_MixinBootstrap_errors";
    private static final List<Throwable> ERRORS = new ArrayList<>();
    private static final Set<String> FAILED = ConcurrentHashMap.newKeySet();
    private static final byte[] POISON = poisonClass();
    private static boolean started;
    private static Throwable failure;

    private MixinBootstrap() {}

    /** Starts Mixin once; a failed start is recorded in {@link #errors()} and rethrown by every later call. */
    public static synchronized void start() {
        if (failure != null) throw new IllegalStateException("Mixin failed to start", failure);
        if (started) return;
        try {
            boot();
            started = true;
        } catch (Throwable t) {
            failure = t;
            record("starting", t);
            throw new IllegalStateException("Mixin failed to start", t);
        }
    }

    private static void boot() throws Exception {
        Instrumentation inst = ByteBuddyAgent.install();
        org.spongepowered.asm.launch.MixinBootstrap.init();
        // As Forge does, the configs are those named by MixinConfigs in the manifest beside each mods.toml.
        for (Path root : ModLoader.modRoots()) {
            Path file = root.resolve("META-INF/MANIFEST.MF");
            if (!Files.exists(file)) continue;
            Manifest manifest;
            try (InputStream in = Files.newInputStream(file)) {
                manifest = new Manifest(in);
            }
            String names = manifest.getMainAttributes().getValue("MixinConfigs");
            if (names != null) for (String name : names.split(",")) Mixins.addConfiguration(name.trim());
        }
        Set<Config> configs = Set.copyOf(Mixins.getConfigs()); // emptied once Mixin selects them
        Method goTo = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        goTo.setAccessible(true);
        goTo.invoke(null, MixinEnvironment.Phase.INIT);
        goTo.invoke(null, MixinEnvironment.Phase.DEFAULT);
        MixinEnvironment env = MixinEnvironment.getCurrentEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        if (HostMixinService.transformer == null) throw new IllegalStateException("Mixin offered no transformer");
        // Select and prepare the configs now (the first transform would), so a broken config fails here.
        byte[] self = MixinBootstrap.class.getResourceAsStream("MixinBootstrap.class").readAllBytes();
        HostMixinService.transformer.transformClassBytes(MixinBootstrap.class.getName(), MixinBootstrap.class.getName(), self);
        inst.addTransformer(new Weaver());
        // A target loaded before the transformer stays unwoven for good: refuse to go on.
        Set<String> targets = new HashSet<>();
        for (Config c : configs) for (String t : c.getConfig().getTargets()) targets.add(t.replace('/', '.'));
        for (Class<?> c : inst.getAllLoadedClasses())
            if (targets.contains(c.getName())) throw new IllegalStateException("mixin target " + c.getName() + " was loaded before Mixin started");
        LOG.info("Mixin started: side {}, phase {}", env.getSide(), env.getPhase());
    }

    /** Every exception or error raised by Mixin while preparing or weaving, in order. */
    public static synchronized List<Throwable> errors() { return List.copyOf(ERRORS); }

    private static synchronized void record(String what, Throwable t) {
        ERRORS.add(t);
        LOG.error("Mixin error while {}", what, t);
    }

    // A valid class file named otherwise: defineClass rejects it with NoClassDefFoundError.
    private static byte[] poisonClass() {
        ClassWriter cw = new ClassWriter(0);
        cw.visit(Opcodes.V17, Opcodes.ACC_PUBLIC, POISON_NAME, null, "java/lang/Object", null);
        cw.visitEnd();
        return cw.toByteArray();
    }

    private static final class Weaver implements ClassFileTransformer {
        @Override
        public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain pd, byte[] bytes) {
            if (name == null || loader == null || redefined != null) return null;
            if (FAILED.contains(name)) return POISON;
            String dotted = name.replace('/', '.');
            try {
                byte[] out = HostMixinService.transformer.transformClassBytes(dotted, dotted, bytes);
                return out == bytes ? null : out;
            } catch (Throwable t) {
                FAILED.add(name);
                record("weaving " + dotted, t);
                return POISON;
            }
        }
    }
}
