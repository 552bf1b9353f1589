/*
 * Connects a HomeFragment to the views in its inflated layout, and later clears those links again.
 * The constructor looks up thirteen views by resource id and stores them straight into the
 * fragment's fields. It then looks up forty-two more views and gives each one a click listener
 * that forwards to the fragment's btn_Login_Click, keeping its own reference to each of those
 * views. unbind undoes both steps and may run only once per instance, so the fragment's fields
 * must not be read after it.
 */
package com.jalvivan.officefamily.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivan.officefamily.R;
import com.jalvivan.officefamily.utils.NoScrollGridView;
import com.jalvivan.officefamily.utils.NoScrollListView;
import com.youth.banner.Banner;

/**
 * Binds one fragment to one view tree. Binding again after unbind needs a fresh instance, because
 * unbind leaves target null.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment, or null once unbind has run; unbind reads this null to detect a second
   * call.
   */
  private HomeFragment target;

  /**
   * This and the following View fields exist only so unbind can reach each clickable view again to
   * remove its listener; the fragment itself gets no reference to these views from this class.
   */
  private View tvMsdlView;

  private View llExcelView;

  private View llWordView;

  private View llPptView;

  private View tvCxkView;

  private View llExelMbView;

  private View llWordMbView;

  private View llPptMbView;

  private View llKjjView;

  private View llKclxView;

  private View llHssmView;

  private View llMrtwGdView;

  private View syExcel01View;

  private View syExcel02View;

  private View syExcel03View;

  private View syExcel04View;

  private View syExcel05View;

  private View syExcel06View;

  private View syExcel07View;

  private View syExcel08View;

  private View syExcel09View;

  private View syWord01View;

  private View syWord02View;

  private View syWord03View;

  private View syWord04View;

  private View syWord05View;

  private View syWord06View;

  private View syWord07View;

  private View syWord08View;

  private View syWord09View;

  private View syWord10View;

  private View syWord11View;

  private View syWord12View;

  private View syPpt01View;

  private View syPpt02View;

  private View syPpt03View;

  private View syPpt04View;

  private View syPpt05View;

  private View syPpt06View;

  private View syPpt07View;

  private View syPpt08View;

  private View syPpt09View;

  /**
   * source is the root searched for every id. Lookups run in the order written, and the first
   * missing id or wrong type throws, which aborts the constructor with every earlier field and
   * listener already set. target is final so the anonymous listeners below can capture it.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; only the matching field keeps each view past its
    // block.
    View view;
    // findRequiredViewAsType throws IllegalStateException whose message includes the description,
    // here field 'banner', when the id is absent under source, and it also throws when the found
    // view is not a Banner.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.grid_view = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'grid_view'", NoScrollGridView.class);
    target.fl_ts = Utils.findRequiredViewAsType(source, R.id.fl_ts, "field 'fl_ts'", FrameLayout.class);
    // Plain findRequiredView returns the match as a View, so no type check beyond View is made for
    // view1 to view3.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    target.tv_excel = Utils.findRequiredViewAsType(source, R.id.tv_excel, "field 'tv_excel'", TextView.class);
    target.tv_word = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tv_word'", TextView.class);
    target.tv_ppt = Utils.findRequiredViewAsType(source, R.id.tv_ppt, "field 'tv_ppt'", TextView.class);
    // The three tab fields are likewise filled without any type check beyond View.
    target.tab_excel = Utils.findRequiredView(source, R.id.tab_excel, "field 'tab_excel'");
    target.tab_word = Utils.findRequiredView(source, R.id.tab_word, "field 'tab_word'");
    target.tab_ppt = Utils.findRequiredView(source, R.id.tab_ppt, "field 'tab_ppt'");
    // The field mrtwListView is filled from the id listView, so field and id names don't match
    // here; renaming the layout id means changing this line.
    target.mrtwListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mrtwListView'", NoScrollListView.class);
    // The description names the handler rather than a field, so an absent tv_msdl id gives an
    // exception message that cites btn_Login_Click.
    view = Utils.findRequiredView(source, R.id.tv_msdl, "method 'btn_Login_Click'");
    tvMsdlView = view;
    // DebouncingOnClickListener drops a click that arrives before the re-enable step it posts to
    // the main thread after the previous click. That gate is shared by all its instances, so a
    // fast double tap, even one that spans two of these views, reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every one of the forty-two listeners calls this same handler, and the only thing that
        // tells one click from another is the view v passed in.
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_excel, "method 'btn_Login_Click'");
    llExcelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_word, "method 'btn_Login_Click'");
    llWordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ppt, "method 'btn_Login_Click'");
    llPptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cxk, "method 'btn_Login_Click'");
    tvCxkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exel_mb, "method 'btn_Login_Click'");
    llExelMbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_word_mb, "method 'btn_Login_Click'");
    llWordMbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ppt_mb, "method 'btn_Login_Click'");
    llPptMbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kjj, "method 'btn_Login_Click'");
    llKjjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kclx, "method 'btn_Login_Click'");
    llKclxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hssm, "method 'btn_Login_Click'");
    llHssmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mrtw_gd, "method 'btn_Login_Click'");
    llMrtwGdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    // Nine ids from sy_excel01 to sy_excel09, then twelve sy_word ids and nine sy_ppt ids, are all
    // bound the same way. Adding one means a new field, a block here and two lines in unbind.
    view = Utils.findRequiredView(source, R.id.sy_excel01, "method 'btn_Login_Click'");
    syExcel01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_excel02, "method 'btn_Login_Click'");
    syExcel02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_excel03, "method 'btn_Login_Click'");
    syExcel03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_excel04, "method 'btn_Login_Click'");
    syExcel04View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_excel05, "method 'btn_Login_Click'");
    syExcel05View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_excel06, "method 'btn_Login_Click'");
    syExcel06View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_excel07, "method 'btn_Login_Click'");
    syExcel07View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_excel08, "method 'btn_Login_Click'");
    syExcel08View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_excel09, "method 'btn_Login_Click'");
    syExcel09View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_word01, "method 'btn_Login_Click'");
    syWord01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_word02, "method 'btn_Login_Click'");
    syWord02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_word03, "method 'btn_Login_Click'");
    syWord03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_word04, "method 'btn_Login_Click'");
    syWord04View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_word05, "method 'btn_Login_Click'");
    syWord05View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_word06, "method 'btn_Login_Click'");
    syWord06View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_word07, "method 'btn_Login_Click'");
    syWord07View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_word08, "method 'btn_Login_Click'");
    syWord08View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_word09, "method 'btn_Login_Click'");
    syWord09View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_word10, "method 'btn_Login_Click'");
    syWord10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_word11, "method 'btn_Login_Click'");
    syWord11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_word12, "method 'btn_Login_Click'");
    syWord12View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_ppt01, "method 'btn_Login_Click'");
    syPpt01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_ppt02, "method 'btn_Login_Click'");
    syPpt02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_ppt03, "method 'btn_Login_Click'");
    syPpt03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_ppt04, "method 'btn_Login_Click'");
    syPpt04View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_ppt05, "method 'btn_Login_Click'");
    syPpt05View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_ppt06, "method 'btn_Login_Click'");
    syPpt06View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_ppt07, "method 'btn_Login_Click'");
    syPpt07View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_ppt08, "method 'btn_Login_Click'");
    syPpt08View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_ppt09, "method 'btn_Login_Click'");
    syPpt09View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
  }

  /**
   * Reverses the constructor for this one instance. Without it, each view keeps its listener and
   * each listener holds target, so the views keep the fragment reachable.
   */
  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second call finds target null and throws, so unbind may be called at most once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so the binding counts as cleared even if a later line throws.
    this.target = null;

    // Nulls the thirteen fragment fields set in the constructor; fragment code that reads them
    // afterwards sees null.
    target.banner = null;
    target.grid_view = null;
    target.fl_ts = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.tv_excel = null;
    target.tv_word = null;
    target.tv_ppt = null;
    target.tab_excel = null;
    target.tab_word = null;
    target.tab_ppt = null;
    target.mrtwListView = null;

    // Each listener is removed before its field is dropped, so a view that outlives this binding
    // no longer calls into the fragment. These calls expect the constructor to have finished,
    // since every view field is dereferenced here.
    tvMsdlView.setOnClickListener(null);
    tvMsdlView = null;
    llExcelView.setOnClickListener(null);
    llExcelView = null;
    llWordView.setOnClickListener(null);
    llWordView = null;
    llPptView.setOnClickListener(null);
    llPptView = null;
    tvCxkView.setOnClickListener(null);
    tvCxkView = null;
    llExelMbView.setOnClickListener(null);
    llExelMbView = null;
    llWordMbView.setOnClickListener(null);
    llWordMbView = null;
    llPptMbView.setOnClickListener(null);
    llPptMbView = null;
    llKjjView.setOnClickListener(null);
    llKjjView = null;
    llKclxView.setOnClickListener(null);
    llKclxView = null;
    llHssmView.setOnClickListener(null);
    llHssmView = null;
    llMrtwGdView.setOnClickListener(null);
    llMrtwGdView = null;
    syExcel01View.setOnClickListener(null);
    syExcel01View = null;
    syExcel02View.setOnClickListener(null);
    syExcel02View = null;
    syExcel03View.setOnClickListener(null);
    syExcel03View = null;
    syExcel04View.setOnClickListener(null);
    syExcel04View = null;
    syExcel05View.setOnClickListener(null);
    syExcel05View = null;
    syExcel06View.setOnClickListener(null);
    syExcel06View = null;
    syExcel07View.setOnClickListener(null);
    syExcel07View = null;
    syExcel08View.setOnClickListener(null);
    syExcel08View = null;
    syExcel09View.setOnClickListener(null);
    syExcel09View = null;
    syWord01View.setOnClickListener(null);
    syWord01View = null;
    syWord02View.setOnClickListener(null);
    syWord02View = null;
    syWord03View.setOnClickListener(null);
    syWord03View = null;
    syWord04View.setOnClickListener(null);
    syWord04View = null;
    syWord05View.setOnClickListener(null);
    syWord05View = null;
    syWord06View.setOnClickListener(null);
    syWord06View = null;
    syWord07View.setOnClickListener(null);
    syWord07View = null;
    syWord08View.setOnClickListener(null);
    syWord08View = null;
    syWord09View.setOnClickListener(null);
    syWord09View = null;
    syWord10View.setOnClickListener(null);
    syWord10View = null;
    syWord11View.setOnClickListener(null);
    syWord11View = null;
    syWord12View.setOnClickListener(null);
    syWord12View = null;
    syPpt01View.setOnClickListener(null);
    syPpt01View = null;
    syPpt02View.setOnClickListener(null);
    syPpt02View = null;
    syPpt03View.setOnClickListener(null);
    syPpt03View = null;
    syPpt04View.setOnClickListener(null);
    syPpt04View = null;
    syPpt05View.setOnClickListener(null);
    syPpt05View = null;
    syPpt06View.setOnClickListener(null);
    syPpt06View = null;
    syPpt07View.setOnClickListener(null);
    syPpt07View = null;
    syPpt08View.setOnClickListener(null);
    syPpt08View = null;
    // Last of the forty-two views; after this the binding holds no views and no fragment.
    syPpt09View.setOnClickListener(null);
    syPpt09View = null;
  }
}
