/*
 * Connects MineFragment to its inflated layout: five display views are looked up by id and stored
 * in the fragment's fields, then thirteen clickable views get a debounced click listener that
 * forwards to target.btn_Login_Click with the clicked view. Because every click goes to one
 * method, the fragment must tell the actions apart by the clicked view. Each clickable view is
 * also kept in a field here so that unbind can detach its listener. The constructor needs the
 * layout already inflated; unbind is meant to run once, after which every reference held here or
 * set on the fragment is null.
 */
package com.jalvivan.officefamily.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivan.officefamily.R;
import com.jalvivan.officefamily.ui.view.XCRoundImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is how unbind detects that the
   * bindings were already cleared.
   */
  private MineFragment target;

  /**
   * Like the fields below it, this is kept only so unbind can remove the listener it was given;
   * the fragment never sees these references.
   */
  private View llWdfxView;

  private View llWdscView;

  private View llWdlsView;

  private View rlGwhpView;

  private View rlBzfkView;

  private View rlFxhyView;

  private View rlYszcView;

  private View rlGywmView;

  private View imgSettingView;

  private View rlBbgxView;

  private View imgVipView;

  private View llWdbjView;

  private View llLoginView;

  /**
   * source is the root of the fragment's inflated layout; every id looked up below must exist
   * under it.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for each clickable view in turn, so a listener is attached before the next lookup
    // overwrites it.
    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted text names the field in that error message.
    target.img_user = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'img_user'", XCRoundImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_vip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tv_vip'", TextView.class);
    target.tv_vesion = Utils.findRequiredViewAsType(source, R.id.tv_vesion, "field 'tv_vesion'", TextView.class);
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
    // A plain required lookup is enough here because only setOnClickListener, defined on View
    // itself, is called on the result.
    view = Utils.findRequiredView(source, R.id.ll_wdfx, "method 'btn_Login_Click'");
    llWdfxView = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself on the
    // main thread, so a quick double tap starts one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All thirteen listeners call the same method with the tapped view, so adding a clickable
        // view means both binding it here and handling its id in btn_Login_Click.
        target.btn_Login_Click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wdsc, "method 'btn_Login_Click'");
    llWdscView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btn_Login_Click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wdls, "method 'btn_Login_Click'");
    llWdlsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btn_Login_Click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gwhp, "method 'btn_Login_Click'");
    rlGwhpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btn_Login_Click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bzfk, "method 'btn_Login_Click'");
    rlBzfkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btn_Login_Click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fxhy, "method 'btn_Login_Click'");
    rlFxhyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btn_Login_Click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yszc, "method 'btn_Login_Click'");
    rlYszcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btn_Login_Click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gywm, "method 'btn_Login_Click'");
    rlGywmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btn_Login_Click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_setting, "method 'btn_Login_Click'");
    imgSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btn_Login_Click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bbgx, "method 'btn_Login_Click'");
    rlBbgxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btn_Login_Click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_vip, "method 'btn_Login_Click'");
    imgVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btn_Login_Click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wdbj, "method 'btn_Login_Click'");
    llWdbjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btn_Login_Click(clicked);
      }
    });
    // Last binding; a missing id anywhere in this list aborts the constructor before later
    // listeners are attached.
    view = Utils.findRequiredView(source, R.id.ll_login, "method 'btn_Login_Click'");
    llLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btn_Login_Click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target into a local first so the field can be cleared right away while the
    // fragment's fields are still reachable.
    MineFragment target = this.target;
    // A second call to unbind fails here instead of hitting a null view further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the fragment outlive its view hierarchy without holding the
    // old views.
    target.img_user = null;
    target.tv_user_name = null;
    target.tv_vip = null;
    target.tv_vesion = null;
    target.ll_view = null;

    // Each listener captures the fragment, so removing it before dropping the view keeps the view
    // from keeping the fragment reachable.
    llWdfxView.setOnClickListener(null);
    llWdfxView = null;
    llWdscView.setOnClickListener(null);
    llWdscView = null;
    llWdlsView.setOnClickListener(null);
    llWdlsView = null;
    rlGwhpView.setOnClickListener(null);
    rlGwhpView = null;
    rlBzfkView.setOnClickListener(null);
    rlBzfkView = null;
    rlFxhyView.setOnClickListener(null);
    rlFxhyView = null;
    rlYszcView.setOnClickListener(null);
    rlYszcView = null;
    rlGywmView.setOnClickListener(null);
    rlGywmView = null;
    imgSettingView.setOnClickListener(null);
    imgSettingView = null;
    rlBbgxView.setOnClickListener(null);
    rlBbgxView = null;
    imgVipView.setOnClickListener(null);
    imgVipView = null;
    llWdbjView.setOnClickListener(null);
    llWdbjView = null;
    llLoginView.setOnClickListener(null);
    llLoginView = null;
  }
}
