// Stand-in for the Huawei ads SDK (no registry serves it): only the members this project calls.
// A plain view that shows the slogan while it loads, then a coloured ad with the logo under it.
// A load answers on the main looper after the call: loaded and showed, then dismissed after the
// display time. Its slot and media name are taken and not used. The latest splash view stays
// reachable for tests.
package com.huawei.openalliance.ad.views;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.huawei.openalliance.ad.beans.parameter.AdSlotParam;
import com.huawei.openalliance.ad.inter.listeners.AdActionListener;
import com.huawei.openalliance.ad.inter.listeners.AdListener;

public class PPSSplashView extends View {
    public static final long DISPLAY_MILLIS = 3000;
    private static PPSSplashView latest;
    private View logo;
    private int logoResId;
    private AdListener adListener;
    private AdActionListener adActionListener;

    public PPSSplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        latest = this;
    }

    public static PPSSplashView getLatest() {
        return latest;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public AdActionListener getAdActionListener() {
        return adActionListener;
    }

    public void setAdSlotParam(AdSlotParam param) {
    }

    public void setSloganResId(int resId) {
        setBackgroundResource(resId);
    }

    public void setLogo(View logoView) {
        logo = logoView;
    }

    public void setLogoResId(int resId) {
        logoResId = resId;
    }

    public void setMediaNameResId(int resId) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void setAdActionListener(AdActionListener listener) {
        adActionListener = listener;
    }

    /**
     * Every load here succeeds and onAdFailedToLoad is never called, while HMS reports a failed
     * load there. The ad is always dismissed after DISPLAY_MILLIS, and the slot passed to
     * setAdSlotParam is never read.
     */
    public void loadAd() {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                setBackgroundColor(Color.rgb(33, 150, 243));
                logo.setBackgroundResource(logoResId);
                adListener.onAdLoaded();
                adActionListener.onAdShowed();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adListener.onAdDismissed();
                    }
                }, DISPLAY_MILLIS);
            }
        });
    }
}
