/*
 * Mod entry point. Its constructor binds the block, item, creative-tab, sound and entity
 * registers, the networking setup and the common config to the mod event bus, and registers the
 * instance on the Forge bus for the server-start log. Items and the chain block are deferred
 * RegistryObjects that resolve only after those registers fire. ServerWorkHandler holds a
 * thread-safe queue of actions paired with tick counts. The client-only nested class ties each mod
 * entity type to its renderer and each model layer to its body-layer factory.
 */
package net.dornedor.moonsp;

import com.mojang.logging.LogUtils;

import java.util.AbstractMap;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.slf4j.Logger;

@Mod(MoonSP.MODID)
public class MoonSP {
    public static final String MODID = "moonsp";
    public static final Logger LOGGER = LogUtils.getLogger();

    public static class ServerWorkHandler {
        /**
         * Each entry keeps the action as key and its tick count as value; ConcurrentLinkedQueue
         * lets any thread add without locking.
         */
        public static final Queue<AbstractMap.SimpleEntry<Runnable, Integer>> WORK_QUEUE = new ConcurrentLinkedQueue<>();

        /**
         * Only appends; ticks is stored as given, with no check on zero or negative values.
         */
        public static void queueServerWork(int ticks, Runnable action) {
            WORK_QUEUE.add(new AbstractMap.SimpleEntry<>(action, ticks));
        }
    }

