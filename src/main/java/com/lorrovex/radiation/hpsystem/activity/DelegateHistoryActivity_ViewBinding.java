/*
 * Binds DelegateHistoryActivity's annotated fields to views found under a root view, and sends
 * clicks on the back layout to onViewClicked. The one-argument constructor uses the window's decor
 * view as that root. unbind undoes this once: it nulls the four fields, removes the click
 * listener, and throws if it is called a second time.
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

public class DelegateHistoryActivity_ViewBinding implements Unbinder {
  private DelegateHistoryActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the back layout.
   */
  private View view7f09006a;

  @UiThread
  public DelegateHistoryActivity_ViewBinding(DelegateHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DelegateHistoryActivity_ViewBinding(final DelegateHistoryActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails if the layout lacks this id, with a message that names both the field and
    // the click method bound to it.
    view = Utils.findRequiredView(source, R.id.back_layout_delegate_history, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout_delegate_history, "field 'backLayout'", LinearLayout.class);
    view7f09006a = view;
    // A debouncing listener ignores rapid repeat clicks, so a double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // These three lookups also check the view's type against the requested class and fail with the
    // field name if it does not match.
    target.infoRecycle = Utils.findRequiredViewAsType(source, R.id.info_recycle_delegate_history, "field 'infoRecycle'", MyRecycleView.class);
    target.refreshSwipe = Utils.findRequiredViewAsType(source, R.id.refresh_swipe_delegate_history, "field 'refreshSwipe'", SwipeRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_layout_delegate_history, "field 'emptyView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DelegateHistoryActivity target = this.target;
    // Nulling target first makes any second unbind call hit this check and throw instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.infoRecycle = null;
    target.refreshSwipe = null;
    target.emptyView = null;

    view7f09006a.setOnClickListener(null);
    view7f09006a = null;
  }
}
