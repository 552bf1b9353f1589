/*
 * Shows a course catalogue screen by putting the intent's "title" and "resId" extras into the two
 * text views of the shared activity_res layout; it makes no request of its own.
 */
package com.jalvivan.officefamily.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.jalvivan.officefamily.R;
import com.jalvivan.officefamily.base.BaseActivity;

/**
 * A course's catalogue, opened with its name ("title") and its id ("resId").
 */
public class CourseCatalogueActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same layout as PPTTemplateActivity. A missing extra yields null, which TextView shows as
        // empty text.
        setContentView(R.layout.activity_res);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.tv_res)).setText(getIntent().getStringExtra("resId"));
    }
}
