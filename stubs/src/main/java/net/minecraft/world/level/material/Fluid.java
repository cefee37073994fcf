// Stand-in for the host's Fluid: the type fluid tags are about.
package net.minecraft.world.level.material;

public class Fluid {
}
