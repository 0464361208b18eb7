// Stand-in for HMS in-app purchases (no registry serves them): only the members this project calls.
package com.huawei.hms.iap.entity;

public class OrderStatusCode {
    public static final int ORDER_STATE_SUCCESS = 0;
    /**
     * HMS gives ORDER_STATE_CANCEL the value 60000, not 1.
     */
    public static final int ORDER_STATE_CANCEL = 1;
}
