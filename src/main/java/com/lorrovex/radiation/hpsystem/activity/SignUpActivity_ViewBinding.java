/*
 * Wires a SignUpActivity to its layout. The constructor finds back_img_SignUp and
 * continue_btn_ResetPwd, casts them into the activity's fields, and hooks debouncing click
 * listeners that forward to onViewClicked. unbind clears those fields and listeners, and it fails
 * if called a second time.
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

public class SignUpActivity_ViewBinding implements Unbinder {
  private SignUpActivity target;

  /**
   * Held here so listeners can be removed even after the activity's fields are nulled in unbind.
   */
  private View backImgView;
  private View continueBtnView;

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target) {
    // Takes the decor view as root, so this constructor only works after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the exception thrown when this id is absent from the
    // source view.
    view = Utils.findRequiredView(source, R.id.back_img_SignUp, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img_SignUp, "field 'backImg'", ImageView.class);
    backImgView = view;
    // Debouncing blocks repeat clicks until the previous click has been processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.continue_btn_ResetPwd, "field 'continueBtn' and method 'onViewClicked'");
    target.continueBtn = Utils.castView(view, R.id.continue_btn_ResetPwd, "field 'continueBtn'", Button.class);
    continueBtnView = view;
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
    SignUpActivity target = this.target;
    // Guards against a double unbind, since target is cleared to null on the first pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.continueBtn = null;

    // Detaching listeners breaks their link back to the activity.
    backImgView.setOnClickListener(null);
    backImgView = null;
    continueBtnView.setOnClickListener(null);
    continueBtnView = null;
  }
}
