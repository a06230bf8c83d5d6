/*
 * Connects SearchProcessActivity's fields and click handler to its layout. The four level buttons
 * are both stored in fields and wired to onViewClicked, the three inputs are only stored, and the
 * back, confirm and date views are only wired. Each wired view is also kept in a private field so
 * unbind can remove its listener. unbind nulls every activity field and listener reference and may
 * run only once.
 */
package com.lorrovex.radiation.hpsystem.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.view.RadiusTextView;

public class SearchProcessActivity_ViewBinding implements Unbinder {
  private SearchProcessActivity target;

  /**
   * These references exist only so unbind can detach listeners; the activity cannot see them.
   */
  private View rtvRadiusView;
  private View rtvRadius1View;
  private View rtvRadius2View;
  private View rtvRadius3View;
  private View backLayoutView;
  private View confirmView;
  private View selectDateView;

  @UiThread
  public SearchProcessActivity_ViewBinding(SearchProcessActivity target) {
    // Searches the decor view, so this must run after setContentView, which is the order the
    // activity's onCreate uses.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchProcessActivity_ViewBinding(final SearchProcessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing. The description string names both the field
    // and the method, so the error says what the view was needed for.
    view = Utils.findRequiredView(source, R.id.rtv_radius, "field 'rtv_radius' and method 'onViewClicked'");
    // castView checks that the found view is a RadiusTextView before it is assigned.
    target.rtv_radius = Utils.castView(view, R.id.rtv_radius, "field 'rtv_radius'", RadiusTextView.class);
    rtvRadiusView = view;
    // DebouncingOnClickListener drops clicks that arrive before a pending click has been handled,
    // so a fast double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every wired view calls the same method, which then switches on the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_radius1, "field 'rtv_radius1' and method 'onViewClicked'");
    target.rtv_radius1 = Utils.castView(view, R.id.rtv_radius1, "field 'rtv_radius1'", RadiusTextView.class);
    rtvRadius1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_radius2, "field 'rtv_radius2' and method 'onViewClicked'");
    target.rtv_radius2 = Utils.castView(view, R.id.rtv_radius2, "field 'rtv_radius2'", RadiusTextView.class);
    rtvRadius2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_radius3, "field 'rtv_radius3' and method 'onViewClicked'");
    target.rtv_radius3 = Utils.castView(view, R.id.rtv_radius3, "field 'rtv_radius3'", RadiusTextView.class);
    rtvRadius3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ed_str = Utils.findRequiredViewAsType(source, R.id.ed_str, "field 'ed_str'", EditText.class);
    target.ed_confirm_date = Utils.findRequiredViewAsType(source, R.id.ed_confirm_date, "field 'ed_confirm_date'", TextView.class);
    target.ed_time = Utils.findRequiredViewAsType(source, R.id.ed_time, "field 'ed_time'", EditText.class);
    // The activity has no field for these views; they are looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.back_layout_bslc, "method 'onViewClicked'");
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_date, "method 'onViewClicked'");
    selectDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchProcessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rtv_radius = null;
    target.rtv_radius1 = null;
    target.rtv_radius2 = null;
    target.rtv_radius3 = null;
    target.ed_str = null;
    target.ed_confirm_date = null;
    target.ed_time = null;

    // Removing each listener breaks the link from the view, through the anonymous listener, back
    // to the target activity.
    rtvRadiusView.setOnClickListener(null);
    rtvRadiusView = null;
    rtvRadius1View.setOnClickListener(null);
    rtvRadius1View = null;
    rtvRadius2View.setOnClickListener(null);
    rtvRadius2View = null;
    rtvRadius3View.setOnClickListener(null);
    rtvRadius3View = null;
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    selectDateView.setOnClickListener(null);
    selectDateView = null;
  }
}
