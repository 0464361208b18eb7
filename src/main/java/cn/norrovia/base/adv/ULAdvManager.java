/*
 * Keeps every ad object in two static maps, filled by the ULAdvObjectBase constructor. One map is
 * keyed by advKey for lookup; the other groups objects by main class for ULSplashActivity. Ad
 * objects report their lifecycle through the onAdvObjectLifeCycle methods. These turn each step
 * into an eventAdvResult event, close the splash page on a splash skip or fail, and notify a
 * module-check panel when asked. The class also counts failed loads per advKey for the reload
 * limit in ULAdvObjectBase.
 */
package cn.norrovia.base.adv;

import cn.norrovia.base.ULSplashActivity;
import cn.norrovia.events.ULEvent;
import cn.norrovia.events.ULEventDispatcher;
import cn.norrovia.utils.ULTool;

import com.eclipsesource.json.Json;
import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * The registry of ad objects and the result events of their lifecycle.
 */
public class ULAdvManager {
    public enum typeExp {banner, splash, video}

    /**
     * Ad objects by the simple name of their main class, in the order they were created.
     */
    public static final HashMap<String, ArrayList<ULAdvObjectBase>> mainName_2_advObjectList = new LinkedHashMap<>();
    /**
     * Holds one object per advKey; the newest registration wins.
     */
    private static final HashMap<String, ULAdvObjectBase> advKey_2_advObject = new HashMap<>();
    /**
     * An absent key means zero failures; clearing removes the entry instead of storing 0.
     */
    private static final HashMap<String, Integer> advKey_2_failCount = new HashMap<>();

    /**
     * Tells every ad object of eventSetVersion; runs before the channel's own listener (-1).
     * eventCloseAdv {"advKey"} closes that ad object.
     */
    public static void init() {
        ULEventDispatcher.getInstance().addEventListener("eventSetVersion", 0, new ULEvent.EventCallBack() {
            @Override
            public void callEvent(ULEvent e) {
                for (ULAdvObjectBase advObject : advKey_2_advObject.values()) {
                    advObject.receiveSetVersion();
                }
            }
        });
        ULEventDispatcher.getInstance().addEventListener("eventCloseAdv", 0, new ULEvent.EventCallBack() {
            @Override
            public void callEvent(ULEvent e) {
                // The event data must be a JsonObject; any other type makes this cast throw.
                JsonObject closeData = (JsonObject) e.data;
                ULAdvObjectBase advObject = advKey_2_advObject.get(ULTool.GetJsonVal(closeData, "advKey", ""));
                if (advObject == null) {
                    // An unknown or missing advKey is answered at once with code 0 on
                    // eventCloseAdvResult. For a known key, the answer is left to the ad object.
                    responseCloseAdvResult(closeData, 0, "no adv object of this advKey");
                    return;
                }
                advObject.closeAdv(closeData);
            }
        });
    }

    /**
     * An object with the advKey of an earlier one takes its place.
     */
    static void addAdvObject(ULAdvObjectBase advObject) {
        // put returns the object it replaced, or null for a new key.
        ULAdvObjectBase old = advKey_2_advObject.put(advObject.getAdvKey(), advObject);
        ArrayList<ULAdvObjectBase> list = mainName_2_advObjectList.get(advObject.getMainClassName());
        if (list == null) {
            list = new ArrayList<>();
            mainName_2_advObjectList.put(advObject.getMainClassName(), list);
        }
        // Removing null does nothing, so a new key only appends. A replaced object leaves its list
        // before the new one joins the end.
        list.remove(old);
        list.add(advObject);
    }

    public static ULAdvObjectBase getAdvObjectByAdvKey(String advKey) {
        return advKey_2_advObject.get(advKey);
    }

    public static void receiveMainActivityCreate() {
        for (ULAdvObjectBase advObject : advKey_2_advObject.values()) {
            advObject.receiveMainActivityCreate();
        }
    }

