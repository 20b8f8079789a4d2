// Stand-in for no_moon's DarkChatProcedure: only the execute(...) that moonsp's mixin targets.
package net.mcreator.nomoon.procedures;

import net.mcreator.nomoon.NoMoonMod;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class DarkChatProcedure {
    public static void execute(LevelAccessor world, Entity entity, String text) {
        NoMoonMod.ran("DarkChatProcedure");
    }
}
