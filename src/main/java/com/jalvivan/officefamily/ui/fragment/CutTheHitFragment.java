/*
 * Shows a course catalogue for the "EXCEL" category split over three lists, and lets a logged-in
 * user open a course or buy it with WeChat Pay, Alipay or Huawei IAP. Loading is lazy: setParam
 * fetches the course tree once the view is set up and the page is visible, and the tree callback
 * sorts the reply and spreads it over mList, mList1 and mList2. A buy tap stores the row's goods
 * id, name and price in fields and opens a payment sheet. The sheet then either starts a Huawei
 * purchase intent or asks the presenter for a signed order, which payV2 or wxTypePay hands to the
 * payment SDK. Results come back through mHandler, EventBus events and the order-query callback,
 * which confirm with the server and reload the lists on success.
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
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import butterknife.BindView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The injected mPresenter sends the course-tree, add-order, order-query and Huawei verification
 * requests. Their replies return through the four httpCallback overloads, and any request error
 * goes to httpError.
 */
public class CutTheHitFragment extends BaseMvpFragment<CutTheHitFragmentPresenter> implements CutTheHitFragmentContract.View {
    /**
     * The three lists show, in sorted order, the first two courses, the next three, and all
     * remaining ones. Each list has its own adapter and backing list.
     */
    @BindView(R.id.listView)
    NoScrollListView listView;
    @BindView(R.id.listView1)
    NoScrollListView listView1;
    @BindView(R.id.listView2)
    NoScrollListView listView2;
    @BindView(R.id.img_top)
    ImageView img_top;
    @BindView(R.id.ll_view)
    LinearLayout ll_view;

    /**
     * Assigned from getBindingActivity() in initViewAndData. It is used for the toasts, intents,
     * inflation and receiver registration, so those paths rely on that method having run first.
     */
    private Context mContext;

    //是否可见
    public boolean isVisible = false;
    //是否加载完成 防止每次都加载
    public boolean isInit = false;
    /**
     * Set true by the first load in setParam, so later visibility changes never reload. Further
     * reloads happen only through direct initData calls from the broadcast and payment-success
     * paths.
     */
    public boolean isLoadOver = false;

    /**
     * Backing lists for listView, listView1 and listView2. initData clears all three and
     * httpCallback(TreeListResponse) refills them.
     */
    private List<TreeListResponse.TreeListResponseInfo> mList = new ArrayList<>();
    private List<TreeListResponse.TreeListResponseInfo> mList1 = new ArrayList<>();
    private List<TreeListResponse.TreeListResponseInfo> mList2 = new ArrayList<>();

    //支付信息
    private MySharedPreferences mySharedPreferences;

    /**
     * Receiving accounts read from the stored "ali" and "wx" preferences; pay copies one of them
     * into the order's recAccount.
     */
    private String aliPay;
    private String wxPay;

    //支付方式1、微信 2、支付宝 3、华为
    private int zfType;
    /**
     * Set from the row whose buy button was tapped. pay and huaWeiPay read these fields later, so
     * they always describe the last row tapped.
     */
    private String goodsId;
    private String name;
    private MyAdapter myAdapter;
    private MyAdapter1 myAdapter1;
    private MyAdapter2 myAdapter2;
    private String isOpenMember;
    /**
     * Each unpaid reply in the query callback uses one retry, and reaching zero ends polling. Both
     * outcomes there put it back to 3 for the next order.
     */
    private int querySum = 3;//总共查询四次
    /**
     * Server order id from the add-order reply. The Alipay success path and the WeChat event both
     * query the order by this id.
     */
    private String orderId;
    private String huaweiPay;
    /**
     * Passed unchanged into the Huawei PurchaseIntentReq.
     */
    private int priceType;
    private String productId;

    /**
     * Message.what used by payV2's worker thread and matched in mHandler.
     */
    private final int SDK_PAY_FLAG = 1;

    /**
     * Gates the EventBus registration inside setParam.
     */
    private boolean isFrist = true;

