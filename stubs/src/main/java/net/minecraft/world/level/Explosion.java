// Stand-in for Minecraft's Explosion: what was asked for is kept on the level; nothing is broken.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;

public record Explosion(Entity source, double x, double y, double z, float radius, boolean fire, Level.ExplosionInteraction interaction) {
}
