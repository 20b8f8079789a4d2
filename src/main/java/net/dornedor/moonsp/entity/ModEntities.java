/*
 * Declares the mod's entity types in one deferred register under the "moonsp" namespace, each
 * built from a constructor reference, a mob category, a hitbox size and a type id. The
 * RegistryObject fields stay unresolved until register hands the register to an event bus and the
 * registry fires, so they must not be read before then. Creatures and monsters differ only in
 * category and size, while the two projectiles use MISC and share identical builder settings.
 */
package net.dornedor.moonsp.entity;

import net.dornedor.moonsp.entity.custom.ChainsEntity;
import net.dornedor.moonsp.entity.custom.ExplosiveVoidProjectile;
import net.dornedor.moonsp.entity.custom.SmallVoidEntity;
import net.dornedor.moonsp.entity.custom.SmallVoidProjectile;
import net.dornedor.moonsp.entity.custom.UnusedWinningEntity;
import net.dornedor.moonsp.entity.custom.VoidMobileEntity;
import net.dornedor.moonsp.entity.custom.WD69420Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "moonsp");

    /**
     * The lambda defers building the type until registration runs; the 1.0 by 1.0 arguments set
     * the hitbox width and height.
     */
    public static final RegistryObject<EntityType<SmallVoidEntity>> SMALL_VOID =
            ENTITY_TYPES.register("small_void", () -> EntityType.Builder.m_20704_(SmallVoidEntity::new, MobCategory.CREATURE)
                    .m_20699_(1.0f, 1.0f).m_20712_("small_void"));

    public static final RegistryObject<EntityType<VoidMobileEntity>> VOIDMOBILE =
            ENTITY_TYPES.register("voidmobile", () -> EntityType.Builder.m_20704_(VoidMobileEntity::new, MobCategory.CREATURE)
                    .m_20699_(1.0f, 1.0f).m_20712_("small_void"));

    /**
     * A tall, narrow hitbox: 0.6 wide and 3.9 high.
     */
    public static final RegistryObject<EntityType<UnusedWinningEntity>> UNUSED_WINNING = 
        ENTITY_TYPES.register("unused_winning", 
            () -> EntityType.Builder.m_20704_(UnusedWinningEntity::new, MobCategory.MONSTER)
                .m_20699_(0.6F, 3.9F)
                .m_20712_("unused_winning"));

    public static final RegistryObject<EntityType<WD69420Entity>> WD69420 = 
        ENTITY_TYPES.register("wd69420", 
            () -> EntityType.Builder.m_20704_(WD69420Entity::new, MobCategory.MONSTER)
                .m_20699_(1.0f, 2.0f)
                .m_20712_("wd69420"));

    public static final RegistryObject<EntityType<ChainsEntity>> CHAINS = 
        ENTITY_TYPES.register("chains", 
            () -> EntityType.Builder.m_20704_(ChainsEntity::new, MobCategory.CREATURE)
                .m_20699_(1.0f, 1.0f)
                .m_20712_("chains"));
                  
    /**
     * The explicit type argument ties the generic builder to SmallVoidProjectile; both projectiles
     * use a 0.25 cube hitbox plus the extra builder settings 8 and 10, which the mob entries leave
     * at their defaults.
     */
    public static final RegistryObject<EntityType<SmallVoidProjectile>> SMALL_VOID_PROJECTILE =
        ENTITY_TYPES.register("small_void_projectile", () -> EntityType.Builder.<SmallVoidProjectile>m_20704_(SmallVoidProjectile::new, MobCategory.MISC)
                .m_20699_(0.25F, 0.25F)
                .m_20702_(8)
                .m_20717_(10)
                .m_20712_("small_void_projectile"));
                
        public static final RegistryObject<EntityType<ExplosiveVoidProjectile>> EXPLOSIVE_VOID_PROJECTILE =
        ENTITY_TYPES.register("explosive_void_projectile", () -> EntityType.Builder.<ExplosiveVoidProjectile>m_20704_(ExplosiveVoidProjectile::new, MobCategory.MISC)
                .m_20699_(0.25F, 0.25F)
                .m_20702_(8)
                .m_20717_(10)
                .m_20712_("explosive_void_projectile"));

    /**
     * Has to be called with the mod's event bus during setup, or none of the types above get
     * registered.
     */
    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
    }
}
