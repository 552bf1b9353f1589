/*
 * Stand-in for the HUAWEI Account Kit's sign-in parameters (HMS Core, not served): whether the
 * sign-in asks for an ID token.
 */
package com.huawei.hms.support.account.request;

public class AccountAuthParams {
    public static final AccountAuthParams DEFAULT_AUTH_REQUEST_PARAM = new AccountAuthParams(false);

    /**
     * Only this flag, with none of the kit's other scopes.
     */
    final boolean idToken;

    AccountAuthParams(boolean idToken) {
        this.idToken = idToken;
    }

    public boolean isIdTokenRequested() {
        return idToken;
    }
}
