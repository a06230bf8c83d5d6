/*
 * Connects RatingActivity to its layout. Each view is looked up by id under a root view, cast and
 * stored in the activity's fields, and the back and history views get click listeners that forward
 * to onViewClicked. unbind reverses this by nulling the fields and detaching the listeners, and it
 * may run only once.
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

public class RatingActivity_ViewBinding implements Unbinder {
  private RatingActivity target;

  private View backLayoutView;
  private View historyTextView;

  @UiThread
  public RatingActivity_ViewBinding(RatingActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RatingActivity_ViewBinding(final RatingActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the id is missing or the view has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.back_layout_rating, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout_rating, "field 'backLayout'", LinearLayout.class);
    // Kept so that unbind can remove this click listener.
    backLayoutView = view;
    // ButterKnife's debouncing listener filters closely repeated clicks before forwarding to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.history_text_rating, "field 'historyText' and method 'onViewClicked'");
    target.historyText = Utils.castView(view, R.id.history_text_rating, "field 'historyText'", TextView.class);
    historyTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.infoRecycle = Utils.findRequiredViewAsType(source, R.id.info_recycle_rating, "field 'infoRecycle'", MyRecycleView.class);
    target.refreshSwipe = Utils.findRequiredViewAsType(source, R.id.refresh_swipe_rating, "field 'refreshSwipe'", SwipeRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_layout_rating, "field 'emptyView'", RelativeLayout.class);
    target.loadMoreLayout = Utils.findRequiredViewAsType(source, R.id.load_more_layout_rating, "field 'loadMoreLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RatingActivity target = this.target;
    // target is cleared on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.historyText = null;
    target.infoRecycle = null;
    target.refreshSwipe = null;
    target.emptyView = null;
    target.loadMoreLayout = null;

    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    historyTextView.setOnClickListener(null);
    historyTextView = null;
  }
}
