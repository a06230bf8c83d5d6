/*
 * Binds HPApprovalActivity's views onto its fields and sends clicks on the back layout and the
 * record text to its onViewClicked, using ButterKnife helpers. Both clickable views are kept in
 * fields so that unbind can remove their listeners after clearing the activity's fields. A second
 * unbind throws because target is already null.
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

public class HPApprovalActivity_ViewBinding implements Unbinder {
  private HPApprovalActivity target;

  private View backLayoutClickView1;
  private View tvRecordClickView2;

  @UiThread
  public HPApprovalActivity_ViewBinding(HPApprovalActivity target) {
    // Searches ids in the window's decor view, so the content layout must already be set;
    // HPApprovalActivity calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HPApprovalActivity_ViewBinding(final HPApprovalActivity target, View source) {
    this.target = target;

    View view;
    // Views that are both fields and click targets are found untyped first, so the same object can
    // be cast into the field and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.back_layout_declaration, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout_declaration, "field 'backLayout'", LinearLayout.class);
    backLayoutClickView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A missing id, or a view of the wrong class, throws here with the field named, instead of
    // leaving the field null.
    target.infoRecycle = Utils.findRequiredViewAsType(source, R.id.info_recycle_declaration, "field 'infoRecycle'", MyRecycleView.class);
    target.refreshSwipe = Utils.findRequiredViewAsType(source, R.id.refresh_swipe_declaration, "field 'refreshSwipe'", SwipeRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_layout_declaration, "field 'emptyView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_record, "field 'tvRecord' and method 'onViewClicked'");
    target.tvRecord = Utils.castView(view, R.id.tv_record, "field 'tvRecord'", TextView.class);
    tvRecordClickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.loadMoreLayout = Utils.findRequiredViewAsType(source, R.id.load_more_layout_hp_approval, "field 'loadMoreLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HPApprovalActivity target = this.target;
    // Guards against a second unbind: target is nulled on the first call, and later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.infoRecycle = null;
    target.refreshSwipe = null;
    target.emptyView = null;
    target.tvRecord = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.loadMoreLayout = null;

    // Detaching the listeners removes the views' references to the anonymous listeners that
    // capture the activity.
    backLayoutClickView1.setOnClickListener(null);
    backLayoutClickView1 = null;
    tvRecordClickView2.setOnClickListener(null);
    tvRecordClickView2 = null;
  }
}
