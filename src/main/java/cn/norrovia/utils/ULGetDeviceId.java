/*
 * Reads the device id from the system settings.
 */
package cn.norrovia.utils;

import android.app.Activity;
import android.provider.Settings;

public class ULGetDeviceId {
    /**
     * The device's Android id, used as the ad user id.
     */
    public static String getUserId(Activity activity) {
        // The value comes from the secure settings through the activity's content resolver.
        return Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
