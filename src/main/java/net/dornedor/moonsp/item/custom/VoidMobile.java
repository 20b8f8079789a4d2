/*
 * Makes a placeable item that, on the server, spawns a void mobile entity bound to the player, one
 * block above the block the player looks at within 6 blocks.
 */
package net.dornedor.moonsp.item.custom;

import net.dornedor.moonsp.entity.ModEntities;
import net.dornedor.moonsp.entity.custom.VoidMobileEntity;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class VoidMobile extends Item
{
    public VoidMobile(Properties pProperties)
    {
        super(pProperties);
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand)
    {
        if (!world.f_46443_)
        {
            HitResult hit = player.m_19907_(6.0D, 0.0F,  false);
            // There is no else branch, so looking at air or past 6 blocks spawns nothing.
            if (hit.m_6662_() == HitResult.Type.BLOCK){
                Vec3 hitVec = hit.m_82450_();
                // Execute VoidMobileEntity spawning at the position hit.
                VoidMobileEntity voidmobileEntity = ModEntities.VOIDMOBILE.get().m_20615_(world);
                // A null from the factory skips spawning without error.
                if (voidmobileEntity != null){
                    voidmobileEntity.m_6034_(hitVec.f_82479_, hitVec.f_82480_ + 1, hitVec.f_82481_);
                    voidmobileEntity.m_21828_(player);
                    voidmobileEntity.m_21839_(false);
                    world.m_7967_(voidmobileEntity);
                }
            }
        }
        // The stack shrinks on every use, including misses where nothing spawned.
        player.m_21120_(hand).m_41774_(1);
        return InteractionResultHolder.m_19092_(player.m_21120_(hand), world.m_5776_());
    }
}
