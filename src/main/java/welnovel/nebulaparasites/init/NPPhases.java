/*
 * Builds a table of infection phases from config strings and answers lookups by phase, point total
 * or dimension. registerPhases fills two shared static lists in order. PHASES holds per-dimension
 * groups of spawn entries parsed from each phase's config list, and PHASES_POINT holds the
 * inclusive point range of each phase. getMathPhaseSpawnList gathers a phase's entries with their
 * summed weight, then CompactPhaseUtil.getRandomValue picks one by weight and each entry's
 * canSpawn checks its biome and distance filters. Lookups find no phases until registerPhases has
 * run, and running it twice duplicates every entry.
 */
package welnovel.nebulaparasites.init;

import welnovel.nebulaparasites.util.NPWorldUtilities;
import welnovel.nebulaparasites.util.NPWorldWarningData;
import welnovel.nebulaparasites.util.config.NPConfig;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;

public class NPPhases {
    public static List<PhaseUtilsKeys> PHASES = new ArrayList<>();
    public static List<PhasePointUtil> PHASES_POINT = new ArrayList<>();

    /**
     * Each range runs from its min to one below the next phase's min, because handlerRegPhases
     * stores max-1. For example, 500 points falls in phase 1 (500..2999), not phase 0 (0..499).
     * Phase -2 has no spawn list and covers everything below -3000, and phase 6 stops at
     * Integer.MAX_VALUE-1, so Integer.MAX_VALUE itself matches no phase.
     */
    public static void registerPhases(){
        handlerRegPhases(new String[]{}, (byte) -2, Integer.MIN_VALUE,-3000);
        handlerRegPhases(NPConfig.phaseSpawnListMOne, (byte) -1, -3000, 0);
        handlerRegPhases(NPConfig.phaseSpawnListZero, (byte) 0, 0, 500);
        handlerRegPhases(NPConfig.phaseSpawnListOne, (byte) 1, 500, 3000);
        handlerRegPhases(NPConfig.phaseSpawnListTwo, (byte) 2, 3000, 10000);
        handlerRegPhases(NPConfig.phaseSpawnListThree, (byte) 3, 10000, 50000);
        handlerRegPhases(NPConfig.phaseSpawnListFour, (byte) 4, 50000, 200000);
        handlerRegPhases(NPConfig.phaseSpawnListFive, (byte) 5, 200000, 1000000);
        handlerRegPhases(NPConfig.phaseSpawnListSix, (byte) 6, 1000000, Integer.MAX_VALUE);
    }
    /**
     * Storing max-1 makes each range inclusive and keeps it from overlapping the next phase's
     * range.
     */
    public static void handlerRegPhases(String[] list, byte phase, int min, int max){
        PHASES.addAll(generatePhaseList(list, phase));
        PHASES_POINT.add(new PhasePointUtil(phase,min,max-1));
    }

    @Nullable
    public static Byte getPhaseUsePoints(int points){
        for (PhasePointUtil util : PHASES_POINT) if(util.minPoints <= points && points <= util.maxPoints) return util.phase;
        return null;
    }
    @Nullable
    public static Integer getPointsUsePhase(byte p){
        for (PhasePointUtil util : PHASES_POINT) if(util.phase == p) return util.minPoints;
        return null;
    }
    /**
     * Returns the first point of the following range, e.g. 3000 for phase 1 (maxPoints 2999 + 1);
     * an unregistered phase gives 0.
     */
    public static int getPointsNeededNextPhase(byte p){
        for (PhasePointUtil util : PHASES_POINT) if(util.phase == p) return util.maxPoints + 1;
        return 0;
    }

    /**
     * Collects the groups of phase p stored under "all" plus those stored under exactly dimName;
     * the name match is case-sensitive.
     */
    public static List<PhaseUtilsKeys> getKeys(byte p, String dimName){
        List<PhaseUtilsKeys> searchKeys = new ArrayList<>();
        for (PhaseUtilsKeys keys : PHASES){
            if (keys.phase == p) {
                if (keys.dimensions.equals("all")) searchKeys.add(keys);
                else if(keys.dimensions.equals(dimName)) searchKeys.add(keys);
            }
        }
        return searchKeys;
    }
    public static List<PhaseUtilsKeys> getKeysAllLevels(byte p){
        List<PhaseUtilsKeys> searchKeys = new ArrayList<>();
        for (PhaseUtilsKeys keys : PHASES) if (keys.phase == p) searchKeys.add(keys);
        return searchKeys;
    }
    /**
     * Sums weights in the same pass that copies entries, so the total always matches the list.
     * dimName "all" takes every group of the phase; any other name takes the "all" groups plus
     * that dimension's. With "all", an entry listed for two dimensions appears twice and its
     * weight counts twice.
     */
    public static CompactPhaseUtil getMathPhaseSpawnList(byte phase, String dimName){

        List<PhaseUtilsValues> finalValues = new ArrayList<>();
        int finalWeight = 0;

        if(dimName.equals("all")) for (PhaseUtilsKeys key : getKeysAllLevels(phase)) {
            finalValues.addAll(key.value);
            for (PhaseUtilsValues val : key.value) finalWeight += val.weight;
        }
        else for (PhaseUtilsKeys key : getKeys(phase, dimName)){
            finalValues.addAll(key.value);
            for (PhaseUtilsValues val : key.value) finalWeight += val.weight;
        }
        return new CompactPhaseUtil(finalValues, finalWeight);
    }

