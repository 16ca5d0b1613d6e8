// Stand-in of Minecraft's Language: the loaded translation table; a key it lacks reads as itself.
package net.minecraft.locale;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class Language {
    private static final Map<String, String> TABLE = new HashMap<>();

    public static void load(InputStream json) {
        TABLE.putAll(new Gson().fromJson(new InputStreamReader(json, StandardCharsets.UTF_8), new TypeToken<Map<String, String>>() {}));
    }

    public static String getOrDefault(String key) {
        return TABLE.getOrDefault(key, key);
    }
}
