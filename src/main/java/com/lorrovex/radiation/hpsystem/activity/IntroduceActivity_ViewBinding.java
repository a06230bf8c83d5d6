/*
 * Binds IntroduceActivity's editor, counter and submit view from a root view and routes clicks on
 * submit and close to its onClick, which tells them apart by id. unbind undoes this and may run
 * only once.
 */
package com.lorrovex.radiation.hpsystem.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrovex.radiation.hpsystem.R;

public class IntroduceActivity_ViewBinding implements Unbinder {
  private IntroduceActivity target;

  private View view2131297104;

  private View view2131296420;

  @UiThread
  public IntroduceActivity_ViewBinding(IntroduceActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntroduceActivity_ViewBinding(final IntroduceActivity target, View source) {
    this.target = target;

    View view;
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit, "field 'editText'", EditText.class);
    target.numberText = Utils.findRequiredViewAsType(source, R.id.number, "field 'numberText'", TextView.class);
    // Submit is both a field and a click target, so one lookup feeds the cast and the listener. A
    // missing id or wrong view type throws.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submitText' and method 'onClick'");
    target.submitText = Utils.castView(view, R.id.submit, "field 'submitText'", TextView.class);
    view2131297104 = view;
    // Repeat clicks arriving before the debouncing listener's reset are ignored, so a rapid double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'onClick'");
    view2131296420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroduceActivity target = this.target;
    // Nulling target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.numberText = null;
    target.submitText = null;

    // Listeners are removed so these views stop calling into the activity.
    view2131297104.setOnClickListener(null);
    view2131297104 = null;
    view2131296420.setOnClickListener(null);
    view2131296420 = null;
  }
}
