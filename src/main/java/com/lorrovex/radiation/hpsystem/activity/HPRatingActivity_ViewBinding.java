/*
 * Finds the activity's views in a source view and assigns them to its bound fields, and sends
 * clicks on the back layout and the history text to onViewClicked. unbind undoes both steps and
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

public class HPRatingActivity_ViewBinding implements Unbinder {
  private HPRatingActivity target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners.
   */
  private View view2131296365;

  private View view2131296629;

  @UiThread
  public HPRatingActivity_ViewBinding(HPRatingActivity target) {
    // Uses the activity's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HPRatingActivity_ViewBinding(final HPRatingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method in its message, if the layout lacks
    // this id, so the layout must contain every bound id.
    view = Utils.findRequiredView(source, R.id.back_layout_rating, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout_rating, "field 'backLayout'", LinearLayout.class);
    view2131296365 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // back or history runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.history_text_rating, "field 'historyText' and method 'onViewClicked'");
    target.historyText = Utils.castView(view, R.id.history_text_rating, "field 'historyText'", TextView.class);
    view2131296629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.infoRecycle = Utils.findRequiredViewAsType(source, R.id.info_recycle_rating, "field 'infoRecycle'", MyRecycleView.class);
    target.refreshSwipe = Utils.findRequiredViewAsType(source, R.id.refresh_swipe_rating, "field 'refreshSwipe'", SwipeRefreshLayout.class);
    target.tvBackTitle = Utils.findRequiredViewAsType(source, R.id.tv_back_title, "field 'tvBackTitle'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout_hp_rating, "field 'emptyLayout'", RelativeLayout.class);
    target.loadMoreLayout = Utils.findRequiredViewAsType(source, R.id.load_more_layout_hp_rating, "field 'loadMoreLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HPRatingActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.historyText = null;
    target.infoRecycle = null;
    target.refreshSwipe = null;
    target.tvBackTitle = null;
    target.tvTitle = null;
    target.emptyLayout = null;
    target.loadMoreLayout = null;

    // The listeners capture target, so they are removed here to stop these views from holding a
    // reference to the activity.
    view2131296365.setOnClickListener(null);
    view2131296365 = null;
    view2131296629.setOnClickListener(null);
    view2131296629 = null;
  }
}
