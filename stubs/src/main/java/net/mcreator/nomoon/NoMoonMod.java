// Stand-in for no_moon's NoMoonMod: only what moonsp calls, plus the RAN record for runs and tests.
package net.mcreator.nomoon;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.mcreator.nomoon.init.NoMoonModEntities;
import net.mcreator.nomoon.init.NoMoonModItems;
import net.mcreator.nomoon.init.NoMoonModSounds;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod("no_moon")
public class NoMoonMod {
    public static final Logger LOGGER = LoggerFactory.getLogger(NoMoonMod.class);
    /** Simple names of the procedures whose own body ran, in order (host API). */
    public static final List<String> RAN = new ArrayList<>();
    private static final Queue<AbstractMap.SimpleEntry<Runnable, Integer>> WORK = new ConcurrentLinkedQueue<>();

    public NoMoonMod() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        NoMoonModSounds.REGISTRY.register(bus);
        NoMoonModEntities.REGISTRY.register(bus);
        NoMoonModItems.REGISTRY.register(bus);
        MinecraftForge.EVENT_BUS.register(this);
    }

    public static void queueServerWork(int ticks, Runnable action) {
        WORK.add(new AbstractMap.SimpleEntry<>(action, ticks));
    }

    /** Counts every entry down once per server tick; entries at 0 are removed, then run. */
    @SubscribeEvent
    public void tick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        List<Runnable> due = new ArrayList<>();
        for (Iterator<AbstractMap.SimpleEntry<Runnable, Integer>> it = WORK.iterator(); it.hasNext();) {
            AbstractMap.SimpleEntry<Runnable, Integer> e = it.next();
            e.setValue(e.getValue() - 1);
            if (e.getValue() <= 0) {
                due.add(e.getKey());
                it.remove();
            }
        }
        due.forEach(Runnable::run);
    }

    /** Called by each procedure's own body. */
    public static void ran(String procedure) {
        RAN.add(procedure);
        LOGGER.info("no_moon procedure {} ran", procedure);
    }
}
