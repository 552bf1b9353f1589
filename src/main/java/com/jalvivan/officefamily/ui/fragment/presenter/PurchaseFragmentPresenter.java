/*
 * Fetches the member goods list with goodsMeList. It hands the VideoCourseResponse to the view's
 * httpCallback, or the failure's exception text to httpError. mView is cast to LifecycleOwner for
 * AutoDispose and to Fragment for DefaultObserver, so the view must be a support Fragment, and the
 * request ends with the view's lifecycle.
 */
package com.jalvivan.officefamily.ui.fragment.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v4.app.Fragment;

import com.jalvivan.officefamily.base.BaseMvpPresenter;
import com.jalvivan.officefamily.http.DefaultObserver;
import com.jalvivan.officefamily.http.RetrofitUtils;
import com.jalvivan.officefamily.http.RxSchedulers;
import com.jalvivan.officefamily.response.VideoCourseResponse;
import com.jalvivan.officefamily.service.ApiService;
import com.jalvivan.officefamily.ui.fragment.contract.PurchaseFragmentContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

public class PurchaseFragmentPresenter extends BaseMvpPresenter<PurchaseFragmentContract.View> implements PurchaseFragmentContract.Presenter {

    @Inject
    public PurchaseFragmentPresenter() {

    }

    @Override
    public void goodsMeList() {
        RetrofitUtils.getInstance().create(ApiService.class)
                .goodsMeList()
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<VideoCourseResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(VideoCourseResponse videoCourseResponse) {
                        // The fragment checks isSuccess and the list itself, so the response is
                        // passed on unfiltered.
                        mView.httpCallback(videoCourseResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        mView.httpError(e.toString());
                    }
                });
    }
}
