/*
 * Defines the mod's Forge configuration schema in a static initializer, then copies the loaded
 * values into static fields whenever Forge reports the config loaded or reloaded. The static block
 * pushes named sections on one shared builder and defines each entry with a default and either an
 * allowed range or an element check. It pops each section and builds SPEC last, so every
 * ConfigValue handle is assigned exactly once before SPEC exists. onLoad reads every handle and
 * writes plain copies into NPConstant and into this class's public String arrays. Those arrays
 * stay empty until the first config event arrives.
 */
package welnovel.nebulaparasites.util.config;

import welnovel.nebulaparasites.util.NPConstant;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, modid = "nebulaparasites")
public class NPConfig {
    /**
     * One builder serves the whole static block. Sections and entries are recorded in call order,
     * so the order of push, define and pop calls below decides the layout of the generated file.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    /**
     * Assigned last in the static block, after every define and pop, so the built spec holds every
     * entry. The ConfigValue handles below are bound to it, and their get() results come from the
     * file it loads.
     */
    public static final ForgeConfigSpec SPEC;

    //chat
    private static final ForgeConfigSpec.ConfigValue<Integer> CHAT_COMMAND_INFO_PERMISSION;

    //phase settings
    private static final ForgeConfigSpec.ConfigValue<Integer> DEFAULT_LEVEL_START_PHASE;
    private static final ForgeConfigSpec.ConfigValue<Boolean> ONLY_PLAYER_KILL_DECREASED_PHASE;
    /**
     * The range allows negative values as well as positive ones. onLoad copies the number
     * unchanged as an int.
     */
    private static final ForgeConfigSpec.ConfigValue<Integer> PARASITE_KILL_PLAYER_PHASE_POINT;
    private static final ForgeConfigSpec.ConfigValue<Integer> PARASITE_KILL_ENTITY_PHASE_POINT;

    private static final ForgeConfigSpec.ConfigValue<Integer> PARASITE_KILL_PLAYER_PARASITE_POINT;
    private static final ForgeConfigSpec.ConfigValue<Integer> PARASITE_KILL_ENTITY_PARASITE_POINT;
    /**
     * Paired with PARASITE_FRIENDS. onLoad copies the flag and the list into separate NPConstant
     * fields, so nothing here combines them.
     */
    private static final ForgeConfigSpec.ConfigValue<Boolean> PARASITE_FRIENDS_REV;
    /**
     * Typed List<?> because defineList only checks element types through its validator lambda, not
     * through generics.
     */
    private static final ForgeConfigSpec.ConfigValue<List<?>> PARASITE_FRIENDS;

    //Infection
    private static final ForgeConfigSpec.ConfigValue<Boolean> HURT_TRANSFORM_ON_PLAYER_DAMAGE;
    private static final ForgeConfigSpec.ConfigValue<Boolean> ENTITY_IMMUNE_INFECTION_REV;
    /**
     * Read together with ENTITY_IMMUNE_INFECTION_REV. Both are copied separately into NPConstant
     * and are not merged in this class.
     */
    private static final ForgeConfigSpec.ConfigValue<List<?>> ENTITY_IMMUNE_INFECTION;
    /**
     * Each entry is a source id and a target id joined by a semicolon. onLoad stores the entries
     * as raw strings in cfgTransformEntity without splitting them or checking the ids.
     */
    private static final ForgeConfigSpec.ConfigValue<List<?>> ENTITY_TRANSFORM_INFECTION;

