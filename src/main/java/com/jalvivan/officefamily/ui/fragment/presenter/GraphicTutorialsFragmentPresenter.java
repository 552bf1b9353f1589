/*
 * Loads a list for the view by sending the given MbItemListBean to ApiService.getMbList and
 * handing the MbListResponse to httpCallback, or the exception's toString() to httpError. The
 * request passes through RxSchedulers.io_main() and is bound with AutoDispose to the view's
 * lifecycle. Because of the casts to LifecycleOwner and Fragment, the attached view must be a
 * support Fragment.
 */
package com.jalvivan.officefamily.ui.fragment.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v4.app.Fragment;

import com.jalvivan.officefamily.base.BaseMvpPresenter;
import com.jalvivan.officefamily.bean.MbItemListBean;
import com.jalvivan.officefamily.http.DefaultObserver;
import com.jalvivan.officefamily.http.RetrofitUtils;
import com.jalvivan.officefamily.http.RxSchedulers;
import com.jalvivan.officefamily.response.MbListResponse;
import com.jalvivan.officefamily.service.ApiService;
import com.jalvivan.officefamily.ui.fragment.contract.GraphicTutorialsFragmentContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

public class GraphicTutorialsFragmentPresenter extends BaseMvpPresenter<GraphicTutorialsFragmentContract.View> implements GraphicTutorialsFragmentContract.Presenter {

    /**
     * No-argument injectable constructor, so no bindings are needed to build it; mView must be
     * assigned before getMbList is called.
     */
    @Inject
    public GraphicTutorialsFragmentPresenter() {

    }


    @Override
    public void getMbList(MbItemListBean mbItemListBean) {
        RetrofitUtils.getInstance().create(ApiService.class)
                .getMbList(mbItemListBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<MbListResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(MbListResponse mbListResponse) {
                        mView.httpCallback(mbListResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        mView.httpError(e.toString());
                    }
                });
    }
}
