// Stand-in for Minecraft's Advancement: one loaded from data/<ns>/advancements/<name>.json.
package net.minecraft.advancements;

import net.minecraft.resources.ResourceLocation;

public record Advancement(ResourceLocation id) {
}