    static {
        // Each push opens a named section in the file and must be matched by a pop before the next
        // sibling section. Otherwise later entries would nest inside it.
        BUILDER.push("chat_command");
        // The range check limits this to 0, 1 or 2. onLoad copies it straight into
        // NPConstant.chatInfoPermission.
        CHAT_COMMAND_INFO_PERMISSION = BUILDER
                .comment("Player permission value on the server needed to access phase information and other data using the /nebulaparasites chat commands.")
                .defineInRange("chat_info", 0, 0, 2);
        BUILDER.pop();

        BUILDER.push("phase_settings");
        // Bounded to Byte.MIN_VALUE..Byte.MAX_VALUE, which is -128..127, so the byteValue()
        // narrowing in onLoad cannot wrap. The default -1 stays -1 after the cast.
        DEFAULT_LEVEL_START_PHASE = BUILDER
                .comment("The phase value that will be assigned to all dimensions by default.")
                .defineInRange("default_LevelStartPhase", -1, Byte.MIN_VALUE, Byte.MAX_VALUE);
        ONLY_PLAYER_KILL_DECREASED_PHASE = BUILDER
                .comment("If true, evolution points are subtracted from the phase only when a parasite is killed by a player.")
                .define("onlyPlayerKillDecreasedPhase", true);
        // Like the other point values in this file, the range is ±9999999, so negative amounts
        // pass the check.
        PARASITE_KILL_PLAYER_PHASE_POINT = BUILDER
                .comment("The number of points that will be added to the phase when a player is killed by a parasite.")
                .defineInRange("parasite_kill_player_phase_point", 10, -9999999, 9999999);
        PARASITE_KILL_ENTITY_PHASE_POINT = BUILDER
                .comment("The number of points that will be added to the phase when a parasite kills an entity (other than a player).")
                .defineInRange("parasite_kill_entity_phase_point", 3, -9999999, 9999999);
        BUILDER.pop();

        BUILDER.push("parasite_settings_attack");
        PARASITE_KILL_PLAYER_PARASITE_POINT = BUILDER
                .comment("The number of points that will be added to the parasite upon killing a player.")
                .defineInRange("parasite_kill_player_parasite_point", 6, -9999999, 9999999);
        PARASITE_KILL_ENTITY_PARASITE_POINT = BUILDER
                .comment("The number of points that will be added to the parasite upon killing an entity (other than a player).")
                .defineInRange("parasite_kill_entity_parasite_point", 2, -9999999, 9999999);
        PARASITE_FRIENDS_REV = BUILDER
                .comment("Reverse the list of entities that parasites are friendly to?")
                .define("parasite_friends_rev", false);
        // Entries are only checked for being Strings. The ids are not looked up in any registry,
        // so an unknown id passes and reaches NPConstant.parasiteFriends.
        PARASITE_FRIENDS = BUILDER
                .comment("List of entities that parasites will consider friendly.")
                .defineList("parasite_friends", List.of(
                        "minecraft:creeper",
                        "minecraft:creaking"
                        ),
                        obj -> obj instanceof String);
        BUILDER.pop();

        BUILDER.push("infection_immune");
        // Copied unchanged into NPConstant.transformOnPlayerDamage. Its default is true.
        HURT_TRANSFORM_ON_PLAYER_DAMAGE = BUILDER
                .comment("If an entity is infected and takes damage, it will start transforming only if the source of the damage is a player?")
                .define("transformOnPlayerDamage", true);
        ENTITY_IMMUNE_INFECTION_REV = BUILDER
                .comment("Reverse the list of entities that are immune to infection?")
                .define("entityImmune_rev", false);
        // The list is kept exactly as written. Duplicate or unknown ids pass the String check and
        // reach NPConstant.entityImmuneList unchanged.
        ENTITY_IMMUNE_INFECTION = BUILDER
                .comment("List of entities that are immune to infection.")
                .defineList("entityImmune", List.of(
                        "minecraft:allay",
                        "minecraft:blaze",
                        "minecraft:bogged",
                        "minecraft:breeze",
                        "minecraft:creeper",
                        "minecraft:creaking",
                        "minecraft:elder_guardian",
                        "minecraft:ghast",
                        "minecraft:giant",
                        "minecraft:guardian",
                        "minecraft:iron_golem",
                        "minecraft:magma_cube",
                        "minecraft:shulker",
                        "minecraft:skeleton",
                        "minecraft:skeleton_horse",
                        "minecraft:slime",
                        "minecraft:snow_golem",
                        "minecraft:stray",
                        "minecraft:vex",
                        "minecraft:warden",
                        "minecraft:wither",
                        "minecraft:wither_skeleton"
                ), obj -> obj instanceof String);
        // The config comment is built by string concatenation, and its embedded \n puts the
        // example on its own line in the file.
        ENTITY_TRANSFORM_INFECTION = BUILDER
                .comment("List of mob transformations. All other entities will be transformed into either a small or medium Crude Form." +
                         "\nEx:\"minecraft:pig;minecraft:zombie\", where \"minecraft:pig\" is the entity to be transformed, and \"minecraft:zombie\" is the entity it will transform into.")
                .defineList("entityInfectionTransform", List.of(
                        "minecraft:pig;nebulaparasites:inf_pig",
                        "minecraft:cow;nebulaparasites:inf_cow",
                        "minecraft:sheep;nebulaparasites:inf_sheep",
                        "minecraft:zombie;nebulaparasites:inf_zombie"
                ), obj -> obj instanceof String);
        BUILDER.pop();

        // Calling comment() just before push attaches the text to the section itself, not to the
        // next entry. The text block keeps its line breaks in the file.
        BUILDER.comment(
                """
                Example: "100;nebulaparasites:inf_pig;1,3" where:
                 "100" is the spawn chance (100%),
                 "minecraft:zombie" is the parasite,
                 "1" is the minimum group size, and "3" is the maximum group size."""
        ).push("phase_parasite_spawn_list");
        // The default is an empty list. With the default start phase of -1, phaseSpawnListMOne is
        // therefore a zero-length array after loading.
        PARASITE_LIST_PHASE_MONE = BUILDER
                .comment("List of parasites that will spawn during phase -1")
                .defineList("phase -1",
                        List.of(),
                        obj -> obj instanceof String);
        // Phase 0 defaults use seven semicolon-separated fields. From phase 2 on every default
        // uses five, and phase 1 mixes both. Nothing is parsed here, so either length passes the
        // String-only check.
        PARASITE_LIST_PHASE_ZERO = BUILDER
                .comment("List of parasites that will spawn during phase 0")
                .defineList("phase 0",
                        List.of(
                                "20;nebulaparasites:inf_pig;1;3;minecraft:overworld;all;m500,c500",
                                "20;nebulaparasites:inf_cow;1;3;minecraft:overworld;all;m500,c500",
                                "20;nebulaparasites:inf_sheep;1;3;minecraft:overworld;all;m500,c500",
                                "15;nebulaparasites:inf_zombie;1;3;minecraft:overworld;all;m500,c500"
                        ),
                        obj -> obj instanceof String);
        // The entry key is the literal "phase 1", including the space. Renaming it would leave an
        // existing file's value unread, and the default would apply instead.
        PARASITE_LIST_PHASE_ONE = BUILDER
                .comment("List of parasites that will spawn during phase 1")
                .defineList("phase 1",
                        List.of(
                                "10;nebulaparasites:inf_pig;1;3;minecraft:overworld;all;m500,c500",
                                "10;nebulaparasites:inf_cow;1;3;minecraft:overworld;all;m500,c500",
                                "10;nebulaparasites:inf_sheep;1;3;minecraft:overworld;all;m500,c500",
                                "25;nebulaparasites:inf_zombie;1;3;minecraft:overworld;all;m500,c500",
                                "15;nebulaparasites:sim_player;1;1;minecraft:overworld"
                        ),
                        obj -> obj instanceof String);
        PARASITE_LIST_PHASE_TWO = BUILDER
                .comment("List of parasites that will spawn during phase 2")
                .defineList("phase 2",
                        List.of(
                                "10;nebulaparasites:inf_pig;1;3;minecraft:overworld",
                                "10;nebulaparasites:inf_cow;1;3;minecraft:overworld",
                                "10;nebulaparasites:inf_sheep;1;3;minecraft:overworld",
                                "25;nebulaparasites:inf_zombie;1;3;minecraft:overworld",
                                "15;nebulaparasites:sim_player;1;1;minecraft:overworld"
                        ),
                        obj -> obj instanceof String);
        // Phases 2 through 6 share the same five ids. Only the leading numbers differ between
        // phases: the first three ids drop from 10 to 5 in phases 5 and 6.
        PARASITE_LIST_PHASE_THREE = BUILDER
                .comment("List of parasites that will spawn during phase 3")
                .defineList("phase 3", List.of(
                                "10;nebulaparasites:inf_pig;1;3;minecraft:overworld",
                                "10;nebulaparasites:inf_cow;1;3;minecraft:overworld",
                                "10;nebulaparasites:inf_sheep;1;3;minecraft:overworld",
                                "25;nebulaparasites:inf_zombie;1;3;minecraft:overworld",
                                "15;nebulaparasites:sim_player;1;1;minecraft:overworld"
                        ),
                        obj -> obj instanceof String);
        PARASITE_LIST_PHASE_FOUR = BUILDER
                .comment("List of parasites that will spawn during phase 4")
                .defineList("phase 4", List.of(
                                "10;nebulaparasites:inf_pig;1;3;minecraft:overworld",
                                "10;nebulaparasites:inf_cow;1;3;minecraft:overworld",
                                "10;nebulaparasites:inf_sheep;1;3;minecraft:overworld",
                                "25;nebulaparasites:inf_zombie;1;3;minecraft:overworld",
                                "15;nebulaparasites:sim_player;1;1;minecraft:overworld"
                        ),
                        obj -> obj instanceof String);
        PARASITE_LIST_PHASE_FIVE = BUILDER
                .comment("List of parasites that will spawn during phase 5")
                .defineList("phase 5", List.of(
                                "5;nebulaparasites:inf_pig;1;3;minecraft:overworld",
                                "5;nebulaparasites:inf_cow;1;3;minecraft:overworld",
                                "5;nebulaparasites:inf_sheep;1;3;minecraft:overworld",
                                "25;nebulaparasites:inf_zombie;1;3;minecraft:overworld",
                                "15;nebulaparasites:sim_player;1;1;minecraft:overworld"
                        ),
                        obj -> obj instanceof String);
        PARASITE_LIST_PHASE_SIX = BUILDER
                .comment("List of parasites that will spawn during phase 6")
                .defineList("phase 6", List.of(
                                "5;nebulaparasites:inf_pig;1;3;minecraft:overworld",
                                "5;nebulaparasites:inf_cow;1;3;minecraft:overworld",
                                "5;nebulaparasites:inf_sheep;1;3;minecraft:overworld",
                                "25;nebulaparasites:inf_zombie;1;3;minecraft:overworld",
                                "15;nebulaparasites:sim_player;1;1;minecraft:overworld"
                        ),
                        obj -> obj instanceof String);
        // Closes the spawn-list section, so the eight phase lists, -1 through 6, sit together
        // under one heading.
        BUILDER.pop();

        BUILDER.push("phase_parasite_spawn_rule");
        // The byte range matches the byteValue() cast in onLoad, so 127 is the highest phase this
        // can name without wrapping.
        PARASITE_SPAWN_DAY = BUILDER
                .comment("Starting from this phase, parasites can spawn on the surface regardless of daylight.")
                .defineInRange("parasiteSpawnDay", 5, Byte.MIN_VALUE, Byte.MAX_VALUE);
        PARASITE_SPAWN_NIGHT = BUILDER
                .comment("Starting from this phase, parasites can spawn on the surface at night. If the current phase value is lower than this, parasites will only spawn in cave shadows or deep underground.")
                .defineInRange("parasiteSpawnNight", 0, Byte.MIN_VALUE, Byte.MAX_VALUE);
        // The lower bound here is -1, whereas the other counts and distances in this file start at
        // 0 or 1.
        PARASITE_CAP = BUILDER
                .comment("The default number of parasites in the world above which they will stop spawning naturally.")
                .defineInRange("parasiteCap", 50, -1, 9999999);
        // Negative values are allowed, so a file can set a per-player amount below zero and still
        // pass the range check.
        PARASITE_CAP_PLUS_PLAYER = BUILDER
                .comment("Additional number of parasites added to the default count per player in the world.")
                .defineInRange("parasiteCapPlusPlayer", 5, -9999999, 9999999);
        BUILDER.pop();

        BUILDER.push("phase_parasite_spawn_settings");
        // Only 0 or 1 are accepted, so NPConstant.variantPhaseSpawn receives one of two values.
        PHASE_SPAWN_VARIANT = BUILDER
                .comment("Selection of the method used to find a random spawn location for parasites.")
                .defineInRange("variantPhaseSpawn", 1, 0, 1);
        // Each distance is checked only against its own range: min 0..256 and max 1..256. A file
        // with min 64 and max 32 therefore passes both checks, so keeping min below max is left to
        // whoever edits the file.
        PHASE_SPAWN_MIN_DISTANCE_SPAWN = BUILDER
                .comment("The minimum distance from a player at which parasites can spawn.")
                .defineInRange("minDistancePhaseSpawn", 32, 0, 256);
        PHASE_SPAWN_MAX_DISTANCE_SPAWN = BUILDER
                .comment("The maximum distance from a player at which parasites can spawn.")
                .defineInRange("maxDistancePhaseSpawn", 64, 1, 256);
        // The vertical pair follows the same pattern: each value has its own 0..256 range, and the
        // two are never compared.
        PHASE_SPAWN_MIN_DISTANCE_ABOVE_BELOW_SPAWN = BUILDER
                .comment("The minimum vertical distance from a player (up and down) at which parasites can spawn.")
                .defineInRange("minDistanceAboveBelowPhaseSpawn", 24, 0, 256);
        PHASE_SPAWN_MAX_DISTANCE_ABOVE_BELOW_SPAWN = BUILDER
                .comment("The maximum vertical distance from a player (up and down) at which parasites can spawn.")
                .defineInRange("maxDistanceAboveBelowPhaseSpawn", 32, 0, 256);
        // The Y bounds accept any value in ±9999999 and are not compared with each other. The
        // defaults span -40 to 310, which is 350 blocks.
        PHASE_SPAWN_MIN_Y_SPAWN = BUILDER
                .comment("The minimum Y coordinate at which a parasite can spawn.")
                .defineInRange("minYPhaseSpawn", -40, -9999999, 9999999);
        PHASE_SPAWN_MAX_Y_SPAWN = BUILDER
                .comment("The maximum Y coordinate at which a parasite can spawn.")
                .defineInRange("maxYPhaseSpawn", 310, -9999999, 9999999);
        BUILDER.pop();

        BUILDER.push("warning");
        // A lower bound of 1 keeps this distance positive, whereas the two spread distances below
        // may be 0.
        DISTANCE_BETWEEN_COLONIES = BUILDER
                .comment("The minimum distance required between colonies for a new colony to be created.")
                .defineInRange("distanceBetweenColonies", 1000, 1, 9999999);
        DISTANCE_BETWEEN_METEORITES = BUILDER
                .comment("The minimum required distance between meteors for a new one to appear.")
                .defineInRange("distanceBetweenMeteorites", 16, 1, 9999999);
        DISTANCE_SPREAD_INFECTION_METEOR = BUILDER
                .comment("The distance from a meteor within which the infection effect will be applied to entities.")
                .defineInRange("distanceSpreadEffectMeteor", 200, 0, 9999999);
        DISTANCE_SPREAD_INFECTION_COLONY = BUILDER
                .comment("The distance from a colony within which the infection effect will be applied to entities.")
                .defineInRange("distanceSpreadEffectColony", 400, 0, 9999999);
        BUILDER.pop();

        // This comment is attached to the save_zone section as a whole, in the same way as the
        // spawn-list header above.
        BUILDER.comment("The area where parasites cannot transmit infection through the air (only upon damage), spread colonies, or spawn naturally.").push("save_zone");
        DISTANCE_BETWEEN_PURGE_FIELDS = BUILDER
                .comment("The minimum distance required for the PurgeField to activate (if it is within this distance, the area will not be protected)")
                .defineInRange("distanceBetweenPurgeFields", 16, 0, 9999999);
        // The purge field defaults are 32, 64, 96 and 172. The first three step by 32, and the
        // last adds 76.
        DISTANCE_SPREAD_PURGE_FIELD0 = BUILDER
                .comment("The maximum range of a single Purge Field I (only the x and z coordinates are considered)")
                .defineInRange("purge_field_i", 32, 0, 9999999);
        DISTANCE_SPREAD_PURGE_FIELD1 = BUILDER
                .comment("The maximum range of a single Purge Field II (only the x and z coordinates are considered)")
                .defineInRange("purge_field_ii", 64, 0, 9999999);
        DISTANCE_SPREAD_PURGE_FIELD2 = BUILDER
                .comment("The maximum range of a single Purge Field III (only the x and z coordinates are considered)")
                .defineInRange("purge_field_iii", 96, 0, 9999999);
        DISTANCE_SPREAD_PURGE_FIELD3 = BUILDER
                .comment("The maximum range of a single Purge Field IV (only the x and z coordinates are considered)")
                .defineInRange("purge_field_iv", 172, 0, 9999999);
        BUILDER.pop();

        BUILDER.comment(
                "Meteor shower event \u2014 an event that can only start in the Overworld and sets the evolution phase to 0."
        ).push("event");
        // Capped at 999, which is much lower than the ±9999999 bounds used elsewhere.
        EVENT_NUMBER_METEORITES = BUILDER
                .comment("The number of meteors that will spawn during a meteor shower event.")
                .defineInRange("numberOfMeteorites", 3, 0, 999);
        // Empty by default, which gives a zero-length NPConstant.extraMeteorites. Entries are
        // meant to be "x;z" strings, but only their String type is checked.
        EVENT_EXTRA_METEORITES_OVERWORLD = BUILDER
                .comment("Coordinates at which a meteor will be spawned. Ex: \"100;-150\" -- \"x\" = 100, \"z\" = -150.")
                .defineList("extraMeteorites", List.of(),
                        obj -> obj instanceof String);
        EVENT_METEORITES_FALL_PHASE_SET = BUILDER
                .comment("After the meteor falls, the phase will be set to this value.")
                .defineInRange("meteoritePhaseSet", 0, Byte.MIN_VALUE, Byte.MAX_VALUE);
        // The float literals widen to double, so 0.3f is stored as 0.30000001192092896. onLoad's
        // floatValue() turns it back into exactly 0.3f.
        EVENT_METEORITES_FALL_DAY_CHANCE = BUILDER
                .comment("The daily chance that a meteor shower event will occur.")
                .defineInRange("eventMeteoriteChanceStart", 0.3f, 0f, 1f);
        // A lower bound of 1 keeps the final day at least the first day.
        EVENT_METEORITES_FALL_DAY_FINAL_START_EVENT = BUILDER
                .comment("Upon reaching this day, the chance of a meteor shower event occurring at the specified time is 100%")
                .defineInRange("eventMeteoriteFinalStartDay", 7, 1, 9999999);
        // Limited to 0..23000 world ticks. onLoad copies the value unchanged into
        // NPConstant.timeStartEvent.
        EVENT_METEORITES_FALL_TIME_START = BUILDER
                .comment("The time in the world after which the event will begin.")
                .defineInRange("timeStartEvent", 14000, 0, 23000);
        BUILDER.pop();

        // build() takes the entries recorded so far, so it has to stay after the last define and
        // pop.
        SPEC = BUILDER.build();
    }

