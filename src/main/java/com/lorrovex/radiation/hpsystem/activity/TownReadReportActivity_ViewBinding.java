/*
 * Wires a TownReadReportActivity to its layout in ButterKnife's generated style. The constructor
 * looks up each view by id and stores it in a field of the activity. For every clickable row it
 * also keeps the view here and attaches a listener that forwards the click to the activity's
 * onViewClicked. Most rows come as a text view plus the layout that holds it, and a few scroll,
 * edit and container views are bound with no listener. unbind reverses the work and may run only
 * once; a second call throws.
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
 * Implements ButterKnife's Unbinder so the owner can release every bound view through a single
 * unbind call.
 */
public class TownReadReportActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity, set by the constructor and cleared by unbind, so a null value marks that
     * the bindings are already gone.
     */
    private TownReadReportActivity target;

    /**
     * Each of these fields keeps a view that received a click listener, so unbind can detach that
     * listener again; views bound without a listener get no field here.
     */
    private View backLayoutClick;
    private View jsdwLayoutClick;
    private View jyfwLayoutClick;
    private View jsddLayoutClick;
    private View sbrqLayoutClick;
    private View jsxzLayoutClick;
    private View ypwhLayoutClick;
    private View lxrLayoutClick;
    private View lxdhLayoutClick;
    private View tzjeLayoutClick;
    private View zdmjLayoutClick;
    private View cfmjLayoutClick;
    private View psqxLayoutClick;
    private View zycqLayoutClick;
    private View zyflLayoutClick;
    private View sbslLayoutClick;
    private View xxdzLayoutClick;
    /**
     * Keeps the view with id R.id.other, which, unlike the rows above, is cast to a TextView
     * rather than a layout.
     */
    private View otherClick;

    /**
     * Binds against the activity's whole window by using its decor view as the root of every id
     * lookup, so the content view must already be set when this runs.
     */
    @UiThread
    public TownReadReportActivity_ViewBinding(TownReadReportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * findRequiredView throws when an id is absent under source, and the cast helpers throw when a
     * view has the wrong type, so a layout change that drops or retypes any id below makes binding
     * fail at once instead of leaving a null field.
     */
    @UiThread
    public TownReadReportActivity_ViewBinding(final TownReadReportActivity target, View source) {
        // Stored first so unbind can reach the activity; the anonymous listeners below capture the
        // final parameter target, not this field.
        this.target = target;

        // The quoted description only appears in the exception message when the lookup or cast
        // fails.
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text_read_report, "field 'titleText'", TextView.class);
        // The view is fetched once as a plain View so that the same instance can be cast into the
        // activity's field and also kept here for listener removal in unbind.
        View viewBackLayout = Utils.findRequiredView(source, R.id.back_layout_read_report, "field 'backLayout' and method 'onViewClicked'");
        target.backLayout = Utils.castView(viewBackLayout, R.id.back_layout_read_report, "field 'backLayout'", LinearLayout.class);
        this.backLayoutClick = viewBackLayout;
        // ButterKnife's debouncing listener ignores clicks that arrive before the main thread has
        // handled the previous one, so a fast double tap on the back row normally reaches
        // onViewClicked once.
        viewBackLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view shares the single handler onViewClicked, which must tell
                // them apart by the clicked view's id.
                target.onViewClicked(v);
            }
        });

        // Same pattern as the back row: the text is bound as a TextView, and its enclosing row is
        // bound as a RelativeLayout with a forwarding click listener.
        target.jsdwText = Utils.findRequiredViewAsType(source, R.id.jsdw_text_read_report, "field 'jsdwText'", TextView.class);
        View viewJsdwLayout = Utils.findRequiredView(source, R.id.jsdw_layout_read_report, "field 'jsdwLayout' and method 'onViewClicked'");
        target.jsdwLayout = Utils.castView(viewJsdwLayout, R.id.jsdw_layout_read_report, "field 'jsdwLayout'", RelativeLayout.class);
        this.jsdwLayoutClick = viewJsdwLayout;
        viewJsdwLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // Adding a row means adding its text and layout bindings here, a field above for the
        // clicked view, and matching lines in both halves of unbind.
        target.jyfwText = Utils.findRequiredViewAsType(source, R.id.jyfw_text_read_report, "field 'jyfwText'",TextView.class);
        View viewJyfwLayout = Utils.findRequiredView(source, R.id.jyfw_layout_read_report, "field 'jyfwLayout' and method 'onViewClicked'");
        target.jyfwLayout = Utils.castView(viewJyfwLayout, R.id.jyfw_layout_read_report, "field 'jyfwLayout'", RelativeLayout.class);
        this.jyfwLayoutClick = viewJyfwLayout;
        viewJyfwLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.jsddText = Utils.findRequiredViewAsType(source, R.id.jsdd_text_read_report, "field 'jsddText'",TextView.class);
        View viewJsddLayout = Utils.findRequiredView(source, R.id.jsdd_layout_read_report, "field 'jsddLayout' and method 'onViewClicked'");
        target.jsddLayout = Utils.castView(viewJsddLayout, R.id.jsdd_layout_read_report, "field 'jsddLayout'", RelativeLayout.class);
        this.jsddLayoutClick = viewJsddLayout;
        viewJsddLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.sbrqText = Utils.findRequiredViewAsType(source, R.id.sbrq_text_read_report, "field 'sbrqText'",TextView.class);
        View viewSbrqLayout = Utils.findRequiredView(source, R.id.sbrq_layout_read_report, "field 'sbrqLayout' and method 'onViewClicked'");
        target.sbrqLayout = Utils.castView(viewSbrqLayout, R.id.sbrq_layout_read_report, "field 'sbrqLayout'", RelativeLayout.class);
        this.sbrqLayoutClick = viewSbrqLayout;
        viewSbrqLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.jsxzText = Utils.findRequiredViewAsType(source, R.id.jsxz_text_read_report, "field 'jsxzText'",TextView.class);
        View viewJsxzLayout = Utils.findRequiredView(source, R.id.jsxz_layout_read_report, "field 'jsxzLayout' and method 'onViewClicked'");
        target.jsxzLayout = Utils.castView(viewJsxzLayout, R.id.jsxz_layout_read_report, "field 'jsxzLayout'", RelativeLayout.class);
        this.jsxzLayoutClick = viewJsxzLayout;
        viewJsxzLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.ypwhText = Utils.findRequiredViewAsType(source, R.id.ypwh_text_read_report, "field 'ypwhText'",TextView.class);
        View viewYpwhLayout = Utils.findRequiredView(source, R.id.ypwh_layout_read_report, "field 'ypwhLayout' and method 'onViewClicked'");
        target.ypwhLayout = Utils.castView(viewYpwhLayout, R.id.ypwh_layout_read_report, "field 'ypwhLayout'", RelativeLayout.class);
        this.ypwhLayoutClick = viewYpwhLayout;
        viewYpwhLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.lxrText = Utils.findRequiredViewAsType(source, R.id.lxr_text_read_report, "field 'lxrText'",TextView.class);
        View viewLxrLayout = Utils.findRequiredView(source, R.id.lxr_layout_read_report, "field 'lxrLayout' and method 'onViewClicked'");
        target.lxrLayout = Utils.castView(viewLxrLayout, R.id.lxr_layout_read_report, "field 'lxrLayout'", RelativeLayout.class);
        this.lxrLayoutClick = viewLxrLayout;
        viewLxrLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.lxdhText = Utils.findRequiredViewAsType(source, R.id.lxdh_text_read_report, "field 'lxdhText'",TextView.class);
        View viewLxdhLayout = Utils.findRequiredView(source, R.id.lxdh_layout_read_report, "field 'lxdhLayout' and method 'onViewClicked'");
        target.lxdhLayout = Utils.castView(viewLxdhLayout, R.id.lxdh_layout_read_report, "field 'lxdhLayout'", RelativeLayout.class);
        this.lxdhLayoutClick = viewLxdhLayout;
        viewLxdhLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.tzjeText = Utils.findRequiredViewAsType(source, R.id.tzje_text_read_report, "field 'tzjeText'",TextView.class);
        View viewTzjeLayout = Utils.findRequiredView(source, R.id.tzje_layout_read_report, "field 'tzjeLayout' and method 'onViewClicked'");
        target.tzjeLayout = Utils.castView(viewTzjeLayout, R.id.tzje_layout_read_report, "field 'tzjeLayout'", RelativeLayout.class);
        this.tzjeLayoutClick = viewTzjeLayout;
        viewTzjeLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.zdmjText = Utils.findRequiredViewAsType(source, R.id.zdmj_text_read_report, "field 'zdmjText'",TextView.class);
        View viewZdmjLayout = Utils.findRequiredView(source, R.id.zdmj_layout_read_report, "field 'zdmjLayout' and method 'onViewClicked'");
        target.zdmjLayout = Utils.castView(viewZdmjLayout, R.id.zdmj_layout_read_report, "field 'zdmjLayout'", RelativeLayout.class);
        this.zdmjLayoutClick = viewZdmjLayout;
        viewZdmjLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.cfmjText = Utils.findRequiredViewAsType(source, R.id.cfmj_text_read_report, "field 'cfmjText'",TextView.class);
        View viewCfmjLayout = Utils.findRequiredView(source, R.id.cfmj_layout_read_report, "field 'cfmjLayout' and method 'onViewClicked'");
        target.cfmjLayout = Utils.castView(viewCfmjLayout, R.id.cfmj_layout_read_report, "field 'cfmjLayout'", RelativeLayout.class);
        this.cfmjLayoutClick = viewCfmjLayout;
        viewCfmjLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.psqxText = Utils.findRequiredViewAsType(source, R.id.psqx_text_read_report, "field 'psqxText'",TextView.class);
        View viewPsqxLayout = Utils.findRequiredView(source, R.id.psqx_layout_read_report, "field 'psqxLayout' and method 'onViewClicked'");
        target.psqxLayout = Utils.castView(viewPsqxLayout, R.id.psqx_layout_read_report, "field 'psqxLayout'", RelativeLayout.class);
        this.psqxLayoutClick = viewPsqxLayout;
        viewPsqxLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.zycqText = Utils.findRequiredViewAsType(source, R.id.zycq_text_read_report, "field 'zycqText'",TextView.class);
        View viewZycqLayout = Utils.findRequiredView(source, R.id.zycq_layout_read_report, "field 'zycqLayout' and method 'onViewClicked'");
        target.zycqLayout = Utils.castView(viewZycqLayout, R.id.zycq_layout_read_report, "field 'zycqLayout'", RelativeLayout.class);
        this.zycqLayoutClick = viewZycqLayout;
        viewZycqLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.zyflText = Utils.findRequiredViewAsType(source, R.id.zyfl_text_read_report, "field 'zyflText'",TextView.class);
        View viewZyflLayout = Utils.findRequiredView(source, R.id.zyfl_layout_read_report, "field 'zyflLayout' and method 'onViewClicked'");
        target.zyflLayout = Utils.castView(viewZyflLayout, R.id.zyfl_layout_read_report, "field 'zyflLayout'", RelativeLayout.class);
        this.zyflLayoutClick = viewZyflLayout;
        viewZyflLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.sbslText = Utils.findRequiredViewAsType(source, R.id.sbsl_text_read_report, "field 'sbslText'",TextView.class);
        View viewSbslLayout = Utils.findRequiredView(source, R.id.sbsl_layout_read_report, "field 'sbslLayout' and method 'onViewClicked'");
        target.sbslLayout = Utils.castView(viewSbslLayout, R.id.sbsl_layout_read_report, "field 'sbslLayout'", RelativeLayout.class);
        this.sbslLayoutClick = viewSbslLayout;
        viewSbslLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // These five views take no listener, so only the activity's field is set and unbind only
        // has to null it.
        target.gylcScroll=Utils.findRequiredViewAsType(source, R.id.gylc_scroll_read_report, "field 'gylcScroll'", HorizontalScrollView.class);
        target.gylcLayout=Utils.findRequiredViewAsType(source, R.id.gylc_layout_read_report, "field 'gylcLayout'", LinearLayout.class);
        // The cast accepts any subclass of TextView, so an EditText in the layout under this id
        // would also pass.
        target.gylcEdit=Utils.findRequiredViewAsType(source, R.id.gylc_edit_read_report, "field 'gylcEdit'", TextView.class);
        target.hjjtLayout=Utils.findRequiredViewAsType(source, R.id.hjjt_layout_read_report, "field 'hjjtLayout'", LinearLayout.class);
        target.hjjtTitleLayout=Utils.findRequiredViewAsType(source, R.id.hjjt_title_layout_read_report, "field 'hjjtTitleLayout'", RelativeLayout.class);
        // The xxdz row follows the usual row pattern, with its clicked view kept in
        // xxdzLayoutClick.
        View viewXxdzLayout = Utils.findRequiredView(source, R.id.xxdz_layout_read_report, "field 'xxdzLayout' and method 'onViewClicked'");
        target.xxdzLayout = Utils.castView(viewXxdzLayout, R.id.xxdz_layout_read_report, "field 'xxdzLayout'", RelativeLayout.class);
        this.xxdzLayoutClick = viewXxdzLayout;
        viewXxdzLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The field xxdzText is bound after its row, unlike the other text fields. Each lookup is
        // independent, so the order has no effect.
        target.xxdzText=Utils.findRequiredViewAsType(source, R.id.xxdz_text_read_report, "field 'xxdzText'",TextView.class);
        // This view goes into the activity field otherView and is kept in otherClick, and its
        // clicks also go to onViewClicked.
        View otherView = Utils.findRequiredView(source, R.id.other, "field 'otherView' and method 'onViewClicked'");
        target.otherView = Utils.castView(otherView, R.id.other, "field 'otherView'",TextView.class);
        this.otherClick = otherView;
        otherView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // These three containers are bound without listeners; their ids share the zycq, zyfl and
        // sbsl prefixes of the rows above.
        target.zycpInputLayout = Utils.findRequiredViewAsType(source, R.id.zycq_input_layout_read_report, "field 'zycpInputLayout'", LinearLayout.class);
        target.zyflInputLayout = Utils.findRequiredViewAsType(source, R.id.zyfl_input_layout_read_report, "field 'zyflInputLayout'", LinearLayout.class);
        target.sbslInputLayout = Utils.findRequiredViewAsType(source, R.id.sbsl_input_layout_read_report, "field 'sbslInputLayout'", LinearLayout.class);

    }

    /**
     * CallSuper means a subclass that overrides unbind must still call this version, so the fields
     * here are still cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Reading target into a local first lets the method clear the field at once and still null
        // the activity's views through the local.
        TownReadReportActivity target = this.target;
        // A second call fails here with IllegalStateException, before any field or listener is
        // touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every view field the constructor set on the activity, so the activity no longer
        // refers to these views after unbinding.
        target.titleText=null;
        target.backLayout=null;
        target.jsdwText = null;
        target.jsdwLayout=null;
        target.jyfwText = null;
        target.jyfwLayout=null;
        target.jsddText = null;
        target.jsddLayout=null;
        target.sbrqText = null;
        target.sbrqLayout=null;
        target.jsxzText = null;
        target.jsxzLayout=null;
        target.ypwhText = null;
        target.ypwhLayout=null;
        target.lxrText = null;
        target.lxrLayout=null;
        target.lxdhText = null;
        target.lxdhLayout=null;
        target.tzjeText = null;
        target.tzjeLayout=null;
        target.zdmjText = null;
        target.zdmjLayout=null;
        target.cfmjText = null;
        target.cfmjLayout=null;
        target.psqxText = null;
        target.psqxLayout=null;
        target.zycqText = null;
        target.zycqLayout=null;
        target.zyflText = null;
        target.zyflLayout=null;
        target.sbslText = null;
        target.sbslLayout=null;
        target.gylcScroll=null;
        target.gylcLayout=null;
        target.gylcEdit=null;
        target.hjjtLayout=null;
        target.hjjtTitleLayout=null;
        target.xxdzLayout = null;
        target.xxdzText = null;
        target.otherView =null;
        target.zycpInputLayout =null;
        target.zyflInputLayout =null;
        target.sbslInputLayout =null;

        // Clearing each listener breaks the link from the view to the anonymous listener, which
        // holds the captured activity, and then the kept view is dropped. These calls rely on all
        // eighteen kept fields being non-null, which holds because a constructor that returned set
        // every one of them.
        this.backLayoutClick.setOnClickListener(null);
        this.backLayoutClick=null;
        this.jsdwLayoutClick.setOnClickListener(null);
        this.jsdwLayoutClick=null;
        this.jyfwLayoutClick.setOnClickListener(null);
        this.jyfwLayoutClick=null;
        this.jsddLayoutClick.setOnClickListener(null);
        this.jsddLayoutClick=null;
        this.sbrqLayoutClick.setOnClickListener(null);
        this.sbrqLayoutClick=null;
        this.jsxzLayoutClick.setOnClickListener(null);
        this.jsxzLayoutClick=null;
        this.ypwhLayoutClick.setOnClickListener(null);
        this.ypwhLayoutClick=null;
        this.lxrLayoutClick.setOnClickListener(null);
        this.lxrLayoutClick=null;
        this.lxdhLayoutClick.setOnClickListener(null);
        this.lxdhLayoutClick=null;
        this.tzjeLayoutClick.setOnClickListener(null);
        this.tzjeLayoutClick=null;
        this.zdmjLayoutClick.setOnClickListener(null);
        this.zdmjLayoutClick=null;
        this.cfmjLayoutClick.setOnClickListener(null);
        this.cfmjLayoutClick=null;
        this.psqxLayoutClick.setOnClickListener(null);
        this.psqxLayoutClick=null;
        this.zycqLayoutClick.setOnClickListener(null);
        this.zycqLayoutClick=null;
        this.zyflLayoutClick.setOnClickListener(null);
        this.zyflLayoutClick=null;
        this.sbslLayoutClick.setOnClickListener(null);
        this.sbslLayoutClick=null;
        this.xxdzLayoutClick.setOnClickListener(null);
        this.xxdzLayoutClick=null;
        // otherClick is released last, as it was bound last; each pair is independent, so their
        // order does not matter.
        this.otherClick.setOnClickListener(null);
        this.otherClick=null;
    }
}
