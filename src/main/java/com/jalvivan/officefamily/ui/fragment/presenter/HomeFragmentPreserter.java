/*
 * Implements every request of HomeFragmentContract by calling one ApiService endpoint per method
 * and forwarding the typed result to the matching httpCallback overload of the attached view, or
 * the exception text to httpError. Each method builds the same chain: RetrofitUtils service,
 * endpoint call, RxSchedulers.io_main(), an AutoDispose binding to the view's lifecycle, then a
 * DefaultObserver given the view as a Fragment. The class holds no state besides the inherited
 * mView, so requests are independent and can overlap, and their results reach the view in whatever
 * order they complete.
 */
package com.jalvivan.officefamily.ui.fragment.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v4.app.Fragment;

import com.jalvivan.officefamily.base.BaseMvpPresenter;
import com.jalvivan.officefamily.bean.MbListBean;
import com.jalvivan.officefamily.bean.ResListBean;
import com.jalvivan.officefamily.bean.ResTjListBean;
import com.jalvivan.officefamily.bean.User;
import com.jalvivan.officefamily.bean.VersionUpdataBean;
import com.jalvivan.officefamily.bean.XgKcListBean;
import com.jalvivan.officefamily.http.DefaultObserver;
import com.jalvivan.officefamily.http.RetrofitUtils;
import com.jalvivan.officefamily.http.RxSchedulers;
import com.jalvivan.officefamily.response.AccountInformationResponse;
import com.jalvivan.officefamily.response.BannerListResponse;
import com.jalvivan.officefamily.response.LoginResponse;
import com.jalvivan.officefamily.response.MbListResponse;
import com.jalvivan.officefamily.response.ResListBySubResponse;
import com.jalvivan.officefamily.response.ResListResponse;
import com.jalvivan.officefamily.response.ResMrtwListResponse;
import com.jalvivan.officefamily.response.ResVideoListResponse;
import com.jalvivan.officefamily.response.VersionUpdataResponse;
import com.jalvivan.officefamily.response.VideoCourseResponse;
import com.jalvivan.officefamily.service.ApiService;
import com.jalvivan.officefamily.ui.fragment.contract.HomeFragmentContract;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

public class HomeFragmentPreserter extends BaseMvpPresenter<HomeFragmentContract.View> implements HomeFragmentContract.Presenter {

    /**
     * Empty injectable constructor; mView must be assigned before any request method runs, since
     * every method casts and calls it.
     */
    @Inject
    public HomeFragmentPreserter() {

    }

    @Override
    public void login(User user) {
        // The User is sent as given, and the LoginResponse goes to the view unchanged; this
        // presenter stores nothing from it, so keeping any session data is up to the view.
        RetrofitUtils.getInstance().create(ApiService.class)
                .login(user)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<LoginResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(LoginResponse loginResponse) {
                        mView.httpCallback(loginResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        mView.httpError(e.toString());
                    }
                });
    }

    @Override
    public void settingVersion(VersionUpdataBean versionUpdataBean) {
        // The method and endpoint names differ: settingVersion calls versionUpdata, and the view
        // receives a VersionUpdataResponse.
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
                        mView.httpError(e.toString());
                    }
                });
    }

    @Override
    public void getBannerList(XgKcListBean xgKcListBean) {
        // Sends an XgKcListBean to the bannerList endpoint and returns a BannerListResponse to the
        // view.
        RetrofitUtils.getInstance().create(ApiService.class)
                .bannerList(xgKcListBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<BannerListResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(BannerListResponse bannerListResponse) {
                        mView.httpCallback(bannerListResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        mView.httpError(e.toString());
                    }
                });
    }

    @Override
    public void getResListBySub(ResListBean resListBean) {
        // getResListBySub and getResList take the same ResListBean but call different endpoints
        // and reply through different overloads, ResListBySubResponse here and ResListResponse
        // below, so the view tells the two apart by type.
        RetrofitUtils.getInstance().create(ApiService.class)
                .getResListBySub(resListBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<ResListBySubResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(ResListBySubResponse resListBySubResponse) {
                        mView.httpCallback(resListBySubResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        mView.httpError(e.toString());
                    }
                });
    }

    @Override
    public void getResList(ResListBean resListBean) {
        // Same request bean as getResListBySub and getResMrtwList; only the endpoint and the
        // response type change.
        RetrofitUtils.getInstance().create(ApiService.class)
                .getResList(resListBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<ResListResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(ResListResponse resListResponse) {
                        mView.httpCallback(resListResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        mView.httpError(e.toString());
                    }
                });
    }

    @Override
    public void getVideoList(ResTjListBean resTjListBean, final String type) {
        // type is final so the anonymous observer can capture it; it is not sent to the server and
        // comes back paired with the response. If two calls are made with different type strings,
        // each response arrives with the string of its own call, whatever order they finish in.
        RetrofitUtils.getInstance().create(ApiService.class)
                .getResVideoList(resTjListBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<ResVideoListResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(ResVideoListResponse resVideoListResponse) {
                        mView.httpCallback(resVideoListResponse, type);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        mView.httpError(e.toString());
                    }
                });
    }

    @Override
    public void getAccountInformation() {
        // Takes no input from the caller; the endpoint is called with no arguments and the view
        // receives an AccountInformationResponse.
        RetrofitUtils.getInstance().create(ApiService.class)
                .accountInformation()
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<AccountInformationResponse>((Fragment) mView) {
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

    @Override
    public void getSyMbList(MbListBean mbListBean) {
        // Sends an MbListBean and replies through the MbListResponse overload, the same response
        // type GraphicTutorialsFragmentPresenter delivers from getMbList.
        RetrofitUtils.getInstance().create(ApiService.class)
                .getSyMbList(mbListBean)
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

    @Override
    public void getResMrtwList(ResListBean resListBean) {
        // A further request built from a ResListBean; its answer goes to the ResMrtwListResponse
        // overload.
        RetrofitUtils.getInstance().create(ApiService.class)
                .getResMrtwList(resListBean)
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<ResMrtwListResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(ResMrtwListResponse resMrtwListResponse) {
                        mView.httpCallback(resMrtwListResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        mView.httpError(e.toString());
                    }
                });
    }

    @Override
    public void goodsMeList() {
        // Takes no argument and returns a VideoCourseResponse, the same type
        // PurchaseFragmentContract declares for its goodsMeList.
        RetrofitUtils.getInstance().create(ApiService.class)
                .goodsMeList()
                .compose(RxSchedulers.io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(new DefaultObserver<VideoCourseResponse>((Fragment) mView) {
                    @Override
                    public void onSuccess(VideoCourseResponse videoCourseResponse) {
                        mView.httpCallback(videoCourseResponse);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        // As on every failure path here, the view receives the exception's
                        // toString(), the class name followed by the message when one exists, and
                        // the single httpError method cannot tell which of these requests failed.
                        mView.httpError(e.toString());
                    }
                });
    }
}
