/*
 * Stand-in for the purchase screen of Huawei's In-App Purchases kit (HMS IAP, not served;
 * billing). Every purchase answers unpaid (cancelled, no purchase data) unless a test's own call
 * to answerNext(true) chose the next answer; a paid purchase answers its purchase data (product,
 * price type, state 0 = purchased, a new purchase token).
 */
package com.huawei.hms.iap;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

public class PurchaseActivity extends Activity {
    static final String PRODUCT_ID = "productId";
    static final String PRICE_TYPE = "priceType";
    static final String PURCHASE_DATA = "inAppPurchaseData";
    private static boolean nextPaid;

    /**
     * For tests only: whether the next purchase is paid.
     */
    public static synchronized void answerNext(boolean paid) {
        nextPaid = paid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean paid;
        synchronized (PurchaseActivity.class) {
            paid = nextPaid;
            nextPaid = false;
        }
        Intent result = new Intent();
        if (paid) {
            JSONObject purchase = new JSONObject();
            purchase.put(PRODUCT_ID, getIntent().getStringExtra(PRODUCT_ID));
            purchase.put(PRICE_TYPE, getIntent().getIntExtra(PRICE_TYPE, 0));
            purchase.put("purchaseState", 0);
            purchase.put("purchaseToken", UUID.randomUUID().toString());
            // Only unsigned purchase data goes back, whereas HMS IAP also returns a result code
            // and a signature of this data.
            result.putExtra(PURCHASE_DATA, purchase.toJSONString());
        }
        setResult(paid ? RESULT_OK : RESULT_CANCELED, result);
        finish();
    }
}
