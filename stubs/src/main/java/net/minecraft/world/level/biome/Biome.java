// Stand-in for the host's Biome: a biome; its id and tags live on its holder.
package net.minecraft.world.level.biome;

public class Biome {
}
