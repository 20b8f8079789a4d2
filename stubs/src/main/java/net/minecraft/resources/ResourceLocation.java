// Stand-in for Minecraft's ResourceLocation: only what moonsp calls.
package net.minecraft.resources;

public class ResourceLocation {
    private final String namespace, path;

    public ResourceLocation(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    /** "ns:path"; without a namespace it is "minecraft". */
    public ResourceLocation(String id) {
        // Checks no characters; the game throws ResourceLocationException for an invalid namespace
        // or path.
        this(id.indexOf(':') < 1 ? "minecraft" : id.substring(0, id.indexOf(':')), id.substring(id.indexOf(':') + 1));
    }

    public String m_135827_() { return namespace; }

    public String m_135815_() { return path; }

    @Override public boolean equals(Object o) {
        return o instanceof ResourceLocation r && namespace.equals(r.namespace) && path.equals(r.path);
    }

    @Override public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }

    @Override public String toString() { return namespace + ":" + path; }
}
