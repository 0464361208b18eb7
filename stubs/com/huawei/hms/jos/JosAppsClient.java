// Stand-in for HMS game services (no registry serves them): only the members this project calls.
// There is no game service here to start, so init only records that it ran.
package com.huawei.hms.jos;

import android.util.Log;

public class JosAppsClient {
    public void init() {
        Log.i("JosAppsClient", "game service init (stand-in)");
    }
}
