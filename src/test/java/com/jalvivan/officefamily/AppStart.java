/*
 * Launches the main activity against the loopback backend, lets it run for a fixed time, then
 * records the first screen twice: as the visible texts in tree order and as a rendered bitmap.
 * TestBackend.get must run before the activity is built, because it sets the system property that
 * points the app at the server.
 */
package com.jalvivan.officefamily;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvivan.officefamily.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

/**
 * The start command (not part of the test suite, see README): starts the stand-in backend on
 * loopback, runs the launcher activity under Robolectric, and writes what the first screen shows
 * to target/start/screen.txt and target/start/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
public class AppStart {
    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in on " + TestBackend.get().baseUrl());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A fixed 1.5 s wall-clock wait, not a condition. waitFor keeps idling the main looper the
        // whole time, so replies that arrive meanwhile are posted and laid out before the
        // snapshot.
        long end = System.currentTimeMillis() + 1500;
        TestBackend.waitFor(() -> System.currentTimeMillis() > end);

        File dir = new File("target/start");
        dir.mkdirs();
        View screen = activity.getWindow().getDecorView();
        try (PrintWriter out = new PrintWriter(new File(dir, "screen.txt"), "UTF-8")) {
            texts(screen, out);
        }
        // The decor view already has its laid-out size from the qualifiers: 400 dp at xhdpi's
        // factor of 2 gives 800 pixels wide. Drawing real pixels into the bitmap relies on the
        // native graphics mode set on the class.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(new File(dir, "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("first screen written to " + dir.getAbsolutePath() + "/screen.txt and screen.png");
    }

    /**
     * Depth-first walk that prints each non-empty TextView's text, both to the file and indented
     * to the console. A view that is not VISIBLE is skipped together with its whole subtree, so
     * hidden or gone branches add nothing. Buttons are TextViews, so their labels are included.
     */
    private static void texts(View view, PrintWriter out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.println(((TextView) view).getText());
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
