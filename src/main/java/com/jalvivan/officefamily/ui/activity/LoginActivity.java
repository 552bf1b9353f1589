/*
 * Runs the login screen: once the agreement toggle is selected, a WeChat or QQ sign-in through
 * ShareSDK, or a Huawei account sign-in whose ID token is checked here, yields a user id, nickname
 * and avatar that go to the presenter's login request. A non-empty token from that request is
 * stored and triggers an account lookup. The account result is written to shared preferences and
 * announced on EventBus, and the screen is replaced by MainActivity. The fields userId, userName,
 * userIcon and loginType carry the sign-in result across these asynchronous callbacks, so they are
 * set before the account callback reads them.
 */
package com.jalvivan.officefamily.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalvivan.officefamily.R;
import com.jalvivan.officefamily.base.BaseMvpActivity;
import com.jalvivan.officefamily.bean.CloseTsMessage;
import com.jalvivan.officefamily.bean.EventBusMessage;
import com.jalvivan.officefamily.bean.HWUserInfo;
import com.jalvivan.officefamily.bean.User;
import com.jalvivan.officefamily.bean.UserInfo;
import com.jalvivan.officefamily.response.AccountInformationResponse;
import com.jalvivan.officefamily.response.LoginResponse;
import com.jalvivan.officefamily.ui.activity.contract.LoginContract;
import com.jalvivan.officefamily.ui.activity.presenter.LoginPresenter;
import com.jalvivan.officefamily.utils.Constants;
import com.jalvivan.officefamily.utils.MySharedPreferences;
import com.jalvivan.officefamily.utils.ToastUtils;
import com.jalvivan.officefamily.utils.Util;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.huawei.hms.support.account.result.AuthAccount;
import org.apache.commons.codec.binary.Base64;
import com.auth0.jwk.InvalidPublicKeyException;
import com.auth0.jwk.Jwk;
import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;
import com.auth0.jwt.exceptions.JWTVerificationException;
import com.auth0.jwt.interfaces.DecodedJWT;
import com.auth0.jwt.interfaces.JWTVerifier;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Acts as the view in the login contract: mPresenter is injected in initInject, receives the login
 * and account requests, and answers through the httpCallback overloads and httpError.
 */
