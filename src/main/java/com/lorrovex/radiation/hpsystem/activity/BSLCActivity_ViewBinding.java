/*
 * Binds BSLCActivity's back layout, tab group and two tab buttons from the inflated layout, and
 * sends back-layout clicks to onViewClicked. The tab group gets no listener here because
 * BSLCActivity installs its own. unbind nulls the four fields and detaches the single click
 * listener.
 */
package com.lorrovex.radiation.hpsystem.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrovex.radiation.hpsystem.R;

public class BSLCActivity_ViewBinding implements Unbinder {
  private BSLCActivity target;

  /**
   * The only view given a listener, so it is the only one unbind must clear.
   */
  private View backLayoutView;

  @UiThread
  public BSLCActivity_ViewBinding(BSLCActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BSLCActivity_ViewBinding(final BSLCActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout, with the description naming both the field and
    // the method.
    view = Utils.findRequiredView(source, R.id.back_layout_bslc, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout_bslc, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabGroup = Utils.findRequiredViewAsType(source, R.id.tab_group_bslc, "field 'tabGroup'", RadioGroup.class);
    target.process1Radio = Utils.findRequiredViewAsType(source, R.id.process1_radio_bslc, "field 'process1Radio'", RadioButton.class);
    target.process2Radio = Utils.findRequiredViewAsType(source, R.id.process2_radio_bslc, "field 'process2Radio'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BSLCActivity target = this.target;
    // Stops a second unbind call by throwing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.tabGroup = null;
    target.process1Radio = null;
    target.process2Radio = null;

    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
  }
}