    // DeferredRegisters
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, MODID);
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MODID);

    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.f_279569_, MODID);

    // Items
    public static final RegistryObject<Item> CAMERA = ITEMS.register("camera", () -> new Item(new Item.Properties()));

    /**
     * The supplier runs when the item registry fires, not at class load; the food settings come
     * from the FoodProperties.Builder chain passed to m_41489_.
     */
    public static final RegistryObject<Item> BILLY = ITEMS.register("billy", () -> new net.dornedor.moonsp.item.custom.Billy(
            new Item.Properties().m_41489_(new FoodProperties.Builder().m_38765_().m_38760_(69).m_38758_(69f).m_38767_())
    ));

    /**
     * Its registry name error_code is the item EntityInteract hands back when a matching entity is
     * clicked.
     */
    public static final RegistryObject<Item> ERRORCODE = ITEMS.register("error_code", () -> new net.dornedor.moonsp.item.custom.ErrorCode(
            new Item.Properties().m_41489_(new FoodProperties.Builder().m_38765_().m_38760_(69).m_38758_(69f).m_38767_())
    ));

    public static final RegistryObject<Item> SMALL_VOID = ITEMS.register("small_void", () -> new net.dornedor.moonsp.item.custom.SmallVoid(new Item.Properties()));

    public static final RegistryObject<Item> VOIDMOBILE = ITEMS.register("voidmobile", () -> new net.dornedor.moonsp.item.custom.VoidMobile(new Item.Properties()));

    public static final RegistryObject<Item> EXPLOSIVE_VOID = ITEMS.register("explosive_void", () -> new net.dornedor.moonsp.item.custom.ExplosiveVoid(new Item.Properties()));

    // Chain block and its item
    public static final RegistryObject<Block> CHAIN_BLOCK = BLOCKS.register("chain_block", () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_).m_60913_(-1.0F, 3600000.0F)));
    /**
     * CHAIN_BLOCK.get() sits inside the supplier because the block has no value until the block
     * registry has fired, and calling it at field init would fail.
     */
    public static final RegistryObject<Item> CHAIN_BLOCK_ITEM = ITEMS.register("chain_block", () -> new BlockItem(CHAIN_BLOCK.get(), new Item.Properties()));

    /**
     * Everything here must run during mod construction, before registry events fire, or the
     * deferred registers and listeners would miss them.
     */
    public MoonSP() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // commonSetup and addCreative are attached by method reference, not by annotation, so they
        // run on the mod bus even though they are private instance methods.
        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::addCreative);

        net.dornedor.moonsp.network.ModNetworking.register();

        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        CREATIVE_MODE_TABS.register(modEventBus);

        // Register sounds
        net.dornedor.moonsp.client.sound.ModSounds.SOUND_EVENTS.register(modEventBus);

        // Registering the instance subscribes only its non-static @SubscribeEvent method,
        // onServerStarting.
        MinecraftForge.EVENT_BUS.register(this);

        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);

        // Entity DeferredRegister
        net.dornedor.moonsp.entity.ModEntities.register(modEventBus);
    }

    /**
     * Logs config values once setup runs: the dirt block key only when Config.logDirtBlock is
     * true, then the introduction text and number, then each entry of Config.items.
     */
    private void commonSetup(final FMLCommonSetupEvent event) {
        LOGGER.info("HELLO FROM COMMON SETUP");

        if (Config.logDirtBlock)
            LOGGER.info("DIRT BLOCK >> {}", ForgeRegistries.BLOCKS.getKey(Blocks.f_50493_));

        // The introduction and number are joined by string concatenation, with no placeholder
        // between them.
        LOGGER.info(Config.magicNumberIntroduction + Config.magicNumber);

        // An empty Config.items logs nothing here.
        Config.items.forEach((item) -> LOGGER.info("ITEM >> {}", item.toString()));
    }

    /**
     * Only the tab keyed by CreativeModeTabs.f_256839_ gets entries, Billy and the error_code
     * item; every other tab is left unchanged.
     */
    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey() == CreativeModeTabs.f_256839_) {
            event.accept(BILLY);
            event.accept(ERRORCODE);
        }
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        LOGGER.info("HELLO from server starting");
    }

    /**
     * Subscribed on the MOD bus for the client dist only, so renderer and model classes are
     * referenced only on a client.
     */
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        /**
         * Each call pairs a ModEntities type, resolved with get(), with a renderer constructor
         * reference, so entity registration must already be done when client setup fires.
         */
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            // Register renderers for entities
            net.minecraft.client.renderer.entity.EntityRenderers.m_174036_(net.dornedor.moonsp.entity.ModEntities.SMALL_VOID.get(), net.dornedor.moonsp.entity.client.renderer.SmallVoidRenderer::new);
            net.minecraft.client.renderer.entity.EntityRenderers.m_174036_(net.dornedor.moonsp.entity.ModEntities.WD69420.get(), net.dornedor.moonsp.entity.client.renderer.WD69420Renderer::new);
            net.minecraft.client.renderer.entity.EntityRenderers.m_174036_(net.dornedor.moonsp.entity.ModEntities.SMALL_VOID_PROJECTILE.get(), net.dornedor.moonsp.entity.client.renderer.SmallVoidProjectileRenderer::new);
            net.minecraft.client.renderer.entity.EntityRenderers.m_174036_(net.dornedor.moonsp.entity.ModEntities.EXPLOSIVE_VOID_PROJECTILE.get(), net.dornedor.moonsp.entity.client.renderer.ExplosiveVoidProjectileRenderer::new);
            net.minecraft.client.renderer.entity.EntityRenderers.m_174036_(net.dornedor.moonsp.entity.ModEntities.VOIDMOBILE.get(), net.dornedor.moonsp.entity.client.renderer.VoidMobileRenderer::new);
            net.minecraft.client.renderer.entity.EntityRenderers.m_174036_(net.dornedor.moonsp.entity.ModEntities.UNUSED_WINNING.get(), net.dornedor.moonsp.entity.client.renderer.UnusedWinningRenderer::new);
            net.minecraft.client.renderer.entity.EntityRenderers.m_174036_(net.dornedor.moonsp.entity.ModEntities.CHAINS.get(), net.dornedor.moonsp.entity.client.renderer.ChainsRenderer::new);
        }

        /**
         * Each layer in ModModelLayers gets its model's body layer, so the renderers can bake them.
         */
        @SubscribeEvent
        public static void onRegisterLayerDefinitions(net.minecraftforge.client.event.EntityRenderersEvent.RegisterLayerDefinitions event) {
            event.registerLayerDefinition(net.dornedor.moonsp.entity.client.ModModelLayers.SMALL_VOID_LAYER, net.dornedor.moonsp.entity.client.model.SmallVoidModel::createBodyLayer);
            event.registerLayerDefinition(net.dornedor.moonsp.entity.client.ModModelLayers.WD69420_LAYER, net.dornedor.moonsp.entity.client.model.WD69420Model::createBodyLayer);
            event.registerLayerDefinition(net.dornedor.moonsp.entity.client.ModModelLayers.UNUSED_WINNING_LAYER, net.dornedor.moonsp.entity.client.model.UnusedWinningModel::createBodyLayer);
            event.registerLayerDefinition(net.dornedor.moonsp.entity.client.ModModelLayers.CHAINS_LAYER, net.dornedor.moonsp.entity.client.model.ChainsModel::createBodyLayer);
        }
    }
}
