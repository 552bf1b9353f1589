/*
 * Declares the backend requests as a Retrofit interface, with each method mapped to a relative
 * path. All but queryOrder are POSTs whose single @Body bean becomes the request body. Each call
 * returns an RxJava Observable that does nothing until subscribed. Presenters such as
 * LoginPresenter create the service from RetrofitUtils, switch threads with RxSchedulers.io_main()
 * and tie the subscription to a lifecycle.
 */
package com.jalvivan.officefamily.service;

import com.jalvivan.officefamily.bean.AddPayOrderBean;
import com.jalvivan.officefamily.bean.HuaWeiPayVerification;
import com.jalvivan.officefamily.bean.KcmlBean;
import com.jalvivan.officefamily.bean.MbItemListBean;
import com.jalvivan.officefamily.bean.MbListBean;
import com.jalvivan.officefamily.bean.ResListBean;
import com.jalvivan.officefamily.bean.ResTjListBean;
import com.jalvivan.officefamily.bean.User;
import com.jalvivan.officefamily.bean.VerificationBean;
import com.jalvivan.officefamily.bean.VersionUpdataBean;
import com.jalvivan.officefamily.bean.XgKcListBean;
import com.jalvivan.officefamily.response.AccountInformationResponse;
import com.jalvivan.officefamily.response.AddPayOrderResponse;
import com.jalvivan.officefamily.response.BannerListResponse;
import com.jalvivan.officefamily.response.HuaWeiPayVerificationResponse;
import com.jalvivan.officefamily.response.LoginResponse;
import com.jalvivan.officefamily.response.MbListResponse;
import com.jalvivan.officefamily.response.QueryOrderResponse;
import com.jalvivan.officefamily.response.ResListBySubResponse;
import com.jalvivan.officefamily.response.ResListResponse;
import com.jalvivan.officefamily.response.ResMrtwListResponse;
import com.jalvivan.officefamily.response.ResVideoListResponse;
import com.jalvivan.officefamily.response.TreeListResponse;
import com.jalvivan.officefamily.response.VersionUpdataResponse;
import com.jalvivan.officefamily.response.VideoCourseResponse;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The backend's requests. Bodies and answers are JSON; RetrofitUtils sends the stored token with
 * each one.
 */
public interface ApiService {
    String QUERY_ORDER = "order/query";

    @POST("user/login")
    Observable<LoginResponse> login(@Body User user);

    /**
     * Sends no body. HomeFragment calls it only when CommUtils.isLogin is true and stores the
     * level and dueTime of the answer.
     */
    @POST("user/account")
    Observable<AccountInformationResponse> accountInformation();

    /**
     * HomeFragment sends the installed versionCode here at start and MineFragment sends it on a
     * manual check; the same answer type feeds both, stored flags in one and the update dialog in
     * the other.
     */
    @POST("app/setting")
    Observable<VersionUpdataResponse> versionUpdata(@Body VersionUpdataBean versionUpdataBean);

    /**
     * HomeFragment sends an empty XgKcListBean, so no filter is set; only the imgUrl of each entry
     * is used.
     */
    @POST("banner/list")
    Observable<BannerListResponse> bannerList(@Body XgKcListBean xgKcListBean);

    @POST("res/list")
    Observable<ResListResponse> getResList(@Body ResListBean resListBean);

    @POST("res/listBySub")
    Observable<ResListBySubResponse> getResListBySub(@Body ResListBean resListBean);

    @POST("res/videoList")
    Observable<ResVideoListResponse> getResVideoList(@Body ResTjListBean resTjListBean);

    /**
     * Paged through ResListBean; HomeFragment asks three per page and appends each page it
     * receives.
     */
    @POST("res/mrtwList")
    Observable<ResMrtwListResponse> getResMrtwList(@Body ResListBean resListBean);

    /**
     * template/home and template/list share MbListResponse but take different request beans;
     * HomeFragment asks for page 1 with six items here.
     */
    @POST("template/home")
    Observable<MbListResponse> getSyMbList(@Body MbListBean mbListBean);

    @POST("template/list")
    Observable<MbListResponse> getMbList(@Body MbItemListBean mbItemListBean);

    @POST("course/tree")
    Observable<TreeListResponse> getCourseTree(@Body KcmlBean kcmlBean);

    /**
     * No body; the answer's list is the VideoCourseInfo goods.
     */
    @POST("goods/member")
    Observable<VideoCourseResponse> goodsMeList();

    @POST("order/add")
    Observable<AddPayOrderResponse> addPayOrder(@Body AddPayOrderBean addPayOrderBean);

    /**
     * The order id goes into the query string as orderId, not into a body, and Retrofit
     * URL-encodes it.
     */
    @GET(QUERY_ORDER)
    Observable<QueryOrderResponse> queryOrder(@Query("orderId") String orderId);

    @POST("order/huaweiVerify")
    Observable<HuaWeiPayVerificationResponse> huaWeiPayVerification(@Body HuaWeiPayVerification huaWeiPayVerification);

    /**
     * Shares its response type with the call above, so one answer handler can serve either
     * verification.
     */
    @POST("order/verification")
    Observable<HuaWeiPayVerificationResponse> verification(@Body VerificationBean verificationBean);
}
