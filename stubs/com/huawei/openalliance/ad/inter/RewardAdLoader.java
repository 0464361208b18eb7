// Stand-in for the Huawei ads SDK (no registry serves it): only the members this project calls.
// Loads answer, on the main looper after the call, with as many ads as asked. A shown ad
// completes, rewards and closes. The latest loader and show listener stay reachable for tests.
package com.huawei.openalliance.ad.inter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.openalliance.ad.inter.data.IRewardAd;
import com.huawei.openalliance.ad.inter.listeners.IRewardAdStatusListener;
import com.huawei.openalliance.ad.inter.listeners.RewardAdListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RewardAdLoader {
    private static RewardAdLoader latest;
    private static IRewardAdStatusListener latestStatusListener;
    private final String[] adIds;
    private RewardAdListener listener;

    public RewardAdLoader(Context context, String[] adIds) {
        this.adIds = adIds;
        latest = this;
    }

    public static RewardAdLoader getLatest() {
        return latest;
    }

    public static IRewardAdStatusListener getLatestStatusListener() {
        return latestStatusListener;
    }

    public RewardAdListener getListener() {
        return listener;
    }

    public void setListener(RewardAdListener listener) {
        this.listener = listener;
    }

    public void loadAds(final int count, boolean isTest) {
        final Map<String, List<IRewardAd>> ads = new HashMap<>();
        for (String adId : adIds) {
            List<IRewardAd> list = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                list.add(new RewardAd());
            }
            ads.put(adId, list);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A load here never fails and never calls onAdFailed, while HMS reports a failed
                // load there.
                listener.onAdsLoaded(ads);
            }
        });
    }

    private static class RewardAd implements IRewardAd {
        private boolean shown = false;

        @Override
        public boolean isValid() {
            // Here an ad is always valid and never expires, while an HMS reward ad can expire
            // after it loads.
            return true;
        }

        @Override
        public boolean isExpired() {
            return false;
        }

        @Override
        public boolean hasShown() {
            return shown;
        }

        @Override
        public void show(Activity activity, final IRewardAdStatusListener statusListener) {
            shown = true;
            latestStatusListener = statusListener;
            // Every show here completes and rewards, while HMS rewards only when the user watches
            // enough of the ad.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    statusListener.onAdShown();
                    statusListener.onAdCompleted();
                    statusListener.onRewarded();
                    statusListener.onAdClosed();
                }
            });
        }
    }
}
