/*
 * Attaches TownMineFragment's avatar, name and account views from its layout and sends avatar taps
 * to onViewClicked; unbind clears them and may run only once.
 */
package com.lorrovex.radiation.hpsystem.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrovex.radiation.hpsystem.R;

public class TownMineFragment_ViewBinding implements Unbinder {
  private TownMineFragment target;

  private View iconImgView;

  @UiThread
  public TownMineFragment_ViewBinding(final TownMineFragment target, View source) {
    this.target = target;

    View view;
    // The avatar is looked up once and used twice: cast to ImageView for the field and kept as the
    // click target. castView throws if the view has another type.
    view = Utils.findRequiredView(source, R.id.icon_img_mine, "field 'iconImg' and method 'onViewClicked'");
    target.iconImg = Utils.castView(view, R.id.icon_img_mine, "field 'iconImg'", ImageView.class);
    iconImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The no-argument onViewClicked is called because the fragment's handler does not need the
        // view.
        target.onViewClicked();
      }
    });
    target.userText = Utils.findRequiredViewAsType(source, R.id.user_text_mine, "field 'userText'", TextView.class);
    target.accountText = Utils.findRequiredViewAsType(source, R.id.account_text_mine, "field 'accountText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TownMineFragment target = this.target;
    // Throws on a second call, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconImg = null;
    target.userText = null;
    target.accountText = null;

    // Removing the listener drops the view's reference back to the fragment.
    iconImgView.setOnClickListener(null);
    iconImgView = null;
  }
}
