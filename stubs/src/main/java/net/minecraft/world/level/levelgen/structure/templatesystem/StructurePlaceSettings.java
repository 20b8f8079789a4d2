// Stand-in for Minecraft's StructurePlaceSettings: default placement.
package net.minecraft.world.level.levelgen.structure.templatesystem;

public class StructurePlaceSettings {
}
