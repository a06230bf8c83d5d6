/*
 * Connects ReviewMainFragment's three clickable text views and its WebView to an inflated layout,
 * and releases them on unbind. Each clickable view gets a debouncing listener that forwards to
 * onViewClicked, and the view is kept so unbind can remove that listener. unbind nulls the
 * target's fields and can succeed only once.
 */
package com.lorrovex.radiation.hpsystem.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrovex.radiation.hpsystem.R;

public class ReviewMainFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null value here marks the bindings as already released.
   */
  private ReviewMainFragment target;

  private View bslcClickView;
  private View qdxzClickView;
  private View submitClickView;

  @UiThread
  public ReviewMainFragment_ViewBinding(final ReviewMainFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is missing, so every bound id must
    // exist in fragment_review_mian.
    view = Utils.findRequiredView(source, R.id.bslc_text_main, "field 'bslcText' and method 'onViewClicked'");
    target.bslcText = Utils.castView(view, R.id.bslc_text_main, "field 'bslcText'", TextView.class);
    bslcClickView = view;
    // A debouncing listener filters repeated rapid clicks before onViewClicked switches on the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qdxz_text_main, "field 'qdxzText' and method 'onViewClicked'");
    target.qdxzText = Utils.castView(view, R.id.qdxz_text_main, "field 'qdxzText'", TextView.class);
    qdxzClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The WebView is bound only as a field and gets no click listener.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview_zryq, "field 'webview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submitButton' and method 'onViewClicked'");
    target.submitButton = Utils.castView(view, R.id.submit, "field 'submitButton'", TextView.class);
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewMainFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bslcText = null;
    target.qdxzText = null;
    target.webview = null;
    target.submitButton = null;

    // Removes the listeners so the views stop referencing the fragment after unbinding.
    bslcClickView.setOnClickListener(null);
    bslcClickView = null;
    qdxzClickView.setOnClickListener(null);
    qdxzClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
