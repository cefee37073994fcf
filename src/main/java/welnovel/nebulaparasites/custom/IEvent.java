package welnovel.nebulaparasites.custom;

import net.minecraftforge.event.TickEvent;

public interface IEvent {

    void tick(TickEvent.ServerTickEvent event);

}
