/*
 * Binds TownDeclarationActivity's eight view fields from the given root. It attaches debouncing
 * click listeners to close, result, chat and submit, all forwarding to the single onClick, which
 * tells them apart by id. chat and submit get a listener but no activity field. The four clicked
 * views are kept here so that unbind can remove their listeners after clearing the fields. unbind
 * throws if called twice.
 */
package com.lorrovex.radiation.hpsystem.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrovex.radiation.hpsystem.R;

public class TownDeclarationActivity_ViewBinding implements Unbinder {
  private TownDeclarationActivity target;

  /**
   * These share names with activity fields but are this binder's own references, used only to
   * detach listeners.
   */
  private View closeView;
  private View resultView;
  private View chatView;
  private View submitView;

  @UiThread
  public TownDeclarationActivity_ViewBinding(TownDeclarationActivity target) {
    // Uses the decor view as root, which requires setContentView to have run already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TownDeclarationActivity_ViewBinding(final TownDeclarationActivity target, View source) {
    this.target = target;

    View view;
    // No cast is needed because the activity declares contentLayout as a plain View.
    target.contentLayout = Utils.findRequiredView(source, R.id.activity_declaration_query, "field 'contentLayout'");
    // Each find throws with the given description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.close, "field 'closeView' and method 'onClick'");
    target.closeView = Utils.castView(view, R.id.close, "field 'closeView'", LinearLayout.class);
    closeView = view;
    // The debouncing wrapper drops repeat clicks until the current one has been handled; the
    // activity's own submit throttle works on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType combines lookup and cast for views that take no click listener.
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameView'", TextView.class);
    target.localView = Utils.findRequiredViewAsType(source, R.id.local, "field 'localView'", TextView.class);
    target.natureView = Utils.findRequiredViewAsType(source, R.id.nature, "field 'natureView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.result, "field 'resultView' and method 'onClick'");
    target.resultView = Utils.castView(view, R.id.result, "field 'resultView'", TextView.class);
    resultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.opinionView = Utils.findRequiredViewAsType(source, R.id.opinion, "field 'opinionView'", EditText.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text_declaration_query, "field 'titleText'", TextView.class);
    // The description names only the method, since no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.chat, "method 'onClick'");
    chatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    submitView = view;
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
    TownDeclarationActivity target = this.target;
    // target is cleared on the first call, so a repeat unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the views be released with the layout.
    target.contentLayout = null;
    target.closeView = null;
    target.nameView = null;
    target.localView = null;
    target.natureView = null;
    target.resultView = null;
    target.opinionView = null;
    target.titleText = null;

    // The binder's own references are used here because the activity fields are already null, and
    // chat and submit never had one.
    closeView.setOnClickListener(null);
    closeView = null;
    resultView.setOnClickListener(null);
    resultView = null;
    chatView.setOnClickListener(null);
    chatView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
