/*
 * Shows the PPT course list fetched through the presenter and lets a logged-in user buy a course
 * by WeChat, Alipay or Huawei in-app purchase. Loading starts once the view is initialised and the
 * fragment first becomes visible; that first load also registers it on EventBus, and a
 * refresh_data broadcast or a confirmed payment reloads the list. A purchase goes from the list's
 * buy button through dialogZf into either pay or huaWeiPay. pay creates a server order, then hands
 * off to the Alipay or WeChat SDK; huaWeiPay starts the Huawei purchase screen. Outcomes return
 * through mHandler, EventBus events or presenter callbacks, which query or verify the order before
 * reloading. goodsId, goodsPrice, name, zfType and orderId are shared state: one step writes them
 * and the next one reads them.
 */
package com.jalvivan.officefamily.ui.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.jalvivan.officefamily.R;
import com.jalvivan.officefamily.base.BaseMvpFragment;
import com.jalvivan.officefamily.bean.AddPayOrderBean;
import com.jalvivan.officefamily.bean.HuaWeiAccountBean;
import com.jalvivan.officefamily.bean.HuaWeiPayVerification;
import com.jalvivan.officefamily.bean.KcmlBean;
import com.jalvivan.officefamily.bean.SignOrderBean;
import com.jalvivan.officefamily.bean.WxPayMessageBean;
import com.jalvivan.officefamily.response.AddPayOrderResponse;
import com.jalvivan.officefamily.response.HuaWeiPayVerificationResponse;
import com.jalvivan.officefamily.response.QueryOrderResponse;
import com.jalvivan.officefamily.response.TreeListResponse;
import com.jalvivan.officefamily.ui.activity.CourseCatalogueActivity;
import com.jalvivan.officefamily.ui.activity.LoginActivity;
import com.jalvivan.officefamily.ui.activity.WebUrlActivity;
import com.jalvivan.officefamily.ui.fragment.contract.CutTheHitFragmentContract;
import com.jalvivan.officefamily.ui.fragment.presenter.CutTheHitFragmentPresenter;
import com.jalvivan.officefamily.utils.CommUtils;
import com.jalvivan.officefamily.utils.MySharedPreferences;
import com.jalvivan.officefamily.utils.NoScrollListView;
import com.jalvivan.officefamily.utils.PayResult;
import com.jalvivan.officefamily.utils.ToastUtils;
import com.jalvivan.officefamily.utils.Util;
import com.jalvivan.officefamily.utils.WeChatField;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述 ：ppt课程fragment
 */
