/*
 * Connects ReadImgActivity's pager field to the view with its id and clears it on unbind. Calling
 * unbind a second time throws IllegalStateException because the target reference is already gone.
 */
package com.lorrovex.radiation.hpsystem.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrovex.radiation.hpsystem.R;

public class ReadImgActivity_ViewBinding implements Unbinder {
  private ReadImgActivity target;

  @UiThread
  public ReadImgActivity_ViewBinding(ReadImgActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadImgActivity_ViewBinding(ReadImgActivity target, View source) {
    this.target = target;

    // Fails if the id is missing or the view is not a ViewPager.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_read_img, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadImgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
