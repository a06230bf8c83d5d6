/*
 * Connects HPTrialActivity's ButterKnife-annotated fields to views found under a root view and
 * routes clicks on the search and back views to its onClick. unbind reverses both and may run only
 * once.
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

public class HPTrialActivity_ViewBinding implements Unbinder {
  private HPTrialActivity target;

  private View view2131297051;

  private View view2131296336;

  @UiThread
  public HPTrialActivity_ViewBinding(HPTrialActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HPTrialActivity_ViewBinding(final HPTrialActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, so the layout
    // must contain every one of these ids.
    target.leftTitle = Utils.findRequiredViewAsType(source, R.id.left, "field 'leftTitle'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_swipe_main, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.info_recycler_main, "field 'recyclerView'", RecyclerView.class);
    target.loadMoreLayout = Utils.findRequiredViewAsType(source, R.id.load_more_layout_hp_trial, "field 'loadMoreLayout'", LinearLayout.class);
    target.emptyLayout = Utils.findRequiredView(source, R.id.empty_layout_main, "field 'emptyLayout'");
    target.messageText = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_layout, "method 'onClick'");
    // The view is kept so unbind can remove its listener. Both click targets call the same
    // onClick, which tells them apart by id.
    view2131297051 = view;
    // The debouncing listener ignores further clicks until its posted reset runs, so a rapid
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296336 = view;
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
    HPTrialActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields and listeners are cleared so the activity and its views no longer reach each other
    // through this binding.
    target.leftTitle = null;
    target.titleView = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.loadMoreLayout = null;
    target.emptyLayout = null;
    target.messageText = null;

    view2131297051.setOnClickListener(null);
    view2131297051 = null;
    view2131296336.setOnClickListener(null);
    view2131296336 = null;
  }
}