    /**
     * Built during field initialization, so the callback runs on the looper of the thread that
     * constructed the fragment. It receives the Alipay result map that payV2's worker thread
     * posts.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        @SuppressWarnings("unchecked")
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult wraps the raw SDK map so the status string can be read.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    switch (resultStatus) {
                        // 判断resultStatus 为9000则代表支付成功
                        case "9000":
                            MobclickAgent.onEvent(mContext, "payment_success", "付款成功");
                            // A client-side success still goes through a server order query.
                            // httpCallback(QueryOrderResponse) then decides the outcome and
                            // reloads the lists.
                            mPresenter.queryOrder(orderId);
                            break;
                        // Every status other than 9000 only shows a toast, plus an analytics event
                        // for failures. No order query is made, so the lists stay unchanged.
                        case "8000":
                            ToastUtils.shortShowStr(mContext, "正在处理中");
                            break;
                        case "4000":
                            MobclickAgent.onEvent(mContext, "payment_fali", "付款失败");
                            ToastUtils.shortShowStr(mContext, "订单支付失败");
                            break;

                        case "5000":
                            // 重复请求
                            ToastUtils.shortShowStr(mContext, "重复请求");
                            break;
                        case "6001":
                            ToastUtils.shortShowStr(mContext, "已取消支付");
                            break;
                        case "6004":
                            ToastUtils.shortShowStr(mContext, "正在处理中");
                            break;
                        case "6002":
                            ToastUtils.shortShowStr(mContext, "网络连接出错");
                            break;
                        default:
                            MobclickAgent.onEvent(mContext, "payment_fali", "付款失败");
                            ToastUtils.shortShowStr(mContext, "支付失败");
                            break;
                    }
                    break;
                }
            }
            // Returning false lets Handler.handleMessage run as well; a plain Handler does nothing
            // there.
            return false;
        }
    });

    /**
     * Price in hundredths of a yuan, as the divide-by-100 display shows. It stays "0" until a buy
     * tap copies a row's price.
     */
    private String goodsPrice="0";

    @Override
    protected void initInject() {
        // Injection sets mPresenter, which every request below goes through.
        getFragmentComponent().inject(this);
    }

    private void displayCommodityInformation() {

    }

    private void aPurchase() {

    }

    /**
     * A "refresh_data" broadcast reloads all three lists. The receiver is registered in
     * initViewAndData and unregistered in onDestroy.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("refresh_data".equals(action)) {
                // initData clears the lists and asks the presenter for a fresh tree.
                initData();
            }
        }
    };

    @Override
    protected void initViewAndData() {
        mContext = getBindingActivity();

        // StrictMode exists from API 9 on, hence the version check. permitAll lets this thread do
        // disk and network work without StrictMode penalties.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        mySharedPreferences = new MySharedPreferences(mContext, "Shared");
        // isOpenMember is later compared with "1" to decide whether each row's purchase area stays
        // visible.
        isOpenMember = (String) mySharedPreferences.getValue("isOpenMember", "");
        aliPay = (String) mySharedPreferences.getValue("ali", "");
        wxPay = (String) mySharedPreferences.getValue("wx", "");
        huaweiPay = (String) mySharedPreferences.getValue("huawei", "");

        img_top.setImageResource(R.mipmap.kcml_top01);

        myAdapter = new MyAdapter();
        myAdapter1 = new MyAdapter1();
        myAdapter2 = new MyAdapter2();

        // The adapters read the shared lists directly, so a data load only has to fill the lists
        // and call notifyDataSetChanged.
        listView.setAdapter(myAdapter);
        listView1.setAdapter(myAdapter1);
        listView2.setAdapter(myAdapter2);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("refresh_data");
        // Registered on the activity context, which is why onDestroy unregisters it through
        // mContext.
        mContext.registerReceiver(mBroadcastReceiver, intentFilter);
        // isInit is set before setParam so that a page already visible loads now. Otherwise,
        // setUserVisibleHint starts the load once the page is shown.
        isInit = true;
        setParam();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mList directly, because the adapter's getCount is
                // mList.size() and each row maps to one entry.
                TreeListResponse.TreeListResponseInfo item = mList.get(position);
                if (item != null) {
                    ygKcItem(item);
                } else {
                    ToastUtils.shortShowStr(mContext, getString(R.string.w_res));
                }
            }
        });

        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TreeListResponse.TreeListResponseInfo item = mList1.get(position);
                if (item != null) {
                    ygKcItem(item);
                } else {
                    ToastUtils.shortShowStr(mContext, getString(R.string.w_res));
                }
            }
        });

        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TreeListResponse.TreeListResponseInfo item = mList2.get(position);
                if (item != null) {
                    ygKcItem(item);
                } else {
                    ToastUtils.shortShowStr(mContext, getString(R.string.w_res));
                }
            }
        });
    }

    /**
     * Opens the course catalogue and passes refCourseId as resId when it is present, otherwise the
     * row's own id. For example, refCourseId "" and id "42" open resId "42". If both are empty,
     * only a toast appears.
     */
    private void ygKcItem(TreeListResponse.TreeListResponseInfo item) {

        String id = item.getId();

        String refCourseId = item.getRefCourseId();

        if (!TextUtils.isEmpty(refCourseId)) {
            Intent intent = new Intent(mContext, CourseCatalogueActivity.class);
            intent.putExtra("title", item.getName());
            intent.putExtra("resId", refCourseId);
            startActivity(intent);
        } else if (!TextUtils.isEmpty(id)) {
            Intent intent = new Intent(mContext, CourseCatalogueActivity.class);
            intent.putExtra("title", item.getName());
            intent.putExtra("resId", id);
            startActivity(intent);

        } else {
            ToastUtils.shortShowStr(mContext, getString(R.string.w_res));
        }

    }