    /**
     * Returns true only when obj is a String naming a key that exists in the Forge item registry.
     */
    private static boolean validateItemName(final Object obj) {
        // The instanceof pattern binds itemName and short-circuits, so ResourceLocation.parse is
        // only reached for String input.
        return obj instanceof String itemName && ForgeRegistries.ITEMS.containsKey(ResourceLocation.parse(itemName));
    }

    /**
     * Starts as an empty array. This initializer runs after the static block above, in textual
     * order, which is harmless because the block never touches it. onLoad replaces the array with
     * a new copy rather than filling it, so holders of the old array keep the old contents.
     */
    public static String[] cfgTransformEntity = new String[0];

    /**
     * These finals are declared after the static block yet assigned inside it. Java allows that
     * because the block assigns them by simple name, exactly once each.
     */
    private static final ForgeConfigSpec.ConfigValue<List<?>> PARASITE_LIST_PHASE_MONE;
    private static final ForgeConfigSpec.ConfigValue<List<?>> PARASITE_LIST_PHASE_ZERO;
    private static final ForgeConfigSpec.ConfigValue<List<?>> PARASITE_LIST_PHASE_ONE;
    private static final ForgeConfigSpec.ConfigValue<List<?>> PARASITE_LIST_PHASE_TWO;
    private static final ForgeConfigSpec.ConfigValue<List<?>> PARASITE_LIST_PHASE_THREE;
    private static final ForgeConfigSpec.ConfigValue<List<?>> PARASITE_LIST_PHASE_FOUR;
    private static final ForgeConfigSpec.ConfigValue<List<?>> PARASITE_LIST_PHASE_FIVE;
    private static final ForgeConfigSpec.ConfigValue<List<?>> PARASITE_LIST_PHASE_SIX;

