// Stand-in for HMS in-app purchases (no registry serves them): only the members this project calls.
package com.huawei.hms.iap;

import android.app.Activity;

public class Iap {
    public static IapClient getIapClient(Activity activity) {
        return new IapClient();
    }
}
