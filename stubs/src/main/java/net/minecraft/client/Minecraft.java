// Stand-in for the host's client: the integrated client's player, entity renderers and frame pass.
package net.minecraft.client;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import io.github.classgraph.ClassGraph;
import io.github.classgraph.Resource;
import io.github.classgraph.ScanResult;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.layers.EquipmentLayerRenderer;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.server.ServerLifecycleHooks;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import java.util.regex.Pattern;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private static final int FULL_BRIGHT = 0xF000F0;
    /** The console user, who is also the client's player. */
    private static final String PLAYER_NAME = "Dev";
    private static final VertexConsumer NO_VERTICES = new VertexConsumer() { };

    public LocalPlayer player;
    private final Map<EntityType<?>, EntityRenderer<?, ?>> renderers = new HashMap<>();
    private final Map<EntityRenderer<?, ?>, EntityRenderState> reusedStates = new HashMap<>();
    /** Texture id to whether the resources hold it; each missing one is reported once. */
    private final Map<ResourceLocation, Boolean> textures = new HashMap<>();
    private final PoseStack poseStack = new PoseStack();
    private final MultiBufferSource buffers = this::getBuffer;

    public static Minecraft getInstance() { return INSTANCE; }

    /**
     * Loads the lang files, collects the mods' model layers and renderers, makes a renderer for every
     * registered entity type (one outside "minecraft" without a renderer, or a renderer naming an
     * unregistered layer, fails the start) and sets up the player.
     */
    public static void startIntegrated(IEventBus modBus) {
        INSTANCE.loadLanguage();
        Map<ModelLayerLocation, Supplier<LayerDefinition>> layerSuppliers = new LinkedHashMap<>();
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions(layerSuppliers));
        Map<ModelLayerLocation, LayerDefinition> layers = new HashMap<>();
        layerSuppliers.forEach((location, supplier) -> layers.put(location, supplier.get()));
        Map<EntityType<?>, EntityRendererProvider<?>> providers = new HashMap<>();
        modBus.post(new EntityRenderersEvent.RegisterRenderers(providers));

        EntityRendererProvider.Context context = new EntityRendererProvider.Context(new EntityModelSet(layers), new EquipmentLayerRenderer());
        INSTANCE.renderers.clear();
        INSTANCE.reusedStates.clear();
        for (EntityType<?> type : ForgeRegistries.ENTITY_TYPES.getValues()) {
            ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(type);
            EntityRendererProvider<?> provider = providers.get(type);
            // Only types outside the minecraft namespace must have a renderer here, and the others
            // are simply not drawn, while Minecraft's client fails the start for any type other
            // than the player that lacks one.
            if (provider != null) {
                INSTANCE.renderers.put(type, provider.create(context));
            } else if (!id.getNamespace().equals("minecraft")) {
                throw new IllegalStateException("No entity renderer registered for " + id);
            }
        }
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server != null) INSTANCE.player = new LocalPlayer(server.overworld(), PLAYER_NAME);
    }

    private void loadLanguage() {
        Map<String, String> table = new HashMap<>();
        try (ScanResult scan = new ClassGraph().acceptPaths("assets").scan()) {
            // Only en_us files are read here, whatever language is chosen, and a key found in
            // several files keeps the value from the last file read.
            for (Resource resource : scan.getResourcesMatchingPattern(Pattern.compile("assets/[^/]+/lang/en_us\\.json"))) {
                for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(resource.getContentAsString()).getAsJsonObject().entrySet()) {
                    table.put(entry.getKey(), entry.getValue().getAsString());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Language.inject(new Language(table));
    }

    /** One frame: every entity of the level that has a renderer is extracted and rendered. */
    public void renderLevel(ServerLevel level) {
        if (player == null) player = new LocalPlayer(level, PLAYER_NAME);
        for (Entity entity : level.getEntities().getAll()) {
            EntityRenderer<?, ?> renderer = renderers.get(entity.getType());
            if (renderer != null) render(renderer, entity);
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends Entity, S extends EntityRenderState> void render(EntityRenderer<T, S> renderer, Entity entity) {
        // One state per renderer, reused for every entity and frame, as the renderers expect.
        S state = (S) reusedStates.computeIfAbsent(renderer, r -> renderer.createRenderState());
        // The partial tick is fixed at 1.0 here, while the client passes the fraction of the tick
        // that has elapsed.
        renderer.extractRenderState((T) entity, state, 1.0F);
        // Every entity gets the same fixed light value here, while the client works out packed
        // light from the entity's position.
        renderer.render(state, poseStack, buffers, FULL_BRIGHT);
        if (!poseStack.clear()) throw new IllegalStateException("Pose stack left pushed by the renderer of " + entity.getType());
    }

    private VertexConsumer getBuffer(RenderType type) {
        ResourceLocation texture = type.texture();
        if (!textures.containsKey(texture)) {
            boolean present = Minecraft.class.getClassLoader().getResource("assets/" + texture.getNamespace() + "/" + texture.getPath()) != null;
            textures.put(texture, present);
            if (!present) System.out.println("[render] missing texture " + texture);
        }
        return NO_VERTICES;
    }
}
