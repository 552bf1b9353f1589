/*
 * Hosts PurchaseFragment in fragment_container of activity_vip.
 */
package com.jalvivan.officefamily.ui.activity;

import android.os.Bundle;

import com.jalvivan.officefamily.R;
import com.jalvivan.officefamily.base.BaseActivity;
import com.jalvivan.officefamily.ui.fragment.PurchaseFragment;

/**
 * The membership page: the member goods of PurchaseFragment.
 */
public class VipActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        // Only on first creation; after recreation the fragment manager restores the fragment
        // itself, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            // commitAllowingStateLoss does not throw if state was already saved, but the add may
            // then be lost.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new PurchaseFragment())
                    .commitAllowingStateLoss();
        }
    }
}
