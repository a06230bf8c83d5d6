/*
 * Connects a SignUp3Activity to its views. The constructor finds the back image and continue
 * button by id, stores them in the activity's fields, and routes clicks on both to onViewClicked
 * through debouncing listeners. The same views are also kept here so that unbind can detach the
 * listeners after nulling the activity's fields. unbind may run only once.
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

public class SignUp3Activity_ViewBinding implements Unbinder {
  private SignUp3Activity target;

  /**
   * Separate from the activity fields so unbind can still reach the views after it has cleared
   * those fields.
   */
  private View backImgView;
  private View continueBtnView;

  @UiThread
  public SignUp3Activity_ViewBinding(SignUp3Activity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUp3Activity_ViewBinding(final SignUp3Activity target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, findRequiredView throws an exception whose message
    // includes this description.
    view = Utils.findRequiredView(source, R.id.back_img_SignUp3, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img_SignUp3, "field 'backImg'", ImageView.class);
    backImgView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.continue_btn_SignUp3, "field 'continueBtn' and method 'onViewClicked'");
    target.continueBtn = Utils.castView(view, R.id.continue_btn_SignUp3, "field 'continueBtn'", Button.class);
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
    SignUp3Activity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of touching views that
    // are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.continueBtn = null;

    // Removing the listeners drops their references to the activity.
    backImgView.setOnClickListener(null);
    backImgView = null;
    continueBtnView.setOnClickListener(null);
    continueBtnView = null;
  }
}
