// Stand-in for the host's common setup event: posted on the mod bus after registration and config.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLCommonSetupEvent extends Event {
}
