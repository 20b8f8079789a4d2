// Stand-in for no_moon's NoMoonModEntities: only what moonsp calls.
package net.mcreator.nomoon.init;

import net.mcreator.nomoon.entity.BillyEntity;
import net.mcreator.nomoon.entity.NothingleftEntity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(modid = "no_moon", bus = Mod.EventBusSubscriber.Bus.MOD)
public class NoMoonModEntities {
    public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "no_moon");
    public static final RegistryObject<EntityType<BillyEntity>> BILLY = REGISTRY.register("billy",
            () -> EntityType.Builder.m_20704_(BillyEntity::new, MobCategory.MONSTER).m_20699_(0.6f, 1.8f).m_20712_("billy"));
    public static final RegistryObject<EntityType<NothingleftEntity>> NOTHINGLEFT = REGISTRY.register("nothingleft",
            () -> EntityType.Builder.m_20704_(NothingleftEntity::new, MobCategory.MONSTER).m_20699_(0.6f, 1.8f).m_20712_("nothingleft"));

    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        event.put(BILLY.get(), Mob.m_21552_().m_22265_());
        event.put(NOTHINGLEFT.get(), Mob.m_21552_().m_22265_());
    }
}
