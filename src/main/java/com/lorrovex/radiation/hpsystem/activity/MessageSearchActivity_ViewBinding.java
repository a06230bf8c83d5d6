/*
 * Binds the six annotated fields of MessageSearchActivity from a root view and routes clicks on
 * the clear and close views to its onClick through DebouncingOnClickListener. unbind nulls the
 * fields and removes both listeners. The clear view is both a field and a click target, so it is
 * found once with findRequiredView and then cast with castView. The close view is only a click
 * target and is kept in a field of this class so that its listener can be removed later.
 */
package com.lorrovex.radiation.hpsystem.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrovex.radiation.hpsystem.R;

public class MessageSearchActivity_ViewBinding implements Unbinder {
  private MessageSearchActivity target;

  /**
   * Holds the close view so that unbind can detach its click listener.
   */
  private View view2131296420;

  /**
   * Holds the clear view for the same reason; the activity's own clearView field is nulled
   * separately.
   */
  private View view2131296416;

  @UiThread
  public MessageSearchActivity_ViewBinding(MessageSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageSearchActivity_ViewBinding(final MessageSearchActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_swipe_main, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.info_recycler_main, "field 'recyclerView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredView(source, R.id.empty_layout_main, "field 'emptyLayout'");
    target.messageText = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageText'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear, "field 'clearView' and method 'onClick'");
    target.clearView = Utils.castView(view, R.id.clear, "field 'clearView'", ImageView.class);
    view2131296416 = view;
    // Rapid repeated clicks are filtered out before doClick, so a quick double tap does not run
    // onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'onClick'");
    view2131296420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.emptyLayout = null;
    target.messageText = null;
    target.editText = null;
    target.clearView = null;

    // Removing the listeners drops their reference to the activity held through target.
    view2131296416.setOnClickListener(null);
    view2131296416 = null;
    view2131296420.setOnClickListener(null);
    view2131296420 = null;
  }
}
