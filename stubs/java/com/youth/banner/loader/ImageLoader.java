/*
 * Stand-in for the youth Banner's image loader (the served 2.x needs AndroidX): the app's way of
 * showing one banner image.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
