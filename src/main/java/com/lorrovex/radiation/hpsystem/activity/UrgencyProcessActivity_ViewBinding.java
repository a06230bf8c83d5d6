/*
 * Connects the views of an UrgencyProcessActivity layout to its fields and sends clicks on the
 * back layout and the search field to its onViewClicked method. The one-argument constructor uses
 * the window's decor view as the lookup root, so it must run after the activity's content view is
 * set. The two-argument constructor looks up each view by id and casts it, failing with an
 * exception if a view is missing or has the wrong type. unbind reverses this by clearing the
 * fields and removing both click listeners, and it may be called only once.
 */
package com.lorrovex.radiation.hpsystem.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.view.MyRecycleView;

public class UrgencyProcessActivity_ViewBinding implements Unbinder {
  private UrgencyProcessActivity target;

  /**
   * Kept so that unbind can remove the click listener set on the back layout.
   */
  private View view2131296357;

  /**
   * Kept so that unbind can remove the click listener set on the search field, which has no field
   * of its own in the activity.
   */
  private View view2131297048;

  @UiThread
  public UrgencyProcessActivity_ViewBinding(UrgencyProcessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UrgencyProcessActivity_ViewBinding(final UrgencyProcessActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_layout_bslc, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout_bslc, "field 'backLayout'", LinearLayout.class);
    view2131296357 = view;
    // The debouncing listener ignores a repeated click that arrives before the previous one has
    // been handled, so a double tap cannot run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.infoRecycler = Utils.findRequiredViewAsType(source, R.id.info_recycler_main, "field 'infoRecycler'", MyRecycleView.class);
    target.refreshSwipe = Utils.findRequiredViewAsType(source, R.id.refresh_swipe_main, "field 'refreshSwipe'", SwipeRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout_main, "field 'emptyLayout'", RelativeLayout.class);
    // The search field is looked up only to attach the click handler and is not stored on the
    // target.
    view = Utils.findRequiredView(source, R.id.search_edit_company_search, "method 'onViewClicked'");
    view2131297048 = view;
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
    UrgencyProcessActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.infoRecycler = null;
    target.refreshSwipe = null;
    target.emptyLayout = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    view2131296357.setOnClickListener(null);
    view2131296357 = null;
    view2131297048.setOnClickListener(null);
    view2131297048 = null;
  }
}
