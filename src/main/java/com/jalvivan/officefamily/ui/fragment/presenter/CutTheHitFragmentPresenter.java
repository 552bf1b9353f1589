/*
 * Implements the requests of CutTheHitFragmentContract by calling one ApiService endpoint per
 * method and forwarding each result to the attached view. Every method builds the same chain:
 * service from RetrofitUtils, one endpoint call, RxSchedulers.io_main(), an AutoDispose binding to
 * the view's lifecycle, then a DefaultObserver that routes success to httpCallback and failure to
 * httpError. The inherited mView is cast to both LifecycleOwner and Fragment, so it must be a
 * support Fragment; any other view type throws ClassCastException on the first request.
 */
package com.jalvivan.officefamily.ui.fragment.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v4.app.Fragment;

import com.jalvivan.officefamily.base.BaseMvpPresenter;
import com.jalvivan.officefamily.bean.AddPayOrderBean;
import com.jalvivan.officefamily.bean.HuaWeiPayVerification;
import com.jalvivan.officefamily.bean.KcmlBean;
import com.jalvivan.officefamily.bean.VerificationBean;
import com.jalvivan.officefamily.http.DefaultObserver;
import com.jalvivan.officefamily.http.RetrofitUtils;
import com.jalvivan.officefamily.http.RxSchedulers;
import com.jalvivan.officefamily.response.AddPayOrderResponse;
import com.jalvivan.officefamily.response.HuaWeiPayVerificationResponse;
import com.jalvivan.officefamily.response.QueryOrderResponse;
import com.jalvivan.officefamily.response.TreeListResponse;
import com.jalvivan.officefamily.service.ApiService;
import com.jalvivan.officefamily.ui.fragment.contract.CutTheHitFragmentContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

public class CutTheHitFragmentPresenter extends BaseMvpPresenter<CutTheHitFragmentContract.View> implements CutTheHitFragmentContract.Presenter {

    /**
     * Empty injectable constructor: the presenter has no dependencies of its own, and mView must
     * already be assigned when any request method runs.
     */
    @Inject
    public CutTheHitFragmentPresenter() {

    }

    @Override
    public void getCourseTree(KcmlBean kcmlBean) {
        // AutoDispose ends the subscription when the fragment reaches the lifecycle event matching
        // the state it was in at subscribe time, so a response arriving later is dropped instead
        // of reaching a stopped or destroyed view.
        RetrofitUtils.getInstance().create(ApiService.class)
                .getCourseTree(kcmlBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<TreeListResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(TreeListResponse treeListResponse) {
                        mView.httpCallback(treeListResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        // The view receives the exception's toString(), which is the class name
                        // followed by ": " and the message when one exists.
                        mView.httpError(e.toString());
                    }
                });
    }

    @Override
    public void addPayOrder(AddPayOrderBean addPayOrderBean) {
        // This class keeps no order state, so anything that depends on the new order, such as a
        // later queryOrder, has to be driven by the view from the AddPayOrderResponse.
        RetrofitUtils.getInstance().create(ApiService.class)
                .addPayOrder(addPayOrderBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<AddPayOrderResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(AddPayOrderResponse addPayOrderResponse) {
                        mView.httpCallback(addPayOrderResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        mView.httpError(e.toString());
                    }
                });
    }

    @Override
    public void queryOrder(String orderNumber) {
        // The order number goes to the endpoint unchanged; null or empty values are left to
        // ApiService and the server.
        RetrofitUtils.getInstance().create(ApiService.class)
                .queryOrder(orderNumber)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<QueryOrderResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(QueryOrderResponse queryOrderResponse) {
                        mView.httpCallback(queryOrderResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        mView.httpError(e.toString());
                    }
                });
    }

    @Override
    public void huaWeiPayVerification(HuaWeiPayVerification huaWeiPayVerification) {
        RetrofitUtils.getInstance().create(ApiService.class)
                .huaWeiPayVerification(huaWeiPayVerification)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<HuaWeiPayVerificationResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(HuaWeiPayVerificationResponse huaWeiPayVerificationResponse) {
                        mView.httpCallback(huaWeiPayVerificationResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        mView.httpError(e.toString());
                    }
                });
    }

    @Override
    public void verification(VerificationBean verificationBean) {
        // Calls the verification endpoint but decodes into HuaWeiPayVerificationResponse, so its
        // result reaches the same httpCallback overload as huaWeiPayVerification; a view that
        // needs to tell them apart must track which call is outstanding.
        RetrofitUtils.getInstance().create(ApiService.class)
                .verification(verificationBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<HuaWeiPayVerificationResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(HuaWeiPayVerificationResponse huaWeiPayVerificationResponse) {
                        mView.httpCallback(huaWeiPayVerificationResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        mView.httpError(e.toString());
                    }
                });
    }
}
