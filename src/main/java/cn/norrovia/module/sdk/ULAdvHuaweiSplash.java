/*
 * Shows a Huawei splash ad over the splash activity and reports each outcome to ULAdvManager.
 * receiveInitState must first set initState, after which showAdv checks the activity, the privacy
 * consent and the window mode, then inflates an overlay layout, configures the PPSSplashView and
 * starts the request. The listeners report failure, show, click and close, and a failure removes
 * the overlay. Leaving the splash is a handshake on mSplashCanJump shared by onAdDismissed,
 * onSplashResume and onSplashPause through calcCanJump, so the splash is removed only once the ad
 * is done and the activity is in the foreground.
 */
package cn.norrovia.module.sdk;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.norrovia.base.ULLog;
import cn.norrovia.base.ULSplashActivity;
import cn.norrovia.base.adv.ULAdvManager;
import cn.norrovia.base.adv.ULAdvObjectBase;
import cn.norrovia.base.adv.ULAdvRecord;
import cn.norrovia.base.myinterface.ULISplashLifeCycle;
import cn.norrovia.utils.CPResourceUtil;
import cn.norrovia.utils.ULSharedInfo;

import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;
import com.huawei.openalliance.ad.beans.parameter.AdSlotParam;
import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.inter.HiAdSplash;
import com.huawei.openalliance.ad.inter.listeners.AdActionListener;
import com.huawei.openalliance.ad.inter.listeners.AdListener;
import com.huawei.openalliance.ad.views.PPSSplashView;

import java.util.ArrayList;
import java.util.List;

/**
 * 华为联盟开屏广告模块
 */
public class ULAdvHuaweiSplash extends ULAdvObjectBase implements ULISplashLifeCycle {

    /**
     * Tag used both in log lines and in the entries written to ULAdvRecord.
     */
    private static final String TAG = ULAdvHuaweiSplash.class.getSimpleName();

    /**
     * Preference file read for the privacy consent under the key isAgreePrivacyPolicy; when no
     * value is stored the read defaults to false and no ad is shown.
     */
    public static final String UL_PRIVACY_POLICY_SP_NAME = "ul_privacy_policy_sp";
    /**
     * 是否点击
     */
    private boolean clicked = false;

    /**
     * 是否可跳转
     */
    private boolean mSplashCanJump = false;

    /**
     * 加载失败
     */
    private boolean isLoadFailed = false;

    /**
     * 广告布局，需手动移除
     */
    private RelativeLayout splashAdLayout;

    /**
     * advArg is the Huawei ad slot id that getArg later returns; the object key is the class name,
     * an underscore and the slot, e.g. advArg "abc" gives "ULAdvHuaweiSplash_abc".
     */
    public ULAdvHuaweiSplash(String advArg) {
        super(advArg, ULAdvManager.typeExp.splash.name(), String.format("%s%s%s", ULAdvHuaweiSplash.class.getSimpleName(), "_", advArg));
        setStatisticsAdvertiser(ULAdvHuawei.NORMAL_ADVERTISER);
    }

    /**
     * There is no separate preload step, so the ready flag is set here; receiveInitState calls
     * this only on successful init.
     */
    @Override
    protected void initAdv() {
        // 自己更新准备好状态的标记位
        preLoadState = 1;
    }

    @Override
    public String getMainClassName() {
        return ULAdvHuawei.class.getSimpleName();
    }

    @Override
    public void onInitModule() {

    }

    @Override
    public void onDisposeModule() {

    }

    /**
     * Left empty because the request is made in showAdv through loadAd on the splash view.
     */
    @Override
    protected void loadAdv() {

    }