    /**
     * Each line is "weight;name;min;max" with optional fields for dimensions, biomes and
     * distances. For example,
     * "10;nebulaparasites:x;1;3;minecraft:overworld,minecraft:the_nether;all;m200,c50" goes into
     * both dimension groups with no biome filter, meteor distance 200 and colony distance 50.
     * Lines with fewer than four fields or a name lacking nebulaparasites are skipped, and a
     * non-integer number throws NumberFormatException.
     */
    public static List<PhaseUtilsKeys> generatePhaseList(String[] list, byte b){
        String[] parts;
        List<PhaseUtilsKeys> phaseKeys = new ArrayList<>();
        for (String element : list) {
            parts = element.split(";");
            // With exactly four fields no dimension is given, so the entry joins the phase's "all"
            // group.
            if(parts.length == 4){
                if(parts[1].contains("nebulaparasites")){
                    PhaseUtilsKeys phase = appendOrNewKey(b, "all", phaseKeys, new PhaseUtilsValues(b, Integer.parseInt(parts[0]), parts[1], Integer.parseInt(parts[2]),Integer.parseInt(parts[3])));
                    if(phase != null) phaseKeys.add(phase);
                }
            } else if(parts.length > 4){
                if(parts[1].contains("nebulaparasites")){
                    PhaseUtilsValues values = new PhaseUtilsValues(b, Integer.parseInt(parts[0]), parts[1],Integer.parseInt(parts[2]),Integer.parseInt(parts[3]));
                    // Field six is the biome filter and field seven the distance list; each needs
                    // the fields before it.
                    if(parts.length > 5){
                        values.addBiomes(parts[5]);
                        if(parts.length > 6){
                            for(String disParts : parts[6].split(",")){
                                // The first character is dropped whatever it is and the rest must
                                // parse as an integer, so "m200" sets the meteor distance to 200.
                                if(disParts.toLowerCase().contains("m")) values.distanceMeteor = Integer.parseInt(disParts.substring(1));
                                else if(disParts.toLowerCase().contains("c")) values.distanceColony = Integer.parseInt(disParts.substring(1));
                            }
                        }
                    }

                    if(parts[4].equalsIgnoreCase("all")){
                        PhaseUtilsKeys phase = appendOrNewKey(b, "all", phaseKeys, values);
                        if(phase != null) phaseKeys.add(phase);
                    } else {
                        // The same values object goes into every listed dimension's group, so a
                        // later change to it shows in all of them.
                        for(String dim : parts[4].split(",")){
                            PhaseUtilsKeys phase = appendOrNewKey(b, dim, phaseKeys, values);
                            if(phase != null) phaseKeys.add(phase);
                        }
                    }
                }
            }
        }
        return phaseKeys;
    }
    /**
     * Returns a new group only when none with this phase and dimension exists yet. Otherwise it
     * adds the value to the existing group and returns null, which is why callers add only
     * non-null results.
     */
    public static PhaseUtilsKeys appendOrNewKey(byte p, String dim, List<PhaseUtilsKeys> keys, PhaseUtilsValues value){
        for(PhaseUtilsKeys key : keys) if(key.phase == p && key.dimensions.equals(dim)){
            key.value.add(value);
            return null;
        }
        PhaseUtilsKeys newKey = new PhaseUtilsKeys(p);
        newKey.value.add(value);
        newKey.dimensions = dim;
        return newKey;
    }




    /**
     * Inclusive point range [minPoints, maxPoints] that maps to one phase.
     */
    public static class PhasePointUtil{
        public byte phase;
        public int minPoints, maxPoints;

