package com.jalvivan.officefamily.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.jalvivan.officefamily.bean.MarketPkgsBean;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class CommUtils {

    /**
     * A new random id for this installation; the caller keeps it under "uuid".
     */
    public static String getUniqueID(Context context) {
        return UUID.randomUUID().toString();
    }

    public static boolean isLogin(Context context) {
        // Reads the "Shared" file with a Boolean default, so getValue uses getBoolean. The result
        // is false until set, and a non-boolean stored under "isLogin" throws ClassCastException.
        return (Boolean) new MySharedPreferences(context, "Shared").getValue("isLogin", false);
    }

    public static String getApkPkgName(Context context) {
        return context.getPackageName();
    }

    /**
     * This app's installed package: its version name and code.
     */
    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(getApkPkgName(context), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The checked lookup failure is rethrown unchecked, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The installed app stores: the apps that open a "market://details" address, in the order the
     * system lists them.
     */
    public static ArrayList<MarketPkgsBean> getInstalledMarketPkgs(Context context) {
        ArrayList<MarketPkgsBean> pkgs = new ArrayList<>();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getApkPkgName(context)));
        // Flags 0 returns every matching activity. A store with two matching activities adds its
        // package twice, and no store at all gives an empty list.
        List<ResolveInfo> infos = context.getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo info : infos) {
            MarketPkgsBean bean = new MarketPkgsBean();
            bean.setPkgName(info.activityInfo.packageName);
            pkgs.add(bean);
        }
        return pkgs;
    }

    /**
     * Opens the page of appPkg in the store marketPkg.
     */
    public static void launchAppDetail(Context context, String appPkg, String marketPkg) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPkg));
        intent.setPackage(marketPkg);
        // This flag is needed when context is not an Activity. setPackage limits the intent to
        // marketPkg, and if that store isn't installed, startActivity throws
        // ActivityNotFoundException.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
