/*
 * Singleton over HMS for the Huawei channel. Sign-in and purchase both start an HMS page with
 * startActivityForResult. The host activity must pass each result back, to handleSignInResult or
 * handlePayResult, by request code. A purchase is reported paid only after consumeOwnedPurchase
 * succeeds. getOrder reruns that consume step for purchases still owned. setPayCallback and
 * setLoginListener must be called before these flows report, and init before the float window is
 * used.
 */
package cn.norrovia.module.sdk;

import android.app.Activity;
import android.content.Intent;

import cn.norrovia.base.ULLog;
import cn.norrovia.events.ULEventDispatcher;
import cn.norrovia.utils.ULTool;

import com.eclipsesource.json.Json;
import com.eclipsesource.json.JsonObject;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.OrderStatusCode;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseIntentWithPriceReq;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.buoy.BuoyClient;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

import java.math.BigDecimal;

/**
 * The HMS side of the Huawei channel: game init, update check, sign-in, purchase with price,
 * replenishment of unconsumed purchases and the float window.
 */
public class ULHuaweiSdk {
    private static final String TAG = "ULHuaweiSdk";
    /**
     * Passed to getPayInfoObj. The object returned maps each payId to a product object with "name"
     * and "price".
     */
    private static final String PAY_INFO_KEY = "s_sdk_pay_huawei_pay_info";
    /**
     * Event carrying the result text shown on a module-check panel.
     */
    private static final String PAY_CALLBACK_EVENT = "eventOpenHuaweiPayCallBack";
    private static ULHuaweiSdk instance;
    /**
     * Set only by init; showFloatWindow and hideFloatWindow rely on it.
     */
    private BuoyClient buoyClient;
    /**
     * Set only in onSignedIn and never reset here, so isLogin stays true once signed in.
     */
    private AuthAccount account;
    private PayCallback payCallback;
    /**
     * Both sign-in paths call it, on success and on failure, so it must be set before silentLogin.
     */
    private LoginListener loginListener;
    /**
     * The params of the purchase in progress; its result is reported with them.
     */
    private JsonObject payParams;

    public interface LoginListener {
        void success();

        void failed(String msg);
    }

    public static ULHuaweiSdk getInstance() {
        if (instance == null) {
            instance = new ULHuaweiSdk();
        }
        return instance;
    }

    public void init(Activity activity) {
        JosApps.getJosAppsClient(activity).init();
        buoyClient = Games.getBuoyClient(activity);
    }

    public void checkUpdate(Activity activity) {
        JosApps.getAppUpdateClient(activity).checkAppUpdate(activity, new CheckUpdateCallBack() {
            @Override
            public void onUpdateInfo(Intent intent) {
                // Only logs the extras of the intent HMS returns; nothing else acts on it.
                ULLog.i(TAG, "checkUpdate:" + intent.getExtras());
            }
        });
    }

    /**
     * Signs in without a page; when that fails, the sign-in page is started and its result comes
     * back through handleSignInResult.
     */
    public void silentLogin(final Activity activity) {
        final AccountAuthService authService = AccountAuthManager.getService(activity,
                AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME);
        authService.silentSignIn().addOnSuccessListener(new OnSuccessListener<AuthAccount>() {
            @Override
            public void onSuccess(AuthAccount authAccount) {
                onSignedIn(authAccount);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                ULLog.i(TAG, "silentSignIn failed:" + e.getMessage());
                // The host activity must route the result for REQUEST_SIGN_IN_LOGIN to
                // handleSignInResult, or loginListener is never told.
                activity.startActivityForResult(authService.getSignInIntent(), HwConstant.REQUEST_SIGN_IN_LOGIN);
            }
        });
    }

    public void handleSignInResult(Intent data) {
        Task<AuthAccount> authTask = AccountAuthManager.parseAuthResultFromIntent(data);
        if (authTask.isSuccessful()) {
            onSignedIn(authTask.getResult());
        } else {
            ULLog.e(TAG, "signIn failed:" + authTask.getException().getMessage());
            // The listener gets only the exception message, not the exception.
            loginListener.failed(authTask.getException().getMessage());
        }
    }

    private void onSignedIn(AuthAccount authAccount) {
        ULLog.i(TAG, "signIn success:" + authAccount.getOpenId());
        account = authAccount;
        loginListener.success();
    }

    public boolean isLogin() {
        return account != null;
    }

