/*
 * Copies the application context into a static field in onCreate; getContext returns it, or null
 * if called before onCreate has run.
 */
package com.jalvivan.officefamily;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context for the parts that have none of their own (the request layer).
 */
public class App extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
