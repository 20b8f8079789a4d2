/*
 * Calls procedures from the no_moon mod directly and checks the moonsp mixins that take them over.
 * These cover matched chat in DarkChatProcedure, Billy spawned under special guidance, Billy and
 * Nothing_Left chat, the hive mind and core spawn hooks under fail_moon, and the Void's death.
 * NoMoonMod.RAN records which original procedure bodies ran, so each test can assert whether an
 * override replaced the original or let it through. Timed replies are checked after tick advances
 * the server by the given count.
 */
package net.dornedor.moonsp;

import static org.junit.jupiter.api.Assertions.*;

import net.dornedor.moonsp.accessor.BillySpecialGuidanceAccessor;
import net.dornedor.moonsp.client.sound.ModSounds;
import net.dornedor.moonsp.data.MoonWorldData;
import net.dornedor.moonsp.entity.custom.SmallVoidEntity;
import net.mcreator.nomoon.NoMoonMod;
import net.mcreator.nomoon.entity.BillyEntity;
import net.mcreator.nomoon.init.NoMoonModEntities;
import net.mcreator.nomoon.init.NoMoonModItems;
import net.mcreator.nomoon.procedures.BillyChatProcedure;
import net.mcreator.nomoon.procedures.DarkChatProcedure;
import net.mcreator.nomoon.procedures.TalkNothingLeftProcedure;
import net.mcreator.nomoon.procedures.TheCoreEntityOnInitialEntitySpawnProcedure;
import net.mcreator.nomoon.procedures.TheHiveMindOnInitialEntitySpawnProcedure;
import net.mcreator.nomoon.procedures.TheVoidEntityDiesProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The mixins into no_moon: chat replies, Billy under guidance, spawn overrides and the Void's death. */
class NoMoonTest extends GameTest {
    /**
     * RAN would otherwise accumulate across tests, and a leftover entry would let the contains and
     * size checks see another test's procedures.
     */
    @BeforeEach
    void clearProcedureLog() {
        NoMoonMod.RAN.clear();
    }

    /**
     * Joins the player's received chat lines through the inherited text helper, for contains and
     * endsWith checks.
     */
    private String chat() {
        return text(player.chat);
    }

    /**
     * Summons at column 5,5. The guidance test expects Billy to end up one above the heightmap
     * there, not at the y 70 given here.
     */
    private BillyEntity spawnBilly() {
        return NoMoonModEntities.BILLY.get().m_262496_(level, new BlockPos(5, 70, 5), MobSpawnType.MOB_SUMMONED);
    }

    @Test
    void darkChat() {
        // A recognised question moves the progression stage to 1 and sets the chatting flag at
        // once, while the replies only arrive over the following ticks.
        DarkChatProcedure.execute(level, player, "what happened to Nothing_Left?");
        assertEquals(1, MoonWorldData.get(level).progressionStage);
        assertTrue(vars().Nothing_Left_Chatting);
        tick(300);
        assertTrue(chat().contains("I think my cousin ate him"));
        assertTrue(chat().contains("Why would you say that?!"));

        // Two matched phrases are queued back to back, and after 500 ticks the replies to both are
        // present. The original body never ran for any matched text.
        DarkChatProcedure.execute(level, player, "Could you beat billy?");
        DarkChatProcedure.execute(level, player, "show yourself");
        tick(500);
        assertTrue(chat().contains("I'd win."));
        assertTrue(chat().contains("take your meds"));
        assertTrue(chat().contains("Piss off"));
        assertTrue(chat().contains("Aww..."));
        assertFalse(NoMoonMod.RAN.contains("DarkChatProcedure"));
    }

    @Test
    void darkChatThatMatchesNothingRunsTheOriginal() {
        // Text that matches nothing produces no chat and leaves the stage at 0, and the original
        // procedure body is recorded as having run.
        DarkChatProcedure.execute(level, player, "hello there");
        tick(600);
        assertEquals("", chat());
        assertEquals(0, MoonWorldData.get(level).progressionStage);
        assertTrue(NoMoonMod.RAN.contains("DarkChatProcedure"));
    }

