/*
 * Binds the views of the report-reading screen in HPReadReportActivity to that activity's fields
 * and sends their clicks to its onViewClicked method, then releases everything again in unbind.
 * The constructor looks up every view by resource id under one root view. Each clickable view gets
 * a debouncing listener, and its raw reference is also kept in a private field of this binding.
 * unbind() first nulls the activity's fields and then detaches each stored listener. The binding
 * must be built on the UI thread after the layout is inflated, and unbind() may run only once per
 * instance.
 */
package com.lorrovex.radiation.hpsystem.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrovex.radiation.hpsystem.R;

/**
 * Implementing Unbinder lets the activity keep this object as an Unbinder and call unbind() when
 * it is torn down, without knowing the concrete binding class.
 */
public class HPReadReportActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields the constructor fills in. unbind() sets it to null, and that null
     * is also the check that rejects a second unbind() call.
     */
    private HPReadReportActivity target;

    /**
     * Each of the eighteen View fields from here down holds a view that received a click listener
     * in the constructor, one field per listener. They exist only so unbind() can remove those
     * listeners after the activity's own fields are already cleared.
     */
    private View backLayoutView;
    private View jsdwLayoutView;
    private View jyfwLayoutView;
    private View jsddLayoutView;
    private View sbrqLayoutView;
    private View jsxzLayoutView;
    private View ypwhLayoutView;
    private View lxrLayoutView;
    private View lxdhLayoutView;
    private View tzjeLayoutView;
    private View zdmjLayoutView;
    private View cfmjLayoutView;
    private View psqxLayoutView;
    private View zycqLayoutView;
    private View zyflLayoutView;
    private View sbslLayoutView;
    private View xxdzLayoutView;
    /**
     * This field shares its name with target.otherView but belongs to this binding. It holds the
     * same view only so that its listener can be detached in unbind().
     */
    private View otherView;

    @UiThread
    public HPReadReportActivity_ViewBinding(HPReadReportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HPReadReportActivity_ViewBinding(final HPReadReportActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is absent under source
        // or the view is not a TextView. The quoted description only feeds that error message.
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text_read_report, "field 'titleText'", TextView.class);
        // One local is reused for every clickable view, because each view needs to be stored in
        // the activity, remembered here and given a listener.
        View view;
        // Clickable views are found and cast in two steps instead of one, so the same uncast View
        // can be remembered in backLayoutView and given the listener.
        view = Utils.findRequiredView(source, R.id.back_layout_read_report, "field 'backLayout' and method 'onViewClicked'");
        target.backLayout = Utils.castView(view, R.id.back_layout_read_report, "field 'backLayout'", LinearLayout.class);
        backLayoutView = view;
        // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its
        // instances. A second tap on any bound view before the next frame is dropped, not just a
        // repeat tap on the same view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every bound view calls the same onViewClicked. The activity must therefore tell
                // the source apart by p0, for example by its id.
                target.onViewClicked(p0);
            }
        });

        // From here the pattern is the same for each row: the TextView showing the value is bound
        // first, then its enclosing RelativeLayout is bound and made clickable. Only the layout
        // gets a listener, so a tap on the text reaches onViewClicked with the layout as p0,
        // unless the text view handles clicks itself.
        target.jsdwText = Utils.findRequiredViewAsType(source, R.id.jsdw_text_read_report, "field 'jsdwText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.jsdw_layout_read_report, "field 'jsdwLayout' and method 'onViewClicked'");
        target.jsdwLayout = Utils.castView(view, R.id.jsdw_layout_read_report, "field 'jsdwLayout'", RelativeLayout.class);
        jsdwLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.jyfwText = Utils.findRequiredViewAsType(source, R.id.jyfw_text_read_report, "field 'jyfwText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.jyfw_layout_read_report, "field 'jyfwLayout' and method 'onViewClicked'");
        target.jyfwLayout = Utils.castView(view, R.id.jyfw_layout_read_report, "field 'jyfwLayout'", RelativeLayout.class);
        jyfwLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.jsddText = Utils.findRequiredViewAsType(source, R.id.jsdd_text_read_report, "field 'jsddText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.jsdd_layout_read_report, "field 'jsddLayout' and method 'onViewClicked'");
        target.jsddLayout = Utils.castView(view, R.id.jsdd_layout_read_report, "field 'jsddLayout'", RelativeLayout.class);
        jsddLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Same text-plus-clickable-row pattern as the rows above, for the sbrq ids.
        target.sbrqText = Utils.findRequiredViewAsType(source, R.id.sbrq_text_read_report, "field 'sbrqText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sbrq_layout_read_report, "field 'sbrqLayout' and method 'onViewClicked'");
        target.sbrqLayout = Utils.castView(view, R.id.sbrq_layout_read_report, "field 'sbrqLayout'", RelativeLayout.class);
        sbrqLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.jsxzText = Utils.findRequiredViewAsType(source, R.id.jsxz_text_read_report, "field 'jsxzText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.jsxz_layout_read_report, "field 'jsxzLayout' and method 'onViewClicked'");
        target.jsxzLayout = Utils.castView(view, R.id.jsxz_layout_read_report, "field 'jsxzLayout'", RelativeLayout.class);
        jsxzLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.ypwhText = Utils.findRequiredViewAsType(source, R.id.ypwh_text_read_report, "field 'ypwhText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ypwh_layout_read_report, "field 'ypwhLayout' and method 'onViewClicked'");
        target.ypwhLayout = Utils.castView(view, R.id.ypwh_layout_read_report, "field 'ypwhLayout'", RelativeLayout.class);
        ypwhLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.lxrText = Utils.findRequiredViewAsType(source, R.id.lxr_text_read_report, "field 'lxrText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lxr_layout_read_report, "field 'lxrLayout' and method 'onViewClicked'");
        target.lxrLayout = Utils.castView(view, R.id.lxr_layout_read_report, "field 'lxrLayout'", RelativeLayout.class);
        lxrLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.lxdhText = Utils.findRequiredViewAsType(source, R.id.lxdh_text_read_report, "field 'lxdhText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lxdh_layout_read_report, "field 'lxdhLayout' and method 'onViewClicked'");
        target.lxdhLayout = Utils.castView(view, R.id.lxdh_layout_read_report, "field 'lxdhLayout'", RelativeLayout.class);
        lxdhLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Same pattern for the tzje row. Its layout is stored in tzjeLayoutView so unbind() can
        // find it again.
        target.tzjeText = Utils.findRequiredViewAsType(source, R.id.tzje_text_read_report, "field 'tzjeText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tzje_layout_read_report, "field 'tzjeLayout' and method 'onViewClicked'");
        target.tzjeLayout = Utils.castView(view, R.id.tzje_layout_read_report, "field 'tzjeLayout'", RelativeLayout.class);
        tzjeLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.zdmjText = Utils.findRequiredViewAsType(source, R.id.zdmj_text_read_report, "field 'zdmjText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.zdmj_layout_read_report, "field 'zdmjLayout' and method 'onViewClicked'");
        target.zdmjLayout = Utils.castView(view, R.id.zdmj_layout_read_report, "field 'zdmjLayout'", RelativeLayout.class);
        zdmjLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.cfmjText = Utils.findRequiredViewAsType(source, R.id.cfmj_text_read_report, "field 'cfmjText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cfmj_layout_read_report, "field 'cfmjLayout' and method 'onViewClicked'");
        target.cfmjLayout = Utils.castView(view, R.id.cfmj_layout_read_report, "field 'cfmjLayout'", RelativeLayout.class);
        cfmjLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.psqxText = Utils.findRequiredViewAsType(source, R.id.psqx_text_read_report, "field 'psqxText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.psqx_layout_read_report, "field 'psqxLayout' and method 'onViewClicked'");
        target.psqxLayout = Utils.castView(view, R.id.psqx_layout_read_report, "field 'psqxLayout'", RelativeLayout.class);
        psqxLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Same pattern for the zycq row. Its clickable layout is separate from the zycq input
        // layout bound further down, which gets no listener.
        target.zycqText = Utils.findRequiredViewAsType(source, R.id.zycq_text_read_report, "field 'zycqText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.zycq_layout_read_report, "field 'zycqLayout' and method 'onViewClicked'");
        target.zycqLayout = Utils.castView(view, R.id.zycq_layout_read_report, "field 'zycqLayout'", RelativeLayout.class);
        zycqLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.zyflText = Utils.findRequiredViewAsType(source, R.id.zyfl_text_read_report, "field 'zyflText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.zyfl_layout_read_report, "field 'zyflLayout' and method 'onViewClicked'");
        target.zyflLayout = Utils.castView(view, R.id.zyfl_layout_read_report, "field 'zyflLayout'", RelativeLayout.class);
        zyflLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.sbslText = Utils.findRequiredViewAsType(source, R.id.sbsl_text_read_report, "field 'sbslText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sbsl_layout_read_report, "field 'sbslLayout' and method 'onViewClicked'");
        target.sbslLayout = Utils.castView(view, R.id.sbsl_layout_read_report, "field 'sbslLayout'", RelativeLayout.class);
        sbslLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The gylc and hjjt views are only assigned to the activity and get no listener. For that
        // reason they have no tracking field here, and unbind() only nulls them on the activity.
        target.gylcScroll = Utils.findRequiredViewAsType(source, R.id.gylc_scroll_read_report, "field 'gylcScroll'", HorizontalScrollView.class);
        target.gylcLayout = Utils.findRequiredViewAsType(source, R.id.gylc_layout_read_report, "field 'gylcLayout'", LinearLayout.class);
        target.gylcEdit = Utils.findRequiredViewAsType(source, R.id.gylc_edit_read_report, "field 'gylcEdit'", TextView.class);
        target.hjjtLayout = Utils.findRequiredViewAsType(source, R.id.hjjt_layout_read_report, "field 'hjjtLayout'", LinearLayout.class);
        target.hjjtTitleLayout = Utils.findRequiredViewAsType(source, R.id.hjjt_title_layout_read_report, "field 'hjjtTitleLayout'", RelativeLayout.class);
        // xxdzLayout is clickable and is tracked like the rows above. Its text field, xxdzText, is
        // bound separately just below.
        view = Utils.findRequiredView(source, R.id.xxdz_layout_read_report, "field 'xxdzLayout' and method 'onViewClicked'");
        target.xxdzLayout = Utils.castView(view, R.id.xxdz_layout_read_report, "field 'xxdzLayout'", RelativeLayout.class);
        xxdzLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Bound after xxdzLayout, unlike the other rows, which bind their text first. The order
        // changes nothing here, because each lookup is independent.
        target.xxdzText = Utils.findRequiredViewAsType(source, R.id.xxdz_text_read_report, "field 'xxdzText'", TextView.class);
        // The three input layouts are plain LinearLayout lookups without listeners, so they appear
        // in unbind() only as activity fields set to null.
        target.zycpInputLayout = Utils.findRequiredViewAsType(source, R.id.zycq_input_layout_read_report, "field 'zycpInputLayout'", LinearLayout.class);
        target.zyflInputLayout = Utils.findRequiredViewAsType(source, R.id.zyfl_input_layout_read_report, "field 'zyflInputLayout'", LinearLayout.class);
        target.sbslInputLayout = Utils.findRequiredViewAsType(source, R.id.sbsl_input_layout_read_report, "field 'sbslInputLayout'", LinearLayout.class);
        // The view with id other is cast to TextView for the activity field. Its clicks go to the
        // same onViewClicked as the layout rows.
        view = Utils.findRequiredView(source, R.id.other, "field 'otherView' and method 'onViewClicked'");
        target.otherView = Utils.castView(view, R.id.other, "field 'otherView'", TextView.class);
        otherView = view;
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
        // Reads target into a local and nulls the field before any other work. A second call, even
        // one made after a failed first call, then hits the exception at once instead of clearing
        // views twice.
        HPReadReportActivity target = this.target;
        // Guards against a repeated unbind(). Without it, a second call would have no target to
        // work on.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields stops the activity from keeping the view tree
        // reachable after unbinding. Any later access to these fields in the activity will see
        // null, so code running after unbind() must not touch them.
        target.titleText = null;
        target.backLayout = null;
        target.jsdwText = null;
        target.jsdwLayout = null;
        target.jyfwText = null;
        target.jyfwLayout = null;
        target.jsddText = null;
        target.jsddLayout = null;
        target.sbrqText = null;
        target.sbrqLayout = null;
        target.jsxzText = null;
        target.jsxzLayout = null;
        target.ypwhText = null;
        target.ypwhLayout = null;
        target.lxrText = null;
        target.lxrLayout = null;
        target.lxdhText = null;
        target.lxdhLayout = null;
        target.tzjeText = null;
        target.tzjeLayout = null;
        target.zdmjText = null;
        target.zdmjLayout = null;
        target.cfmjText = null;
        target.cfmjLayout = null;
        target.psqxText = null;
        target.psqxLayout = null;
        target.zycqText = null;
        target.zycqLayout = null;
        target.zyflText = null;
        target.zyflLayout = null;
        target.sbslText = null;
        target.sbslLayout = null;
        // The views without listeners, from gylcScroll down to sbslInputLayout, need only this one
        // nulling step.
        target.gylcScroll = null;
        target.gylcLayout = null;
        target.gylcEdit = null;
        target.hjjtLayout = null;
        target.hjjtTitleLayout = null;
        target.xxdzLayout = null;
        target.xxdzText = null;
        target.zycpInputLayout = null;
        target.zyflInputLayout = null;
        target.sbslInputLayout = null;
        target.otherView = null;

        // Each anonymous listener captures the final target parameter. Removing the listener
        // breaks the path from the view back to the activity, and nulling the field then drops
        // this binding's own reference to the view.
        backLayoutView.setOnClickListener(null);
        backLayoutView = null;
        jsdwLayoutView.setOnClickListener(null);
        jsdwLayoutView = null;
        jyfwLayoutView.setOnClickListener(null);
        jyfwLayoutView = null;
        jsddLayoutView.setOnClickListener(null);
        jsddLayoutView = null;
        sbrqLayoutView.setOnClickListener(null);
        sbrqLayoutView = null;
        jsxzLayoutView.setOnClickListener(null);
        jsxzLayoutView = null;
        ypwhLayoutView.setOnClickListener(null);
        ypwhLayoutView = null;
        lxrLayoutView.setOnClickListener(null);
        lxrLayoutView = null;
        lxdhLayoutView.setOnClickListener(null);
        lxdhLayoutView = null;
        tzjeLayoutView.setOnClickListener(null);
        tzjeLayoutView = null;
        zdmjLayoutView.setOnClickListener(null);
        zdmjLayoutView = null;
        cfmjLayoutView.setOnClickListener(null);
        cfmjLayoutView = null;
        psqxLayoutView.setOnClickListener(null);
        psqxLayoutView = null;
        zycqLayoutView.setOnClickListener(null);
        zycqLayoutView = null;
        zyflLayoutView.setOnClickListener(null);
        zyflLayoutView = null;
        sbslLayoutView.setOnClickListener(null);
        sbslLayoutView = null;
        // xxdzLayoutView is handled exactly like the row layouts above, even though it is declared
        // after the gylc and hjjt views in the binding order.
        xxdzLayoutView.setOnClickListener(null);
        xxdzLayoutView = null;
        // Last of the eighteen tracked views. After this line the binding holds no views and no
        // activity, and any further unbind() throws.
        otherView.setOnClickListener(null);
        otherView = null;
    }
}
