/*
 * Binds the views of TXSBActivity's layout to that activity's fields and routes their clicks
 * through the ButterKnife runtime helpers. The constructor looks up each required view under a
 * root view, casts it to the field's declared type and stores it on the activity. Views that must
 * react to taps also get a debouncing click listener that forwards to the activity's single
 * onViewClicked method, and this object keeps them in its own fields. unbind reverses both halves:
 * it nulls the activity's fields and detaches every listener, and it may run only once per
 * instance. Binding needs the layout already inflated under the root.
 */
package com.lorrovex.radiation.hpsystem.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrovex.radiation.hpsystem.R;

/**
 * Implements ButterKnife's Unbinder, whose unbind method is the only teardown step callers get.
 * The constructors do all of the binding work.
 */
public class TXSBActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is non-null from construction until unbind, which treats null
     * as the marker that the bindings are already gone.
     */
    private TXSBActivity target;

    /**
     * Each field from here down keeps a clickable view found in the constructor, only so that
     * unbind can remove its listener later. Views that are only looked up, such as the plain text
     * fields, are not kept here, because unbind needs nothing from them beyond clearing the
     * activity's own field.
     */
    private View view7f0900d4;
    private View view7f0900ef;
    private View view7f090184;
    private View view7f09018d;
    private View view7f09012b;
    private View view7f09011c;
    private View view7f090109;
    private View view7f0900e3;
    private View view7f09010f;
    private View view7f0900e6;
    private View view7f09010c;
    private View view7f0900da;
    private View view7f090113;
    private View view7f090106;
    private View view7f090186;
    private View view7f0900e1;
    private View view7f0900dd;
    private View view7f090161;
    private View view7f0900f3;
    private View view7f090183;
    private View view7f0900f0;
    private View view7f0900fc;
    private View view7f0900f6;
    private View view7f0900cd;
    private View view7f0900d0;
    private View view7f0900c4;
    private View view7f0900cb;
    private View view7f0900c5;
    private View view7f0900cc;
    private View view7f0900c6;
    private View view7f0900c8;

    /**
     * Binds against the activity's window decor view, so every id is searched across the whole
     * window. setContentView must already have run, or the first lookup finds nothing and throws
     * IllegalStateException.
     */
    @UiThread
    public TXSBActivity_ViewBinding(TXSBActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Does the actual lookups under source, in a fixed order. If any id is absent or has an
     * unexpected type, the exception escapes partway through. The earlier fields then stay
     * assigned and their listeners stay attached, and the caller receives no instance to unbind
     * with.
     */
    @UiThread
    public TXSBActivity_ViewBinding(final TXSBActivity target, View source) {
        // Stored first so that unbind later sees a non-null target. The listeners below capture
        // the final parameter rather than this field, so they keep reaching the activity
        // regardless of this field's value.
        this.target = target;

        // One local is reused for every clickable view. It carries the found view through the
        // cast, the field store and the listener setup before the next lookup overwrites it.
        View view;
        // findRequiredView throws IllegalStateException when the id is not under source. The
        // quoted text names the field and the method in that message, so a layout mismatch points
        // straight at the binding that failed.
        view = Utils.findRequiredView(source, R.id.back_layout_txsb, "field 'backLayout' and method 'onViewClicked'");
        // castView checks the found view against LinearLayout here. A view of another class makes
        // it throw instead of leaving a wrongly typed field.
        target.backLayout = Utils.castView(view, R.id.back_layout_txsb, "field 'backLayout'", LinearLayout.class);
        // Keeps the raw view so that unbind can call setOnClickListener(null) on the same object
        // even after the activity's field has been nulled.
        view7f0900d4 = view;
        // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its
        // instances. A click disables the flag and posts a re-enable to the view's message queue.
        // A second tap that arrives before that post runs, on this or any other bound view, never
        // reaches doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in this constructor forwards to the same method. The tapped view
                // passed as p0 is therefore the only clue onViewClicked gets about which control
                // fired.
                target.onViewClicked(p0);
            }
        });
        // commitText is a TextView, yet it is wired for clicks exactly like the layouts. Only the
        // class given to castView differs; the listener setup is identical.
        view = Utils.findRequiredView(source, R.id.commit_text_txsb, "field 'commitText' and method 'onViewClicked'");
        target.commitText = Utils.castView(view, R.id.commit_text_txsb, "field 'commitText'", TextView.class);
        view7f0900ef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views that need no listener are found and cast in a single findRequiredViewAsType call.
        // It throws the same missing-view and wrong-type exceptions, and the result is not
        // remembered in this object.
        target.jsdwText = Utils.findRequiredViewAsType(source, R.id.jsdw_text_txsb, "field 'jsdwText'", TextView.class);
        // From here on most entries come in pairs: a TextView fetched without a listener, then the
        // RelativeLayout that takes the tap. The text view is looked up first, and that order only
        // decides which lookup fails first when both ids are missing.
        view = Utils.findRequiredView(source, R.id.jsdw_layout_txsb, "field 'jsdwLayout' and method 'onViewClicked'");
        target.jsdwLayout = Utils.castView(view, R.id.jsdw_layout_txsb, "field 'jsdwLayout'", RelativeLayout.class);
        view7f090184 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Same text-and-layout pattern. The view passed to onViewClicked for this pair is the
        // RelativeLayout, since it is the one holding the listener, not the TextView.
        target.jyfwText = Utils.findRequiredViewAsType(source, R.id.jyfw_text_txsb, "field 'jyfwText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.jyfw_layout_txsb, "field 'jyfwLayout' and method 'onViewClicked'");
        target.jyfwLayout = Utils.castView(view, R.id.jyfw_layout_txsb, "field 'jyfwLayout'", RelativeLayout.class);
        view7f09018d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.jsddText = Utils.findRequiredViewAsType(source, R.id.jsdd_text_txsb, "field 'jsddText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.jsdd_layout_txsb, "field 'jsddLayout' and method 'onViewClicked'");
        target.jsddLayout = Utils.castView(view, R.id.jsdd_layout_txsb, "field 'jsddLayout'", RelativeLayout.class);
        view7f09012b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.xxdzText = Utils.findRequiredViewAsType(source, R.id.xxdz_text_txsb, "field 'xxdzText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.xxdz_layout_txsb, "field 'xxdzLayout' and method 'onViewClicked'");
        target.xxdzLayout = Utils.castView(view, R.id.xxdz_layout_txsb, "field 'xxdzLayout'", RelativeLayout.class);
        view7f09011c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.sbrqText = Utils.findRequiredViewAsType(source, R.id.sbrq_text_txsb, "field 'sbrqText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sbrq_layout_txsb, "field 'sbrqLayout' and method 'onViewClicked'");
        target.sbrqLayout = Utils.castView(view, R.id.sbrq_layout_txsb, "field 'sbrqLayout'", RelativeLayout.class);
        view7f090109 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.jsxzText = Utils.findRequiredViewAsType(source, R.id.jsxz_text_txsb, "field 'jsxzText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.jsxz_layout_txsb, "field 'jsxzLayout' and method 'onViewClicked'");
        target.jsxzLayout = Utils.castView(view, R.id.jsxz_layout_txsb, "field 'jsxzLayout'", RelativeLayout.class);
        view7f0900e3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.lxrText = Utils.findRequiredViewAsType(source, R.id.lxr_text_txsb, "field 'lxrText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lxr_layout_txsb, "field 'lxrLayout' and method 'onViewClicked'");
        target.lxrLayout = Utils.castView(view, R.id.lxr_layout_txsb, "field 'lxrLayout'", RelativeLayout.class);
        view7f09010f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.lxdhText = Utils.findRequiredViewAsType(source, R.id.lxdh_text_txsb, "field 'lxdhText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lxdh_layout_txsb, "field 'lxdhLayout' and method 'onViewClicked'");
        target.lxdhLayout = Utils.castView(view, R.id.lxdh_layout_txsb, "field 'lxdhLayout'", RelativeLayout.class);
        view7f0900e6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tzjeText = Utils.findRequiredViewAsType(source, R.id.tzje_text_txsb, "field 'tzjeText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tzje_layout_txsb, "field 'tzjeLayout' and method 'onViewClicked'");
        target.tzjeLayout = Utils.castView(view, R.id.tzje_layout_txsb, "field 'tzjeLayout'", RelativeLayout.class);
        view7f09010c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.zdmjText = Utils.findRequiredViewAsType(source, R.id.zdmj_text_txsb, "field 'zdmjText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.zdmj_layout_txsb, "field 'zdmjLayout' and method 'onViewClicked'");
        target.zdmjLayout = Utils.castView(view, R.id.zdmj_layout_txsb, "field 'zdmjLayout'", RelativeLayout.class);
        view7f0900da = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.cfmjText = Utils.findRequiredViewAsType(source, R.id.cfmj_text_txsb, "field 'cfmjText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cfmj_layout_txsb, "field 'cfmjLayout' and method 'onViewClicked'");
        target.cfmjLayout = Utils.castView(view, R.id.cfmj_layout_txsb, "field 'cfmjLayout'", RelativeLayout.class);
        view7f090113 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.psqxText = Utils.findRequiredViewAsType(source, R.id.psqx_text_txsb, "field 'psqxText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.psqx_layout_txsb, "field 'psqxLayout' and method 'onViewClicked'");
        target.psqxLayout = Utils.castView(view, R.id.psqx_layout_txsb, "field 'psqxLayout'", RelativeLayout.class);
        view7f090106 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.zycqText = Utils.findRequiredViewAsType(source, R.id.zycq_text_txsb, "field 'zycqText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.zycq_layout_txsb, "field 'zycqLayout' and method 'onViewClicked'");
        target.zycqLayout = Utils.castView(view, R.id.zycq_layout_txsb, "field 'zycqLayout'", RelativeLayout.class);
        view7f090186 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.zyflText = Utils.findRequiredViewAsType(source, R.id.zyfl_text_txsb, "field 'zyflText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.zyfl_layout_txsb, "field 'zyflLayout' and method 'onViewClicked'");
        target.zyflLayout = Utils.castView(view, R.id.zyfl_layout_txsb, "field 'zyflLayout'", RelativeLayout.class);
        view7f0900e1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Last of the text-and-layout pairs. Every layout in these pairs is cast to
        // RelativeLayout, so switching one of them in the layout file to another ViewGroup class
        // makes castView throw while binding.
        target.sbslText = Utils.findRequiredViewAsType(source, R.id.sbsl_text_txsb, "field 'sbslText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sbsl_layout_txsb, "field 'sbslLayout' and method 'onViewClicked'");
        target.sbslLayout = Utils.castView(view, R.id.sbsl_layout_txsb, "field 'sbslLayout'", RelativeLayout.class);
        view7f0900dd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Both gylcImg and the gylcLayout below get listeners. onViewClicked can therefore be
        // called with either of them, and each arrives as a distinct view.
        view = Utils.findRequiredView(source, R.id.gylc_img_txsb, "field 'gylcImg' and method 'onViewClicked'");
        target.gylcImg = Utils.castView(view, R.id.gylc_img_txsb, "field 'gylcImg'", ImageView.class);
        view7f090161 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.gylc_layout_txsb, "field 'gylcLayout' and method 'onViewClicked'");
        target.gylcLayout = Utils.castView(view, R.id.gylc_layout_txsb, "field 'gylcLayout'", LinearLayout.class);
        view7f0900f3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The image container and the EditText after it are only looked up. No listener is
        // attached, so nothing here reacts to their taps or edits.
        target.gylcImgLayout = Utils.findRequiredViewAsType(source, R.id.gylc_img_layout_txsb, "field 'gylcImgLayout'", LinearLayout.class);
        // gylcEdit is bound as an EditText, so a text field of another class in the layout fails
        // the cast at this point.
        target.gylcEdit = Utils.findRequiredViewAsType(source, R.id.gylc_edit_txsb, "field 'gylcEdit'", EditText.class);
        // Repeats the gylc shape for hjjt: a clickable image, a clickable LinearLayout, and a
        // container found without a listener.
        view = Utils.findRequiredView(source, R.id.hjjt_img_txsb, "field 'hjjtImg' and method 'onViewClicked'");
        target.hjjtImg = Utils.castView(view, R.id.hjjt_img_txsb, "field 'hjjtImg'", ImageView.class);
        view7f090183 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.hjjt_layout_txsb, "field 'hjjtLayout' and method 'onViewClicked'");
        target.hjjtLayout = Utils.castView(view, R.id.hjjt_layout_txsb, "field 'hjjtLayout'", LinearLayout.class);
        view7f0900f0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.hjjtImgLayout = Utils.findRequiredViewAsType(source, R.id.hjjt_img_layout_txsb, "field 'hjjtImgLayout'", LinearLayout.class);
        target.ypwhText = Utils.findRequiredViewAsType(source, R.id.ypwh_text_txsb, "field 'ypwhText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ypwh_layout_txsb, "field 'ypwhLayout' and method 'onViewClicked'");
        target.ypwhLayout = Utils.castView(view, R.id.ypwh_layout_txsb, "field 'ypwhLayout'", RelativeLayout.class);
        view7f0900fc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Three groups follow with the same shape: an input container with no listener, a
        // clickable name row plus its text, a clickable ncl row plus its text, and a clickable add
        // Button.
        target.zyflInputLayout = Utils.findRequiredViewAsType(source, R.id.zyfl_input_layout_txsb, "field 'zyflInputLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.zyfl_name_layout_txsb, "field 'zyflNameLayout' and method 'onViewClicked'");
        target.zyflNameLayout = Utils.castView(view, R.id.zyfl_name_layout_txsb, "field 'zyflNameLayout'", RelativeLayout.class);
        view7f0900f6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.zyflNameText = Utils.findRequiredViewAsType(source, R.id.zyfl_name_text_txsb, "field 'zyflNameText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.zyfl_ncl_layout_txsb, "field 'zyflNclLayout' and method 'onViewClicked'");
        target.zyflNclLayout = Utils.castView(view, R.id.zyfl_ncl_layout_txsb, "field 'zyflNclLayout'", RelativeLayout.class);
        view7f0900cd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.zyflNclText = Utils.findRequiredViewAsType(source, R.id.zyfl_ncl_text_txsb, "field 'zyflNclText'", TextView.class);
        // The add button goes through the shared debounce like every other listener here. A double
        // tap inside one debounce window therefore calls onViewClicked once.
        view = Utils.findRequiredView(source, R.id.zyfl_add_btn_txsb, "field 'zyflAddBtn' and method 'onViewClicked'");
        target.zyflAddBtn = Utils.castView(view, R.id.zyfl_add_btn_txsb, "field 'zyflAddBtn'", Button.class);
        view7f0900d0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Second group of the three. Its ids carry the zycp prefix and it binds in the same order
        // as the zyfl group above.
        target.zycpInputLayout = Utils.findRequiredViewAsType(source, R.id.zycp_input_layout_txsb, "field 'zycpInputLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.zycp_name_layout_txsb, "field 'zycpNameLayout' and method 'onViewClicked'");
        target.zycpNameLayout = Utils.castView(view, R.id.zycp_name_layout_txsb, "field 'zycpNameLayout'", RelativeLayout.class);
        view7f0900c4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.zycpNameText = Utils.findRequiredViewAsType(source, R.id.zycp_name_text_txsb, "field 'zycpNameText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.zycp_ncl_layout_txsb, "field 'zycpNclLayout' and method 'onViewClicked'");
        target.zycpNclLayout = Utils.castView(view, R.id.zycp_ncl_layout_txsb, "field 'zycpNclLayout'", RelativeLayout.class);
        view7f0900cb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.zycpNclText = Utils.findRequiredViewAsType(source, R.id.zycp_ncl_text_txsb, "field 'zycpNclText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.zycp_add_btn_txsb, "field 'zycpAddBtn' and method 'onViewClicked'");
        target.zycpAddBtn = Utils.castView(view, R.id.zycp_add_btn_txsb, "field 'zycpAddBtn'", Button.class);
        view7f0900c5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Third group, scsb, with the identical order: container, name row, name text, ncl row,
        // ncl text, add button.
        target.scsbInputLayout = Utils.findRequiredViewAsType(source, R.id.scsb_input_layout_txsb, "field 'scsbInputLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.scsb_name_layout_txsb, "field 'scsbNameLayout' and method 'onViewClicked'");
        target.scsbNameLayout = Utils.castView(view, R.id.scsb_name_layout_txsb, "field 'scsbNameLayout'", RelativeLayout.class);
        view7f0900cc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.scsbNameText = Utils.findRequiredViewAsType(source, R.id.scsb_name_text_txsb, "field 'scsbNameText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.scsb_ncl_layout_txsb, "field 'scsbNclLayout' and method 'onViewClicked'");
        target.scsbNclLayout = Utils.castView(view, R.id.scsb_ncl_layout_txsb, "field 'scsbNclLayout'", RelativeLayout.class);
        view7f0900c6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.scsbNclText = Utils.findRequiredViewAsType(source, R.id.scsb_ncl_text_txsb, "field 'scsbNclText'", TextView.class);
        // Final binding. Once the constructor returns, each activity field assigned above holds a
        // non-null view, because every lookup either found its view or threw.
        view = Utils.findRequiredView(source, R.id.scsb_add_btn_txsb, "field 'scsbAddBtn' and method 'onViewClicked'");
        target.scsbAddBtn = Utils.castView(view, R.id.scsb_add_btn_txsb, "field 'scsbAddBtn'", Button.class);
        view7f0900c8 = view;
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
        // The local copy lets the method clear this.target first while still reaching the activity
        // for the field writes that follow.
        TXSBActivity target = this.target;
        // A second call finds target already null and throws, so callers must unbind exactly once
        // per binding. The check runs before any field or listener is touched, so a repeated call
        // changes nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest, so that once unbind returns this instance no longer refers to
        // the activity.
        this.target = null;

        // Nulls each view field the constructor assigned on the activity, so the activity no
        // longer references those views. Any activity code that reads these fields after unbind
        // gets null.
        target.backLayout = null;
        target.commitText = null;
        target.jsdwText = null;
        target.jsdwLayout = null;
        target.jyfwText = null;
        target.jyfwLayout = null;
        target.jsddText = null;
        target.jsddLayout = null;
        target.xxdzText = null;
        target.xxdzLayout = null;
        target.sbrqText = null;
        target.sbrqLayout = null;
        target.jsxzText = null;
        target.jsxzLayout = null;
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
        target.gylcImg = null;
        target.gylcLayout = null;
        target.gylcImgLayout = null;
        target.gylcEdit = null;
        target.hjjtImg = null;
        target.hjjtLayout = null;
        target.hjjtImgLayout = null;
        target.ypwhText = null;
        target.ypwhLayout = null;
        target.zyflInputLayout = null;
        target.zyflNameLayout = null;
        target.zyflNameText = null;
        target.zyflNclLayout = null;
        target.zyflNclText = null;
        target.zyflAddBtn = null;
        target.zycpInputLayout = null;
        target.zycpNameLayout = null;
        target.zycpNameText = null;
        target.zycpNclLayout = null;
        target.zycpNclText = null;
        target.zycpAddBtn = null;
        target.scsbInputLayout = null;
        target.scsbNameLayout = null;
        target.scsbNameText = null;
        target.scsbNclLayout = null;
        target.scsbNclText = null;
        // This list has to cover the same fields the constructor assigns. A field bound above but
        // left out here would keep its view referenced after unbind.
        target.scsbAddBtn = null;

        // Detaching drops each anonymous listener, and each of those captured the activity through
        // the constructor's final target parameter. Without this step the views would still reach
        // the activity through their listeners.
        view7f0900d4.setOnClickListener(null);
        // Nulling the kept view afterwards means this object holds no views either. A second
        // unbind stops at the check at the top, so these fields are never dereferenced after being
        // nulled.
        view7f0900d4 = null;
        view7f0900ef.setOnClickListener(null);
        view7f0900ef = null;
        view7f090184.setOnClickListener(null);
        view7f090184 = null;
        view7f09018d.setOnClickListener(null);
        view7f09018d = null;
        view7f09012b.setOnClickListener(null);
        view7f09012b = null;
        view7f09011c.setOnClickListener(null);
        view7f09011c = null;
        view7f090109.setOnClickListener(null);
        view7f090109 = null;
        view7f0900e3.setOnClickListener(null);
        view7f0900e3 = null;
        view7f09010f.setOnClickListener(null);
        view7f09010f = null;
        view7f0900e6.setOnClickListener(null);
        view7f0900e6 = null;
        view7f09010c.setOnClickListener(null);
        view7f09010c = null;
        view7f0900da.setOnClickListener(null);
        view7f0900da = null;
        view7f090113.setOnClickListener(null);
        view7f090113 = null;
        view7f090106.setOnClickListener(null);
        view7f090106 = null;
        view7f090186.setOnClickListener(null);
        view7f090186 = null;
        view7f0900e1.setOnClickListener(null);
        view7f0900e1 = null;
        view7f0900dd.setOnClickListener(null);
        view7f0900dd = null;
        // The clickable images are detached the same way as the layouts. The order of these pairs
        // does not matter, since each call affects only its own view.
        view7f090161.setOnClickListener(null);
        view7f090161 = null;
        view7f0900f3.setOnClickListener(null);
        view7f0900f3 = null;
        view7f090183.setOnClickListener(null);
        view7f090183 = null;
        view7f0900f0.setOnClickListener(null);
        view7f0900f0 = null;
        view7f0900fc.setOnClickListener(null);
        view7f0900fc = null;
        view7f0900f6.setOnClickListener(null);
        view7f0900f6 = null;
        view7f0900cd.setOnClickListener(null);
        view7f0900cd = null;
        view7f0900d0.setOnClickListener(null);
        view7f0900d0 = null;
        view7f0900c4.setOnClickListener(null);
        view7f0900c4 = null;
        view7f0900cb.setOnClickListener(null);
        view7f0900cb = null;
        view7f0900c5.setOnClickListener(null);
        view7f0900c5 = null;
        view7f0900cc.setOnClickListener(null);
        view7f0900cc = null;
        view7f0900c6.setOnClickListener(null);
        view7f0900c6 = null;
        // Last listener removed. After this, no view bound by the constructor carries one of this
        // object's listeners, and all of the kept view fields are null.
        view7f0900c8.setOnClickListener(null);
        view7f0900c8 = null;
    }
}
