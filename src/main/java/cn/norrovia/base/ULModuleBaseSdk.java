/*
 * Base for channel modules. Subclasses supply pay, exit and more-game handling. This class reads
 * pay info from config and turns a pay result into an eventPayResult event on the bus. The
 * subclass hook onPayResult always runs before any event is sent.
 */
package cn.norrovia.base;

import cn.norrovia.events.ULEventDispatcher;
import cn.norrovia.utils.ULTool;

import com.eclipsesource.json.Json;
import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;

/**
 * Base of a channel module: pay, exit and the pay result event.
 */
public abstract class ULModuleBaseSdk extends ULModuleBase {
    public static final int PAY_PRIORITY_CHANNEL = 1;

    public enum payState {paySuccess, payCancel, payFailed}

    public enum exitState {exitConfirm, exitCancel}

    public enum sortLoopLevel {}

    protected final Priority ulPriority = new Priority();

    public abstract void onOpenPay(JsonValue payParams);

    public abstract void onOpenMoreGame(JsonValue payParams);

    public abstract void onExitGame(JsonValue payParams);

    public abstract void onExitGameResult(exitState result);

    public abstract void onPayResult(payState result);

    public abstract String getChannelPayInfoObjKey();

    public abstract sortLoopLevel getSortLevel();

    /**
     * The JSON object held by the config string under key, or null when the key is absent.
     */
    public JsonObject getPayInfoObj(String key) {
        // The empty default makes a missing key and an empty value look the same; both give null.
        String payInfo = ULTool.getCopOrConfigString(key, "");
        if (payInfo.isEmpty()) {
            return null;
        }
        // A present value must be JSON object text; anything else throws from the parser or from
        // asObject.
        return Json.parse(payInfo).asObject();
    }

    /**
     * Tells the module, then, unless stopped, puts {"state","payData"} on eventPayResult.
     */
    public void payResult(payState state, JsonObject payData, boolean isStopDispatch) {
        // The module hears the result even when dispatch is stopped.
        onPayResult(state);
        if (isStopDispatch) {
            return;
        }
        JsonObject result = new JsonObject();
        result.set("state", state.name());
        result.set("payData", payData);
        // With no listener on eventPayResult, the event is dropped and nothing reports it.
        ULEventDispatcher.getInstance().dispatchEventWith("eventPayResult", result);
    }

    public static class Priority {
        private int payPriority;
        private int exitPriority;

        public void setPayPriority(int payPriority) {
            this.payPriority = payPriority;
        }

        public void setExitPriority(int exitPriority) {
            this.exitPriority = exitPriority;
        }
    }
}
