/*
 * Builds the mine tab from stored state. initViewAndData fills in the version name, the member row
 * and either the signed-in or the guest header from the "Shared" preferences. An EventBusMessage
 * refreshes the header after sign-in. btn_Login_Click routes row clicks to login, membership,
 * collection, the privacy page, store rating, the version check and sharing. The version check's
 * answer returns through httpCallback, which compares versionCodes and offers the download.
 */
package com.jalvivan.officefamily.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvivan.officefamily.R;
import com.jalvivan.officefamily.base.BaseMvpFragment;
import com.jalvivan.officefamily.bean.EventBusMessage;
import com.jalvivan.officefamily.bean.MarketPkgsBean;
import com.jalvivan.officefamily.bean.VersionUpdataBean;
import com.jalvivan.officefamily.response.VersionUpdataResponse;
import com.jalvivan.officefamily.ui.activity.LoginActivity;
import com.jalvivan.officefamily.ui.activity.MyCollectionActivity;
import com.jalvivan.officefamily.ui.activity.VipActivity;
import com.jalvivan.officefamily.ui.activity.WebUrlActivity;
import com.jalvivan.officefamily.ui.fragment.contract.MineFragmentContract;
import com.jalvivan.officefamily.ui.fragment.presenter.MineFragmentPresenter;
import com.jalvivan.officefamily.ui.view.XCRoundImageView;
import com.jalvivan.officefamily.utils.CommUtils;
import com.jalvivan.officefamily.utils.MySharedPreferences;
import com.jalvivan.officefamily.utils.ToastUtils;
import com.jalvivan.officefamily.utils.Util;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * The mine tab.
 */
public class MineFragment extends BaseMvpFragment<MineFragmentPresenter> implements MineFragmentContract.View {
    /**
     * These views are never assigned in this class; they must be bound before initViewAndData
     * runs, because it reads them.
     */
    XCRoundImageView img_user;
    TextView tv_user_name;
    TextView tv_vip;
    TextView tv_vesion;
    LinearLayout ll_view;

    private Context mContext;
    private MySharedPreferences mySharedPreferences;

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
        mContext = getActivity();
        mySharedPreferences = new MySharedPreferences(mContext, "Shared");
        // Registered on each initViewAndData and unregistered in onDestroyView, which keeps the
        // two paired for each created view.
        EventBus.getDefault().register(this);
        tv_vesion.setText(CommUtils.getPackageInfo(mContext).versionName);
        // The member row shows only when the stored isOpenMember is exactly "1"; a missing key
        // returns "" and hides it.
        ll_view.setVisibility("1".equals(mySharedPreferences.getValue("isOpenMember", "")) ? View.VISIBLE : View.GONE);
        if (CommUtils.isLogin(mContext)) {
            // Name and icon are read from preferences and cast to String, so they must have been
            // stored as Strings.
            showUser((String) mySharedPreferences.getValue("userName", ""), (String) mySharedPreferences.getValue("userIcon", ""));
        } else {
            // Guest header: the default icon and the plain-user label.
            img_user.setImageResource(R.mipmap.icon_tabbar04);
            tv_user_name.setText("点击登录");
            tv_vip.setText("普通用户");
        }
    }

    /**
     * The signed-in account; the membership comes from the stored level and dueTime.
     */
    private void showUser(String userName, String userIcon) {
        tv_user_name.setText(userName);
        Util.displayRoundedImgView(mContext, img_user, userIcon, R.mipmap.icon_tabbar04);
        // When Util.pageTo is false, the stored dueTime is not shown and the plain-user label
        // stays.
        if (Util.pageTo(mContext)) {
            tv_vip.setText("会员到期：" + mySharedPreferences.getValue("dueTime", ""));
        } else {
            tv_vip.setText("普通用户");
        }
    }

    /**
     * Posted by sign-in after it stored the account.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMessage eventBusMessage) {
        // Uses the name and icon carried by the event, not the stored values.
        showUser(eventBusMessage.getUserName(), eventBusMessage.getUserIcon());
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public void btn_Login_Click(View view) {
        // Ids not listed here do nothing.
        switch (view.getId()) {
            case R.id.ll_login://登录
                // A signed-in user tapping the header gets no action.
                if (!CommUtils.isLogin(mContext)) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.img_vip://开通会员
                // Opens with no login check, unlike the collection row.
                startActivity(new Intent(mContext, VipActivity.class));
                break;
            case R.id.ll_wdsc://我的收藏
                // Signed-out users go straight to the login screen, not to NotLoginActivity as the
                // home grid does.
                if (CommUtils.isLogin(mContext)) {
                    startActivity(new Intent(mContext, MyCollectionActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.rl_yszc://隐私政策
                Intent intent = new Intent(mContext, WebUrlActivity.class);
                // A page from the app's own assets, so it loads without the network.
                intent.putExtra("url", "file:///android_asset/PrivacyGuidelines.html");
                intent.putExtra("title", "隐私保护指引");
                startActivity(intent);
                break;
            case R.id.rl_gwhp://给我好评
                // Takes the first store in the order CommUtils returns; with none installed, the
                // toast shows instead.
                ArrayList<MarketPkgsBean> installedMarketPkgs = CommUtils.getInstalledMarketPkgs(mContext);
                if (installedMarketPkgs.size() > 0) {
                    CommUtils.launchAppDetail(mContext, CommUtils.getApkPkgName(mContext), installedMarketPkgs.get(0).getPkgName());
                } else {
                    ToastUtils.shortShowStr(mContext, "暂无应用商店");
                }
                break;
            case R.id.rl_bbgx://版本更新
                VersionUpdataBean versionUpdataBean = new VersionUpdataBean();
                versionUpdataBean.setVersionCode(CommUtils.getPackageInfo(mContext).versionCode);
                // The same settings request HomeFragment sends, but here the answer drives the
                // update dialog.
                mPresenter.settingVersion(versionUpdataBean);
                break;
            case R.id.rl_fxhy://分享好友
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                // The shared text is the app name followed by a store link built from this
                // package's name.
                share.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + " market://details?id=" + CommUtils.getApkPkgName(mContext));
                // createChooser always shows the picker, even when a default app for text exists.
                startActivity(Intent.createChooser(share, "分享到"));
                break;
        }
    }

    @Override
    public void httpCallback(VersionUpdataResponse versionUpdataResponse) {
        // A failed answer or an empty result ends silently, with no toast.
        if (!versionUpdataResponse.isSuccess() || versionUpdataResponse.getResult() == null) {
            return;
        }
        final VersionUpdataResponse.VersionUpdataInfo info = versionUpdataResponse.getResult();
        // A strict comparison: with 12 installed, a server 12 gives the latest-version toast and a
        // 13 opens the dialog.
        if (info.getVersionCode() > CommUtils.getPackageInfo(mContext).versionCode) {
            // Built on the host activity; the download URL is shown as the message, and Cancel
            // with a null listener only dismisses.
            new AlertDialog.Builder(mContext)
                    .setTitle("发现新版本 " + info.getVersionName())
                    .setMessage(info.getDownloadUrl())
                    .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Hands the download URL to whichever app handles ACTION_VIEW for it.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getDownloadUrl())));
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        } else {
            ToastUtils.shortShowStr(mContext, "已是最新版本");
        }
    }

    @Override
    public void httpError(String msg) {
        ToastUtils.shortShowStr(mContext, msg);
    }
}
