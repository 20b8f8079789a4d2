/*
 * Uses the small void, explosive void and voidmobile items on a block below the player and into
 * empty air, and checks what each leaves in the level. It then tests riding the voidmobile and the
 * small void companion. Each use consumes one item from a stack of two. Placed and thrown voids
 * end up as small void entities owned by the player, and the ride and companion accept a player
 * hit only from their owner.
 */
package net.dornedor.moonsp;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.dornedor.moonsp.client.sound.ModSounds;
import net.dornedor.moonsp.entity.custom.ExplosiveVoidProjectile;
import net.dornedor.moonsp.entity.custom.SmallVoidEntity;
import net.dornedor.moonsp.entity.custom.SmallVoidProjectile;
import net.dornedor.moonsp.entity.custom.VoidMobileEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

/** The three void items, the voidmobile ride and the small void companion. */
class VoidTest extends GameTest {

    /**
     * Every entity of the given type inside the inherited ALL box.
     */
    private <T extends Entity> List<T> all(Class<T> type) {
        return level.m_45976_(type, ALL);
    }

    /** Uses the item looking down at a block below the player, or straight ahead at nothing within reach. */
    private ItemStack use(Item item, boolean atBlock) {
        ItemStack stack = new ItemStack(item, 2);
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        // The block goes straight under the player's feet. Pitch 90 looks down at it, while pitch
        // 0 looks level where nothing lies within reach.
        if (atBlock) level.setBlockAndUpdate(player.m_20183_().m_7918_(0, -1, 0), Blocks.f_50493_.m_49966_());
        player.m_146926_(atBlock ? 90.0F : 0.0F);
        item.m_7203_(level, player, InteractionHand.MAIN_HAND);
        // Each use must leave one of the two items.
        assertEquals(1, stack.m_41613_());
        return stack;
    }

    /** A wall ahead, beyond the items' reach of 6, for a thrown void to hit. */
    private void wallAhead() {
        // A dirt column at z 12 from y 55 to 74 catches a void thrown level, so the thrown tests
        // expect it to land near z 12.
        for (int y = 55; y < 75; y++) level.setBlockAndUpdate(new BlockPos(0, y, 12), Blocks.f_50493_.m_49966_());
    }

    private static DamageSource hitBy(Entity attacker) {
        // A damage source of type "player" with the given attacker, used for the owner-only
        // checks.
        return new DamageSource(Holder.m_205709_(new DamageType("player", 0.1F)), attacker);
    }

    @Test
    void smallVoidItem() {
        // Placed on the block, the small void belongs to the player and sits at y 65 within 0.05.
        use(MoonSP.SMALL_VOID.get(), true);
        SmallVoidEntity placed = all(SmallVoidEntity.class).get(0);
        assertEquals(player.m_20148_(), placed.m_21805_());
        assertEquals(65.0, placed.m_20186_(), 0.05);

        wallAhead();
        // Thrown into the air it makes one projectile and the throw sound. After 20 ticks the
        // projectile is gone and a second owned small void lies by the wall at z about 12.
        use(MoonSP.SMALL_VOID.get(), false);
        assertEquals(1, all(SmallVoidProjectile.class).size());
        assertTrue(player.sounds.contains(ModSounds.VOID_YEET.get()));
        tick(20);
        assertTrue(all(SmallVoidProjectile.class).isEmpty());
        assertEquals(2, all(SmallVoidEntity.class).size());
        SmallVoidEntity thrown = all(SmallVoidEntity.class).get(1);
        assertEquals(player.m_20148_(), thrown.m_21805_());
        assertEquals(12.0, thrown.m_20189_(), 1.0);
    }

