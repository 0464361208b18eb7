/*
 * Loads the config and builds each configured module's application hook as soon as the application
 * attaches. It then forwards the application's lifecycle to those hooks in config order. Hooks are
 * found by name, so a module without a matching Application class simply has none. Because this
 * runs in attachBaseContext, the config is ready before any activity, and NorroViaManager can read
 * it in its own onCreate.
 */
package cn.norrovia.base;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import cn.norrovia.base.myinterface.ULIApplication;

import com.eclipsesource.json.JsonValue;

import java.util.ArrayList;

/**
 * The host application: loads the config and runs each configured module's application hook
 * (cn.norrovia.module.application.Application&lt;module&gt;).
 */
public class ULApplication extends Application {
    private static final String TAG = "ULApplication";
    private static final String APPLICATION_PACKAGE = "cn.norrovia.module.application.Application";
    /**
     * Set before the config is read, so hooks can reach the application from attachBaseContext
     * onward.
     */
    private static Application mApplication;
    private final ArrayList<ULIApplication> applications = new ArrayList<>();

    public static Application getMApplication() {
        return mApplication;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        mApplication = this;
        // Must come before the loop below, which reads the modules list from the config. A missing
        // or unreadable asset throws here and stops the app from starting.
        ULConfig.loadConfig(base);
        for (JsonValue module : ULConfig.getConfigJsonObject().get("modules").asArray()) {
            try {
                applications.add((ULIApplication) Class.forName(APPLICATION_PACKAGE + module.asString())
                        .getDeclaredConstructor().newInstance());
            } catch (ClassNotFoundException e) {
                ULLog.i(TAG, "no application hook for " + module.asString());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        // All hooks are created before any is attached, so a failing constructor stops startup
        // before any hook runs.
        for (ULIApplication application : applications) {
            application.onFakeAttachBaseContext(base);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        for (ULIApplication application : applications) {
            application.onFakeCreate();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        for (ULIApplication application : applications) {
            application.onFakeLowMemory();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        for (ULIApplication application : applications) {
            application.onFakeConfigurationChanged(newConfig);
        }
    }
}
