/*
 * Binds HpRatingDataActivity's list, refresh layout and back layout from a root view and sends
 * back-layout clicks to onViewClicked. unbind clears them and throws if repeated.
 */
package com.lorrovex.radiation.hpsystem.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.view.MyRecycleView;

public class HpRatingDataActivity_ViewBinding implements Unbinder {
  private HpRatingDataActivity target;

  private View view2131296363;

  @UiThread
  public HpRatingDataActivity_ViewBinding(HpRatingDataActivity target) {
    // Uses the window's decor view as the root when none is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HpRatingDataActivity_ViewBinding(final HpRatingDataActivity target, View source) {
    this.target = target;

    View view;
    // The back layout is both a field and a click target, so it is looked up once and then cast. A
    // missing id or wrong view type throws.
    view = Utils.findRequiredView(source, R.id.back_layout_hp_rating_data, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout_hp_rating_data, "field 'backLayout'", LinearLayout.class);
    // Kept so unbind can detach the click listener.
    view2131296363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.infoRecycle = Utils.findRequiredViewAsType(source, R.id.info_recycle_hp_rating_data, "field 'infoRecycle'", MyRecycleView.class);
    target.refreshSwipe = Utils.findRequiredViewAsType(source, R.id.refresh_swipe_hp_rating_data, "field 'refreshSwipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HpRatingDataActivity target = this.target;
    // Nulling target before clearing makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.infoRecycle = null;
    target.refreshSwipe = null;

    view2131296363.setOnClickListener(null);
    view2131296363 = null;
  }
}
