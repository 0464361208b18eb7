// Stand-in for HMS in-app purchases (no registry serves them): only the members this project calls.
package com.huawei.hms.iap.entity;

public class OwnedPurchasesReq {
    /**
     * The price type is ignored here; HMS lists only owned purchases of the type asked.
     */
    public void setPriceType(int priceType) {
    }
}