    /**
     * One array for each phase from -1 to 6. Each starts empty, and onLoad swaps in a new array on
     * every config event instead of changing the existing one.
     */
    public static String[] phaseSpawnListMOne = new String[0];
    public static String[] phaseSpawnListZero = new String[0];
    public static String[] phaseSpawnListOne = new String[0];
    public static String[] phaseSpawnListTwo = new String[0];
    public static String[] phaseSpawnListThree = new String[0];
    public static String[] phaseSpawnListFour = new String[0];
    public static String[] phaseSpawnListFive = new String[0];
    public static String[] phaseSpawnListSix = new String[0];

    //phase parasite spawn rule
    private static final ForgeConfigSpec.ConfigValue<Integer> PARASITE_SPAWN_DAY;
    private static final ForgeConfigSpec.ConfigValue<Integer> PARASITE_SPAWN_NIGHT;
    private static final ForgeConfigSpec.ConfigValue<Integer> PARASITE_CAP;
    private static final ForgeConfigSpec.ConfigValue<Integer> PARASITE_CAP_PLUS_PLAYER;

    //phase parasite spawn settings
    private static final ForgeConfigSpec.ConfigValue<Integer> PHASE_SPAWN_VARIANT;
    /**
     * Consumed only by onLoad, which copies the value into NPConstant.minDistancePhaseSpawn.
     */
    private static final ForgeConfigSpec.ConfigValue<Integer> PHASE_SPAWN_MIN_DISTANCE_SPAWN;
    private static final ForgeConfigSpec.ConfigValue<Integer> PHASE_SPAWN_MAX_DISTANCE_SPAWN;
    private static final ForgeConfigSpec.ConfigValue<Integer> PHASE_SPAWN_MIN_DISTANCE_ABOVE_BELOW_SPAWN;
    private static final ForgeConfigSpec.ConfigValue<Integer> PHASE_SPAWN_MAX_DISTANCE_ABOVE_BELOW_SPAWN;
    private static final ForgeConfigSpec.ConfigValue<Integer> PHASE_SPAWN_MIN_Y_SPAWN;
    private static final ForgeConfigSpec.ConfigValue<Integer> PHASE_SPAWN_MAX_Y_SPAWN;

