/*
 * Loads and shows one rewarded video ad slot through the MYlady ad SDK and reports each stage of
 * its life cycle to ULAdvManager and ULAdvRecord. Setup happens once in initAdv, which builds the
 * ad slot and native loader from config and then starts a preload. The SDK answers on this object
 * as RewardVideoAdListener. onError or a null ad marks the load failed (state 3) and retries, and
 * onRewardVideoCached marks it ready (state 1). showAdv checks the state the callbacks left, and a
 * per-ad interaction listener reports show, click, close and failure for the ad being played.
 */
package cn.norrovia.module.sdk;

import android.app.Activity;

import cn.norrovia.base.ULLog;
import cn.norrovia.base.NorroViaManager;
import cn.norrovia.base.adv.ULAdvManager;
import cn.norrovia.base.adv.ULAdvObjectBase;
import cn.norrovia.base.adv.ULAdvRecord;
import cn.norrovia.utils.ULGetDeviceId;
import cn.norrovia.utils.ULTool;

import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;
import com.mysad.sdk.lady.MYladyAdSlot;
import com.mysad.sdk.lady.MYladyTTAdNative;
import com.mysad.sdk.lady.MYladyTTAdSdk;
import com.mysad.sdk.lady.MYladyTTAppDownloadListener;
import com.mysad.sdk.lady.MYladyTTRewardVideoAd;

public class ULAdvToutiaoVideo extends ULAdvObjectBase implements MYladyTTAdNative.RewardVideoAdListener {
    private static final long VIDEO_FETCH_TIME = 3000;
    private final static String TAG = ULAdvToutiaoVideo.class.getSimpleName();
    private MYladyTTAdNative adNative;
    private MYladyTTRewardVideoAd rewardVideoAd;
    private MYladyAdSlot adSlot;
    /**
     * Guards onAdVideoBarClick so the click is reported to ULAdvManager once per show; showAdv
     * resets it.
     */
    private boolean isAdvClicked = false;
    /**
     * 视频是否播放完成
     */
    private boolean isPlayComplate = false;
    /**
     * Toggled by the download listener between active and paused or idle states.
     */
    private boolean mHasShowVideoDownloadActive;

    public ULAdvToutiaoVideo(String advArg) {
        super(
                advArg,
                ULAdvManager.typeExp.video.name(),
                String.format("%s%s%s", ULAdvToutiaoVideo.class.getSimpleName(), "_", advArg)
        );
        setStatisticsAdvertiser(ULAdvToutiao.NORMAL_ADVERTISER);
    }


    @Override
    protected void initAdv() {
        // Setup needs the game activity for the user id and the native loader, so without one it
        // stops before setting isInit and can be retried later.
        Activity activity = NorroViaManager.getGameActivity();
        if (activity == null)
            return;
        // initState is set only by receiveInitState. Both receiveSetVersion and
        // receiveInitState(true) call initAdv, so setup runs on whichever call comes last once
        // both conditions hold, whatever their order.
        if (!initState)
            return;
        if (isInit)
            return;
        // Set before the slot is built so later calls from receiveSetVersion or receiveInitState
        // return at the check above.
        isInit = true;
        ULAdvRecord.getInstance().upDateAdvRecord(ULAdvRecord.getInstance().getRecordFormat(TAG, "initAdv", getArg()));

        // 横竖屏判断：竖屏为 1，横屏为 2
        int orientation;
        String orientationConfigStr = ULTool.getMergeJsonConfigString("screen_orientation", "");
        // Only the exact value "portrait" gives 1; the empty default or "landscape" gives 2.
        if (orientationConfigStr.equals("portrait"))
            orientation = 1;
        else
            orientation = 2;
        // With the default "1" the slot also gets a 500x500 express view size; any other value
        // builds the same slot without it.
        if("1".equals(ULTool.getMergeJsonConfigString("s_sdk_adv_toutiao_express_video","1")))
        {
            adSlot = new MYladyAdSlot.Builder()
                    .setCodeId(getArg())
                    .setSupportDeepLink(true)
                    .setExpressViewAcceptedSize(500f, 500f)
                    .setImageAcceptedSize(1080, 1920)
                    .setUserID(ULGetDeviceId.getUserId(activity))
                    .setOrientation(orientation)
                    .build();
        } else {
            adSlot = new MYladyAdSlot.Builder()
                    .setCodeId(getArg())
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .setUserID(ULGetDeviceId.getUserId(activity))
                    .setOrientation(orientation)
                    .build();
        }

        adNative = MYladyTTAdSdk.getAdManager().createAdNative(activity);
        // Setup ends with a preload, so a video is requested as soon as init succeeds.
        preLoadAdv();
    }

