/*
 * Gates pages that need an account; its one action, tv_login, opens LoginActivity and closes this
 * screen.
 */
package com.jalvivan.officefamily.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.jalvivan.officefamily.R;
import com.jalvivan.officefamily.base.BaseActivity;

/**
 * Shown where a page needs an account: offers the way to LoginActivity.
 */
public class NotLoginActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_not_login);
        findViewById(R.id.tv_login).setOnClickListener(v -> {
            startActivity(new Intent(this, LoginActivity.class));
            // Finishing takes this screen off the back stack, so Back from the login screen skips
            // it and returns to the page that opened it.
            finish();
        });
    }
}