    //warning
    private static final ForgeConfigSpec.ConfigValue<Integer> DISTANCE_BETWEEN_COLONIES;
    private static final ForgeConfigSpec.ConfigValue<Integer> DISTANCE_BETWEEN_METEORITES;
    private static final ForgeConfigSpec.ConfigValue<Integer> DISTANCE_SPREAD_INFECTION_METEOR;
    private static final ForgeConfigSpec.ConfigValue<Integer> DISTANCE_SPREAD_INFECTION_COLONY;



    //save zone
    private static final ForgeConfigSpec.ConfigValue<Integer> DISTANCE_BETWEEN_PURGE_FIELDS;
    private static final ForgeConfigSpec.ConfigValue<Integer> DISTANCE_SPREAD_PURGE_FIELD0;
    private static final ForgeConfigSpec.ConfigValue<Integer> DISTANCE_SPREAD_PURGE_FIELD1;
    private static final ForgeConfigSpec.ConfigValue<Integer> DISTANCE_SPREAD_PURGE_FIELD2;
    private static final ForgeConfigSpec.ConfigValue<Integer> DISTANCE_SPREAD_PURGE_FIELD3;

    //event
    private static final ForgeConfigSpec.ConfigValue<Integer> EVENT_NUMBER_METEORITES;
    /**
     * Typed List<?> like the other lists. onLoad turns it into a String array.
     */
    private static final ForgeConfigSpec.ConfigValue<List<?>> EVENT_EXTRA_METEORITES_OVERWORLD;
    private static final ForgeConfigSpec.ConfigValue<Integer> EVENT_METEORITES_FALL_PHASE_SET;
    // Forge stores fractional range values as doubles
    private static final ForgeConfigSpec.ConfigValue<Double> EVENT_METEORITES_FALL_DAY_CHANCE;
    /**
     * Read as an int day count of at least 1 and copied unchanged.
     */
    private static final ForgeConfigSpec.ConfigValue<Integer> EVENT_METEORITES_FALL_DAY_FINAL_START_EVENT;
    private static final ForgeConfigSpec.ConfigValue<Integer> EVENT_METEORITES_FALL_TIME_START;

