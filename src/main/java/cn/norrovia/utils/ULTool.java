/*
 * Static helpers: null-safe JSON reads with defaults, config reads built on them, a JSON merge,
 * and small Activity helpers for toasts, orientation and screen size. The config getters all end
 * in GetJsonVal on ULConfig's config object.
 */
package cn.norrovia.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.widget.Toast;

import cn.norrovia.base.ULConfig;

import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;

public class ULTool {

    /**
     * The value as a string; the default when the object is null or lacks the key.
     */
    public static String GetJsonVal(JsonObject jsonObject, String key, String defaultValue) {
        JsonValue value = jsonObject == null ? null : jsonObject.get(key);
        if (value == null) {
            return defaultValue;
        }
        // Non-strings come back as JSON text: the number 600 gives "600", true gives "true", and
        // an object gives its JSON.
        return value.isString() ? value.asString() : value.toString();
    }

    public static JsonObject GetJsonValObject(JsonObject jsonObject, String key, JsonObject defaultValue) {
        JsonValue value = jsonObject == null ? null : jsonObject.get(key);
        // A key whose value is not an object also gives the default.
        return value != null && value.isObject() ? value.asObject() : defaultValue;
    }

    public static boolean GetJsonValBoolean(JsonObject jsonObject, String key, boolean defaultValue) {
        JsonValue value = jsonObject == null ? null : jsonObject.get(key);
        // Only a JSON boolean counts. The string "true" gives the default.
        return value != null && value.isBoolean() ? value.asBoolean() : defaultValue;
    }

    /**
     * Reads the config; there is no remote (cop) source here.
     */
    public static String getCopOrConfigString(String key, String defaultValue) {
        return GetJsonVal(ULConfig.getConfigJsonObject(), key, defaultValue);
    }

    public static String getMergeJsonConfigString(String key, String defaultValue) {
        return getCopOrConfigString(key, defaultValue);
    }

    public static int getMergeJsonConfigInt(String key, int defaultValue) {
        // The default is turned into a string and back. A non-numeric config value throws
        // NumberFormatException.
        return Integer.parseInt(getCopOrConfigString(key, String.valueOf(defaultValue)));
    }

    /**
     * A copy of base with the keys of other added; base's values stay unless cover is true.
     */
    public static JsonObject mergeJson(JsonObject base, JsonObject other, boolean cover) {
        // minimal-json's copy constructor makes a new object, so base itself is not changed; the
        // member values are shared.
        JsonObject merged = new JsonObject(base);
        if (other != null) {
            for (JsonObject.Member member : other) {
                // Example: base {a:1}, other {a:2,b:3}. With cover false the result is {a:1,b:3};
                // with cover true it is {a:2,b:3}.
                if (cover || merged.get(member.getName()) == null) {
                    merged.set(member.getName(), member.getValue());
                }
            }
        }
        return merged;
    }

    public static String[] getStrArray(String... strings) {
        // Returns the varargs array itself.
        return strings;
    }

    public static void showToast(final Activity activity, final String msg) {
        // Posted to the UI thread, so it may be called from any thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showToast(Activity activity, String title, String msg) {
        // Joined as "title:msg".
        showToast(activity, title + ":" + msg);
    }

    public static boolean isLandscape(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }

    public static float pxToDp(Context context, int px) {
        // Divides by the display density. For example, 300 px at density 2.0 gives 150 dp.
        return px / context.getResources().getDisplayMetrics().density;
    }
}
