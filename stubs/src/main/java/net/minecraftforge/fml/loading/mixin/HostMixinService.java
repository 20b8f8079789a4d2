// Stand-in host: the Mixin service that Forge's mod launcher would provide (class bytes from the class path).
package net.minecraftforge.fml.loading.mixin;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.logging.ILogger;
import org.spongepowered.asm.logging.Level;
import org.spongepowered.asm.logging.LoggerAdapterAbstract;
import org.spongepowered.asm.mixin.MixinEnvironment.CompatibilityLevel;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.*;

public class HostMixinService extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {
    static volatile IMixinTransformer transformer;
    private final IContainerHandle primary = new ContainerHandleVirtual("moonsp-host");

    static ClassLoader loader() {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        return cl != null ? cl : ClassLoader.getSystemClassLoader();
    }

    @Override public String getName() { return "MoonspHost"; }
    @Override public boolean isValid() { return true; }
    @Override public IClassProvider getClassProvider() { return this; }
    @Override public IClassBytecodeProvider getBytecodeProvider() { return this; }
    @Override public ITransformerProvider getTransformerProvider() { return null; }
    @Override public IClassTracker getClassTracker() { return null; }
    @Override public IMixinAuditTrail getAuditTrail() { return null; }
    @Override public Collection<String> getPlatformAgents() { return List.of(); }
    @Override public IContainerHandle getPrimaryContainer() { return primary; }
    @Override public InputStream getResourceAsStream(String name) { return loader().getResourceAsStream(name); }
    @Override public CompatibilityLevel getMaxCompatibilityLevel() { return CompatibilityLevel.JAVA_17; }
    @Override protected ILogger createLogger(String name) { return new Log(name); }

    // Mixin offers its transformer factory here once it is initialised.
    @Override public void offer(IMixinInternal internal) {
        super.offer(internal);
        if (internal instanceof IMixinTransformerFactory f) transformer = f.createTransformer();
    }

    @Override public URL[] getClassPath() { return new URL[0]; }
    @Override public Class<?> findClass(String name) throws ClassNotFoundException { return Class.forName(name, true, loader()); }
    @Override public Class<?> findClass(String name, boolean init) throws ClassNotFoundException { return Class.forName(name, init, loader()); }
    @Override public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException { return findClass(name, init); }

    @Override public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException { return getClassNode(name, true, 0); }
    @Override public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException { return getClassNode(name, runTransformers, 0); }
    /**
     * runTransformers is ignored: the node always comes from the raw class-path bytes, whereas
     * Mixin's launcher services apply other transformers when it is true.
     */
    @Override public ClassNode getClassNode(String name, boolean runTransformers, int flags) throws ClassNotFoundException, IOException {
        String path = name.replace('.', '/') + ".class";
        try (InputStream in = loader().getResourceAsStream(path)) {
            if (in == null) throw new ClassNotFoundException(name);
            ClassNode node = new ClassNode();
            new ClassReader(in.readAllBytes()).accept(node, flags);
            return node;
        }
    }

    /** Mixin's global properties, kept in a map. */
    public static class Properties implements IGlobalPropertyService {
        record Key(String name) implements IPropertyKey {}
        private final Map<IPropertyKey, Object> values = new ConcurrentHashMap<>();
        @Override public IPropertyKey resolveKey(String name) { return new Key(name); }
        @SuppressWarnings("unchecked") @Override public <T> T getProperty(IPropertyKey key) { return (T) values.get(key); }
        @Override public void setProperty(IPropertyKey key, Object value) { values.put(key, value); }
        @SuppressWarnings("unchecked") @Override public <T> T getProperty(IPropertyKey key, T def) { return (T) values.getOrDefault(key, def); }
        @Override public String getPropertyString(IPropertyKey key, String def) { Object v = values.get(key); return v != null ? v.toString() : def; }
    }

    /** Mixin's log through slf4j, so warnings and errors reach the console. */
    static class Log extends LoggerAdapterAbstract {
        private final org.slf4j.Logger log;
        Log(String name) { super(name); log = LoggerFactory.getLogger(name); }
        @Override public String getType() { return "slf4j"; }
        @Override public void catching(Level level, Throwable t) { log(level, "Catching " + t, t); }
        @Override public <T extends Throwable> T throwing(T t) { log(Level.WARN, "Throwing " + t, t); return t; }
        @Override public void log(Level level, String msg, Throwable t) { log(level, msg, new Object[] {t}); }
        @Override public void log(Level level, String msg, Object... args) {
            switch (level) {
                case FATAL, ERROR -> log.error(msg, args);
                case WARN -> log.warn(msg, args);
                case INFO -> log.info(msg, args);
                case DEBUG -> log.debug(msg, args);
                default -> log.trace(msg, args);
            }
        }
    }
}