    /**
     * Each early return reports a skip with its reason and creates no layout, so the manager hears
     * one outcome per call.
     */
    @Override
    public void showAdv(JsonObject jsonObject) {

        final Activity activity = ULSplashActivity.splashActivity;
        if (activity == null) {
            ULLog.e(TAG, "开屏activity载体已被释放，无法展示开屏广告");
            ULAdvManager.onAdvObjectLifeCycleSkip(getAdvKey(), "开屏activity载体已被释放，无法展示开屏广告", jsonObject);
            return;
        }

        if (!initState) {
            ULLog.e(TAG, "sdk未初始化，或初始化失败");
            ULAdvManager.onAdvObjectLifeCycleSkip(getAdvKey(), "sdk未初始化，或初始化失败", jsonObject);
            return;
        }

        boolean isAgree = ULSharedInfo.getInstance().getBoolean(activity, UL_PRIVACY_POLICY_SP_NAME, "isAgreePrivacyPolicy", false);
        if (!isAgree) {
            ULLog.i(TAG, "用户未同意隐私政策，不展示广告");
            ULAdvManager.onAdvObjectLifeCycleSkip(getAdvKey(), "用户未同意隐私政策，不展示广告", jsonObject);
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isMultiWin(activity)) {
            ULLog.i(TAG, "多窗口模式，不支持开屏");
            ULAdvManager.onAdvObjectLifeCycleSkip(getAdvKey(), "多窗口模式，不支持开屏", jsonObject);
            return;
        }

        // Stored before the listeners are attached because every callback reports with
        // getShowData.
        setShowData(jsonObject);

        ULAdvManager.onAdvObjectLifeCycleRequest(getAdvKey());

        HiAd.getInstance(activity).enableUserInfo(true);

        // 广告位
        List<String> adIds = new ArrayList<>();

        // Only one slot is requested: the slot id passed to the constructor.
        adIds.add(getArg());

        AdSlotParam.Builder builder = new AdSlotParam.Builder();
        builder.setAdIds(adIds).setTest(false).setDeviceType(4).setOrientation(1);
        // 设置默认口号展示时长
        HiAdSplash.getInstance(activity).setSloganDefTime(5000);

        // Inflated with a null root, so the full-screen layout params are supplied when the view
        // is added below.
        splashAdLayout = (RelativeLayout) activity.getLayoutInflater().inflate(CPResourceUtil.getLayoutId(activity, "ul_huawei_splash_ad_layout_portrait"), null, false);


        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The overlay sits on top of the activity's own content and stays until removeSplashView
        // takes it off.
        activity.addContentView(splashAdLayout, layoutParams);

        PPSSplashView ppsSplashView = splashAdLayout.findViewById(CPResourceUtil.getId(activity, "splash_ad_view"));
        // 设置广告请求参数
        ppsSplashView.setAdSlotParam(builder.build());
        // 设置口号图片
        ppsSplashView.setSloganResId(CPResourceUtil.getDrawableId(activity, "ul_splashdefault_bg"));
        // logo渲染Layout
        View logoLayout = splashAdLayout.findViewById(CPResourceUtil.getId(activity, "logo"));
        // 设置logo
        ppsSplashView.setLogo(logoLayout);
        // 设置logo图片
        ppsSplashView.setLogoResId(CPResourceUtil.getDrawableId(activity, "icon"));
        // 设置媒体的名称
        ppsSplashView.setMediaNameResId(CPResourceUtil.getStringId(activity, "app_name"));

        // Load results arrive here; show and click events arrive through the action listener
        // further down.
        ppsSplashView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(final int errorCode) {
                ULLog.i(TAG, "onAdFailedToLoad:code=" + errorCode + "加载失败");
                // Marks the load as failed so that a later onAdDismissed does not also report a
                // close after this skip.
                isLoadFailed = true;
                String msg = "code=" + errorCode;
                ULAdvRecord.getInstance().upDateAdvRecord(ULAdvRecord.getInstance().getRecordFormat(TAG, "showAdv", "onAdFailedToLoad", msg, getArg()));
                removeSplashView();
                ULAdvManager.onAdvObjectLifeCycleSkip(getAdvKey(), msg, getShowData());
            }

            @Override
            public void onAdLoaded() {
                ULLog.i(TAG, "onAdLoaded");
                ULAdvRecord.getInstance().upDateAdvRecord(ULAdvRecord.getInstance().getRecordFormat(TAG, "showAdv", "onAdLoaded", getArg()));
                // Cleared on success so that the dismissal of a loaded ad is counted.
                isLoadFailed = false;
            }

            @Override
            public void onAdDismissed() {
                ULLog.i(TAG, "onAdDismissed");
                // A dismissal after a failed load is ignored, because the skip was already
                // reported.
                if (!isLoadFailed) {
                    ULAdvRecord.getInstance().upDateAdvRecord(ULAdvRecord.getInstance().getRecordFormat(TAG, "showAdv", "onADDismissed", getArg()));
                    setOpened(false);
                    ULAdvManager.onAdvObjectLifeCycleClose(getAdvKey(), getShowData());
                    // First half of the exit handshake: leaves at once if the activity is already
                    // resumed, otherwise arms the flag for onSplashResume.
                    calcCanJump();
                }
            }
        });

        ppsSplashView.setAdActionListener(new AdActionListener() {
            @Override
            public void onAdShowed() {
                ULLog.i(TAG, "onAdShowed");
                ULAdvRecord.getInstance().upDateAdvRecord(ULAdvRecord.getInstance().getRecordFormat(TAG, "showAdv", "onAdShowed", getArg()));
                setOpened(true);
                ULAdvManager.onAdvObjectLifeCycleShow(getAdvKey(), "show adv success", null, getShowData());
            }

            @Override
            public void onAdClick() {
                ULLog.i(TAG, "onAdClick");
                ULAdvRecord.getInstance().upDateAdvRecord(ULAdvRecord.getInstance().getRecordFormat(TAG, "showAdv", "onAdClick", getArg()));
                // Reports only the first click; the flag also makes onSplashResume leave the
                // splash once the user comes back.
                if (!clicked) {
                    clicked = true;
                    ULAdvManager.onAdvObjectLifeCycleClick(getAdvKey(), "click adv", null, getShowData());
                }

            }
        });

        // Starts the request; every result comes back through the two listeners set above.
        ppsSplashView.loadAd();
    }

    /**
     * Posts to the main looper so the view tree is changed on the UI thread whoever calls it. The
     * field is cleared only when the layout still had a parent.
     */
    private void removeSplashView() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (splashAdLayout != null) {
                    splashAdLayout.removeAllViews();
                    splashAdLayout.removeAllViewsInLayout();
                    ViewGroup parent = (ViewGroup) splashAdLayout.getParent();
                    if (parent != null) {
                        parent.removeView(splashAdLayout);
                        splashAdLayout = null;
                    }
                }
            }
        });
    }

    /**
     * Two calls are needed to leave: the first sets the flag, the second removes the overlay and
     * the splash. Example: ad dismissed while paused sets the flag, and the next onSplashResume
     * calls this again and leaves.
     */
    private void calcCanJump() {
        if (mSplashCanJump) {
            removeSplashView();
            ULSplashActivity.removeULSplash();
        } else {
            mSplashCanJump = true;
        }
    }

    @Override
    public void closeAdv(JsonValue jsonValue) {

    }

    /**
     * Returns false below API 24, where multi-window mode does not exist.
     */
    @TargetApi(Build.VERSION_CODES.N)
    private boolean isMultiWin(Activity activity) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInMultiWindowMode();
    }

    @Override
    public String onJsonRpcCall(String s) {
        return null;
    }

    @Override
    public String onJsonAPI(String s) {
        return null;
    }

    /**
     * Init result from the main module; showAdv refuses to run until this has stored true.
     */
    @Override
    public void receiveInitState(boolean state) {
        initState = state;
        if (initState) {
            initAdv();
        }
    }

    @Override
    protected void receiveMainActivityCreate() {

    }

    @Override
    public JsonObject onResultChannelInfo(JsonObject jsonObject) {
        return null;
    }

    @Override
    protected void receiveSetVersion() {

    }

    @Override
    public void onSplashCreate(Bundle bundle) {

    }

    @Override
    public void onSplashStart() {

    }

    /**
     * After a click the user is returning from the ad, so the flag is forced true and the splash
     * closes at once. Otherwise an armed flag (ad dismissed while paused) closes it, and the flag
     * is then set so that a dismissal arriving later closes it directly.
     */
    @Override
    public void onSplashResume() {
        if (clicked) {
            mSplashCanJump = true;
            calcCanJump();
        } else {
            if (mSplashCanJump) {
                calcCanJump();
            }
            mSplashCanJump = true;
        }
    }

    /**
     * While paused the flag is false, so a dismissal in the background only arms it and the exit
     * waits for resume.
     */
    @Override
    public void onSplashPause() {
        mSplashCanJump = false;
    }

    @Override
    public void onSplashStop() {

    }

    @Override
    public void onSplashDestroy() {

    }

    @Override
    public void onSplashRestart() {

    }

    @Override
    public void onSplashDispatchTouchEvent(MotionEvent ev) {

    }

    @Override
    public void onSplashActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
