/*
 * Connects a ReviewViewHolder to its row layout by looking up the head image, name text and
 * divider line by id and storing them in the holder's fields. unbind clears the target reference
 * first, so calling it a second time throws rather than nulling fields again.
 */
package com.lorrovex.radiation.hpsystem.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrovex.radiation.hpsystem.R;

public class ContactsAdapter$ReviewViewHolder_ViewBinding implements Unbinder {
  private ContactsAdapter.ReviewViewHolder target;

  @UiThread
  public ContactsAdapter$ReviewViewHolder_ViewBinding(ContactsAdapter.ReviewViewHolder target,
      View source) {
    this.target = target;

    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // The divider needs only View methods, so it is looked up without a type check.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsAdapter.ReviewViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.name = null;
    target.line = null;
  }
}
