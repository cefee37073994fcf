// Stand-in for the host's Language: the loaded translation table.
package net.minecraft.locale;

import java.util.HashMap;
import java.util.Map;

public class Language {
    private static Language instance = new Language(Map.of());

    private final Map<String, String> table;

    public Language(Map<String, String> table) { this.table = new HashMap<>(table); }

    public static Language getInstance() { return instance; }

    /** Host-internal: the client installs the table it loaded. */
    public static void inject(Language language) { instance = language; }

    public boolean has(String key) { return table.containsKey(key); }

    public String getOrDefault(String key) { return getOrDefault(key, key); }

    public String getOrDefault(String key, String fallback) { return table.getOrDefault(key, fallback); }
}
