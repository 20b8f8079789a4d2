// Stand-in for Minecraft's DamageSource: only what moonsp calls.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final Holder<DamageType> type;
    @Nullable private final Entity causing;

    public DamageSource(Holder<DamageType> type) { this(type, null); }

    public DamageSource(Holder<DamageType> type, @Nullable Entity causing) {
        this.type = type;
        this.causing = causing;
    }

    /** getEntity: the entity that caused the damage. */
    @Nullable public Entity m_7639_() { return causing; }

    public DamageType type() { return type.value(); }

    @Override public String toString() { return "DamageSource (" + type().msgId() + ")"; }
}
