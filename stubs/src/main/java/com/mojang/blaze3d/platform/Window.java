// Stand-in for Minecraft's Window: only the GUI size moonsp reads.
package com.mojang.blaze3d.platform;

public class Window {
    /**
     * Fixed here, unlike Minecraft, where they follow the window.
     */
    public int guiWidth = 427, guiHeight = 240;

    public int m_85445_() { return guiWidth; }
    public int m_85446_() { return guiHeight; }
}
