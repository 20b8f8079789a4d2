// Stand-in for no_moon's TalkNothingLeftProcedure: only the execute(...) that moonsp's mixin targets.
package net.mcreator.nomoon.procedures;

import net.mcreator.nomoon.NoMoonMod;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class TalkNothingLeftProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, String text) {
        NoMoonMod.ran("TalkNothingLeftProcedure");
    }
}
