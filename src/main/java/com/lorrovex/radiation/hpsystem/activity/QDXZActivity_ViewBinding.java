/*
 * Binds QDXZActivity's back layout, recycler, swipe layout, empty view and load-more footer from
 * the inflated layout. Only the back layout gets a click listener. Because onViewClicked takes no
 * arguments, the listener calls it without passing the clicked view. unbind nulls the five fields
 * and removes that listener.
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

public class QDXZActivity_ViewBinding implements Unbinder {
  private QDXZActivity target;

  private View backLayoutView;

  @UiThread
  public QDXZActivity_ViewBinding(QDXZActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QDXZActivity_ViewBinding(final QDXZActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_layout_qdxz, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout_qdxz, "field 'backLayout'", LinearLayout.class);
    // Kept so that unbind can detach the listener.
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Cast to MyRecycleView, so the layout element with this id must be of that type or the lookup
    // throws.
    target.infoRecycle = Utils.findRequiredViewAsType(source, R.id.info_recycle_qdxz, "field 'infoRecycle'", MyRecycleView.class);
    target.refreshSwipe = Utils.findRequiredViewAsType(source, R.id.refresh_swipe_qdxz, "field 'refreshSwipe'", SwipeRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_layout_qdxz, "field 'emptyView'", RelativeLayout.class);
    target.loadMoreLayout = Utils.findRequiredViewAsType(source, R.id.load_more_layout_qdxz, "field 'loadMoreLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QDXZActivity target = this.target;
    // Stops a second unbind call by throwing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.infoRecycle = null;
    target.refreshSwipe = null;
    target.emptyView = null;
    target.loadMoreLayout = null;

    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
  }
}
