/*
 * Binds the six views that ReviewMainActivity marks with @BindView, looking each one up by id
 * under the given root and casting it to the field's type; unbind sets the same fields back to
 * null. A lookup throws if a view is missing or has another type, so the layout must contain all
 * six ids, including the hidden company button.
 */
package com.lorrovex.radiation.hpsystem.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrovex.radiation.hpsystem.R;

public class ReviewMainActivity_ViewBinding implements Unbinder {
  private ReviewMainActivity target;

  @UiThread
  public ReviewMainActivity_ViewBinding(ReviewMainActivity target) {
    // With no root given, the activity's decor view is searched, which holds the content from
    // setContentView, so binding must come after that call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReviewMainActivity_ViewBinding(ReviewMainActivity target, View source) {
    this.target = target;

    target.mainRadio = Utils.findRequiredViewAsType(source, R.id.main_radioButton_main, "field 'mainRadio'", RadioButton.class);
    target.companyRadio = Utils.findRequiredViewAsType(source, R.id.company_radioButton_main, "field 'companyRadio'", RadioButton.class);
    target.messageRadio = Utils.findRequiredViewAsType(source, R.id.message_radioButton_main, "field 'messageRadio'", RadioButton.class);
    target.mineRadio = Utils.findRequiredViewAsType(source, R.id.mine_radioButton_main, "field 'mineRadio'", RadioButton.class);
    target.fgViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_viewpager_main, "field 'fgViewPager'", ViewPager.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_layout_main, "field 'mRadioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewMainActivity target = this.target;
    // A second call to unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainRadio = null;
    target.companyRadio = null;
    target.messageRadio = null;
    target.mineRadio = null;
    target.fgViewPager = null;
    target.mRadioGroup = null;
  }
}
