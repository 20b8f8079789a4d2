// Stand-in for Minecraft's Component: only what moonsp calls.
package net.minecraft.network.chat;

public interface Component {
    String getString();

    /** literal */
    static MutableComponent m_237113_(String text) { return new MutableComponent(text); }

    static MutableComponent literal(String text) { return m_237113_(text); }
}
