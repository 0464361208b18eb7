// Stand-in for the Toutiao ads SDK (no registry serves it): only the members this project calls.
// A shown video (on the main looper after the call) shows, completes, rewards and closes. The
// latest ad stays reachable for tests.
package com.mysad.sdk.lady;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class MYladyTTRewardVideoAd {
    private static final int INTERACTION_TYPE_BROWSER = 3;
    private static MYladyTTRewardVideoAd latest;
    private RewardAdInteractionListener interactionListener;

    MYladyTTRewardVideoAd() {
        latest = this;
    }

    public static MYladyTTRewardVideoAd getLatest() {
        return latest;
    }

    public RewardAdInteractionListener getInteractionListener() {
        return interactionListener;
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        interactionListener = listener;
    }

    public int getInteractionType() {
        return INTERACTION_TYPE_BROWSER;
    }

    /**
     * Empty body: no download events ever reach the listener, while the SDK reports progress for
     * download ads.
     */
    public void setDownloadListener(MYladyTTAppDownloadListener listener) {
    }

    /**
     * The activity is ignored, and one fixed sequence always runs with a verified reward, so skip,
     * error and bar-click events never come, unlike the SDK's user-driven playback.
     */
    public void showRewardVideoAd(Activity activity) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                interactionListener.onAdShow();
                interactionListener.onVideoComplete();
                interactionListener.onRewardVerify(true, 1, "reward");
                interactionListener.onAdClose();
            }
        });
    }
}
