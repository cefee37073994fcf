/*
 * Holds one level's evolution state: a point total, the current phase, switches that allow points
 * to be gained or lost, and a map of counters keyed by string id. The state is saved through the
 * SavedData system using CODEC, and getOrCreate loads it or builds the default. Every point change
 * ends in updatePhase, which asks NPPhases for the phase that matches the points, broadcasts a
 * change over NPNetwork and marks the data dirty. setPhase works the other way round and sets the
 * points from the phase. Changes to the counter map put a modified copy in place through
 * setNaturalCreated, which also marks the data dirty.
 */
package welnovel.nebulaparasites.util;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import welnovel.nebulaparasites.init.NPPhases;
import welnovel.nebulaparasites.util.network.NPNetwork;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.datafix.DataFixTypes;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public class NPWorldEvoData extends SavedData {

    /**
     * Saves the five fields under the keys "point", "phase", "gain", "loss" and "natural_created",
     * and loading rebuilds the object through the five-argument constructor.
     */
    public static final Codec<NPWorldEvoData> CODEC = RecordCodecBuilder.create(
            instance -> instance.group(
                    Codec.INT.fieldOf("point").forGetter(NPWorldEvoData::getPoint),
                    Codec.BYTE.fieldOf("phase").forGetter(NPWorldEvoData::getPhase),
                    Codec.BOOL.fieldOf("gain").forGetter(NPWorldEvoData::getGain),
                    Codec.BOOL.fieldOf("loss").forGetter(NPWorldEvoData::getLoss),
                    Codec.unboundedMap(Codec.STRING, Codec.INT).fieldOf("natural_created").forGetter(NPWorldEvoData::getNaturalCreated)
            ).apply(instance, (point, phase, gain, loss, naturalCreated) -> new NPWorldEvoData(point, phase, gain, loss, naturalCreated))
    );

    /**
     * Saved under the id "nebulaparasites_data". When nothing is stored yet, the Context
     * constructor builds the initial state.
     */
    public static final SavedDataType<NPWorldEvoData> TYPE = new SavedDataType<>(
            "nebulaparasites_data",
            NPWorldEvoData::new,
            context -> CODEC,
            DataFixTypes.LEVEL);

    private int point;
    private byte phase;
    private boolean gain;
    private boolean loss;
    private Map<String, Integer> naturalCreated;

    public NPWorldEvoData(int point, byte phase, boolean gain, boolean loss, Map<String, Integer> naturalCreated) {
        this.point = point;
        this.phase = phase;
        this.gain = gain;
        this.loss = loss;
        // A null map becomes an empty HashMap, so checkNaturalSpawn and addNaturalCreatedEntity
        // can read and copy it without a null check.
        this.naturalCreated = naturalCreated == null ? new HashMap<>() : naturalCreated;
    }

    public NPWorldEvoData(Context ctx) {
        // The starting points are the ones NPPhases gives for the configured start phase, or 0 if
        // that phase has none. Phase -1 means the first updatePhase that finds phase 0 or higher
        // treats it as a rise. Gain starts on and loss starts off.
        this(NPPhases.getPointsUsePhase(NPConstant.default_LevelStartPhase) != null ? NPPhases.getPointsUsePhase(NPConstant.default_LevelStartPhase) : 0, (byte) -1, true, false, new HashMap<>());
    }

    public static NPWorldEvoData getOrCreate(ServerLevel level) {
        return level.getDataStorage().computeIfAbsent(TYPE);
    }

    public int getPoint() {
        return point;
    }

    /**
     * Sets the total directly, whatever gain and loss are set to.
     */
    public void setPoint(int point, ServerLevel level) {
        this.point = point;
        updatePhase(level);
    }

    public void addPoint(int Value, ServerLevel level) {
        if (gain) {
            this.point += Value;
            updatePhase(level);
        }
    }

    public void lossPoint(int Value, ServerLevel level) {
        if (loss) {
            this.point -= Value;
            updatePhase(level);
        }
    }

    /**
     * A signed change goes to the matching method, so each direction is still gated by its switch.
     * For example, -5 calls lossPoint(5), which does nothing while loss is false. A value of 0
     * changes nothing.
     */
    public void mathPoint(int Value, ServerLevel level) {
        if (Value < 0) {
            lossPoint(-Value, level);
        } else if (Value > 0) {
            addPoint(Value, level);
        }
    }

    public byte getPhase() {
        return phase;
    }

    /**
     * A phase that NPPhases has no points for is ignored. Otherwise the points jump to that
     * phase's value and the phase is sent as it is, even when it matches the current one.
     */
    public void setPhase(byte phase, ServerLevel level) {
        Integer points = NPPhases.getPointsUsePhase(phase);
        if (points != null) {
            this.phase = phase;
            this.point = points;
            NPNetwork.send(level.dimension(), phase);
            this.setDirty();
        }
    }

    // A rise in phase is sent as the new phase, a drop as -129
    public void updatePhase(ServerLevel level) {
        // If no phase matches the points, nothing is sent and this method does not mark the data
        // dirty. When a phase does match, the data is marked dirty even if the phase did not
        // change.
        Byte newPhase = NPPhases.getPhaseUsePoints(point);
        if (newPhase != null) {
            if (this.phase != newPhase) {
                if (newPhase > this.phase) {
                    NPNetwork.send(level.dimension(), newPhase.byteValue());
                } else {
                    NPNetwork.send(level.dimension(), (short) -129);
                }
                this.phase = newPhase;
            }
            this.setDirty();
        }
    }

    public boolean getGain() {
        return gain;
    }

    public void setGain(boolean gain) {
        if (this.gain != gain) {
            this.gain = gain;
            this.setDirty();
        }
    }

    public boolean getLoss() {
        return loss;
    }

    public void setLoss(boolean loss) {
        if (this.loss != loss) {
            this.loss = loss;
            this.setDirty();
        }
    }

    public Map<String, Integer> getNaturalCreated() {
        return naturalCreated == null ? new HashMap<>() : naturalCreated;
    }

    public void setNaturalCreated(Map<String, Integer> naturalCreated) {
        this.naturalCreated = naturalCreated;
        this.setDirty();
    }

    /**
     * Adds to the counter for the id, starting from 0 if the id is absent. For example, adding 2
     * and then 3 to a new id leaves it at 5.
     */
    public void addNaturalCreatedEntity(String entityID, int point) {
        Map<String, Integer> newMap = new HashMap<>(this.naturalCreated);
        newMap.put(entityID, newMap.getOrDefault(entityID, 0) + point);
        setNaturalCreated(newMap);
    }

    /**
     * A need of 0 passes even for an id with no entry. Otherwise the stored count must be at least
     * the need: 3 against a need of 5 fails, and a missing id fails.
     */
    public boolean checkNaturalSpawn(String entityID, int pointNeed) {
        if (pointNeed == 0) {
            return true;
        }
        Integer pointHave = this.naturalCreated.get(entityID);
        if (pointHave == null) {
            return false;
        }
        return pointHave >= pointNeed;
    }
}
