/*
 * Huawei banner ad object. initAdv runs only after a true init state arrives through
 * receiveInitState, or again via receiveSetVersion. It then adds one full-screen RelativeLayout
 * root to the activity, puts this object's bottom-centered FrameLayout container into it, places a
 * PPSBannerView inside with a configured refresh interval, attaches load and close callbacks and
 * starts a preload. showAdv checks isInit and preLoadState before making the container visible,
 * closeAdv and load failures hide it, and onDisposeModule removes the container on the UI thread.
 * initState, isInit, preLoadState and the opened flag come from the base class.
 */
package cn.norrovia.module.sdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import cn.norrovia.base.ULLog;
import cn.norrovia.base.NorroViaManager;
import cn.norrovia.base.adv.ULAdvManager;
import cn.norrovia.base.adv.ULAdvObjectBase;
import cn.norrovia.base.adv.ULAdvRecord;
import cn.norrovia.utils.ULTool;

import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;
import com.huawei.openalliance.ad.inter.data.BannerSize;
import com.huawei.openalliance.ad.inter.listeners.BannerAdListener;
import com.huawei.openalliance.ad.views.PPSBannerView;

public class ULAdvHuaweiBanner extends ULAdvObjectBase {
    private static final String TAG = ULAdvHuaweiBanner.class.getSimpleName();

    /**
     * Static and shared by every banner object, so the root is added to the activity content only
     * once; each object adds its own container into it.
     */
    private static RelativeLayout bannerRoot;
    private FrameLayout bannerContainer;
    private PPSBannerView bannerView;
    private boolean clicked = false;

    public ULAdvHuaweiBanner(String advKey) {
        // For advKey "p1" the third argument is "ULAdvHuaweiBanner_p1".
        super(advKey, ULAdvManager.typeExp.banner.name(), String.format("%s%s%s", ULAdvHuaweiBanner.class.getSimpleName(), "_", advKey));
        setStatisticsAdvertiser(ULAdvHuawei.NORMAL_ADVERTISER);
    }

    @Override
    protected void initAdv() {
        // Stays 60 when the configured value does not parse; "30" gives 30, while "abc" throws,
        // the exception is caught and 60 is kept.
        int refreshInterval = 60;
        final Activity mainActivity = NorroViaManager.getGameActivity();
        // It returns quietly without an activity or before a successful init; isInit is set before
        // any view is built, so later calls do nothing.
        if (mainActivity == null) return;
        if (!initState) return; // 初始化还没回调，暂不处理鸟...
        if (isInit) return; // 已经初始化过了鸟

        isInit = true;

        ULAdvRecord.getInstance().upDateAdvRecord(ULAdvRecord.getInstance().getRecordFormat(TAG,"initAdv",getArg()));

        String refresh = ULTool.getCopOrConfigString("s_sdk_adv_huawei_banner_refresh_interval","60");
        try {
            refreshInterval = Integer.parseInt(refresh);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (bannerRoot == null) {
            bannerRoot = new RelativeLayout(mainActivity);
            RelativeLayout.LayoutParams rlContainer = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mainActivity.addContentView(bannerRoot, rlContainer);
        }

        bannerContainer = new FrameLayout(mainActivity);
        RelativeLayout.LayoutParams rlParams ;
        // In landscape the container width is taken from ULTool.getScreenHeight; in portrait it
        // spans the parent.
        if(ULTool.isLandscape(mainActivity)){
            rlParams = new RelativeLayout.LayoutParams(ULTool.getScreenHeight(mainActivity), ViewGroup.LayoutParams.WRAP_CONTENT);
        }else {
            rlParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        rlParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rlParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bannerRoot.addView(bannerContainer, rlParams);

        bannerView = new PPSBannerView(mainActivity);
        bannerContainer.addView(bannerView);
        bannerView.setBannerRefresh(refreshInterval);
        bannerView.setBannerSize(BannerSize.BANNER);
        // The ad slot id is this object's argument.
        bannerView.setAdId(getArg());
        bannerView.setAdListener(new BannerAdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                String failMsg = "code="+errorCode;
                ULLog.e(TAG,"onAdFailedToLoad:"+ failMsg);
                ULAdvRecord.getInstance().upDateAdvRecord(ULAdvRecord.getInstance().getRecordFormat(TAG,"initAdv","onAdFailedToLoad",getArg(), failMsg));
                // Kept so that showAdv in state 3 can report the failure.
                onLoadFailMsg = failMsg;
                hideBanner();
            }

            @Override
            public void onAdLoaded() {
                ULLog.i(TAG,"onAdLoaded");
                ULAdvRecord.getInstance().upDateAdvRecord(ULAdvRecord.getInstance().getRecordFormat(TAG,"initAdv","onAdLoaded",getArg()));
                // State 1 means loaded; showAdv refuses only in states 2 and 3.
                setPreLoadState(1);
            }

            @Override
            public void onAdClosed() {
                ULLog.i(TAG,"onAdClosed");
                ULAdvRecord.getInstance().upDateAdvRecord(ULAdvRecord.getInstance().getRecordFormat(TAG,"initAdv","onAdClosed",getArg()));
                setOpened(false);
                // Closing starts the next preload and passes the data saved by showAdv to the
                // manager.
                preLoadAdv();
                ULAdvManager.onAdvObjectLifeCycleClose(getAdvKey(),getShowData());
            }
        });
        // The listener is attached before the first preload, so load callbacks always have a
        // receiver.
        preLoadAdv();
    }

