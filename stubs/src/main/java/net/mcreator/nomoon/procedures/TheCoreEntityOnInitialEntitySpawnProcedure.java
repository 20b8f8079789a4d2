// Stand-in for no_moon's TheCoreEntityOnInitialEntitySpawnProcedure: only the execute(...) that moonsp's mixin targets.
package net.mcreator.nomoon.procedures;

import net.mcreator.nomoon.NoMoonMod;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class TheCoreEntityOnInitialEntitySpawnProcedure {
    public static void execute(LevelAccessor world, Entity entity) {
        NoMoonMod.ran("TheCoreEntityOnInitialEntitySpawnProcedure");
    }
}
