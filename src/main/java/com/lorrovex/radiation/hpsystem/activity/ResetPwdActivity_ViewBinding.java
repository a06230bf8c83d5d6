/*
 * Connects ResetPwdActivity's annotated fields to views in a root view and routes clicks on the
 * back image and the verify button to target.onViewClicked. The constructor does all lookups and
 * listener setup, and unbind reverses it once. A second unbind throws.
 */
package com.lorrovex.radiation.hpsystem.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrovex.radiation.hpsystem.R;

public class ResetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ResetPwdActivity target;

  /**
   * Kept so unbind can detach the click listener from this view later.
   */
  private View view2131296338;

  private View view2131297234;

  @UiThread
  public ResetPwdActivity_ViewBinding(ResetPwdActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPwdActivity_ViewBinding(final ResetPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.back_img_ResetPwd, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img_ResetPwd, "field 'backImg'", ImageView.class);
    view2131296338 = view;
    // A debouncing listener ignores further clicks that arrive before the first one is handled, so
    // a double tap cannot open the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userEdit = Utils.findRequiredViewAsType(source, R.id.user_edit_ResetPwd, "field 'userEdit'", EditText.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit_ResetPwd, "field 'phoneEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.verify_btn_ResetPwd, "field 'verifyBtn' and method 'onViewClicked'");
    target.verifyBtn = Utils.castView(view, R.id.verify_btn_ResetPwd, "field 'verifyBtn'", Button.class);
    view2131297234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The underline views are kept as plain View, so no cast is needed.
    target.userView = Utils.findRequiredView(source, R.id.user_view_ResetPwd, "field 'userView'");
    target.phoneView = Utils.findRequiredView(source, R.id.phone_view_ResetPwd, "field 'phoneView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPwdActivity target = this.target;
    // Checked before anything is cleared, so a second call fails fast instead of dereferencing the
    // nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.userEdit = null;
    target.phoneEdit = null;
    target.verifyBtn = null;
    target.userView = null;
    target.phoneView = null;

    // Removing the listeners stops the views from holding the anonymous callbacks, which reference
    // the activity.
    view2131296338.setOnClickListener(null);
    view2131296338 = null;
    view2131297234.setOnClickListener(null);
    view2131297234 = null;
  }
}
