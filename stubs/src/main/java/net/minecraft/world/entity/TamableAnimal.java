// Stand-in for Minecraft's TamableAnimal: only what moonsp calls; owner, tame and sitting are plain fields.
package net.minecraft.world.entity;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends Animal {
    private UUID ownerUUID;
    private boolean tame, orderedToSit;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) { super(type, level); }

    public void m_21828_(Player player) {
        tame = true;
        ownerUUID = player.m_20148_();
    }
    public boolean m_21824_() { return tame; }
    @Nullable public UUID m_21805_() { return ownerUUID; }
    /** The owner while it is a player in this entity's level, as the game looks it up. */
    @Nullable public LivingEntity m_269323_() {
        if (ownerUUID == null) return null;
        for (Player p : m_9236_().m_6907_()) if (p.m_20148_().equals(ownerUUID)) return p;
        return null;
    }
    public void m_21839_(boolean sit) { orderedToSit = sit; }

    @Override public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // The owner is stored as a string here, while Minecraft writes it as a UUID int array.
        if (ownerUUID != null) tag.putString("Owner", ownerUUID.toString());
        tag.m_128379_("Sitting", orderedToSit);
    }
    @Override public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("Owner")) { ownerUUID = UUID.fromString(tag.getString("Owner")); tame = true; }
        orderedToSit = tag.m_128471_("Sitting");
    }
}
