// Stand-in for Minecraft's StructureTemplate: an empty template that records where it is placed.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;

public class StructureTemplate {
    public record Placement(ServerLevelAccessor level, BlockPos pos) {}

    public final ResourceLocation id;
    public final List<Placement> placements = new ArrayList<>();

    public StructureTemplate(ResourceLocation id) { this.id = id; }

    /**
     * Places no blocks and returns true, where the game returns false for an empty template.
     */
    public boolean m_230328_(ServerLevelAccessor level, BlockPos pos, BlockPos pivot, StructurePlaceSettings settings, RandomSource random, int flags) {
        placements.add(new Placement(level, pos));
        return true;
    }
}
