/*
 * Binds HPMainActivity's six view fields to views looked up by id and clears them again in unbind.
 * Utils.findRequiredViewAsType throws when an id is missing or the view has another type, naming
 * the field in its message. unbind works once per binding: it drops target first, so a second call
 * throws IllegalStateException.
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

public class HPMainActivity_ViewBinding implements Unbinder {
  private HPMainActivity target;

  @UiThread
  public HPMainActivity_ViewBinding(HPMainActivity target) {
    // Uses the whole window as the search root, so it finds the views only after setContentView
    // has run, which onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HPMainActivity_ViewBinding(HPMainActivity target, View source) {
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
    HPMainActivity target = this.target;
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
