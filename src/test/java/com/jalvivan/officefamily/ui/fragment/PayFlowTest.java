/*
 * Robolectric tests of buying a course on the course pages of MainActivity's video tab, with setup
 * signing in and writing the pay settings to the "Shared" preferences before MainActivity is
 * built. open() picks a pager page and waits for its list, buy() taps a row's buy button, and
 * pay() picks a pay row in the dialog and confirms it. The tests then follow the resulting order
 * through TestBackend, reading the page's private orderId to find it and marking it paid where
 * needed. Success is shown by the expected toast and by first() returning a new object once the
 * list reloads.
 */
package com.jalvivan.officefamily.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.huawei.hms.iap.PurchaseActivity;
import com.jalvivan.officefamily.R;
import com.jalvivan.officefamily.TestBackend;
import com.jalvivan.officefamily.response.TreeListResponse;
import com.jalvivan.officefamily.ui.activity.CourseCatalogueActivity;
import com.jalvivan.officefamily.ui.activity.LoginActivity;
import com.jalvivan.officefamily.ui.activity.MainActivity;
import com.jalvivan.officefamily.utils.MySharedPreferences;
import com.jalvivan.officefamily.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Buying a course from the course pages and by Huawei pay, each run
 * on the EXCEL page (CutTheHitFragment) and the PPT page (QuickShearFragment).
 */
