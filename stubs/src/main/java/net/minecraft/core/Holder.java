// Stand-in for Minecraft's Holder: only what moonsp calls.
package net.minecraft.core;

public interface Holder<T> {
    T value();

    static <T> Holder<T> m_205709_(T value) { return new Direct<>(value); }

    record Direct<T>(T value) implements Holder<T> {}
}
