/*
 * Binds PptTemplateFragment's three view fields from its inflated layout by id; unbind nulls those
 * fields and the target, so a second unbind throws.
 */
package com.jalvivan.officefamily.ui.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivan.officefamily.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PptTemplateFragment_ViewBinding implements Unbinder {
  private PptTemplateFragment target;

  public PptTemplateFragment_ViewBinding(PptTemplateFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is of a different class,
    // naming the field in the message.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mb_grid_view = Utils.findRequiredViewAsType(source, R.id.mb_grid_view, "field 'mb_grid_view'", GridView.class);
    target.img_top = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'img_top'", ImageView.class);
  }

  @Override
  public void unbind() {
    PptTemplateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind fail on the null check above.
    this.target = null;

    target.mRefreshLayout = null;
    target.mb_grid_view = null;
    target.img_top = null;
  }
}
