/*
 * Connects HPMineFragment's view fields and its click method to views in an inflated layout, and
 * later undoes the connection. The constructor looks up each required id in source, casts it and
 * stores it on target; for the four clickable views it also keeps the view and installs a listener
 * that forwards to onViewClicked. unbind clears the target's fields and removes those listeners,
 * and works only once per instance.
 */
package com.lorrovex.radiation.hpsystem.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrovex.radiation.hpsystem.R;

public class HPMineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds it null and throws.
   */
  private HPMineFragment target;

  /**
   * Clickable views are kept here so unbind can still remove their listeners after the target's
   * fields are cleared.
   */
  private View iconImgView;
  private View itemLayout1View;
  private View itemLayout3View;
  private View setLayoutView;

  @UiThread
  public HPMineFragment_ViewBinding(final HPMineFragment target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the id is absent from source, so a layout change surfaces at
    // bind time.
    view = Utils.findRequiredView(source, R.id.icon_img_mine, "field 'iconImg' and method 'onViewClicked'");
    target.iconImg = Utils.castView(view, R.id.icon_img_mine, "field 'iconImg'", ImageView.class);
    iconImgView = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession before
    // forwarding the click to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The text views take no clicks, so they are found and cast in one step and not kept.
    target.userText = Utils.findRequiredViewAsType(source, R.id.user_text_mine, "field 'userText'", TextView.class);
    target.accountText = Utils.findRequiredViewAsType(source, R.id.account_text_mine, "field 'accountText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_layout_mine_1, "field 'itemLayout1' and method 'onViewClicked'");
    target.itemLayout1 = Utils.castView(view, R.id.item_layout_mine_1, "field 'itemLayout1'", RelativeLayout.class);
    itemLayout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_layout_mine_3, "field 'itemLayout3' and method 'onViewClicked'");
    target.itemLayout3 = Utils.castView(view, R.id.item_layout_mine_3, "field 'itemLayout3'", RelativeLayout.class);
    itemLayout3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_layout_mine, "field 'setLayout' and method 'onViewClicked'");
    target.setLayout = Utils.castView(view, R.id.set_layout_mine, "field 'setLayout'", RelativeLayout.class);
    setLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HPMineFragment target = this.target;
    // Guards against a second unbind, since all fields below are already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconImg = null;
    target.userText = null;
    target.accountText = null;
    target.itemLayout1 = null;
    target.itemLayout3 = null;
    target.setLayout = null;

    // Removing the listeners stops the views from holding a reference to the fragment after
    // unbinding.
    iconImgView.setOnClickListener(null);
    iconImgView = null;
    itemLayout1View.setOnClickListener(null);
    itemLayout1View = null;
    itemLayout3View.setOnClickListener(null);
    itemLayout3View = null;
    setLayoutView.setOnClickListener(null);
    setLayoutView = null;
  }
}
