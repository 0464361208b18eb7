/*
 * Splash page callbacks for ad objects. ULSplashActivity forwards each after its own super call,
 * except touch events, which reach them before the normal dispatch.
 */
package cn.norrovia.base.myinterface;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

/**
 * ULSplashActivity's lifecycle, forwarded to the ad objects that implement it.
 */
public interface ULISplashLifeCycle {
    void onSplashCreate(Bundle savedInstanceState);

    void onSplashStart();

    void onSplashResume();

    void onSplashPause();

    void onSplashStop();

    void onSplashDestroy();

    void onSplashRestart();

    void onSplashDispatchTouchEvent(MotionEvent event);

    void onSplashActivityResult(int requestCode, int resultCode, Intent data);
}
