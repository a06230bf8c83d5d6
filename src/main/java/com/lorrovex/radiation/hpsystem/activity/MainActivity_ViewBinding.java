/*
 * Finds the six views that MainActivity marks with @BindView inside a given root view, stores them
 * in its fields, and nulls those fields again on unbind. Each lookup goes through
 * Utils.findRequiredViewAsType, which fails if the id is absent or the view has another type; the
 * quoted field name is used in that error.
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

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The window's decor view serves as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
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
    MainActivity target = this.target;
    // A second unbind throws instead of passing silently.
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
