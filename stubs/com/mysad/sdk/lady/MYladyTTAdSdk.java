// Stand-in for the Toutiao ads SDK (no registry serves it): only the members this project calls.
package com.mysad.sdk.lady;

import android.content.Context;

public class MYladyTTAdSdk {
    private static MYladyTTAdConfig config;
    private static MYladyTTAdManager adManager;

    /**
     * The context is ignored here, though the SDK sets itself up with it.
     */
    public static void init(Context context, MYladyTTAdConfig adConfig) {
        config = adConfig;
        adManager = new MYladyTTAdManager();
    }

    public static MYladyTTAdConfig getConfig() {
        return config;
    }

    /**
     * Null until init.
     */
    public static MYladyTTAdManager getAdManager() {
        return adManager;
    }
}
