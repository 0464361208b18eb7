// Stand-in for the Huawei ads SDK (no registry serves it): only the members this project calls.
package com.huawei.openalliance.ad.inter;

import android.content.Context;

public class HiAdSplash {
    private static HiAdSplash instance;

    public static HiAdSplash getInstance(Context context) {
        if (instance == null) {
            instance = new HiAdSplash();
        }
        return instance;
    }

    public void setSloganDefTime(int millis) {
    }
}
