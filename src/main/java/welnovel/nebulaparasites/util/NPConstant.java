/*
 * Public static fields, grouped by area, hold the mod's settings for chat, phases, targeting,
 * transforms, phase spawning, meteor and colony warnings, purge fields and events. Other classes
 * read them directly.
 */
package welnovel.nebulaparasites.util;

/**
 * Working copies of the config values; NPConfig.onLoad assigns every field. Each starts at the
 * config's default, so code that runs before the first load sees the same values.
 */
public class NPConstant {

    //chat, phase and attack settings
    public static int chatInfoPermission = 0;
    public static byte default_LevelStartPhase = -1;
    public static boolean onlyPlayerKillDecreasedPhase = true;
    public static int parasiteKillPlayerPhasePoint = 10;
    public static int parasiteKillEntityPhasePoint = 3;
    public static int parasiteKillPlayerParasitePoint = 6;
    public static int parasiteKillEntityParasitePoint = 2;
    /**
     * NPEntityBase.canAttack treats these ids as friends and never targets them.
     */
    public static String[] parasiteFriends = {"minecraft:creeper", "minecraft:creaking"};
    public static boolean parasiteFriends_rev = false;

    //transform
    public static boolean transformOnPlayerDamage = true;
    /**
     * NPEntityUtilities.haveImmune treats these ids as immune, so spreadInfectionEffect skips
     * them.
     */
    public static String[] entityImmuneList = {
            "minecraft:allay", "minecraft:blaze", "minecraft:bogged", "minecraft:breeze", "minecraft:creeper",
            "minecraft:creaking", "minecraft:elder_guardian", "minecraft:ghast", "minecraft:giant",
            "minecraft:guardian", "minecraft:iron_golem", "minecraft:magma_cube", "minecraft:shulker",
            "minecraft:skeleton", "minecraft:skeleton_horse", "minecraft:slime", "minecraft:snow_golem",
            "minecraft:stray", "minecraft:vex", "minecraft:warden", "minecraft:wither", "minecraft:wither_skeleton"
    };
    /**
     * True reverses the list, so only the ids on it can be infected.
     */
    public static boolean entityImmuneList_Rev = false;

    //phase parasite spawn rule
    public static byte parasiteSpawnDay = 5;
    /**
     * With these defaults canSpawnHere lets phase 5 and up spawn in any light and phases 0 to 4
     * spawn under open sky only at night. Lower phases spawn only out of sight of the sky.
     */
    public static byte parasiteSpawnNight = 0;
    public static int parasiteCap = 50;
    public static int parasiteCapPlusPlayer = 5;

    //phase parasite spawn settings
    public static int variantPhaseSpawn = 1;
    /**
     * Horizontal limits for the phase spawn finders: each X and Z offset is at most 64, and a
     * point 32 or more blocks away across counts as far enough.
     */
    public static int minDistancePhaseSpawn = 32;
    public static int maxDistancePhaseSpawn = 64;
    /**
     * The vertical counterparts: the search spans 32 blocks above and below, and a height
     * difference of 24 also counts as far enough.
     */
    public static int minDistanceAboveBelowPhaseSpawn = 24;
    public static int maxDistanceAboveBelowPhaseSpawn = 32;
    /**
     * Inclusive Y bounds that a phase spawn position must lie within.
     */
    public static int minYPhaseSpawn = -40;
    public static int maxYPhaseSpawn = 310;

    //warning
    public static int distanceBetweenMeteorites = 16;
    public static int distanceBetweenColonies = 1000;
    public static int distanceSpreadEffectMeteor = 200;
    public static int distanceSpreadEffectColony = 400;

    //save zone
    public static int distanceBetweenPurgeField = 16;
    public static int distancePurgeField0 = 32;
    public static int distancePurgeField1 = 64;
    public static int distancePurgeField2 = 96;
    public static int distancePurgeField3 = 172;

    //event
    public static int numberOfMeteorites = 3;
    public static String[] extraMeteorites = new String[0];
    public static byte meteoritePhaseSet = 0;
    public static float eventMeteoriteChanceStart = 0.3f;
    public static int eventMeteoriteFinalStartDay = 7;
    public static int timeStartEvent = 14000;
}
