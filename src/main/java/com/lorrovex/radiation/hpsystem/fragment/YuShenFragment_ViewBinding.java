/*
 * Connects YuShenFragment to its layout. The constructor looks up the four required views and
 * assigns them to the fragment's fields. It also attaches debounced click listeners to the search
 * field and the notes view, both of which call onViewClicked. unbind clears those fields and
 * listeners and may run only once.
 */
package com.lorrovex.radiation.hpsystem.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.view.MyRecycleView;

public class YuShenFragment_ViewBinding implements Unbinder {
    private YuShenFragment target;

    /**
     * The two clicked views are kept so that unbind can detach their listeners.
     */
    private View view2131296882;
    private View view2131297048;

    @UiThread
    public YuShenFragment_ViewBinding(final YuShenFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the inflated layout or the view
        // has another type, so a layout mismatch shows up at bind time instead of as a null field
        // later.
        target.infoRecycler = Utils.findRequiredViewAsType(source, R.id.info_recycler_main, "field 'infoRecycler'", MyRecycleView.class);
        target.refreshSwipe = Utils.findRequiredViewAsType(source, R.id.refresh_swipe_main, "field 'refreshSwipe'", SwipeRefreshLayout.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout_main, "field 'emptyLayout'", RelativeLayout.class);
        target.loadMoreLayout = Utils.findRequiredViewAsType(source, R.id.load_more_layout_yushen, "field 'loadMoreLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.search_edit_company_search, "method 'onViewClicked'");
        view2131297048 = view;
        // The debouncing listener drops clicks on any debounced view until the re-enable posted by
        // the last accepted click has run, so a quick double tap does not start an activity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.notes, "method 'onViewClicked'");
        view2131296882 = view;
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
        YuShenFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.infoRecycler = null;
        target.refreshSwipe = null;
        target.emptyLayout = null;
        target.loadMoreLayout = null;

        view2131296882.setOnClickListener(null);
        view2131296882 = null;
        view2131297048.setOnClickListener(null);
        view2131297048 = null;
    }
}
