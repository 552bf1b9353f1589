/*
 * Runs a five-tab bottom bar that shows one fragment at a time in a single container, keeping each
 * fragment in the manager and toggling its visibility. Tab taps reach btn_Nav_Click, and
 * "switch_directory" broadcasts reach mBroadcastReceiver. Both paths first reset every tab through
 * unselected, then light the chosen tab, then call addFragment, which finds or creates the
 * fragment by class-name tag and hides the rest in the same transaction. onCreate counts launches
 * in shared preferences, and onBackPressed uses that count to decide whether to show an app-store
 * dialog before going to the home screen. Results for request codes 1 and 2 are forwarded over
 * EventBus.
 */
package com.jalvivan.officefamily.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvivan.officefamily.R;
import com.jalvivan.officefamily.base.BaseActivity;
import com.jalvivan.officefamily.base.BaseFragment;
import com.jalvivan.officefamily.bean.HuaWeiAccountBean;
import com.jalvivan.officefamily.bean.KcmlTypeBean;
import com.jalvivan.officefamily.bean.MarketPkgsBean;
import com.jalvivan.officefamily.ui.fragment.HomeFragment;
import com.jalvivan.officefamily.ui.fragment.MineFragment;
import com.jalvivan.officefamily.ui.fragment.PurchaseFragment;
import com.jalvivan.officefamily.ui.fragment.TemplateFragment;
import com.jalvivan.officefamily.ui.fragment.VideoJcFragment;
import com.jalvivan.officefamily.utils.CommUtils;
import com.jalvivan.officefamily.utils.MySharedPreferences;
import com.jalvivan.officefamily.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseActivity {

    /**
     * The bound view fields are public so the binding class can assign them directly.
     * ButterKnife.bind fills them in onCreate, and unbinding sets them back to null.
     */
    @BindView(R.id.nav_home)
    public TextView navHome;
    @BindView(R.id.nav_message)
    public TextView navMessage;
    @BindView(R.id.nav_mine)
    public TextView navMine;
    @BindView(R.id.nav_conference)
    public TextView navConference;
    @BindView(R.id.yg_conference)
    public TextView ygConference;
    @BindView(R.id.img_home)
    public ImageView imgHome;
    @BindView(R.id.img_message)
    public ImageView imgMessage;
    @BindView(R.id.img_mine)
    public ImageView imgMine;
    @BindView(R.id.img_zh)
    public ImageView imgConference;
    @BindView(R.id.img_yg)
    public ImageView ygImgConference;
    private boolean mForceUpdate;

    private Context mContext;
    /**
     * Only the class of each cached instance is passed to addFragment, which builds its own
     * instance with newInstance. These objects are therefore never added to the manager
     * themselves; the shown fragment is whatever the tag lookup finds.
     */
    private HomeFragment homeFragment;
    private VideoJcFragment videoCourseFragment;
    private TemplateFragment templateFragment;
    private MineFragment mineFragment;
    private PurchaseFragment purchaseFragment;

    /**
     * The "Shared" preferences hold "uuid", the "startNumber" launch counter and the "openComment"
     * flag used by the back-press dialog.
     */
    private MySharedPreferences mySharedPreferences;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        mContext = this;
        // This must follow setContentView so the bound ids exist, and precede any use of the tab
        // views.
        ButterKnife.bind(this);

        if (getSupportFragmentManager().getFragments().size() > 0) {
            getSupportFragmentManager().getFragments().clear();
        }
        homeFragment = new HomeFragment();
        // The home fragment goes in under its class-name tag. If a fragment with that tag is
        // already in the manager, as after recreation, addFragment reuses it instead of adding a
        // second copy.
        addFragment(getSupportFragmentManager(), homeFragment.getClass(), R.id.fragment_container, null);

        mySharedPreferences = new MySharedPreferences(mContext, "Shared");

        // A missing or empty id is generated once and then kept across launches.
        String uuid = (String) mySharedPreferences.getValue("uuid", "");
        if (TextUtils.isEmpty(uuid)) {
            mySharedPreferences.putValue("uuid", CommUtils.getUniqueID(mContext));
        }
        // The counter goes up on every onCreate, including recreation after a configuration
        // change. With a fresh install, the first launch stores 1 and the third stores 3, the
        // value onBackPressed checks for.
        mySharedPreferences.putValue("startNumber", (int) mySharedPreferences.getValue("startNumber", 0) + 1);

        // The receiver registered here is unregistered in onDestroy; the two calls must stay
        // paired.
        IntentFilter filter = new IntentFilter();
        filter.addAction("switch_directory");
        registerReceiver(mBroadcastReceiver, filter);
    }


    private void checkUpdate() {
    }

    /**
     * Only the "switch_directory" action is handled. Type "spjc" selects the second tab and type
     * "mb" the third; any other type, or a missing one, does nothing.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            if ("switch_directory".equals(intent.getAction())) {
                String broadcastType = intent.getStringExtra("type");
                if ("spjc".equals(broadcastType)) {
                    unselected();
                    Drawable drawable02 = ContextCompat.getDrawable(mContext, R.mipmap.icon_tabbar02_on);
                    imgMessage.setImageDrawable(drawable02);
                    navMessage.setTextColor(ContextCompat.getColor(mContext, R.color.text_57));
                    if (videoCourseFragment == null) {
                        videoCourseFragment = new VideoJcFragment();
                    }
                    // A non-empty selectType is delivered two ways. A KcmlTypeBean is posted for
                    // any current EventBus subscribers, and a bundle is passed for a fragment that
                    // has no arguments yet. An empty or missing value sends neither and leaves the
                    // bundle null.
                    String spSelectType = intent.getStringExtra("selectType");
                    Bundle bundle = null;
                    if (!TextUtils.isEmpty(spSelectType)) {
                        KcmlTypeBean kcmlTypeBean = new KcmlTypeBean();
                        kcmlTypeBean.setKcmlType(spSelectType);
                        EventBus.getDefault().post(kcmlTypeBean);
                        bundle = new Bundle();
                        bundle.putString("selectType", spSelectType);
                    }
                    addFragment(getSupportFragmentManager(), videoCourseFragment.getClass(), R.id.fragment_container, bundle);
                } else if ("mb".equals(broadcastType)) {
                    unselected();
                    Drawable drawable03 = ContextCompat.getDrawable(mContext, R.mipmap.icon_tabbar03_on);
                    imgConference.setImageDrawable(drawable03);
                    navConference.setTextColor(ContextCompat.getColor(mContext, R.color.text_57));
                    if (templateFragment == null) {
                        templateFragment = new TemplateFragment();
                    }
                    // This follows the same selectType handling as the "spjc" branch, but feeds
                    // the template fragment.
                    String mbSelectType = intent.getStringExtra("selectType");
                    Bundle bundle = null;
                    if (!TextUtils.isEmpty(mbSelectType)) {
                        KcmlTypeBean kcmlTypeBean = new KcmlTypeBean();
                        kcmlTypeBean.setKcmlType(mbSelectType);
                        EventBus.getDefault().post(kcmlTypeBean);
                        bundle = new Bundle();
                        bundle.putString("selectType", mbSelectType);
                    }
                    Log.d("addFragment", "111111111111111");
                    addFragment(getSupportFragmentManager(), templateFragment.getClass(), R.id.fragment_container, bundle);
                }
            }
        }
    };

    /**
     * Every tab is set to its off icon and the text_B0 colour. Callers must call this before
     * lighting their tab, because a call afterwards would wipe the highlight.
     */
    public void unselected() {
        Drawable drawable01 = ContextCompat.getDrawable(this, R.mipmap.icon_tabbar01);
        Drawable drawable02 = ContextCompat.getDrawable(this, R.mipmap.icon_tabbar02);
        Drawable drawable03 = ContextCompat.getDrawable(this, R.mipmap.icon_tabbar03);
        Drawable drawable04 = ContextCompat.getDrawable(this, R.mipmap.icon_tabbar04);
        Drawable drawable05 = ContextCompat.getDrawable(this, R.mipmap.icon_tabbar05);
        navHome.setTextColor(ContextCompat.getColor(this, R.color.text_B0));
        imgHome.setImageDrawable(drawable01);
        navMessage.setTextColor(ContextCompat.getColor(this, R.color.text_B0));
        imgMessage.setImageDrawable(drawable02);
        navConference.setTextColor(ContextCompat.getColor(this, R.color.text_B0));
        imgConference.setImageDrawable(drawable03);
        navMine.setTextColor(ContextCompat.getColor(this, R.color.text_B0));
        imgMine.setImageDrawable(drawable04);
        ygConference.setTextColor(ContextCompat.getColor(this, R.color.text_B0));
        ygImgConference.setImageDrawable(drawable05);
    }

    /**
     * Each case resets all tabs, sets its own on icon and text_57 colour, then switches the
     * container to that tab's fragment class with no arguments. Ids outside the five listed fall
     * through untouched.
     */
    @OnClick({R.id.l_home, R.id.l_message, R.id.l_zh, R.id.l_mine, R.id.l_yg})
    public void btn_Nav_Click(View view) {
        switch (view.getId()) {
            case R.id.l_home://首页
                unselected();
                Drawable drawable01 = ContextCompat.getDrawable(this, R.mipmap.icon_tabbar01_on);
                imgHome.setImageDrawable(drawable01);
                navHome.setTextColor(ContextCompat.getColor(this, R.color.text_57));
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                }
                addFragment(getSupportFragmentManager(), homeFragment.getClass(), R.id.fragment_container, null);
                break;
            case R.id.l_message://视频教程
                unselected();
                Drawable drawable02 = ContextCompat.getDrawable(this, R.mipmap.icon_tabbar02_on);
                imgMessage.setImageDrawable(drawable02);
                navMessage.setTextColor(ContextCompat.getColor(this, R.color.text_57));
                if (videoCourseFragment == null) {
                    videoCourseFragment = new VideoJcFragment();
                }
                addFragment(getSupportFragmentManager(), videoCourseFragment.getClass(), R.id.fragment_container, null);
                break;
            case R.id.l_zh://模板
                unselected();
                Drawable drawable03 = ContextCompat.getDrawable(this, R.mipmap.icon_tabbar03_on);
                imgConference.setImageDrawable(drawable03);
                navConference.setTextColor(ContextCompat.getColor(this, R.color.text_57));
                if (templateFragment == null) {
                    templateFragment = new TemplateFragment();
                }
                addFragment(getSupportFragmentManager(), templateFragment.getClass(), R.id.fragment_container, null);
                break;
            case R.id.l_mine://我的
                unselected();
                Drawable drawable04 = ContextCompat.getDrawable(this, R.mipmap.icon_tabbar04_on);
                imgMine.setImageDrawable(drawable04);
                navMine.setTextColor(ContextCompat.getColor(this, R.color.text_57));
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                }
                addFragment(getSupportFragmentManager(), mineFragment.getClass(), R.id.fragment_container, null);
                break;
            case R.id.l_yg://在线购买
                unselected();
                Drawable drawable05 = ContextCompat.getDrawable(this, R.mipmap.icon_tabbar05_on);
                ygImgConference.setImageDrawable(drawable05);
                ygConference.setTextColor(ContextCompat.getColor(this, R.color.text_57));
                if (purchaseFragment == null) {
                    purchaseFragment = new PurchaseFragment();
                }
                addFragment(getSupportFragmentManager(), purchaseFragment.getClass(), R.id.fragment_container, null);
                break;
        }
    }

    /**
     * The tag is the class's full name, so the manager holds at most one fragment per class added
     * this way. If no fragment has the tag, a new one is built through the class's no-argument
     * constructor. A tagged fragment that is added but hidden is shown; one that is not added is
     * added again. If construction throws, fragment stays null and the transaction is dropped
     * without a commit, so the screen does not change.
     */
    protected void addFragment(FragmentManager fragmentManager, Class<? extends BaseFragment> clx, int containerId, Bundle bundle) {
        String tag = clx.getName();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);

        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (fragment == null) {
            try {
                fragment = clx.newInstance();
                ft.add(containerId, fragment, tag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (fragment.isAdded()) {
                if (fragment.isHidden()) {
                    ft.show(fragment);
                }
            } else {
                ft.add(containerId, fragment, tag);
            }
        }
        if (fragment != null) {
            // Arguments are applied only when the fragment has none yet. A later selectType for a
            // fragment that already has arguments reaches it only through the EventBus post made
            // by the receiver.
            if (bundle != null && fragment.getArguments() == null) {
                ((BaseFragment) fragment).setBundles(bundle);
            }
            // Hiding the others in the same transaction makes the show and the hides take effect
            // together.
            hideBeforeFragment(fragmentManager, ft, fragment);
            // Allowing state loss lets a switch triggered while the activity is stopped, such as
            // by a broadcast, commit without throwing; the cost is that the change may be lost if
            // state is restored.
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * The method walks every fragment the manager holds, not just the tab fragments, and hides
     * each visible one other than the target.
     */
    private void hideBeforeFragment(FragmentManager fragmentManager, FragmentTransaction ft, Fragment fragment) {
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment curFragment : fragments) {
            if (curFragment != fragment && !curFragment.isHidden()) {
                ft.hide(curFragment);
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This matches the registerReceiver call in onCreate.
        unregisterReceiver(mBroadcastReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1 and 2 become account beans of type 1 and 2 carrying the raw result
        // intent, which can be null. Other codes are ignored here.
        if (requestCode == 1) {
            HuaWeiAccountBean huaWeiAccountBean = new HuaWeiAccountBean();
            huaWeiAccountBean.setType(1);
            huaWeiAccountBean.setData(data);
            EventBus.getDefault().post(huaWeiAccountBean);
        } else if (requestCode == 2) {
            HuaWeiAccountBean huaWeiAccountBean = new HuaWeiAccountBean();
            huaWeiAccountBean.setType(2);
            huaWeiAccountBean.setData(data);
            EventBus.getDefault().post(huaWeiAccountBean);
        }
    }

    @Override
    public void onBackPressed() {

        //获取启动次数
        int startNumber = (int) mySharedPreferences.getValue("startNumber", 0);
        // The check uses equality, so only the launch that stored exactly 3 can show the dialog.
        // On the fourth launch, for example, 4 does not equal 3, and back goes straight to the
        // home screen.
        if (startNumber == 3) {

            // The flag defaults to true, so the dialog shows on the third launch until one of the
            // store paths sets it to false.
            Boolean openComment = (Boolean) mySharedPreferences.getValue("openComment", true);
            if (openComment) {
                normalWakeUp();
            } else {
                // Starting the home intent brings the launcher forward, and super.onBackPressed
                // then finishes this activity.
                Intent i = new Intent(Intent.ACTION_MAIN);
                i.addCategory(Intent.CATEGORY_HOME);
                startActivity(i);
                super.onBackPressed();
            }
        } else {
            Intent i = new Intent(Intent.ACTION_MAIN);
            i.addCategory(Intent.CATEGORY_HOME);
            startActivity(i);
            super.onBackPressed();
        }
    }

    private void normalWakeUp() {
        // The dialog is built from a custom layout holding three image buttons: close, crjj and h.
        final View view = View.inflate(mContext, R.layout.show_back_dialog, null);
        ImageView crjj = view.findViewById(R.id.tv_crjj);
        ImageView h = view.findViewById(R.id.tv_h);
        ImageView img_close = view.findViewById(R.id.img_close);

        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext);
        builder.setView(view);

        final android.app.AlertDialog dialog = builder.create();
        // A transparent window background lets the layout's own shape show without the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        // The window width is set to 95% of the display width, cast down. For example, a 1080 px
        // screen gives (int) 1026.0 = 1026. Gravity is set to centre.
        android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (getWindowManager().getDefaultDisplay().getWidth() * 0.95);
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(params);
        // Close only dismisses the dialog. openComment stays true, so another back press in this
        // launch shows the dialog again.
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // crjj leaves the app the same way a normal back press does, but calls finish() directly.
        // It does not change openComment.
        crjj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent i = new Intent(Intent.ACTION_MAIN);
                i.addCategory(Intent.CATEGORY_HOME);
                startActivity(i);
                finish();
            }
        });
        // h opens this app's detail page in the first market found by CommUtils; with no market it
        // shows a toast. Both branches set openComment to false so the dialog never returns, and
        // neither branch leaves the activity.
        h.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                ArrayList<MarketPkgsBean> installedMarketPkgs = CommUtils.getInstalledMarketPkgs(mContext);
                if (installedMarketPkgs.size() > 0) {
                    MarketPkgsBean pkgsBean = installedMarketPkgs.get(0);
                    CommUtils.launchAppDetail(mContext, CommUtils.getApkPkgName(mContext), pkgsBean.getPkgName());
                    mySharedPreferences.putValue("openComment", false);
                } else {
                    ToastUtils.shortShowStr(mContext, "暂无应用商店");
                    mySharedPreferences.putValue("openComment", false);
                }
            }
        });
    }


    public void showLog(String log) {

    }


    public void showUpdateDialog() {

    }

}
