/*
 * Defines the login screen's MVP pair. Presenter starts the login and account requests. View
 * receives each answer through the httpCallback overload that matches its response type, or a
 * message through httpError.
 */
package com.jalvivan.officefamily.ui.activity.contract;

import com.jalvivan.officefamily.base.BaseMvpCallback;
import com.jalvivan.officefamily.bean.HWUserInfo;
import com.jalvivan.officefamily.bean.User;
import com.jalvivan.officefamily.response.AccountInformationResponse;
import com.jalvivan.officefamily.response.LoginResponse;

public interface LoginContract {
    interface View extends BaseMvpCallback {
        void httpCallback(LoginResponse loginResponse);

        void httpCallback(AccountInformationResponse accountInformationResponse);

        void httpCallback(HWUserInfo hwUserInfo);

        void httpError(String msg);
    }

    /**
     * LoginPresenter implements both calls as lifecycle-bound subscriptions that answer through
     * View.
     */
    interface Presenter {
        void login(User user);

        void getAccountInformation();
    }
}
