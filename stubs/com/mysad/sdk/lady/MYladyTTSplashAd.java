// Stand-in for the Toutiao ads SDK (no registry serves it): only the members this project calls.
// Its view is a plain coloured view. Once listened to, it shows (on the main looper) and its time
// is over after SHOW_MILLIS. The latest ad stays reachable for tests.
package com.mysad.sdk.lady;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class MYladyTTSplashAd {
    public static final long SHOW_MILLIS = 5000;
    private static final int INTERACTION_TYPE_BROWSER = 3;
    private static MYladyTTSplashAd latest;
    private final View splashView;
    private AdInteractionListener interactionListener;

    MYladyTTSplashAd(Context context) {
        splashView = new View(context);
        // A plain coloured view stands where the SDK's view would hold the ad creative.
        splashView.setBackgroundColor(Color.rgb(76, 175, 80));
        latest = this;
    }

    public static MYladyTTSplashAd getLatest() {
        return latest;
    }

    public AdInteractionListener getInteractionListener() {
        return interactionListener;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    public View getSplashView() {
        return splashView;
    }

    public int getInteractionType() {
        return INTERACTION_TYPE_BROWSER;
    }

    /**
     * Setting the listener alone triggers the show and the timer here, while the SDK's events
     * depend on the view being displayed and the user's taps, so no click or skip ever arrives.
     */
    public void setSplashInteractionListener(final AdInteractionListener listener) {
        interactionListener = listener;
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(splashView, INTERACTION_TYPE_BROWSER);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdTimeOver();
                    }
                }, SHOW_MILLIS);
            }
        });
    }

    /**
     * Empty body: download events are never delivered, unlike the SDK.
     */
    public void setDownloadListener(MYladyTTAppDownloadListener listener) {
    }
}
