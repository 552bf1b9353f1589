/*
 * Runs the login screen's two requests. Each one builds ApiService from RetrofitUtils, moves the
 * work off the main thread with RxSchedulers.io_main, binds disposal to the view's lifecycle with
 * AutoDispose, and hands the answer to the matching View.httpCallback overload. mView is cast both
 * to LifecycleOwner and to Activity. The attached view must therefore be an activity that is also
 * a lifecycle owner, or the call fails with ClassCastException before any request is sent.
 */
package com.jalvivan.officefamily.ui.activity.presenter;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;

import com.jalvivan.officefamily.base.BaseMvpPresenter;
import com.jalvivan.officefamily.bean.User;
import com.jalvivan.officefamily.http.DefaultObserver;
import com.jalvivan.officefamily.http.RetrofitUtils;
import com.jalvivan.officefamily.http.RxSchedulers;
import com.jalvivan.officefamily.response.AccountInformationResponse;
import com.jalvivan.officefamily.response.LoginResponse;
import com.jalvivan.officefamily.service.ApiService;
import com.jalvivan.officefamily.ui.activity.contract.LoginContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

/**
 * The login screen's requests, tied to the activity's lifecycle.
 */
public class LoginPresenter extends BaseMvpPresenter<LoginContract.View> implements LoginContract.Presenter {

    /**
     * Empty constructor so Dagger can build it; mView comes from BaseMvpPresenter, not from here.
     */
    @Inject
    public LoginPresenter() {

    }

    @Override
    public void login(User user) {
        // AutoDispose ends the subscription at the lifecycle event matching the current state, so
        // no callback reaches a destroyed activity.
        RetrofitUtils.getInstance().create(ApiService.class)
                .login(user)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<LoginResponse>((Activity) mView) {
                    @Override
                    public void onSuccess(LoginResponse loginResponse) {
                        mView.httpCallback(loginResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        // The view gets e.toString(), the exception's class and message, and not
                        // the msg argument.
                        mView.httpError(e.toString());
                    }
                });
    }

    @Override
    public void getAccountInformation() {
        // Same chain as login; only the call, its missing body and the response type differ.
        RetrofitUtils.getInstance().create(ApiService.class)
                .accountInformation()
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<AccountInformationResponse>((Activity) mView) {
                    @Override
                    public void onSuccess(AccountInformationResponse accountInformationResponse) {
                        mView.httpCallback(accountInformationResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        mView.httpError(e.toString());
                    }
                });
    }
}
