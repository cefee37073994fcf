/*
 * Declares the mod's blocks in a Forge deferred register under the nebulaparasites namespace. Each
 * supplier runs only when the register fires, so no Block exists while this class loads. There is
 * a meteorite core and four purge field blocks, which differ only by the byte 0 to 3 passed to
 * NPPurgeField. Each purge field also has a plain Block "off" variant, coloured red instead of
 * black. NPItems reaches these entries through get() to build their block items.
 */
package welnovel.nebulaparasites.init;

import welnovel.nebulaparasites.block.NPMeteoriteCore;
import welnovel.nebulaparasites.block.NPPurgeField;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class NPBlocks {
    /**
     * The namespace must match the one NPItems and NPCreativeTabs use so ids line up.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "nebulaparasites");

    /**
     * Hardness 20 and blast resistance 1000 make this slow to mine and nearly explosion-proof.
     * With requiresCorrectToolForDrops it drops only when mined with a suitable tool.
     * PushReaction.BLOCK stops pistons from moving it.
     */
    public static final RegistryObject<Block> METEORITE_CORE = BLOCKS.register("meteorite_core",
            () -> new NPMeteoriteCore(
                    BlockBehaviour.Properties.of()
                            .setId(BLOCKS.key("meteorite_core"))
                            .mapColor(MapColor.COLOR_BLACK)
                            .instrument(NoteBlockInstrument.WITHER_SKELETON)
                            .strength(20.0f, 1000.0f)
                            .requiresCorrectToolForDrops()
                            .pushReaction(PushReaction.BLOCK)
            )
    );

    /**
     * The trailing byte 0 is handed to NPPurgeField; the four purge fields share hardness 1,
     * resistance 5 and the creeper note-block sound.
     */
    public static final RegistryObject<Block> PURGE_FIELD_ZERO = BLOCKS.register("purge_field0",
            () -> new NPPurgeField(
                    BlockBehaviour.Properties.of()
                            .setId(BLOCKS.key("purge_field0"))
                            .mapColor(MapColor.COLOR_BLACK)
                            .instrument(NoteBlockInstrument.CREEPER)
                            .strength(1.0F, 5.0F)
                            .requiresCorrectToolForDrops()
                            .pushReaction(PushReaction.BLOCK),
                    (byte)0
            )
    );

    /**
     * The same settings as purge_field0, with byte 1.
     */
    public static final RegistryObject<Block> PURGE_FIELD_ONE = BLOCKS.register("purge_field1",
            () -> new NPPurgeField(
                    BlockBehaviour.Properties.of()
                            .setId(BLOCKS.key("purge_field1"))
                            .mapColor(MapColor.COLOR_BLACK)
                            .instrument(NoteBlockInstrument.CREEPER)
                            .strength(1.0F, 5.0F)
                            .requiresCorrectToolForDrops()
                            .pushReaction(PushReaction.BLOCK),
                    (byte)1
            )
    );

    /**
     * The same settings, with byte 2.
     */
    public static final RegistryObject<Block> PURGE_FIELD_TWO = BLOCKS.register("purge_field2",
            () -> new NPPurgeField(
                    BlockBehaviour.Properties.of()
                            .setId(BLOCKS.key("purge_field2"))
                            .mapColor(MapColor.COLOR_BLACK)
                            .instrument(NoteBlockInstrument.CREEPER)
                            .strength(1.0F, 5.0F)
                            .requiresCorrectToolForDrops()
                            .pushReaction(PushReaction.BLOCK),
                    (byte)2
            )
    );

    /**
     * The same settings, with byte 3.
     */
    public static final RegistryObject<Block> PURGE_FIELD_THREE = BLOCKS.register("purge_field3",
            () -> new NPPurgeField(
                    BlockBehaviour.Properties.of()
                            .setId(BLOCKS.key("purge_field3"))
                            .mapColor(MapColor.COLOR_BLACK)
                            .instrument(NoteBlockInstrument.CREEPER)
                            .strength(1.0F, 5.0F)
                            .requiresCorrectToolForDrops()
                            .pushReaction(PushReaction.BLOCK),
                    (byte)3
            )
    );

    /**
     * A plain Block with no purge behaviour of its own, told apart from the active field by its
     * red map colour.
     */
    public static final RegistryObject<Block> PURGE_FIELD_ZERO_OFF = BLOCKS.register("purge_field0_off",
            () -> new Block(
                            BlockBehaviour.Properties.of()
                                    .setId(BLOCKS.key("purge_field0"))
                                    .mapColor(MapColor.COLOR_RED)
                                    .instrument(NoteBlockInstrument.CREEPER)
                                    .strength(1.0F, 5.0F)
                                    .requiresCorrectToolForDrops()
                                    .pushReaction(PushReaction.BLOCK)
            )
    );

    /**
     * An inert red counterpart like purge_field0_off.
     */
    public static final RegistryObject<Block> PURGE_FIELD_ONE_OFF = BLOCKS.register("purge_field1_off",
            () -> new Block(
                            BlockBehaviour.Properties.of()
                                    .setId(BLOCKS.key("purge_field1"))
                                    .mapColor(MapColor.COLOR_RED)
                                    .instrument(NoteBlockInstrument.CREEPER)
                                    .strength(1.0F, 5.0F)
                                    .requiresCorrectToolForDrops()
                                    .pushReaction(PushReaction.BLOCK)
            )
    );

    /**
     * An inert red counterpart like purge_field0_off.
     */
    public static final RegistryObject<Block> PURGE_FIELD_TWO_OFF = BLOCKS.register("purge_field2_off",
            () -> new Block(
                            BlockBehaviour.Properties.of()
                                    .setId(BLOCKS.key("purge_field2"))
                                    .mapColor(MapColor.COLOR_RED)
                                    .instrument(NoteBlockInstrument.CREEPER)
                                    .strength(1.0F, 5.0F)
                                    .requiresCorrectToolForDrops()
                                    .pushReaction(PushReaction.BLOCK)
            )
    );

    /**
     * An inert red counterpart like purge_field0_off.
     */
    public static final RegistryObject<Block> PURGE_FIELD_THREE_OFF = BLOCKS.register("purge_field3_off",
            () -> new Block(
                            BlockBehaviour.Properties.of()
                                    .setId(BLOCKS.key("purge_field3"))
                                    .mapColor(MapColor.COLOR_RED)
                                    .instrument(NoteBlockInstrument.CREEPER)
                                    .strength(1.0F, 5.0F)
                                    .requiresCorrectToolForDrops()
                                    .pushReaction(PushReaction.BLOCK)
            )
    );
}
