/*
 * Makes a throwable item that, on the server, checks up to 6 blocks along the player's view. A
 * block hit spawns a small void entity one block above that point, owned by the player. Anything
 * else throws a small void projectile with a sound. It matches the explosive variant minus the
 * launch and the blast, and uses up one item per use.
 */
package net.dornedor.moonsp.item.custom;

import net.dornedor.moonsp.client.sound.ModSounds;
import net.dornedor.moonsp.entity.ModEntities;
import net.dornedor.moonsp.entity.custom.SmallVoidEntity;
import net.dornedor.moonsp.entity.custom.SmallVoidProjectile;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class SmallVoid extends Item
{
    public SmallVoid(Properties pProperties)
    {
        super(pProperties);
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand)
    {
        if (!world.f_46443_)
        {
            // Fluids are ignored, and a miss goes to the projectile branch.
            HitResult hit = player.m_19907_(6.0D, 0.0F,  false);
            //Special Effect for targeting the ground.
            if (hit.m_6662_() == HitResult.Type.BLOCK){
                Vec3 hitVec = hit.m_82450_();
                // Execute SmallVoidEntity spawning at the position hit.
                SmallVoidEntity smallVoidEntity = ModEntities.SMALL_VOID.get().m_20615_(world);
                if (smallVoidEntity != null){
                    // The Y offset of 1 lifts the entity one block above the struck point.
                    smallVoidEntity.m_6034_(hitVec.f_82479_, hitVec.f_82480_ + 1, hitVec.f_82481_);
                    // Binds the new entity to the using player before it joins the world.
                    smallVoidEntity.m_21828_(player);
                    smallVoidEntity.m_21839_(false);
                    world.m_7967_(smallVoidEntity);
                }
            } else {
                SmallVoidProjectile smallvoidProjectile = new SmallVoidProjectile(ModEntities.SMALL_VOID_PROJECTILE.get(), world, player);
                // Uses the same launch values as the explosive variant: player rotation, no roll
                // offset, speed 1.5, spread 1.00.
                smallvoidProjectile.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 1.5F, 1.00F);
                world.m_7967_(smallvoidProjectile);
                world.m_6269_(null,smallvoidProjectile,
                        ModSounds.VOID_YEET.get(), SoundSource.PLAYERS,
                        1F,1F);
            }
        }
        // The item is used up even if the entity factory returned null and nothing spawned.
        player.m_21120_(hand).m_41774_(1);
        return InteractionResultHolder.m_19092_(player.m_21120_(hand), world.m_5776_());
    }
}
