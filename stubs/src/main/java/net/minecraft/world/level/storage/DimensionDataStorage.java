// Stand-in for the host's DimensionDataStorage: SavedData by id, as JSON files in <worldDir>/data.
package net.minecraft.world.level.storage;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;

import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public class DimensionDataStorage {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private final Path dataDir;
    private final SavedData.Context context;
    private final Map<String, Slot> loaded = new LinkedHashMap<>();

    private record Slot(SavedDataType<?> type, SavedData data) {
    }

    public DimensionDataStorage(Path dataDir, SavedData.Context context) {
        this.dataDir = dataDir;
        this.context = context;
    }

    /** The loaded entry; else the one in <id>.json; else a new one from the type's constructor. */
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedDataType<T> type) {
        Slot slot = loaded.get(type.id());
        SavedData data = slot == null ? null : slot.data();
        if (data == null) {
            Path file = file(type);
            if (Files.isRegularFile(file)) {
                try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                    data = type.codec().apply(context).decode(JsonParser.parseReader(reader));
                } catch (IOException e) {
                    throw new UncheckedIOException("Cannot read " + file, e);
                }
            } else {
                data = type.constructor().apply(context);
            }
            loaded.put(type.id(), new Slot(type, data));
        }
        return (T) data;
    }

    /** Writes every loaded SavedData with its codec (pretty JSON) and clears its dirty flag. */
    @SuppressWarnings("unchecked")
    public void saveAll() {
        for (Slot slot : loaded.values()) {
            SavedDataType<SavedData> type = (SavedDataType<SavedData>) slot.type();
            Codec<SavedData> codec = type.codec().apply(context);
            JsonElement json = codec.encode(slot.data());
            Path file = file(type);
            try {
                Files.createDirectories(dataDir);
                try (Writer writer = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
                    GSON.toJson(json, writer);
                }
            } catch (IOException e) {
                throw new UncheckedIOException("Cannot write " + file, e);
            }
            slot.data().setDirty(false);
        }
    }

    private Path file(SavedDataType<?> type) { return dataDir.resolve(type.id() + ".json"); }
}
