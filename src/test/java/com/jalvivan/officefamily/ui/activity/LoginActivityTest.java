/*
 * Exercises the login screen. Every provider button is refused until the agreement toggle is
 * selected, and WeChat and QQ also need their app packages installed. A successful sign-in stores
 * the profile and membership in the "Shared" preferences, posts two EventBus messages and starts
 * the main activity. A failed one clears the stored login type. The click and install helpers are
 * package-private statics reused by the Huawei test, and the agreement and privacy links are
 * followed to the asset each web page loads.
 */
package com.jalvivan.officefamily.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalvivan.officefamily.R;
import com.jalvivan.officefamily.TestBackend;
import com.jalvivan.officefamily.bean.CloseTsMessage;
import com.jalvivan.officefamily.bean.EventBusMessage;
import com.jalvivan.officefamily.utils.MySharedPreferences;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Records events in arrival order while this test object is registered; the two on methods are
     * the subscribers that fill it.
     */
    private final List<Object> posted = new ArrayList<>();
    private LoginActivity activity;
    private MySharedPreferences prefs;

    @Before
    public void setUp() {
        TestBackend.get();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        prefs = new MySharedPreferences(activity, "Shared");
    }

    /**
     * Idling the main looper after the click runs whatever the handler posted, so toasts and
     * started activities can be asserted at once. Work on other threads still needs
     * TestBackend.waitFor.
     */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Registers a package with the shadow package manager so the activity's installed-app check
     * finds it; only the package name is set.
     */
    static void install(Activity activity, String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    @Subscribe
    public void on(EventBusMessage message) {
        posted.add(message);
    }

    @Subscribe
    public void on(CloseTsMessage message) {
        posted.add(message);
    }

    @Test
    public void everyLoginWaitsForTheAgreement() {
        // WeChat is installed so that its button is refused for the agreement, not for a missing
        // client. The three clicks must give exactly three toasts and start nothing.
        install(activity, "com.tencent.mm");
        for (int id : new int[]{R.id.wx_login, R.id.qq_login, R.id.hw_login}) {
            click(activity, id);
            assertEquals("请选择同意", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(3, ShadowToast.shownToastCount());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // ll_ty toggles img_select: the first click selects it and the second deselects it.
        click(activity, R.id.ll_ty);
        assertTrue(activity.img_select.isSelected());
        click(activity, R.id.ll_ty);
        assertFalse(activity.img_select.isSelected());
    }

    @Test
    public void weChatAndQqSignIn() {
        click(activity, R.id.ll_ty);
        click(activity, R.id.wx_login);
        // With the agreement ticked but neither app installed, each button reports its own missing
        // client.
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.qq_login);
        assertEquals("请先安装QQ客户端", ShadowToast.getTextOfLatestToast());

        install(activity, "com.tencent.mm");
        System.setProperty("sharesdk.Wechat.userId", "wx-member");
        System.setProperty("sharesdk.Wechat.userName", "小王");
        System.setProperty("sharesdk.Wechat.userIcon", "http://127.0.0.1/wx.png");
        // Registered only around the sign-in. It is unregistered in finally so that a failed wait
        // leaves no subscriber behind for later tests.
        EventBus.getDefault().register(this);
        try {
            click(activity, R.id.wx_login);
            TestBackend.waitFor(activity::isFinishing);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertFalse(((String) prefs.getValue("token", "")).isEmpty());
        assertEquals("Wechat", prefs.getValue("loginType", ""));
        assertEquals("小王", prefs.getValue("userName", ""));
        assertEquals("http://127.0.0.1/wx.png", prefs.getValue("userIcon", ""));
        assertEquals("wx-member", prefs.getValue("userId", ""));
        assertEquals(true, prefs.getValue("isLogin", false));
        // MemberUser, level and dueTime come from the backend's answer for the wx-member id and
        // are stored alongside the profile.
        assertEquals("900", prefs.getValue("MemberUser", ""));
        assertEquals("1", prefs.getValue("level", ""));
        assertEquals("2099-12-31 23:59:59", prefs.getValue("dueTime", ""));
        // Exactly two events arrive, in this order: the level message first, then the close
        // message with its ts flag set.
        assertEquals(2, posted.size());
        assertEquals("1", ((EventBusMessage) posted.get(0)).getLevel());
        assertTrue(((CloseTsMessage) posted.get(1)).isTs());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // QQ sends type 4: the same id is another account than WeChat's
        install(activity, "com.tencent.mobileqq");
        // Reuses the WeChat user id with a fresh activity, since the first one is finishing. A
        // different MemberUser shows that the backend told the two accounts apart.
        System.setProperty("sharesdk.QQ.userId", "wx-member");
        LoginActivity qq = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(qq, R.id.ll_ty);
        click(qq, R.id.qq_login);
        TestBackend.waitFor(qq::isFinishing);
        assertEquals("QQ", prefs.getValue("loginType", ""));
        assertNotEquals("900", prefs.getValue("MemberUser", ""));
    }

    @Test
    public void failedSignInClearsLoginType() {
        install(activity, "com.tencent.mm");
        click(activity, R.id.ll_ty);
        // no id: the backend refuses the login
        System.setProperty("sharesdk.Wechat.userId", "");
        prefs.putValue("loginType", "QQ");
        click(activity, R.id.wx_login);
        TestBackend.waitFor(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
        // The default "x" tells an empty stored value apart from a missing key, so the failed
        // login must write "" rather than remove the entry.
        assertEquals("", prefs.getValue("loginType", "x"));

        // the request fails
        System.setProperty("sharesdk.Wechat.userId", "wx-2");
        prefs.putValue("loginType", "QQ");
        // The wait stays inside the block so the property still points at the closed port while
        // the request is made and fails.
        TestBackend.unreachable(() -> {
            click(activity, R.id.wx_login);
            TestBackend.waitFor(() -> "".equals(prefs.getValue("loginType", "x")));
        });
        assertFalse(activity.isFinishing());
    }

    @Test
    public void agreementAndPrivacyPagesOpen() throws Exception {
        // Each row holds the view to click, the asset file and the expected title. An id of 0
        // marks a page that has an asset but no link on this screen, so only its file's title is
        // checked.
        Object[][] pages = {{R.id.tv_yhxy, "UserLicenseAgreement.html", "用户许可协议"},
                {R.id.tv_yszy, "PrivacyGuidelines.html", "隐私保护指引"}, {0, "PurchaseNotes.html", "购买须知"}};
        for (Object[] page : pages) {
            try (InputStream in = activity.getAssets().open((String) page[1])) {
                assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<title>" + page[2] + "</title>"));
            }
            if ((int) page[0] == 0) {
                continue;
            }
            click(activity, (int) page[0]);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            WebUrlActivity web = Robolectric.buildActivity(WebUrlActivity.class, intent).setup().get();
            assertEquals(page[2], ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
            assertEquals("file:///android_asset/" + page[1], shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        }
    }
}
