/*
 * Shows the splash ad in its own activity, which NorroViaManager starts when a splash ad object
 * exists. On create it shows the first splash-type ad object, in ULAdvManager's registration
 * order. Every lifecycle step, touch and activity result is passed to all registered ad objects
 * that implement ULISplashLifeCycle. The static splashActivity lets ULAdvManager close the page
 * from outside when a splash ad is skipped or fails.
 */
package cn.norrovia.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import cn.norrovia.base.adv.ULAdvManager;
import cn.norrovia.base.adv.ULAdvObjectBase;
import cn.norrovia.base.myinterface.ULISplashLifeCycle;

import com.eclipsesource.json.JsonObject;

import java.util.ArrayList;

/**
 * The splash page: shows the first splash ad object and forwards its lifecycle to the ad objects
 * that follow it.
 */
public class ULSplashActivity extends Activity {
    /**
     * Holds the live splash page or null. Both removeULSplash and onDestroy of the same instance
     * clear it.
     */
    public static Activity splashActivity;

    /**
     * Flattens the per-class lists in the order each main class was first registered, each list in
     * insertion order. This keeps "first splash object" the same across calls.
     */
    private static ArrayList<ULAdvObjectBase> advObjects() {
        ArrayList<ULAdvObjectBase> advObjects = new ArrayList<>();
        for (ArrayList<ULAdvObjectBase> list : ULAdvManager.mainName_2_advObjectList.values()) {
            advObjects.addAll(list);
        }
        return advObjects;
    }

    private static ArrayList<ULISplashLifeCycle> splashLifeCycles() {
        ArrayList<ULISplashLifeCycle> lifeCycles = new ArrayList<>();
        for (ULAdvObjectBase advObject : advObjects()) {
            if (advObject instanceof ULISplashLifeCycle) {
                lifeCycles.add((ULISplashLifeCycle) advObject);
            }
        }
        return lifeCycles;
    }

    /**
     * Closes the splash page; does nothing when it is already gone.
     */
    public static void removeULSplash() {
        if (splashActivity != null) {
            // finish() makes onDestroy run later. That onDestroy finds the field already null and
            // leaves it alone.
            splashActivity.finish();
            splashActivity = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        splashActivity = this;
        // All splash listeners get onSplashCreate before the ad is shown, so they can set up
        // first.
        for (ULISplashLifeCycle lifeCycle : splashLifeCycles()) {
            lifeCycle.onSplashCreate(savedInstanceState);
        }
        for (ULAdvObjectBase advObject : advObjects()) {
            if (ULAdvManager.typeExp.splash.name().equals(advObject.getAdvType())) {
                // Only the first splash object is shown, with an empty show data object, so no
                // show option is set.
                advObject.showAdv(new JsonObject());
                return;
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (ULISplashLifeCycle lifeCycle : splashLifeCycles()) {
            lifeCycle.onSplashStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (ULISplashLifeCycle lifeCycle : splashLifeCycles()) {
            lifeCycle.onSplashResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (ULISplashLifeCycle lifeCycle : splashLifeCycles()) {
            lifeCycle.onSplashPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        for (ULISplashLifeCycle lifeCycle : splashLifeCycles()) {
            lifeCycle.onSplashStop();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        for (ULISplashLifeCycle lifeCycle : splashLifeCycles()) {
            lifeCycle.onSplashRestart();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (ULISplashLifeCycle lifeCycle : splashLifeCycles()) {
            lifeCycle.onSplashDestroy();
        }
        // The check keeps a newer splash page registered when an older instance is destroyed after
        // the newer one was created.
        if (splashActivity == this) {
            splashActivity = null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        for (ULISplashLifeCycle lifeCycle : splashLifeCycles()) {
            lifeCycle.onSplashDispatchTouchEvent(ev);
        }
        // Listeners only observe the touch; the result always comes from the normal dispatch.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (ULISplashLifeCycle lifeCycle : splashLifeCycles()) {
            lifeCycle.onSplashActivityResult(requestCode, resultCode, data);
        }
    }
}
