/*
 * Assigns CompanyFragment's six view fields by id and routes clicks on the search icon and the
 * empty view to onViewClicked. Only the two clickable views are also kept in this object's own
 * fields, so unbind can remove their listeners; the rest are just assigned. unbind nulls every
 * field and throws if called a second time.
 */
package com.lorrovex.radiation.hpsystem.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.view.MyRecycleView;

public class CompanyFragment_ViewBinding implements Unbinder {
  private CompanyFragment target;

  /**
   * Held only so unbind can detach the click listeners.
   */
  private View searchLayoutView;
  private View emptyLayoutView;

  @UiThread
  public CompanyFragment_ViewBinding(final CompanyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing and castView fails on the wrong type, so a
    // layout that drops or changes these views stops binding at once.
    view = Utils.findRequiredView(source, R.id.search_layout_company, "field 'searchLayout' and method 'onViewClicked'");
    target.searchLayout = Utils.castView(view, R.id.search_layout_company, "field 'searchLayout'", ImageView.class);
    searchLayoutView = view;
    // DebouncingOnClickListener ignores clicks that follow one another too closely, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout_company, "field 'titleLayout'", RelativeLayout.class);
    target.infoRecycle = Utils.findRequiredViewAsType(source, R.id.info_recycle_company, "field 'infoRecycle'", MyRecycleView.class);
    target.refreshSwipe = Utils.findRequiredViewAsType(source, R.id.refresh_swipe_company, "field 'refreshSwipe'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.empty_layout_company, "field 'emptyLayout' and method 'onViewClicked'");
    target.emptyLayout = Utils.castView(view, R.id.empty_layout_company, "field 'emptyLayout'", RelativeLayout.class);
    emptyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.loadMoreLayout = Utils.findRequiredViewAsType(source, R.id.load_more_layout_company, "field 'loadMoreLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw instead of clearing twice.
    this.target = null;

    target.searchLayout = null;
    target.titleLayout = null;
    target.infoRecycle = null;
    target.refreshSwipe = null;
    target.emptyLayout = null;
    target.loadMoreLayout = null;

    // Each listener captures target, so detaching it stops the view from keeping the fragment
    // reachable.
    searchLayoutView.setOnClickListener(null);
    searchLayoutView = null;
    emptyLayoutView.setOnClickListener(null);
    emptyLayoutView = null;
  }
}
