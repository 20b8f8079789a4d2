/*
 * Tests right-click pickups of mod entities and eating the Billy and Error Code items on the
 * GameTest server. A pickup removes the entity and puts its item in the inventory. Billy is
 * refused under special guidance, and the voidmobile is only picked up by a sneaking player. Each
 * food runs a scripted set of effects on game mode, life, reputation, potion effects and chat.
 */
package net.dornedor.moonsp;

import static org.junit.jupiter.api.Assertions.*;

import net.dornedor.moonsp.client.sound.EntityScrapeSoundInstance;
import net.dornedor.moonsp.entity.ModEntities;
import net.mcreator.nomoon.entity.BillyEntity;
import net.mcreator.nomoon.init.NoMoonModEntities;
import net.mcreator.nomoon.network.NoMoonModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

/** Picking mod entities up by right-click, and eating Billy and the Error Code. */
class ItemsTest extends GameTest {
    private <T extends Entity> T spawn(T entity) {
        // The entity is placed one block along x from the player and added to the test overworld.
        entity.m_6034_(player.m_20185_() + 1, player.m_20186_(), player.m_20189_());
        level.m_7967_(entity);
        return entity;
    }

    private void rightClick(Entity target) {
        // The interact event is posted directly with the main hand, so the mod's handler runs
        // without any client input.
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player, InteractionHand.MAIN_HAND, target));
    }

    private boolean holds(Item item) {
        // Checks whether any stack in the test player's inventory holds the item.
        return player.inventory.stream().anyMatch(s -> s.m_41720_() == item);
    }

    @Test
    void pickUpByRightClick() {
        BillyEntity billy = spawn(NoMoonModEntities.BILLY.get().m_20615_(level));
        // Billy_One is set first, so the test can see the pickup clear it.
        vars().Billy_One = true;
        rightClick(billy);
        assertTrue(billy.m_213877_());
        assertFalse(vars().Billy_One);
        assertTrue(holds(MoonSP.BILLY.get()));

        ResourceLocation errorCodeId = new ResourceLocation("no_moon", "error_code");
        // If no_moon has no error_code entity type, one built on LightningBolt is registered under
        // that id, so there is an entity with that id to pick up.
        if (!ForgeRegistries.ENTITY_TYPES.containsKey(errorCodeId))
            ForgeRegistries.ENTITY_TYPES.register(errorCodeId, EntityType.Builder.<LightningBolt>m_20704_(LightningBolt::new, MobCategory.MISC).m_20712_("error_code"));
        Entity errorCode = spawn(ForgeRegistries.ENTITY_TYPES.getValue(errorCodeId).m_20615_(level));
        // A scrape sound for this entity plays on the local client, so the test can see whether
        // the pickup stops it.
        Minecraft.m_91087_().m_91106_().m_120367_(new EntityScrapeSoundInstance(errorCode));
        // A guest's pickup stops the guest's sounds, not those of this client.
        Entity guestsErrorCode = spawn(ForgeRegistries.ENTITY_TYPES.getValue(errorCodeId).m_20615_(level));
        // A second player, Guest, picks up another error code, and the local client's sound must
        // keep playing.
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(server.joinPlayer("Guest"), InteractionHand.MAIN_HAND, guestsErrorCode));
        assertFalse(Minecraft.m_91087_().m_91106_().playing.isEmpty());
        rightClick(errorCode);
        assertTrue(errorCode.m_213877_());
        assertTrue(holds(MoonSP.ERRORCODE.get()));
        // Once the local player picks up its own error code, no sound is playing.
        assertTrue(Minecraft.m_91087_().m_91106_().playing.isEmpty());

        Entity smallVoid = spawn(ModEntities.SMALL_VOID.get().m_20615_(level));
        rightClick(smallVoid);
        assertTrue(smallVoid.m_213877_());
        assertTrue(holds(MoonSP.SMALL_VOID.get()));

        Entity voidmobile = spawn(ModEntities.VOIDMOBILE.get().m_20615_(level));
        rightClick(voidmobile);
        // A plain click leaves the voidmobile in place; after setShiftKeyDown(true) the same click
        // picks it up.
        assertFalse(voidmobile.m_213877_());
        player.setShiftKeyDown(true);
        rightClick(voidmobile);
        assertTrue(voidmobile.m_213877_());
        assertTrue(holds(MoonSP.VOIDMOBILE.get()));
    }

    @Test
    void billyPickupRefusedUnderGuidance() {
        // With guidance 2 and stage 0 the Billy pickup is refused: Billy_One stays set and the
        // inventory stays empty.
        savedWorld(level, 2, 0);
        BillyEntity billy = spawn(NoMoonModEntities.BILLY.get().m_20615_(level));
        vars().Billy_One = true;
        rightClick(billy);
        assertFalse(billy.m_213877_());
        assertTrue(vars().Billy_One);
        assertTrue(player.inventory.isEmpty());
    }

    @Test
    void eatBilly() {
        // The first Billy eaten switches the player to creative with a chat line. 100 ticks later
        // the player is back in survival, gets a warning, and is still alive.
        MoonSP.BILLY.get().m_5922_(new ItemStack(MoonSP.BILLY.get()), level, player);
        assertEquals(GameType.CREATIVE, player.gameMode());
        assertTrue(text(player.chat).contains("<Billy> All right you fool"));
        tick(100);
        assertEquals(GameType.SURVIVAL, player.gameMode());
        assertTrue(text(player.chat).contains("<Billy> Now don't try that again"));
        assertTrue(player.m_6084_());

        // A second Billy eaten kills the player and leaves survival mode unchanged.
        MoonSP.BILLY.get().m_5922_(new ItemStack(MoonSP.BILLY.get()), level, player);
        assertFalse(player.m_6084_());
        assertEquals(GameType.SURVIVAL, player.gameMode());
    }

    @Test
    void eatErrorCode() {
        var reputation = player.getCapability(NoMoonModVariables.PLAYER_VARIABLES_CAPABILITY, null).resolve().orElseThrow();
        // A reputation of 12 is reset to 0, and the two effects are checked through m_19557_ for
        // 40 and 50.
        reputation.Player_Reputation_Number = 12;
        MoonSP.ERRORCODE.get().m_5922_(new ItemStack(MoonSP.ERRORCODE.get()), level, player);
        assertEquals(0.0, reputation.Player_Reputation_Number);
        assertEquals(40, player.m_21124_(MobEffects.f_19615_).m_19557_());
        assertEquals(50, player.m_21124_(MobEffects.f_19612_).m_19557_());
        // The whole chat must equal this single line, colour code included, so no other message
        // may be sent.
        assertEquals("§4<_> Ok so what the fuck is wrong with you?", text(player.chat));
    }
}
