// Stand-in for the host's FluidType: a kind of fluid (the flat world has none to swim in).
package net.minecraftforge.fluids;

public class FluidType {
}
