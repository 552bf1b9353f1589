/*
 * Shows PPT templates in a pull-to-refresh grid, loading them a page at a time through the
 * injected presenter. The first page is requested once, and only after the views exist and the
 * fragment is visible; setParam checks both conditions from either entry point. Refresh empties
 * the list and restarts at page 1, load-more advances pageNum, and httpCallback or httpError then
 * appends the results, stops the spinners and steps pageNum back on failure. Tapping a cell checks
 * login, then Util.pageTo, and only then opens the template screen with the item id, falling back
 * to the login or VIP screen.
 */
package com.jalvivan.officefamily.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalvivan.officefamily.R;
import com.jalvivan.officefamily.base.BaseMvpFragment;
import com.jalvivan.officefamily.bean.MbItemListBean;
import com.jalvivan.officefamily.response.MbListResponse;
import com.jalvivan.officefamily.response.MbListResponse.MbListResponseInfo;
import com.jalvivan.officefamily.ui.activity.NotLoginActivity;
import com.jalvivan.officefamily.ui.activity.PPTTemplateActivity;
import com.jalvivan.officefamily.ui.activity.VipActivity;
import com.jalvivan.officefamily.ui.fragment.contract.GraphicTutorialsFragmentContract;
import com.jalvivan.officefamily.ui.fragment.presenter.GraphicTutorialsFragmentPresenter;
import com.jalvivan.officefamily.utils.CommUtils;
import com.jalvivan.officefamily.utils.ToastUtils;
import com.jalvivan.officefamily.utils.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the presenter's results through the contract view callbacks httpCallback and httpError.
 */
public class PptTemplateFragment extends BaseMvpFragment<GraphicTutorialsFragmentPresenter> implements GraphicTutorialsFragmentContract.View{

