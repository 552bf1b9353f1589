/*
 * Loads the "url" extra into web_view under the "title" extra; HomeFragment opens it for daily
 * picture-texts and MineFragment for a bundled asset page.
 */
package com.jalvivan.officefamily.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalvivan.officefamily.R;
import com.jalvivan.officefamily.base.BaseActivity;

/**
 * A web page ("url") under its title ("title").
 */
public class WebUrlActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras are read without a check, so every caller must put both.
        setContentView(R.layout.activity_web_url);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        ((WebView) findViewById(R.id.web_view)).loadUrl(getIntent().getStringExtra("url"));
    }
}
