/*
 * Stand-in for ShareSDK (WeChat / QQ sign-in, not rebuilt): the signed-in account of a platform.
 */
package cn.sharesdk.framework;

import java.util.Properties;

public class PlatformDb {
    private final Properties account;

    PlatformDb(Properties account) {
        this.account = account;
    }

    /**
     * Always empty, because showUser stores no token here, where ShareSDK keeps the access token.
     */
    public String getToken() {
        return account.getProperty("token", "");
    }

    public String getUserGender() {
        return account.getProperty("gender", "");
    }

    public String getUserIcon() {
        return account.getProperty("userIcon", "");
    }

    public String getUserId() {
        return account.getProperty("userId");
    }

    public String getUserName() {
        return account.getProperty("userName", "");
    }
}
