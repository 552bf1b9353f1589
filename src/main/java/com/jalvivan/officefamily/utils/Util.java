/*
 * Static helpers: rounded image loading with Glide, a membership check from the stored level and
 * dueTime, checks for two installed client apps, the manifest channel, and a blocking order-status
 * query to the backend. The membership check reads the same "Shared" preferences file as
 * CommUtils.isLogin. requestGet builds its URL from Constants.getBaseUrl and
 * ApiService.QUERY_ORDER.
 */
package com.jalvivan.officefamily.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jalvivan.officefamily.http.RetrofitUtils;
import com.jalvivan.officefamily.service.ApiService;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Util {

    /**
     * Shows the image at url with rounded corners, the placeholder while it loads or when it fails.
     */
    public static void displayRoundedImgView(Context context, ImageView imageView, String url, int placeholder) {
        // The placeholder goes in as a Drawable: by id, Glide 4.8 reaches for appcompat, which
        // this app lacks.
        Drawable drawable = ContextCompat.getDrawable(context, placeholder);
        // RoundedCorners(10) rounds the loaded bitmap's corners by 10 pixels. The one drawable
        // serves both while loading and on error.
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)).placeholder(drawable).error(drawable))
                .into(imageView);
    }

    /**
     * Whether the stored account is a member: it has a level and its dueTime
     * ("yyyy-MM-dd HH:mm:ss") is still ahead.
     */
    public static boolean pageTo(Context context) {
        MySharedPreferences preferences = new MySharedPreferences(context, "Shared");
        String level = (String) preferences.getValue("level", "");
        String dueTime = (String) preferences.getValue("dueTime", "");
        // An account with either value missing or empty counts as not a member, with no parsing.
        if (TextUtils.isEmpty(level) || TextUtils.isEmpty(dueTime)) {
            return false;
        }
        try {
            // The device's default time zone is used. SimpleDateFormat is lenient by default, so
            // an out-of-range field such as month 13 rolls into the next year instead of failing.
            // Text that doesn't start with the pattern throws ParseException, which gives false.
            Date due = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(dueTime);
            // after is strict, so a dueTime equal to the current instant already counts as
            // expired.
            return due.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * The same membership check, for the course lists.
     */
    public static boolean page2To(Context context) {
        return pageTo(context);
    }

    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isQQClientAvailable(Context context) {
        return isInstalled(context, "com.tencent.mobileqq");
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            // Any installed version of the package gives true.
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The channel the manifest's UMENG_CHANNEL meta-data names.
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data, and a missing key also
            // yields "".
            return info.metaData == null ? "" : info.metaData.getString("UMENG_CHANNEL", "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Asks the backend for the order's status and waits for the answer: the answer's body, or null
     * when the request fails. withToken sends the stored token with it.
     */
    public static String requestGet(String orderId, boolean withToken) {
        // addPathSegments splits QUERY_ORDER on "/" and appends the pieces to the base path.
        // orderId is percent-encoded as a query value.
        HttpUrl url = HttpUrl.get(Constants.getBaseUrl()).newBuilder()
                .addPathSegments(ApiService.QUERY_ORDER)
                .addQueryParameter("orderId", orderId)
                .build();
        OkHttpClient client = withToken ? RetrofitUtils.CLIENT : new OkHttpClient();
        // execute blocks until the answer arrives, so this must run off the main thread. The try
        // block closes the response either way.
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            // A body comes back for any HTTP status; only an I/O failure gives null.
            return response.body().string();
        } catch (IOException e) {
            return null;
        }
    }
}
