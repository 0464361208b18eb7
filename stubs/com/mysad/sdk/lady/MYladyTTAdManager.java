// Stand-in for the Toutiao ads SDK (no registry serves it): only the members this project calls.
package com.mysad.sdk.lady;

import android.content.Context;

public class MYladyTTAdManager {
    public String getSDKVersion() {
        // Fixed text here, while the SDK reports its own version.
        return "stand-in";
    }

    public MYladyTTAdNative createAdNative(Context context) {
        return new MYladyTTAdNative(context);
    }
}