    @BindView(R.id.mb_grid_view)
    GridView mb_grid_view;
    @BindView(R.id.smoothRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.img_top)
    ImageView img_top;
    private Context mContext;
    /**
     * Shared by the adapter and the network callbacks; it only grows, except when a refresh clears
     * it.
     */
    private List<MbListResponseInfo> mList = new ArrayList<>();
    private MyAdapter myAdapter;
    /**
     * Pages start at 1. Refresh resets to 1 and load-more increments before requesting; a failed
     * request steps back.
     */
    private int pageNum = 1;
    /**
     * Number of items asked for per request; each successful page adds at most this many cells if
     * the server keeps to it.
     */
    private int pageSize = 10;
    /**
     * Set from setUserVisibleHint; together with isInit and isLoadOver it decides when the first
     * load may run.
     */
    public boolean isVisible = false;
    public boolean isInit = false;
    /**
     * Set to true at the moment the first load is sent, so later visibility changes never reload;
     * refresh and load-more bypass this flag.
     */
    public boolean isLoadOver = false;

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        mContext = getBindingActivity();
        img_top.setImageResource(R.mipmap.ppt_top_mb);
        myAdapter = new MyAdapter();
        mb_grid_view.setAdapter(myAdapter);
        // isInit must be set before setParam so that a visibility hint that arrived before the
        // views existed still triggers the first load here.
        isInit = true;
        setParam();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The old rows are cleared and the grid redrawn before page 1 is requested, so the
                // new results are never appended after stale ones.
                mList.clear();
                myAdapter.notifyDataSetChanged();
                pageNum = 1;
                initData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum is advanced before the request and stepped back by the callbacks on
                // failure; for example, if page 3 fails, pageNum returns to 2 and the next
                // load-more asks for 3 again.
                pageNum++;
                initData();
            }
        });
        mb_grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Three outcomes: not logged in opens NotLoginActivity, logged in but Util.pageTo
                // false opens VipActivity, otherwise the template opens.
                if(CommUtils.isLogin(mContext)){
                    if (Util.pageTo(mContext)) {
                        // position indexes mList directly because the adapter's count is
                        // mList.size().
                        MbListResponseInfo mbListResponseInfo = mList.get(position);
                        // An item without an id cannot be opened, so a toast is shown instead of
                        // starting PPTTemplateActivity.
                        if(mbListResponseInfo != null && !TextUtils.isEmpty(mbListResponseInfo.getId())){
                            Intent intent = new Intent(mContext, PPTTemplateActivity.class);
                            intent.putExtra("resId", mbListResponseInfo.getId());
                            startActivity(intent);
                        }else{
                            ToastUtils.shortShowStr(mContext, getResources().getString(R.string.w_res));
                        }
                    } else {
                        Intent intent = new Intent(mContext, VipActivity.class);
                        startActivity(intent);
                    }
                }else{
                    Intent intent = new Intent(mContext, NotLoginActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * This can be called before initViewAndData; then isInit is false, setParam does nothing, and
     * the load waits for initViewAndData.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser){
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisible = isVisibleToUser;
        setParam();
    }

    private void setParam(){
        // The load runs only when all three conditions line up: with isInit true and isVisible
        // false nothing happens until the fragment becomes visible.
        if(isInit && !isLoadOver && isVisible){
            isLoadOver = true;
            initData();
        }
    }

    /**
     * Every request uses the current pageNum and pageSize, with the category fixed to "PPT"; the
     * answer arrives later in httpCallback or httpError.
     */
    private void initData() {
        MbItemListBean mbItemListBean = new MbItemListBean();
        mbItemListBean.setPageNum(pageNum);
        mbItemListBean.setPageSize(pageSize);
        MbItemListBean.MbListInfo mbListInfo = new MbItemListBean.MbListInfo("PPT");
        mbItemListBean.setParam(mbListInfo);
        mPresenter.getMbList(mbItemListBean);
    }

    @Override
    public void httpCallback(MbListResponse mbListResponse) {
        // Both indicators are stopped on every answer, because the same callback serves refresh
        // and load-more.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if(mbListResponse.isSuccess()) {
            List<MbListResponseInfo> list = mbListResponse.getList();
            // An empty page shows the no-more-data toast only past page 1; pageNum is left
            // unchanged in this case.
            if(list != null && list.size() > 0) {
                mList.addAll(list);
                myAdapter.notifyDataSetChanged();
            }else{
                if(pageNum > 1){
                    ToastUtils.shortShowStr(mContext, "暂无更多数据");
                }
            }
        }else{
            // An unsuccessful answer always shows the toast and steps pageNum back, but never
            // below 1.
            ToastUtils.shortShowStr(mContext, "暂无更多数据");
            if(pageNum > 1){
                pageNum--;
            }
        }
    }

    @Override
    public void httpError(String msg) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // On a network error pageNum is stepped back the same way, so the failed page is asked for
        // again; page 1 stays at 1.
        if(pageNum > 1){
            pageNum--;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page label passed to the analytics start and end calls must match so the time is
        // recorded as one page.
        MobclickAgent.onPageStart("ppt模板Fragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ppt模板Fragment");
    }

    @Override
    protected int getLayout() {
        return R.layout.graphic_tu_layout;
    }


    /**
     * Caches the two child views of a cell so a recycled cell skips findViewById.
     */
    class ViewHolder {
        ImageView img_tp;
        TextView tv_title;
    }

    public class MyAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return mList.size();
        }


        @Override
        public Object getItem(int position) {
            // With an empty list this returns a boxed 0 rather than an item.
            return mList.size() > 0 ? mList.get(position) : 0;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new cell is inflated only when there is no recycled view; otherwise the holder
            // stored in its tag is reused.
            if (convertView == null) {
                holder = new ViewHolder();
                View inflate = LayoutInflater.from(mContext).inflate(R.layout.ppt_view_layout_item, null);
                holder.img_tp = inflate.findViewById(R.id.img_tp);
                holder.tv_title = inflate.findViewById(R.id.tv_title);
                inflate.setTag(holder);
                convertView = inflate;
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            MbListResponseInfo mbListResponseInfo = mList.get(position);
            if(mbListResponseInfo != null){
                // The image falls back to the R.mipmap.spjx resource while loading or when the URL
                // gives nothing.
                Util.displayRoundedImgView(mContext, holder.img_tp, mbListResponseInfo.getCoverImgUrl(), R.mipmap.spjx);
                holder.tv_title.setText(mbListResponseInfo.getName());
            }
            return convertView;
        }

    }
}
