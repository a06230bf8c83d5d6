/*
 * Connects the activity's annotated fields to the views of its layout and forwards clicks to
 * onViewClicked. The constructor finds each view by id in the source view, checks its type and
 * stores it on the target. Six clickable views also get a debouncing click listener and are kept
 * in fields of their own. unbind reverses this once, clearing the target's fields and detaching
 * those listeners so the views no longer reference the activity.
 */
package com.lorrovex.radiation.hpsystem.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrovex.radiation.hpsystem.R;

public class HPApprovalTypeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the binding has already been
   * released.
   */
  private HPApprovalTypeActivity target;

  /**
   * This and the other view fields below are kept only so unbind can remove the click listeners
   * installed on them.
   */
  private View backLayoutView;

  private View tvConfirmView;

  private View et2View;

  private View et3View;

  private View et4View;

  private View et6View;

  @UiThread
  public HPApprovalTypeActivity_ViewBinding(HPApprovalTypeActivity target) {
    // Without an explicit source, the whole window decor view is searched, which covers the
    // content layout set in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HPApprovalTypeActivity_ViewBinding(final HPApprovalTypeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing from the
    // layout, so a layout mismatch shows up at bind time instead of as a null later.
    view = Utils.findRequiredView(source, R.id.back_layout_declaration, "field 'backLayoutDeclaration' and method 'onViewClicked'");
    target.backLayoutDeclaration = Utils.castView(view, R.id.back_layout_declaration, "field 'backLayoutDeclaration'", LinearLayout.class);
    backLayoutView = view;
    // The debouncing listener drops a click that arrives before the previous one has finished
    // being handled, so rapid repeated taps run the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views with no click method use the combined find-and-cast helper and need no retained
    // reference.
    target.topTextView = Utils.findRequiredViewAsType(source, R.id.status_hp_approval_type, "field 'topTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.titleLayoutDeclaration = Utils.findRequiredViewAsType(source, R.id.title_layout_declaration, "field 'titleLayoutDeclaration'", RelativeLayout.class);
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", LinearLayout.class);
    target.rg_type_h = Utils.findRequiredViewAsType(source, R.id.rg_type_h, "field 'rg_type_h'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.et_2, "field 'et2' and method 'onViewClicked'");
    target.et2 = Utils.castView(view, R.id.et_2, "field 'et2'", TextView.class);
    et2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_3, "field 'et3' and method 'onViewClicked'");
    target.et3 = Utils.castView(view, R.id.et_3, "field 'et3'", TextView.class);
    et3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_4, "field 'et4' and method 'onViewClicked'");
    target.et4 = Utils.castView(view, R.id.et_4, "field 'et4'", TextView.class);
    et4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.et5 = Utils.findRequiredViewAsType(source, R.id.et_5, "field 'et5'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_6, "field 'et6' and method 'onViewClicked'");
    target.et6 = Utils.castView(view, R.id.et_6, "field 'et6'", TextView.class);
    et6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.et_jsdw = Utils.findRequiredViewAsType(source, R.id.et_jsdw, "field 'et_jsdw'", EditText.class);
    target.et_xmmc = Utils.findRequiredViewAsType(source, R.id.et_xmmc, "field 'et_xmmc'", EditText.class);
    target.et_jsdd = Utils.findRequiredViewAsType(source, R.id.et_jsdd, "field 'et_jsdd'", EditText.class);
    // The checkboxes are bound here without listeners; their change listeners are set in the
    // activity's onCreate.
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", CheckBox.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", CheckBox.class);
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb3, "field 'rb3'", CheckBox.class);
    target.rb4 = Utils.findRequiredViewAsType(source, R.id.rb4, "field 'rb4'", CheckBox.class);
    target.rb1H = Utils.findRequiredViewAsType(source, R.id.rb1_h, "field 'rb1H'", CheckBox.class);
    target.rb2H = Utils.findRequiredViewAsType(source, R.id.rb2_h, "field 'rb2H'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HPApprovalTypeActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field drops the activity's references to its views.
    target.backLayoutDeclaration = null;
    target.topTextView = null;
    target.tvConfirm = null;
    target.titleLayoutDeclaration = null;
    target.rgType = null;
    target.rg_type_h = null;
    target.et2 = null;
    target.et3 = null;
    target.et4 = null;
    target.et5 = null;
    target.et6 = null;
    target.et_jsdw = null;
    target.et_xmmc = null;
    target.et_jsdd = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rb4 = null;
    target.rb1H = null;
    target.rb2H = null;

    // Each retained clickable view loses its listener, which removes the listener's reference back
    // to the activity.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    et2View.setOnClickListener(null);
    et2View = null;
    et3View.setOnClickListener(null);
    et3View = null;
    et4View.setOnClickListener(null);
    et4View = null;
    et6View.setOnClickListener(null);
    et6View = null;
  }
}
