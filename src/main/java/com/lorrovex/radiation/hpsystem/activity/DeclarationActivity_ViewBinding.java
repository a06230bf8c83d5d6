/*
 * ButterKnife binding that fills DeclarationActivity's view fields by id and wires the back
 * button's click to onViewClicked. Construction looks up every view and fails if one is missing or
 * of the wrong type; unbind later clears the same fields and the click listener, and may be called
 * only once.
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

public class DeclarationActivity_ViewBinding implements Unbinder {
  private DeclarationActivity target;

  private View backLayoutView;

  @UiThread
  public DeclarationActivity_ViewBinding(DeclarationActivity target) {
    // The activity's decor view is the root searched for each id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeclarationActivity_ViewBinding(final DeclarationActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error raised when the view is absent.
    view = Utils.findRequiredView(source, R.id.back_layout_declaration, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout_declaration, "field 'backLayout'", LinearLayout.class);
    // Kept so unbind can detach the click listener.
    backLayoutView = view;
    // The debouncing listener ignores taps arriving in quick succession, so a double tap does not
    // call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.infoRecycle = Utils.findRequiredViewAsType(source, R.id.info_recycle_declaration, "field 'infoRecycle'", MyRecycleView.class);
    target.refreshSwipe = Utils.findRequiredViewAsType(source, R.id.refresh_swipe_declaration, "field 'refreshSwipe'", SwipeRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_layout_declaration, "field 'emptyView'", RelativeLayout.class);
    target.loadMoreLayout = Utils.findRequiredViewAsType(source, R.id.load_more_layout_declaration, "field 'loadMoreLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeclarationActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.infoRecycle = null;
    target.refreshSwipe = null;
    target.emptyView = null;
    target.loadMoreLayout = null;

    // Removing the listener drops its reference to the activity.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
  }
}
