// Stand-in for Minecraft's DefaultAttributes: the attribute suppliers of each living entity type, filled by EntityAttributeCreationEvent.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DefaultAttributes {
    public static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> SUPPLIERS = new HashMap<>();

    static {
        // Only the player is filled in here, unlike Minecraft's table of every vanilla living
        // entity.
        SUPPLIERS.put(EntityType.PLAYER, Player.createAttributes().m_22265_());
    }
}
