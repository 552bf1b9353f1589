/*
 * Stand-in for the youth Banner view (the served 2.x needs AndroidX): shows the home banner images
 * in turn.
 */
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private static final int DELAY_TIME = 3000;

    private List<?> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private int current;

    /** Hides the image shown and shows the next one, then waits for the one after. */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // Swaps visibility with no slide, swipe or indicator, whereas the library pages a
            // ViewPager that the user can also swipe.
            getChildAt(current).setVisibility(GONE);
            current = (current + 1) % getChildCount();
            getChildAt(current).setVisibility(VISIBLE);
            postDelayed(this, DELAY_TIME);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        this.images = imageUrls;
        return this;
    }

    /**
     * Replaces the shown images with one view per image, loaded by the image loader; the first is
     * shown and the others follow in turn.
     */
    public Banner start() {
        removeCallbacks(next);
        removeAllViews();
        current = 0;
        for (int i = 0; i < images.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setVisibility(i == 0 ? VISIBLE : GONE);
            imageLoader.displayImage(getContext(), images.get(i), imageView);
            addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        turn();
        return this;
    }

    private void turn() {
        removeCallbacks(next);
        if (getChildCount() > 1) {
            postDelayed(next, DELAY_TIME);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        turn();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