    private void hideBanner() {
        // The container is null before initAdv and after removeBanner.
        if (bannerContainer == null) return;
        if (isOpened()){
            bannerContainer.setVisibility(View.INVISIBLE);
        }
    }

    private void showBanner() {
        // Needs a container; showAdv reaches here only when isInit is set.
        bannerContainer.setVisibility(View.VISIBLE);
        setOpened(true);
        ULAdvManager.onAdvObjectLifeCycleShow(getAdvKey(),"show adv success", null, getShowData());
    }

    private void removeBanner() {
        // Views are touched, so the work runs on the UI thread; clearing both references lets
        // showAdv in state 3 rebuild them.
        NorroViaManager.getGameActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bannerContainer != null) {
                    bannerContainer.removeAllViews();
                    bannerContainer.removeAllViewsInLayout();
                    ViewGroup viewParent = (ViewGroup) bannerContainer.getParent();
                    if (viewParent != null) {
                        viewParent.removeView(bannerContainer);
                    }
                    bannerContainer = null;
                }
                bannerView = null;
            }
        });
    }

    @Override
    protected void loadAdv() {
        // The container stays hidden during each load; only showBanner makes it visible again.
        bannerContainer.setVisibility(View.INVISIBLE);
        bannerView.loadAd();
    }

    @Override
    protected void receiveSetVersion() {
        // Simply retries initAdv, whose guards make repeated calls harmless.
        initAdv();
    }

    @Override
    protected void receiveMainActivityCreate() {
    }

    @Override
    public String getMainClassName() {
        return ULAdvHuawei.class.getSimpleName();
    }

    @Override
    public void showAdv(JsonObject data) {
        if (!isInit) {
            ULLog.e(TAG, "sdk初始化失败或未初始化");
            dispatchFailMsgToMc("eventShowHuaweiAdvCallBack","sdk初始化失败或未初始化");
            advSkip(data,"adv not init");
            return;
        }
        // State 2 means a load is in progress, so the show is skipped and reported as loading.
        if(preLoadState == 2){
            ULLog.e(TAG,"广告未加载就绪,直接跳过当前广告展示");
            dispatchFailMsgToMc("eventShowHuaweiAdvCallBack","adv is loading");
            advSkip(data,"adv is loading");
            return;
        }
        // After a failed load the stored message is reported; if removeBanner has cleared the
        // views, isInit is reset so initAdv can build them again.
        if(preLoadState == 3){
            ULLog.e(TAG,"广告未加载就绪,直接跳过当前广告展示");
            dispatchFailMsgToMc("eventShowHuaweiAdvCallBack",onLoadFailMsg);
            advSkip(data,onLoadFailMsg);
            if((bannerView == null || bannerContainer ==null)){
                isInit = false;
                initAdv();
            }
            return;
        }

        // Saved so later close callbacks can pass the same data to the manager.
        setShowData(data);
        clicked = false;
        ULAdvRecord.getInstance().upDateAdvRecord(ULAdvRecord.getInstance().getRecordFormat(TAG,"showAdv",getArg()));
        showBanner();
    }

    @Override
    public void receiveInitState(boolean initState) {
        // Stored even when false, which keeps initAdv from doing anything.
        this.initState = initState;
        if (initState) initAdv(); // 初始化成功再初始化Banner
    }

    @Override
    public void closeAdv(JsonValue closeData) {
        ULAdvRecord.getInstance().upDateAdvRecord(ULAdvRecord.getInstance().getRecordFormat(TAG,"closeAdv",getArg()));

        hideBanner();
        setOpened(false);
        // asObject throws if closeData is not a JSON object.
        ULAdvManager.onAdvObjectLifeCycleClose(getAdvKey(),closeData.asObject());
        ULAdvManager.responseCloseAdvResult(closeData, 1, "close adv");
    }

    @Override
    public void onInitModule() {

    }

    @Override
    public void onDisposeModule() {
        // Disposing only removes the banner views.
        removeBanner();
    }

    @Override
    public String onJsonAPI(String s) {
        return null;
    }

    @Override
    public String onJsonRpcCall(String s) {
        return null;
    }

    @Override
    public JsonObject onResultChannelInfo(JsonObject jsonObject) {
        return null;
    }
}
