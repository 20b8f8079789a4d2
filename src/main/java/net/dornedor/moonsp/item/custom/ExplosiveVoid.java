/*
 * Makes a throwable item that, on the server, looks up to 6 blocks along the player's view. When
 * the look hits a block, it spawns a small void entity just above that spot, launches it upward
 * and sets off a fiery explosion there. Otherwise it throws an explosive void projectile with a
 * scream sound. One item is used up per use on both sides.
 */
package net.dornedor.moonsp.item.custom;

import net.dornedor.moonsp.client.sound.ModSounds;
import net.dornedor.moonsp.entity.ModEntities;
import net.dornedor.moonsp.entity.custom.ExplosiveVoidProjectile;
import net.dornedor.moonsp.entity.custom.SmallVoidEntity;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class ExplosiveVoid extends Item
{
    public ExplosiveVoid(Properties pProperties)
    {
        super(pProperties);
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand)
    {
        if (!world.f_46443_)
        {
            // Ray pick of length 6.0 with fluids ignored. A miss comes back with a type other than
            // BLOCK, which sends control to the projectile branch.
            HitResult hit = player.m_19907_(6.0D, 0.0F,  false);
            //Special Effect for targeting the ground.
            if (hit.m_6662_() == HitResult.Type.BLOCK){
                Vec3 hitVec = hit.m_82450_();
                // Execute SmallVoidEntity spawning at the position hit.
                SmallVoidEntity smallVoidEntity = ModEntities.SMALL_VOID.get().m_20615_(world);
                if (smallVoidEntity != null){
                    // Places the entity one block above the hit point: a hit at (10.5, 64.0, -3.2)
                    // puts it at (10.5, 65.0, -3.2).
                    smallVoidEntity.m_6034_(hitVec.f_82479_, hitVec.f_82480_ + 1, hitVec.f_82481_);
                    smallVoidEntity.m_21828_(player);
                    smallVoidEntity.m_21839_(false);
                    // Gives the spawned void an upward motion of 1.0 on the Y axis only.
                    smallVoidEntity.m_20334_(0.0D,1.0D,0.0D);
                    world.m_7967_(smallVoidEntity);

                    // Spawn the explosion at the SmallVoidEntity's location.
                    // The void itself is the explosion source, and the blast has power 4 with
                    // fire, using TNT block-breaking rules.
                    world.m_255391_(smallVoidEntity, smallVoidEntity.m_20185_(), smallVoidEntity.m_20186_(), smallVoidEntity.m_20189_(), 4f, true, Level.ExplosionInteraction.TNT);
                }
            } else {
                ExplosiveVoidProjectile explosivevoidProjectile = new ExplosiveVoidProjectile(ModEntities.EXPLOSIVE_VOID_PROJECTILE.get(), world, player);
                // Launched from the player's current rotation with no roll offset, speed 1.5 and
                // spread 1.00.
                explosivevoidProjectile.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 1.5F, 1.00F);
                world.m_7967_(explosivevoidProjectile);
                // The null player argument makes every nearby player hear the sound, which is tied
                // to the projectile entity.
                world.m_6269_(null,explosivevoidProjectile,
                        ModSounds.EXPLOSIVE_SCREAM.get(), SoundSource.PLAYERS,
                        1F,1F);
            }
        }
        // Runs on client and server alike. The held stack shrinks by one whether a void spawned, a
        // projectile flew or the factory returned null.
        player.m_21120_(hand).m_41774_(1);
        // The result carries the shrunk stack and whether this is the client side.
        return InteractionResultHolder.m_19092_(player.m_21120_(hand), world.m_5776_());
    }
}
