/*
 * Starts the SDK from the game activity. onCreate reads the adv_objects and modules lists from
 * ULConfig and builds each entry by reflection from cn.norrovia.module.sdk. It keeps the results
 * in one static list that every later call walks. Ad objects are created before modules, so init,
 * channel info and dispose reach them first. The other activity callbacks go only to list members
 * that implement ULILifeCycle. This means onCreate must run before any of them, and ULApplication
 * must already have loaded the config.
 */
package cn.norrovia.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import cn.norrovia.base.adv.ULAdvManager;
import cn.norrovia.base.adv.ULAdvObjectBase;
import cn.norrovia.base.myinterface.ULILifeCycle;
import cn.norrovia.module.modulecheck.MCULManager;
import cn.norrovia.utils.ULTool;

import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;

import java.util.ArrayList;

/**
 * What the game's activity calls: onCreate starts the configured ad objects and modules, and the
 * other lifecycle calls are forwarded to the modules.
 */
public class NorroViaManager {
    private static final String TAG = "NorroViaManager";
    private static final String SDK_PACKAGE = "cn.norrovia.module.sdk.";
    /**
     * Set on every onCreate and never cleared; it is null until the first onCreate.
     */
    private static Activity gameActivity;
    /**
     * The ad objects first, then the modules, in config order.
     */
    private static final ArrayList<ULModuleBase> modules = new ArrayList<>();

    public static Activity getGameActivity() {
        return gameActivity;
    }

    public static void onCreate(Activity activity) {
        gameActivity = activity;
        // Clearing first means a second onCreate, such as one on a recreated activity, rebuilds
        // the list instead of adding every module again.
        modules.clear();
        // The ad listeners are registered before any ad object exists. They look objects up only
        // when an event arrives, so they reach every object created below.
        ULAdvManager.init();
        JsonObject config = ULConfig.getConfigJsonObject();
        boolean hasSplash = false;
        for (JsonValue value : config.get("adv_objects").asArray()) {
            String advKey = value.asString();
            // An ad key is a main class, an underscore, then an argument: "Foo_bar" creates
            // cn.norrovia.module.sdk.Foo with "bar". The split is at the first underscore, so the
            // argument may hold more underscores. A key with none gives -1, and substring then
            // throws StringIndexOutOfBoundsException.
            int split = advKey.indexOf('_');
            ULAdvObjectBase advObject = (ULAdvObjectBase) create(advKey.substring(0, split), advKey.substring(split + 1));
            if (advObject != null) {
                modules.add(advObject);
                // Only whether some created ad object reports the splash type matters; its place
                // in the list does not.
                hasSplash |= ULAdvManager.typeExp.splash.name().equals(advObject.getAdvType());
            }
        }
        // Names are kept even for modules whose class is missing, so the module check gets the
        // full configured list.
        ArrayList<String> moduleNames = new ArrayList<>();
        for (JsonValue value : config.get("modules").asArray()) {
            moduleNames.add(value.asString());
            ULModuleBase module = (ULModuleBase) create(value.asString(), null);
            if (module != null) {
                modules.add(module);
            }
        }
        // Init runs only after all objects exist, in list order, ad objects first.
        for (ULModuleBase module : modules) {
            module.onInitModule();
        }
        // Ad objects hear of the activity before any module's onCreate hook runs.
        ULAdvManager.receiveMainActivityCreate();
        for (ULILifeCycle lifeCycle : lifeCycles()) {
            lifeCycle.onCreate();
        }
        // The module check panel is shown only when this setting is exactly "1"; the default "0"
        // keeps it off.
        if ("1".equals(ULTool.getCopOrConfigString("s_sdk_module_check_enabled", "0"))) {
            MCULManager.showModuleCheck(activity, moduleNames);
        }
        // The splash page starts last, after every module has been created and initialised.
        if (hasSplash) {
            activity.startActivity(new Intent(activity, ULSplashActivity.class));
        }
    }

    /**
     * Creates cn.norrovia.module.sdk.&lt;name&gt;, with arg when it is an ad object; null when the
     * class is not there.
     */
    private static Object create(String name, String arg) {
        try {
            // Modules need a no-argument constructor and ad objects a String one. A missing
            // constructor, or one that throws, becomes an unchecked exception that aborts
            // onCreate.
            Class<?> clazz = Class.forName(SDK_PACKAGE + name);
            if (arg == null) {
                return clazz.getDeclaredConstructor().newInstance();
            }
            return clazz.getDeclaredConstructor(String.class).newInstance(arg);
        } catch (ClassNotFoundException e) {
            ULLog.e(TAG, "no such module: " + name);
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A new filtered list is built on each call, so every forwarded callback sees the current
     * modules in config order.
     */
    private static ArrayList<ULILifeCycle> lifeCycles() {
        ArrayList<ULILifeCycle> lifeCycles = new ArrayList<>();
        for (ULModuleBase module : modules) {
            if (module instanceof ULILifeCycle) {
                lifeCycles.add((ULILifeCycle) module);
            }
        }
        return lifeCycles;
    }

    /**
     * Gives one new object to every module to fill in with its channel info.
     */
    public static JsonObject getChannelInfo() {
        JsonObject info = new JsonObject();
        for (ULModuleBase module : modules) {
            // Every module writes into the same object in list order, so a key set by a later
            // module replaces an earlier one. The value onResultChannelInfo returns is ignored.
            module.onResultChannelInfo(info);
        }
        return info;
    }

    public static void onStart() {
        for (ULILifeCycle lifeCycle : lifeCycles()) {
            lifeCycle.onStart();
        }
    }

    public static void onResume() {
        for (ULILifeCycle lifeCycle : lifeCycles()) {
            lifeCycle.onResume();
        }
    }

    public static void onPause() {
        for (ULILifeCycle lifeCycle : lifeCycles()) {
            lifeCycle.onPause();
        }
    }

    public static void onStop() {
        for (ULILifeCycle lifeCycle : lifeCycles()) {
            lifeCycle.onStop();
        }
    }

    public static void onRestart() {
        for (ULILifeCycle lifeCycle : lifeCycles()) {
            lifeCycle.onRestart();
        }
    }

    public static void onDestroy() {
        // Modules get onDestroy first and are disposed afterwards. The list itself is kept until
        // the next onCreate empties it.
        for (ULILifeCycle lifeCycle : lifeCycles()) {
            lifeCycle.onDestroy();
        }
        for (ULModuleBase module : modules) {
            module.onDisposeModule();
        }
        MCULManager.removeModuleCheck();
    }

    public static void onNewIntent(Intent intent) {
        for (ULILifeCycle lifeCycle : lifeCycles()) {
            lifeCycle.onNewIntent(intent);
        }
    }

    public static void onBackPressed() {
        for (ULILifeCycle lifeCycle : lifeCycles()) {
            lifeCycle.onBackPressed();
        }
    }

    public static void onConfigurationChanged(Configuration newConfig) {
        for (ULILifeCycle lifeCycle : lifeCycles()) {
            lifeCycle.onConfigurationChanged(newConfig);
        }
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (ULILifeCycle lifeCycle : lifeCycles()) {
            lifeCycle.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static void onAttachedToWindow() {
        for (ULILifeCycle lifeCycle : lifeCycles()) {
            lifeCycle.onAttachedToWindow();
        }
    }
}
