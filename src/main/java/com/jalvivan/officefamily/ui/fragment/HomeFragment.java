/*
 * Builds the home tab. initViewAndData wires the two adapters and the banner loader, then fires
 * the settings, account, banner, home-template and first daily picture-text requests through the
 * presenter. Answers return through the overloaded httpCallback methods, which either write the
 * "Shared" preferences or append to mbList and mrtwList, the lists the adapters read directly.
 * Clicks routed to btn_Login_Click switch the visible category panel, page the picture-texts or
 * broadcast switch_directory. An EventBus subscription hides the login strip on CloseTsMessage and
 * is dropped in onDestroy.
 */
package com.jalvivan.officefamily.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvivan.officefamily.R;
import com.jalvivan.officefamily.base.BaseMvpFragment;
import com.jalvivan.officefamily.bean.CloseTsMessage;
import com.jalvivan.officefamily.bean.MbListBean;
import com.jalvivan.officefamily.bean.ResListBean;
import com.jalvivan.officefamily.bean.VersionUpdataBean;
import com.jalvivan.officefamily.bean.XgKcListBean;
import com.jalvivan.officefamily.response.AccountInformationResponse;
import com.jalvivan.officefamily.response.BannerListResponse;
import com.jalvivan.officefamily.response.LoginResponse;
import com.jalvivan.officefamily.response.MbListResponse;
import com.jalvivan.officefamily.response.MbListResponse.MbListResponseInfo;
import com.jalvivan.officefamily.response.ResListBySubResponse;
import com.jalvivan.officefamily.response.ResListResponse;
import com.jalvivan.officefamily.response.ResMrtwListResponse;
import com.jalvivan.officefamily.response.ResMrtwListResponse.ResMrtwListInfo;
import com.jalvivan.officefamily.response.ResVideoListResponse;
import com.jalvivan.officefamily.response.VersionUpdataResponse;
import com.jalvivan.officefamily.response.VideoCourseResponse;
import com.jalvivan.officefamily.ui.activity.LoginActivity;
import com.jalvivan.officefamily.ui.activity.NotLoginActivity;
import com.jalvivan.officefamily.ui.activity.PPTTemplateActivity;
import com.jalvivan.officefamily.ui.activity.VipActivity;
import com.jalvivan.officefamily.ui.activity.WebUrlActivity;
import com.jalvivan.officefamily.ui.fragment.contract.HomeFragmentContract;
import com.jalvivan.officefamily.ui.fragment.presenter.HomeFragmentPreserter;
import com.jalvivan.officefamily.utils.CommUtils;
import com.jalvivan.officefamily.utils.MySharedPreferences;
import com.jalvivan.officefamily.utils.NoScrollGridView;
import com.jalvivan.officefamily.utils.NoScrollListView;
import com.jalvivan.officefamily.utils.ToastUtils;
import com.jalvivan.officefamily.utils.Util;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The home tab: app settings and account refresh, banner, home templates, the daily picture-texts,
 * the login strip, and the category panels whose items switch MainActivity to a tab.
 */
public class HomeFragment extends BaseMvpFragment<HomeFragmentPreserter> implements HomeFragmentContract.View {
    /**
     * These views are never assigned in this class; they must be bound before initViewAndData
     * runs, because it reads them right away.
     */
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

    /**
     * The hosting activity, taken in initViewAndData and used as the context for adapters,
     * intents, toasts and preferences.
     */
    private Context mContext;
    /**
     * Opened under the name "Shared", which MineFragment also opens; it reads isOpenMember and
     * dueTime written here.
     */
    private MySharedPreferences mySharedPreferences;
    /**
     * Backing list of mbAdapter, which holds this same list object; new items appear through
     * addAll plus notifyDataSetChanged, so replacing the field would detach the grid.
     */
    private List<MbListResponseInfo> mbList = new ArrayList<>();
    /**
     * Backing list of mrtwAdapter; pages are appended to it and never cleared here.
     */
    private List<ResMrtwListInfo> mrtwList = new ArrayList<>();
    private ArrayAdapter<MbListResponseInfo> mbAdapter;
    private ArrayAdapter<ResMrtwListInfo> mrtwAdapter;
    /**
     * The daily picture-texts load page by page from 1; ll_mrtw_gd asks for the next one.
     */
    private int mrtwPageNum = 1;
    /**
     * Page size of the picture-text requests; with mrtwPageNum 2 the request carries pageNum 2 and
     * pageSize 3.
     */
    private int mrtwPageSize = 3;
    /**
     * Only one page of six home templates is requested; templates are not paged here.
     */
    private int mbPageSize = 6;
    /**
     * The category whose panel is shown: EXCEL, WORD or PPT.
     */
    private String selectType = "EXCEL";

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
        mContext = getBindingActivity();
        mySharedPreferences = new MySharedPreferences(mContext, "Shared");
        // The guard stops a second initViewAndData on the same instance from registering twice,
        // which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The login strip shows only when signed out; a CloseTsMessage can hide it later.
        fl_ts.setVisibility(CommUtils.isLogin(mContext) ? View.GONE : View.VISIBLE);

