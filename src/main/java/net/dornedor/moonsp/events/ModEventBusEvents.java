/*
 * Registers base attribute sets for five entity types when the mod event bus fires the attribute
 * creation event, building each one from that class's static createAttributes builder.
 */
package net.dornedor.moonsp.events;

import net.dornedor.moonsp.entity.ModEntities;
import net.dornedor.moonsp.entity.custom.ChainsEntity;
import net.dornedor.moonsp.entity.custom.SmallVoidEntity;
import net.dornedor.moonsp.entity.custom.UnusedWinningEntity;
import net.dornedor.moonsp.entity.custom.VoidMobileEntity;
import net.dornedor.moonsp.entity.custom.WD69420Entity;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "moonsp", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModEventBusEvents {
        @SubscribeEvent
        public static void registerAttributes(EntityAttributeCreationEvent event) {
            event.put(ModEntities.SMALL_VOID.get(), SmallVoidEntity.createAttributes().m_22265_());
            event.put(ModEntities.WD69420.get(), WD69420Entity.createAttributes().m_22265_());
            event.put(ModEntities.UNUSED_WINNING.get(), UnusedWinningEntity.createAttributes().m_22265_());
            event.put(ModEntities.VOIDMOBILE.get(), VoidMobileEntity.createAttributes().m_22265_());
            event.put(ModEntities.CHAINS.get(), ChainsEntity.createAttributes().m_22265_());
        }
}
