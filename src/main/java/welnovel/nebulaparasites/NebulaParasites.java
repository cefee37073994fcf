/*
 * Wires the mod into Forge at load time. The constructor hands each deferred register to the mod
 * event bus, so blocks, items, entity types, effects, potions, particle types and creative tabs
 * are created when Forge fires its registry events. It then adds two mod-bus listeners and the
 * common config spec. Once the registries are filled, registerAttributes gives each parasite
 * entity type its attribute set, and commonSetup starts the phase, transform, event, network and
 * spawn parts. On the physical client only, ClientModEvents registers the model layers and then
 * the renderers that bake them.
 */
package welnovel.nebulaparasites;

import welnovel.nebulaparasites.client.model.entity.crude.Model_CrudeForm_Medium;
import welnovel.nebulaparasites.client.model.entity.crude.Model_CrudeForm_Small;
import welnovel.nebulaparasites.client.model.entity.infected.Model_InfCow;
import welnovel.nebulaparasites.client.model.entity.infected.Model_InfPig;
import welnovel.nebulaparasites.client.model.entity.infected.Model_InfSheep;
import welnovel.nebulaparasites.client.model.entity.infected.Model_InfSheep_Wool;
import welnovel.nebulaparasites.client.model.entity.infected.Model_InfZombie;
import welnovel.nebulaparasites.client.model.entity.infected.Model_InfZombie_Armor;
import welnovel.nebulaparasites.client.render.entity.assimilated.Render_SimPlayer;
import welnovel.nebulaparasites.client.render.entity.crude.Render_CrudeForm_Medium;
import welnovel.nebulaparasites.client.render.entity.crude.Render_CrudeForm_Small;
import welnovel.nebulaparasites.client.render.entity.infected.Render_InfCow;
import welnovel.nebulaparasites.client.render.entity.infected.Render_InfPig;
import welnovel.nebulaparasites.client.render.entity.infected.Render_InfSheep;
import welnovel.nebulaparasites.client.render.entity.infected.Render_InfZombie;
import welnovel.nebulaparasites.custom.EventMain;
import welnovel.nebulaparasites.entity.assimilated.Entity_SimPlayer;
import welnovel.nebulaparasites.entity.crude.Entity_CrudeForm_Medium;
import welnovel.nebulaparasites.entity.crude.Entity_CrudeForm_Small;
import welnovel.nebulaparasites.entity.infected.Entity_InfCow;
import welnovel.nebulaparasites.entity.infected.Entity_InfPig;
import welnovel.nebulaparasites.entity.infected.Entity_InfSheep;
import welnovel.nebulaparasites.entity.infected.Entity_InfZombie;
import welnovel.nebulaparasites.event.NPEventPhaseSpawn;
import welnovel.nebulaparasites.init.NPBlocks;
import welnovel.nebulaparasites.init.NPCreativeTabs;
import welnovel.nebulaparasites.init.NPEffects;
import welnovel.nebulaparasites.init.NPEntities;
import welnovel.nebulaparasites.init.NPItems;
import welnovel.nebulaparasites.init.NPParticles;
import welnovel.nebulaparasites.init.NPPhases;
import welnovel.nebulaparasites.init.NPPotions;
import welnovel.nebulaparasites.init.NPTransform;
import welnovel.nebulaparasites.util.config.NPConfig;
import welnovel.nebulaparasites.util.network.NPNetwork;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The mod's entry point: attaches the registers and the config, and sets the parts going once the
 * config has loaded.
 */
@Mod("nebulaparasites")
public class NebulaParasites {

    /**
     * Forge passes the loading context in here, and everything must be attached before this
     * constructor returns, because the bus fires its registry and setup events afterwards.
     */
    public NebulaParasites(FMLJavaModLoadingContext context) {
        IEventBus modEventBus = context.getModEventBus();

        NPBlocks.BLOCKS.register(modEventBus);
        NPItems.ITEMS.register(modEventBus);
        // Attaching ENTITY_TYPES here lets the NPEntities get() calls in registerAttributes and
        // registerRenderers resolve, since both events fire after registration.
        NPEntities.ENTITY_TYPES.register(modEventBus);
        NPEffects.EFFECTS.register(modEventBus);
        NPPotions.NERP_POTIONS.register(modEventBus);
        NPParticles.PARTICLE_TYPES.register(modEventBus);
        NPCreativeTabs.CREATIVE_MODE_TABS.register(modEventBus);

        // Each method reference is bound to this instance, and each listener's parameter type
        // decides which mod-bus event it receives.
        modEventBus.addListener(this::registerAttributes);
        modEventBus.addListener(this::commonSetup);

        // Registered as COMMON, so the same spec is loaded on the dedicated server and on the
        // client, ahead of commonSetup.
        context.registerConfig(ModConfig.Type.COMMON, NPConfig.SPEC);
    }