    @Override
    protected void loadAdv() {
        adNative.loadRewardVideoAd(adSlot, this);
    }

    @Override
    public String getMainClassName() {
        return ULAdvToutiao.class.getSimpleName();
    }

    @Override
    public void showAdv(JsonObject jsonObject) {

        // Each rejected show reports the failure on "eventShowToutiaoAdvCallBack" and skips the
        // request through advSkip with a reason, so the caller always gets an answer.
        if (!isInit) {
            ULLog.e(TAG, "广告对象还未创建，初始化还未完成,无法展示广告");
            dispatchFailMsgToMc("eventShowToutiaoAdvCallBack", "广告对象还未创建，初始化还未完成,无法展示广告");
            advSkip(jsonObject, "adv not init");
            return;
        }
        if (preLoadState == 2) {
            ULLog.e(TAG, "广告未加载就绪,直接跳过当前广告展示");
            dispatchFailMsgToMc("eventShowToutiaoAdvCallBack", "adv is loading");
            advSkip(jsonObject, "adv is loading");
            return;
        }
        // State 3 is set by onError, a null loaded ad or onVideoError. The last load failure text
        // is passed on, for example "code:5;msg:timeout".
        if (preLoadState == 3) {
            ULLog.e(TAG, "广告未加载就绪,直接跳过当前广告展示");
            dispatchFailMsgToMc("eventShowToutiaoAdvCallBack", onLoadFailMsg);
            advSkip(jsonObject, onLoadFailMsg);
            return;
        }
        ULAdvRecord.getInstance().upDateAdvRecord(ULAdvRecord.getInstance().getRecordFormat(TAG, "showAdv", getArg()));
        // Any state other than 2 or 3 reaches this point. The show data and flags are stored
        // before playback because the interaction listener reads them through getShowData.
        setOpened(true);
        setShowData(jsonObject);
        isAdvClicked = false;
        isPlayComplate = false;
        //直接展示广告
        rewardVideoAd.showRewardVideoAd(NorroViaManager.getGameActivity());
    }

    @Override
    public void closeAdv(JsonValue data) {

    }

    @Override
    protected void receiveMainActivityCreate() {
    }

    @Override
    protected void receiveSetVersion() {
        initAdv();
    }

    @Override
    public void receiveInitState(boolean result) {
        initState = result;
        if (result) {
            initAdv();
        }
    }

    @Override
    public void onInitModule() {

    }

    @Override
    public void onDisposeModule() {
        if (adNative != null)
            adNative = null;
        if (rewardVideoAd != null)
            rewardVideoAd = null;
    }

    @Override
    public JsonObject onResultChannelInfo(JsonObject info) {
        return null;
    }

    @Override
    public String onJsonRpcCall(String jsonRPCStr) {
        return null;
    }

    @Override
    public String onJsonAPI(String apiName) {
        return null;
    }

    @Override
    public void onError(int code, String message) {
        // For code 5 and message "timeout" this gives "code:5;msg:timeout", which showAdv later
        // forwards while the state stays 3.
        String failMsg = "code:" + code + ";msg:" + message;
        ULLog.e(TAG, "onError: " + failMsg);
        ULAdvRecord.getInstance().upDateAdvRecord(ULAdvRecord.getInstance().getRecordFormat(TAG, "onError", getArg(), failMsg));
        onLoadFailMsg = failMsg;
        setPreLoadState(3);
        ULAdvManager.addAdvFailCount(getAdvKey());
        // Each failure counts against this ad key and starts a new load at once.
        reLoadAdv();
    }

