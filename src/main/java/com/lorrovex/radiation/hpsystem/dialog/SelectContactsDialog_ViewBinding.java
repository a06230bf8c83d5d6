/*
 * Connects SelectContactsDialog's annotated views and click method to its inflated layout, and
 * undoes that in unbind. The constructor looks up close, content and ok in the given root view,
 * stores close and content in the dialog's fields, and routes clicks on close and ok to the
 * dialog's onClick through debouncing listeners.
 */
package com.lorrovex.radiation.hpsystem.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrovex.radiation.hpsystem.R;

public class SelectContactsDialog_ViewBinding implements Unbinder {
    private SelectContactsDialog target;

    private View okButton;
    private View closeButton;

    @UiThread
    public SelectContactsDialog_ViewBinding(SelectContactsDialog target) {
        // Uses the dialog window's decor view as the root, so setContentView must already have
        // run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectContactsDialog_ViewBinding(final SelectContactsDialog target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.close, "field 'closeView' and method 'onClick'");
        target.closeView = Utils.castView(view, R.id.close, "field 'closeView'", ImageView.class);
        closeButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentLayout'", GridLayout.class);
        view = Utils.findRequiredView(source, R.id.ok, "method 'onClick'");
        okButton= view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SelectContactsDialog target = this.target;
        // A second unbind throws instead of running again, because the first one sets target to
        // null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.closeView = null;
        target.contentLayout = null;

        // Listeners are removed from the kept views so those views no longer call into the dialog.
        closeButton.setOnClickListener(null);
        closeButton= null;
        okButton.setOnClickListener(null);
        okButton= null;
    }
}