public class QuickShearFragment extends BaseMvpFragment<CutTheHitFragmentPresenter>
        implements CutTheHitFragmentContract.View {
    ImageView img_top;
    NoScrollListView listView;
    LinearLayout ll_view;

    /**
     * Set to the hosting activity in initViewAndData; toasts, dialogs and the receiver
     * registration all use it, so none of them may run before that method.
     */
    private Context mContext;
    //是否往前显示
    public boolean isVisible = false;
    //是否初始化
    public boolean isInit = false;
    //是否第一次加载完成
    public boolean isLoadOver = false;
    private MyAdapter myAdapter;
    /**
     * Backs MyAdapter; initData empties it and httpCallback(TreeListResponse) appends to it, so
     * list positions are the positions the click handlers index with.
     */
    private List<TreeListResponse.TreeListResponseInfo> mList = new ArrayList<>();
    private String isOpenMember; //0未开启，1开启
    //支付宝方式
    private String aliPay;
    //微信方式
    private String wxPay;
    //华为
    private String huaweiPay;
    private MySharedPreferences mySharedPreferences;
    private int priceType;
    /**
     * Retry budget for order-status queries; every success or give-up sets it back to 3.
     */
    private int querySum = 3;
    /**
     * Tags Alipay result messages that payV2 posts to mHandler.
     */
    private final int SDK_PAY_FLAG = 1;
    private String productName;
    private String productId;
    //1 微信 2支付宝 3华为
    private int zfType;
    /**
     * goodsId, goodsPrice and name are copied from the item whose buy button was pressed, and
     * dialogZf, pay and huaWeiPay read them afterwards.
     */
    private String goodsId;
    /**
     * Integer amount in hundredths of a yuan, kept as text; for example "1990" is shown as ¥ 19.9.
     */
    private String goodsPrice = "0";
    private String name;
    /**
     * Set when the server creates an order, and read by every later order query.
     */
    private String orderId;

    /**
     * Gates EventBus registration in setParam, which runs its body only once per instance.
     */
    private boolean isFrist = true;

    /**
     * Created on the fragment's thread; it receives the Alipay result map from the payV2 worker
     * thread and turns it into a toast or a server query on this thread.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     9000	订单支付成功
                     8000	正在处理中
                     4000	订单支付失败
                     5000	重复请求
                     6001	用户中途取消
                     6002	网络连接出错
                     6004	支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态
                     其它	其它支付错误
                     */

                    int resultStatus;
                    // Maps Alipay's string status onto an internal code. For example "6004"
                    // becomes 1 and is handled like "8000" as still processing: it shows a toast
                    // and sends no server query.
                    switch (payResult.getResultStatus()) {
                        case "9000":
                            resultStatus = 0;
                            break;
                        case "8000":
                            resultStatus = 2;
                            break;
                        case "4000":
                            resultStatus = 3;
                            break;
                        case "5000":
                            resultStatus = 4;
                            break;
                        case "6001":
                            resultStatus = 5;
                            break;
                        case "6002":
                            resultStatus = 6;
                            break;
                        case "6004":
                            resultStatus = 1;
                            break;
                        default:
                            resultStatus = -1;
                            break;
                    }

                    switch (resultStatus) {
                        // Only the success branch asks the server. It relies on orderId having
                        // been set by httpCallback(AddPayOrderResponse) for this same order.
                        case 0:
                            // 支付成功
                            MobclickAgent.onEvent(mContext, "payment_success", "付款成功");
                            // 查询服务器支付结果
                            mPresenter.queryOrder(orderId);
                            break;
                        case 1:
                        case 2:
                            ToastUtils.shortShowStr(mContext, "正在处理中");
                            break;
                        case 3:
                            MobclickAgent.onEvent(mContext, "payment_fali", "付款失败");
                            ToastUtils.shortShowStr(mContext, "订单支付失败");
                            break;
                        case 4:
                            // 重复请求
                            ToastUtils.shortShowStr(mContext, "重复请求");
                            break;
                        case 5:
                            // 用户中途取消
                            ToastUtils.shortShowStr(mContext, "已取消支付");
                            break;
                        case 6:
                            // 网络连接出错
                            ToastUtils.shortShowStr(mContext, "网络连接出错");
                            break;
                        case -1:
                        default:
                            MobclickAgent.onEvent(mContext, "payment_fali", "付款失败");
                            ToastUtils.shortShowStr(mContext, "支付失败");
                            break;
                    }
                    break;
                default:
                    break;
            }
            // Returning false lets the Handler also call its own handleMessage, which this Handler
            // does not override.
            return false;
        }
    });


    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        // Must come first, because everything below and every callback uses mContext.
        mContext = getBindingActivity();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        img_top.setImageResource(R.mipmap.kcml_top03);
        ll_view.setVisibility(View.GONE);
        // These settings are read once here, so later changes to them only apply after the view is
        // created again.
        mySharedPreferences = new MySharedPreferences(mContext, "Shared");
        isOpenMember = (String) mySharedPreferences.getValue("isOpenMember", "");
        aliPay = (String) mySharedPreferences.getValue("ali", "");
        wxPay = (String) mySharedPreferences.getValue("wx", "");
        huaweiPay = (String) mySharedPreferences.getValue("huawei", "");
        myAdapter = new MyAdapter();
        listView.setAdapter(myAdapter);
        // Pairs with the unregisterReceiver in onDestroy; the receiver reloads the list when
        // refresh_data arrives.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("refresh_data");
        mContext.registerReceiver(mBroadcastReceiver, intentFilter);

        // isInit is set before setParam: if setUserVisibleHint already marked the fragment visible
        // before the view existed, the first load starts here instead.
        isInit = true;
        setParam();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position indexes mList directly, matching getItemId, which returns the
                // position.
                TreeListResponse.TreeListResponseInfo treeListResponseInfo = mList.get(position);
                if (treeListResponseInfo != null) {
                    ygKcItem(treeListResponseInfo);
                } else {
                    ToastUtils.shortShowStr(mContext, getString(R.string.w_res));
                }
            }
        });
    }

    /**
     * Opens the course catalogue using refCourseId when it is present, otherwise the item's own
     * id; if both are empty, only a toast is shown.
     */
    private void ygKcItem(TreeListResponse.TreeListResponseInfo treeListResponseInfo) {
        String id = treeListResponseInfo.getId();
        String refCourseId = treeListResponseInfo.getRefCourseId();
        if (!TextUtils.isEmpty(refCourseId)) {
            Intent courseCatalogue = new Intent(mContext, CourseCatalogueActivity.class);
            courseCatalogue.putExtra("title", treeListResponseInfo.getName());
            courseCatalogue.putExtra("resId", refCourseId);
            startActivity(courseCatalogue);
        } else if (!TextUtils.isEmpty(id)) {
            Intent courseCatalogue = new Intent(mContext, CourseCatalogueActivity.class);
            courseCatalogue.putExtra("title", treeListResponseInfo.getName());
            courseCatalogue.putExtra("resId", id);
            startActivity(courseCatalogue);
        } else {
            ToastUtils.shortShowStr(mContext, getString(R.string.w_res));
        }
    }

    /**
     * Bottom-anchored, full-width payment dialog. It reads goodsPrice, goodsId and name as set by
     * the buy click, and zfType, which that click presets to 1.
     */
    private void dialogZf() {
        final Dialog dialog = new Dialog(mContext);
        dialog.setContentView(R.layout.dialog_zf);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setBackgroundDrawable(null);
        dialog.show();

        RelativeLayout rl_wx = dialog.findViewById(R.id.rl_wx);
        RelativeLayout rl_zfb = dialog.findViewById(R.id.rl_zfb);
        RelativeLayout rl_hw = dialog.findViewById(R.id.rl_hw);

        ImageView img_wx_zf = dialog.findViewById(R.id.img_wx_zf);
        ImageView img_zfb_zf = dialog.findViewById(R.id.img_zfb_zf);
        ImageView img_hw_zf = dialog.findViewById(R.id.img_hw_zf);

        TextView tv_price = dialog.findViewById(R.id.tv_price);
        TextView tv_gm = dialog.findViewById(R.id.tv_gm);
        TextView tv_gmxz = dialog.findViewById(R.id.tv_gmxz);
        // Converts hundredths to yuan for display; "2000" gives 20.0 because a double is
        // formatted.
        double price = Double.parseDouble(goodsPrice) / 100;
        tv_price.setText(String.format("¥ %s", price));

        tv_gmxz.setOnClickListener(view -> {
            dialog.dismiss();
            //购买须知
            Intent intent = new Intent(mContext, WebUrlActivity.class);
            intent.putExtra("title", "购买须知");
            intent.putExtra("url", "file:///android_asset/PurchaseNotes.html");
            startActivity(intent);
        });

        // Each payment row records its zfType and shows only its own check mark, so the last row
        // tapped decides the method.
        rl_wx.setOnClickListener(view -> {
            zfType = 1;
            img_wx_zf.setVisibility(View.VISIBLE);
            img_zfb_zf.setVisibility(View.GONE);
            img_hw_zf.setVisibility(View.GONE);
        });
        rl_zfb.setOnClickListener(view -> {
            zfType = 2;
            img_hw_zf.setVisibility(View.GONE);
            img_wx_zf.setVisibility(View.GONE);
            img_zfb_zf.setVisibility(View.VISIBLE);
        });
        rl_hw.setOnClickListener(view -> {
            zfType = 3;
            img_wx_zf.setVisibility(View.GONE);
            img_hw_zf.setVisibility(View.VISIBLE);
            img_zfb_zf.setVisibility(View.GONE);
        });
        // The dialog is dismissed first. The price must parse as an integer above 0: zfType 3 goes
        // to Huawei IAP, and any other value goes to pay with that integer amount.
        tv_gm.setOnClickListener(view -> {
            dialog.dismiss();
            if (Integer.parseInt(goodsPrice) > 0) {
                if (zfType == 3) {
                    //华为支付
                    huaWeiPay();
                } else {
                    pay(Integer.parseInt(goodsPrice));
                }
            } else {
                ToastUtils.shortShowStr(mContext, "价格有误，无法购买");
            }

        });


    }

    /**
     * Adapter over mList. getView also sets each item's selcet flag, which the buy button handler
     * later reads to choose between the purchase dialog and opening the course.
     */
    public class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder gridViewHolder;
            if (convertView == null) {
                gridViewHolder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.kcml_item, null);
                gridViewHolder.tv_title = convertView.findViewById(R.id.tv_title);
                gridViewHolder.tv_content = convertView.findViewById(R.id.tv_content);
                gridViewHolder.tv_price = convertView.findViewById(R.id.tv_price);
                gridViewHolder.tv_gm = convertView.findViewById(R.id.tv_gm);
                gridViewHolder.rl_gm = convertView.findViewById(R.id.rl_gm);
                convertView.setTag(gridViewHolder);
            } else {
                gridViewHolder = (ViewHolder) convertView.getTag();
            }
            final TreeListResponse.TreeListResponseInfo treeListResponseInfo = mList.get(position);
            if (treeListResponseInfo != null) {
                gridViewHolder.tv_title.setText(treeListResponseInfo.getName());
                gridViewHolder.tv_content.setText(treeListResponseInfo.getStDesc());
                // This local goodsPrice hides the field only inside this block; the click lambda
                // below writes the field, not this local.
                String goodsPrice = treeListResponseInfo.getGoodsPrice();
                if (TextUtils.isEmpty(goodsPrice)) {
                    gridViewHolder.tv_price.setText(String.format("¥%s", "0"));
                } else {
                    double price = Double.parseDouble(goodsPrice) / 100;
                    gridViewHolder.tv_price.setText(String.format("¥%s", price));
                }
                String resStatus = treeListResponseInfo.getResStatus();
                // MEMB shows "学习" when Util.page2To is true and "购买" otherwise. PAID and FREE
                // always show "学习". Any other status, including null, shows "购买" with the price;
                // selcet is true exactly for the "购买" cases.
                if ("MEMB".equals(resStatus)) {
                    if (Util.page2To(mContext)) {
                        gridViewHolder.tv_gm.setText("学习");
                        gridViewHolder.tv_price.setVisibility(View.GONE);
                        treeListResponseInfo.setSelcet(false);
                    } else {
                        gridViewHolder.tv_gm.setText("购买");
                        gridViewHolder.tv_price.setVisibility(View.VISIBLE);
                        treeListResponseInfo.setSelcet(true);
                    }
                } else if ("PAID".equals(resStatus) || "FREE".equals(resStatus)) {
                    gridViewHolder.tv_gm.setText("学习");
                    gridViewHolder.tv_price.setVisibility(View.GONE);
                    treeListResponseInfo.setSelcet(false);
                } else {
                    gridViewHolder.tv_gm.setText("购买");
                    gridViewHolder.tv_price.setVisibility(View.VISIBLE);
                    treeListResponseInfo.setSelcet(true);
                }
            }

            // The buy row is hidden unless member mode is exactly "1".
            if (!"1".equals(isOpenMember)) {
                //没有开启会员模式，不显示
                gridViewHolder.rl_gm.setVisibility(View.GONE);
            }

            // Re-reads mList at click time rather than using the item bound above, so it acts on
            // whatever sits at this position when tapped.
            gridViewHolder.tv_gm.setOnClickListener(view -> {
                // A logged-out user is sent to login, and nothing about the purchase is recorded.
                if (!CommUtils.isLogin(mContext)) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                    return;
                }

                TreeListResponse.TreeListResponseInfo treeListResponseInfo1 = mList.get(position);
                if (!Util.page2To(mContext)) {
                    //关闭2.0功能
                    if (treeListResponseInfo1.isSelcet()) {
                        //弹窗购买
                        zfType = 1;
                        goodsPrice = treeListResponseInfo1.getGoodsPrice();
                        goodsId = treeListResponseInfo1.getGoodsId();
                        name = treeListResponseInfo1.getName();
                        // An empty price becomes "0", so the dialog shows ¥ 0.0 and the confirm
                        // button refuses with a price-error toast.
                        if (TextUtils.isEmpty(goodsPrice)) {
                            goodsPrice = "0";
                        }
                        dialogZf();
                    } else {
                        ygKcItem(treeListResponseInfo1);
                    }
                } else {
                    ygKcItem(treeListResponseInfo1);
                }

            });
            return convertView;
        }
    }

    private void aPurchase() {
    }

    private void getPurchaseInformation() {
    }

    private void displayCommodityInformation() {
    }

    /**
     * Requests the Huawei product named by goodsId with priceType. The result travels through the
     * hosting activity and arrives in onEvent(HuaWeiAccountBean) as type 2.
     */
    private void huaWeiPay() {
        PurchaseIntentReq req = new PurchaseIntentReq();
        req.setProductId(goodsId);
        req.setPriceType(priceType);
        // Request code 2: MainActivity forwards the result as HuaWeiAccountBean type 2.
        getBindingActivity().startActivityForResult(Iap.getIapClient(getBindingActivity()).createPurchaseIntent(req), 2);
    }

    /**
     * Cached in each row view's tag so recycled rows skip the findViewById lookups.
     */
    class ViewHolder {
        TextView tv_title;
        TextView tv_content;
        TextView tv_price;
        TextView tv_gm;
        RelativeLayout rl_gm;
    }

    /**
     * Reloads the list on refresh_data; initData clears mList again, so the clear here only
     * empties it earlier.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("refresh_data".equals(intent.getAction())) {
                mList.clear();
                initData();
            }
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.cut_the_hit_layout;
    }

    /**
     * Acts only while this fragment is visible, so an event posted to every subscriber is handled
     * only by the one on screen. A type 2 event carries the purchase result, and its purchase data
     * goes to the server, which answers in httpCallback(HuaWeiPayVerificationResponse).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HuaWeiAccountBean event) {
        if (isVisible) {

            if (event.getType() == 1) {
                event.getData();
            } else if (event.getType() == 2) {
                Intent data = event.getData();
                if (data == null) {
                    Log.e("onActivityResult", "data is null");
                    return;
                }
                HuaWeiPayVerification verification = new HuaWeiPayVerification();
                verification.setInAppPurchaseData(Iap.getIapClient(getBindingActivity()).parsePurchaseResultInfoFromIntent(data).getInAppPurchaseData());
                mPresenter.huaWeiPayVerification(verification);
            }
        }
    }

    /**
     * 下单操作
     *
     * @param amount 支付价格
     */
    private void pay(int amount) {
        // Builds a one-line order for goodsId at amount (hundredths, CNY), with subject and body
        // both set to the app name plus the item name. The receiving account comes from the stored
        // wx or ali setting according to zfType.
        AddPayOrderBean addPayOrderBean = new AddPayOrderBean();
        AddPayOrderBean.AddPayOrderInfo addPayOrderInfo = new AddPayOrderBean.AddPayOrderInfo();
        addPayOrderInfo.setSubject(getString(R.string.app_name) + "-" + name);
        addPayOrderInfo.setBody(getString(R.string.app_name) + "-" + name);
        addPayOrderInfo.setChannel(Util.getChannel(mContext));
        List<AddPayOrderBean.GoodsListInfo> goodsList = new ArrayList<>();
        goodsList.add(new AddPayOrderBean.GoodsListInfo(goodsId, amount));
        addPayOrderInfo.setGoodsList(goodsList);
        addPayOrderInfo.setCurrencyType("CNY");
        if (zfType == 1) {
            // Without the WeChat client, it returns before any server call, so no order is
            // created.
            if (!Util.isWeixinAvilible(mContext)) {
                ToastUtils.shortShowStr(mContext, "请先安装微信客户端");
                return;
            }
            addPayOrderInfo.setRecAccount(wxPay);
        } else if (zfType == 2) {
            addPayOrderInfo.setRecAccount(aliPay);
        }
        addPayOrderInfo.setAmount(amount);
        addPayOrderBean.setParam(addPayOrderInfo);
        // The server's payerType in the reply, not zfType, picks the SDK in
        // httpCallback(AddPayOrderResponse).
        mPresenter.addPayOrder(addPayOrderBean);
    }


    /**
     * May be called before initViewAndData; setParam's isInit check holds the load back until the
     * view exists.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        setParam();
    }

    /**
     * Loads at most once per instance, because all three flags must hold. isLoadOver is set before
     * the request, so later visibility changes never reload; later reloads come only from the
     * broadcast or from payment callbacks.
     */
    private void setParam() {
        if (isInit && !isLoadOver && isVisible) {
            isLoadOver = true;
            if (isFrist) {
                EventBus.getDefault().register(this);
            }
            initData();
        }
    }


    /**
     * Clears and redraws before requesting, so the reply is appended to an empty list and the
     * screen is blank meanwhile.
     */
    private void initData() {
        mList.clear();
        myAdapter.notifyDataSetChanged();
        KcmlBean kcmlBean = new KcmlBean();
        kcmlBean.setParam(new KcmlBean.KcmlInfo("PPT"));
        mPresenter.getCourseTree(kcmlBean);
    }

    /**
     * A failed or empty reply is ignored here and leaves the list empty.
     */
    @Override
    public void httpCallback(TreeListResponse response) {
        if (response.isSuccess()) {
            List<TreeListResponse.TreeListResponseInfo> list = response.getList();
            if (list != null && list.size() > 0) {
                mList.addAll(list);
                myAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * orderId is stored before either SDK starts, because the Alipay handler and the WeChat event
     * both query by it.
     */
    @Override
    public void httpCallback(AddPayOrderResponse response) {
        if (response.isSuccess()) {
            AddPayOrderResponse.AddPayOrderInfo result = response.getResult();
            if (result != null) {
                String payerType = result.getPayerType();
                orderId = result.getOrderId();
                if ("ALI".equals(payerType)) {
                    payV2(result.getSignOrder());
                } else if ("WX".equals(payerType)) {
                    // For WeChat, the signed order is a JSON text that is parsed into
                    // SignOrderBean before its fields are passed on.
                    SignOrderBean signOrderBean = JSON.parseObject(result.getSignOrder(), SignOrderBean.class);
                    wxTypePay(signOrderBean.getReturn_code(), signOrderBean.getReturn_msg(), signOrderBean.getPrepay_id(), signOrderBean.getNonce_str());
                }
            }
        } else {
            ToastUtils.shortShowStr(mContext, response.getMsg());
        }
    }

    /**
     * Runs PayTask on a new thread and posts its result map to mHandler under SDK_PAY_FLAG, so the
     * outcome is handled back on the fragment's thread.
     */
    public void payV2(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(getBindingActivity());
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        new Thread(payRunnable).start();
    }

    /**
     * Builds and sends a WeChat payment request only when return_code is SUCCESS and return_msg is
     * OK, ignoring case; otherwise it shows an order-failure toast.
     */
    private void wxTypePay(final String return_code, final String return_msg, final String prepay_id, String nonce_str) {
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, null);
        api.registerApp("WX_APP_ID_PLACEHOLDER");
        if ("SUCCESS".equalsIgnoreCase(return_code) && "OK".equalsIgnoreCase(return_msg)) {
            PayReq request = new PayReq();
            request.appId = "WX_APP_ID_PLACEHOLDER";
            request.partnerId = "WX_PARTNER_ID_PLACEHOLDER";
            request.prepayId = prepay_id;
            request.nonceStr = nonce_str;
            // The timestamp is in seconds and is computed once, and the same string goes into both
            // the request and the signed map so the signature covers what is sent.
            request.timeStamp = System.currentTimeMillis() / 1000 + "";
            request.packageValue = "Sign=WXPay";


            // A TreeMap keeps the keys in ascending order for WeChatField.getSign. Each key
            // mirrors a PayReq field set above and must carry the same value.
            SortedMap<String, String> signParams = new TreeMap<>();
            signParams.put("appid", "WX_APP_ID_PLACEHOLDER");
            signParams.put("partnerid", "WX_PARTNER_ID_PLACEHOLDER");
            signParams.put("prepayid", prepay_id);
            signParams.put("noncestr", nonce_str);
            signParams.put("timestamp", request.timeStamp);
            signParams.put("package", "Sign=WXPay");
            request.sign = WeChatField.getSign(signParams);
            api.sendReq(request);
        } else {
            ToastUtils.shortShowStr(mContext, "生成订单失败,请稍后重试!");
        }
    }

    /**
     * Status "2" or "3" counts as paid and reloads the list. Any other status re-queries at once
     * while querySum is above 0: it goes 3→2→1→0, so the fourth non-paid answer resets it to 3 and
     * shows the contact-support toast. A null result stops the loop without resetting.
     */
    @Override
    public void httpCallback(QueryOrderResponse response) {
        if (response.isSuccess()) {
            QueryOrderResponse.QueryOrderInfo result = response.getResult();
            if (result != null) {
                String orderStatus = result.getOrderStatus();
                if ("2".equals(orderStatus) || "3".equals(orderStatus)) {
                    //支付完成
                    querySum = 3;
                    ToastUtils.shortShowStr(mContext, "支付成功");
                    initData();
                } else {
                    if (querySum > 0) {
                        querySum = querySum - 1;
                        mPresenter.queryOrder(orderId);
                    } else {
                        querySum = 3;
                        ToastUtils.shortShowStr(mContext, "订单查询失败，请先联系客服。");
                    }
                }
            }
        }
    }


    /**
     * Verification results "2" and "8" count as success and reload the list; anything else shows a
     * failure toast, and a failed response shows nothing.
     */
    @Override
    public void httpCallback(HuaWeiPayVerificationResponse response) {
        if (response.isSuccess()) {
            String result = response.getResult();
            if ("2".equals(result) || "8".equals(result)) {
                //支付成功
                initData();
                ToastUtils.shortShowStr(mContext, "交易成功");
            } else {
                ToastUtils.shortShowStr(mContext, "交易失败，请先联系客服。");
            }
        }
    }

    @Override
    public void httpError(String desc) {
        ToastUtils.shortShowStr(mContext, desc);
    }


    /**
     * Queries the order through Util.requestGet inside the main-thread event delivery. A paid
     * status ("2" or "3") reloads the list. When the response holds no order info and querySum is
     * still above 2, it waits 2 seconds, queries once more and resets querySum to 3 whatever that
     * second answer says.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WxPayMessageBean wxPayMessageBean) {
        //微信支付回调处理
        if (wxPayMessageBean.isWxPay()) {
            //微信支付，重新查询是否已经支付
            String result = Util.requestGet(orderId, true);
            QueryOrderResponse queryOrderResponse = JSON.parseObject(result, QueryOrderResponse.class);
            if (queryOrderResponse != null && queryOrderResponse.isSuccess()) {
                QueryOrderResponse.QueryOrderInfo queryOrderInfo = queryOrderResponse.getResult();
                if (queryOrderInfo != null) {
                    String orderStatus = queryOrderInfo.getOrderStatus();
                    if ("2".equals(orderStatus) || "3".equals(orderStatus)) {
                        //支付完成
                        querySum = 3;
                        ToastUtils.shortShowStr(mContext, "支付成功");
                        initData();
                    }
                } else {
                    if (querySum > 2) {
                        querySum = querySum - 1;
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        String result1 = Util.requestGet(orderId, true);
                        QueryOrderResponse queryOrderResponse1 = JSON.parseObject(result1, QueryOrderResponse.class);
                        if (queryOrderResponse1 != null && queryOrderResponse1.isSuccess()) {
                            QueryOrderResponse.QueryOrderInfo queryOrderInfo1 = queryOrderResponse1.getResult();
                            if (queryOrderInfo1 != null) {
                                String orderStatus = queryOrderInfo1.getOrderStatus();
                                if ("2".equals(orderStatus) || "3".equals(orderStatus)) {
                                    //支付完成
                                    querySum = 3;
                                    ToastUtils.shortShowStr(mContext, "支付成功");
                                    initData();
                                } else {
                                    querySum = 3;
                                    ToastUtils.longShowStr(mContext, "订单查询失败，请联系客服。");
                                }
                            }
                        }
                    }
                }
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts page timing; it is paired with onPageEnd in onPause under the same page name.
        MobclickAgent.onPageStart("ppt课程Fragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ppt课程Fragment");
    }

    @Override
    public void onDestroy() {
        // Both unregister calls assume initViewAndData ran, since mContext is only set there.
        EventBus.getDefault().unregister(this);
        mContext.unregisterReceiver(mBroadcastReceiver);
        super.onDestroy();
    }
}
