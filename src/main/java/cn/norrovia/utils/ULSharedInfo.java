/*
 * Singleton that reads one boolean from a named preferences file.
 */
package cn.norrovia.utils;

import android.content.Context;

/**
 * Reads the app's shared preferences.
 */
public class ULSharedInfo {
    private static ULSharedInfo instance;

    public static ULSharedInfo getInstance() {
        if (instance == null) {
            instance = new ULSharedInfo();
        }
        return instance;
    }

    public boolean getBoolean(Context context, String spName, String key, boolean defaultValue) {
        // Opens the file named spName privately on each call. A missing key gives defaultValue.
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }
}
