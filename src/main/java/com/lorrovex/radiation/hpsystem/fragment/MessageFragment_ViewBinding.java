/*
 * Binds MessageFragment's four annotated fields from an inflated view and sends clicks on
 * search_layout and other to target.onClick through debounced listeners. unbind clears those
 * fields and listeners, and throws if it is called a second time.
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

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  private View searchLayoutView;
  private View otherView;

  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_swipe_main, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.info_recycler_main, "field 'recyclerView'", RecyclerView.class);
    // emptyLayout is declared as plain View in the fragment, so it is stored without a type check.
    target.emptyLayout = Utils.findRequiredView(source, R.id.empty_layout_main, "field 'emptyLayout'");
    target.messageText = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageText'", TextView.class);
    // This view gets a listener but no fragment field; the private reference lets unbind detach
    // that listener.
    view = Utils.findRequiredView(source, R.id.search_layout, "method 'onClick'");
    searchLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.other, "method 'onClick'");
    otherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    MessageFragment target = this.target;
    // target is cleared before the fields, so any later call to unbind reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.emptyLayout = null;
    target.messageText = null;

    searchLayoutView.setOnClickListener(null);
    searchLayoutView = null;
    otherView.setOnClickListener(null);
    otherView = null;
  }
}
