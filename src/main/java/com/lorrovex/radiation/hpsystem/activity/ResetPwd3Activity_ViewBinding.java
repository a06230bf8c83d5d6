/*
 * Binds a ResetPwd3Activity's back image and verify button from a root view, and sends back-image
 * taps to onViewClicked(). unbind() nulls both fields and removes the listener, and it throws on a
 * second call.
 */
package com.lorrovex.radiation.hpsystem.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrovex.radiation.hpsystem.R;

public class ResetPwd3Activity_ViewBinding implements Unbinder {
  private ResetPwd3Activity target;

  private View backImgClickView;

  @UiThread
  public ResetPwd3Activity_ViewBinding(ResetPwd3Activity target) {
    // Searches under the decor view, so the activity must have set its content view before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPwd3Activity_ViewBinding(final ResetPwd3Activity target, View source) {
    this.target = target;

    View view;
    // The back image is looked up once, cast for the field, and kept in backImgClickView so its
    // listener can be removed later.
    view = Utils.findRequiredView(source, R.id.back_img_ResetPwd3, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img_ResetPwd3, "field 'backImg'", ImageView.class);
    backImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // The verify button is bound without a listener, so unbind() only nulls it.
    target.verifyBtn = Utils.findRequiredViewAsType(source, R.id.verify_btn_ResetPwd, "field 'verifyBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first turns a repeated unbind() into an IllegalStateException.
    ResetPwd3Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.verifyBtn = null;

    backImgClickView.setOnClickListener(null);
    backImgClickView = null;
  }
}
