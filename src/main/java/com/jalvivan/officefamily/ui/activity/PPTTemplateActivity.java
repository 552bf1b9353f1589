/*
 * Shows a fixed ppt_template title above the "resId" extra, using the shared activity_res layout.
 */
package com.jalvivan.officefamily.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.jalvivan.officefamily.R;
import com.jalvivan.officefamily.base.BaseActivity;

/**
 * A PPT template, opened with its id ("resId").
 */
public class PPTTemplateActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares its layout with CourseCatalogueActivity; only the title's source differs, a
        // string resource here and an extra there.
        setContentView(R.layout.activity_res);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.ppt_template);
        ((TextView) findViewById(R.id.tv_res)).setText(getIntent().getStringExtra("resId"));
    }
}
