/*
 * Stand-in for the HUAWEI Account Kit's sign-in service (HMS Core, not served): its sign-in intent
 * opens the stand-in sign-in screen, SignInActivity.
 */
package com.huawei.hms.support.account.service;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.support.account.SignInActivity;
import com.huawei.hms.support.account.request.AccountAuthParams;

public class AccountAuthService {
    private final Activity activity;
    private final AccountAuthParams params;

    public AccountAuthService(Activity activity, AccountAuthParams params) {
        this.activity = activity;
        this.params = params;
    }

    public Intent getSignInIntent() {
        return new Intent(activity, SignInActivity.class).putExtra(SignInActivity.EXTRA_ID_TOKEN_REQUESTED, params.isIdTokenRequested());
    }
}