    public static void addAdvFailCount(String advKey) {
        // Example: the first failure stores 0 + 1 = 1, and the third stores 3, which is where
        // reLoadAdv stops.
        advKey_2_failCount.put(advKey, getAdvFailCount(advKey) + 1);
    }

    static int getAdvFailCount(String advKey) {
        Integer count = advKey_2_failCount.get(advKey);
        return count == null ? 0 : count;
    }

    static void clearAdvFailCount(String advKey) {
        advKey_2_failCount.remove(advKey);
    }

    public static void onAdvObjectLifeCycleRequest(String advKey) {
        // A request carries the object's stored show data and an empty msg. The advKey must be
        // registered, or the lookup gives null and this throws.
        dispatchAdvResult(advKey, "request", "", advKey_2_advObject.get(advKey).getShowData());
    }

    public static void onAdvObjectLifeCycleShow(String advKey, String msg, JsonObject advData, JsonObject showData) {
        // advData is accepted but not put into the event.
        dispatchAdvResult(advKey, "show", msg, showData);
    }

    public static void onAdvObjectLifeCycleClick(String advKey, String msg, JsonObject advData, JsonObject showData) {
        dispatchAdvResult(advKey, "click", msg, showData);
    }

    public static void onAdvObjectLifeCycleClose(String advKey, JsonObject showData) {
        dispatchAdvResult(advKey, "close", "", showData);
    }

    public static void onAdvObjectLifeCycleSkip(String advKey, String msg, JsonObject showData) {
        // The splash page closes before the event's listeners run.
        closeSplash(advKey);
        dispatchAdvResult(advKey, "skip", msg, showData);
    }

    public static void onAdvObjectLifeCycleFail(String advKey, String msg, JsonObject showData) {
        closeSplash(advKey);
        dispatchAdvResult(advKey, "fail", msg, showData);
    }

    private static void closeSplash(String advKey) {
        // Only a splash-type object closes the page; an unregistered advKey makes this throw.
        if (typeExp.splash.name().equals(advKey_2_advObject.get(advKey).getAdvType())) {
            ULSplashActivity.removeULSplash();
        }
    }

    /**
     * Puts {"advKey","advertiser","state","msg","showData"} on eventAdvResult, unless the show data
     * says isStopDispatch. A module-check show also gets "state:msg" on its panel's callback event.
     */
    private static void dispatchAdvResult(String advKey, String state, String msg, JsonObject showData) {
        ULAdvObjectBase advObject = advKey_2_advObject.get(advKey);
        if (ULTool.GetJsonValBoolean(showData, "isModuleCheck", false)) {
            // Example: a main class named ULAdvFoo notifies eventShowFooAdvCallBack. The panel is
            // told even when isStopDispatch is set.
            String mainName = advObject.getMainClassName().replace("ULAdv", "");
            ULEventDispatcher.getInstance().dispatchEventWith("eventShow" + mainName + "AdvCallBack", state + ":" + msg);
        }
        if (ULTool.GetJsonValBoolean(showData, "isStopDispatch", false)) {
            return;
        }
        JsonObject result = new JsonObject();
        result.set("advKey", advKey);
        result.set("advertiser", advObject.getStatisticsAdvertiser());
        result.set("state", state);
        result.set("msg", msg);
        // set rejects a null JsonValue, so a missing show data is stored as JSON null.
        result.set("showData", showData == null ? Json.NULL : showData);
        ULEventDispatcher.getInstance().dispatchEventWith("eventAdvResult", result);
    }

    public static void responseCloseAdvResult(JsonValue closeData, int code, String msg) {
        JsonObject result = new JsonObject();
        result.set("code", code);
        result.set("msg", msg);
        result.set("data", closeData);
        ULEventDispatcher.getInstance().dispatchEventWith("eventCloseAdvResult", result);
    }

    public static void pauseSound() {
        // Sent with null data; nothing happens when no listener is registered.
        ULEventDispatcher.getInstance().dispatchEventWith("eventPauseSound", null);
    }

    public static void resumeSound() {
        ULEventDispatcher.getInstance().dispatchEventWith("eventResumeSound", null);
    }
}