public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.View {
    /**
     * Request code passed to startActivityForResult for the Huawei sign-in; onActivityResult
     * handles only results carrying this value.
     */
    private int REQUEST_HW_LOGIN_CODE = 8888;


    /**
     * Profile of the last third-party sign-in, set in the platform callback or from the verified
     * Huawei token, and later written to preferences and to the EventBus message.
     */
    private String userIcon, userName, userId, TAG;
    /**
     * Agreement checkbox bound by the view binding; its selected state gates all three login
     * buttons.
     */
    ImageView img_select;
    private Context mContext;

    private MySharedPreferences mySharedPreferences;
    /**
     * Platform name of the chosen login; it is written under loginType only after the account
     * lookup succeeds, while the failure paths reset the stored value to an empty string.
     */
    private String loginType = null;

    /**
     * Cache size limit: once more than four keys are cached, a fetch for an unknown key id clears
     * the cache before refilling it.
     */
    private static final int MAX_PUBLIC_KEY_SIZE = 4;

    /**
     * Expected audience of the Huawei ID token, and the appId sent for Huawei logins.
     */
    private static final String CLIENT_ID = "YOUR_HW_CLIENT_ID";
    /**
     * Issuer that a token must carry for verify to accept it.
     */
    public static final String ID_TOKEN_ISSUE = "https://accounts.huawei.com";//该字段表示由华为颁发
    private String mHuaWeiUserInfo;
    /**
     * Created during construction on the main thread, so its callback runs there. Message 1
     * carries a User under loginParam, shows the progress dialog and starts the login request;
     * other message codes are ignored.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    dialogShow();
                    User loginParam = (User) msg.getData().getSerializable("loginParam");
                    mPresenter.login(loginParam);
                    break;
            }
            return false;
        }
    });

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initViewAndData() {
        initData();
    }

    /**
     * Runs before any click or callback can arrive, and every later branch relies on mContext or
     * mySharedPreferences.
     */
    private void initData() {
        mContext = this;
        mySharedPreferences = new MySharedPreferences(this, "Shared");
    }


    /**
     * Dispatches all bound clicks: the three login ids refuse to start unless the agreement is
     * selected, ll_ty toggles that agreement, and the two text ids open bundled HTML documents in
     * WebUrlActivity.
     */
    public void btn_Login_Click(View view) {
        switch (view.getId()) {
            case R.id.wx_login:
                if (!img_select.isSelected()) {
                    ToastUtils.shortShowStr(mContext, "请选择同意");
                    return;
                }
                // WeChat and QQ logins first check that the client app is installed; if it is not,
                // they only show a toast and leave loginType unchanged.
                if (Util.isWeixinAvilible(mContext)) {
                    platformLogin(Wechat.NAME);
                    loginType = Wechat.NAME;
                } else {
                    ToastUtils.shortShowStr(mContext, "请先安装微信客户端");
                }
                break;
            case R.id.qq_login:
                if (!img_select.isSelected()) {
                    ToastUtils.shortShowStr(mContext, "请选择同意");
                    return;
                }
                if (Util.isQQClientAvailable(mContext)) {
                    platformLogin(QQ.NAME);
                    loginType = QQ.NAME;
                } else {
                    ToastUtils.shortShowStr(mContext, "请先安装QQ客户端");
                }
                break;
            case R.id.hw_login:
                if (!img_select.isSelected()) {
                    ToastUtils.shortShowStr(mContext, "请选择同意");
                    return;
                }
                // Huawei login needs no installed-client check; its result comes back through
                // onActivityResult.
                loginType = Constants.HUAWEI_LOGIN;
                hwLogin();
                break;
            case R.id.ll_ty:
                if (img_select.isSelected()) {
                    img_select.setSelected(false);
                } else {
                    img_select.setSelected(true);
                }
                break;
            case R.id.tv_yhxy:
                Intent intent = new Intent(mContext, WebUrlActivity.class);
                intent.putExtra("url", "file:///android_asset/UserLicenseAgreement.html");
                intent.putExtra("title", "用户许可协议");
                startActivity(intent);
                break;
            case R.id.tv_yszy:
                Intent intent1 = new Intent(mContext, WebUrlActivity.class);
                intent1.putExtra("url", "file:///android_asset/PrivacyGuidelines.html");
                intent1.putExtra("title", "隐私保护指引");
                startActivity(intent1);
                break;
        }
    }

    //华为登录
    private void hwLogin() {
        // Requests an ID token along with the default sign-in parameters; verify checks that token
        // later.
        AccountAuthParams authParams = new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM).setIdToken().createParams();
        startActivityForResult(AccountAuthManager.getService(this, authParams).getSignInIntent(), REQUEST_HW_LOGIN_CODE);
    }

    /**
     * Authorises with the named ShareSDK platform and fetches the user's profile. On success the
     * profile is packaged as a login request and handed to the handler, which starts the presenter
     * call.
     */
    private void platformLogin(String platformName) {
        Platform plat = ShareSDK.getPlatform(platformName);
        ShareSDK.setActivity(this);
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Only the user-info action completes a login; other action codes are ignored.
                if (i == Platform.ACTION_USER_INFOR) {
                    PlatformDb platDB = platform.getDb(); //获取数平台数据DB
                    // 通过DB获取各种数据
                    platDB.getToken();
                    platDB.getUserGender();
                    userIcon = platDB.getUserIcon();
                    userId = platDB.getUserId();
                    userName = platDB.getUserName();
                    User loginParams = new User();
                    UserInfo userInfo = new UserInfo();
                    // Platform type codes sent to the server: QQ is 4 and WeChat is 3, while the
                    // Huawei callback uses 5.
                    if (QQ.NAME.equals(platformName)) {
                        userInfo.setType(4);
                    } else if (Wechat.NAME.equals(platformName)) {
                        userInfo.setType(3);
                    }
                    userInfo.setUnionInfo(userId);
                    userInfo.setNickName(userName);
                    userInfo.setHeadImgUrl(userIcon);
                    userInfo.setAppId("YOUR_WX_APP_ID");
                    loginParams.setParam(userInfo);
                    // The request is bundled as Serializable under loginParam, the key the handler
                    // reads back.
                    Message msg = new Message();
                    msg.what = 1;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("loginParam", loginParams);
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        // Starts authorisation and the user-info request; the result arrives in onComplete above.
        plat.showUser(null);//授权并获取用户信息
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A failed or cancelled Huawei sign-in does nothing here and shows no toast.
        if (requestCode == REQUEST_HW_LOGIN_CODE) {
            Task<AuthAccount> authAccountTask = AccountAuthManager.parseAuthResultFromIntent(data);
            if (authAccountTask.isSuccessful()) {
                String idToken = authAccountTask.getResult().getIdToken();
                // verify loads the key set from CERT_URL, so it runs off the main thread.
                new Thread(() -> {
                    String payload;
                    // Any exception, including a missing issuer claim or a failed key lookup,
                    // becomes a null payload, so the UI shows the login failure toast.
                    try {
                        payload = verify(idToken);
                    } catch (Exception e) {
                        payload = null;
                    }
                    String verified = payload;
                    // The result goes back to the handler's main thread before the UI is touched
                    // or the login request starts.
                    handler.post(() -> {
                        if (verified != null) {
                            httpCallback(JSONObject.parseObject(verified, HWUserInfo.class));
                        } else {
                            ToastUtils.shortShowStr(mContext, getResources().getString(R.string.login_failure));
                        }
                    });
                }).start();
            }
        }
    }

    /**
     * 登录回调
     */
    @Override
    public void httpCallback(LoginResponse response) {
        // Dismisses the dialog shown by the handler or by the Huawei callback before the outcome
        // is decided.
        dialogDismiss();
        if (response.isSuccess()) {
            String token = response.getResult();
            // An empty token counts as a failure, just like an unsuccessful response; both clear
            // the stored loginType.
            if (!TextUtils.isEmpty(token)) {
                mySharedPreferences.putValue("token", token);
                // The token is saved before the account request is issued; the answer arrives in
                // the AccountInformationResponse callback.
                mPresenter.getAccountInformation();
            } else {
                mySharedPreferences.putValue("loginType", "");
                ToastUtils.shortShowStr(mContext, getResources().getString(R.string.login_failure));
            }
        } else {
            mySharedPreferences.putValue("loginType", "");
            ToastUtils.shortShowStr(mContext, getResources().getString(R.string.login_failure));
        }
    }

    @Override
    public void httpError(String msg) {
        mySharedPreferences.putValue("loginType", "");
        dialogDismiss();
    }

    @Override
    public void httpCallback(AccountInformationResponse response) {
        // An unsuccessful response or a null account leaves the screen as it is, with no message.
        if (response.isSuccess()) {
            AccountInformationResponse.AccountInformationInfo account = response.getResult();
            if (account != null) {
                String level = account.getLevel();
                String dueTime = account.getDueTime();
                // Profile fields come from the sign-in callbacks, while id, level and dueTime come
                // from the account; isLogin set to true marks the session as signed in.
                mySharedPreferences.putValue("userIcon", userIcon);
                mySharedPreferences.putValue("userName", userName);
                mySharedPreferences.putValue("loginType", loginType);
                mySharedPreferences.putValue("isLogin", true);
                mySharedPreferences.putValue("userId", userId);
                mySharedPreferences.putValue("MemberUser", account.getId());
                mySharedPreferences.putValue("level", level);
                mySharedPreferences.putValue("dueTime", dueTime);
                // When level is null or empty, the event also gets an empty dueTime, although the
                // preference keeps the account's value.
                if (!TextUtils.isEmpty(level)) {
                    tz(level, dueTime);
                } else {
                    tz("", "");
                }
            }
        }
    }

    /**
     * Publishes the profile and level to EventBus subscribers and posts a CloseTsMessage with ts
     * set to true. It then opens MainActivity and finishes this activity, so going back does not
     * return to login.
     */
    private void tz(String level, String dueTime) {
        EventBusMessage eventBusMessage = new EventBusMessage();
        eventBusMessage.setUserIcon(userIcon);
        eventBusMessage.setUserName(userName);
        eventBusMessage.setLevel(level);
        eventBusMessage.setDueTime(dueTime);
        EventBus.getDefault().post(eventBusMessage);
        CloseTsMessage closeTsMessage = new CloseTsMessage();
        closeTsMessage.setTs(true);
        EventBus.getDefault().post(closeTsMessage);
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }


    /**
     * Decodes the token and finds the RSA key by its kid. It checks the issuer and, when an
     * audience is present, that the first entry equals CLIENT_ID, then checks the RS256 signature.
     * It returns the payload JSON with the header's alg, typ and kid added, or null when a check
     * fails. For example, a token from another issuer returns null before any signature work,
     * while a matching token with a bad signature throws JWTVerificationException, which is caught
     * and returned as null.
     */
    public String verify(String token) throws InvalidPublicKeyException {
        try {
            DecodedJWT jwt = JWT.decode(token);
            RSAPublicKey rsaPublicKey = getRSAPublicKeyByKid(jwt.getKeyId());

            Algorithm algorithm = Algorithm.RSA256(rsaPublicKey, null);
            JWTVerifier verifier = JWT.require(algorithm)
                    .build();
            // The payload is parsed from the raw Base64 segment so it can be returned as JSON with
            // the header fields merged in.
            String payload = new String(Base64.decodeBase64(jwt.getPayload()));
            JSONObject jsObject = JSONObject.parseObject(payload);
            if (!jwt.getIssuer().equals(ID_TOKEN_ISSUE)) {
                return null;
            }
            if (jwt.getAudience().size() > 0 && !jwt.getAudience().get(0).equals(CLIENT_ID)) {
                return null;
            }
            verifier.verify(jwt);
            jsObject.put("alg", jwt.getAlgorithm());
            jsObject.put("typ", jwt.getType());
            jsObject.put("kid", jwt.getKeyId());
            return jsObject.toJSONString();
        } catch (JWTVerificationException e) {
            return null;
        }
    }

    private String mHWJwksJson;

    /**
     * Returns a cached key when keyId2PublicKey has one. Otherwise it downloads the full key set,
     * stores every key under its kid, then looks up the requested kid, which is still null if the
     * set lacks it.
     */
    private RSAPublicKey getRSAPublicKeyByKid(String kid) throws InvalidPublicKeyException {
        if (keyId2PublicKey.get(kid) != null) {
            return keyId2PublicKey.get(kid);
        }
        JSONArray jwkArray = getJwks();
        if (jwkArray == null) {
            return null;
        }
        // Example: with five keys cached and a new kid requested, the map is emptied and refilled
        // from the downloaded set alone.
        if (keyId2PublicKey.size() > MAX_PUBLIC_KEY_SIZE) {
            keyId2PublicKey.clear();
        }
        for (int i = 0; i < jwkArray.size(); i++) {
            String keyId = jwkArray.getJSONObject(i).getString("kid");
            keyId2PublicKey.put(keyId, getRsaPublicKeyByJwk(jwkArray.getJSONObject(i)));
        }
        return keyId2PublicKey.get(kid);
    }

    private final Charset DEFAULT_CHARSET = Charset.forName("UTF-8");
    /**
     * Cache from key id to RSA public key, filled by getRSAPublicKeyByKid; a later download
     * replaces entries that have the same kid.
     */
    private Map<String, RSAPublicKey> keyId2PublicKey = new HashMap<String, RSAPublicKey>();
    private String CERT_URL = Constants.getBaseUrl() + "oauth2/v3/certs";

    /**
     * Loads the JWKS JSON from CERT_URL into mHWJwksJson and reads its "keys" array; null when it
     * cannot be loaded.
     */
    private JSONArray getJwks() {
        // Blocking network call, so callers run it off the main thread, as onActivityResult does.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(CERT_URL).build()).execute()) {
            mHWJwksJson = response.body().string();
        } catch (IOException e) {
            return null;
        }
        JSONObject jsObject = JSONObject.parseObject(mHWJwksJson);
        return jsObject.getJSONArray("keys");
    }

    /**
     * Builds an RSA public key from the JWK's n modulus and e exponent; no certificate chain is
     * supplied, so the key comes from these two parameters alone.
     */
    private RSAPublicKey getRsaPublicKeyByJwk(JSONObject jwkObject) throws InvalidPublicKeyException {
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("n", jwkObject.getString("n")); // 模数
        parameters.put("e", jwkObject.getString("e")); // 公共指数
        List<String> x5cList = new ArrayList<String>();
        Jwk jwk = new Jwk(jwkObject.getString("kid"), jwkObject.getString("kty"), jwkObject.getString("alg"),
                jwkObject.getString("use"), x5cList, null, null, null, parameters);
        return (RSAPublicKey) jwk.getPublicKey();
    }

    @Override
    public void httpCallback(HWUserInfo info) {
        // The verified Huawei account goes through the same login request as WeChat and QQ.
        userId = info.getSub();
        userName = info.getDisplayName();
        userIcon = info.getPicture();
        // Type 5 marks Huawei accounts; userId, userName and userIcon are also kept in fields so
        // the account callback can save them.
        UserInfo userInfo = new UserInfo();
        userInfo.setType(5);
        userInfo.setUnionInfo(userId);
        userInfo.setNickName(userName);
        userInfo.setHeadImgUrl(userIcon);
        userInfo.setAppId(CLIENT_ID);
        User loginParams = new User();
        loginParams.setParam(userInfo);
        dialogShow();
        mPresenter.login(loginParams);
    }
}
