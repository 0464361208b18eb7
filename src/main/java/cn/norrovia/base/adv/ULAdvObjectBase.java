/*
 * Base for one configured ad. Construction registers the object with ULAdvManager, and subclasses
 * implement loading, showing and closing for their network. Loading goes through preLoadAdv, which
 * marks the state as loading before calling loadAdv; setPreLoadState records the outcome. A
 * successful load clears the key's fail count. reLoadAdv retries on the main looper after a fixed
 * delay, until ULAdvManager's count for the key reaches the limit. This class never raises that
 * count; addAdvFailCount does.
 */
package cn.norrovia.base.adv;

import android.os.Handler;
import android.os.Looper;

import cn.norrovia.base.ULLog;
import cn.norrovia.base.ULModuleBase;
import cn.norrovia.events.ULEventDispatcher;

import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;

/**
 * One configured ad: it registers itself with ULAdvManager under its advKey and its main class.
 */
public abstract class ULAdvObjectBase extends ULModuleBase {
    private static final String TAG = "ULAdvObjectBase";
    /**
     * A key that failed this often in a row is not reloaded any more until it loads again.
     */
    private static final int MAX_FAIL_COUNT = 3;
    /**
     * In milliseconds, as postDelayed takes it.
     */
    private static final long RELOAD_DELAY_MILLIS = 3000;

    private final String arg;
    private final String advType;
    private final String advKey;
    private String statisticsAdvertiser;
    private JsonObject showData;
    private boolean opened = false;

    protected boolean initState = false;
    protected boolean isInit = false;
    /**
     * 2 loading, 1 loaded, 3 failed.
     */
    protected int preLoadState = 0;
    protected String onLoadFailMsg = "";

    public ULAdvObjectBase(String arg, String advType, String advKey) {
        this.arg = arg;
        this.advType = advType;
        this.advKey = advKey;
        // getMainClassName is called here, before subclass fields are set, so its result must not
        // depend on them.
        ULAdvManager.addAdvObject(this);
    }

    protected abstract void initAdv();

    protected abstract void loadAdv();

    protected abstract void receiveSetVersion();

    protected abstract void receiveMainActivityCreate();

    public abstract String getMainClassName();

    public abstract void showAdv(JsonObject data);

    public abstract void receiveInitState(boolean initState);

    public abstract void closeAdv(JsonValue closeData);

    public String getArg() {
        return arg;
    }

    public String getAdvType() {
        return advType;
    }

    public String getAdvKey() {
        return advKey;
    }

    public void setStatisticsAdvertiser(String statisticsAdvertiser) {
        this.statisticsAdvertiser = statisticsAdvertiser;
    }

    public String getStatisticsAdvertiser() {
        return statisticsAdvertiser;
    }

    public void setShowData(JsonObject showData) {
        this.showData = showData;
    }

    public JsonObject getShowData() {
        return showData;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
    }

    public boolean isOpened() {
        return opened;
    }

    /**
     * A load (1) also clears the key's fail count.
     */
    public void setPreLoadState(int preLoadState) {
        this.preLoadState = preLoadState;
        // Other states leave the fail count as it is.
        if (preLoadState == 1) {
            ULAdvManager.clearAdvFailCount(advKey);
        }
    }

    public void preLoadAdv() {
        // Set before loadAdv, so a load that finishes at once can still overwrite it with 1 or 3.
        preLoadState = 2;
        loadAdv();
    }

    /**
     * Loads again after a delay, never inside the failing callback, while the key has failed
     * fewer than MAX_FAIL_COUNT times.
     */
    public void reLoadAdv() {
        // Example: after three addAdvFailCount calls the count is 3, so no reload is posted. A
        // later setPreLoadState(1) resets it to zero.
        if (ULAdvManager.getAdvFailCount(advKey) >= MAX_FAIL_COUNT) {
            ULLog.e(TAG, advKey + " failed too often, no reload");
            return;
        }
        // Each call posts its own task, so two calls within the delay start two loads.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                preLoadAdv();
            }
        }, RELOAD_DELAY_MILLIS);
    }

    public void advSkip(JsonObject data, String msg) {
        ULAdvManager.onAdvObjectLifeCycleSkip(advKey, msg, data);
    }

    public void dispatchFailMsgToMc(String event, String msg) {
        ULEventDispatcher.getInstance().dispatchEventWith(event, msg);
    }

    public void receiveMainClassInitState(boolean initState) {
        receiveInitState(initState);
    }
}