@RunWith(RobolectricTestRunner.class)
public class PayFlowTest {
    /**
     * Pager indexes under test, with 0 being the EXCEL page and 2 the PPT page.
     */
    private static final int[] PAGES = {0, 2};
    /**
     * Indexed by pager index rather than loop position, so entry 1 is null because page 1 is never
     * used; a page added to PAGES needs a row name at its index here.
     */
    private static final String[] BUY_ROWS = {"图表制作", null, "动画设计"};
    private Application app;
    private MySharedPreferences preferences;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        TestBackend.get();
        app = RuntimeEnvironment.getApplication();
        preferences = new MySharedPreferences(app, "Shared");
        preferences.putValue("isLogin", true);
        preferences.putValue("isOpenMember", "1");
        preferences.putValue("ali", "2088000000000001");
        preferences.putValue("wx", "1600000001");
        preferences.putValue("huawei", "hw-merchant-1");
        // The pay settings and login are written before setup(), so MainActivity and its pages
        // read them from the start.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Switches MainActivity to the video tab, whose pager holds the course pages.
        activity.findViewById(R.id.l_message).performClick();
    }

    @After
    public void tearDown() {
        // Destroys the activity after each test, ending its lifecycle before the next test builds
        // a new one.
        controller.destroy();
    }

    private VideoJcFragment tab() {
        return (VideoJcFragment) activity.getSupportFragmentManager().findFragmentByTag(VideoJcFragment.class.getName());
    }

    /** Shows the course page and waits for its list. */
    private Fragment open(int index) {
        // The pager exists only once the tab's view is created, so this waits for both the
        // fragment and its viewPager.
        TestBackend.waitFor(() -> tab() != null && tab().viewPager != null);
        tab().viewPager.setCurrentItem(index);
        // The page is taken from the adapter's getItem for the same index, so it is the instance
        // the test inspects after setCurrentItem.
        Fragment page = ((VideoJcFragment.PagerAdapter) tab().viewPager.getAdapter()).getItem(index);
        TestBackend.waitFor(() -> first(page) != null);
        return page;
    }

    /**
     * Returns null until the page has a view with a non-empty listView. Because it returns the
     * adapter's item object itself, comparing that object by reference shows when the list has
     * been reloaded.
     */
    private static Object first(Fragment page) {
        ListView list = page.getView() == null ? null : page.getView().findViewById(R.id.listView);
        return list == null || list.getAdapter().getCount() == 0 ? null : list.getAdapter().getItem(0);
    }

    /** Taps the buy button of the row of the named course. */
    private static void buy(Fragment page, String name) {
        // The course name may sit in any of the three lists, so all are searched in order, and the
        // test fails with the name if none holds it.
        for (int id : new int[]{R.id.listView, R.id.listView1, R.id.listView2}) {
            ListView list = page.getView().findViewById(id);
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (name.equals(((TreeListResponse.TreeListResponseInfo) list.getAdapter().getItem(i)).getName())) {
                    // Builds a fresh row view from the adapter and clicks its buy button; this
                    // works because the row's listener is set when the view is made.
                    list.getAdapter().getView(i, null, list).findViewById(R.id.tv_gm).performClick();
                    return;
                }
            }
        }
        fail(name);
    }

    private static void pay(Fragment page, String name, int method) {
        // Clears earlier toasts so that toast() cannot match a leftover message with the same text
        // from an earlier pay.
        ShadowToast.reset();
        buy(page, name);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(method).performClick();
        dialog.findViewById(R.id.tv_gm).performClick();
        // Confirming must close the dialog whichever pay row was chosen.
        assertFalse(dialog.isShowing());
    }

    private static void toast(String text) {
        TestBackend.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String orderId(Fragment page) {
        // Reads the page's private orderId; it stays null until an order has been created.
        return ReflectionHelpers.getField(page, "orderId");
    }

    private String started() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Takes the next start off the activity's queue and returns its class name, or null if
        // nothing was started.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Login first; a 购买 row opens the pay dialog at price / 100; a 学习 row or a member opens the catalogue. */
    @Test
    public void buyButtonAsksLoginThenOpensPayDialogOrCatalogue() {
        for (int index : PAGES) {
            Fragment page = open(index);
            // Login is switched off just for this tap and back on for the next tap, on the same
            // page.
            preferences.putValue("isLogin", false);
            buy(page, BUY_ROWS[index]);
            assertEquals(LoginActivity.class.getName(), started());

            preferences.putValue("isLogin", true);
            buy(page, BUY_ROWS[index]);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // By the price / 100 rule, "¥ 29.9" implies a price of 2990 for this row.
            assertEquals("¥ 29.9", ((TextView) dialog.findViewById(R.id.tv_price)).getText().toString());
            dialog.dismiss();
            assertNull(started());

            // These rows are already open to the user, so the tap goes straight to the catalogue
            // with no dialog.
            buy(page, index == 0 ? "Excel入门" : "PPT入门");
            assertEquals(CourseCatalogueActivity.class.getName(), started());

            preferences.putValue("level", "1");
            preferences.putValue("dueTime", "2099-01-01 00:00:00");
            buy(page, BUY_ROWS[index]);
            assertEquals(CourseCatalogueActivity.class.getName(), started());
            // Membership is cleared again so that the next page's pass starts as a non-member.
            preferences.putValue("level", "");
        }
    }

    /** Each pay row shows its mark alone; a price of 0 is refused before any order or purchase. */
    @Test
    public void payDialogMarksTheChosenRowAloneAndRefusesAZeroPrice() {
        Fragment ppt = open(2);
        buy(ppt, "即将上线");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The "即将上线" row has price 0, so the dialog shows "¥ 0.0".
        assertEquals("¥ 0.0", ((TextView) dialog.findViewById(R.id.tv_price)).getText().toString());
        int[] rows = {R.id.rl_wx, R.id.rl_zfb, R.id.rl_hw};
        int[] marks = {R.id.img_wx_zf, R.id.img_zfb_zf, R.id.img_hw_zf};
        // Rows 0 and 2 are visited twice, so the check also covers a mark moving back to a row
        // chosen earlier.
        for (int i : new int[]{0, 1, 2, 0, 2}) {
            dialog.findViewById(rows[i]).performClick();
            for (int j = 0; j < marks.length; j++) {
                assertEquals(i == j, dialog.findViewById(marks[j]).getVisibility() == View.VISIBLE);
            }
        }
        dialog.findViewById(R.id.tv_gm).performClick();
        assertEquals("价格有误，无法购买", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        // Neither a Huawei purchase nor an order may start after the refusal.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertNull(orderId(ppt));
    }

    /** Alipay runs off the main thread; 9000 queries the order (1 + 3 re-queries); other codes toast. */
    @Test
    public void alipayQueriesTheOrderAfter9000AndToastsTheOtherCodes() {
        for (int index : PAGES) {
            Fragment page = open(index);
            PayTask.answerNext("9000");
            pay(page, BUY_ROWS[index], R.id.rl_zfb);
            // The backend never reports this order as paid, so after the re-queries are used up
            // the failure toast appears.
            toast("订单查询失败，请先联系客服。");
            assertEquals(4, TestBackend.get().queries(orderId(page)));

            // Keeps the unpaid order and the current first row, so the new order and the reloaded
            // list can be told apart from them.
            String unpaid = orderId(page);
            Object shown = first(page);
            PayTask.answerNext("9000");
            pay(page, BUY_ROWS[index], R.id.rl_zfb);
            // The new order is created off the main thread, so each poll checks whether orderId
            // has changed and marks the new order paid; the next query then finds it paid and
            // success is toasted.
            TestBackend.waitFor(() -> {
                if (!unpaid.equals(orderId(page))) {
                    TestBackend.get().markPaid(orderId(page));
                }
                return "支付成功".equals(ShadowToast.getTextOfLatestToast());
            });
            // A different first object means the list was loaded again after the payment.
            TestBackend.waitFor(() -> first(page) != null && first(page) != shown);

            // No answer is set here, so the pay call ends in the cancelled toast, while code 4000
            // ends in the failure toast.
            pay(page, BUY_ROWS[index], R.id.rl_zfb);
            toast("已取消支付");
            PayTask.answerNext("4000");
            pay(page, BUY_ROWS[index], R.id.rl_zfb);
            toast("订单支付失败");
        }
    }

    /** WeChat needed; a PayReq signed over its sorted fields goes to WeChat; its result through WXPayEntryActivity queries the order. */
    @Test
    public void weChatPaySendsASignedPayReqAndItsResultQueriesTheOrder() throws Exception {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        weChat.applicationInfo.metaData = new Bundle();
        weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "PayEntry");
        // The fake package carries the signature read from the SDK's own WX_APP_SIGNATURE field
        // together with a pay entry class name, so the WeChat SDK accepts it as an installed
        // client.
        weChat.signatures = new Signature[]{new Signature((String) ReflectionHelpers.getStaticField(
                Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm"), "WX_APP_SIGNATURE"))};
        for (int index : PAGES) {
            Fragment page = open(index);
            pay(page, BUY_ROWS[index], R.id.rl_wx);
            // Without the client installed, the pay is refused with a toast before any order is
            // made.
            assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
            assertNull(orderId(page));

            shadowOf(app.getPackageManager()).installPackage(weChat);
            pay(page, BUY_ROWS[index], R.id.rl_wx);
            TestBackend.waitFor(() -> orderId(page) != null);
            // The SDK starts WeChat from the application, so the request is read from the
            // application shadow rather than the activity's.
            Intent sent = shadowOf(app).getNextStartedActivity();
            assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
            PayReq req = new PayReq();
            req.fromBundle(sent.getExtras());
            // Rebuilds the signed text with its fields in ascending key order, then compares the
            // uppercase MD5 hex; %032X keeps leading zeros, so a digest starting 0x0A still gives
            // 32 characters.
            String text = "appid=" + req.appId + "&noncestr=" + req.nonceStr + "&package=Sign=WXPay&partnerid="
                    + req.partnerId + "&prepayid=" + req.prepayId + "&timestamp=" + req.timeStamp + "&key=WX_API_KEY_PLACEHOLDER";
            byte[] md5 = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            assertEquals(String.format("%032X", new BigInteger(1, md5)), req.sign);

            // The order is marked paid before the result arrives, so the query that the result
            // triggers finds it paid.
            TestBackend.get().markPaid(orderId(page));
            Object shown = first(page);
            PayResp resp = new PayResp();
            resp.errCode = PayResp.ErrCode.ERR_OK;
            resp.prepayId = req.prepayId;
            // Sends a success response the way the WeChat SDK delivers one, aimed at
            // WXPayEntryActivity, whose start is then queued on the application.
            MMessageActV2.Args args = new MMessageActV2.Args();
            args.bundle = new Bundle();
            resp.toBundle(args.bundle);
            args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
            args.targetPkgName = app.getPackageName();
            args.targetClassName = WXPayEntryActivity.class.getName();
            args.content = "weixin://sendresp?appid=" + req.appId;
            MMessageActV2.send(app, args);
            Activity entry = Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            // The entry screen finishes once it has handled the response.
            assertTrue(entry.isFinishing());
            toast("支付成功");
            TestBackend.waitFor(() -> first(page) != null && first(page) != shown);
            // Removing the client again lets the next page's pass begin with the missing-client
            // toast.
            shadowOf(app.getPackageManager()).removePackage("com.tencent.mm");
        }
    }

    /** Huawei's purchase starts for request code 2, comes back through MainActivity and is verified. */
    @Test
    public void huaweiPurchaseComesBackThroughMainActivityAndIsVerified() {
        for (int index : PAGES) {
            Fragment page = open(index);
            // Runs a failed purchase and then a successful one on each page, with answerNext
            // setting the outcome each time.
            for (boolean paid : new boolean[]{false, true}) {
                Object shown = first(page);
                PurchaseActivity.answerNext(paid);
                pay(page, BUY_ROWS[index], R.id.rl_hw);
                ShadowActivity.IntentForResult purchase = shadowOf(activity).getNextStartedActivityForResult();
                assertEquals(2, purchase.requestCode);
                // Only create() runs, and the result intent must already be set by then to be fed
                // back to MainActivity.
                Activity screen = Robolectric.buildActivity(PurchaseActivity.class, purchase.intent).create().get();
                assertNotNull(shadowOf(screen).getResultIntent());
                // Feeding the result to MainActivity mirrors how the purchase comes back there
                // rather than to the page.
                shadowOf(activity).receiveResult(purchase.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
                toast(paid ? "交易成功" : "交易失败，请先联系客服。");
                if (paid) {
                    TestBackend.waitFor(() -> first(page) != null && first(page) != shown);
                }
            }
        }
    }
}
