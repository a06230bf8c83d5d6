/*
 * Binds a ResetPwd2Activity's back image, phone text and six EditText fields from a root view.
 * Taps on the back image go to the activity's no-argument onViewClicked(). unbind() nulls the
 * eight fields and removes the one listener, and it throws if called a second time.
 */
package com.lorrovex.radiation.hpsystem.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrovex.radiation.hpsystem.R;

public class ResetPwd2Activity_ViewBinding implements Unbinder {
  private ResetPwd2Activity target;

  private View backImgClickView;

  @UiThread
  public ResetPwd2Activity_ViewBinding(ResetPwd2Activity target) {
    // Searches under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPwd2Activity_ViewBinding(final ResetPwd2Activity target, View source) {
    this.target = target;

    View view;
    // The back image is the only view here with a listener, so it alone is kept in a ClickView
    // field for unbind().
    view = Utils.findRequiredView(source, R.id.back_img_ResetPwd2, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img_ResetPwd2, "field 'backImg'", ImageView.class);
    backImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Called with no argument because only one view is routed to this handler.
        target.onViewClicked();
      }
    });
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.phone_text_ResetPwd2, "field 'phoneText'", TextView.class);
    // Six EditText fields, one for each id suffix _1 to _6, all bound without listeners. A missing
    // id throws at construction.
    target.numEdit1 = Utils.findRequiredViewAsType(source, R.id.num_edit_ResetPwd2_1, "field 'numEdit1'", EditText.class);
    target.numEdit2 = Utils.findRequiredViewAsType(source, R.id.num_edit_ResetPwd2_2, "field 'numEdit2'", EditText.class);
    target.numEdit3 = Utils.findRequiredViewAsType(source, R.id.num_edit_ResetPwd2_3, "field 'numEdit3'", EditText.class);
    target.numEdit4 = Utils.findRequiredViewAsType(source, R.id.num_edit_ResetPwd2_4, "field 'numEdit4'", EditText.class);
    target.numEdit5 = Utils.findRequiredViewAsType(source, R.id.num_edit_ResetPwd2_5, "field 'numEdit5'", EditText.class);
    target.numEdit6 = Utils.findRequiredViewAsType(source, R.id.num_edit_ResetPwd2_6, "field 'numEdit6'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target first makes a second unbind() throw instead of nulling the fields
    // again.
    ResetPwd2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.phoneText = null;
    target.numEdit1 = null;
    target.numEdit2 = null;
    target.numEdit3 = null;
    target.numEdit4 = null;
    target.numEdit5 = null;
    target.numEdit6 = null;

    // Detaching the listener removes its captured reference to the activity from the view.
    backImgClickView.setOnClickListener(null);
    backImgClickView = null;
  }
}
