/*
 * Stand-in for the HUAWEI ID sign-in screen of the Account Kit (HMS Core, not served). No Huawei
 * service is reached: the account signed in is the one a setting names, as system properties
 * "huawei.openId", "huawei.displayName", "huawei.avatarUri". Its ID token comes from the stand-in of
 * Huawei's account server on this machine (the backend stand-in at the setting "officefamily.api",
 * route oauth2/v3/token) for the app id of the manifest meta-data "com.huawei.hms.client.appid".
 * With no account named, or no token issued, the sign-in is cancelled.
 */
package com.huawei.hms.support.account;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SignInActivity extends Activity {
    public static final String EXTRA_ID_TOKEN_REQUESTED = "idTokenRequested";
    public static final String EXTRA_SIGNED_IN = "signedIn";
    public static final String EXTRA_ID_TOKEN = "idToken";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows no screen and asks the user nothing, since the account comes from the settings
        // alone, whereas the Account Kit shows HUAWEI ID's own sign-in screen when the user is not
        // signed in.
        final String openId = System.getProperty("huawei.openId");
        if (openId == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        final boolean idTokenRequested = getIntent().getBooleanExtra(EXTRA_ID_TOKEN_REQUESTED, false);
        final String appId;
        try {
            appId = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString("com.huawei.hms.client.appid", "").replace("appid=", "");
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                String idToken = idTokenRequested ? requestIdToken(openId, appId) : null;
                final boolean signedIn = !idTokenRequested || idToken != null;
                final Intent result = new Intent().putExtra(EXTRA_SIGNED_IN, signedIn).putExtra(EXTRA_ID_TOKEN, idToken);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setResult(signedIn ? RESULT_OK : RESULT_CANCELED, result);
                        finish();
                    }
                });
            }
        }).start();
    }

    private static String requestIdToken(String openId, String appId) {
        HttpUrl url = HttpUrl.get(System.getProperty("officefamily.api", "http://127.0.0.1:8360/")).newBuilder()
                .addPathSegments("oauth2/v3/token")
                .addQueryParameter("aud", appId)
                .addQueryParameter("sub", openId)
                .addQueryParameter("display_name", System.getProperty("huawei.displayName"))
                .addQueryParameter("picture", System.getProperty("huawei.avatarUri"))
                .build();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            JSONObject answer = JSON.parseObject(response.body().string());
            return answer.getBooleanValue("success") ? answer.getString("result") : null;
        } catch (Exception e) {
            return null;
        }
    }
}
