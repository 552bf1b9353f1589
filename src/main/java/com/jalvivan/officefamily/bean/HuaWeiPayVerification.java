/*
 * Holds the purchase data as one string, passed along unparsed so its exact text reaches the
 * backend.
 */
package com.jalvivan.officefamily.bean;

/**
 * A Huawei purchase for the backend to check: the purchase data (JSON) the purchase answered.
 */
public class HuaWeiPayVerification {
    private String inAppPurchaseData;

    public String getInAppPurchaseData() {
        return inAppPurchaseData;
    }

    public void setInAppPurchaseData(String inAppPurchaseData) {
        this.inAppPurchaseData = inAppPurchaseData;
    }
}
