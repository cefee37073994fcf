/*
 * Drives a one-time meteorite event from server ticks. Every 41 ticks it reads ServerData and,
 * once per new in-game day, rolls whether to arm the event as state 2. An armed event fires after
 * a set time of day, and state 3 fires it at once. Firing stores 100 so the event never repeats,
 * sets a world phase, places the configured extra meteorites and a number of random ones, then
 * sends a network message.
 */
package welnovel.nebulaparasites.custom;

import welnovel.nebulaparasites.util.NPConstant;
import welnovel.nebulaparasites.util.NPWorldEvoData;
import welnovel.nebulaparasites.util.NPWorldUtilities;
import welnovel.nebulaparasites.util.network.NPNetwork;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;

public class EventMeteorite implements IEvent {

    public final RandomSource random = RandomSource.create();

    /**
     * Starts at 3, so the first check comes after 38 ticks and later checks are 41 ticks apart.
     */
    public int tick = 3;

    //***[ TICK ]***//

    @Override
    public void tick(TickEvent.ServerTickEvent event) {
        if (++tick > 40) {
            tick = 0;
            if (EventMain.DEBUG) NPWorldUtilities.sendMessageAllLevelCreativePlayer(event.getServer().overworld(), "TICK", false);

            ServerData data = ServerData.getOrCreate(event.getServer());

            // 100 marks the event as already finished
            if (data.getEvent() == 100) return;

            ServerLevel overworld = event.getServer().overworld();
            // Whole days elapsed; e.g. a day time of 50000 gives day 2. The division happens
            // before the int cast, so large day times do not wrap.
            int day = (int)(overworld.getDayTime() / 24000);
            // eventDay stores the day last rolled, so later checks on the same day skip the roll.
            // From the final start day on, the event is armed without a roll.
            if (day > data.getEventDay()) {
                data.setEventDay(day);

                //START EVENT
                if (random.nextFloat() < NPConstant.eventMeteoriteChanceStart || day >= NPConstant.eventMeteoriteFinalStartDay) data.setEvent(2);
            }

            switch (data.getEvent()) {
                case 2 -> {
                    // Waits until the time within the day passes timeStartEvent; for example, a
                    // day time of 30000 is 6000 into day 1.
                    if (overworld.getDayTime() % 24000 > NPConstant.timeStartEvent) startMeteorFall(overworld, data);
                }
                case 3 -> startMeteorFall(overworld, data);
                default -> {}
            }
        }
    }

    //***[ METEOR ]***//

    public void startMeteorFall(ServerLevel overworld, ServerData data) {
        // The event is marked done before any spawning, so later ticks return early even if
        // nothing gets placed.
        data.setEvent(100);
        NPWorldEvoData.getOrCreate(overworld).setPhase(NPConstant.meteoritePhaseSet, overworld);

        for (String pos : NPConstant.extraMeteorites) {
            // Each entry is "x;z" in block coordinates. Entries without exactly two parts are
            // skipped, and a part that is not a number throws NumberFormatException.
            String[] parts = pos.split(";");
            if (parts.length == 2) extraSpawn(overworld, Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
        }

        for (int i = 0; i < NPConstant.numberOfMeteorites; i++) spawnRandomMeteor(overworld);

        NPNetwork.send(overworld.dimension(), (short) -134);
    }

    /**
     * Tries chunks that the chunk source does not already have and stops at the first success.
     * With no players it makes 5 tries within 50 chunks of the origin. Otherwise it makes 10 tries
     * near random players, then 3 near the origin. A final attempt within 100 chunks of the origin
     * ignores whether the chunk is loaded.
     */
    public void spawnRandomMeteor(ServerLevel overworld) {
        if (overworld.players().isEmpty()) {
            for (int i = 0; i < 5; i++) {
                int x = random.nextInt(100) - 50;
                int z = random.nextInt(100) - 50;
                if (overworld.getChunkSource().hasChunk(x, z)) continue;
                if (spawn(overworld, x, z)) return;
            }
            spawn(overworld, random.nextInt(200) - 100, random.nextInt(200) - 100);
        } else {
            for (int i = 0; i < 10; i++) {
                Player player = overworld.getRandomPlayer();
                if (player != null) {
                    // Shifting by 4 turns a block position into a chunk coordinate: block x 100
                    // gives chunk 6. Then -30 to 29 chunks are added.
                    int x = ((int)player.getX() >> 4) + (random.nextInt(60) - 30);
                    int z = ((int)player.getZ() >> 4) + (random.nextInt(60) - 30);
                    if (overworld.getChunkSource().hasChunk(x, z)) continue;
                    if (spawn(overworld, x, z)) return;
                }
            }
            for (int i = 0; i < 3; i++) {
                int x = random.nextInt(100) - 50;
                int z = random.nextInt(100) - 50;
                if (overworld.getChunkSource().hasChunk(x, z)) continue;
                if (spawn(overworld, x, z)) return;
            }
            spawn(overworld, random.nextInt(200) - 100, random.nextInt(200) - 100);
        }
    }

    public boolean spawn(ServerLevel overworld, int x, int z) {
        // Picks a random block column inside the chunk; chunk 3 gives a block x from 48 to 63.
        x = (x << 4) + random.nextInt(16);
        z = (z << 4) + random.nextInt(16);
        BlockPos pos = NPWorldUtilities.findFirstSolidBlockUp(overworld, x, z);
        if (pos != null) {
            if (EventMain.DEBUG) NPWorldUtilities.sendMessageAllLevelCreativePlayer(overworld, pos.toString(), false);
            MeteorStructure.placeStructure(pos, overworld, random);
            return true;
        }
        return false;
    }

    public void extraSpawn(ServerLevel overworld, int x, int z) {
        // The -4 on z cancels the +4 z that placeStructure uses for the core and warning marker,
        // so the core lands at the configured z.
        BlockPos pos = NPWorldUtilities.findFirstSolidBlockUp(overworld, x, z - 4);
        if (pos != null) {
            if (EventMain.DEBUG) NPWorldUtilities.sendMessageAllLevelCreativePlayer(overworld, pos.toString(), false);
            MeteorStructure.placeStructure(pos, overworld, random);
        }
    }
}
