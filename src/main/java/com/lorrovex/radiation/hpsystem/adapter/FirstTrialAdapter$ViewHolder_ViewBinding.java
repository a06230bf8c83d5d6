/*
 * Binds the views of a first-trial list row to the fields of a FirstTrialAdapter.ViewHolder, and
 * later releases them. The constructor looks up each id in the source view and assigns it to the
 * matching holder field. unbind nulls those same fields and can succeed only once per binding
 * object.
 */
package com.lorrovex.radiation.hpsystem.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrovex.radiation.hpsystem.R;

public class FirstTrialAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it stays set until unbind, and null afterwards means the bindings were
   * already cleared.
   */
  private FirstTrialAdapter.ViewHolder target;

  @UiThread
  public FirstTrialAdapter$ViewHolder_ViewBinding(FirstTrialAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view is not a TextView. The quoted
    // text names the field in that failure message.
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.nature = Utils.findRequiredViewAsType(source, R.id.nature, "field 'nature'", TextView.class);
    target.submitTime = Utils.findRequiredViewAsType(source, R.id.submit_time, "field 'submitTime'", TextView.class);
    target.firstTrialTimeTitle = Utils.findRequiredViewAsType(source, R.id.first_trial_time_title, "field 'firstTrialTimeTitle'", TextView.class);
    target.firstTrialTime = Utils.findRequiredViewAsType(source, R.id.first_trial_time, "field 'firstTrialTime'", TextView.class);
    target.remainTimeTitle = Utils.findRequiredViewAsType(source, R.id.remain_time_title, "field 'remainTimeTitle'", TextView.class);
    target.remainTime = Utils.findRequiredViewAsType(source, R.id.remain_time, "field 'remainTime'", TextView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
    // The divider is looked up as a plain View, so no type cast is checked for it.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstTrialAdapter.ViewHolder target = this.target;
    // A second unbind call reaches this throw, because the first call nulled target on the next
    // line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.company = null;
    target.location = null;
    target.nature = null;
    target.submitTime = null;
    target.firstTrialTimeTitle = null;
    target.firstTrialTime = null;
    target.remainTimeTitle = null;
    target.remainTime = null;
    target.tag = null;
    target.line = null;
  }
}
