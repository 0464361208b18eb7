/*
 * Connects the framework's event bus and life cycle to the ULHuaweiSdk singleton for channel login
 * and payment. onInitModule registers pay event listeners, installs pay and login callbacks,
 * initializes the SDK and checks for updates, and can start a silent login. A pay request is kept
 * in static fields. If the user is not logged in, the request waits under isPayBlocked and the
 * login listener either resumes it or fails it. Activity results go back to the SDK by request
 * code, and resume and pause show and hide its float window.
 */
package cn.norrovia.module.sdk;

import android.content.Intent;
import android.content.res.Configuration;

import cn.norrovia.base.ULLog;
import cn.norrovia.base.ULModuleBaseSdk;
import cn.norrovia.base.NorroViaManager;
import cn.norrovia.base.myinterface.ULILifeCycle;
import cn.norrovia.events.ULEvent;
import cn.norrovia.events.ULEventDispatcher;
import cn.norrovia.utils.ULTool;
import cn.norrovia.utils.ULVerifyPayStatus;

import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;

public class ULHuawei extends ULModuleBaseSdk implements ULILifeCycle {
    private static final String TAG = ULHuawei.class.getSimpleName();
    /**
     * Shared pending-payment state. A new onOpenPay overwrites it, so only the latest request is
     * resumed after login.
     */
    private static boolean isPayBlocked = false;
    private static boolean isStopDispatch = false;
    private static JsonObject mPayParams;
    private static String mPrice = "";

    @Override
    public void onInitModule() {
        ULLog.i(TAG, "onInitModule");
        ulPriority.setPayPriority(PAY_PRIORITY_CHANNEL);
        ulPriority.setExitPriority(-2);
        addListener();
        // Turns off the framework's pay verification flag while this module is active.
        ULVerifyPayStatus.isCanVerify = false;

        ULHuaweiSdk.getInstance().init(NorroViaManager.getGameActivity());
        ULHuaweiSdk.getInstance().checkUpdate(NorroViaManager.getGameActivity());
        // Pay and login callbacks are installed before silentLogin is called, so a login result
        // can reach the listener.
        setPayCallBack();
        setLoginListener();
        final String sHuaweiLoginEnable = ULTool.getCopOrConfigString("s_sdk_huawei_login_enabled", "1");
        // Only "1", which is also the default, starts the silent login at init. Any other value
        // leaves login to onOpenPay.
        if (sHuaweiLoginEnable.equals("1")) {
            ULLog.i(TAG, "开启了华为登录:" + sHuaweiLoginEnable);
            ULHuaweiSdk.getInstance().silentLogin(NorroViaManager.getGameActivity());
        } else {
            ULLog.i(TAG, "关闭了华为登录:" + sHuaweiLoginEnable);
        }
    }

    private void addListener() {
        // Listeners take priority -1 and stop immediate propagation, so the event is not passed on
        // to other listeners. Both pay events lead to onOpenPay.
        ULEventDispatcher.getInstance().addEventListener("eventShowChannelPay",
                -1,
                new ULEvent.EventCallBack() {
                    @Override
                    public void callEvent(ULEvent e) {
                        e.stopImmediatePropagation();
                        onOpenPay((JsonValue) e.data);
                    }
                });
        ULEventDispatcher.getInstance().addEventListener("eventOpenHuaweiPay",
                -1,
                new ULEvent.EventCallBack() {
                    @Override
                    public void callEvent(ULEvent e) {
                        e.stopImmediatePropagation();
                        onOpenPay((JsonValue) e.data);
                    }
                });
        ULEventDispatcher.getInstance().addEventListener("eventSetVersion",
                -1,
                new ULEvent.EventCallBack() {
                    @Override
                    public void callEvent(ULEvent e) {
                        e.stopImmediatePropagation();
                        ULHuaweiSdk.getInstance().getOrder(true, NorroViaManager.getGameActivity());
                    }
                });
    }

    private void setPayCallBack() {

        // Maps each SDK pay outcome to payResult with the matching payState and the SDK's own
        // isStopDispatch. Exit callbacks do nothing here.
        PayCallback payCallback = new PayCallback() {
            @Override
            public JsonObject getPayInfoObj(String payId) {
                return ULHuawei.this.getPayInfoObj(payId);
            }

            @Override
            public void paySuccess(JsonObject jsonObject, boolean isStopDispatch) {
                ULHuawei.this.payResult(payState.paySuccess, jsonObject, isStopDispatch);
            }

            @Override
            public void payCancel(JsonObject jsonObject, boolean isStopDispatch) {
                ULHuawei.this.payResult(payState.payCancel, jsonObject, isStopDispatch);
            }

            @Override
            public void payFailed(JsonObject jsonObject, boolean isStopDispatch) {
                ULHuawei.this.payResult(payState.payFailed, jsonObject, isStopDispatch);
            }

            @Override
            public void exitCancel(JsonValue payParams) {

            }

            @Override
            public void exitConfirm(JsonValue payParams) {

            }
        };
        ULHuaweiSdk.getInstance().setPayCallback(payCallback);
    }

