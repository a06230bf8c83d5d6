/*
 * Puts SignUp1Activity's back image, city text, city layout and continue button into its fields.
 * Clicks on the three clickable ones go to onViewClicked, and unbind clears the fields and
 * listeners. The one-argument constructor binds against the window's decor view, so setContentView
 * must run first.
 */
package com.lorrovex.radiation.hpsystem.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrovex.radiation.hpsystem.R;

public class SignUp1Activity_ViewBinding implements Unbinder {
  private SignUp1Activity target;

  /**
   * Each of these view fields keeps one clickable view so unbind can remove its listener.
   */
  private View view2131296342;

  private View view2131296458;

  private View view2131296410;

  @UiThread
  public SignUp1Activity_ViewBinding(SignUp1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUp1Activity_ViewBinding(final SignUp1Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_img_SignUp1, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img_SignUp1, "field 'backImg'", ImageView.class);
    view2131296342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // cityText is only assigned and gets no click handler.
    target.cityText = Utils.findRequiredViewAsType(source, R.id.city_text_SignUp1, "field 'cityText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.city_layout_SignUp1, "field 'cityLayout' and method 'onViewClicked'");
    target.cityLayout = Utils.castView(view, R.id.city_layout_SignUp1, "field 'cityLayout'", RelativeLayout.class);
    view2131296410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.continue_btn_SignUp1, "field 'continueBtn' and method 'onViewClicked'");
    target.continueBtn = Utils.castView(view, R.id.continue_btn_SignUp1, "field 'continueBtn'", Button.class);
    view2131296458 = view;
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
    SignUp1Activity target = this.target;
    // A null target means unbind has already run, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.cityText = null;
    target.cityLayout = null;
    target.continueBtn = null;

    // Clearing the listeners stops the views from pointing back at the activity through the click
    // handlers.
    view2131296342.setOnClickListener(null);
    view2131296342 = null;
    view2131296458.setOnClickListener(null);
    view2131296458 = null;
    view2131296410.setOnClickListener(null);
    view2131296410 = null;
  }
}
