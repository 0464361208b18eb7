/*
 * Holds the parsed ul_config.json asset as one static JSON object that the rest of the SDK reads.
 */
package cn.norrovia.base;

import android.content.Context;

import com.eclipsesource.json.Json;
import com.eclipsesource.json.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * The module config, read from the asset ul_config.json when the application attaches.
 */
public class ULConfig {
    private static final String CONFIG_FILE = "ul_config.json";
    /**
     * Null until loadConfig runs, which ULApplication does from attachBaseContext.
     */
    private static JsonObject configJsonObject;

    static void loadConfig(Context context) {
        try (Reader reader = new InputStreamReader(context.getAssets().open(CONFIG_FILE), StandardCharsets.UTF_8)) {
            // The asset must hold a JSON object at top level. Bad JSON, or a top-level array,
            // makes this throw an unchecked exception rather than IOException.
            configJsonObject = Json.parse(reader).asObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + CONFIG_FILE, e);
        }
    }

    public static JsonObject getConfigJsonObject() {
        return configJsonObject;
    }
}
