/*
 * Activity callbacks a module can receive. NorroViaManager tests each module with instanceof and
 * forwards calls in module order. onCreate comes only after every module's onInitModule has run.
 */
package cn.norrovia.base.myinterface;

import android.content.Intent;
import android.content.res.Configuration;

/**
 * The game activity's lifecycle, forwarded by NorroViaManager to the modules that implement it.
 */
public interface ULILifeCycle {
    void onCreate();

    void onStart();

    void onStop();

    void onResume();

    void onPause();

    void onDestroy();

    void onBackPressed();

    void onNewIntent(Intent intent);

    void onRestart();

    void onConfigurationChanged(Configuration newConfig);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onAttachedToWindow();
}
