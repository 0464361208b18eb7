/*
 * Hooks the channel module gives ULHuaweiSdk. getPayInfoObj supplies the product table looked up
 * by payId. Each pay result comes with its params and the isStopDispatch flag read from them.
 */
package cn.norrovia.module.sdk;

import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;

/**
 * What ULHuaweiSdk reports to the channel module, and where it reads the pay info from.
 */
public interface PayCallback {
    JsonObject getPayInfoObj(String payId);

    void paySuccess(JsonObject jsonObject, boolean isStopDispatch);

    void payCancel(JsonObject jsonObject, boolean isStopDispatch);

    void payFailed(JsonObject jsonObject, boolean isStopDispatch);

    void exitCancel(JsonValue payParams);

    void exitConfirm(JsonValue payParams);
}
