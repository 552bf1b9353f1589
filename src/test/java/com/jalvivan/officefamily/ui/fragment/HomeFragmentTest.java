/*
 * Robolectric tests that drive the home fragment inside a fully set-up MainActivity against
 * TestBackend, checking what it stores in preferences, what it loads into its banner, grid and
 * list, and where taps lead. Each test builds its own MainActivity through start(), which must run
 * before click() or next() because both read the activity field. Login and membership state reach
 * the fragment only through the "Shared" preferences file, so tests write that file before
 * tapping. click() idles the main looper after each tap so that work posted by the click runs
 * before anything is asserted.
 */
package com.jalvivan.officefamily.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.jalvivan.officefamily.R;
import com.jalvivan.officefamily.TestBackend;
import com.jalvivan.officefamily.bean.CloseTsMessage;
import com.jalvivan.officefamily.bean.User;
import com.jalvivan.officefamily.bean.UserInfo;
import com.jalvivan.officefamily.http.RetrofitUtils;
import com.jalvivan.officefamily.service.ApiService;
import com.jalvivan.officefamily.ui.activity.LoginActivity;
import com.jalvivan.officefamily.ui.activity.MainActivity;
import com.jalvivan.officefamily.ui.activity.NotLoginActivity;
import com.jalvivan.officefamily.ui.activity.PPTTemplateActivity;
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

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Opens the same "Shared" file the app reads and writes, so values put here steer the login
     * and member gates and values the app stores can be read back.
     */
    private MySharedPreferences preferences;
    private MainActivity activity;

    @Before
    public void setUp() {
        // Called before every test and ahead of any activity build, so the backend the fragment
        // queries is in place when MainActivity starts.
        TestBackend.get();
        preferences = new MySharedPreferences(RuntimeEnvironment.getApplication(), "Shared");
    }

    /**
     * The home fragment is looked up by its class name as tag, so it is found only if MainActivity
     * adds it under that tag during setup().
     */
    private HomeFragment start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
    }

    /**
     * performClick runs the listener at once, but anything the listener posts runs only once the
     * paused main looper is idled.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes the next started activity off the shadow's queue, so each call sees the following
     * start; it is null if nothing was started.
     */
    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void storesTheAppSettings() {
        start();
        // Only the huawei key is waited on, so this assumes the other three settings are already
        // stored by the time that one appears.
        TestBackend.waitFor(() -> "hw-merchant-1".equals(preferences.getValue("huawei", "")));
        assertEquals("1", preferences.getValue("isOpenMember", ""));
        assertEquals("2088000000000001", preferences.getValue("ali", ""));
        assertEquals("1600000001", preferences.getValue("wx", ""));
    }

    @Test
    public void loggedInRefreshesTheAccountAndHidesTheStrip() {
        UserInfo info = new UserInfo();
        info.setType(3);
        info.setUnionInfo("wx-member");
        User user = new User();
        user.setParam(info);
        // Logs in through the real ApiService before the activity exists, so the stored token is
        // what the fragment's account refresh sends on start.
        preferences.putValue("token", RetrofitUtils.getInstance().create(ApiService.class).login(user).blockingFirst().getResult());
        preferences.putValue("isLogin", true);
        HomeFragment home = start();
        // The refresh is taken as done once level becomes "1"; dueTime and the hidden login strip
        // are checked only after that.
        TestBackend.waitFor(() -> "1".equals(preferences.getValue("level", "")));
        assertEquals("2099-12-31 23:59:59", preferences.getValue("dueTime", ""));
        assertEquals(View.GONE, home.fl_ts.getVisibility());
    }

    @Test
    public void bannerShowsTheAnsweredImages() {
        HomeFragment home = start();
        TestBackend.waitFor(() -> home.banner.getChildCount() == 3);
    }

    @Test
    public void templateTapPassesLoginThenMemberGates() {
        HomeFragment home = start();
        // Waiting for all six cells ensures position 0 is bound before it is tapped.
        TestBackend.waitFor(() -> home.grid_view.getCount() == 6);
        // A null view with position 0 and id 0 is enough, because the tap goes straight to the
        // grid's item click listener.
        home.grid_view.performItemClick(null, 0, 0);
        assertEquals(NotLoginActivity.class.getName(), next().getComponent().getClassName());

        // Each gate is passed in turn by changing preferences between taps on the same cell: not
        // logged in, then logged in without membership, then a member whose dueTime lies in the
        // future.
        preferences.putValue("isLogin", true);
        home.grid_view.performItemClick(null, 0, 0);
        assertEquals(VipActivity.class.getName(), next().getComponent().getClassName());

        preferences.putValue("level", "1");
        preferences.putValue("dueTime", "2099-12-31 23:59:59");
        home.grid_view.performItemClick(null, 0, 0);
        Intent template = next();
        assertEquals(PPTTemplateActivity.class.getName(), template.getComponent().getClassName());
        assertEquals("T1", template.getStringExtra("resId"));
    }

    @Test
    public void dailyPictureTextsPageOnAndOpenTheirPage() {
        HomeFragment home = start();
        TestBackend.waitFor(() -> home.mrtwListView.getCount() == 3);
        // The "more" control loads a further page, and the list grows from 3 to 5 rows.
        click(R.id.ll_mrtw_gd);
        TestBackend.waitFor(() -> home.mrtwListView.getCount() == 5);
        // The fifth row is expected to open 5.html among the bundled assets, together with its
        // title.
        home.mrtwListView.performItemClick(null, 4, 4);
        Intent page = next();
        assertEquals(WebUrlActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("file:///android_asset/mrtw/5.html", page.getStringExtra("url"));
        assertEquals("Word 表格排版", page.getStringExtra("title"));
    }

    @Test
    public void loginStripOpensLoginAndClosesOnSignIn() {
        HomeFragment home = start();
        assertEquals(View.VISIBLE, home.fl_ts.getVisibility());
        click(R.id.tv_msdl);
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        CloseTsMessage message = new CloseTsMessage();
        message.setTs(true);
        EventBus.getDefault().post(message);
        // This is asserted straight after post with no looper idle, so the strip must be hidden
        // while post() is still running.
        assertEquals(View.GONE, home.fl_ts.getVisibility());
    }

    @Test
    public void categoryTabsShowTheirPanel() {
        HomeFragment home = start();
        int[] tabs = {R.id.ll_word, R.id.ll_ppt, R.id.ll_excel};
        TextView[] texts = {home.tv_word, home.tv_ppt, home.tv_excel};
        // The underline views are listed out of name order on purpose: word goes with view2, ppt
        // with view3 and excel with view1.
        View[] lines = {home.view2, home.view3, home.view1};
        View[] panels = {home.tab_word, home.tab_ppt, home.tab_excel};
        for (int i = 0; i < tabs.length; i++) {
            click(tabs[i]);
            for (int j = 0; j < tabs.length; j++) {
                // After tab i is clicked, only its text takes the text_57 colour; its underline is
                // VISIBLE while the others are INVISIBLE, and its panel is VISIBLE while the
                // others are GONE.
                assertEquals(ContextCompat.getColor(activity, i == j ? R.color.text_57 : R.color.text_B0), texts[j].getCurrentTextColor());
                assertEquals(i == j ? View.VISIBLE : View.INVISIBLE, lines[j].getVisibility());
                assertEquals(i == j ? View.VISIBLE : View.GONE, panels[j].getVisibility());
            }
        }
    }

    @Test
    public void shortcutsOpenTheTabOfTheirCategory() {
        start();
        click(R.id.sy_word03);
        // The shortcut switches MainActivity to the video tab, so the fragment is fetched from the
        // activity's manager rather than from the home fragment.
        VideoJcFragment videos = (VideoJcFragment) activity.getSupportFragmentManager().findFragmentByTag(VideoJcFragment.class.getName());
        assertTrue(videos.isVisible());
        // Shortcut pages map word to 1, ppt to 2 and excel to 0 in the video tab's pager.
        assertEquals(1, videos.viewPager.getCurrentItem());
        click(R.id.sy_ppt09);
        assertEquals(2, videos.viewPager.getCurrentItem());
        click(R.id.sy_excel01);
        assertEquals(0, videos.viewPager.getCurrentItem());
        // tv_cxk follows the category tab
        click(R.id.ll_word);
        click(R.id.tv_cxk);
        assertEquals(1, videos.viewPager.getCurrentItem());

        click(R.id.ll_ppt_mb);
        // The template shortcut must show TemplateFragment and hide the video tab as well.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(TemplateFragment.class.getName()).isVisible());
        assertTrue(!videos.isVisible());
    }
}
