/*
 * Binds ContactsActivity's views and click handlers by resource id and releases them in unbind.
 * The two-argument constructor finds each view under source, assigns the four fields, and routes
 * clicks on the search and back views to target.onClick. unbind reverses this work and may run
 * only once.
 */
package com.lorrovex.radiation.hpsystem.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrovex.radiation.hpsystem.R;

public class ContactsActivity_ViewBinding implements Unbinder {
    private ContactsActivity target;

    private View viewSearchLayout;
    private View viewBack;

    @UiThread
    public ContactsActivity_ViewBinding(ContactsActivity target) {
        // The one-argument form uses the activity's decor view as the root for the search.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ContactsActivity_ViewBinding(ContactsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted text names the field in that error.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_swipe_main, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.info_recycler_main, "field 'recyclerView'", RecyclerView.class);
        target.emptyLayout = Utils.findRequiredView(source, R.id.empty_layout_main, "field 'emptyLayout'");
        target.messageText = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageText'", TextView.class);
        viewSearchLayout = Utils.findRequiredView(source, R.id.search_layout, "method 'onClick'");
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
        // main-loop pass, so a quick double tap runs onClick only once.
        viewSearchLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewBack = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        viewBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactsActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
        target.emptyLayout = null;
        target.messageText = null;

        // The listeners are removed and the references dropped, so the views no longer point back
        // to the activity.
        viewSearchLayout.setOnClickListener(null);
        viewSearchLayout = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
