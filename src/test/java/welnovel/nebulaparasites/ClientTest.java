/*
 * Checks the mod's client side inside a booted game. renderers() feeds the mod's layer and
 * renderer registration handlers into plain maps, bakes each layer and builds each renderer.
 * summon() creates a parasite with the summon command and looks it up in the overworld. drawn()
 * renders one frame and records the textures its render types ask for. The tests compare these
 * results with the registries, the bundled assets, the language file and the creative tab listing.
 */
package welnovel.nebulaparasites;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.layers.EquipmentLayerRenderer;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import welnovel.nebulaparasites.entity.NPEntityBase;

class ClientTest {
    /**
     * Captures the first run of digits after a '#' in the command output, which summon() reads as
     * the entity id.
     */
    private static final Pattern SUMMONED = Pattern.compile("#(\\d+)");
    /**
     * The registry paths of the seven parasites; the renderer count must equal this length.
     */
    private static final String[] PARASITES = {"inf_pig", "inf_cow", "inf_sheep", "inf_zombie", "sim_player", "crudeform_small", "crudeform_medium"};

    /** The mod's client registrations, with every layer baked and every renderer made. */
    private static Map<EntityType<?>, EntityRenderer<?, ?>> renderers() {
        ConsoleHost.boot();
        // The handler fills this map with one supplier per layer, and each supplier is called once
        // to build its definition.
        Map<ModelLayerLocation, Supplier<LayerDefinition>> layerSuppliers = new LinkedHashMap<>();
        NebulaParasites.ClientModEvents.registerLayerDefinitions(new EntityRenderersEvent.RegisterLayerDefinitions(layerSuppliers));
        Map<ModelLayerLocation, LayerDefinition> layers = new HashMap<>();
        layerSuppliers.forEach((location, supplier) -> layers.put(location, supplier.get()));
        EntityModelSet models = new EntityModelSet(layers);
        // Every registered layer must bake into a model, and a failure names its location.
        layers.keySet().forEach(location -> assertNotNull(models.bakeLayer(location), location.toString()));

        Map<EntityType<?>, EntityRendererProvider<?>> providers = new HashMap<>();
        NebulaParasites.ClientModEvents.registerRenderers(new EntityRenderersEvent.RegisterRenderers(providers));
        // The renderers are built from the same baked model set, one per registered type.
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(models, new EquipmentLayerRenderer());
        Map<EntityType<?>, EntityRenderer<?, ?>> renderers = new HashMap<>();
        providers.forEach((type, provider) -> renderers.put(type, provider.create(context)));
        return renderers;
    }

    private static NPEntityBase summon(String name) {
        // Summons at 0 64 40. A missing id fails with the parasite's name, and the cast fails for
        // a type that is not an NPEntityBase.
        Matcher m = SUMMONED.matcher(ConsoleHost.run("summon nebulaparasites:" + name + " 0 64 40"));
        assertTrue(m.find(), name);
        return (NPEntityBase) ConsoleHost.boot().overworld().getEntity(Integer.parseInt(m.group(1)));
    }

    /** The textures one frame of the entity with the given skin draws with. */
    @SuppressWarnings("unchecked")
    private static <T extends Entity, S extends EntityRenderState> Set<String> drawn(EntityRenderer<T, S> renderer, NPEntityBase entity, int skin) {
        // The skin is set before extraction, so the state is taken with it.
        entity.setSkin(skin);
        S state = renderer.createRenderState();
        renderer.extractRenderState((T) entity, state, 1.0F);
        Set<String> textures = new TreeSet<>();
        // Records each render type's texture and hands back an empty anonymous consumer, so no
        // vertices are kept. The TreeSet drops duplicates and sorts the names.
        renderer.render(state, new PoseStack(), type -> {
            textures.add(type.texture().toString());
            return new VertexConsumer() { };
        }, 0xF000F0);
        return textures;
    }

    @Test
    void everyParasiteTypeGetsARendererAndEveryModelLayerBakes() {
        Map<EntityType<?>, EntityRenderer<?, ?>> renderers = renderers();
        for (EntityType<?> type : ForgeRegistries.ENTITY_TYPES.getValues()) {
            ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(type);
            // Only types in the mod's namespace need a renderer here.
            if (id.getNamespace().equals("nebulaparasites")) assertNotNull(renderers.get(type), id.toString());
        }
        // The size must be exactly seven, so an extra renderer also fails.
        assertEquals(PARASITES.length, renderers.size());
    }

