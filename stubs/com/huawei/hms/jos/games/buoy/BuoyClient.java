// Stand-in for the HMS float window (no registry serves it): only the members this project calls.
// It draws nothing; it keeps whether the window is shown, and the latest client, for tests.
package com.huawei.hms.jos.games.buoy;

public class BuoyClient {
    private static BuoyClient latest;
    private boolean floatWindowShown = false;

    public BuoyClient() {
        latest = this;
    }

    public static BuoyClient getLatest() {
        return latest;
    }

    public boolean isFloatWindowShown() {
        return floatWindowShown;
    }

    public void showFloatWindow() {
        floatWindowShown = true;
    }

    public void hideFloatWindow() {
        floatWindowShown = false;
    }
}
