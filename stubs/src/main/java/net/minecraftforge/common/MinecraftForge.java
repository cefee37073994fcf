// Stand-in for the host's Forge entry: the game-wide event bus.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.bus.EventBus;

public class MinecraftForge {
    public static final IEventBus EVENT_BUS = new EventBus();
}
