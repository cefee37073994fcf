// Stand-in for the host's SavedDataType: how to make, encode and decode one SavedData.
package net.minecraft.world.level.saveddata;

import java.util.function.Function;

import com.mojang.serialization.Codec;

import net.minecraft.util.datafix.DataFixTypes;

public record SavedDataType<T extends SavedData>(String id, Function<SavedData.Context, T> constructor,
        Function<SavedData.Context, Codec<T>> codec, DataFixTypes dataFixType) {
}
