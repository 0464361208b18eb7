/*
 * Serves rewarded video ads from one Huawei ad slot. initAdv builds a RewardAdLoader whose
 * listener fills a bounded queue with usable ads. loadAdv sends a request for four ads only when
 * that queue is empty, and showAdv takes one ad off the queue and reports its playback through
 * ULAdvManager. Each network request gets a numbered timeout task: load success or failure cancels
 * it, and its expiry preloads again. preLoadState is shared by the load and show paths (1 loaded,
 * 2 loading, 3 failed), and showAdv refuses to show in states 2 and 3.
 */
package cn.norrovia.module.sdk;

import android.app.Activity;

import cn.norrovia.base.ULLog;
import cn.norrovia.base.NorroViaManager;
import cn.norrovia.base.adv.ULAdvITimeOut;
import cn.norrovia.base.adv.ULAdvManager;
import cn.norrovia.base.adv.ULAdvObjectBase;
import cn.norrovia.base.adv.ULAdvRecord;
import cn.norrovia.base.adv.ULAdvTimeOut;
import cn.norrovia.utils.ULTool;

import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;
import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.inter.RewardAdLoader;
import com.huawei.openalliance.ad.inter.data.IRewardAd;
import com.huawei.openalliance.ad.inter.listeners.IRewardAdStatusListener;
import com.huawei.openalliance.ad.inter.listeners.RewardAdListener;

import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;

public class ULAdvHuaweiVideo extends ULAdvObjectBase implements ULAdvITimeOut {

    private static final String TAG = ULAdvHuaweiVideo.class.getSimpleName();
    /**
     * Created once in initAdv for the single slot id getArg(); its listener is the only code that
     * adds to rewardAdQueue.
     */
    private RewardAdLoader adLoader;
    private Queue<IRewardAd> rewardAdQueue;
    private ULAdvTimeOut timeOut;
    /**
     * Raised on each network request so every timeout task key is distinct; both load callbacks
     * cancel the task for the current value, which belongs to the most recent request.
     */
    private int loadRequestSerialNum;
    /**
     * Per-show flags, cleared in onAdShown: clicked limits the click report to one per show, and
     * completed decides at close whether the show is reported as a fail or as a normal close.
     */
    private boolean clicked = false;
    private boolean completed = false;

    public ULAdvHuaweiVideo(String adPos) {
        // The third argument joins the class name, an underscore and the position; for position
        // "p1" it is "ULAdvHuaweiVideo_p1".
        super(adPos, ULAdvManager.typeExp.video.name(), String.format("%s%s%s", ULAdvHuaweiVideo.class.getSimpleName(), "_", adPos));
        setStatisticsAdvertiser(ULAdvHuawei.NORMAL_ADVERTISER);
    }

    @Override
    protected void receiveMainActivityCreate() {
    }

    @Override
    protected void initAdv() {
        Activity activity = NorroViaManager.getGameActivity();
        // Without a game activity neither the loader nor a show can run, so setup waits for a
        // later receiveInitState or receiveSetVersion call.
        if (activity == null) {
            return;
        }
        if (!initState) {
            return;
        }
        // Set before any setup, so repeated calls from receiveInitState and receiveSetVersion
        // build the loader only once.
        if (isInit) {
            return;
        }
        isInit = true;

        // Capacity 4 matches the four ads asked for in loadAdv. Ads that arrive while it is full,
        // such as a late batch for a request that timed out and was sent again, are dropped.
        rewardAdQueue = new ArrayBlockingQueue<>(4);
        ULAdvRecord.getInstance().upDateAdvRecord(
                ULAdvRecord.getInstance().getRecordFormat(TAG, "initAdv", getArg()));
        adLoader = new RewardAdLoader(activity, new String[]{getArg()});
        adLoader.setListener(new RewardAdListener() {
            @Override
            public void onAdsLoaded(Map<String, List<IRewardAd>> map) {
                ULLog.i(TAG, "onAdsLoaded:");
                if (map == null || map.isEmpty()) {
                    return;
                }
                List<IRewardAd> rewardAdList = map.get(getArg());
                if (rewardAdList == null || rewardAdList.isEmpty()) {
                    return;
                }
                ULLog.i(TAG, "rewardListSize:" + rewardAdList.size());
                for (int i = 0; i < rewardAdList.size(); i++) {
                    IRewardAd rewardAd = rewardAdList.get(i);
                    // Only valid, unexpired, not yet shown ads are queued. If none pass, the state
                    // still becomes loaded with an empty queue, and showAdv then takes its
                    // null-poll branch.
                    if (rewardAd.isValid() && !rewardAd.isExpired() && !rewardAd.hasShown()) {
                        rewardAdQueue.offer(rewardAd);
                    }
                }
                ULAdvRecord.getInstance().upDateAdvRecord(
                        ULAdvRecord.getInstance().getRecordFormat(TAG, "initAdv", "onAdsLoaded", getArg()));
                // 1: loaded
                setPreLoadState(1);
                timeOut.destroyTimeOutTask(getAdvKey() + "_" + loadRequestSerialNum);
            }

            @Override
            public void onAdFailed(int errorCode) {
                String msg = "code=" + errorCode;
                ULLog.e(TAG, "onAdFailed:" + msg);
                onLoadFailMsg = msg;
                // 3: load failed
                setPreLoadState(3);
                ULAdvManager.addAdvFailCount(getAdvKey());
                // The timeout for this request is cancelled right after, so its expiry does not
                // also call preLoadAdv for the same failed request.
                reLoadAdv();
                timeOut.destroyTimeOutTask(getAdvKey() + "_" + loadRequestSerialNum);
            }
        });
        // Timeout length comes from merged config, default 0. timeOut is built before preLoadAdv
        // because loadAdv and both load callbacks use it.
        int configTimeOut = ULTool.getMergeJsonConfigInt("i_sdk_adv_huawei_video_timeout", 0);
        timeOut = new ULAdvTimeOut(configTimeOut, this);
        preLoadAdv();
    }

