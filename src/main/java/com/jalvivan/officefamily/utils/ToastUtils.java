/*
 * Shows a text toast on the given context, for a short or a long time.
 */
package com.jalvivan.officefamily.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void shortShowStr(Context context, String text) {
        // Toast.makeText needs a thread with a Looper, which is normally the main thread.
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void longShowStr(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
