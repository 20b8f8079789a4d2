// Stand-in for Forge's ModConfig: only what moonsp uses, plus load() for the loader.
package net.minecraftforge.fml.config;

import java.nio.file.Path;
import java.util.Locale;
import net.minecraftforge.common.ForgeConfigSpec;

public class ModConfig {
    public enum Type { COMMON, CLIENT, SERVER }

    private final Type type;
    private final ForgeConfigSpec spec;
    private final String modId;

    public ModConfig(Type type, ForgeConfigSpec spec, String modId) {
        this.type = type;
        this.spec = spec;
        this.modId = modId;
    }

    public ForgeConfigSpec getSpec() { return spec; }

    /**
     * Forge uses this name too, but keeps SERVER configs per world; load here always uses config/.
     */
    public String getFileName() { return modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml"; }

    /** Host: reads config/<file name> (relative to the working directory) into the spec, or writes the defaults there. */
    public void load() { spec.load(Path.of("config", getFileName())); }
}
