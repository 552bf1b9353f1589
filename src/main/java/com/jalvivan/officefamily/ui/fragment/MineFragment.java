package com.jalvivan.officefamily.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvivan.officefamily.R;
import com.jalvivan.officefamily.base.BaseMvpFragment;
import com.jalvivan.officefamily.response.VersionUpdataResponse;
import com.jalvivan.officefamily.ui.fragment.contract.MineFragmentContract;
import com.jalvivan.officefamily.ui.fragment.presenter.MineFragmentPresenter;
import com.jalvivan.officefamily.ui.view.XCRoundImageView;

/**
 * The mine tab.
 */
public class MineFragment extends BaseMvpFragment<MineFragmentPresenter> implements MineFragmentContract.View {
    XCRoundImageView img_user;
    TextView tv_user_name;
    TextView tv_vip;
    TextView tv_vesion;
    LinearLayout ll_view;

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.mine_layout;
    }

    @Override
    protected void initViewAndData() {
    }

    public void btn_Login_Click(View view) {
    }

    @Override
    public void httpCallback(VersionUpdataResponse versionUpdataResponse) {
    }

    @Override
    public void httpError(String msg) {
    }
}
