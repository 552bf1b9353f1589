/*
 * Stand-in for the HUAWEI Account Kit's entry point (HMS Core, not served): the sign-in service,
 * and the signed-in account read back from the sign-in screen's result.
 */
package com.huawei.hms.support.account;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;

public class AccountAuthManager {
    public static AccountAuthService getService(Activity activity, AccountAuthParams params) {
        return new AccountAuthService(activity, params);
    }

    public static Task<AuthAccount> parseAuthResultFromIntent(Intent data) {
        if (data == null || !data.getBooleanExtra(SignInActivity.EXTRA_SIGNED_IN, false)) {
            // Fails with a plain exception, whereas the Account Kit fails with an ApiException
            // that carries a status code.
            return new Task<>(null, new IllegalStateException("not signed in"));
        }
        return new Task<>(new AuthAccount(data.getStringExtra(SignInActivity.EXTRA_ID_TOKEN)), null);
    }
}
