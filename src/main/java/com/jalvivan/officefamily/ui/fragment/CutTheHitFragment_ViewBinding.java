/*
 * Copies the views found in source into the fields of CutTheHitFragment, which must be visible
 * from this package for the writes to compile. unbind() reverses this so the fragment holds no
 * views after its view is gone. One binding serves one bind and one unbind.
 */
package com.jalvivan.officefamily.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivan.officefamily.R;
import com.jalvivan.officefamily.utils.NoScrollListView;

/**
 * Binds the three course lists and the header of CutTheHitFragment. There are no click handlers,
 * so unbind() only clears fields.
 */
public class CutTheHitFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind(); null means the bindings are already cleared.
   */
  private CutTheHitFragment target;

  public CutTheHitFragment_ViewBinding(CutTheHitFragment target, View source) {
    this.target = target;

    // A missing id or a view of another class throws IllegalStateException naming the field.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", NoScrollListView.class);
    // Each lookup stands alone, but the first failing one throws and stops the rest, leaving the
    // earlier fields already set.
    target.listView1 = Utils.findRequiredViewAsType(source, R.id.listView1, "field 'listView1'", NoScrollListView.class);
    target.listView2 = Utils.findRequiredViewAsType(source, R.id.listView2, "field 'listView2'", NoScrollListView.class);
    target.img_top = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'img_top'", ImageView.class);
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CutTheHitFragment target = this.target;
    // A second unbind() throws; bind once, unbind once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so the check above rejects any later call.
    this.target = null;

    target.listView = null;
    target.listView1 = null;
    target.listView2 = null;
    target.img_top = null;
    target.ll_view = null;
  }
}
