// Stand-in for no_moon's TheVoidEntityDiesProcedure: only the execute(...) that moonsp's mixin targets.
package net.mcreator.nomoon.procedures;

import net.mcreator.nomoon.NoMoonMod;
import net.minecraft.world.level.LevelAccessor;

public class TheVoidEntityDiesProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z) {
        NoMoonMod.ran("TheVoidEntityDiesProcedure");
    }
}
