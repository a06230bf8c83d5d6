/*
 * Connects MineFragment's annotated view fields and its click handler to an inflated layout, and
 * undoes that on unbind. The constructor finds each required id in source and casts it to the
 * field's type. For the five clickable views it installs a debouncing listener that forwards to
 * onViewClicked. It keeps those views so unbind can later remove their listeners. unbind nulls the
 * target's fields and the listeners, and it can succeed only once.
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

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null value here marks the bindings as already released.
   */
  private MineFragment target;

  /**
   * Held only so unbind can detach the click listeners from these views.
   */
  private View iconImgClickView;
  private View itemLayout1ClickView;
  private View itemLayout2ClickView;
  private View itemLayout3ClickView;
  private View setLayoutClickView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is missing from the layout, so
    // every bound view must exist in fragment_mine.
    view = Utils.findRequiredView(source, R.id.icon_img_mine, "field 'iconImg' and method 'onViewClicked'");
    target.iconImg = Utils.castView(view, R.id.icon_img_mine, "field 'iconImg'", ImageView.class);
    iconImgClickView = view;
    // A debouncing listener filters repeated rapid clicks before forwarding the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two text views are only bound as fields and get no click listener.
    target.userText = Utils.findRequiredViewAsType(source, R.id.user_text_mine, "field 'userText'", TextView.class);
    target.accountText = Utils.findRequiredViewAsType(source, R.id.account_text_mine, "field 'accountText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_layout_mine_1, "field 'itemLayout1' and method 'onViewClicked'");
    target.itemLayout1 = Utils.castView(view, R.id.item_layout_mine_1, "field 'itemLayout1'", RelativeLayout.class);
    itemLayout1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_layout_mine_2, "field 'itemLayout2' and method 'onViewClicked'");
    target.itemLayout2 = Utils.castView(view, R.id.item_layout_mine_2, "field 'itemLayout2'", RelativeLayout.class);
    itemLayout2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_layout_mine_3, "field 'itemLayout3' and method 'onViewClicked'");
    target.itemLayout3 = Utils.castView(view, R.id.item_layout_mine_3, "field 'itemLayout3'", RelativeLayout.class);
    itemLayout3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_layout_mine, "field 'setLayout' and method 'onViewClicked'");
    target.setLayout = Utils.castView(view, R.id.set_layout_mine, "field 'setLayout'", RelativeLayout.class);
    setLayoutClickView = view;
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
    MineFragment target = this.target;
    // A second call to unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call hits the check above.
    this.target = null;

    target.iconImg = null;
    target.userText = null;
    target.accountText = null;
    target.itemLayout1 = null;
    target.itemLayout2 = null;
    target.itemLayout3 = null;
    target.setLayout = null;

    // Listeners are removed so the views no longer hold a reference to the fragment.
    iconImgClickView.setOnClickListener(null);
    iconImgClickView = null;
    itemLayout1ClickView.setOnClickListener(null);
    itemLayout1ClickView = null;
    itemLayout2ClickView.setOnClickListener(null);
    itemLayout2ClickView = null;
    itemLayout3ClickView.setOnClickListener(null);
    itemLayout3ClickView = null;
    setLayoutClickView.setOnClickListener(null);
    setLayoutClickView = null;
  }
}