    /**
     * Subscribes to the base ModConfigEvent, so it runs on both the first load and any reload. It
     * does not check which config fired, and it re-reads every value each time.
     */
    @SubscribeEvent
    public static void onLoad(final ModConfigEvent event) {

        //chat, phase and attack settings
        NPConstant.chatInfoPermission = CHAT_COMMAND_INFO_PERMISSION.get();
        // byteValue() narrows the Integer. The -128..127 range set above means, for example, that
        // 127 stays 127, whereas 128 would have become -128.
        NPConstant.default_LevelStartPhase = DEFAULT_LEVEL_START_PHASE.get().byteValue();
        NPConstant.onlyPlayerKillDecreasedPhase = ONLY_PLAYER_KILL_DECREASED_PHASE.get();
        NPConstant.parasiteKillPlayerPhasePoint = PARASITE_KILL_PLAYER_PHASE_POINT.get();
        NPConstant.parasiteKillEntityPhasePoint = PARASITE_KILL_ENTITY_PHASE_POINT.get();
        NPConstant.parasiteKillPlayerParasitePoint = PARASITE_KILL_PLAYER_PARASITE_POINT.get();
        NPConstant.parasiteKillEntityParasitePoint = PARASITE_KILL_ENTITY_PARASITE_POINT.get();
        // toArray(new String[0]) allocates a String array of the right size. The element check
        // accepts only Strings, which is what this String[] copy relies on. An empty list yields a
        // zero-length array.
        NPConstant.parasiteFriends = PARASITE_FRIENDS.get().toArray(new String[0]);
        NPConstant.parasiteFriends_rev = PARASITE_FRIENDS_REV.get();

        //transform
        NPConstant.transformOnPlayerDamage = HURT_TRANSFORM_ON_PLAYER_DAMAGE.get();
        // The list and its reverse flag are assigned in consecutive statements from the same
        // handler, so both come from the same load.
        NPConstant.entityImmuneList = ENTITY_IMMUNE_INFECTION.get().toArray(new String[0]);
        NPConstant.entityImmuneList_Rev = ENTITY_IMMUNE_INFECTION_REV.get();
        // Stored on this class rather than on NPConstant, as raw "source;target" strings.
        cfgTransformEntity = ENTITY_TRANSFORM_INFECTION.get().toArray(new String[0]);

        // Each of the eight phase lists is copied in full. A list left empty in the file gives a
        // zero-length array, so that phase has no spawn entries.
        phaseSpawnListMOne = PARASITE_LIST_PHASE_MONE.get().toArray(new String[0]);
        phaseSpawnListZero = PARASITE_LIST_PHASE_ZERO.get().toArray(new String[0]);
        phaseSpawnListOne = PARASITE_LIST_PHASE_ONE.get().toArray(new String[0]);
        phaseSpawnListTwo = PARASITE_LIST_PHASE_TWO.get().toArray(new String[0]);
        phaseSpawnListThree = PARASITE_LIST_PHASE_THREE.get().toArray(new String[0]);
        phaseSpawnListFour = PARASITE_LIST_PHASE_FOUR.get().toArray(new String[0]);
        phaseSpawnListFive = PARASITE_LIST_PHASE_FIVE.get().toArray(new String[0]);
        phaseSpawnListSix = PARASITE_LIST_PHASE_SIX.get().toArray(new String[0]);

        //phase parasite spawn rule
        NPConstant.parasiteSpawnDay = PARASITE_SPAWN_DAY.get().byteValue();
        NPConstant.parasiteSpawnNight = PARASITE_SPAWN_NIGHT.get().byteValue();
        NPConstant.parasiteCap = PARASITE_CAP.get();
        NPConstant.parasiteCapPlusPlayer = PARASITE_CAP_PLUS_PLAYER.get();

        //phase parasite spawn settings
        NPConstant.variantPhaseSpawn = PHASE_SPAWN_VARIANT.get();
        NPConstant.minDistancePhaseSpawn = PHASE_SPAWN_MIN_DISTANCE_SPAWN.get();
        NPConstant.maxDistancePhaseSpawn = PHASE_SPAWN_MAX_DISTANCE_SPAWN.get();
        NPConstant.minDistanceAboveBelowPhaseSpawn = PHASE_SPAWN_MIN_DISTANCE_ABOVE_BELOW_SPAWN.get();
        NPConstant.maxDistanceAboveBelowPhaseSpawn = PHASE_SPAWN_MAX_DISTANCE_ABOVE_BELOW_SPAWN.get();
        NPConstant.minYPhaseSpawn = PHASE_SPAWN_MIN_Y_SPAWN.get();
        NPConstant.maxYPhaseSpawn = PHASE_SPAWN_MAX_Y_SPAWN.get();

        //warning
        NPConstant.distanceBetweenMeteorites = DISTANCE_BETWEEN_METEORITES.get();
        NPConstant.distanceBetweenColonies = DISTANCE_BETWEEN_COLONIES.get();
        NPConstant.distanceSpreadEffectMeteor = DISTANCE_SPREAD_INFECTION_METEOR.get();
        NPConstant.distanceSpreadEffectColony = DISTANCE_SPREAD_INFECTION_COLONY.get();

        //save zone
        NPConstant.distanceBetweenPurgeField = DISTANCE_BETWEEN_PURGE_FIELDS.get();
        NPConstant.distancePurgeField0 = DISTANCE_SPREAD_PURGE_FIELD0.get();
        NPConstant.distancePurgeField1 = DISTANCE_SPREAD_PURGE_FIELD1.get();
        NPConstant.distancePurgeField2 = DISTANCE_SPREAD_PURGE_FIELD2.get();
        NPConstant.distancePurgeField3 = DISTANCE_SPREAD_PURGE_FIELD3.get();

        //event
        NPConstant.numberOfMeteorites = EVENT_NUMBER_METEORITES.get();
        // A new array is built on each event, so an entry removed from the file disappears from
        // NPConstant.extraMeteorites after the next load.
        NPConstant.extraMeteorites = EVENT_EXTRA_METEORITES_OVERWORLD.get().toArray(new String[0]);
        // A byte cast guarded by the same -128..127 range as the other phase values.
        NPConstant.meteoritePhaseSet = EVENT_METEORITES_FALL_PHASE_SET.get().byteValue();
        // floatValue() narrows the stored double back to float, and the 0..1 range keeps the
        // result a valid fraction.
        NPConstant.eventMeteoriteChanceStart = EVENT_METEORITES_FALL_DAY_CHANCE.get().floatValue();
        NPConstant.eventMeteoriteFinalStartDay = EVENT_METEORITES_FALL_DAY_FINAL_START_EVENT.get();
        // Copied as an int tick value in 0..23000. This is the last value the handler sets.
        NPConstant.timeStartEvent = EVENT_METEORITES_FALL_TIME_START.get();
    }
}