    @Test
    void explosiveVoidItem() {
        // On a block, the explosive void launches a small void straight up at speed 1.0 and sets
        // off one explosion of radius 4 with that void as its source.
        use(MoonSP.EXPLOSIVE_VOID.get(), true);
        SmallVoidEntity launched = all(SmallVoidEntity.class).get(0);
        assertEquals(1.0, launched.m_20184_().f_82480_);
        Explosion blast = level.explosions.get(0);
        assertEquals(4.0F, blast.radius());
        assertSame(launched, blast.source());

        wallAhead();
        // Thrown, the projectile becomes a second small void and causes a second explosion within
        // 20 ticks, followed by the closing sound.
        use(MoonSP.EXPLOSIVE_VOID.get(), false);
        assertTrue(player.sounds.contains(ModSounds.EXPLOSIVE_SCREAM.get()));
        tick(20);
        assertTrue(all(ExplosiveVoidProjectile.class).isEmpty());
        assertEquals(2, all(SmallVoidEntity.class).size());
        assertEquals(2, level.explosions.size());
        assertTrue(player.sounds.contains(ModSounds.THATS_OK.get()));
    }

    @Test
    void voidmobileItemAndRide() {
        use(MoonSP.VOIDMOBILE.get(), true);
        VoidMobileEntity car = all(VoidMobileEntity.class).get(0);
        assertEquals(player.m_20148_(), car.m_21805_());

        ServerPlayer other = server.joinPlayer("Other");
        // Only the owner can mount, and only when not sneaking: the other player and the sneaking
        // owner both stay without a vehicle.
        car.m_6071_(other, InteractionHand.MAIN_HAND);
        assertNull(other.m_20202_());
        player.setShiftKeyDown(true);
        car.m_6071_(player, InteractionHand.MAIN_HAND);
        assertNull(player.m_20202_());
        player.setShiftKeyDown(false);
        car.m_6071_(player, InteractionHand.MAIN_HAND);
        assertSame(car, player.m_20202_());

        // With yaw 90 and forward input 1, the car turns to yaw 90 and moves toward -x by its
        // speed, 0.35 * 1.2 = 0.42, in one tick. Reverse input moves it +x by a quarter of that,
        // 0.105.
        player.m_146922_(90.0F);
        player.f_20902_ = 1.0F;
        double x = car.m_20185_();
        tick(1);
        assertEquals(90.0F, car.m_146908_());
        float speed = 0.35F * 1.2F;
        assertEquals(speed, car.m_6113_(), 1e-6);
        assertEquals(-speed, car.m_20185_() - x, 1e-6);
        player.f_20902_ = -1.0F;
        x = car.m_20185_();
        tick(1);
        assertEquals(speed * 0.25, car.m_20185_() - x, 1e-6);

        // A hit from another player is refused, while the owner's 5 damage is taken, leaving 1000
        // - 5 = 995.
        assertFalse(car.m_6469_(hitBy(other), 5.0F));
        assertTrue(car.m_6469_(hitBy(player), 5.0F));
        assertEquals(995.0F, car.m_21223_());
    }

    @Test
    void smallVoidCompanion() {
        use(MoonSP.SMALL_VOID.get(), true);
        SmallVoidEntity companion = all(SmallVoidEntity.class).get(0);
        ServerPlayer other = server.joinPlayer("Other");
        assertFalse(companion.m_6469_(hitBy(other), 5.0F));
        // Fall damage is refused as well, so health is still 1000 before the owner's hit.
        assertFalse(companion.m_6469_(new DamageSource(Holder.m_205709_(new DamageType("fall", 0.0F))), 5.0F));
        assertEquals(1000.0F, companion.m_21223_());
        assertTrue(companion.m_6469_(hitBy(player), 5.0F));
        assertEquals(995.0F, companion.m_21223_());

        // At 99 blocks away the companion stays put, but at 101 it is moved onto the player's
        // position, so the threshold lies between the two.
        companion.m_6034_(player.m_20185_() + 99, player.m_20186_(), player.m_20189_());
        tick(1);
        assertEquals(player.m_20185_() + 99, companion.m_20185_(), 1e-6);
        companion.m_6034_(player.m_20185_() + 101, player.m_20186_(), player.m_20189_());
        tick(1);
        assertEquals(player.m_20182_(), companion.m_20182_());
    }
}
