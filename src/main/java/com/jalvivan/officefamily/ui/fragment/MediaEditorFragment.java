/*
 * Shows a course list fetched with the key "WORD" and lets a logged-in user buy a course through
 * WeChat, Alipay or Huawei in-app purchase. The list loads lazily: setParam calls initData once
 * the view is built and the page is visible, and the presenter's httpCallback appends the rows. A
 * buy tap stores the chosen goods in fields, and dialogZf sets zfType. From there, pay creates a
 * server order whose reply routes to the Alipay or WeChat SDK, while type 3 goes through Huawei
 * IAP and server verification. Outcomes return via mHandler, EventBus events and presenter
 * callbacks, and a confirmed success reloads the list.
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

public class MediaEditorFragment extends BaseMvpFragment<CutTheHitFragmentPresenter> implements CutTheHitFragmentContract.View {
    /**
     * isVisible, isInit and isLoadOver together gate the single load in setParam; isVisible also
     * filters Huawei purchase events.
     */
    public boolean isVisible = false;
    public boolean isInit = false;
    public boolean isLoadOver = false;
    /**
     * Rows read directly by MyAdapter; initData empties it and httpCallback(TreeListResponse)
     * refills it.
     */
    private List<TreeListResponse.TreeListResponseInfo> mList = new ArrayList<>();
    private Context mContext;
    /**
     * Retry budget for order-status polling; every final outcome puts it back to 3.
     */
    private int querySum = 3;

    ImageView img_top;
    NoScrollListView listView;
    LinearLayout ll_view;
    private MyAdapter myAdapter;
    private MySharedPreferences mySharedPreferences;
    /**
     * Receiving accounts read once from preferences; pay copies aliPay or wxPay into the order
     * according to zfType.
     */
    private String aliPay;
    private String wxPay;
    private String huaweiPay;
    /**
     * Set from the order-creation reply and used by every later status query, so a query before
     * that reply uses null.
     */
    private String orderId;
    /**
     * The buy area of each row is hidden unless this equals "1".
     */
    private String isOpenMember;
    /**
     * Set on a buy tap; it becomes the goods id of the server order and the product id of the
     * Huawei request.
     */
    private String goodsId;

    /**
     * Message what value that carries the Alipay result map to mHandler.
     */
    private final int SDK_PAY_FLAG = 1;
    /**
     * Price string in hundredths taken from the tapped row, e.g. "1990" is shown as ¥ 19.9;
     * replaced by "0" when empty.
     */
    private String goodsPrice = "0";
    /**
     * Holds 1, 2 or 3 as set by rl_wx, rl_zfb or rl_hw; every buy tap resets it to 1.
     */
    private int zfType;
    private String name;
    /**
     * Guards EventBus registration in setParam.
     */
    private boolean isFrist = true;
    /**
     * Passed unchanged into the Huawei purchase request.
     */
    private int priceType;
    private String productId;
    private String productName;

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.cut_the_hit_layout;
    }

    @Override
    protected void initViewAndData() {
        // The host activity; the broadcast receiver is registered on it, so onDestroy must
        // unregister it there.
        mContext = getBindingActivity();

        // Relaxing the thread policy lets blocking calls, such as the synchronous Util.requestGet
        // in onEvent(WxPayMessageBean), run on the main thread without a StrictMode penalty.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        img_top.setImageResource(R.mipmap.kcml_top02);
        ll_view.setVisibility(View.GONE);

        mySharedPreferences = new MySharedPreferences(mContext, "Shared");
        isOpenMember = (String) mySharedPreferences.getValue("isOpenMember", "");
        aliPay = (String) mySharedPreferences.getValue("ali", "");
        wxPay = (String) mySharedPreferences.getValue("wx", "");
        huaweiPay = (String) mySharedPreferences.getValue("huawei", "");

        // The adapter must exist before setParam, because initData calls notifyDataSetChanged on
        // it.
        myAdapter = new MyAdapter();
        listView.setAdapter(myAdapter);

        // Any "refresh_data" broadcast received while the fragment lives triggers a reload.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("refresh_data");
        mContext.registerReceiver(mBroadcastReceiver, intentFilter);

        // isInit is set only after the adapter is ready; calling setParam here covers a page that
        // was already visible before its view was built.
        isInit = true;
        setParam();

        // A row tap always opens the catalogue; the purchase flow is reached only through the
        // tv_gm button.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TreeListResponse.TreeListResponseInfo info = mList.get(position);
                if (info != null) {
                    ygKcItem(info);
                } else {
                    ToastUtils.shortShowStr(mContext, getString(R.string.w_res));
                }
            }
        });
    }

    /**
     * refCourseId wins over id; e.g. refCourseId "" and id "12" opens the catalogue with resId
     * "12", and both empty shows a toast.
     */
    private void ygKcItem(TreeListResponse.TreeListResponseInfo info) {
        String id = info.getId();
        String refCourseId = info.getRefCourseId();
        if (!TextUtils.isEmpty(refCourseId)) {
            Intent intent = new Intent(mContext, CourseCatalogueActivity.class);
            intent.putExtra("title", info.getName());
            intent.putExtra("resId", refCourseId);
            startActivity(intent);
        } else if (!TextUtils.isEmpty(id)) {
            Intent intent = new Intent(mContext, CourseCatalogueActivity.class);
            intent.putExtra("title", info.getName());
            intent.putExtra("resId", id);
            startActivity(intent);
        } else {
            ToastUtils.shortShowStr(mContext, getString(R.string.w_res));
        }
    }

    /**
     * 支付弹窗
     */
    private void dialogZf() {
        // Reads goodsPrice, goodsId and name, so the tv_gm handler must set those fields before
        // calling this.
        Dialog dialog = new Dialog(mContext);
        dialog.setContentView(R.layout.dialog_zf);
        // The window is pinned to the bottom at full width, acting as a bottom sheet.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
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

        // Converts hundredths to units for display: "1990" becomes 19.9 and shows as "¥ 19.9".
        tv_price.setText(String.format("¥ %s", Double.parseDouble(goodsPrice) / 100));

        // The purchase-notes link closes the dialog and opens a bundled HTML page.
        tv_gmxz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(mContext, WebUrlActivity.class);
                intent.putExtra("title", "购买须知");
                intent.putExtra("url", "file:///android_asset/PurchaseNotes.html");
                startActivity(intent);
            }
        });

        // Each payment row sets zfType and shows only its own tick; the last tapped row wins.
        rl_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zfType = 1;
                img_wx_zf.setVisibility(View.VISIBLE);
                img_zfb_zf.setVisibility(View.GONE);
                img_hw_zf.setVisibility(View.GONE);
            }
        });

        rl_zfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zfType = 2;
                img_wx_zf.setVisibility(View.GONE);
                img_zfb_zf.setVisibility(View.VISIBLE);
                img_hw_zf.setVisibility(View.GONE);
            }
        });

        rl_hw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zfType = 3;
                img_wx_zf.setVisibility(View.GONE);
                img_hw_zf.setVisibility(View.VISIBLE);
                img_zfb_zf.setVisibility(View.GONE);
            }
        });

        tv_gm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before validation, so a zero price ends with only a toast and
                // no order.
                dialog.dismiss();

                // "1990" parses to 1990 and proceeds; "0" fails the check and shows the price
                // error.
                if (Integer.parseInt(goodsPrice) > 0) {

                    // Type 3 skips the server order and opens the Huawei purchase flow directly.
                    if (zfType == 3) {
                        huaWeiPay();
                    } else {
                        pay(Integer.parseInt(goodsPrice));
                    }

                } else {
                    ToastUtils.shortShowStr(mContext, "价格有误，无法购买");
                }
            }
        });
    }

    /**
     * The purchase screen is launched from the host activity, so its result reaches the activity
     * rather than this fragment.
     */
    private void huaWeiPay() {
        PurchaseIntentReq req = new PurchaseIntentReq();
        req.setProductId(goodsId);
        req.setPriceType(priceType);
        // Request code 2: MainActivity forwards the result as HuaWeiAccountBean type 2.
        getBindingActivity().startActivityForResult(Iap.getIapClient(getBindingActivity()).createPurchaseIntent(req), 2);
    }

    private void getPurchaseInformation() {
        Log.e("*******", "查询商品已购信息");
    }

    private void displayCommodityInformation() {
        Log.e("*******", "展示商品信息");
    }

    private void aPurchase() {
        Log.e("*******", "发起购买");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HuaWeiAccountBean bean) {
        if (isVisible) {
            if (bean.getType() == 1) {
                bean.getData();
            } else if (bean.getType() == 2) {
                // Without result data there is nothing to verify, so it returns before parsing.
                if (bean.getData() == null) {
                    Log.e("onActivityResult", "data is null");
                    return;
                }
                HuaWeiPayVerification verification = new HuaWeiPayVerification();
                // The purchase data string from the result intent goes to the server, whose reply
                // lands in httpCallback(HuaWeiPayVerificationResponse).
                verification.setInAppPurchaseData(Iap.getIapClient(getBindingActivity()).parsePurchaseResultInfoFromIntent(bean.getData()).getInAppPurchaseData());
                mPresenter.huaWeiPayVerification(verification);
            }
        }
    }

    //支付接口
    private void pay(int goodsPrice) {
        // Builds a single-item order whose amount equals that item's price, both in the same
        // hundredths unit.
        AddPayOrderBean bean = new AddPayOrderBean();
        AddPayOrderBean.AddPayOrderInfo param = new AddPayOrderBean.AddPayOrderInfo();
        param.setSubject(getString(R.string.app_name) + "-" + name);
        param.setBody(getString(R.string.app_name) + "-" + name);
        param.setChannel(Util.getChannel(mContext));

        List<AddPayOrderBean.GoodsListInfo> glList = new ArrayList<>();
        glList.add(new AddPayOrderBean.GoodsListInfo(goodsId, goodsPrice));

        param.setGoodsList(glList);
        param.setCurrencyType("CNY");
        // Type 1 stops here if WeChat is not installed, before any server order exists; values
        // other than 1 or 2 leave the receiving account unset.
        if (zfType == 1) { //微信
            if (!Util.isWeixinAvilible(mContext)) {
                ToastUtils.shortShowStr(mContext, "请先安装微信客户端");
                return;
            }
            param.setRecAccount(wxPay);
        } else if (zfType == 2) {
            param.setRecAccount(aliPay);
        }
        param.setAmount(goodsPrice);
        bean.setParam(param);
        // The reply arrives in httpCallback(AddPayOrderResponse).
        mPresenter.addPayOrder(bean);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisible = isVisibleToUser;
        setParam();
    }

    /**
     * Example: visible first, then view built → the first call returns early and the call in
     * initViewAndData loads; later visibility changes do nothing because isLoadOver stays true.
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
     * Clearing first makes stale rows disappear immediately; the new rows arrive only in
     * httpCallback(TreeListResponse).
     */
    private void initData() {
        mList.clear();
        myAdapter.notifyDataSetChanged();
        KcmlBean bean = new KcmlBean();
        bean.setParam(new KcmlBean.KcmlInfo("WORD"));
        mPresenter.getCourseTree(bean);
    }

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

    @Override
    public void httpCallback(AddPayOrderResponse response) {
        if (response.isSuccess()) {
            AddPayOrderResponse.AddPayOrderInfo result = response.getResult();
            if (result != null) {
                String payerType = result.getPayerType();
                orderId = result.getOrderId();

                if ("ALI".equals(payerType)) {//支付宝支付
                    payV2(result.getSignOrder());
                } else if ("WX".equals(payerType)) {//微信
                    // The signed order for WeChat arrives as a JSON string and is parsed into its
                    // fields here.
                    SignOrderBean bean = JSON.parseObject(result.getSignOrder(), SignOrderBean.class);
                    wxTypePay(bean.getReturn_code(), bean.getReturn_msg(), bean.getPrepay_id(), bean.getNonce_str());
                }
            }
        } else {
            ToastUtils.shortShowStr(mContext, response.getMsg());
        }
    }

    /**
     * Created during fragment construction on the Looper of that thread, so handleMessage and its
     * toasts run there rather than on the payment thread.
     */
    Handler  mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // Maps the SDK result code to a local status; any code not listed keeps -1 and
                    // falls to the generic failure branch.
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    int status = -1;
                    switch (resultInfo) {
                        case "9000":
                            status = 0;
                            break;
                        case "8000":
                            status = 2;
                            /**
                             *  正在处理中，支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态
                             */
                            break;
                        case "4000":
                            status = 3;
                            /**
                             * 订单支付失败
                             */
                            break;
                        case "5000":
                            status = 4;
                            /**
                             *  重复请求
                             */
                            break;
                        case "6001":
                            status = 5;
                            /**
                             *  用户中途取消
                             */
                            break;
                        case "6002":
                            status = 6;
                            /**
                             *  网络连接出错
                             */
                            break;
                        case "6004":
                            status = 1;
                            /**
                             * 正在处理中，支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态
                             */
                            break;
                    }
                    // Only status 0 asks the server to confirm the order; the answer arrives in
                    // httpCallback(QueryOrderResponse).
                    switch (status) {
                        case 0:
                            //付款成功
                            MobclickAgent.onEvent(mContext, "payment_success", "付款成功");
                            mPresenter.queryOrder(orderId);
                            break;
                        case 5:
                            ToastUtils.shortShowStr(mContext, "已取消支付");
                            break;
                        case 2:
                        case 1:
                            ToastUtils.shortShowStr(mContext, "正在处理中");
                            break;
                        case 3:
                            MobclickAgent.onEvent(mContext, "payment_fali", "付款失败");
                            ToastUtils.shortShowStr(mContext, "订单支付失败");
                            break;
                        case 4:
                            ToastUtils.shortShowStr(mContext, "重复请求");
                            break;

                        case 6:
                            ToastUtils.shortShowStr(mContext, "网络连接出错");
                            break;
                        default:
                            MobclickAgent.onEvent(mContext, "payment_fali", "付款失败");
                            ToastUtils.shortShowStr(mContext, "支付失败");
                            break;
                    }
                }
                break;
            }
            // Returning false lets the Handler's own handleMessage run as well, which does nothing
            // here.
            return false;
        }
    });

    /**
     * PayTask.payV2 blocks until the user finishes, so it runs on a new thread; true asks the SDK
     * to show its loading indicator, and the result map is posted to mHandler.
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
     * Sends the payment to WeChat only when the signed order reports both SUCCESS and OK (case
     * ignored); otherwise it shows an order-creation failure.
     */
    private void wxTypePay(String returnCode, String returnMsg, String prepay_id, String nonce_str) {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");

        if ("SUCCESS".equalsIgnoreCase(returnCode) && "OK".equalsIgnoreCase(returnMsg)) {
            String pay_package = "Sign=WXPay";
            String app_id = "YOUR_WECHAT_APP_ID";
            String partner_id = "YOUR_WECHAT_PARTNER_ID";

            PayReq request = new PayReq();
            request.appId = app_id;
            request.partnerId = partner_id;
            request.prepayId = prepay_id;
            request.nonceStr = nonce_str;
            // The timestamp is in whole seconds, and the same value goes into both the request and
            // the signature map.
            request.timeStamp = (System.currentTimeMillis() / 1000) + "";
            request.packageValue = pay_package;
            // TreeMap keeps the keys in ascending order (appid, noncestr, package, partnerid,
            // prepayid, timestamp), and WeChatField.getSign signs that order, so each value must
            // match its PayReq field.
            SortedMap<String, String> signParams = new TreeMap<String, String>();
            signParams.put("appid", app_id);
            signParams.put("partnerid", partner_id);
            signParams.put("prepayid", prepay_id);
            signParams.put("noncestr", nonce_str);
            signParams.put("timestamp", request.timeStamp);
            signParams.put("package", pay_package);

            request.sign = WeChatField.getSign(signParams);
            // The outcome comes back later as a WxPayMessageBean event.
            msgApi.sendReq(request);
        } else {
            ToastUtils.shortShowStr(mContext, "生成订单失败,请稍后重试!");
        }
    }

    @Override
    public void httpCallback(QueryOrderResponse response) {
        if (response.isSuccess()) {
            QueryOrderResponse.QueryOrderInfo result = response.getResult();
            if (result != null) {
                String orderStatus = result.getOrderStatus();
                // On success the list reloads so the row can show 学习 instead of 购买.
                if ("2".equals(orderStatus) || "3".equals(orderStatus)) {//支付成功
                    querySum = 3;
                    ToastUtils.shortShowStr(mContext, "支付成功");
                    initData();
                } else {
                    if (querySum > 0) {
                        querySum--;
                        mPresenter.queryOrder(orderId);
                    } else {
                        querySum = 3;
                        ToastUtils.shortShowStr(mContext, "订单查询失败，请先联系客服。");
                    }
                }
            }
        }
    }

    @Override
    public void httpCallback(HuaWeiPayVerificationResponse response) {
        if (response.isSuccess()) {
            String result = response.getResult();
            if ("2".equals(result) || "8".equals(result)) {
                initData();
                ToastUtils.shortShowStr(mContext, "交易成功");
            } else {
                ToastUtils.shortShowStr(mContext, "交易失败，请先联系客服。");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WxPayMessageBean bean) {
        if (bean.isWxPay()) {
            QueryOrderResponse orderResponse = JSON.parseObject(Util.requestGet(orderId, true), QueryOrderResponse.class);
            if (orderResponse != null && orderResponse.isSuccess()) {
                QueryOrderResponse.QueryOrderInfo result = orderResponse.getResult();
                if (result != null) {
                    String orderStatus = result.getOrderStatus();
                    if ("2".equals(orderStatus) || "3".equals(orderStatus)) {//支付成功
                        querySum = 3;
                        ToastUtils.shortShowStr(mContext, "支付成功");
                        initData();
                    }
                } else {
                    // A retry happens only when the reply has no result and querySum is still 3:
                    // it drops to 2, the thread waits 2 seconds, and one more query is made.
                    if (querySum > 2) {
                        querySum--;
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        QueryOrderResponse rsponse = JSON.parseObject(Util.requestGet(orderId, true), QueryOrderResponse.class);
                        if (rsponse != null && rsponse.isSuccess()) {
                            QueryOrderResponse.QueryOrderInfo result1 = rsponse.getResult();
                            if (result1 != null) {
                                String orderStatus = result1.getOrderStatus();
                                if ("2".equals(orderStatus) || "3".equals(orderStatus)) {//支付成功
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
    public void httpError(String msg) {
        ToastUtils.shortShowStr(mContext, msg);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking for analytics; each onPageStart here is paired with onPageEnd in onPause.
        MobclickAgent.onPageStart("word课程Fragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("word课程Fragment");
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        mContext.unregisterReceiver(mBroadcastReceiver);
        super.onDestroy();
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("refresh_data".equals(action)) {
                initData();
            }
        }
    };

    /**
     * Reads mList directly, so every change to mList must be followed by notifyDataSetChanged.
     */
    public class MyAdapter extends BaseAdapter {

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Recycled rows reuse the holder stored in their tag instead of looking up views
            // again.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.kcml_item, null);
                holder.tv_title = convertView.findViewById(R.id.tv_title);
                holder.tv_content = convertView.findViewById(R.id.tv_content);
                holder.tv_price = convertView.findViewById(R.id.tv_price);
                holder.tv_gm = convertView.findViewById(R.id.tv_gm);
                holder.rl_gm = convertView.findViewById(R.id.rl_gm);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            TreeListResponse.TreeListResponseInfo info = mList.get(position);
            if (info != null) {
                holder.tv_title.setText(info.getName());
                holder.tv_content.setText(info.getStDesc());

                // Same hundredths-to-units display as the dialog; an empty price shows ¥0.
                String goodsPrice = info.getGoodsPrice();
                if (TextUtils.isEmpty(goodsPrice)) {
                    holder.tv_price.setText(String.format("¥%s", "0"));
                } else {
                    double price = Double.parseDouble(goodsPrice) / 100;
                    holder.tv_price.setText(String.format("¥%s", price));
                }

                // Sets the button label and the selcet flag that the tv_gm click reads: MEMB
                // depends on Util.page2To, PAID and FREE mean 学习, and any other status, null
                // included, means 购买.
                String resStatus = info.getResStatus();
                if ("MEMB".equals(resStatus)) {
                    if (Util.page2To(mContext)) {
                        holder.tv_gm.setText("学习");
                        holder.tv_price.setVisibility(View.GONE);
                        info.setSelcet(false);
                    } else {
                        holder.tv_gm.setText("购买");
                        holder.tv_price.setVisibility(View.VISIBLE);
                        info.setSelcet(true);
                    }
                } else if ("PAID".equals(resStatus) || "FREE".equals(resStatus)) {
                    holder.tv_gm.setText("学习");
                    holder.tv_price.setVisibility(View.GONE);
                    info.setSelcet(false);
                } else {
                    holder.tv_gm.setText("购买");
                    holder.tv_price.setVisibility(View.VISIBLE);
                    info.setSelcet(true);
                }

            }

            // The buy area is hidden unless isOpenMember equals "1".
            if (!"1".equals(isOpenMember)) {
                holder.rl_gm.setVisibility(View.GONE);
            }

            // A new listener is bound on every getView call, capturing this row's position.
            holder.tv_gm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Users who are not logged in are sent to login, and no purchase state is
                    // touched.
                    if (!CommUtils.isLogin(mContext)) {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                        return;
                    }

                    TreeListResponse.TreeListResponseInfo info = mList.get(position);
                    // The purchase dialog opens only when Util.page2To is false and this row was
                    // flagged selcet during rendering; otherwise the catalogue opens.
                    if (!Util.page2To(mContext)) {
                        if (info.isSelcet()) {
                            // Each buy tap starts with type 1 and copies the row's goods into
                            // fields that dialogZf and pay read.
                            zfType = 1;
                            goodsPrice = info.getGoodsPrice();
                            goodsId = info.getGoodsId();
                            name = info.getName();
                            if (TextUtils.isEmpty(goodsPrice)) {
                                goodsPrice = "0";
                            }
                            dialogZf();
                        } else {
                            ygKcItem(info);
                        }
                    } else {
                        ygKcItem(info);
                    }
                }
            });
            return convertView;
        }

    }

    /**
     * Caches a row's views and is stored in the row's tag for reuse.
     */
    class ViewHolder {
        TextView tv_title;
        TextView tv_content;
        TextView tv_gm;
        TextView tv_price;
        RelativeLayout rl_gm;
    }

}