    /**
     * Builds a full-width sheet at the bottom of the screen. Tapping a payment row records zfType
     * and shows only that row's tick, and the buy button routes on zfType.
     */
    private void dialogZf() {
        Dialog dialog = new Dialog(mContext);
        dialog.setContentView(R.layout.dialog_zf);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(attributes);
        // Clearing the window background leaves only the layout's own background visible.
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

        // goodsPrice "1990" becomes 19.9 and shows as "¥ 19.9"; "2000" shows as "¥ 20.0" because
        // %s prints the double.
        double v = Double.parseDouble(goodsPrice) / 100;

        tv_price.setText(String.format("¥ %s", v));

        // The sheet closes first, then the purchase notes open from a bundled asset page.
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

        // The three row handlers differ only in the zfType they store (1, 2 or 3) and which tick
        // they show.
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
                img_hw_zf.setVisibility(View.GONE);
                img_zfb_zf.setVisibility(View.VISIBLE);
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
                dialog.dismiss();

                // goodsPrice must be an integer string here; a value like "19.9" would throw
                // NumberFormatException. An empty row price arrives as "0", so it reaches the else
                // branch.
                int parseInt = Integer.parseInt(goodsPrice);

                if (parseInt > 0) {
                    // zfType 3 starts a Huawei purchase intent; 1 and 2 go through pay to create a
                    // server order first.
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
     * Huawei results are delivered on the main thread and handled only while isVisible is true.
     * Type 2 carries the purchase-result intent forwarded from the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HuaWeiAccountBean event) {
        if (isVisible) {
            if (event.getType() == 1) {
                event.getData();
            } else if (event.getType() == 2) {
                if (event.getData() == null) {
                    Log.e("onActivityResult", "data is null");
                    return;
                }
                HuaWeiPayVerification verification = new HuaWeiPayVerification();
                // The IAP client pulls InAppPurchaseData out of the result intent. The server
                // verifies it, and the reply arrives in
                // httpCallback(HuaWeiPayVerificationResponse).
                verification.setInAppPurchaseData(Iap.getIapClient(getBindingActivity()).parsePurchaseResultInfoFromIntent(event.getData()).getInAppPurchaseData());
                mPresenter.huaWeiPayVerification(verification);
            }
        }
    }

    /**
     * Caches one row's views in the row's tag, so recycled rows skip the findViewById calls.
     */
    class ViewHolder {
        TextView tv_title;
        TextView tv_content;
        TextView tv_price;
        TextView tv_gm;
        RelativeLayout rl_gm;
    }

    /**
     * MyAdapter, MyAdapter1 and MyAdapter2 have the same body and differ only in the list they
     * read: mList, mList1 or mList2.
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.kcml_item, null);
                viewHolder.tv_title = convertView.findViewById(R.id.tv_title);
                viewHolder.tv_content = convertView.findViewById(R.id.tv_content);
                viewHolder.tv_price = convertView.findViewById(R.id.tv_price);
                viewHolder.tv_gm = convertView.findViewById(R.id.tv_gm);
                viewHolder.rl_gm = convertView.findViewById(R.id.rl_gm);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            TreeListResponse.TreeListResponseInfo item = mList.get(position);
            if (item != null) {
                viewHolder.tv_title.setText(item.getName());
                viewHolder.tv_content.setText(item.getStDesc());
                String price = item.getGoodsPrice();
                // An empty price shows "¥0". Otherwise hundredths become yuan, so "500" shows as
                // "¥5.0".
                if (TextUtils.isEmpty(price)) {
                    viewHolder.tv_price.setText(String.format("¥%s", "0"));
                } else {
                    double v = Double.parseDouble(price) / 100;
                    viewHolder.tv_price.setText(String.format("¥%s", v));
                }

                String resStatus = item.getResStatus();

                // resStatus sets the button text and the selcet flag that the click handler reads.
                // MEMB rows are "learn" only when Util.page2To is true, PAID and FREE are always
                // "learn", and any other value, including null, is "buy".
                if ("MEMB".equals(resStatus)) {
                    if (Util.page2To(mContext)) {
                        viewHolder.tv_gm.setText("学习");
                        viewHolder.tv_price.setVisibility(View.GONE);
                        item.setSelcet(false);
                    } else {
                        viewHolder.tv_gm.setText("购买");
                        viewHolder.tv_price.setVisibility(View.VISIBLE);
                        item.setSelcet(true);
                    }
                } else if ("PAID".equals(resStatus) || "FREE".equals(resStatus)) {
                    viewHolder.tv_gm.setText("学习");
                    viewHolder.tv_price.setVisibility(View.GONE);
                    item.setSelcet(false);
                } else {
                    viewHolder.tv_gm.setText("购买");
                    viewHolder.tv_price.setVisibility(View.VISIBLE);
                    item.setSelcet(true);
                }

            }

            // The purchase area is hidden unless the stored isOpenMember is exactly "1".
            if (!"1".equals(isOpenMember)) {
                viewHolder.rl_gm.setVisibility(View.GONE);
            }

            // The listener is replaced on every bind so that it captures the current position. The
            // row is then read again from mList when the tap happens.
            viewHolder.tv_gm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a login the tap only opens LoginActivity; no purchase or navigation
                    // follows.
                    if (!CommUtils.isLogin(mContext)) {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                    } else {
                        TreeListResponse.TreeListResponseInfo item = mList.get(position);

                        // A row is bought only when Util.page2To is false and the last bind
                        // flagged it for purchase. In every other case the tap opens the
                        // catalogue.
                        if (!Util.page2To(mContext)) {
                            if (item.isSelcet()) {
                                // The sheet always starts with WeChat as the payment choice until
                                // the user taps another row.
                                zfType = 1;
                                goodsPrice = item.getGoodsPrice();
                                goodsId = item.getGoodsId();
                                name = item.getName();

                                // Defaulting to "0" keeps the parsing in dialogZf working: the
                                // sheet shows "¥ 0.0" and the buy button shows the price-error
                                // toast.
                                if (TextUtils.isEmpty(goodsPrice)) {
                                    goodsPrice = "0";
                                }
                                dialogZf();
                            } else {
                                ygKcItem(item);
                            }
                        } else {
                            ygKcItem(item);
                        }
                    }
                }
            });

            return convertView;
        }
    }

    /**
     * Same logic as MyAdapter, over mList1, which holds sorted positions 2 to 4.
     */
    public class MyAdapter1 extends BaseAdapter {
        @Override
        public int getCount() {
            return mList1.size();
        }

        @Override
        public Object getItem(int position) {
            return mList1.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.kcml_item, null);
                viewHolder.tv_title = convertView.findViewById(R.id.tv_title);
                viewHolder.tv_content = convertView.findViewById(R.id.tv_content);
                viewHolder.tv_price = convertView.findViewById(R.id.tv_price);
                viewHolder.tv_gm = convertView.findViewById(R.id.tv_gm);
                viewHolder.rl_gm = convertView.findViewById(R.id.rl_gm);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            TreeListResponse.TreeListResponseInfo item = mList1.get(position);
            if (item != null) {
                viewHolder.tv_title.setText(item.getName());
                viewHolder.tv_content.setText(item.getStDesc());
                String price = item.getGoodsPrice();
                if (TextUtils.isEmpty(price)) {
                    viewHolder.tv_price.setText(String.format("¥%s", "0"));
                } else {
                    double v = Double.parseDouble(price) / 100;
                    viewHolder.tv_price.setText(String.format("¥%s", v));
                }

                String resStatus = item.getResStatus();

                // Same status rules as MyAdapter: MEMB depends on Util.page2To, PAID and FREE are
                // "learn", everything else is "buy".
                if ("MEMB".equals(resStatus)) {
                    if (Util.page2To(mContext)) {
                        viewHolder.tv_gm.setText("学习");
                        viewHolder.tv_price.setVisibility(View.GONE);
                        item.setSelcet(false);
                    } else {
                        viewHolder.tv_gm.setText("购买");
                        viewHolder.tv_price.setVisibility(View.VISIBLE);
                        item.setSelcet(true);
                    }
                } else if ("PAID".equals(resStatus) || "FREE".equals(resStatus)) {
                    viewHolder.tv_gm.setText("学习");
                    viewHolder.tv_price.setVisibility(View.GONE);
                    item.setSelcet(false);
                } else {
                    viewHolder.tv_gm.setText("购买");
                    viewHolder.tv_price.setVisibility(View.VISIBLE);
                    item.setSelcet(true);
                }

            }

            if (!"1".equals(isOpenMember)) {
                viewHolder.rl_gm.setVisibility(View.GONE);
            }

            viewHolder.tv_gm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!CommUtils.isLogin(mContext)) {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                    } else {
                        TreeListResponse.TreeListResponseInfo item = mList1.get(position);

                        // goodsPrice, goodsId and name are overwritten here, so the sheet and pay
                        // always use the last row tapped in any of the three lists.
                        if (!Util.page2To(mContext)) {
                            if (item.isSelcet()) {
                                zfType = 1;
                                goodsPrice = item.getGoodsPrice();
                                goodsId = item.getGoodsId();
                                name = item.getName();

                                if (TextUtils.isEmpty(goodsPrice)) {
                                    goodsPrice = "0";
                                }
                                dialogZf();
                            } else {
                                ygKcItem(item);
                            }
                        } else {
                            ygKcItem(item);
                        }
                    }
                }
            });

            return convertView;
        }

    }

    /**
     * Same logic as MyAdapter, over mList2, which holds sorted positions 5 and after.
     */
    public class MyAdapter2 extends BaseAdapter {
        @Override
        public int getCount() {
            return mList2.size();
        }

        @Override
        public Object getItem(int position) {
            return mList2.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.kcml_item, null);
                viewHolder.tv_title = convertView.findViewById(R.id.tv_title);
                viewHolder.tv_content = convertView.findViewById(R.id.tv_content);
                viewHolder.tv_price = convertView.findViewById(R.id.tv_price);
                viewHolder.tv_gm = convertView.findViewById(R.id.tv_gm);
                viewHolder.rl_gm = convertView.findViewById(R.id.rl_gm);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            TreeListResponse.TreeListResponseInfo item = mList2.get(position);
            if (item != null) {
                viewHolder.tv_title.setText(item.getName());
                viewHolder.tv_content.setText(item.getStDesc());

                String price = item.getGoodsPrice();

                if (TextUtils.isEmpty(price)) {
                    viewHolder.tv_price.setText(String.format("¥%s", "0"));
                } else {
                    double v = Double.parseDouble(price) / 100;
                    viewHolder.tv_price.setText(String.format("¥%s", v));
                }

                String resStatus = item.getResStatus();

                // Same status rules as the other two adapters.
                if ("MEMB".equals(resStatus)) {
                    if (Util.page2To(mContext)) {
                        viewHolder.tv_gm.setText("学习");
                        viewHolder.tv_price.setVisibility(View.GONE);
                        item.setSelcet(false);
                    } else {
                        viewHolder.tv_gm.setText("购买");
                        viewHolder.tv_price.setVisibility(View.VISIBLE);
                        item.setSelcet(true);
                    }
                } else if ("PAID".equals(resStatus) || "FREE".equals(resStatus)) {
                    viewHolder.tv_gm.setText("学习");
                    viewHolder.tv_price.setVisibility(View.GONE);
                    item.setSelcet(false);
                } else {
                    viewHolder.tv_gm.setText("购买");
                    viewHolder.tv_price.setVisibility(View.VISIBLE);
                    item.setSelcet(true);
                }

            }


            if (!"1".equals(isOpenMember)) {
                viewHolder.rl_gm.setVisibility(View.GONE);
            }

            viewHolder.tv_gm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!CommUtils.isLogin(mContext)) {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                    } else {

                        TreeListResponse.TreeListResponseInfo item = mList2.get(position);

                        if (!Util.page2To(mContext)) {

                            //购买
                            if (item.isSelcet()) {
                                // Resets the payment choice to WeChat before opening the sheet, as
                                // the other adapters do.
                                zfType = 1;
                                goodsPrice = item.getGoodsPrice();
                                goodsId = item.getGoodsId();
                                name = item.getName();

                                if (TextUtils.isEmpty(goodsPrice)) {
                                    goodsPrice = "0";
                                }
                                dialogZf();
                            } else {
                                ygKcItem(item);
                            }
                        } else {
                            ygKcItem(item);
                        }
                    }
                }
            });

            return convertView;
        }

    }

    /**
     * The Huawei product id is the row's goodsId. The purchase intent is started from the host
     * activity.
     */
    private void huaWeiPay() {
        PurchaseIntentReq req = new PurchaseIntentReq();
        req.setProductId(goodsId);
        req.setPriceType(priceType);
        // Request code 2: MainActivity forwards the result as HuaWeiAccountBean type 2.
        getBindingActivity().startActivityForResult(Iap.getIapClient(getBindingActivity()).createPurchaseIntent(req), 2);
    }

    private void getPurchaseInformation() {

    }

    @Override
    protected int getLayout() {
        return R.layout.cut_the_hit_layout;
    }

    /**
     * Visibility may change before initViewAndData runs. In that case isInit is still false and
     * setParam does nothing until the view is ready.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        setParam();
    }

    /**
     * Loads only when all three flags agree. For example, visible first (isInit false) gives no
     * load; initViewAndData then sets isInit and loads once. Because isLoadOver blocks any
     * re-entry, the EventBus registration also happens only on this first load.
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
     * The lists are cleared and the adapters notified before the request, so old rows disappear
     * while the tree loads. The request asks for the "EXCEL" category.
     */
    private void initData() {
        mList.clear();
        mList1.clear();
        mList2.clear();
        myAdapter.notifyDataSetChanged();
        myAdapter1.notifyDataSetChanged();
        myAdapter2.notifyDataSetChanged();

        KcmlBean kcmlBean = new KcmlBean();
        KcmlBean.KcmlInfo kcmlInfo = new KcmlBean.KcmlInfo("EXCEL");
        kcmlBean.setParam(kcmlInfo);
        mPresenter.getCourseTree(kcmlBean);
    }

    @Override
    public void httpCallback(TreeListResponse response) {
        if (response.isSuccess()) {
            List<TreeListResponse.TreeListResponseInfo> list = response.getList();
            if (list != null && list.size() > 0) {
                Collections.sort(list, new Comparator<TreeListResponse.TreeListResponseInfo>() {
                    @Override
                    public int compare(TreeListResponse.TreeListResponseInfo o1, TreeListResponse.TreeListResponseInfo o2) {

                        return o1.getOrderNo() - o2.getOrderNo();
                    }

                });

                for (int i = 0; i < list.size(); i++) {
                    if (i < 2) {
                        mList.add(list.get(i));
                    } else if (i < 5) {
                        mList1.add(list.get(i));
                    } else {
                        mList2.add(list.get(i));
                    }
                }
                myAdapter.notifyDataSetChanged();
                myAdapter1.notifyDataSetChanged();
                myAdapter2.notifyDataSetChanged();
            }

        }
    }

    /**
     * price is in hundredths of a yuan and is used both as the order amount and as the single
     * goods entry's price. Subject and body are the app name joined to the course name with "-".
     */
    private void pay(int price) {
        AddPayOrderBean addPayOrderBean = new AddPayOrderBean();

        AddPayOrderBean.AddPayOrderInfo addPayOrderInfo = new AddPayOrderBean.AddPayOrderInfo();
        addPayOrderInfo.setSubject(getString(R.string.app_name) + "-" + name);
        addPayOrderInfo.setBody(getString(R.string.app_name) + "-" + name);
        addPayOrderInfo.setChannel(Util.getChannel(mContext));

        List<AddPayOrderBean.GoodsListInfo> list = new ArrayList<>();
        list.add(new AddPayOrderBean.GoodsListInfo(goodsId, price));
        addPayOrderInfo.setGoodsList(list);

        addPayOrderInfo.setCurrencyType("CNY");
//       前端，1、微信 2、支付宝 3、华为pay


        switch (zfType) {
            case 1:
                //微信
                if (!Util.isWeixinAvilible(mContext)) {
                    ToastUtils.shortShowStr(mContext, "请先安装微信客户端");
                    return;
                }
                // The receiving account comes from preferences read once in initViewAndData.
                addPayOrderInfo.setRecAccount(wxPay);
                break;

            case 2:
                //支付宝
                addPayOrderInfo.setRecAccount(aliPay);
                break;
        }

        addPayOrderInfo.setAmount(price);
        addPayOrderBean.setParam(addPayOrderInfo);
        mPresenter.addPayOrder(addPayOrderBean);
    }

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
                    SignOrderBean signOrderBean = JSON.parseObject(result.getSignOrder(), SignOrderBean.class);
                    wxTypePay(signOrderBean.getReturn_code(), signOrderBean.getReturn_msg(), signOrderBean.getPrepay_id(), signOrderBean.getNonce_str());
                }
            }
        } else {
            // On failure the server's message is shown as is.
            ToastUtils.shortShowStr(mContext, response.getMsg());
        }
    }

    /**
     * PayTask.payV2 blocks until the user finishes in the payment UI, so it runs on a new thread.
     * The result map goes back through mHandler with SDK_PAY_FLAG.
     */
    public void payV2(String json) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(getBindingActivity());
                Map<String, String> result = alipay.payV2(json, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        new Thread(payRunnable).start();
    }

    /**
     * Sends a payment request only when return_code is SUCCESS and return_msg is OK, ignoring
     * case; otherwise it shows an order-creation error. The timestamp is in whole seconds, so
     * 1234567890123 ms becomes "1234567890".
     */
    private void wxTypePay(String payResult, String payMsg, String prepayId, String nonceStr) {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, null);
        String appId = "WX_APP_ID_PLACEHOLDER";
        String mchId = "WX_MCH_ID_PLACEHOLDER";
        String timestamp = System.currentTimeMillis() / 1000 + "";
        msgApi.registerApp(appId);

        if ("SUCCESS".equalsIgnoreCase(payResult) && "OK".equalsIgnoreCase(payMsg)) {
            PayReq request = new PayReq();
            request.appId = appId;
            request.partnerId = mchId;
            request.prepayId = prepayId;
            request.nonceStr = nonceStr;
            request.timeStamp = timestamp;
            request.packageValue = "Sign=WXPay";

            // TreeMap keeps its keys in ascending order for WeChatField.getSign. The six entries
            // mirror the request fields, so the signature covers exactly the values sent.
            SortedMap<String, String> stringObjectSortedMap = new TreeMap<>();
            stringObjectSortedMap.put("appid", appId);
            stringObjectSortedMap.put("partnerid", mchId);
            stringObjectSortedMap.put("prepayid", prepayId);
            stringObjectSortedMap.put("noncestr", nonceStr);
            stringObjectSortedMap.put("timestamp", timestamp);
            stringObjectSortedMap.put("package", "Sign=WXPay");

            request.sign = WeChatField.getSign(stringObjectSortedMap);

            // The payment outcome comes back later as a WxPayMessageBean event, handled in onEvent
            // below.
            msgApi.sendReq(request);
        } else {
            ToastUtils.shortShowStr(mContext, "生成订单失败,请稍后重试!");
        }
    }

    /**
     * Status "2" or "3" counts as paid: the retry count resets, a toast shows and the lists
     * reload. Otherwise the same order is queried again while retries remain. From 3 that gives
     * the first query plus three retries, and the fourth unpaid reply shows the failure toast.
     */
    @Override
    public void httpCallback(QueryOrderResponse response) {
        if (response.isSuccess()) {
            QueryOrderResponse.QueryOrderInfo result = response.getResult();
            if (result != null) {
                String orderStatus = result.getOrderStatus();
                if ("2".equals(orderStatus) || "3".equals(orderStatus)) {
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

    /**
     * Verification results "2" and "8" count as success and reload the lists. Any other result
     * shows the failure toast, and an unsuccessful response does nothing here.
     */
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

    /**
     * Runs on the main thread and calls Util.requestGet synchronously, then parses the reply as a
     * QueryOrderResponse. A paid status reloads the lists. A present but unpaid result does
     * nothing further.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WxPayMessageBean event) {
        if (event.isWxPay()) {

            String resulst = Util.requestGet(orderId, true);
            QueryOrderResponse queryOrderResponse = JSON.parseObject(resulst, QueryOrderResponse.class);

            if (queryOrderResponse != null && queryOrderResponse.isSuccess()) {
                QueryOrderResponse.QueryOrderInfo result1 = queryOrderResponse.getResult();
                if (result1 != null) {
                    String orderStatus = result1.getOrderStatus();
                    if ("2".equals(orderStatus) || "3".equals(orderStatus)) {
                        querySum = 3;
                        ToastUtils.shortShowStr(mContext, "支付成功");
                        initData();
                    }
                } else {
                    //查询订单未果，稍后再查询一次
                    if (querySum > 2) {
                        querySum--;
                        try {
                            // Sleeps 2000 ms on the thread delivering the event, which is the main
                            // thread for this subscriber.
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        String resulst1 = Util.requestGet(orderId, true);
                        QueryOrderResponse queryOrderResponse1 = JSON.parseObject(resulst1, QueryOrderResponse.class);

                        if (queryOrderResponse1 != null && queryOrderResponse1.isSuccess()) {
                            QueryOrderResponse.QueryOrderInfo result2 = queryOrderResponse1.getResult();

                            if (result2 != null) {
                                String orderStatus2 = result2.getOrderStatus();
                                if ("2".equals(orderStatus2) || "3".equals(orderStatus2)) {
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

    /**
     * Request errors from the presenter are shown directly as a toast.
     */
    @Override
    public void httpError(String msg) {
        ToastUtils.shortShowStr(mContext, msg);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one in onPause so that the analytics start and end pair up.
        MobclickAgent.onPageStart("excel课程Fragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("excel课程Fragment");
    }

    @Override
    public void onDestroy() {
        // Removes both registrations made during setup before the fragment is torn down.
        EventBus.getDefault().unregister(this);
        mContext.unregisterReceiver(mBroadcastReceiver);
        super.onDestroy();
    }
}
