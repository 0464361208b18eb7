/*
 * Shows one splash ad per showAdv call on top of the current splash activity. The flow lays a
 * full-screen FrameLayout over the activity, asks the ad SDK for a splash ad with a 3000 ms fetch
 * time, and puts the returned view inside that container. Results go to ULAdvManager as lifecycle
 * events. A missing activity, missing init, an error, a timeout or a null ad each report a skip. A
 * show, the first click and a skip or countdown end are reported too, and the last two close the
 * splash page. receiveInitState(true) must arrive before showAdv will request anything, and the
 * splash lifecycle hooks close the page on resume after a stop and drop the container on destroy.
 */
package cn.norrovia.module.sdk;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.MainThread;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.norrovia.base.ULLog;
import cn.norrovia.base.ULSplashActivity;
import cn.norrovia.base.adv.ULAdvManager;
import cn.norrovia.base.adv.ULAdvObjectBase;
import cn.norrovia.base.adv.ULAdvRecord;
import cn.norrovia.base.myinterface.ULISplashLifeCycle;
import cn.norrovia.utils.ULTool;

import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;
import com.mysad.sdk.lady.MYladyAdSlot;
import com.mysad.sdk.lady.MYladyTTAdNative;
import com.mysad.sdk.lady.MYladyTTAdSdk;
import com.mysad.sdk.lady.MYladyTTAppDownloadListener;
import com.mysad.sdk.lady.MYladyTTSplashAd;

public class ULAdvToutiaoSplash extends ULAdvObjectBase implements ULISplashLifeCycle {
    private final static String TAG = ULAdvToutiaoSplash.class.getSimpleName();
    /**
     * Passed as the last argument of loadSplashAd as the fetch time, in milliseconds, so 3000
     * means three seconds.
     */
    private static final int SPLASH_FETCH_TIME = 3000;
    /**
     * Created fresh on each showAdv and added to the splash activity. removeSplashView detaches it
     * and sets it to null, so it is null before the first show and after any removal.
     */
    private FrameLayout mSplashContainer;
    /**
     * Set to true by onSplashStop and read in onSplashResume. When the activity was stopped after
     * the ad appeared, returning to it closes the splash page.
     */
    private boolean mCanJump = false;
    //当前广告的方向：竖版或者横版
    private int adOrientation;
    /**
     * Reset to false before each request, so at most one click per showAdv reaches ULAdvManager,
     * however many clicks the SDK reports.
     */
    private boolean isAdvClicked = false;

    /**
     * Set while the download listener reports an active download, and cleared again on idle or
     * pause.
     */
    private boolean mHasShowSplashDownloadActive = false;

    public ULAdvToutiaoSplash(String arg) {
        // The advert key joins the class name and the code id with an underscore, e.g. arg "123"
        // gives "ULAdvToutiaoSplash_123". The type is the splash entry of ULAdvManager.typeExp.
        super(arg, ULAdvManager.typeExp.splash.name(), String.format("%s%s%s", ULAdvToutiaoSplash.class.getSimpleName(), "_", arg));
        setStatisticsAdvertiser(ULAdvToutiao.NORMAL_ADVERTISER);
    }

    @Override
    protected void receiveMainActivityCreate() {
    }

    @Override
    protected void receiveSetVersion() {

    }

    @Override
    protected void initAdv() {
        preLoadState = 1;
        String orientation = ULTool.getMergeJsonConfigString("screen_orientation", "");
        // Any value other than exactly "portrait", including the empty default when the key is
        // absent, gives orientation 2. This value is later handed to setOrientation on the ad
        // slot.
        if (orientation.equals("portrait")) {
            adOrientation = 1;
        } else {
            adOrientation = 2;
        }
    }

    /**
     * Left empty because the ad is requested inside showAdv, at display time, rather than loaded
     * ahead.
     */
    @Override
    protected void loadAdv() {

    }

    @Override
    public String getMainClassName() {
        return ULAdvToutiao.class.getSimpleName();
    }

    @Override
    public void onDisposeModule() {

    }

    @Override
    public void onInitModule() {

    }

    @Override
    public String onJsonRpcCall(String data) {
        return null;
    }

    @Override
    public String onJsonAPI(String data) {
        return null;
    }

    @Override
    public JsonObject onResultChannelInfo(JsonObject channelInfo) {
        return null;
    }

    @Override
    public void onSplashCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onSplashStart() {

    }

    @Override
    public void onSplashResume() {
        // Only takes effect after onSplashStop has set the flag; a first resume leaves the page
        // open.
        if (mCanJump) {
            closeSplashPage();
        }
    }

    @Override
    public void onSplashPause() {

    }

    @Override
    public void onSplashRestart() {

    }

    @Override
    public void onSplashStop() {
        mCanJump = true;
    }

    @Override
    public void onSplashDispatchTouchEvent(MotionEvent event) {

    }

    @Override
    public void onSplashDestroy() {
        // Removal is posted to the main looper, so the container is detached after this callback
        // returns.
        removeSplashView();
    }

