/*
 * ButterKnife binder for SettingFragment. The constructor looks up each bound view in the inflated
 * layout, stores it in the fragment's fields, and attaches debounced click listeners that forward
 * to onViewClicked. unbind reverses this, clearing the fields and listeners so the fragment no
 * longer holds the views.
 */
package com.lorrovex.radiation.hpsystem.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.view.ToggleView;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  /**
   * Kept only so unbind can detach the account row's click listener.
   */
  private View view2131296262;

  /**
   * Kept only so unbind can detach the logout row's click listener.
   */
  private View view2131296787;

  /**
   * Kept only so unbind can detach the cache row's click listener.
   */
  private View view2131296387;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and castView throws if the
    // view is not a RelativeLayout. A mismatched layout therefore fails at bind time rather than
    // on first use.
    view = Utils.findRequiredView(source, R.id.account_layout_setting, "field 'accountLayout' and method 'onViewClicked'");
    target.accountLayout = Utils.castView(view, R.id.account_layout_setting, "field 'accountLayout'", RelativeLayout.class);
    view2131296262 = view;
    // Debounced, so a tap that arrives before the previous one has been handled is dropped instead
    // of opening a second dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.notifyToggle = Utils.findRequiredViewAsType(source, R.id.notify_toggle_setting, "field 'notifyToggle'", ToggleView.class);
    target.cacheText = Utils.findRequiredViewAsType(source, R.id.cache_text_setting, "field 'cacheText'", TextView.class);
    target.versionText = Utils.findRequiredViewAsType(source, R.id.version_text_setting, "field 'versionText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.logout_layout_setting, "field 'logoutLayout' and method 'onViewClicked'");
    target.logoutLayout = Utils.castView(view, R.id.logout_layout_setting, "field 'logoutLayout'", RelativeLayout.class);
    view2131296787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cache_layout_setting, "field 'cacheLayout' and method 'onViewClicked'");
    target.cacheLayout = Utils.castView(view, R.id.cache_layout_setting, "field 'cacheLayout'", RelativeLayout.class);
    view2131296387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // division1 has no click handler; it is bound only so initView can hide it.
    target.division1 = Utils.findRequiredView(source, R.id.division_setting_1, "field 'division1'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountLayout = null;
    target.notifyToggle = null;
    target.cacheText = null;
    target.versionText = null;
    target.logoutLayout = null;
    target.cacheLayout = null;
    target.division1 = null;

    // Listeners are removed so the views no longer hold references back to the fragment.
    view2131296262.setOnClickListener(null);
    view2131296262 = null;
    view2131296787.setOnClickListener(null);
    view2131296787 = null;
    view2131296387.setOnClickListener(null);
    view2131296387 = null;
  }
}
