/*
 * Connects ReviewAddressActivity's annotated fields to views under a root view and forwards clicks
 * on the close and submit texts to target.onViewClicked. All lookups happen in the constructor,
 * which the activity's ButterKnife.bind call reaches before initView runs. unbind clears the
 * fields and listeners and may run only once.
 */
package com.lorrovex.radiation.hpsystem.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrovex.radiation.hpsystem.R;

public class ReviewAddressActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null value marks bindings already released.
   */
  private ReviewAddressActivity target;

  /**
   * The close view, kept so its listener can be removed in unbind.
   */
  private View view2131296428;

  /**
   * The submit view, kept for the same reason.
   */
  private View view2131297107;

  @UiThread
  public ReviewAddressActivity_ViewBinding(ReviewAddressActivity target) {
    // Uses the decor view as the root, so the lookups search the activity's entire window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReviewAddressActivity_ViewBinding(final ReviewAddressActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw, with the message naming the field and handler.
    view = Utils.findRequiredView(source, R.id.close_text_review_address, "field 'closeText' and method 'onViewClicked'");
    target.closeText = Utils.castView(view, R.id.close_text_review_address, "field 'closeText'", TextView.class);
    view2131296428 = view;
    // Setting a click listener also makes the view clickable; isEmpty can later turn that off
    // again for submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_text_review_address, "field 'submitText' and method 'onViewClicked'");
    target.submitText = Utils.castView(view, R.id.submit_text_review_address, "field 'submitText'", TextView.class);
    view2131297107 = view;
    // The submit text shares the same onViewClicked method as close, and that method tells them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType looks up and casts in one step, for views that have no click handler.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout_review_address, "field 'titleLayout'", RelativeLayout.class);
    target.numberText = Utils.findRequiredViewAsType(source, R.id.number_text_review_address, "field 'numberText'", TextView.class);
    target.numberText2 = Utils.findRequiredViewAsType(source, R.id.number_text_review_address_2, "field 'numberText2'", TextView.class);
    target.addressEdit = Utils.findRequiredViewAsType(source, R.id.address_edit_review_address, "field 'addressEdit'", EditText.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit_review_address, "field 'nameEdit'", EditText.class);
    target.mobileEdit = Utils.findRequiredViewAsType(source, R.id.mobile_edit_review_address, "field 'mobileEdit'", EditText.class);
    target.remarkEdit = Utils.findRequiredViewAsType(source, R.id.remark_edit_review_address, "field 'remarkEdit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewAddressActivity target = this.target;
    // Fails immediately on a second call, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeText = null;
    target.submitText = null;
    target.titleLayout = null;
    target.numberText = null;
    target.numberText2 = null;
    target.addressEdit = null;
    target.nameEdit = null;
    target.mobileEdit = null;
    target.remarkEdit = null;

    // Detaches the click listeners so the retained views stop referencing the activity through the
    // anonymous callbacks.
    view2131296428.setOnClickListener(null);
    view2131296428 = null;
    view2131297107.setOnClickListener(null);
    view2131297107 = null;
  }
}