        // Passing R.id.tv_title lets ArrayAdapter find the text view inside the custom row and
        // write toString() into it. getView then overwrites that text with getName(), so the
        // item's toString does not matter.
        mbAdapter = new ArrayAdapter<MbListResponseInfo>(mContext, R.layout.ppt_view_layout_item, R.id.tv_title, mbList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // Reads mbList, the same list the adapter wraps, so the position always matches
                // the row.
                MbListResponseInfo mbListResponseInfo = mbList.get(position);
                // Rounded cover image, with spjx shown as the placeholder.
                Util.displayRoundedImgView(mContext, view.findViewById(R.id.img_tp), mbListResponseInfo.getCoverImgUrl(), R.mipmap.spjx);
                ((TextView) view.findViewById(R.id.tv_title)).setText(mbListResponseInfo.getName());
                return view;
            }
        };
        grid_view.setAdapter(mbAdapter);
        grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The same gates as the templates tab: login, then membership, then the template.
                if (CommUtils.isLogin(mContext)) {
                    // When Util.pageTo is false, the user goes to VipActivity instead of the
                    // template.
                    if (Util.pageTo(mContext)) {
                        MbListResponseInfo mbListResponseInfo = mbList.get(position);
                        // An item with no id shows the w_res toast instead of opening the template
                        // with an empty resId.
                        if (mbListResponseInfo != null && !TextUtils.isEmpty(mbListResponseInfo.getId())) {
                            Intent intent = new Intent(mContext, PPTTemplateActivity.class);
                            intent.putExtra("resId", mbListResponseInfo.getId());
                            startActivity(intent);
                        } else {
                            ToastUtils.shortShowStr(mContext, getResources().getString(R.string.w_res));
                        }
                    } else {
                        startActivity(new Intent(mContext, VipActivity.class));
                    }
                } else {
                    // Signed-out users see NotLoginActivity, not the login screen directly.
                    startActivity(new Intent(mContext, NotLoginActivity.class));
                }
            }
        });

        // simple_list_item_1 is a bare TextView, which is what lets the cast in getView succeed.
        mrtwAdapter = new ArrayAdapter<ResMrtwListInfo>(mContext, android.R.layout.simple_list_item_1, mrtwList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                // Replaces the default toString text with the name.
                view.setText(mrtwList.get(position).getName());
                return view;
            }
        };
        mrtwListView.setAdapter(mrtwAdapter);
        mrtwListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each item opens its url in WebUrlActivity, with its name as the title.
                ResMrtwListInfo resMrtwListInfo = mrtwList.get(position);
                Intent intent = new Intent(mContext, WebUrlActivity.class);
                intent.putExtra("url", resMrtwListInfo.getUrl());
                intent.putExtra("title", resMrtwListInfo.getName());
                startActivity(intent);
            }
        });

        // The banner passes each entry of its image list as path; they are the Strings built in
        // httpCallback(BannerListResponse), hence the cast.
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Util.displayRoundedImgView(context, imageView, (String) path, R.mipmap.spjx);
            }
        });

        // The installed versionCode goes to the settings request; the four values in its answer
        // are stored in preferences.
        VersionUpdataBean versionUpdataBean = new VersionUpdataBean();
        versionUpdataBean.setVersionCode(CommUtils.getPackageInfo(mContext).versionCode);
        mPresenter.settingVersion(versionUpdataBean);
        // Only when signed in; signed-out users keep whatever level and dueTime are already
        // stored.
        if (CommUtils.isLogin(mContext)) {
            mPresenter.getAccountInformation();
        }
        mPresenter.getBannerList(new XgKcListBean());
        MbListBean mbListBean = new MbListBean();
        // Always the first page; the grid never asks for later ones.
        mbListBean.setPageNum(1);
        mbListBean.setPageSize(mbPageSize);
        mPresenter.getSyMbList(mbListBean);
        // Starts at mrtwPageNum, which is 1 on a fresh fragment.
        getMrtwList();
    }

    /**
     * Sends the current page. The answer is appended rather than swapped in, so pages accumulate
     * in mrtwList.
     */
    private void getMrtwList() {
        ResListBean resListBean = new ResListBean();
        resListBean.setPageNum(mrtwPageNum);
        resListBean.setPageSize(mrtwPageSize);
        mPresenter.getResMrtwList(resListBean);
    }

    /**
     * Dispatches on the clicked view's id; besides login it covers the category tabs, the panel
     * tiles, the template rows and paging.
     */
    public void btn_Login_Click(View view) {
        // ll_kjj, ll_kclx and ll_hssm have no destination and no case.
        switch (view.getId()) {
            case R.id.tv_msdl://马上登录
                startActivity(new Intent(mContext, LoginActivity.class));
                break;
            case R.id.ll_excel:
                // Stores EXCEL as selectType, which tv_cxk later passes on.
                selectTab("EXCEL", tv_excel, view1, tab_excel);
                break;
            case R.id.ll_word:
                selectTab("WORD", tv_word, view2, tab_word);
                break;
            case R.id.ll_ppt:
                selectTab("PPT", tv_ppt, view3, tab_ppt);
                break;
            case R.id.tv_cxk://查看全部课程
                // Uses the category of the panel now shown, so it follows the last selectTab and
                // starts at EXCEL.
                switchDirectory("spjc", selectType);
                break;
            case R.id.sy_excel01:
            case R.id.sy_excel02:
            case R.id.sy_excel03:
            case R.id.sy_excel04:
            case R.id.sy_excel05:
            case R.id.sy_excel06:
            case R.id.sy_excel07:
            case R.id.sy_excel08:
            case R.id.sy_excel09:
                // Every EXCEL tile opens the same video-tutorial page, because the tapped tile is
                // not passed on; the WORD and PPT groups below work the same way.
                switchDirectory("spjc", "EXCEL");
                break;
            case R.id.sy_word01:
            case R.id.sy_word02:
            case R.id.sy_word03:
            case R.id.sy_word04:
            case R.id.sy_word05:
            case R.id.sy_word06:
            case R.id.sy_word07:
            case R.id.sy_word08:
            case R.id.sy_word09:
            case R.id.sy_word10:
            case R.id.sy_word11:
            case R.id.sy_word12:
                switchDirectory("spjc", "WORD");
                break;
            case R.id.sy_ppt01:
            case R.id.sy_ppt02:
            case R.id.sy_ppt03:
            case R.id.sy_ppt04:
            case R.id.sy_ppt05:
            case R.id.sy_ppt06:
            case R.id.sy_ppt07:
            case R.id.sy_ppt08:
            case R.id.sy_ppt09:
                switchDirectory("spjc", "PPT");
                break;
            case R.id.ll_exel_mb:
                // Opens the templates tab on the category's page instead of the video tutorials.
                switchDirectory("mb", "EXCEL");
                break;
            case R.id.ll_word_mb:
                switchDirectory("mb", "WORD");
                break;
            case R.id.ll_ppt_mb:
                switchDirectory("mb", "PPT");
                break;
            case R.id.ll_mrtw_gd://每日图文 更多
                // The page is advanced before the request. For example, the first tap moves 1 to 2
                // and asks for page 2, and an empty answer then shows the no-more-data toast
                // because pageNum is above 1.
                mrtwPageNum++;
                getMrtwList();
                break;
        }
    }

    /**
     * Shows the category's panel and marks its tab; the other two go back to plain.
     */
    private void selectTab(String type, TextView textView, View underline, View panel) {
        // Kept for tv_cxk, which opens the video tab on this category.
        selectType = type;
        TextView[] texts = {tv_excel, tv_word, tv_ppt};
        View[] underlines = {view1, view2, view3};
        View[] panels = {tab_excel, tab_word, tab_ppt};
        for (int i = 0; i < texts.length; i++) {
            // The chosen views are picked by identity (==). For WORD: tv_word gets text_57, view2
            // is shown and tab_word is visible, while the other two get text_B0, INVISIBLE and
            // GONE.
            texts[i].setTextColor(ContextCompat.getColor(mContext, texts[i] == textView ? R.color.text_57 : R.color.text_B0));
            // INVISIBLE keeps each underline's space, so the tab row keeps its layout; panels use
            // GONE so hidden ones take no space.
            underlines[i].setVisibility(underlines[i] == underline ? View.VISIBLE : View.INVISIBLE);
            panels[i].setVisibility(panels[i] == panel ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Asks MainActivity to open a tab: "spjc" the video tutorials, "mb" the templates, on the page
     * of selectType.
     */
    private void switchDirectory(String type, String selectType) {
        // An implicit broadcast with action switch_directory; only a receiver registered for that
        // action gets it. The extras type and selectType tell it which tab and which category to
        // open.
        Intent intent = new Intent("switch_directory");
        intent.putExtra("type", type);
        intent.putExtra("selectType", selectType);
        mContext.sendBroadcast(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseTsMessage event) {
        // Only a true isTs hides the strip; false leaves it as it is, and nothing here shows it
        // again.
        if (event.isTs()) {
            fl_ts.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // Matches the register in initViewAndData; EventBus keeps a reference to registered
        // subscribers, so skipping this would keep the fragment reachable after it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Left empty: the home tab takes no action on a login answer.
     */
    @Override
    public void httpCallback(LoginResponse loginResponse) {
    }

    @Override
    public void httpCallback(VersionUpdataResponse versionUpdataResponse) {
        // The course lists and the pay flow read these.
        if (versionUpdataResponse.isSuccess() && versionUpdataResponse.getResult() != null) {
            VersionUpdataResponse.VersionUpdataInfo result = versionUpdataResponse.getResult();
            // Stored as received; MineFragment compares isOpenMember with "1" to show its member
            // row.
            mySharedPreferences.putValue("isOpenMember", result.getIsOpenMember());
            mySharedPreferences.putValue("ali", result.getAli());
            mySharedPreferences.putValue("wx", result.getWx());
            mySharedPreferences.putValue("huawei", result.getHuawei());
        }
    }

    @Override
    public void httpCallback(BannerListResponse bannerListResponse) {
        if (bannerListResponse.isSuccess() && bannerListResponse.getList() != null) {
            // The banner gets only the image URLs, in list order; nothing else in each entry is
            // kept, and no tap handler is set.
            List<String> images = new ArrayList<>();
            for (BannerListResponse.BannerListInfo bannerListInfo : bannerListResponse.getList()) {
                images.add(bannerListInfo.getImgUrl());
            }
            banner.setImages(images).start();
        }
    }

    /**
     * The contract requires these overloads; the home tab ignores these answers, as it does the
     * VideoCourseResponse one below.
     */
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
        if (accountInformationResponse.isSuccess() && accountInformationResponse.getResult() != null) {
            // MineFragment shows this dueTime as the membership end for members.
            mySharedPreferences.putValue("level", accountInformationResponse.getResult().getLevel());
            mySharedPreferences.putValue("dueTime", accountInformationResponse.getResult().getDueTime());
        }
    }

    @Override
    public void httpCallback(MbListResponse mbListResponse) {
        if (mbListResponse.isSuccess() && mbListResponse.getList() != null) {
            // Appended to the list the adapter holds, then the adapter is told to redraw.
            mbList.addAll(mbListResponse.getList());
            mbAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void httpCallback(ResMrtwListResponse resMrtwListResponse) {
        List<ResMrtwListInfo> list = resMrtwListResponse.getList();
        // A failed or empty page adds nothing. For example, an empty page 3 shows the no-more-data
        // toast, while an empty first page stays silent because pageNum is still 1.
        if (resMrtwListResponse.isSuccess() && list != null && list.size() > 0) {
            mrtwList.addAll(list);
            mrtwAdapter.notifyDataSetChanged();
        } else if (mrtwPageNum > 1) {
            ToastUtils.shortShowStr(mContext, "暂无更多数据");
        }
    }

    @Override
    public void httpCallback(VideoCourseResponse videoCourseResponse) {
    }

    @Override
    public void httpError(String msg) {
        // Shows the message exactly as the presenter passed it.
        ToastUtils.shortShowStr(mContext, msg);
    }
}
