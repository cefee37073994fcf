/*
 * Keeps a static list of server-tick events and ticks each one on every server tick. init
 * registers the meteorite event, and each call to init adds another instance.
 */
package welnovel.nebulaparasites.custom;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.event.TickEvent;

public class EventMain {

    public static List<IEvent> EVENTS = new ArrayList<>();

    public static boolean DEBUG = false;

    public static void init() {
        EVENTS.add(new EventMeteorite());
    }

    public static void eventHandler(TickEvent.ServerTickEvent ev) {
        for (IEvent event : EVENTS) event.tick(ev);
    }

}