    @Override
    protected void loadAdv() {
        // An ad left from an earlier batch is enough to show, so no request is sent and the slot
        // is marked loaded.
        if (rewardAdQueue.size() > 0) {
            setPreLoadState(1);
            return;
        }
        adLoader.loadAds(4, false);
        // Example: the first network request makes the number 1 and the task key getAdvKey() +
        // "_1"; a timeout retry then makes it 2.
        loadRequestSerialNum++;
        timeOut.createTimeOutTask(getAdvKey() + "_" + loadRequestSerialNum);
    }

    @Override
    public void receiveInitState(boolean initState) {
        // The flag is kept even when false, so initAdv keeps returning early until true arrives.
        this.initState = initState;
        if (initState) {
            initAdv();
        }
    }

    @Override
    protected void receiveSetVersion() {
        initAdv();
    }

    @Override
    public void onAdTimeOut() {
        // A request that got no load callback in time is retried through preLoadAdv.
        preLoadAdv();
    }

    @Override
    public String getMainClassName() {
        // Ties this object to the ULAdvHuawei main module by that class's simple name.
        return ULAdvHuawei.class.getSimpleName();
    }

    @Override
    public void showAdv(final JsonObject param) {
        // Each early exit below sends the reason to "eventShowHuaweiAdvCallBack" and calls
        // advSkip, so the caller still gets a result when nothing is shown.
        if (!isInit) {
            ULLog.e(TAG, "广告对象还未创建，初始化还未完成,无法展示广告");
            dispatchFailMsgToMc("eventShowHuaweiAdvCallBack", "广告对象还未创建，初始化还未完成,无法展示广告");
            advSkip(param, "adv not init");
            return;
        }
        // 2: loading
        if (preLoadState == 2) {
            ULLog.e(TAG, "广告未加载就绪,直接跳过当前广告展示");
            dispatchFailMsgToMc("eventShowHuaweiAdvCallBack", "adv is loading");
            advSkip(param, "adv is loading");
            return;
        }
        if (preLoadState == 3) {
            ULLog.e(TAG, "广告未加载就绪,直接跳过当前广告展示");
            dispatchFailMsgToMc("eventShowHuaweiAdvCallBack", onLoadFailMsg);
            advSkip(param, onLoadFailMsg);
            return;
        }

        ULAdvRecord.getInstance().upDateAdvRecord(
                ULAdvRecord.getInstance().getRecordFormat(TAG, "showAdv", getArg()));

        Activity activity = NorroViaManager.getGameActivity();
        // User info is enabled on the Huawei ad instance for the current activity before each
        // show.
        HiAd.getInnerInstance(activity).enableUserInfo(true);
        // poll removes the ad, so each queued ad is shown at most once. The queue can be empty
        // even in state 1, which the next branch handles by skipping and preloading.
        final IRewardAd rewardAd = rewardAdQueue.poll();
        if (rewardAd == null) {
            ULLog.e(TAG, "广告未加载就绪,直接跳过当前广告展示");
            setOpened(false);
            dispatchFailMsgToMc("eventShowHuaweiAdvCallBack", "广告未加载就绪");
            advSkip(param, "adv not ready");
            preLoadAdv();
            return;
        }

        // Stored before show because the listener reads it back through getShowData for its click,
        // show, fail and close reports.
        setShowData(param);
        rewardAd.show(activity, new IRewardAdStatusListener() {
            @Override
            public void onAdShown() {
                ULLog.i(TAG, "onAdShown");
                // These flags are fields shared by every show, so they are reset when a show
                // starts rather than when the listener is built.
                completed = false;
                clicked = false;
                setOpened(true);
                ULAdvRecord.getInstance().upDateAdvRecord(
                        ULAdvRecord.getInstance().getRecordFormat(TAG, "showAdv", "onAdShown", getArg()));
                ULAdvManager.pauseSound();
            }

            @Override
            public void onAdClicked() {
                ULLog.i(TAG, "onAdClicked");
                ULAdvRecord.getInstance().upDateAdvRecord(
                        ULAdvRecord.getInstance().getRecordFormat(TAG, "showAdv", "onAdClicked", getArg()));
                if (!clicked) {
                    clicked = true;
                    ULAdvManager.onAdvObjectLifeCycleClick(getAdvKey(), "click adv", null, getShowData());
                }
            }

            @Override
            public void onAdCompleted() {
                ULLog.i(TAG, "onAdCompleted");
                ULAdvRecord.getInstance().upDateAdvRecord(
                        ULAdvRecord.getInstance().getRecordFormat(TAG, "showAdv", "onAdCompleted", getArg()));
                // onRewarded also sets completed, so either callback makes the later close count
                // as a success.
                ULAdvManager.onAdvObjectLifeCycleShow(getAdvKey(), "show adv success", null, getShowData());
                completed = true;
            }

            @Override
            public void onAdClosed() {
                ULLog.i(TAG, "onAdClosed");
                ULAdvRecord.getInstance().upDateAdvRecord(
                        ULAdvRecord.getInstance().getRecordFormat(TAG, "showAdv", "onAdClosed", getArg()));
                ULAdvManager.resumeSound();
                setOpened(false);
                // The refill starts before the outcome is reported, so the next ad may already be
                // loading when listeners react.
                preLoadAdv();
                // Example: the user closes before onAdCompleted or onRewarded fires; completed is
                // still false, so a fail is reported instead of a close.
                if (!completed) {
                    ULAdvManager.onAdvObjectLifeCycleFail(getAdvKey(), "adv not play complete", getShowData());
                } else {
                    ULAdvManager.onAdvObjectLifeCycleClose(getAdvKey(), getShowData());
                }
            }

            @Override
            public void onRewarded() {
                ULLog.i(TAG, "onRewarded");
                completed = true;
                ULAdvRecord.getInstance().upDateAdvRecord(
                        ULAdvRecord.getInstance().getRecordFormat(TAG, "showAdv", "onRewarded", getArg()));
            }

            @Override
            public void onAdError(int hmsCode, int errorCode) {
                String msg = "code = {" + hmsCode + "," + errorCode + "}";
                ULLog.e(TAG, "onAdError:" + msg);
                ULAdvRecord.getInstance().upDateAdvRecord(
                        ULAdvRecord.getInstance().getRecordFormat(TAG, "showAdv", "onAdError", getArg(), msg));
                ULAdvManager.resumeSound();
                setOpened(false);
                onLoadFailMsg = msg;
                dispatchFailMsgToMc("eventShowHuaweiAdvCallBack", msg);
                // Marks the slot failed. The preload that follows at once sets it to loading, or
                // to loaded while ads remain queued.
                setPreLoadState(3);
                preLoadAdv();
            }
        });
    }

    /**
     * These module hooks are empty or return null; this ad object takes no channel info, close
     * request, module lifecycle or JSON call itself.
     */
    @Override
    public JsonObject onResultChannelInfo(JsonObject param) {
        return null;
    }

    @Override
    public void closeAdv(JsonValue param) {
    }

    @Override
    public void onInitModule() {
    }

    @Override
    public void onDisposeModule() {
    }

    @Override
    public String onJsonAPI(String jsonStr) {
        return null;
    }

    @Override
    public String onJsonRpcCall(String jsonrpc) {
        return null;
    }
}
