/*
 * Assigns BSLCFragment's processImg to its ImageView when the fragment binds, and clears it on
 * unbind. findRequiredViewAsType fails if the id is absent or the view has another type. Because
 * target is nulled on the first unbind, a second unbind throws.
 */
package com.lorrovex.radiation.hpsystem.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrovex.radiation.hpsystem.R;

public class BSLCFragment_ViewBinding implements Unbinder {
  private BSLCFragment target;

  @UiThread
  public BSLCFragment_ViewBinding(BSLCFragment target, View source) {
    this.target = target;

    target.processImg = Utils.findRequiredViewAsType(source, R.id.process_img_bslc_fragment, "field 'processImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BSLCFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.processImg = null;
  }
}
