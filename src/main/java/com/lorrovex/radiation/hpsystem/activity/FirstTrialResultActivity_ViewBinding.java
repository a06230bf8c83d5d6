/*
 * Binds FirstTrialResultActivity's annotated fields to views found by id under a root view, and
 * sends clicks on the back view to the activity's onClick. unbind reverses all of this, and it may
 * run only once.
 */
package com.lorrovex.radiation.hpsystem.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrovex.radiation.hpsystem.R;

public class FirstTrialResultActivity_ViewBinding implements Unbinder {
  private FirstTrialResultActivity target;

  private View view2131296336;

  @UiThread
  public FirstTrialResultActivity_ViewBinding(FirstTrialResultActivity target) {
    // Uses the window's decor view as the root, so this must run after setContentView, as it does
    // in the activity's onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstTrialResultActivity_ViewBinding(final FirstTrialResultActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.searchTitle = Utils.findRequiredViewAsType(source, R.id.search_title, "field 'searchTitle'", LinearLayout.class);
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
    target.leftTitle = Utils.findRequiredViewAsType(source, R.id.left, "field 'leftTitle'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_swipe_main, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.info_recycler_main, "field 'recyclerView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredView(source, R.id.empty_layout_main, "field 'emptyLayout'");
    target.messageText = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    // Kept so that unbind can detach the click listener.
    view2131296336 = view;
    // ButterKnife's debouncing listener ignores further clicks that arrive while one is still
    // being handled.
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
    FirstTrialResultActivity target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchTitle = null;
    target.title1 = null;
    target.title2 = null;
    target.leftTitle = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.emptyLayout = null;
    target.messageText = null;

    view2131296336.setOnClickListener(null);
    view2131296336 = null;
  }
}