    @Test
    void billyUnderGuidance() {
        // As worldData shows, the first number here is the special guidance and the second the
        // progression stage, so guidance is 1 and the accessor on the new Billy reads 1.
        savedWorld(level, 1, 0);
        // This block raises the heightmap at 5,5, so the expected spawn height is taken from the
        // heightmap rather than a fixed number.
        level.setBlockAndUpdate(new BlockPos(5, 80, 5), Blocks.f_50493_.m_49966_());
        BillyEntity billy = spawnBilly();
        assertEquals(1, ((BillySpecialGuidanceAccessor) billy).moonsp$getSpecialGuidance());
        assertEquals(level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, 5, 5) + 1, billy.m_20186_());
        assertTrue(vars().Billy_One);
        assertEquals("§eSisyphus Prime joined the game", chat());
        // The original spawn procedure never runs, yet the join message is sent and Billy_One is
        // set.
        assertFalse(NoMoonMod.RAN.contains("BillyOnInitialEntitySpawnProcedure"));
        // A guided Billy must gain a float goal and a look-at-player goal with a range of 200.
        assertTrue(billy.goalSelector.goals.stream().anyMatch(g -> g.goal() instanceof FloatGoal));
        assertTrue(billy.goalSelector.goals.stream().anyMatch(g -> g.goal() instanceof LookAtPlayerGoal l && l.lookDistance == 200.0F));

        // 840 ticks cover the whole intro: the join message at index 0, then ten spoken lines for
        // 11 in all. The intro sound plays and the original tick procedure never runs.
        tick(840);
        assertEquals(11, player.chat.size());
        assertEquals("<Sisyphus Prime> A visitor?", player.chat.get(1).getString());
        assertEquals("<Sisyphus Prime> And DIE!", player.chat.get(10).getString());
        assertTrue(player.sounds.contains(ModSounds.SISYPHUS_INTRO.get()));
        assertFalse(NoMoonMod.RAN.contains("BillyOnEntityTickUpdateProcedure"));

        // A second Billy, spawned while the first remains, gets the short welcome line within 60
        // ticks. Once The_Void_Killed is set, a third Billy gets the congratulation line instead.
        spawnBilly();
        tick(60);
        assertTrue(chat().endsWith("<Sisyphus Prime> Keep 'em coming!"));
        vars().The_Void_Killed = true;
        BillyEntity congratulated = spawnBilly();
        tick(60);
        assertTrue(chat().endsWith("<Sisyphus Prime> Congratulations!"));

        // At 20 ticks a second, two minutes is 2400 ticks. The first Billy has lived 840 + 60 + 60
        // = 960 ticks, so 1440 more bring it to 2400 and it leaves. The congratulated one has only
        // 60 + 1440 = 1500, so it stays until the next 960 ticks pass.
        tick(2400 - 960);
        assertTrue(billy.m_213877_());
        assertTrue(chat().contains("§eSisyphus Prime left the game"));
        // Each Billy leaves two minutes after its own first tick.
        assertFalse(congratulated.m_213877_());
        tick(960);
        assertTrue(congratulated.m_213877_());

