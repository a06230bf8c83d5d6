/*
 * Connects ReadOnlineActivity's annotated fields and click handler to its layout, as
 * ButterKnife.bind(this) in onCreate expects. The constructor looks up each view by id from the
 * decor view and sets click listeners on the back area and the title, both of which call
 * onViewClicked. unbind clears the target's fields and those listeners and can run only once per
 * binding.
 */
package com.lorrovex.radiation.hpsystem.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrovex.radiation.hpsystem.R;

public class ReadOnlineActivity_ViewBinding implements Unbinder {
    private ReadOnlineActivity target;

    /**
     * Kept so that unbind can detach the click listeners after the target's fields are cleared.
     */
    private View backLayoutView;
    private View titleTextView;

    @UiThread
    public ReadOnlineActivity_ViewBinding(ReadOnlineActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReadOnlineActivity_ViewBinding(final ReadOnlineActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back_layout_read, "field 'backLayout' and method 'onViewClicked'");
        target.backLayout = Utils.castView(view, R.id.back_layout_read, "field 'backLayout'", LinearLayout.class);
        backLayoutView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so one tap calls onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.backText = Utils.findRequiredViewAsType(source, R.id.back_text_read, "field 'backText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_text_read, "field 'titleText' and method 'onViewClicked'");
        target.titleText = Utils.castView(view, R.id.title_text_read, "field 'titleText'", TextView.class);
        titleTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.fileLayout = Utils.findRequiredViewAsType(source, R.id.file_layout_read, "field 'fileLayout'", LinearLayout.class);
        target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout_read, "field 'loadLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReadOnlineActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backLayout = null;
        target.backText = null;
        target.titleText = null;
        target.fileLayout = null;
        target.loadLayout = null;

        backLayoutView.setOnClickListener(null);
        backLayoutView = null;
        titleTextView.setOnClickListener(null);
        titleTextView = null;
    }
}