    @Test
    void everySkinTheCodeCanSetDrawsTexturesTheResourcesHold() {
        Map<EntityType<?>, EntityRenderer<?, ?>> renderers = renderers();
        for (String name : PARASITES) {
            NPEntityBase entity = summon(name);
            // Sheep skins are the sixteen wool colours and 16 for sheared; the others use 0 to 2.
            for (int skin = 0; skin <= 16; skin++) {
                // Every skin from 0 to 16 is drawn for every parasite, including values that a
                // type does not use.
                Set<String> textures = drawn(renderers.get(entity.getType()), entity, skin);
                assertFalse(textures.isEmpty(), name);
                for (String texture : textures) {
                    ResourceLocation location = ResourceLocation.parse(texture);
                    // For example, nebulaparasites:textures/entity/inf_pig_default.png must exist
                    // on the classpath as
                    // assets/nebulaparasites/textures/entity/inf_pig_default.png.
                    assertNotNull(getClass().getClassLoader().getResource("assets/" + location.getNamespace() + "/" + location.getPath()),
                            name + " skin " + skin + ": " + texture);
                }
                // The wool texture must appear for skins 0 to 15 and be absent for skin 16.
                if (name.equals("inf_sheep")) assertEquals(skin < 16, textures.contains("nebulaparasites:textures/entity/inf_sheep_wool.png"), "wool at skin " + skin);
            }
        }
    }

    @Test
    void thePigsRendererDrawsItsGlowingLayer() {
        Map<EntityType<?>, EntityRenderer<?, ?>> renderers = renderers();
        NPEntityBase pig = summon("inf_pig");
        // Skin 0 draws exactly the default and glowing textures, and skin 1 must include the cold
        // one.
        assertEquals(Set.of("nebulaparasites:textures/entity/inf_pig_default.png", "nebulaparasites:textures/entity/inf_pig_glowing.png"),
                drawn(renderers.get(pig.getType()), pig, 0));
        assertTrue(drawn(renderers.get(pig.getType()), pig, 1).contains("nebulaparasites:textures/entity/inf_pig_cold.png"));
    }

    private static <T> List<String> ids(IForgeRegistry<T> registry) {
        // Collects the paths of the registry's entries in the mod namespace, in the registry's
        // iteration order.
        List<String> ids = new ArrayList<>();
        for (T value : registry.getValues()) {
            ResourceLocation id = registry.getKey(value);
            if (id.getNamespace().equals("nebulaparasites")) ids.add(id.getPath());
        }
        return ids;
    }

    @Test
    void theLangFileNamesTheTabAndEveryItemEntityEffectAndPotion() {
        ConsoleHost.boot();
        List<String> keys = new ArrayList<>(List.of("creativetab.nebulaparasites"));
        // A block with an item is named by its block key; the off fields have no item and take the on field's key.
        List<String> blocks = ids(ForgeRegistries.BLOCKS);
        // An id that is also a block gets block.nebulaparasites.<id>, and any other item gets
        // item.nebulaparasites.<id>.
        ids(ForgeRegistries.ITEMS).forEach(id -> keys.add((blocks.contains(id) ? "block" : "item") + ".nebulaparasites." + id));
        ids(ForgeRegistries.ENTITY_TYPES).forEach(id -> keys.add("entity.nebulaparasites." + id));
        ids(ForgeRegistries.MOB_EFFECTS).forEach(id -> keys.add("effect.nebulaparasites." + id));
        // Each potion needs four keys, one for each potion form, in the minecraft namespace.
        for (String form : List.of("potion", "splash_potion", "lingering_potion", "tipped_arrow")) {
            ids(ForgeRegistries.POTIONS).forEach(id -> keys.add("item.minecraft." + form + ".effect." + id));
        }
        // Comparing with an empty list makes a failure print the missing keys.
        assertEquals(List.of(), keys.stream().filter(key -> !Language.getInstance().has(key)).toList());
        // 43 keys in all, counting the tab key.
        assertEquals(43, keys.size());
    }

    @Test
    void theCreativeTabListsItsTwelveItemsInTheGeneratorsOrder() {
        ConsoleHost.boot();
        // Splits the creative command's output into lines; the first is the tab header with its
        // name and icon.
        List<String> lines = List.of(ConsoleHost.run("creative").strip().split("\\R"));
        assertEquals("nebulaparasites:nebulaparasites_tab \"Nebula Parasites\" icon nebulaparasites:dev", lines.get(0));
        // Each following line begins with an item id, taken as the first token after stripping.
        List<String> items = lines.subList(1, lines.size()).stream().map(line -> line.strip().split(" ")[0]).toList();
        assertEquals(List.of("meteorite_core", "purge_field0", "purge_field1", "purge_field2", "purge_field3", "spawn_crudeform_small",
                "spawn_crudeform_medium", "spawn_inf_cow", "spawn_inf_pig", "spawn_inf_sheep", "spawn_inf_zombie", "spawn_sim_player")
                .stream().map(id -> "nebulaparasites:" + id).toList(), items);
        // Item lines carry a two-space indent and the item's display name in quotes.
        assertEquals("  nebulaparasites:meteorite_core \"Meteorite Core\"", lines.get(1));
    }
}
