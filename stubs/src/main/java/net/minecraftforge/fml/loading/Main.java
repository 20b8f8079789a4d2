// Stand-in host: the start command. Loads the mod, joins one player, ticks, prints what was registered.
package net.minecraftforge.fml.loading;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.fml.loading.mixin.MixinBootstrap;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

public final class Main {
    private static final String MODID = "moonsp";

    private Main() {}

    /** Main <ticks> */
    public static void main(String[] args) {
        System.setProperty("org.slf4j.simpleLogger.logFile", "System.out");
        int ticks = args.length > 0 ? Integer.parseInt(args[0]) : 100;
        ModLoader.boot();
        MinecraftServer server = new MinecraftServer();
        server.start();
        server.joinPlayer("Player");
        for (int i = 0; i < ticks; i++) server.tick();

        print("Items", ForgeRegistries.ITEMS);
        print("Blocks", ForgeRegistries.BLOCKS);
        System.out.println("Entity types:");
        ForgeRegistries.ENTITY_TYPES.getKeys().stream().filter(Main::ours).forEach(id -> {
            AttributeSupplier a = DefaultAttributes.SUPPLIERS.get(ForgeRegistries.ENTITY_TYPES.getValue(id));
            System.out.println("  " + id + (a == null ? "" : " (max health " + a.getValue(Attributes.f_22276_) + ", speed " + a.getValue(Attributes.f_22279_) + ")"));
        });
        print("Sound events", ForgeRegistries.SOUND_EVENTS);
        NetworkRegistry.CHANNELS.forEach((name, channel) -> {
            if (ours(name)) System.out.println("Channel " + name + ": " + channel.messageTypes().stream().map(Class::getSimpleName).toList());
        });
        System.out.println("Levels:");
        for (ServerLevel level : server.m_129785_()) System.out.println("  " + level.m_46472_().m_135782_());
        System.out.println("Mixin errors: " + MixinBootstrap.errors());
        System.out.println("Ran " + ticks + " ticks.");
        System.exit(0);
    }

    private static boolean ours(ResourceLocation id) { return id.m_135827_().equals(MODID); }

    private static void print(String what, IForgeRegistry<?> registry) {
        System.out.println(what + ": " + registry.getKeys().stream().filter(Main::ours).toList());
    }
}
