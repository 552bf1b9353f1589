/*
 * Drives the Huawei account sign-in from the login screen. A click starts the SDK's sign-in
 * activity for a result; the test runs that activity and feeds its result back. A tampered ID
 * token must be rejected, while a genuine one stores the profile and opens the main screen. A
 * second test calls the activity's verify directly with tokens signed by the backend, covering
 * issuer, audience and signature checks and the reload of the key set when a key id is unknown.
 */
package com.jalvivan.officefamily.ui.activity;

import static com.jalvivan.officefamily.ui.activity.LoginActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.auth0.jwt.JWT;
import com.huawei.hms.support.account.SignInActivity;
import com.jalvivan.officefamily.R;
import com.jalvivan.officefamily.TestBackend;
import com.jalvivan.officefamily.utils.MySharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class HuaweiSignInTest {
    /**
     * The audience a token must carry for verify to accept it. A token with any other audience, or
     * with a list of audiences even if the list contains this one, yields null.
     */
    private static final String CLIENT_ID = "YOUR_HW_CLIENT_ID";
    private BackendServer server;
    private LoginActivity activity;

    @Before
    public void setUp() {
        server = TestBackend.get();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** hw_login, then the Huawei sign-in screen it starts; answers the request and the result. */
    private Intent[] signIn() {
        click(activity, R.id.hw_login);
        // Pinning the request code catches any change to the code LoginActivity passes when it
        // starts the sign-in screen for a result.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(8888, request.requestCode);
        SignInActivity screen = Robolectric.buildActivity(SignInActivity.class, request.intent).setup().get();
        // The sign-in screen finishes itself once it has an answer. Waiting on isFinishing keeps
        // the looper running until then, and the result code and intent are set by that point.
        TestBackend.waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        return new Intent[]{request.intent, shadowOf(screen).getResultIntent()};
    }

    @Test
    public void huaweiSignIn() {
        // The sign-in screen reads these properties to fill the account it returns. The same
        // values must later appear in the shared preferences.
        System.setProperty("huawei.openId", "hw-1");
        System.setProperty("huawei.displayName", "小华");
        System.setProperty("huawei.avatarUri", "http://127.0.0.1/hw.png");
        click(activity, R.id.ll_ty);

        // a token whose signature does not match
        Intent[] first = signIn();
        String token = first[1].getStringExtra(SignInActivity.EXTRA_ID_TOKEN);
        // Points 10 characters into the signature segment, the part after the last dot. The
        // character there is swapped for A, or for B if it already is A. The token stays
        // well-formed, but its signature no longer matches.
        int at = token.lastIndexOf('.') + 10;
        first[1].putExtra(SignInActivity.EXTRA_ID_TOKEN, token.substring(0, at) + (token.charAt(at) == 'A' ? 'B' : 'A') + token.substring(at + 1));
        shadowOf(activity).receiveResult(first[0], Activity.RESULT_OK, first[1]);
        // A rejected token only shows the failure toast and leaves the activity open, so the same
        // instance can sign in again below.
        TestBackend.waitFor(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        Intent[] second = signIn();
        shadowOf(activity).receiveResult(second[0], Activity.RESULT_OK, second[1]);
        TestBackend.waitFor(activity::isFinishing);
        MySharedPreferences prefs = new MySharedPreferences(activity, "Shared");
        assertEquals("HuaWei", prefs.getValue("loginType", ""));
        assertEquals("hw-1", prefs.getValue("userId", ""));
        assertEquals("小华", prefs.getValue("userName", ""));
        assertEquals("http://127.0.0.1/hw.png", prefs.getValue("userIcon", ""));
        assertEquals(true, prefs.getValue("isLogin", false));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Builds claims with the given iss and aud and a fixed sub of hw-2. The audience is an Object
     * so that both a single string and a list can be tried.
     */
    private static JSONObject claims(String issuer, Object audience) {
        JSONObject claims = new JSONObject();
        claims.put("iss", issuer);
        claims.put("aud", audience);
        claims.put("sub", "hw-2");
        return claims;
    }

    @Test
    public void verifyChecksTheTokenAndReloadsKeys() throws Exception {
        String valid = server.signHuaweiIdToken(claims(LoginActivity.ID_TOKEN_ISSUE, CLIENT_ID));
        // verify returns a JSON string that merges the header fields (alg, typ, kid) with the
        // payload claims such as sub. It returns null when the token is rejected.
        JSONObject payload = JSON.parseObject(activity.verify(valid));
        assertEquals("hw-2", payload.getString("sub"));
        assertEquals("RS256", payload.getString("alg"));
        assertEquals("JWT", payload.getString("typ"));
        assertEquals(JWT.decode(valid).getKeyId(), payload.getString("kid"));

        // A wrong issuer is rejected even though the signature and audience are good.
        assertNull(activity.verify(server.signHuaweiIdToken(claims("https://accounts.example.com", CLIENT_ID))));
        assertNull(activity.verify(server.signHuaweiIdToken(claims(LoginActivity.ID_TOKEN_ISSUE, Arrays.asList("other", CLIENT_ID)))));
        String other = server.signHuaweiIdToken(claims(LoginActivity.ID_TOKEN_ISSUE, "other"));
        // Joins the valid token's header and payload with the signature of a different token, so
        // the signature check alone must reject it.
        assertNull(activity.verify(valid.substring(0, valid.lastIndexOf('.')) + other.substring(other.lastIndexOf('.'))));

        // a new key's kid is not cached: the key set is loaded again
        server.newHuaweiKey();
        assertNotNull(activity.verify(server.signHuaweiIdToken(claims(LoginActivity.ID_TOKEN_ISSUE, CLIENT_ID))));
    }
}