    @Override
    public void onSplashActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * With no splash activity, or when not initialised, the show reports a skip.
     */
    @Override
    public void showAdv(JsonObject jsonAdvShowData) {
        if (null == ULSplashActivity.splashActivity) {
            ULLog.e(TAG, "开屏activity载体已被释放，无法展示开屏广告");
            ULAdvManager.onAdvObjectLifeCycleSkip(getAdvKey(), "开屏activity载体已被释放，无法展示开屏广告", jsonAdvShowData);
            return;
        }
        if (!initState) {
            ULLog.e(TAG, "sdk未初始化，或初始化失败");
            ULAdvManager.onAdvObjectLifeCycleSkip(getAdvKey(), "sdk未初始化，或初始化失败", jsonAdvShowData);
            return;
        }
        // Stored before the request because the SDK callbacks run later and read the data back
        // through getShowData, not from this parameter.
        setShowData(jsonAdvShowData);
        ULAdvManager.onAdvObjectLifeCycleRequest(getAdvKey());
        //是否使用模板渲染开屏
        boolean splashExpress = "1".equals(ULTool.getMergeJsonConfigString("s_sdk_adv_toutiao_express_splash", "0"));

        //构建广告请求参数
        MYladyAdSlot adSlot;
        // Express rendering is on only when the merged config holds exactly "1"; the default "0"
        // and any other value take the plain slot. The express slot also sends the screen width
        // and height, converted from pixels to dp, as the accepted view size.
        if (splashExpress) {
            float screenWidth = ULTool.pxToDp(ULSplashActivity.splashActivity, ULTool.getScreenWidth(ULSplashActivity.splashActivity));
            float screenHeight = ULTool.pxToDp(ULSplashActivity.splashActivity, ULTool.getScreenHeight(ULSplashActivity.splashActivity));

            // The express and plain slots share the code id from getArg, deep-link support, the
            // 1080x1920 image size and the orientation chosen in initAdv.
            adSlot = new MYladyAdSlot.Builder()
                    .setCodeId(getArg())
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .setExpressViewAcceptedSize(screenWidth, screenHeight)
                    .setOrientation(adOrientation)
                    .build();
        } else {
            adSlot = new MYladyAdSlot.Builder()
                    .setCodeId(getArg())
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .setOrientation(adOrientation)
                    .build();
        }

        //全屏FrameLayout作为开屏广告容器
        mSplashContainer = new FrameLayout(ULSplashActivity.splashActivity);
        // The container covers the whole activity.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // addContentView adds the container on top of the activity's existing content instead of
        // replacing it, so the ad covers the splash layout.
        ULSplashActivity.splashActivity.addContentView(mSplashContainer, params);


        // A new native loader is created for every show, bound to the splash activity.
        MYladyTTAdNative adNative = MYladyTTAdSdk.getAdManager().createAdNative(ULSplashActivity.splashActivity);


        // Cleared here, before the request, so a click from an earlier show cannot suppress this
        // one.
        isAdvClicked = false;
        //请求广告
        adNative.loadSplashAd(adSlot, new MYladyTTAdNative.SplashAdListener() {

            @MainThread
            @Override
            public void onError(int code, String message) {
                // For example, code 5 with message "abc" gives "code:5;message:abc", which is used
                // both for the record and as the skip reason.
                String callbackInfo = "code:" + code + ";message:" + message;
                ULLog.e(TAG, "onError: " + callbackInfo);
                ULAdvRecord.getInstance().upDateAdvRecord(ULAdvRecord.getInstance().getRecordFormat(TAG, "showAdv", "onError", callbackInfo, getArg()));
                // Every failure path removes the container before reporting the skip, so no empty
                // overlay is left covering the activity.
                removeSplashView();
                ULAdvManager.onAdvObjectLifeCycleSkip(getAdvKey(), callbackInfo, getShowData());
            }

            @MainThread
            @Override
            public void onTimeout() {
                ULLog.e(TAG, "onTimeout: 加载超时");
                ULAdvRecord.getInstance().upDateAdvRecord(ULAdvRecord.getInstance().getRecordFormat(TAG, "showAdv", "onTimeout", "timeout", getArg()));
                removeSplashView();
                ULAdvManager.onAdvObjectLifeCycleSkip(getAdvKey(), "timeout", getShowData());
            }

            @MainThread
            @Override
            public void onSplashAdLoad(MYladyTTSplashAd ad) {
                // A null ad counts as a failure and takes the same record, remove and skip
                // sequence as onError, with the reason "ad is null".
                if (ad == null) {
                    ULAdvRecord.getInstance().upDateAdvRecord(ULAdvRecord.getInstance().getRecordFormat(TAG, "showAdv", "onSplashAdLoad", "ad is null", getArg()));
                    removeSplashView();
                    ULAdvManager.onAdvObjectLifeCycleSkip(getAdvKey(), "ad is null", getShowData());
                    return;
                }

                //1. 获取开屏展示的View
                View splashView = ad.getSplashView();


                //2. 清空容器
                mSplashContainer.removeAllViews();
                //3. 添加至container中
                mSplashContainer.addView(splashView);


                //获取当前广告的交互方式：判断 当前广告将被下载 | 当前广告将被跳转
                int interactionType = ad.getInteractionType();
                // The interaction type is only logged here; it is read again below to decide
                // whether to attach the download listener.
                ULLog.e(TAG, "onSplashAdLoad: interactionType:" + interactionType);

                //设置广告交互的回调监听
                ad.setSplashInteractionListener(new MYladyTTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        ULLog.i(TAG, "onAdClicked: ");
                        ULAdvRecord.getInstance().upDateAdvRecord(ULAdvRecord.getInstance().getRecordFormat(TAG, "showAdv", "onAdClicked", getArg()));

                        // The record update above runs on every click, but the manager hears about
                        // the click only once.
                        if (!isAdvClicked) {
                            isAdvClicked = true;
                            //广告被点击
                            ULAdvManager.onAdvObjectLifeCycleClick(getAdvKey(), "click adv", null, getShowData());
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        ULLog.i(TAG, "onAdShow: ");
                        ULAdvRecord.getInstance().upDateAdvRecord(ULAdvRecord.getInstance().getRecordFormat(TAG, "showAdv", "onAdShow", getArg()));
                        //广告展示
                        setOpened(true);
                        // The show is reported only after setOpened(true), so the opened state is
                        // already set when the manager receives the event.
                        ULAdvManager.onAdvObjectLifeCycleShow(getAdvKey(), "show adv success", null, getShowData());
                    }

                    @Override
                    public void onAdSkip() {
                        ULLog.i(TAG, "onAdSkip: ");
                        ULAdvRecord.getInstance().upDateAdvRecord(ULAdvRecord.getInstance().getRecordFormat(TAG, "showAdv", "onAdSkip", getArg()));
                        //广告被跳过
                        setOpened(false);
                        ULAdvManager.onAdvObjectLifeCycleClose(getAdvKey(), getShowData());
                        closeSplashPage();
                    }

                    @Override
                    public void onAdTimeOver() {
                        ULLog.i(TAG, "onAdTimeOver: ");
                        ULAdvRecord.getInstance().upDateAdvRecord(ULAdvRecord.getInstance().getRecordFormat(TAG, "showAdv", "onAdTimeOver", getArg()));
                        //广告倒计时结束
                        setOpened(false);
                        ULAdvManager.onAdvObjectLifeCycleClose(getAdvKey(), getShowData());
                        closeSplashPage();
                    }
                });

                //仅当广告交互类型为下载(4)时才监听下载状态
                if (ad.getInteractionType() == 4) {
                    // These callbacks only log and toggle mHasShowSplashDownloadActive; none of
                    // them reports to ULAdvManager or touches the container.
                    ad.setDownloadListener(new MYladyTTAppDownloadListener() {
                        @Override
                        public void onIdle() {
                            ULLog.i(TAG, "onIdle:点击开始下载");
                            mHasShowSplashDownloadActive = false;
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            ULLog.i(TAG, "onDownloadActive:下载中");
                            // The flag flips once per active stretch, and onIdle or
                            // onDownloadPaused clear it again.
                            if (!mHasShowSplashDownloadActive) {
                                mHasShowSplashDownloadActive = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            ULLog.i(TAG, "onDownloadPaused:下载暂停");
                            mHasShowSplashDownloadActive = false;
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            ULLog.i(TAG, "onDownloadFailed:下载失败");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            ULLog.i(TAG, "onDownloadFinished:下载完成");
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            ULLog.i(TAG, "onInstalled:安装完成");
                        }
                    });
                }
            }
        }, SPLASH_FETCH_TIME);
    }

    /**
     * Left empty; the splash closes through the SDK's skip and countdown callbacks and through
     * onSplashResume.
     */
    @Override
    public void closeAdv(JsonValue jsAdvCloseData) {

    }

    /**
     * 移除splashView
     */
    private void removeSplashView() {
        //这里取回主线程 以免出现闪退
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The null check makes repeated calls harmless, e.g. onError removing the
                // container and onSplashDestroy posting again later.
                if (mSplashContainer != null) {
                    ((ViewGroup) mSplashContainer.getParent()).removeView(mSplashContainer);
                    // Nulled after removal so the next posted removal finds nothing to detach.
                    mSplashContainer = null;
                }
            }
        });
    }

    /**
     * 关闭开屏页
     */
    private void closeSplashPage() {
        // The page is closed through the static hook on ULSplashActivity rather than through the
        // container kept here.
        ULSplashActivity.removeULSplash();
    }

    @Override
    public void receiveInitState(boolean initState) {
        // showAdv reads this flag. A false value skips initAdv and makes every later showAdv
        // report a skip, while true sets the orientation used by the next request.
        this.initState = initState;
        if (initState) {
            initAdv();
        }
    }
}
