package com.jalvivan.officefamily.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalvivan.officefamily.R;
import com.jalvivan.officefamily.base.BaseMvpFragment;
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
import com.jalvivan.officefamily.ui.fragment.contract.HomeFragmentContract;
import com.jalvivan.officefamily.ui.fragment.presenter.HomeFragmentPreserter;
import com.jalvivan.officefamily.utils.NoScrollGridView;
import com.jalvivan.officefamily.utils.NoScrollListView;
import com.youth.banner.Banner;

/**
 * The home tab.
 */
public class HomeFragment extends BaseMvpFragment<HomeFragmentPreserter> implements HomeFragmentContract.View {
    Banner banner;
    NoScrollGridView grid_view;
    FrameLayout fl_ts;
    View view1;
    View view2;
    View view3;
    TextView tv_excel;
    TextView tv_word;
    TextView tv_ppt;
    View tab_excel;
    View tab_word;
    View tab_ppt;
    NoScrollListView mrtwListView;

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.home_layout;
    }

    @Override
    protected void initViewAndData() {
    }

    public void btn_Login_Click(View view) {
    }

    @Override
    public void httpCallback(LoginResponse loginResponse) {
    }

    @Override
    public void httpCallback(VersionUpdataResponse versionUpdataResponse) {
    }

    @Override
    public void httpCallback(BannerListResponse bannerListResponse) {
    }

    @Override
    public void httpCallback(ResListResponse resListResponse) {
    }

    @Override
    public void httpCallback(ResListBySubResponse resListBySubResponse) {
    }

    @Override
    public void httpCallback(ResVideoListResponse resVideoListResponse, String type) {
    }

    @Override
    public void httpCallback(AccountInformationResponse accountInformationResponse) {
    }

    @Override
    public void httpCallback(MbListResponse mbListResponse) {
    }

    @Override
    public void httpCallback(ResMrtwListResponse resMrtwListResponse) {
    }

    @Override
    public void httpCallback(VideoCourseResponse videoCourseResponse) {
    }

    @Override
    public void httpError(String msg) {
    }
}