        // The mark survives a save and load.
        BillyEntity marked = spawnBilly();
        // Saving to a tag and loading it into a fresh Billy checks that the guidance mark is
        // written to NBT and read back.
        CompoundTag saved = marked.saveWithoutId(new CompoundTag());
        BillyEntity loaded = NoMoonModEntities.BILLY.get().m_20615_(level);
        loaded.load(saved);
        assertEquals(1, ((BillySpecialGuidanceAccessor) loaded).moonsp$getSpecialGuidance());
    }

    @Test
    void billyChatUnderGuidance() {
        savedWorld(level, 1, 0);
        // Asking about the altar under guidance makes Billy confirm and hand over exactly one
        // instructions item within 180 ticks.
        BillyChatProcedure.execute(level, 0, 64, 0, player, "How do I build the ALTAR?");
        tick(180);
        assertTrue(chat().contains("<Sisyphus Prime> Yes, that's it!"));
        assertTrue(chat().contains("<Sisyphus Prime> Take this"));
        assertTrue(chat().contains("instructions on how to build the altar"));
        assertEquals(1, player.inventory.stream().filter(s -> s.m_41720_() == NoMoonModItems.INSTRUCTIONS.get()).count());

        // Saying the paper was lost gives a second copy. The Nothing_Left chatting flag stays
        // false and the original procedure never runs.
        BillyChatProcedure.execute(level, 0, 64, 0, player, "I lost the paper");
        tick(90);
        assertEquals(2, player.inventory.stream().filter(s -> s.m_41720_() == NoMoonModItems.INSTRUCTIONS.get()).count());
        assertFalse(vars().Nothing_Left_Chatting);
        assertFalse(NoMoonMod.RAN.contains("BillyChatProcedure"));
    }

    @Test
    void nothingLeftUnderGuidance() {
        savedWorld(level, 1, 0);
        // The challenge gets a single DIE line, and either of the two death sounds is accepted.
        TalkNothingLeftProcedure.execute(level, 0, 64, 0, player, "SHOW YOURSELF");
        tick(40);
        assertEquals("<Minos Prime> DIE", chat());
        assertTrue(player.sounds.contains(ModSounds.DIE.get()) || player.sounds.contains(ModSounds.DIE2.get()));

        // Without the advancement, asking what to do still gets a line from the speaker, but no
        // command block hint.
        TalkNothingLeftProcedure.execute(level, 0, 64, 0, player, "what do i do");
        tick(40);
        assertTrue(player.chat.get(1).getString().startsWith("<Minos Prime> "));
        assertFalse(chat().contains("command block"));

        // Granting the advancement and setting Command_X to 120 and Command_Z to -40 unlocks the
        // hint. It prints as 120.0 275 -40.0: x and z appear as doubles and the height is fixed at
        // 275.
        player.m_8960_().award(server.m_129889_().m_136041_(new ResourceLocation("no_moon:themoonisfull")));
        vars().Command_X = 120;
        vars().Command_Z = -40;
        TalkNothingLeftProcedure.execute(level, 0, 64, 0, player, "what do i do");
        tick(400);
        assertTrue(chat().contains("<Nothing_Left> Go to 120.0 275 -40.0 to find the command block"));
        assertTrue(chat().endsWith("<Nothing_Left> I'm out!"));
        assertFalse(NoMoonMod.RAN.contains("TalkNothingLeftProcedure"));
    }

    @Test
    void spawnOverridesWithFailMoon() {
        // In the no_moon:bedrock dimension without fail_moon, the hive mind hook leaves the Billy
        // in place and exactly one procedure is recorded.
        ServerLevel bedrock = server.m_129880_(ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("no_moon:bedrock")));
        BillyEntity hiveMind = NoMoonModEntities.BILLY.get().m_20615_(bedrock);
        bedrock.m_7967_(hiveMind);
        TheHiveMindOnInitialEntitySpawnProcedure.execute(bedrock, 0, 0, 0, hiveMind);
        assertFalse(hiveMind.m_213877_());
        assertEquals(1, NoMoonMod.RAN.size());

        NoMoonMod.RAN.clear();
        // fail_moon is set both through vars() and on the bedrock level's own world variables, so
        // whichever store the override reads sees it.
        vars().fail_moon = true;
        net.mcreator.nomoon.network.NoMoonModVariables.WorldVariables.get(bedrock).fail_moon = true;
        TheHiveMindOnInitialEntitySpawnProcedure.execute(bedrock, 0, 0, 0, hiveMind);
        assertTrue(hiveMind.m_213877_());
        // In the overworld the hive mind hook leaves the entity alone, but the core hook removes
        // it. Across both hive mind calls exactly one hive mind entry is recorded, and the core
        // original never runs.
        BillyEntity elsewhere = spawnBilly();
        TheHiveMindOnInitialEntitySpawnProcedure.execute(level, 0, 0, 0, elsewhere);
        assertFalse(elsewhere.m_213877_());
        TheCoreEntityOnInitialEntitySpawnProcedure.execute(level, elsewhere);
        assertTrue(elsewhere.m_213877_());
        assertEquals(1, NoMoonMod.RAN.stream().filter(p -> p.startsWith("TheHiveMind")).count());
        assertFalse(NoMoonMod.RAN.contains("TheCoreEntityOnInitialEntitySpawnProcedure"));
    }

    @Test
    void theVoidDies() {
        // The death hook still runs the original and also leaves one small void in the box around
        // 10,64,10 and sets The_Void_Killed.
        TheVoidEntityDiesProcedure.execute(level, 10, 64, 10);
        assertTrue(NoMoonMod.RAN.contains("TheVoidEntityDiesProcedure"));
        assertEquals(1, level.m_45976_(SmallVoidEntity.class, new AABB(9, 63, 9, 12, 66, 12)).size());
        assertTrue(vars().The_Void_Killed);
        // Two lines arrive 40 ticks apart, and each one's own sound is the newest sound the player
        // heard.
        tick(40);
        assertEquals("<The Void> Wait...", chat());
        assertEquals(ModSounds.WAIT.get(), player.sounds.get(player.sounds.size() - 1));
        tick(40);
        assertTrue(chat().endsWith("<The Void> Why am i marketable now?"));
        assertEquals(ModSounds.MARKETABLE.get(), player.sounds.get(player.sounds.size() - 1));
    }
}
