// Stand-in for HMS in-app purchases (no registry serves them): only the members this project calls.
// The payment page answers unpaid (cancelled) unless a test's own call to setPaid makes it pay.
// A paid purchase stays owned until it is consumed. Tasks answer on the main looper after the call.
package com.huawei.hms.iap;

import android.content.Intent;

import com.eclipsesource.json.Json;
import com.eclipsesource.json.JsonObject;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.OrderStatusCode;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseIntentWithPriceReq;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.api.client.Status;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.Callable;

public class IapClient {
    public static final String ACTION_PAY = "com.huawei.hms.iap.PAY";
    private static boolean paid = false;
    /**
     * The paid purchases not consumed yet, as JSON.
     */
    private static final ArrayList<String> ownedPurchases = new ArrayList<>();

    public interface PriceType {
        int IN_APP_CONSUMABLE = 0;
    }

    public static void setPaid(boolean pays) {
        paid = pays;
    }

    /**
     * Answers with the payment page for the product and price.
     */
    public Task<PurchaseIntentResult> createPurchaseIntentWithPrice(final PurchaseIntentWithPriceReq req) {
        return Task.answerLater(new Callable<PurchaseIntentResult>() {
            @Override
            public PurchaseIntentResult call() {
                Intent payPage = new Intent(ACTION_PAY)
                        .putExtra("productId", req.getProductId())
                        .putExtra("productName", req.getProductName())
                        .putExtra("amount", req.getAmount())
                        .putExtra("currency", req.getCurrency());
                return new PurchaseIntentResult(new Status(payPage));
            }
        });
    }

    /**
     * What the payment page gives back: a new owned purchase when it pays.
     */
    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        // Here only setPaid decides the answer. In HMS it comes from what the user did on the
        // payment page.
        if (data == null || !paid) {
            return new PurchaseResultInfo(OrderStatusCode.ORDER_STATE_CANCEL, null);
        }
        JsonObject purchase = new JsonObject();
        purchase.set("orderId", UUID.randomUUID().toString());
        purchase.set("productId", data.getStringExtra("productId"));
        purchase.set("price", data.getStringExtra("amount"));
        purchase.set("purchaseToken", UUID.randomUUID().toString());
        purchase.set("purchaseState", 0);
        ownedPurchases.add(purchase.toString());
        return new PurchaseResultInfo(OrderStatusCode.ORDER_STATE_SUCCESS, purchase.toString());
    }

    public Task<ConsumeOwnedPurchaseResult> consumeOwnedPurchase(final ConsumeOwnedPurchaseReq req) {
        return Task.answerLater(new Callable<ConsumeOwnedPurchaseResult>() {
            @Override
            public ConsumeOwnedPurchaseResult call() {
                for (String purchase : ownedPurchases) {
                    if (req.getPurchaseToken().equals(Json.parse(purchase).asObject().getString("purchaseToken", ""))) {
                        ownedPurchases.remove(purchase);
                        return new ConsumeOwnedPurchaseResult();
                    }
                }
                // Here the task fails with an IllegalStateException, while HMS fails it with an
                // IapApiException that carries a status code.
                throw new IllegalStateException("not owned: " + req.getPurchaseToken());
            }
        });
    }

    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
        return Task.answerLater(new Callable<OwnedPurchasesResult>() {
            @Override
            public OwnedPurchasesResult call() {
                return new OwnedPurchasesResult(new ArrayList<>(ownedPurchases));
            }
        });
    }
}
