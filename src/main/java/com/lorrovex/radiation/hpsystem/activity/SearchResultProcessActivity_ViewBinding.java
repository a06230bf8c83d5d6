/*
 * Puts SearchResultProcessActivity's views into its fields and sends clicks on the back layout to
 * onViewClicked, then undoes all of this in unbind. The one-argument constructor binds against the
 * window's decor view, so the content view must already be set. Every lookup is required, so a
 * missing view or a view of the wrong type fails at bind time, and the error message names the
 * field.
 */
package com.lorrovex.radiation.hpsystem.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.view.MyRecycleView;

public class SearchResultProcessActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null target marks the bindings as already released.
   */
  private SearchResultProcessActivity target;

  /**
   * Keeps the clickable view so unbind can remove its listener.
   */
  private View view2131296357;

  @UiThread
  public SearchResultProcessActivity_ViewBinding(SearchResultProcessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultProcessActivity_ViewBinding(final SearchResultProcessActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_layout_bslc, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout_bslc, "field 'backLayout'", LinearLayout.class);
    view2131296357 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.infoRecycler = Utils.findRequiredViewAsType(source, R.id.info_recycler_main, "field 'infoRecycler'", MyRecycleView.class);
    target.refreshSwipe = Utils.findRequiredViewAsType(source, R.id.refresh_swipe_main, "field 'refreshSwipe'", SwipeRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout_main, "field 'emptyLayout'", RelativeLayout.class);
    target.tv_size = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tv_size'", TextView.class);
    target.tv_bluestr = Utils.findRequiredViewAsType(source, R.id.tv_bluestr, "field 'tv_bluestr'", TextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.llInfo, "field 'llInfo'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tv_info_t = Utils.findRequiredViewAsType(source, R.id.tv_info_t, "field 'tv_info_t'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultProcessActivity target = this.target;
    // A second call to unbind throws instead of clearing everything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.infoRecycler = null;
    target.refreshSwipe = null;
    target.emptyLayout = null;
    target.tv_size = null;
    target.tv_bluestr = null;
    target.llInfo = null;
    target.tvTitle = null;
    target.tv_info_t = null;

    // Removing the listener drops its reference to the target, so the view no longer holds the
    // activity through it.
    view2131296357.setOnClickListener(null);
    view2131296357 = null;
  }
}
