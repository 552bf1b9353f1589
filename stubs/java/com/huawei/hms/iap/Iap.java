/*
 * Stand-in for Huawei's In-App Purchases kit (HMS IAP, not served; billing): the entry that hands
 * out the kit's client for an activity.
 */
package com.huawei.hms.iap;

import android.app.Activity;

public class Iap {
    public static IapClient getIapClient(Activity activity) {
        return new IapClient(activity);
    }
}
