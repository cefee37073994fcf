/*
 * Keeps three per-level maps from block position to a byte: meteors, colonies and save zones, each
 * byte being an age or level. They are saved through SavedData with positions written as "x,y,z"
 * strings. addMeteor and addColony refuse a position inside any save zone (result 2) or too close
 * to one of their own kind (result 1). Otherwise they store it (result 0) and can broadcast a code
 * over NPNetwork. All distance tests use only X and Z. A save zone's radius comes from its level
 * through getSaveZoneRadius. Every change puts a modified copy of a map in place through its
 * setter, and the setter marks the data dirty.
 */
package welnovel.nebulaparasites.util;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import welnovel.nebulaparasites.util.network.NPNetwork;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.datafix.DataFixTypes;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public class NPWorldWarningData extends SavedData {

    /**
     * Writes a position as its three coordinates joined by commas, so (10, 64, -3) becomes
     * "10,64,-3". Reading splits on commas and parses the first three parts. A string with fewer
     * than three parts, or with parts that are not integers, throws during loading.
     */
    public static final Codec<BlockPos> BLOCK_POS_STRING_CODEC = Codec.STRING.xmap(
            str -> {
                String[] parts = str.split(",");
                return new BlockPos(
                        Integer.parseInt(parts[0]),
                        Integer.parseInt(parts[1]),
                        Integer.parseInt(parts[2])
                );
            },
            pos -> pos.getX() + "," + pos.getY() + "," + pos.getZ()
    );

    /**
     * The maps are saved under the keys "meteor", "colony" and "save", and loading passes them
     * straight to the three-map constructor.
     */
    public static final Codec<NPWorldWarningData> CODEC = RecordCodecBuilder.create(
            instance -> instance.group(
                    Codec.unboundedMap(BLOCK_POS_STRING_CODEC, Codec.BYTE).fieldOf("meteor").forGetter(NPWorldWarningData::getMeteor),
                    Codec.unboundedMap(BLOCK_POS_STRING_CODEC, Codec.BYTE).fieldOf("colony").forGetter(NPWorldWarningData::getColony),
                    Codec.unboundedMap(BLOCK_POS_STRING_CODEC, Codec.BYTE).fieldOf("save").forGetter(NPWorldWarningData::getSave_Zone)
            ).apply(instance, (meteor, colony, saveZone) -> new NPWorldWarningData(meteor, colony, saveZone))
    );

    /**
     * Saved under the id "nebulaparasites_warning_data". When nothing is stored yet, the Context
     * constructor supplies three empty maps.
     */
    public static final SavedDataType<NPWorldWarningData> TYPE = new SavedDataType<>(
            "nebulaparasites_warning_data",
            NPWorldWarningData::new,
            context -> CODEC,
            DataFixTypes.LEVEL);

    private Map<BlockPos, Byte> meteor;
    private Map<BlockPos, Byte> colony;
    private Map<BlockPos, Byte> save_zone;

    public NPWorldWarningData(Map<BlockPos, Byte> m, Map<BlockPos, Byte> c, Map<BlockPos, Byte> s) {
        this.meteor = m;
        this.colony = c;
        this.save_zone = s;
    }

    public NPWorldWarningData(Context ctx) {
        this(new HashMap<>(), new HashMap<>(), new HashMap<>());
    }

    public static NPWorldWarningData getOrCreate(ServerLevel level) {
        return level.getDataStorage().computeIfAbsent(TYPE);
    }

    public Map<BlockPos, Byte> getMeteor() {
        return meteor == null ? new HashMap<>() : meteor;
    }

    public void setMeteor(Map<BlockPos, Byte> meteor) {
        this.meteor = meteor;
        this.setDirty();
    }

    /**
     * The save-zone check comes first, so a position both inside a zone and near a meteor returns
     * 2. The spacing check uses <=, so a meteor exactly distanceBetweenMeteorites away is refused.
     * The -130 broadcast goes out only on success and only when global_message is true.
     */
    public int addMeteor(BlockPos pos, byte age, ServerLevel level, boolean global_message) {
        if (checkDistanceSave_Zone(pos)) {
            return 2;
        }
        if (!checkDistanceMeteor(pos, NPConstant.distanceBetweenMeteorites) && !checkDistanceSave_Zone(pos)) {
            Map<BlockPos, Byte> newMap = new HashMap<>(this.meteor);
            newMap.put(pos, age);
            setMeteor(newMap);
            if (global_message) {
                NPNetwork.send(level.dimension(), (short) -130);
            }
            return 0;

        } else {
            return 1;
        }
    }

    /**
     * An absent position is created starting from 0. The sum is cast to a byte, so 127 + 1 wraps
     * to -128. The -131 broadcast is sent every time, before the map is replaced.
     */
    public void addMeteorAge(BlockPos pos, byte agePlus, ServerLevel level) {
        Map<BlockPos, Byte> newMap = new HashMap<>(this.meteor);
        newMap.put(pos, (byte) (newMap.getOrDefault(pos, (byte) 0) + agePlus));
        NPNetwork.send(level.dimension(), (short) -131);
        setMeteor(newMap);
    }

    /**
     * Returns whether the position was stored. A missing position leaves the data untouched and
     * does not mark it dirty.
     */
    public boolean removeMeteor(BlockPos pos) {
        if (meteor.containsKey(pos)) {
            Map<BlockPos, Byte> newMap = new HashMap<>(this.meteor);
            newMap.remove(pos);
            setMeteor(newMap);
            return true;
        }
        return false;
    }

    public void removeAllMeteorites() {
        setMeteor(new HashMap<>());
    }

    /**
     * Compares the squared X/Z offset with distance squared. For example, offsets of 3 and 4 give
     * 25, which is within a distance of 5. Y is ignored.
     */
    public boolean checkDistanceMeteor(BlockPos pos, int distance) {
        for (BlockPos storedPos : this.meteor.keySet()) {
            long cX = storedPos.getX() - pos.getX();
            long cZ = storedPos.getZ() - pos.getZ();
            if ((cX * cX + cZ * cZ) <= (distance * distance)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first stored meteor found within distance, in the HashMap's iteration order, not
     * the one with the smallest offset. Returns null if none is in range.
     */
    @Nullable
    public Compact getNearestMeteor(BlockPos pos, int distance) {
        for (BlockPos storedPos : this.meteor.keySet()) {
            long cX = storedPos.getX() - pos.getX();
            long cZ = storedPos.getZ() - pos.getZ();
            if ((cX * cX + cZ * cZ) <= (distance * distance)) {
                return new Compact(storedPos, this.meteor.get(storedPos));
            }
        }
        return null;
    }

    public Map<BlockPos, Byte> getColony() {
        return colony == null ? new HashMap<>() : colony;
    }

    public void setColony(Map<BlockPos, Byte> colony) {
        this.colony = colony;
        this.setDirty();
    }

    /**
     * Uses the same 0/1/2 results and order of checks as addMeteor, with distanceBetweenColonies
     * as the spacing and -132 as the broadcast.
     */
    public int addColony(BlockPos pos, byte age, ServerLevel level, boolean global_message) {
        if (checkDistanceSave_Zone(pos)) {
            return 2;
        }

        if (!checkDistanceColony(pos, NPConstant.distanceBetweenColonies)) {
            Map<BlockPos, Byte> newMap = new HashMap<>(this.colony);
            newMap.put(pos, age);
            setColony(newMap);
            if (global_message) {
                NPNetwork.send(level.dimension(), (short) -132);
            }
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Same as addMeteorAge, including creating the entry and wrapping the byte, but it broadcasts
     * -133.
     */
    public void addColonyAge(BlockPos pos, byte agePlus, ServerLevel level) {
        Map<BlockPos, Byte> newMap = new HashMap<>(this.colony);
        newMap.put(pos, (byte) (newMap.getOrDefault(pos, (byte) 0) + agePlus));
        NPNetwork.send(level.dimension(), (short) -133);
        setColony(newMap);
    }

    public boolean removeColony(BlockPos pos) {
        if (colony.containsKey(pos)) {
            Map<BlockPos, Byte> newMap = new HashMap<>(this.colony);
            newMap.remove(pos);
            setColony(newMap);
            return true;
        }
        return false;
    }

    public void removeAllColonies() {
        setColony(new HashMap<>());
    }

    public boolean checkDistanceColony(BlockPos pos, int distance) {
        for (BlockPos storedPos : this.colony.keySet()) {
            long cX = storedPos.getX() - pos.getX();
            long cZ = storedPos.getZ() - pos.getZ();
            if ((cX * cX + cZ * cZ) <= (distance * distance)) {
                return true;
            }
        }
        return false;
    }

    @Nullable
    public Compact getNearestColony(BlockPos pos, int distance) {
        for (BlockPos storedPos : this.colony.keySet()) {
            long cX = storedPos.getX() - pos.getX();
            long cZ = storedPos.getZ() - pos.getZ();
            if ((cX * cX + cZ * cZ) <= (distance * distance)) {
                return new Compact(storedPos, this.colony.get(storedPos));
            }
        }
        return null;
    }

    public Map<BlockPos, Byte> getSave_Zone() {
        return save_zone == null ? new HashMap<>() : save_zone;
    }

    public void setSave_Zone(Map<BlockPos, Byte> saveZone) {
        this.save_zone = saveZone;
        this.setDirty();
    }

    /**
     * New zones are spaced by the fixed distanceBetweenPurgeField between centres, whatever the
     * zone levels are. Returns true only if the zone was stored.
     */
    public boolean addSave_Zone(BlockPos pos, byte age, ServerLevel level) {
        if (!checkDistanceSave_Zone(pos, NPConstant.distanceBetweenPurgeField)) {
            Map<BlockPos, Byte> newMap = new HashMap<>(this.save_zone);
            newMap.put(pos, age);
            setSave_Zone(newMap);
            return true;
        }
        return false;
    }

    /**
     * Raising a zone's level widens its radius through getSaveZoneRadius. For example, level 2
     * plus 1 gives 3, which uses distancePurgeField3. An absent position starts from 0.
     */
    public void addSave_ZoneLVL(BlockPos pos, byte agePlus, ServerLevel level) {
        Map<BlockPos, Byte> newMap = new HashMap<>(this.save_zone);
        newMap.put(pos, (byte) (newMap.getOrDefault(pos, (byte) 0) + agePlus));
        setSave_Zone(newMap);
    }

    public boolean removeSave_Zone(BlockPos pos) {
        if (save_zone.containsKey(pos)) {
            Map<BlockPos, Byte> newMap = new HashMap<>(this.save_zone);
            newMap.remove(pos);
            setSave_Zone(newMap);
            return true;
        }
        return false;
    }

    public void removeAllSave_Zones() {
        setSave_Zone(new HashMap<>());
    }

    /**
     * Spacing test between zone centres with a caller-given distance. addSave_Zone uses it.
     */
    private boolean checkDistanceSave_Zone(BlockPos pos, int distance) {
        for (BlockPos storedPos : this.save_zone.keySet()) {
            long cX = storedPos.getX() - pos.getX();
            long cZ = storedPos.getZ() - pos.getZ();
            if ((cX * cX + cZ * cZ) <= (distance * distance)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A position counts as inside when it lies within the radius of any zone, where each zone's
     * radius comes from its own level.
     */
    public boolean checkDistanceSave_Zone(BlockPos pos) {
        for (BlockPos storedPos : this.save_zone.keySet()) {
            int distance = getSaveZoneRadius(this.save_zone.get(storedPos));
            long cX = storedPos.getX() - pos.getX();
            long cZ = storedPos.getZ() - pos.getZ();
            if ((cX * cX + cZ * cZ) <= (distance * distance)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Levels 0, 1 and 2 each have their own radius. Every other value, including 3 and above and
     * negative bytes from wrapping, uses distancePurgeField3.
     */
    public static int getSaveZoneRadius(byte age) {
        return switch (age) {
            case 0 -> NPConstant.distancePurgeField0;
            case 1 -> NPConstant.distancePurgeField1;
            case 2 -> NPConstant.distancePurgeField2;
            default -> NPConstant.distancePurgeField3;
        };
    }

    /**
     * Returns the first zone, in iteration order, whose own radius contains pos, together with its
     * level.
     */
    @Nullable
    public Compact getNearestSave_Zone(BlockPos pos) {
        for (BlockPos storedPos : this.save_zone.keySet()) {
            int distance = getSaveZoneRadius(this.save_zone.get(storedPos));
            long cX = storedPos.getX() - pos.getX();
            long cZ = storedPos.getZ() - pos.getZ();
            if ((cX * cX + cZ * cZ) <= (distance * distance)) {
                return new Compact(storedPos, this.save_zone.get(storedPos));
            }
        }
        return null;
    }

    /**
     * Carries a stored position and its byte back from the getNearest lookups.
     */
    public static class Compact {
        public BlockPos blockPos;
        public byte age;


        public Compact(BlockPos pos, byte age) {
            this.blockPos = pos;
            this.age = age;
        }
    }
}
