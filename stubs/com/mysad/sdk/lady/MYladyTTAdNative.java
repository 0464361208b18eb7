// Stand-in for the Toutiao ads SDK (no registry serves it): only the members this project calls.
// Loads answer with an ad on the main looper after the call. The latest slot and splash listener
// stay reachable for tests.
package com.mysad.sdk.lady;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MYladyTTAdNative {
    private static MYladyAdSlot latestSlot;
    private static SplashAdListener latestSplashListener;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    MYladyTTAdNative(Context context) {
        this.context = context;
    }

    public static MYladyAdSlot getLatestSlot() {
        return latestSlot;
    }

    public static SplashAdListener getLatestSplashListener() {
        return latestSplashListener;
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(MYladyTTSplashAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(MYladyTTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    /**
     * timeoutMillis is ignored and every load succeeds, so onError and onTimeout are never called,
     * unlike the SDK, which requests an ad and can report failure or a timeout.
     */
    public void loadSplashAd(MYladyAdSlot slot, final SplashAdListener listener, int timeoutMillis) {
        latestSlot = slot;
        latestSplashListener = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSplashAdLoad(new MYladyTTSplashAd(context));
            }
        });
    }

    public void loadRewardVideoAd(MYladyAdSlot slot, final RewardVideoAdListener listener) {
        latestSlot = slot;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardVideoAdLoad(new MYladyTTRewardVideoAd());
                listener.onRewardVideoCached();
            }
        });
    }
}
