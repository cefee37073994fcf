// Stand-in for the host's MapColor: the map colours the mod's blocks name.
package net.minecraft.world.level.material;

public enum MapColor {
    COLOR_BLACK, COLOR_RED
}
