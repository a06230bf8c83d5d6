/*
 * Attaches ReviewMineFragment's bound fields to the views in a given layout and routes clicks on
 * the avatar, the fourth row and the settings row to onViewClicked. The constructor finds each
 * view by id and casts it to the field's type, failing on a missing or mistyped view. The three
 * clickable views are also kept in fields so unbind can detach their listeners. unbind clears the
 * target reference first, so a second call throws instead of clearing twice.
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

public class ReviewMineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is also how a repeated unbind is detected.
   */
  private ReviewMineFragment target;

  /**
   * The click-wired views are held here only so unbind can remove their listeners.
   */
  private View iconImgView;

  private View itemLayout4View;

  private View setLayoutView;

  @UiThread
  public ReviewMineFragment_ViewBinding(final ReviewMineFragment target, View source) {
    this.target = target;

    View view;
    // A view that carries both a field and a click method is found once and then cast. The
    // description string names both uses in the failure message.
    view = Utils.findRequiredView(source, R.id.icon_img_mine, "field 'iconImg' and method 'onViewClicked'");
    target.iconImg = Utils.castView(view, R.id.icon_img_mine, "field 'iconImg'", ImageView.class);
    iconImgView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before handing the
    // click to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound only as fields are found and type-checked in one step.
    target.userText = Utils.findRequiredViewAsType(source, R.id.user_text_mine, "field 'userText'", TextView.class);
    target.accountText = Utils.findRequiredViewAsType(source, R.id.account_text_mine, "field 'accountText'", TextView.class);
    target.itemLayout1 = Utils.findRequiredViewAsType(source, R.id.item_layout_mine_1, "field 'itemLayout1'", RelativeLayout.class);
    target.itemText1 = Utils.findRequiredViewAsType(source, R.id.item_name_mine_1, "field 'itemText1'", TextView.class);
    target.itemLayout2 = Utils.findRequiredViewAsType(source, R.id.item_layout_mine_2, "field 'itemLayout2'", RelativeLayout.class);
    target.itemText2 = Utils.findRequiredViewAsType(source, R.id.item_name_mine_2, "field 'itemText2'", TextView.class);
    target.itemLayout3 = Utils.findRequiredViewAsType(source, R.id.item_layout_mine_3, "field 'itemLayout3'", RelativeLayout.class);
    target.itemText3 = Utils.findRequiredViewAsType(source, R.id.item_name_mine_3, "field 'itemText3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_layout_mine_4, "field 'itemLayout4' and method 'onViewClicked'");
    target.itemLayout4 = Utils.castView(view, R.id.item_layout_mine_4, "field 'itemLayout4'", RelativeLayout.class);
    itemLayout4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_layout_mine, "field 'setLayout' and method 'onViewClicked'");
    target.setLayout = Utils.castView(view, R.id.set_layout_mine, "field 'setLayout'", RelativeLayout.class);
    setLayoutView = view;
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
    ReviewMineFragment target = this.target;
    // Guards against a second call after the bindings are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the fragment holds no references to the released views.
    target.iconImg = null;
    target.userText = null;
    target.accountText = null;
    target.itemLayout1 = null;
    target.itemText1 = null;
    target.itemLayout2 = null;
    target.itemText2 = null;
    target.itemLayout3 = null;
    target.itemText3 = null;
    target.itemLayout4 = null;
    target.setLayout = null;

    // Detaches the listeners so the views no longer call into the fragment, then drops the
    // references.
    iconImgView.setOnClickListener(null);
    iconImgView = null;
    itemLayout4View.setOnClickListener(null);
    itemLayout4View = null;
    setLayoutView.setOnClickListener(null);
    setLayoutView = null;
  }
}
