// Stand-in for Minecraft's EntityDataAccessor: an id in an entity class's synched data.
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int id) {}
