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
 * Binds HomeFragment's view fields and click handlers from one view tree and undoes both in
 * unbind(). An instance serves a single bind; once unbound it cannot be bound again.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); that null is what makes a second unbind() throw.
   */
  private HomeFragment target;

  /**
   * Each view field below keeps a click target only so unbind() can remove its listener. The
   * constructor's shared local is overwritten on every lookup, so it cannot serve that purpose.
   */
  private View view2131297005;

  private View view2131296565;

  private View view2131296583;

  private View view2131296572;

  private View view2131296986;

  private View view2131296566;

  private View view2131296584;

  private View view2131296573;

  private View view2131296569;

  private View view2131296568;

  private View view2131296567;

  private View view2131296571;

  private View view2131296719;

  private View view2131296720;

  private View view2131296721;

  private View view2131296722;

  private View view2131296723;

  private View view2131296724;

  private View view2131296725;

  private View view2131296726;

  private View view2131296727;

  private View view2131296737;

  private View view2131296738;

  private View view2131296739;

  private View view2131296740;

  private View view2131296741;

  private View view2131296742;

  private View view2131296743;

  private View view2131296744;

  private View view2131296745;

  private View view2131296746;

  private View view2131296747;

  private View view2131296748;

  private View view2131296728;

  private View view2131296729;

  private View view2131296730;

  private View view2131296731;

  private View view2131296732;

  private View view2131296733;

  private View view2131296734;

  private View view2131296735;

  private View view2131296736;

  /**
   * Every lookup throws IllegalStateException if the id is missing from source. The typed lookups
   * also throw if the view has another class. The layout must therefore contain every id used
   * here. The quoted text names the field or method in that error message.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for every click target; only the matching field keeps the view past the next lookup.
    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.grid_view = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'grid_view'", NoScrollGridView.class);
    target.fl_ts = Utils.findRequiredViewAsType(source, R.id.fl_ts, "field 'fl_ts'", FrameLayout.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    target.tv_excel = Utils.findRequiredViewAsType(source, R.id.tv_excel, "field 'tv_excel'", TextView.class);
    target.tv_word = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tv_word'", TextView.class);
    target.tv_ppt = Utils.findRequiredViewAsType(source, R.id.tv_ppt, "field 'tv_ppt'", TextView.class);
    target.tab_excel = Utils.findRequiredView(source, R.id.tab_excel, "field 'tab_excel'");
    target.tab_word = Utils.findRequiredView(source, R.id.tab_word, "field 'tab_word'");
    target.tab_ppt = Utils.findRequiredView(source, R.id.tab_ppt, "field 'tab_ppt'");
    // The id is listView but the field is mrtwListView, so a lookup error names mrtwListView.
    target.mrtwListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mrtwListView'", NoScrollListView.class);
    // All 42 click targets below call the same btn_Login_Click, so that method can tell them apart
    // only through the view passed in.
    view = Utils.findRequiredView(source, R.id.tv_msdl, "method 'btn_Login_Click'");
    view2131297005 = view;
    // The debouncing listener ignores a click that arrives before the main thread has handled the
    // previous debounced click. Its enabled flag is shared by all such listeners, so a quick tap
    // on a second target is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures target, so the view keeps the fragment reachable until
        // unbind() clears the listener.
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_excel, "method 'btn_Login_Click'");
    view2131296565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_word, "method 'btn_Login_Click'");
    view2131296583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ppt, "method 'btn_Login_Click'");
    view2131296572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cxk, "method 'btn_Login_Click'");
    view2131296986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exel_mb, "method 'btn_Login_Click'");
    view2131296566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_word_mb, "method 'btn_Login_Click'");
    view2131296584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ppt_mb, "method 'btn_Login_Click'");
    view2131296573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kjj, "method 'btn_Login_Click'");
    view2131296569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kclx, "method 'btn_Login_Click'");
    view2131296568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hssm, "method 'btn_Login_Click'");
    view2131296567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mrtw_gd, "method 'btn_Login_Click'");
    view2131296571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    // Nine sy_excel, twelve sy_word and nine sy_ppt targets follow. Adding one needs a new field,
    // a listener clear in unbind() and the id in the layout; otherwise the lookup throws.
    view = Utils.findRequiredView(source, R.id.sy_excel01, "method 'btn_Login_Click'");
    view2131296719 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_excel02, "method 'btn_Login_Click'");
    view2131296720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_excel03, "method 'btn_Login_Click'");
    view2131296721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_excel04, "method 'btn_Login_Click'");
    view2131296722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_excel05, "method 'btn_Login_Click'");
    view2131296723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_excel06, "method 'btn_Login_Click'");
    view2131296724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_excel07, "method 'btn_Login_Click'");
    view2131296725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_excel08, "method 'btn_Login_Click'");
    view2131296726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_excel09, "method 'btn_Login_Click'");
    view2131296727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_word01, "method 'btn_Login_Click'");
    view2131296737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_word02, "method 'btn_Login_Click'");
    view2131296738 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_word03, "method 'btn_Login_Click'");
    view2131296739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_word04, "method 'btn_Login_Click'");
    view2131296740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_word05, "method 'btn_Login_Click'");
    view2131296741 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_word06, "method 'btn_Login_Click'");
    view2131296742 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_word07, "method 'btn_Login_Click'");
    view2131296743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_word08, "method 'btn_Login_Click'");
    view2131296744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_word09, "method 'btn_Login_Click'");
    view2131296745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_word10, "method 'btn_Login_Click'");
    view2131296746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_word11, "method 'btn_Login_Click'");
    view2131296747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_word12, "method 'btn_Login_Click'");
    view2131296748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_ppt01, "method 'btn_Login_Click'");
    view2131296728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_ppt02, "method 'btn_Login_Click'");
    view2131296729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_ppt03, "method 'btn_Login_Click'");
    view2131296730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_ppt04, "method 'btn_Login_Click'");
    view2131296731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_ppt05, "method 'btn_Login_Click'");
    view2131296732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_ppt06, "method 'btn_Login_Click'");
    view2131296733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_ppt07, "method 'btn_Login_Click'");
    view2131296734 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_ppt08, "method 'btn_Login_Click'");
    view2131296735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_ppt09, "method 'btn_Login_Click'");
    view2131296736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
  }

  /**
   * Must be called exactly once per binding, after which the fragment's bound fields are null.
   */
  @Override
  public void unbind() {
    // Read into a local so the instance field can be cleared before the fragment's fields are
    // reset.
    HomeFragment target = this.target;
    // A repeated call fails loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binder no longer refers to the fragment.
    this.target = null;

    // Dropping these lets the old views be collected while the fragment object lives on. Fragment
    // code touching them afterwards sees null.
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

    // None of these fields can be null here, because the constructor either set all of them or
    // threw. Clearing the listener breaks the view's link to the captured fragment, and nulling
    // the field breaks this binder's link to the view.
    view2131297005.setOnClickListener(null);
    view2131297005 = null;
    view2131296565.setOnClickListener(null);
    view2131296565 = null;
    view2131296583.setOnClickListener(null);
    view2131296583 = null;
    view2131296572.setOnClickListener(null);
    view2131296572 = null;
    view2131296986.setOnClickListener(null);
    view2131296986 = null;
    view2131296566.setOnClickListener(null);
    view2131296566 = null;
    view2131296584.setOnClickListener(null);
    view2131296584 = null;
    view2131296573.setOnClickListener(null);
    view2131296573 = null;
    view2131296569.setOnClickListener(null);
    view2131296569 = null;
    view2131296568.setOnClickListener(null);
    view2131296568 = null;
    view2131296567.setOnClickListener(null);
    view2131296567 = null;
    view2131296571.setOnClickListener(null);
    view2131296571 = null;
    view2131296719.setOnClickListener(null);
    view2131296719 = null;
    view2131296720.setOnClickListener(null);
    view2131296720 = null;
    view2131296721.setOnClickListener(null);
    view2131296721 = null;
    view2131296722.setOnClickListener(null);
    view2131296722 = null;
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
    view2131296724.setOnClickListener(null);
    view2131296724 = null;
    view2131296725.setOnClickListener(null);
    view2131296725 = null;
    view2131296726.setOnClickListener(null);
    view2131296726 = null;
    view2131296727.setOnClickListener(null);
    view2131296727 = null;
    view2131296737.setOnClickListener(null);
    view2131296737 = null;
    view2131296738.setOnClickListener(null);
    view2131296738 = null;
    view2131296739.setOnClickListener(null);
    view2131296739 = null;
    view2131296740.setOnClickListener(null);
    view2131296740 = null;
    view2131296741.setOnClickListener(null);
    view2131296741 = null;
    view2131296742.setOnClickListener(null);
    view2131296742 = null;
    view2131296743.setOnClickListener(null);
    view2131296743 = null;
    view2131296744.setOnClickListener(null);
    view2131296744 = null;
    view2131296745.setOnClickListener(null);
    view2131296745 = null;
    view2131296746.setOnClickListener(null);
    view2131296746 = null;
    view2131296747.setOnClickListener(null);
    view2131296747 = null;
    view2131296748.setOnClickListener(null);
    view2131296748 = null;
    view2131296728.setOnClickListener(null);
    view2131296728 = null;
    view2131296729.setOnClickListener(null);
    view2131296729 = null;
    view2131296730.setOnClickListener(null);
    view2131296730 = null;
    view2131296731.setOnClickListener(null);
    view2131296731 = null;
    view2131296732.setOnClickListener(null);
    view2131296732 = null;
    view2131296733.setOnClickListener(null);
    view2131296733 = null;
    view2131296734.setOnClickListener(null);
    view2131296734 = null;
    view2131296735.setOnClickListener(null);
    view2131296735 = null;
    view2131296736.setOnClickListener(null);
    view2131296736 = null;
  }
}
