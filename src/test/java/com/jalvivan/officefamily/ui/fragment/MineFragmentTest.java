/*
 * Robolectric tests for the "mine" tab of MainActivity, covering what its header shows, where each
 * row's click leads, the store rating and version check, and the share sheet. openMine() must run
 * first in each test, because it builds the activity that click(), text() and next() read. It
 * clears the starts queued while opening, so each later started activity comes from a tap in the
 * test. Login and membership reach the tab through the "Shared" preferences file, and a sign-in
 * reaches it through an EventBus post.
 */
package com.jalvivan.officefamily.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jalvivan.officefamily.R;
import com.jalvivan.officefamily.TestBackend;
import com.jalvivan.officefamily.bean.EventBusMessage;
import com.jalvivan.officefamily.ui.activity.LoginActivity;
import com.jalvivan.officefamily.ui.activity.MainActivity;
import com.jalvivan.officefamily.ui.activity.MyCollectionActivity;
import com.jalvivan.officefamily.ui.activity.VipActivity;
import com.jalvivan.officefamily.ui.activity.WebUrlActivity;
import com.jalvivan.officefamily.utils.MySharedPreferences;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    private MySharedPreferences preferences;
    private MainActivity activity;

    @Before
    public void setUp() {
        TestBackend.get();
        preferences = new MySharedPreferences(RuntimeEnvironment.getApplication(), "Shared");
    }

    /**
     * Tapping the bottom bar item switches to the mine tab, and idling lets that switch finish
     * before any view is looked up.
     */
    private void openMine() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.l_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Drops any activity started during launch, so the first next() in a test returns the
        // tap's start.
        shadowOf(activity).clearNextStartedActivities();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private ComponentName next() {
        // Throws a NullPointerException when nothing was started, so assertNull checks use
        // getNextStartedActivity directly.
        return shadowOf(activity).getNextStartedActivity().getComponent();
    }

    @Test
    public void headerShowsStoredAccountAndFollowsSignIn() {
        // isOpenMember is put before the activity is built, because the header decides whether
        // ll_view is VISIBLE when the tab is set up.
        preferences.putValue("isOpenMember", "1");
        openMine();
        assertEquals("点击登录", text(R.id.tv_user_name));
        assertEquals("普通用户", text(R.id.tv_vip));
        // The version row is expected to show "1.0.0" under Robolectric's default package info.
        assertEquals("1.0.0", text(R.id.tv_vesion));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_view).getVisibility());

        // sign-in stores the account, then posts it
        preferences.putValue("isLogin", true);
        preferences.putValue("level", "1");
        preferences.putValue("dueTime", "2099-12-31 23:59:59");
        EventBusMessage message = new EventBusMessage();
        message.setUserName("小王");
        message.setUserIcon("");
        // The header is checked with no looper idle, so it must update while the post is running,
        // using the name from the message and the expiry from the preferences put just before.
        EventBus.getDefault().post(message);
        assertEquals("小王", text(R.id.tv_user_name));
        assertEquals("会员到期：2099-12-31 23:59:59", text(R.id.tv_vip));
    }

    @Test
    public void clicksOpenLoginVipCollectionAndPrivacy() {
        openMine();
        click(R.id.ll_login);
        // Before login, both the login row and the collection row send the user to LoginActivity,
        // and the VIP image opens VipActivity either way.
        assertEquals(LoginActivity.class.getName(), next().getClassName());
        click(R.id.ll_wdsc);
        assertEquals(LoginActivity.class.getName(), next().getClassName());
        click(R.id.img_vip);
        assertEquals(VipActivity.class.getName(), next().getClassName());
        click(R.id.rl_yszc);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebUrlActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("file:///android_asset/PrivacyGuidelines.html", web.getStringExtra("url"));
        assertEquals("隐私保护指引", web.getStringExtra("title"));

        preferences.putValue("isLogin", true);
        click(R.id.ll_login);
        // Once logged in, tapping the login row starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        click(R.id.ll_wdsc);
        Intent collection = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyCollectionActivity.class.getName(), collection.getComponent().getClassName());
        // The collection screen is built with the exact intent that was started, so any extras it
        // carries are honoured; it is expected to show its empty text.
        MyCollectionActivity screen = Robolectric.buildActivity(MyCollectionActivity.class, collection).setup().get();
        assertEquals("暂无收藏", ((TextView) screen.findViewById(R.id.tv_empty)).getText().toString());
    }

    @Test
    public void ratingOpensTheFirstStoreOrToasts() {
        openMine();
        click(R.id.rl_gwhp);
        // With no activity resolving the market URI, the tap shows a toast and starts nothing.
        assertEquals("暂无应用商店", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.example.store";
        store.activityInfo.name = "StoreActivity";
        // Registers one store for that exact market URI, so resolution returns a single candidate
        // whose package must end up on the started intent.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.jalvivan.officefamily")), store);
        click(R.id.rl_gwhp);
        Intent market = shadowOf(activity).getNextStartedActivity();
        // The intent is pinned to the store's package while keeping the same market URI as its
        // data.
        assertEquals("com.example.store", market.getPackage());
        assertEquals("market://details?id=com.jalvivan.officefamily", market.getDataString());
    }

    @Test
    public void versionCheckOffersNewerDownloadAndShareUsesTheShareSheet() {
        openMine();
        click(R.id.rl_bbgx);
        // The check runs off the main thread, so the test polls until its dialog appears; a dialog
        // here means the answered version is above the installed default versionCode.
        TestBackend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://127.0.0.1:8360/download/officefamily.apk", download.getDataString());

        // the app already at the answered version
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionCode = 2;
        click(R.id.rl_bbgx);
        TestBackend.waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        // no backend: the failure is told
        TestBackend.unreachable(() -> {
            click(R.id.rl_bbgx);
            // Polls until the latest toast is no longer the up-to-date text, which marks the
            // failure toast; its text is checked after leaving unreachable().
            TestBackend.waitFor(() -> !"已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        });
        // The failure toast is expected to name the host and port the request was sent to.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("127.0.0.1:1"));

        click(R.id.rl_fxhy);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Sharing goes through a chooser that wraps an ACTION_SEND intent, and the wrapped
        // intent's text must contain the app's package name.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("com.jalvivan.officefamily"));
    }

    @Test
    public void unlistedIdsDoNothing() {
        openMine();
        // Each of these ids is clicked, and none of them may start an activity, show a toast or
        // show a dialog.
        for (int id : new int[]{R.id.ll_wdfx, R.id.ll_wdls, R.id.ll_wdbj, R.id.rl_bzfk, R.id.rl_gywm, R.id.img_setting}) {
            click(id);
        }
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
