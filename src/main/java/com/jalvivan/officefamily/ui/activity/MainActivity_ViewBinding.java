/*
 * Wires MainActivity's ten view fields and its btn_Nav_Click handler to views found under a source
 * view, and undoes all of it on unbind. Each of the five tab containers gets a debouncing click
 * listener that forwards the clicked view to btn_Nav_Click. The clickable views are kept in fields
 * so unbind can detach their listeners.
 */
package com.jalvivan.officefamily.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivan.officefamily.R;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * target is set to null on unbind, and that is what marks the binding as cleared.
     */
    private MainActivity target;

    private View lHomeView;
    private View lMessageView;
    private View lZhView;
    private View lMineView;
    private View lYgView;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // The decor view serves as the search root, so this constructor only works after
        // setContentView has installed the layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has the wrong type. The quoted field
        // name is used in that error message.
        target.navHome = Utils.findRequiredViewAsType(source, R.id.nav_home, "field 'navHome'", TextView.class);
        target.navMessage = Utils.findRequiredViewAsType(source, R.id.nav_message, "field 'navMessage'", TextView.class);
        target.navMine = Utils.findRequiredViewAsType(source, R.id.nav_mine, "field 'navMine'", TextView.class);
        target.navConference = Utils.findRequiredViewAsType(source, R.id.nav_conference, "field 'navConference'", TextView.class);
        target.ygConference = Utils.findRequiredViewAsType(source, R.id.yg_conference, "field 'ygConference'", TextView.class);
        target.imgHome = Utils.findRequiredViewAsType(source, R.id.img_home, "field 'imgHome'", ImageView.class);
        target.imgMessage = Utils.findRequiredViewAsType(source, R.id.img_message, "field 'imgMessage'", ImageView.class);
        target.imgMine = Utils.findRequiredViewAsType(source, R.id.img_mine, "field 'imgMine'", ImageView.class);
        target.imgConference = Utils.findRequiredViewAsType(source, R.id.img_zh, "field 'imgConference'", ImageView.class);
        target.ygImgConference = Utils.findRequiredViewAsType(source, R.id.img_yg, "field 'ygImgConference'", ImageView.class);
        // The view is kept in lHomeView so unbind can remove the listener; the other four tabs
        // follow the same pattern.
        view = Utils.findRequiredView(source, R.id.l_home, "method 'btn_Nav_Click'");
        lHomeView = view;
        // DebouncingOnClickListener drops a click that arrives before the previously accepted
        // click has been re-enabled, so a fast double tap runs btn_Nav_Click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.btn_Nav_Click(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.l_message, "method 'btn_Nav_Click'");
        lMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.btn_Nav_Click(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.l_zh, "method 'btn_Nav_Click'");
        lZhView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.btn_Nav_Click(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.l_mine, "method 'btn_Nav_Click'");
        lMineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.btn_Nav_Click(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.l_yg, "method 'btn_Nav_Click'");
        lYgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.btn_Nav_Click(clicked);
            }
        });
    }

    /**
     * Clearing target first makes a second unbind throw instead of clearing fields twice. Every
     * bound field is then set to null, and each tab view's listener is removed before the
     * reference is dropped.
     */
    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navHome = null;
        target.navMessage = null;
        target.navMine = null;
        target.navConference = null;
        target.ygConference = null;
        target.imgHome = null;
        target.imgMessage = null;
        target.imgMine = null;
        target.imgConference = null;
        target.ygImgConference = null;

        lHomeView.setOnClickListener(null);
        lHomeView = null;
        lMessageView.setOnClickListener(null);
        lMessageView = null;
        lZhView.setOnClickListener(null);
        lZhView = null;
        lMineView.setOnClickListener(null);
        lMineView = null;
        lYgView.setOnClickListener(null);
        lYgView = null;
    }
}
