/*
 * Stores two world-wide integer counters, a special-guidance value and a progression stage, and
 * persists them in the level's saved data under NAME; get returns the stored instance or a fresh
 * zeroed one.
 */
package net.dornedor.moonsp.data;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public class MoonWorldData extends SavedData {
    public static final String NAME = "moonsp_world_data";

    public int specialGuidance = 0;
    public int progressionStage = 0;

    /**
     * Each field is read from its own key, and the stage's key "progression" differs from its
     * field name, so save and load must keep matching keys.
     */
    public static MoonWorldData load(CompoundTag tag) {
        MoonWorldData data = new MoonWorldData();
        data.specialGuidance = tag.m_128451_("SpecialGuidance");
        data.progressionStage = tag.m_128451_("progression");
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128405_("SpecialGuidance", specialGuidance);
        tag.m_128405_("progression", progressionStage);
        return tag;
    }

    public static MoonWorldData get(ServerLevel level) {
        return level.m_8895_().m_164861_(MoonWorldData::load, MoonWorldData::new, NAME);
    }
}
