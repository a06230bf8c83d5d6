/*
 * Binds six FirstTrialActivity fields to views under a root view, and attaches debounced click
 * listeners to the search and back views. Both listeners forward the clicked view to onClick,
 * which switches on its id. unbind nulls the fields, removes both listeners, and throws if the
 * bindings were already cleared.
 */
package com.lorrovex.radiation.hpsystem.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrovex.radiation.hpsystem.R;

public class FirstTrialActivity_ViewBinding implements Unbinder {
  private FirstTrialActivity target;

  /**
   * Kept so that unbind can remove the click listener from the search view.
   */
  private View view7f09031b;

  /**
   * Kept so that unbind can remove the click listener from the back view.
   */
  private View view7f090050;

  @UiThread
  public FirstTrialActivity_ViewBinding(FirstTrialActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstTrialActivity_ViewBinding(final FirstTrialActivity target, View source) {
    this.target = target;

    View view;
    target.leftTitle = Utils.findRequiredViewAsType(source, R.id.left, "field 'leftTitle'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_swipe_main, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.info_recycler_main, "field 'recyclerView'", RecyclerView.class);
    // Bound as a plain View with no type check, because the field is declared as View.
    target.emptyLayout = Utils.findRequiredView(source, R.id.empty_layout_main, "field 'emptyLayout'");
    target.messageText = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageText'", TextView.class);
    // The search and back views are needed only for their listeners, so no field is assigned; a
    // missing id fails with a message naming onClick.
    view = Utils.findRequiredView(source, R.id.search_layout, "method 'onClick'");
    view7f09031b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view itself, so onClick can tell search from back by its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f090050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstTrialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the cleanup makes a repeated unbind throw at the check above.
    this.target = null;

    target.leftTitle = null;
    target.titleView = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.emptyLayout = null;
    target.messageText = null;

    view7f09031b.setOnClickListener(null);
    view7f09031b = null;
    view7f090050.setOnClickListener(null);
    view7f090050 = null;
  }
}
