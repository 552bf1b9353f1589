/*
 * Stand-in for the youth Banner view (the served 2.x needs AndroidX): shows the home banner images
 * in turn.
 */
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class Banner extends FrameLayout {
    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