    /**
     * Pairs each of the seven entity types with the attribute set built by its own class. An
     * entity type added to NPEntities that needs attributes must get its own put here, because
     * Forge holds no default set for a new type.
     */
    private void registerAttributes(EntityAttributeCreationEvent event) {
        event.put(NPEntities.INF_PIG.get(), Entity_InfPig.createAttributes().build());
        event.put(NPEntities.INF_COW.get(), Entity_InfCow.createAttributes().build());
        event.put(NPEntities.INF_SHEEP.get(), Entity_InfSheep.createAttributes().build());
        event.put(NPEntities.INF_ZOMBIE.get(), Entity_InfZombie.createAttributes().build());
        event.put(NPEntities.SIM_PLAYER.get(), Entity_SimPlayer.createAttributes().build());
        event.put(NPEntities.CRUDEFORM_SMALL.get(), Entity_CrudeForm_Small.createAttributes().build());
        event.put(NPEntities.CRUDEFORM_MEDIUM.get(), Entity_CrudeForm_Medium.createAttributes().build());
    }

    /**
     * Runs once, after the config has loaded: the phases, transform rules and phase spawn read it.
     */
    private void commonSetup(FMLCommonSetupEvent event) {
        // Phases are registered before the transform rules and before the spawn handler joins the
        // bus, so the phases already exist by the time NPEventPhaseSpawn can receive game events.
        NPPhases.registerPhases();
        NPTransform.registerParasiteTransform();
        EventMain.init();
        NPNetwork.register();
        // This handler goes on the game bus (MinecraftForge.EVENT_BUS), not the mod bus. Because
        // it is registered as an instance, its non-static @SubscribeEvent methods are the ones
        // subscribed.
        MinecraftForge.EVENT_BUS.register(new NPEventPhaseSpawn());
    }

    @Mod.EventBusSubscriber(modid = "nebulaparasites", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {

        @SubscribeEvent
        public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
            // Each layer location is paired with the method that builds its mesh. A renderer that
            // bakes a location missing from this list fails when it is built; Render_SimPlayer
            // bakes the zombie and both armour locations.
            event.registerLayerDefinition(Model_InfPig.LAYER_LOCATION, Model_InfPig::createBodyLayer);
            event.registerLayerDefinition(Model_InfCow.LAYER_LOCATION, Model_InfCow::createBodyLayer);
            event.registerLayerDefinition(Model_InfSheep.LAYER_LOCATION, Model_InfSheep::createBodyLayer);
            event.registerLayerDefinition(Model_InfSheep_Wool.LAYER_LOCATION, Model_InfSheep_Wool::createBodyLayer);
            event.registerLayerDefinition(Model_InfZombie.LAYER_LOCATION, Model_InfZombie::createBodyLayer);
            // One armour class supplies two layers, inner and outer, each with its own location
            // and builder method.
            event.registerLayerDefinition(Model_InfZombie_Armor.ILAYER_LOCATION, Model_InfZombie_Armor::createInnerLayer);
            event.registerLayerDefinition(Model_InfZombie_Armor.OLAYER_LOCATION, Model_InfZombie_Armor::createOuterLayer);
            event.registerLayerDefinition(Model_CrudeForm_Small.LAYER_LOCATION, Model_CrudeForm_Small::createBodyLayer);
            event.registerLayerDefinition(Model_CrudeForm_Medium.LAYER_LOCATION, Model_CrudeForm_Medium::createBodyLayer);
        }

        @SubscribeEvent
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
            // Each factory receives the renderer context and builds its renderer when the client
            // creates renderers, which happens after the layer definitions above exist.
            event.registerEntityRenderer(NPEntities.INF_PIG.get(), Render_InfPig::new);
            event.registerEntityRenderer(NPEntities.INF_COW.get(), Render_InfCow::new);
            event.registerEntityRenderer(NPEntities.INF_SHEEP.get(), Render_InfSheep::new);
            event.registerEntityRenderer(NPEntities.INF_ZOMBIE.get(), Render_InfZombie::new);
            event.registerEntityRenderer(NPEntities.SIM_PLAYER.get(), Render_SimPlayer::new);
            event.registerEntityRenderer(NPEntities.CRUDEFORM_SMALL.get(), Render_CrudeForm_Small::new);
            event.registerEntityRenderer(NPEntities.CRUDEFORM_MEDIUM.get(), Render_CrudeForm_Medium::new);
        }
    }
}