        public PhasePointUtil(byte p, int min, int max){
            this.phase = p;
            this.minPoints = min;
            this.maxPoints = max;
        }
    }
    public static class ADVANCED_PhaseUtilsValues extends PhaseUtilsValues{
        public String[] effect_list;
        public String death_loot;
        public String[] itemInHand;
        public ADVANCED_PhaseUtilsValues(byte phase, int weight, String parasiteName, int min, int max, String[] ef, String death_l, String[] items_hand){
            super(phase,weight,parasiteName,min,max);
            this.effect_list = ef;
            this.death_loot = death_l;
            this.itemInHand = items_hand;
        }
    }
    /**
     * One spawn candidate, holding its weight for the weighted pick, the parasite name, and min
     * and max, plus optional filters; a null distance means no rule of that kind.
     */
    public static class PhaseUtilsValues{
        public int weight;
        public String parasiteName;
        public int min,max;

        public Integer distanceMeteor = null;
        public Integer distanceColony = null;

        public String[] biomes = null;
        /**
         * Stays true when biomes is null or every listed biome starts with '!'.
         */
        public boolean onlyExclusions = true;
        public PhaseUtilsValues(byte p, int w, String name, int mn, int mx){
            this.weight = w;
            this.parasiteName = name;
            this.min = mn;
            this.max = mx;
        }
        /**
         * "all" in any case leaves biomes null. Otherwise the first biome without '!' sets
         * onlyExclusions false and ends the scan: "!a,b" gives false, "!a,!b" leaves true. An
         * empty item reached by the scan, as in "!a,,b", throws StringIndexOutOfBoundsException.
         */
        public void addBiomes(String biomeUtil){
            if(!biomeUtil.equalsIgnoreCase("all")) {
                this.biomes = biomeUtil.split(",");
                for(String biome : biomes) {
                    if (biome.charAt(0) != '!') {
                        this.onlyExclusions = false;
                        return;
                    }
                }
            }
        }
        /**
         * The save-zone check runs first, so such a position fails even with no distance rules.
         * With no rules the check passes; otherwise passing either the meteor or the colony test
         * is enough.
         */
        public boolean distanceWCheck(ServerLevel level, BlockPos pos){
            NPWorldWarningData data = NPWorldWarningData.getOrCreate(level);
            if(data.checkDistanceSave_Zone(pos)) return false;
            if(distanceMeteor == null && distanceColony == null) return true;

            if(distanceMeteor != null) if(data.checkDistanceMeteor(pos,distanceMeteor)) return true;
            if(distanceColony != null) if(data.checkDistanceColony(pos,distanceColony)) return true;

            return false;
        }
        public boolean biomeCheck(Level level, BlockPos pos){
            return NPWorldUtilities.checkBiome(level, pos, this.biomes, onlyExclusions);
        }
        /**
         * The cast runs only when the biome check passes, and then throws ClassCastException for a
         * level that is not a ServerLevel.
         */
        public boolean canSpawn(Level level, BlockPos pos){
            return this.biomeCheck(level, pos) && this.distanceWCheck((ServerLevel) level, pos);
        }

        @Override
        public String toString(){
            return weight + ";" + parasiteName + ";" + min + ";" + max;
        }
    }
    /**
     * Groups one phase's spawn entries for one dimension name, or for "all" dimensions.
     */
    public static class PhaseUtilsKeys{
        public byte phase;
        public String dimensions = "all";
        public List<PhaseUtilsValues> value = new ArrayList<>();

        public PhaseUtilsKeys(byte p){
            this.phase = p;
        }
        @Override
        public String toString(){
            return this.dimensions;
        }
    }
    /**
     * totalWeight must equal the sum of the entries' weights, or the pick below skews or returns
     * null.
     */
    public static class CompactPhaseUtil{
        public List<PhaseUtilsValues> values;
        public int totalWeight;

        public CompactPhaseUtil(List<PhaseUtilsValues> v, int tw){
            this.values = v;
            this.totalWeight = tw;
        }

        @Nullable
        public PhaseUtilsValues getRandomValue(RandomSource random){
            // The roll spans 0..totalWeight-1, so each entry matches as many rolls as its weight.
            // An empty list gives nextInt(1), which is always 0, and then null.
            int randomNumber = random.nextInt(Math.max(totalWeight, 1)), weightSum = 0;
            // Running total: with weights 3 and 1, rolls 0..2 pick the first entry and roll 3 the
            // second.
            for (PhaseUtilsValues value : values) if((weightSum += value.weight) > randomNumber) return value;
            return null;
        }
    }
}
