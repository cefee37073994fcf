// Stand-in for the host's event base: what every event posted on a bus extends.
package net.minecraftforge.eventbus.api;

public class Event {
    public Event() {
    }
}
