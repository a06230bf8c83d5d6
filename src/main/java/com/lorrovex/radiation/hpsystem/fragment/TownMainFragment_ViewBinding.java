/*
 * Connects TownMainFragment's annotated fields and its click handler to the views of its inflated
 * layout. The constructor looks up each required view, stores the list and status views in the
 * fragment, and routes clicks from four tile layouts to onViewClicked. unbind reverses all of this
 * and may run only once per instance.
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

public class TownMainFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the fragment's fields; nulling it in unbind marks the binding as
   * released.
   */
  private TownMainFragment target;

  /**
   * The tile views are held only so unbind can detach their click listeners.
   */
  private View bslcLayoutView;
  private View qdxzLayoutView;
  private View zryqLayoutView;
  private View moreLayoutView;

  @UiThread
  public TownMainFragment_ViewBinding(final TownMainFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or has another type; the quoted text names the
    // field in that error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_swipe_main, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.info_recycler_main, "field 'recyclerView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredView(source, R.id.empty_layout_main, "field 'emptyLayout'");
    target.messageText = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageText'", TextView.class);
    bslcLayoutView = Utils.findRequiredView(source, R.id.bslc_layout_main, "method 'onViewClicked'");
    // Each tile forwards the clicked view itself, so onViewClicked can switch on its id. The
    // debouncing listener ignores further clicks until the main thread re-enables it.
    bslcLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    qdxzLayoutView = Utils.findRequiredView(source, R.id.qdxz_layout_main, "method 'onViewClicked'");
    qdxzLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    zryqLayoutView = Utils.findRequiredView(source, R.id.zryq_layout_main, "method 'onViewClicked'");
    zryqLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    moreLayoutView = Utils.findRequiredView(source, R.id.more_layout_main, "method 'onViewClicked'");
    moreLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TownMainFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.emptyLayout = null;
    target.messageText = null;

    // Detaching the listeners drops the views' references back to the fragment.
    bslcLayoutView.setOnClickListener(null);
    bslcLayoutView = null;
    qdxzLayoutView.setOnClickListener(null);
    qdxzLayoutView = null;
    zryqLayoutView.setOnClickListener(null);
    zryqLayoutView = null;
    moreLayoutView.setOnClickListener(null);
    moreLayoutView = null;
  }
}
