// Stand-in for the host's DataFixTypes: the data kind a saved file holds (no fixing is done).
package net.minecraft.util.datafix;

public enum DataFixTypes {
    LEVEL
}
