/*
 * Binds ContactsSearchActivity's views by id, sends its clear and close clicks to target.onClick,
 * and releases all of it in unbind, which may run only once. The clear view serves as both a field
 * and a click source, so it is looked up once and cast for the field.
 */
package com.lorrovex.radiation.hpsystem.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrovex.radiation.hpsystem.R;

public class ContactsSearchActivity_ViewBinding implements Unbinder {
    private ContactsSearchActivity target;

    private View viewClear;
    private View viewClose;

    @UiThread
    public ContactsSearchActivity_ViewBinding(ContactsSearchActivity target) {
        // Uses the activity's decor view as the root to search under.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ContactsSearchActivity_ViewBinding(ContactsSearchActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent or the view has another type. The quoted
        // text names the field or method in that error.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_swipe_main, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.info_recycler_main, "field 'recyclerView'", RecyclerView.class);
        target.emptyLayout = Utils.findRequiredView(source, R.id.empty_layout_main, "field 'emptyLayout'");
        target.messageText = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageText'", TextView.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.edit, "field 'editText'", EditText.class);
        viewClear = Utils.findRequiredView(source, R.id.clear, "field 'clearView' and method 'onClick'");
        // castView reuses the view found just above and checks that it is an ImageView, so one
        // lookup serves both the field and the listener.
        target.clearView = Utils.castView(viewClear, R.id.clear, "field 'clearView'", ImageView.class);
        // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the
        // next main-loop pass, so a quick double tap runs onClick only once.
        viewClear.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewClose = Utils.findRequiredView(source, R.id.close, "method 'onClick'");
        viewClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactsSearchActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
        target.emptyLayout = null;
        target.messageText = null;
        target.editText = null;
        target.clearView = null;

        // Removing the listeners drops their references to the activity, along with the cleared
        // field references.
        viewClear.setOnClickListener(null);
        viewClear = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
