// Stand-in for the Huawei ads SDK (no registry serves it): only the members this project calls.
// A plain view that turns coloured when its ad loads; a load answers on the main looper after
// the call. Its ad id, size and refresh time are taken and not used.
// The latest banner stays reachable for tests.
package com.huawei.openalliance.ad.views;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.huawei.openalliance.ad.inter.data.BannerSize;
import com.huawei.openalliance.ad.inter.listeners.BannerAdListener;

public class PPSBannerView extends View {
    private static PPSBannerView latest;
    private BannerAdListener adListener;

    public PPSBannerView(Context context) {
        super(context);
        setMinimumHeight(150);
        latest = this;
    }

    public static PPSBannerView getLatest() {
        return latest;
    }

    public BannerAdListener getAdListener() {
        return adListener;
    }

    public void setBannerRefresh(long seconds) {
    }

    public void setBannerSize(BannerSize size) {
    }

    public void setAdId(String id) {
    }

    public void setAdListener(BannerAdListener listener) {
        adListener = listener;
    }

    /**
     * Every load here succeeds, and onAdFailedToLoad and onAdClosed are never called. The refresh
     * time is ignored, so the banner loads only once, while an HMS banner reloads at the set
     * interval.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                setBackgroundColor(Color.rgb(255, 193, 7));
                adListener.onAdLoaded();
            }
        });
    }
}
