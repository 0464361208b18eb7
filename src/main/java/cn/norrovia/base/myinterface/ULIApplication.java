/*
 * Hooks a module can add to the application's attachBaseContext, onCreate, onLowMemory and
 * onConfigurationChanged. ULApplication calls each one after its own super call.
 */
package cn.norrovia.base.myinterface;

import android.content.Context;
import android.content.res.Configuration;

/**
 * A module's application hook; ULApplication forwards its own lifecycle to it.
 */
public interface ULIApplication {
    void onFakeCreate();

    void onFakeLowMemory();

    void onFakeConfigurationChanged(Configuration newConfig);

    void onFakeAttachBaseContext(Context base);
}
