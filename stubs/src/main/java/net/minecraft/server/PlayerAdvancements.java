// Stand-in for Minecraft's PlayerAdvancements: one player's progress per advancement.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;

public class PlayerAdvancements {
    private final Map<Advancement, AdvancementProgress> progress = new HashMap<>();

    public AdvancementProgress m_135996_(Advancement advancement) { return progress.computeIfAbsent(advancement, a -> new AdvancementProgress()); }
    /** Host: awards the advancement, as completing its criteria would. */
    public void award(Advancement advancement) { m_135996_(advancement).grant(); }
}
