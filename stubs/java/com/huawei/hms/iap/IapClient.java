/*
 * Stand-in for Huawei's In-App Purchases kit (HMS IAP, not served; billing): the client. The kit
 * answers a purchase request with a screen to start for a result; here that is the Intent of
 * PurchaseActivity, whose result intent parsePurchaseResultInfoFromIntent reads.
 */
package com.huawei.hms.iap;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseResultInfo;

public class IapClient {
    private final Activity activity;

    IapClient(Activity activity) {
        this.activity = activity;
    }

    /**
     * Hands back the screen's Intent directly, whereas HMS IAP answers with a Task whose result
     * status starts its own purchase screen.
     */
    public Intent createPurchaseIntent(PurchaseIntentReq req) {
        return new Intent(activity, PurchaseActivity.class)
                .putExtra(PurchaseActivity.PRODUCT_ID, req.getProductId())
                .putExtra(PurchaseActivity.PRICE_TYPE, req.getPriceType());
    }

    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        return new PurchaseResultInfo(data.getStringExtra(PurchaseActivity.PURCHASE_DATA));
    }
}
