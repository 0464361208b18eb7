// Stand-in for HMS in-app purchases (no registry serves them): only the members this project calls.
package com.huawei.hms.iap.entity;

import java.util.List;

public class OwnedPurchasesResult {
    private final List<String> inAppPurchaseDataList;

    public OwnedPurchasesResult(List<String> inAppPurchaseDataList) {
        this.inAppPurchaseDataList = inAppPurchaseDataList;
    }

    /**
     * The paid purchases not consumed yet, each as getInAppPurchaseData gives it.
     */
    public List<String> getInAppPurchaseDataList() {
        return inAppPurchaseDataList;
    }
}
