/*
 * ButterKnife binder for TownFirstTrialFragment. It stores four views in the fragment's fields and
 * gives the search and notes views debounced listeners that call onClick. unbind clears both the
 * fields and the listeners.
 */
package com.lorrovex.radiation.hpsystem.fragment;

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

public class TownFirstTrialFragment_ViewBinding implements Unbinder {
  private TownFirstTrialFragment target;

  /**
   * Held only so unbind can remove the search view's listener; the fragment has no field for this
   * view.
   */
  private View view2131297051;

  /**
   * Held only so unbind can remove the notes view's listener.
   */
  private View view2131296882;

  @UiThread
  public TownFirstTrialFragment_ViewBinding(final TownFirstTrialFragment target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_swipe_main, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.info_recycler_main, "field 'recyclerView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredView(source, R.id.empty_layout_main, "field 'emptyLayout'");
    target.messageText = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageText'", TextView.class);
    // The description names only the method because no field is bound to this view; a missing id
    // throws at bind time.
    view = Utils.findRequiredView(source, R.id.search_layout, "method 'onClick'");
    view2131297051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notes, "method 'onClick'");
    view2131296882 = view;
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
    TownFirstTrialFragment target = this.target;
    // Calling unbind twice throws, as the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.emptyLayout = null;
    target.messageText = null;

    // Listeners are removed so the views drop their references to the fragment.
    view2131297051.setOnClickListener(null);
    view2131297051 = null;
    view2131296882.setOnClickListener(null);
    view2131296882 = null;
  }
}
