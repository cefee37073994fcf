// Stand-in for the host's EntityDataSerializer: the kind of a synched value.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
}
