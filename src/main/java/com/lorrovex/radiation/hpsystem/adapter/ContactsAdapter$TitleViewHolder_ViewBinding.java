/*
 * Connects a TitleViewHolder to its row layout, filling title, arrow, line and top from views
 * found by id. The same four fields serve every row kind that uses this holder. unbind clears the
 * target first, so a repeated unbind throws.
 */
package com.lorrovex.radiation.hpsystem.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrovex.radiation.hpsystem.R;

public class ContactsAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  private ContactsAdapter.TitleViewHolder target;

  @UiThread
  public ContactsAdapter$TitleViewHolder_ViewBinding(ContactsAdapter.TitleViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.arrow = Utils.findRequiredView(source, R.id.arrow, "field 'arrow'");
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    // top is required here, so any layout used with this holder must contain it even where the row
    // later hides it.
    target.top = Utils.findRequiredView(source, R.id.top, "field 'top'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsAdapter.TitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.arrow = null;
    target.line = null;
    target.top = null;
  }
}
