/*
 * Persists the meteorite event state and the last day checked in the overworld's saved data. The
 * data is encoded with a codec under the name nebula_data. Each setter and reset marks the data
 * dirty so it is written on save. Writing the public fields directly does not mark it dirty.
 */
package welnovel.nebulaparasites.custom;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.datafix.DataFixTypes;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public class ServerData extends SavedData {

    public static final Codec<ServerData> CODEC = RecordCodecBuilder.create((instance) -> instance.group(
            Codec.INT.fieldOf("event").forGetter(ServerData::getEvent),
            Codec.INT.fieldOf("day").forGetter(ServerData::getEventDay)
    ).apply(instance, ServerData::new));

    /**
     * New data comes from the Context constructor, starting at event 0 and day 0.
     */
    public static final SavedDataType<ServerData> TYPE = new SavedDataType<>("nebula_data", ServerData::new, (context) -> ServerData.CODEC, DataFixTypes.LEVEL);

    public int eventID;
    public int eventDay;

    public ServerData(int event, int day) {
        this.eventID = event;
        this.eventDay = day;
    }

    public ServerData(Context ctx) {
        this(0, 0);
    }

    /**
     * Always reads the overworld's storage, so all dimensions share one instance.
     */
    public static ServerData getOrCreate(MinecraftServer server) {
        return server.overworld().getDataStorage().computeIfAbsent(TYPE);
    }

    public int getEvent() { return eventID; }

    public void setEvent(int id) {
        eventID = id;
        this.setDirty();
    }

    public int getEventDay() { return eventDay; }
    public void addEventDay(int v) {
        eventDay += v;
        this.setDirty();
    }
    public void setEventDay(int day) {
        eventDay = day;
        this.setDirty();
    }

    public void reset() {
        this.eventID = 0;
        this.eventDay = 0;
        this.setDirty();
    }
}
