// Stand-in for Minecraft's EntityDataSerializers: only what moonsp calls.
package net.minecraft.network.syncher;

public final class EntityDataSerializers {
    public static final EntityDataSerializer<Integer> f_135028_ = new EntityDataSerializer<>() {};
    public static final EntityDataSerializer<Integer> INT = f_135028_;

    private EntityDataSerializers() {}
}
