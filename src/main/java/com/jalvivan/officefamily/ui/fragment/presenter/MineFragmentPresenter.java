/*
 * Sends a version-update request built from the given VersionUpdataBean and passes the answer back
 * to the view: the response on success, or the exception's text on failure. The request goes
 * through RxSchedulers.io_main() and is tied to the view's lifecycle by AutoDispose. The view must
 * therefore be a support Fragment that is also a LifecycleOwner, or the casts throw
 * ClassCastException.
 */
package com.jalvivan.officefamily.ui.fragment.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v4.app.Fragment;

import com.jalvivan.officefamily.base.BaseMvpPresenter;
import com.jalvivan.officefamily.bean.VersionUpdataBean;
import com.jalvivan.officefamily.http.DefaultObserver;
import com.jalvivan.officefamily.http.RetrofitUtils;
import com.jalvivan.officefamily.http.RxSchedulers;
import com.jalvivan.officefamily.response.VersionUpdataResponse;
import com.jalvivan.officefamily.service.ApiService;
import com.jalvivan.officefamily.ui.fragment.contract.MineFragmentContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

public class MineFragmentPresenter extends BaseMvpPresenter<MineFragmentContract.View> implements MineFragmentContract.Presenter {

    @Inject
    public MineFragmentPresenter() {

    }

    @Override
    public void settingVersion(VersionUpdataBean versionUpdataBean) {
        RetrofitUtils.getInstance().create(ApiService.class)
                .versionUpdata(versionUpdataBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<VersionUpdataResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(VersionUpdataResponse versionUpdataResponse) {
                        mView.httpCallback(versionUpdataResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        // The view gets e.toString(), which is the exception class and its
                        // message, rather than msg.
                        mView.httpError(e.toString());
                    }
                });
    }
}
