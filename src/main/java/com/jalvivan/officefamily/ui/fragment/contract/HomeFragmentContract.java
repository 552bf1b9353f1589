/*
 * Defines the contract between a home view and its presenter: each Presenter method starts one
 * request, and the View gets the result through the httpCallback overload for that response type,
 * or an error string through httpError. The overloads differ only by parameter type, so Java picks
 * the target at compile time from the static type the caller passes. A caller holding a response
 * as a supertype would therefore not compile against these methods.
 */
package com.jalvivan.officefamily.ui.fragment.contract;

import com.jalvivan.officefamily.base.BaseMvpCallback;
import com.jalvivan.officefamily.bean.MbListBean;
import com.jalvivan.officefamily.bean.ResListBean;
import com.jalvivan.officefamily.bean.ResTjListBean;
import com.jalvivan.officefamily.bean.User;
import com.jalvivan.officefamily.bean.VersionUpdataBean;
import com.jalvivan.officefamily.bean.XgKcListBean;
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

public interface HomeFragmentContract {
    interface View extends BaseMvpCallback {
        void httpCallback(LoginResponse loginResponse);

        void httpCallback(VersionUpdataResponse versionUpdataResponse);

        void httpCallback(BannerListResponse bannerListResponse);

        void httpCallback(ResListResponse resListResponse);

        void httpCallback(ResListBySubResponse resListBySubResponse);

        /**
         * The extra string is whatever was passed to getVideoList, handed back unchanged so the
         * view can match a video list to the call that asked for it.
         */
        void httpCallback(ResVideoListResponse resVideoListResponse, String type);

        void httpCallback(AccountInformationResponse accountInformationResponse);

        void httpCallback(MbListResponse mbListResponse);

        void httpCallback(ResMrtwListResponse resMrtwListResponse);

        void httpCallback(VideoCourseResponse videoCourseResponse);

        void httpError(String msg);
    }

    interface Presenter {
        void login(User user);

        void settingVersion(VersionUpdataBean versionUpdataBean);

        void getBannerList(XgKcListBean xgKcListBean);

        void getResList(ResListBean resListBean);

        void getResListBySub(ResListBean resListBean);

        void getVideoList(ResTjListBean resTjListBean, String type);

        /**
         * Takes no argument, unlike most requests here; its answer arrives as
         * AccountInformationResponse.
         */
        void getAccountInformation();

        void getSyMbList(MbListBean mbListBean);

        void getResMrtwList(ResListBean resListBean);

        /**
         * Its answer arrives as VideoCourseResponse, the same type the purchase contract's view
         * receives for its goodsMeList.
         */
        void goodsMeList();
    }
}
