// Stand-in for no_moon's NoMoonModVariables: only what moonsp calls.
package net.mcreator.nomoon.network;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public class NoMoonModVariables {
    public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = new Capability<>("no_moon:player_variables");

    @Mod.EventBusSubscriber(modid = "no_moon")
    public static class PlayerEvents {
        @SubscribeEvent
        public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
            // This stub attaches the variables only on login, whereas Forge attaches capabilities
            // through AttachCapabilitiesEvent while the entity is being built, so they exist
            // before any login.
            event.getEntity().capabilities.putIfAbsent(PLAYER_VARIABLES_CAPABILITY, new PlayerVariables());
        }
    }

    public static class PlayerVariables {
        public double Player_Reputation_Number = 0;

        // One JVM: the client reads this same object, so there is nothing to send.
        public void syncPlayerVariables(Entity entity) {
        }
    }

    public static class WorldVariables extends SavedData {
        public static final String DATA_NAME = "no_moon_worldvars";
        private static final WorldVariables CLIENT = new WorldVariables();
        public boolean fail_moon, Billy_One, Billy_Spawn, Billy_First_Spawn = true, The_Void_Killed, Summon_Void_Altar,
                Nothing_Left_Chatting, Command_Shattered;
        public double Command_X, Command_Z;

        /** A server level's own saved data; any other level shares one client-side instance. */
        public static WorldVariables get(LevelAccessor world) {
            return world instanceof ServerLevel level ? level.m_8895_().m_164861_(WorldVariables::load, WorldVariables::new, DATA_NAME) : CLIENT;
        }

        public static WorldVariables load(CompoundTag tag) {
            WorldVariables v = new WorldVariables();
            v.fail_moon = tag.m_128471_("fail_moon");
            v.Billy_One = tag.m_128471_("Billy_One");
            v.Billy_Spawn = tag.m_128471_("Billy_Spawn");
            v.Billy_First_Spawn = !tag.m_128441_("Billy_First_Spawn") || tag.m_128471_("Billy_First_Spawn");
            v.The_Void_Killed = tag.m_128471_("The_Void_Killed");
            v.Summon_Void_Altar = tag.m_128471_("Summon_Void_Altar");
            v.Nothing_Left_Chatting = tag.m_128471_("Nothing_Left_Chatting");
            v.Command_Shattered = tag.m_128471_("Command_Shattered");
            v.Command_X = tag.getDouble("Command_X");
            v.Command_Z = tag.getDouble("Command_Z");
            return v;
        }

        @Override
        public CompoundTag m_7176_(CompoundTag tag) {
            tag.m_128379_("fail_moon", fail_moon);
            tag.m_128379_("Billy_One", Billy_One);
            tag.m_128379_("Billy_Spawn", Billy_Spawn);
            tag.m_128379_("Billy_First_Spawn", Billy_First_Spawn);
            tag.m_128379_("The_Void_Killed", The_Void_Killed);
            tag.m_128379_("Summon_Void_Altar", Summon_Void_Altar);
            tag.m_128379_("Nothing_Left_Chatting", Nothing_Left_Chatting);
            tag.m_128379_("Command_Shattered", Command_Shattered);
            tag.putDouble("Command_X", Command_X);
            tag.putDouble("Command_Z", Command_Z);
            return tag;
        }

        public void syncData(LevelAccessor world) {
            // This only marks the data dirty for saving, whereas the MCreator-generated class also
            // sends the data to the clients in that dimension.
            m_77762_();
        }
    }
}
