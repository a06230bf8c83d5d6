/*
 * Connects the views of a ZRYQActivity layout to its fields and routes clicks on the back layout
 * and the commit text to onViewClicked. The one-argument constructor looks views up under the
 * window's decor view, so the content view must already be set. The two-argument constructor finds
 * each view by id and casts it, failing with an exception if a view is missing or of another type.
 * Because attaching a click listener makes the commit text clickable, the activity's later
 * setClickable(false) in initView depends on binding having happened first. unbind clears the
 * fields and detaches both listeners, and it may run only once.
 */
package com.lorrovex.radiation.hpsystem.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrovex.radiation.hpsystem.R;

public class ZRYQActivity_ViewBinding implements Unbinder {
  private ZRYQActivity target;

  /**
   * Kept so that unbind can detach the back layout's click listener.
   */
  private View view2131296371;

  /**
   * Kept so that unbind can detach the commit text's click listener.
   */
  private View view2131296434;

  @UiThread
  public ZRYQActivity_ViewBinding(ZRYQActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZRYQActivity_ViewBinding(final ZRYQActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_layout_zryq, "field 'backLayoutZryq' and method 'onViewClicked'");
    target.backLayoutZryq = Utils.castView(view, R.id.back_layout_zryq, "field 'backLayoutZryq'", LinearLayout.class);
    view2131296371 = view;
    // Debounced, so a quick second tap is dropped until the first click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_text_zryq, "field 'commitText' and method 'onViewClicked'");
    target.commitText = Utils.castView(view, R.id.commit_text_zryq, "field 'commitText'", TextView.class);
    view2131296434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text_zryq, "field 'titleText'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview_zryq, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZRYQActivity target = this.target;
    // target is nulled on the first call, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayoutZryq = null;
    target.commitText = null;
    target.titleText = null;
    target.webview = null;

    // Detaching the listeners releases the anonymous classes that hold the activity.
    view2131296371.setOnClickListener(null);
    view2131296371 = null;
    view2131296434.setOnClickListener(null);
    view2131296434 = null;
  }
}
