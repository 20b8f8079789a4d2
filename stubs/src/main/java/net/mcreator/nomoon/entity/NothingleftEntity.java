// Stand-in for no_moon's NothingleftEntity: only what moonsp calls and targets.
package net.mcreator.nomoon.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import software.bernie.geckolib.animatable.GeoEntity;

public class NothingleftEntity extends Monster implements GeoEntity {
    public NothingleftEntity(EntityType<NothingleftEntity> type, Level level) {
        super(type, level);
    }
}
