/*
 * Binds the views of FirstTrialSearchActivity's layout onto the activity's fields and sends clicks
 * from four views to its single onViewClicked method, using ButterKnife helpers. The constructor
 * looks up each view by id under the source view and casts it. It also keeps the four clickable
 * views in fields so that unbind can detach their listeners. unbind then clears the activity's
 * fields and may run only once.
 */
package com.lorrovex.radiation.hpsystem.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrovex.radiation.hpsystem.R;

public class FirstTrialSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private FirstTrialSearchActivity target;

  /**
   * The four click sources are kept only so unbind can remove the listeners attached to them.
   */
  private View pwTimeClickView1;
  private View closeClickView2;
  private View selectTimeClickView3;
  private View submitClickView4;

  @UiThread
  public FirstTrialSearchActivity_ViewBinding(FirstTrialSearchActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstTrialSearchActivity_ViewBinding(final FirstTrialSearchActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is absent or the view is of another
    // class, rather than leaving the field null.
    target.condition1Text = Utils.findRequiredViewAsType(source, R.id.condition1, "field 'condition1Text'", EditText.class);
    target.condition2Text = Utils.findRequiredViewAsType(source, R.id.condition2, "field 'condition2Text'", EditText.class);
    target.condition3Text = Utils.findRequiredViewAsType(source, R.id.condition3, "field 'condition3Text'", EditText.class);
    target.submitTimeText = Utils.findRequiredViewAsType(source, R.id.submitTime, "field 'submitTimeText'", TextView.class);
    target.endTimeText = Utils.findRequiredViewAsType(source, R.id.endTime, "field 'endTimeText'", EditText.class);
    target.endTimeLayout = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTimeLayout'", RelativeLayout.class);
    target.pwTimeText = Utils.findRequiredViewAsType(source, R.id.pwTime, "field 'pwTimeText'", TextView.class);
    // pw_time is both a field and a click target, so it is found untyped once and then cast, which
    // lets the same view object be kept for unbind.
    view = Utils.findRequiredView(source, R.id.pw_time, "field 'pwTimeLayout' and method 'onViewClicked'");
    target.pwTimeLayout = Utils.castView(view, R.id.pw_time, "field 'pwTimeLayout'", RelativeLayout.class);
    pwTimeClickView1 = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one is handled,
    // so a quick double tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tagLayout, "field 'tagLayout'", LinearLayout.class);
    // close, select_time and submit only carry click handlers, so they are not stored on the
    // activity. All four handlers call the same onViewClicked, which has to tell them apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    closeClickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_time, "method 'onViewClicked'");
    selectTimeClickView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    submitClickView4 = view;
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
    FirstTrialSearchActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.condition1Text = null;
    target.condition2Text = null;
    target.condition3Text = null;
    target.submitTimeText = null;
    target.endTimeText = null;
    target.endTimeLayout = null;
    target.pwTimeText = null;
    target.pwTimeLayout = null;
    target.tagLayout = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer hold the activity after unbinding.
    pwTimeClickView1.setOnClickListener(null);
    pwTimeClickView1 = null;
    closeClickView2.setOnClickListener(null);
    closeClickView2 = null;
    selectTimeClickView3.setOnClickListener(null);
    selectTimeClickView3 = null;
    submitClickView4.setOnClickListener(null);
    submitClickView4 = null;
  }
}
