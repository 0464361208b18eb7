// Stand-in for the Huawei ads SDK (no registry serves it): only the members this project calls.
package com.huawei.openalliance.ad.inter;

import android.content.Context;
import android.util.Log;

public class HiAd {
    private static HiAd instance;

    public static HiAd getInstance(Context context) {
        if (instance == null) {
            instance = new HiAd();
        }
        return instance;
    }

    public static HiAd getInnerInstance(Context context) {
        return getInstance(context);
    }

    public void initLog(boolean enable, int level) {
        Log.i("HiAd", "initLog enable=" + enable + " level=" + level);
    }

    public void enableUserInfo(boolean enable) {
    }
}
