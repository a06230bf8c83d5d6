/*
 * Puts SignUp2Activity's back image and continue button into its fields and sends clicks on both
 * to onViewClicked. unbind nulls the fields and removes both listeners, and it throws if it runs a
 * second time.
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

public class SignUp2Activity_ViewBinding implements Unbinder {
  private SignUp2Activity target;

  /**
   * These keep the two clickable views so unbind can remove their listeners.
   */
  private View view2131296343;

  private View view2131296459;

  @UiThread
  public SignUp2Activity_ViewBinding(SignUp2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUp2Activity_ViewBinding(final SignUp2Activity target, View source) {
    this.target = target;

    View view;
    // A required lookup, so if the layout lacks this id, binding throws with the quoted field and
    // method names.
    view = Utils.findRequiredView(source, R.id.back_img_SignUp2, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img_SignUp2, "field 'backImg'", ImageView.class);
    view2131296343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.continue_btn_SignUp2, "field 'continueBtn' and method 'onViewClicked'");
    target.continueBtn = Utils.castView(view, R.id.continue_btn_SignUp2, "field 'continueBtn'", Button.class);
    view2131296459 = view;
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
    SignUp2Activity target = this.target;
    // Because target is cleared first, a repeat call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.continueBtn = null;

    view2131296343.setOnClickListener(null);
    view2131296343 = null;
    view2131296459.setOnClickListener(null);
    view2131296459 = null;
  }
}