    public void setLoginListener() {
        ULHuaweiSdk.LoginListener loginListener = new ULHuaweiSdk.LoginListener() {
            @Override
            public void success() {
                // Runs only when onOpenPay blocked a payment. The flag is cleared first so the
                // stored request is sent once.
                if (isPayBlocked) {
                    isPayBlocked = false;
                    ULHuaweiSdk.getInstance().payV4(NorroViaManager.getGameActivity(), mPayParams);
                }
            }

            @Override
            public void failed(String msg) {
                if (isPayBlocked) {
                    isPayBlocked = false;
                    ULTool.showToast(NorroViaManager.getGameActivity(), "请重新请求");
                    // A failed login ends the blocked payment as payFailed, using the params and
                    // stop flag stored by onOpenPay.
                    ULHuawei.this.payResult(payState.payFailed, mPayParams, isStopDispatch);
                }
            }
        };
        ULHuaweiSdk.getInstance().setLoginListener(loginListener);
    }

    @Override
    public void onDisposeModule() {
        ULLog.e(TAG, "onDisposeModule");
    }

    @Override
    public JsonObject onResultChannelInfo(JsonObject info) {
        // Merges the configured channel pay info into the caller's payInfo, or adds it when
        // payInfo is missing and config has it. The result is written into info itself, and the
        // method returns null.
        JsonObject paymentData = ULTool.GetJsonValObject(info, "payInfo", null);
        if (paymentData != null) {
            info.set("payInfo", ULTool.mergeJson(paymentData,
                    getPayInfoObj(getChannelPayInfoObjKey()),
                    false));
        } else {
            if (getPayInfoObj(getChannelPayInfoObjKey()) != null)
                info.set("payInfo", getPayInfoObj(getChannelPayInfoObjKey()));
        }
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
    public void onOpenPay(JsonValue payParams) {
        ULEventDispatcher.getInstance().dispatchEventWith("eventULAccountTask", ULTool.getStrArray("2", "", "", "", "requestPay"));
        // Throws if payParams is not a JSON object.
        ULHuawei.mPayParams = payParams.asObject();
        isStopDispatch = ULTool.GetJsonValBoolean(ULHuawei.mPayParams, "isStopDispatch", false);
        String payId = ULTool.GetJsonVal(ULHuawei.mPayParams, "payId", "");
        JsonObject mPriceObj = ULTool.GetJsonValObject(getPayInfoObj(getChannelPayInfoObjKey()), payId, null);
        // The configured price is divided by 100, so "600" becomes "6.0". With no price the
        // default "0" gives "0.0", and a value that is not a number makes parseFloat throw.
        mPrice = String.valueOf(Float.parseFloat(ULTool.GetJsonVal(mPriceObj, "price", "0")) / 100);

        // Without a login, the payment is held under isPayBlocked and a silent login starts. The
        // login listener finishes or fails the payment.
        if (!ULHuaweiSdk.getInstance().isLogin()) {
            ULHuaweiSdk.getInstance().silentLogin(NorroViaManager.getGameActivity());
            ULTool.showToast(NorroViaManager.getGameActivity(), "支付前需要登录");
            ULHuawei.isPayBlocked = true;
            return;
        }
        ULHuawei.isPayBlocked = false;
        ULHuaweiSdk.getInstance().payV4(NorroViaManager.getGameActivity(), ULHuawei.mPayParams);
    }

    @Override
    public void onOpenMoreGame(JsonValue payParams) {

    }

    @Override
    public void onExitGame(JsonValue payParams) {

    }

    @Override
    public void onExitGameResult(exitState result) {

    }

    @Override
    public void onPayResult(payState result) {
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onResume() {
        ULHuaweiSdk.getInstance().showFloatWindow();
    }

    @Override
    public void onPause() {
        ULHuaweiSdk.getInstance().hideFloatWindow();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Login and payment results come back through the game activity. Each is sent to the SDK
        // handler for its request code, and other codes are only logged.
        switch (requestCode) {
            // 登录结果
            case HwConstant.REQUEST_SIGN_IN_LOGIN: {
                ULHuaweiSdk.getInstance().handleSignInResult(data);
                break;
            }
            // 支付结果
            case HwConstant.REQ_CODE_BUYWITHPRICE: {
                ULHuaweiSdk.getInstance().handlePayResult(NorroViaManager.getGameActivity(), data);
                break;
            }
            default:
                ULLog.i(TAG, "unknown requestCode in onActivityResult:" + requestCode);
                break;
        }
    }

    @Override
    public void onAttachedToWindow() {

    }

    @Override
    public String getChannelPayInfoObjKey() {
        // Config key of the pay info object read in onOpenPay and onResultChannelInfo, where
        // entries are looked up by payId.
        return "s_sdk_pay_huawei_pay_info";
    }

    @Override
    public sortLoopLevel getSortLevel() {
        return null;
    }
}
