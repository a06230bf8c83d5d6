/*
 * Binds DelegateActivity's five annotated views and routes clicks on the back layout and the
 * history text to onViewClicked, using the ButterKnife Unbinder contract. It is constructed once
 * on the UI thread after the layout is set, and unbind is called once.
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

public class DelegateActivity_ViewBinding implements Unbinder {
  private DelegateActivity target;

  /**
   * Back layout view, held so unbind can remove its listener.
   */
  private View view2131296361;

  /**
   * History text view, held for the same reason.
   */
  private View view2131296628;

  /**
   * Searches from the decor view, so the ids must be in the activity's content view.
   */
  @UiThread
  public DelegateActivity_ViewBinding(DelegateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DelegateActivity_ViewBinding(final DelegateActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_layout_delegate, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout_delegate, "field 'backLayout'", LinearLayout.class);
    view2131296361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // infoRecycle must be a MyRecycleView and refreshSwipe a SwipeRefreshLayout, or the typed
    // lookup throws.
    target.infoRecycle = Utils.findRequiredViewAsType(source, R.id.info_recycle_delegate, "field 'infoRecycle'", MyRecycleView.class);
    target.refreshSwipe = Utils.findRequiredViewAsType(source, R.id.refresh_swipe_delegate, "field 'refreshSwipe'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.history_text_delegate, "field 'historyText' and method 'onViewClicked'");
    target.historyText = Utils.castView(view, R.id.history_text_delegate, "field 'historyText'", TextView.class);
    view2131296628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // emptyView is only bound here, with no listener; DelegateActivity passes it to its adapter.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_layout_delegate, "field 'emptyView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DelegateActivity target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.infoRecycle = null;
    target.refreshSwipe = null;
    target.historyText = null;
    target.emptyView = null;

    // Both listeners hold the target, so they are removed before the view references are dropped.
    view2131296361.setOnClickListener(null);
    view2131296361 = null;
    view2131296628.setOnClickListener(null);
    view2131296628 = null;
  }
}