    @Override
    public void onRewardVideoAdLoad(MYladyTTRewardVideoAd ad) {
        ULLog.i(TAG, "onRewardVideoAdLoad");
        // A null ad takes the same failure path as onError, with the message "no ad".
        if (ad == null) {
            ULAdvRecord.getInstance().upDateAdvRecord(ULAdvRecord.getInstance().getRecordFormat(TAG, "onError", getArg(), "no ad"));
            onLoadFailMsg = "no ad";
            setPreLoadState(3);
            ULAdvManager.addAdvFailCount(getAdvKey());
            reLoadAdv();
            return;
        }
        ULAdvRecord.getInstance().upDateAdvRecord(ULAdvRecord.getInstance().getRecordFormat(TAG, "onRewardVideoAdLoad", getArg()));
        // Keeping the ad does not mark it ready. The ready state (1) comes only from
        // onRewardVideoCached.
        rewardVideoAd = ad;
        rewardVideoAd.setRewardAdInteractionListener(new MYladyTTRewardVideoAd.RewardAdInteractionListener() {

            @Override
            public void onAdShow() {
                ULLog.i(TAG, "onAdShow: ");
                ULAdvRecord.getInstance().upDateAdvRecord(ULAdvRecord.getInstance().getRecordFormat(TAG, "onAdShow", getArg()));
                // Game sound is paused here and resumed only in onAdClose or onVideoError.
                ULAdvManager.pauseSound();
            }

            @Override
            public void onAdVideoBarClick() {
                ULLog.i(TAG, "onAdVideoBarClick: ");
                ULAdvRecord.getInstance().upDateAdvRecord(ULAdvRecord.getInstance().getRecordFormat(TAG, "onAdClick", getArg()));
                if (!isAdvClicked) {
                    isAdvClicked = true;
                    ULAdvManager.onAdvObjectLifeCycleClick(getAdvKey(), "click adv", null, getShowData());
                }
            }

            @Override
            public void onAdClose() {
                ULLog.i(TAG, "onAdClose: ");
                ULAdvRecord.getInstance().upDateAdvRecord(ULAdvRecord.getInstance().getRecordFormat(TAG, "onAdClose", getArg()));
                // The reward depends on the video playing to the end. Closing early first reports
                // a failure for this show, and the close is reported afterwards in both cases.
                if (!isPlayComplate) {
                    ULAdvManager.onAdvObjectLifeCycleFail(getAdvKey(), "adv not play complete", getShowData());
                }
                ULAdvManager.resumeSound();
                setOpened(false);
                ULAdvManager.onAdvObjectLifeCycleClose(getAdvKey(), getShowData());
                // Each close requests the next video, so one loaded ad serves one show.
                preLoadAdv();
            }

            @Override
            public void onVideoComplete() {
                ULLog.i(TAG, "onVideoComplete: ");
                ULAdvRecord.getInstance().upDateAdvRecord(ULAdvRecord.getInstance().getRecordFormat(TAG, "onVideoComplete", getArg()));
                // Finishing the video is what reports a successful show; isPlayComplate then lets
                // onAdClose skip the failure report.
                ULAdvManager.onAdvObjectLifeCycleShow(getAdvKey(), "show adv success", null, getShowData());
                isPlayComplate = true;
            }

            @Override
            public void onVideoError() {
                ULLog.e(TAG, "onVideoError");
                ULAdvRecord.getInstance().upDateAdvRecord(ULAdvRecord.getInstance().getRecordFormat(TAG, "onVideoError", getArg()));
                ULAdvManager.resumeSound();
                // Playback errors close the ad and report it as skipped, then mark the load failed
                // and fetch a new video.
                setOpened(false);
                dispatchFailMsgToMc("eventShowToutiaoAdvCallBack", "play error");
                advSkip(getShowData(), "play error");
                setPreLoadState(3);
                reLoadAdv();
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                // Reward verification only logs; the reward outcome comes from onVideoComplete and
                // onAdClose.
                ULLog.i(TAG, "onRewardVerify: ");
            }

            @Override
            public void onSkippedVideo() {
                ULLog.i(TAG, "onSkippedVideo");
            }
        });
        //设置下载的监听，4 为下载类广告
        if (ad.getInteractionType() == 4) {
            ad.setDownloadListener(new MYladyTTAppDownloadListener() {
                @Override
                public void onIdle() {
                    ULLog.i(TAG, "onIdle: 点击下载");
                    mHasShowVideoDownloadActive = false;
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    ULLog.i(TAG, "onDownloadActive: 下载中，点击下载区域暂停");
                    if (!mHasShowVideoDownloadActive) {
                        mHasShowVideoDownloadActive = true;
                    }
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    ULLog.i(TAG, "onDownloadPaused: 下载暂停，点击下载区域继续");
                    // Only the paused and failed download states show a toast to the player; the
                    // other states just log.
                    ULTool.showToast(NorroViaManager.getGameActivity(), "下载暂停，点击下载区域继续");
                    mHasShowVideoDownloadActive = false;
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    ULLog.e(TAG, "onDownloadFailed: 下载失败，点击下载区域重新下载");
                    ULTool.showToast(NorroViaManager.getGameActivity(), "下载失败，点击下载区域重新下载");
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    ULLog.i(TAG, "onDownloadFinished: 下载完成");
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    ULLog.i(TAG, "onInstalled: 安装完成，点击下载区域打开");
                }
            });
        }
    }

    @Override
    public void onRewardVideoCached() {
        ULLog.i(TAG, "onRewardVideoCached");
        ULAdvRecord.getInstance().upDateAdvRecord(ULAdvRecord.getInstance().getRecordFormat(TAG, "onRewardVideoCached", getArg()));
        // Marks the preload ready, which lets the next showAdv play the stored rewardVideoAd.
        setPreLoadState(1);
    }
}
