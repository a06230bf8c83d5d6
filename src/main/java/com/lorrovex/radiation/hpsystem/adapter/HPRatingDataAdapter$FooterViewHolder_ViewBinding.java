/*
 * Connects a FooterViewHolder to its layout. The constructor, reached through ButterKnife.bind,
 * looks up the submit button by id and stores it in commitBtn, and unbind clears that field again.
 */
package com.lorrovex.radiation.hpsystem.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrovex.radiation.hpsystem.R;

public class HPRatingDataAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private HPRatingDataAdapter.FooterViewHolder target;

  @UiThread
  public HPRatingDataAdapter$FooterViewHolder_ViewBinding(HPRatingDataAdapter.FooterViewHolder target,
      View source) {
    this.target = target;

    // Throws an exception naming the field if the footer layout has no view with this id or that
    // view is not a Button.
    target.commitBtn = Utils.findRequiredViewAsType(source, R.id.ok_btn_item_hp_rating_data_footer, "field 'commitBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HPRatingDataAdapter.FooterViewHolder target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commitBtn = null;
  }
}
