// Stand-in for HMS in-app purchases (no registry serves them): the answer of a consumption,
// which this project does not read.
package com.huawei.hms.iap.entity;

public class ConsumeOwnedPurchaseResult {
}
