/*
 * Connects RatingHistoryActivity's annotated view fields to the views with matching ids under a
 * root view, and routes taps on the back layout to onViewClicked. unbind reverses this: it nulls
 * those fields, detaches the click listener and drops the activity reference. Calling unbind a
 * second time throws.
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

public class RatingHistoryActivity_ViewBinding implements Unbinder {
  private RatingHistoryActivity target;

  private View backLayoutView;

  @UiThread
  public RatingHistoryActivity_ViewBinding(RatingHistoryActivity target) {
    // Looks views up under the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RatingHistoryActivity_ViewBinding(final RatingHistoryActivity target, View source) {
    this.target = target;

    View view;
    // Fails if the id is absent from the layout, and the error names both the field and the click
    // method that need this view.
    view = Utils.findRequiredView(source, R.id.back_layout_rating_history, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout_rating_history, "field 'backLayout'", LinearLayout.class);
    // Kept so unbind can remove the click listener later.
    backLayoutView = view;
    // The debouncing listener drops a repeat tap that arrives while the previous one is still
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.infoRecycle = Utils.findRequiredViewAsType(source, R.id.info_recycle_rating_history, "field 'infoRecycle'", MyRecycleView.class);
    target.refreshSwipe = Utils.findRequiredViewAsType(source, R.id.refresh_swipe_rating_history, "field 'refreshSwipe'", SwipeRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_layout_rating_history, "field 'emptyView'", RelativeLayout.class);
    target.loadMoreLayout = Utils.findRequiredViewAsType(source, R.id.load_more_layout_rating_history, "field 'loadMoreLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RatingHistoryActivity target = this.target;
    // The target reference is nulled on the first unbind, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.infoRecycle = null;
    target.refreshSwipe = null;
    target.emptyView = null;
    target.loadMoreLayout = null;

    // Removes the listener so the view no longer holds a reference to the activity.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
  }
}
