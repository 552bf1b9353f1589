/*
 * Stand-in for ShareSDK (WeChat / QQ sign-in, not rebuilt). No sign-in service is reached: the
 * account signed in is the one a setting names for the platform, as system properties
 * "sharesdk.<name>.userId", ".userName", ".userIcon" (e.g. sharesdk.Wechat.userId). With one named,
 * showUser answers onComplete with action 8 (user info); with none, onError.
 */
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Properties;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;

    private final String name;
    private PlatformActionListener listener;
    private PlatformDb db = new PlatformDb(new Properties());

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformDb getDb() {
        return db;
    }

    /**
     * Ignores account and calls the listener on this thread before returning, whereas ShareSDK
     * fetches that account's info (null: the signed-in one) asynchronously.
     */
    public void showUser(String account) {
        Properties named = new Properties();
        for (String key : new String[]{"userId", "userName", "userIcon"}) {
            String value = System.getProperty("sharesdk." + name + "." + key);
            if (value != null) {
                named.setProperty(key, value);
            }
        }
        if (listener == null) {
            return;
        }
        if (named.getProperty("userId") == null) {
            listener.onError(this, ACTION_USER_INFOR, new IllegalStateException("no " + name + " account is set"));
            return;
        }
        db = new PlatformDb(named);
        HashMap<String, Object> res = new HashMap<>();
        res.put("nickname", db.getUserName());
        listener.onComplete(this, ACTION_USER_INFOR, res);
    }
}
