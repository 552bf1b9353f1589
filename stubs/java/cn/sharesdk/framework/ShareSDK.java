/*
 * Stand-in for ShareSDK (WeChat / QQ sign-in, not rebuilt): hands out the platforms by name.
 */
package cn.sharesdk.framework;

import android.app.Activity;

public class ShareSDK {
    public static Platform getPlatform(String name) {
        return new Platform(name);
    }

    public static void setActivity(Activity activity) {
    }
}
