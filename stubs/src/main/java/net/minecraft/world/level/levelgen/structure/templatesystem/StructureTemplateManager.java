// Stand-in for Minecraft's StructureTemplateManager: structure files are scenes and are not shipped, so every template is empty, as the game gives for a missing one.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class StructureTemplateManager {
    private final Map<ResourceLocation, StructureTemplate> templates = new HashMap<>();

    public StructureTemplate m_230359_(ResourceLocation id) { return templates.computeIfAbsent(id, StructureTemplate::new); }
}
