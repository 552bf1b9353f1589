/*
 * Stand-in for Huawei's In-App Purchases kit (HMS IAP, not served; billing): a purchase result,
 * with its purchase data (JSON) when paid, null otherwise.
 */
package com.huawei.hms.iap.entity;

public class PurchaseResultInfo {
    private final String inAppPurchaseData;

    public PurchaseResultInfo(String inAppPurchaseData) {
        this.inAppPurchaseData = inAppPurchaseData;
    }

    public String getInAppPurchaseData() {
        return inAppPurchaseData;
    }
}