    /**
     * Buys the payId at the price and name the pay info gives it (price in fen); the result
     * comes back through handlePayResult.
     */
    public void payV4(final Activity activity, final JsonObject payParams) {
        // Saved first so that handlePayResult, which gets only the intent, can report with them.
        this.payParams = payParams;
        String payId = ULTool.GetJsonVal(payParams, "payId", "");
        // A missing pay info, missing payId or non-object entry gives null, and the failure is
        // reported without calling HMS.
        JsonObject product = ULTool.GetJsonValObject(payCallback.getPayInfoObj(PAY_INFO_KEY), payId, null);
        if (product == null) {
            reportFailed(payParams, "unknown payId:" + payId);
            return;
        }
        PurchaseIntentWithPriceReq req = new PurchaseIntentWithPriceReq();
        req.setPriceType(IapClient.PriceType.IN_APP_CONSUMABLE);
        req.setProductId(payId);
        req.setProductName(ULTool.GetJsonVal(product, "name", payId));
        // The price is in fen, scaled by 2 decimals. For example, "600" becomes 6.00 and is sent
        // as "6.00"; a missing price becomes "0.00".
        req.setAmount(BigDecimal.valueOf(Long.parseLong(ULTool.GetJsonVal(product, "price", "0")), 2).toPlainString());
        req.setCurrency("CNY");
        Iap.getIapClient(activity).createPurchaseIntentWithPrice(req).addOnSuccessListener(new OnSuccessListener<PurchaseIntentResult>() {
            @Override
            public void onSuccess(PurchaseIntentResult result) {
                // Opens the HMS pay page. The host activity must route the result for
                // REQ_CODE_BUYWITHPRICE to handlePayResult.
                result.getStatus().startResolutionForResult(activity, HwConstant.REQ_CODE_BUYWITHPRICE);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                reportFailed(payParams, e.getMessage());
            }
        });
    }

    public void handlePayResult(Activity activity, Intent data) {
        PurchaseResultInfo resultInfo = Iap.getIapClient(activity).parsePurchaseResultInfoFromIntent(data);
        switch (resultInfo.getReturnCode()) {
            case OrderStatusCode.ORDER_STATE_SUCCESS:
                // Success from the pay page is not yet reported. consume reports it once the
                // purchase is consumed.
                consume(activity, resultInfo.getInAppPurchaseData(), payParams);
                break;
            case OrderStatusCode.ORDER_STATE_CANCEL:
                payCallback.payCancel(payParams, isStopDispatch(payParams));
                dispatchModuleCheckText(payParams, "支付取消");
                break;
            default:
                // Every code other than success and cancel counts as a failure and carries the
                // code in its message.
                reportFailed(payParams, "code=" + resultInfo.getReturnCode());
                break;
        }
    }

    /**
     * Consumes the owned, paid purchases and reports each as paid.
     */
    public void getOrder(final boolean isConsume, final Activity activity) {
        OwnedPurchasesReq req = new OwnedPurchasesReq();
        req.setPriceType(IapClient.PriceType.IN_APP_CONSUMABLE);
        Iap.getIapClient(activity).obtainOwnedPurchases(req).addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                for (String purchaseData : result.getInAppPurchaseDataList()) {
                    ULLog.i(TAG, "owned purchase:" + purchaseData);
                    if (isConsume) {
                        JsonObject params = new JsonObject();
                        // The params hold only the productId as payId, with no check or stop
                        // flags, so these results go to the callback as dispatched and post no
                        // panel text.
                        params.set("payId", Json.parse(purchaseData).asObject().getString("productId", ""));
                        consume(activity, purchaseData, params);
                    }
                }
            }
        });
    }

    /**
     * Consumes one purchase by the purchaseToken in its data. On success the purchase is reported
     * paid with its orderId. On failure it is only logged, and the purchase stays owned, so a
     * later getOrder(true) consumes and reports it.
     */
    private void consume(Activity activity, String purchaseData, final JsonObject params) {
        final JsonObject purchase = Json.parse(purchaseData).asObject();
        ConsumeOwnedPurchaseReq req = new ConsumeOwnedPurchaseReq();
        req.setPurchaseToken(purchase.getString("purchaseToken", ""));
        Iap.getIapClient(activity).consumeOwnedPurchase(req).addOnSuccessListener(new OnSuccessListener<ConsumeOwnedPurchaseResult>() {
            @Override
            public void onSuccess(ConsumeOwnedPurchaseResult result) {
                String orderId = purchase.getString("orderId", "");
                // A copy, so the orderId is not written into the caller's params.
                JsonObject paid = new JsonObject(params);
                paid.set("orderId", orderId);
                payCallback.paySuccess(paid, isStopDispatch(params));
                dispatchModuleCheckText(params, "支付成功:" + orderId);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                ULLog.e(TAG, "consume failed, kept for getOrder:" + e.getMessage());
            }
        });
    }

    /**
     * Common failure path: log, callback, then the panel text when the params are a module check.
     */
    private void reportFailed(JsonObject params, String msg) {
        ULLog.e(TAG, "pay failed:" + msg);
        payCallback.payFailed(params, isStopDispatch(params));
        dispatchModuleCheckText(params, "支付失败:" + msg);
    }

    private static boolean isStopDispatch(JsonObject params) {
        // Absent flag gives false, so ordinary purchases are dispatched.
        return ULTool.GetJsonValBoolean(params, "isStopDispatch", false);
    }

    private static void dispatchModuleCheckText(JsonObject params, String text) {
        // Only params built by MCULBase.getTestPayData carry isModuleCheck true.
        if (ULTool.GetJsonValBoolean(params, "isModuleCheck", false)) {
            ULEventDispatcher.getInstance().dispatchEventWith(PAY_CALLBACK_EVENT, text);
        }
    }

    public void showFloatWindow() {
        buoyClient.showFloatWindow();
    }

    public void hideFloatWindow() {
        buoyClient.hideFloatWindow();
    }

    public void setPayCallback(PayCallback payCallback) {
        this.payCallback = payCallback;
    }

    public PayCallback getPayCallback() {
        return payCallback;
    }

    public void setLoginListener(LoginListener loginListener) {
        this.loginListener = loginListener;
    }
}
