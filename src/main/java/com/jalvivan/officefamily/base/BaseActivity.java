package com.jalvivan.officefamily.base;

import android.support.v4.app.FragmentActivity;

/**
 * Base of every screen.
 */
public class BaseActivity extends FragmentActivity {
}
