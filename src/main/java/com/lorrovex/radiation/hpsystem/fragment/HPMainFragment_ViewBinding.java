/*
 * Assigns HPMainFragment's four view fields by id and sends clicks on the empty view to
 * onViewClicked. unbind clears those fields and the listener, and throws if called twice.
 */
package com.lorrovex.radiation.hpsystem.fragment;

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

public class HPMainFragment_ViewBinding implements Unbinder {
  private HPMainFragment target;

  private View emptyLayoutView;

  @UiThread
  public HPMainFragment_ViewBinding(final HPMainFragment target, View source) {
    this.target = target;

    // view is reused only for the empty layout, the one bound view that also takes clicks.
    View view;
    target.infoRecycler = Utils.findRequiredViewAsType(source, R.id.info_recycler_main, "field 'infoRecycler'", MyRecycleView.class);
    target.refreshSwipe = Utils.findRequiredViewAsType(source, R.id.refresh_swipe_main, "field 'refreshSwipe'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.empty_layout_main, "field 'emptyLayout' and method 'onViewClicked'");
    target.emptyLayout = Utils.castView(view, R.id.empty_layout_main, "field 'emptyLayout'", RelativeLayout.class);
    emptyLayoutView = view;
    // Debounced, so rapid taps on the empty view reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.loadMoreLayout = Utils.findRequiredViewAsType(source, R.id.load_more_layout_hp_main, "field 'loadMoreLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HPMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw rather than clear again.
    this.target = null;

    target.infoRecycler = null;
    target.refreshSwipe = null;
    target.emptyLayout = null;
    target.loadMoreLayout = null;

    // The listener captures target, so removing it keeps the empty view from holding the fragment.
    emptyLayoutView.setOnClickListener(null);
    emptyLayoutView = null;
  }
}
