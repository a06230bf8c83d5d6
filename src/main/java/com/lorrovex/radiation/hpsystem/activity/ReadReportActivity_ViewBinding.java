/*
 * Wires the report screen's views into fields of a ReadReportActivity and sends taps on seventeen
 * layouts to its onViewClicked(View). The two-argument constructor looks up each view by id under
 * a root view and casts it to its field's type. It also keeps every clickable view in a private
 * field. unbind() later nulls the activity's view fields and detaches the click listeners through
 * those private fields. The constructor must run first, and unbind() may run only once, because a
 * second call finds target null and throws.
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
 * Implements Unbinder, so whoever holds this object can release every binding with a single
 * unbind() call.
 */
public class ReadReportActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. It becomes null once unbind() has run, and that is how a
   * repeated unbind() is detected.
   */
  private ReadReportActivity target;

  /**
   * Each ...ClickView field keeps the view that received a listener. This lets unbind() remove the
   * listener even after the activity's own field for that view has been nulled.
   */
  private View backLayoutClickView;
  private View jsdwLayoutClickView;
  private View jyfwLayoutClickView;
  private View jsddLayoutClickView;
  private View sbrqLayoutClickView;
  private View jsxzLayoutClickView;
  private View ypwhLayoutClickView;
  private View lxrLayoutClickView;
  private View lxdhLayoutClickView;
  private View tzjeLayoutClickView;
  private View zdmjLayoutClickView;
  private View cfmjLayoutClickView;
  private View psqxLayoutClickView;
  private View zycqLayoutClickView;
  private View zyflLayoutClickView;
  private View sbslLayoutClickView;
  private View xxdzLayoutClickView;

  /**
   * Uses the window's decor view as the root to search. The activity's content view must already
   * be set, or the required lookups below throw because the ids cannot be found.
   */
  @UiThread
  public ReadReportActivity_ViewBinding(ReadReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds the fields in a fixed sequence. Each findRequired call throws if its id is missing under
   * source, and each cast throws if the view has a different type. A failure part way through
   * leaves the fields bound before it already set.
   */
  @UiThread
  public ReadReportActivity_ViewBinding(final ReadReportActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view. The view is looked up once, then cast into
    // the activity's field, stored in its ...ClickView field and given a listener.
    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text_read_report, "field 'titleText'", TextView.class);
    // The description names both the field and the handler method. It only appears in the
    // exception message when the id is not found.
    view = Utils.findRequiredView(source, R.id.back_layout_read_report, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout_read_report, "field 'backLayout'", LinearLayout.class);
    backLayoutClickView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the tapped view itself. One handler serves all seventeen layouts and has to tell
        // them apart by the view it receives.
        target.onViewClicked(v);
      }
    });
    target.jsdwText = Utils.findRequiredViewAsType(source, R.id.jsdw_text_read_report, "field 'jsdwText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.jsdw_layout_read_report, "field 'jsdwLayout' and method 'onViewClicked'");
    target.jsdwLayout = Utils.castView(view, R.id.jsdw_layout_read_report, "field 'jsdwLayout'", RelativeLayout.class);
    jsdwLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.jyfwText = Utils.findRequiredViewAsType(source, R.id.jyfw_text_read_report, "field 'jyfwText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.jyfw_layout_read_report, "field 'jyfwLayout' and method 'onViewClicked'");
    target.jyfwLayout = Utils.castView(view, R.id.jyfw_layout_read_report, "field 'jyfwLayout'", RelativeLayout.class);
    jyfwLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.jsddText = Utils.findRequiredViewAsType(source, R.id.jsdd_text_read_report, "field 'jsddText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.jsdd_layout_read_report, "field 'jsddLayout' and method 'onViewClicked'");
    target.jsddLayout = Utils.castView(view, R.id.jsdd_layout_read_report, "field 'jsddLayout'", RelativeLayout.class);
    jsddLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sbrqText = Utils.findRequiredViewAsType(source, R.id.sbrq_text_read_report, "field 'sbrqText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sbrq_layout_read_report, "field 'sbrqLayout' and method 'onViewClicked'");
    target.sbrqLayout = Utils.castView(view, R.id.sbrq_layout_read_report, "field 'sbrqLayout'", RelativeLayout.class);
    sbrqLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.jsxzText = Utils.findRequiredViewAsType(source, R.id.jsxz_text_read_report, "field 'jsxzText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.jsxz_layout_read_report, "field 'jsxzLayout' and method 'onViewClicked'");
    target.jsxzLayout = Utils.castView(view, R.id.jsxz_layout_read_report, "field 'jsxzLayout'", RelativeLayout.class);
    jsxzLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ypwhText = Utils.findRequiredViewAsType(source, R.id.ypwh_text_read_report, "field 'ypwhText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ypwh_layout_read_report, "field 'ypwhLayout' and method 'onViewClicked'");
    target.ypwhLayout = Utils.castView(view, R.id.ypwh_layout_read_report, "field 'ypwhLayout'", RelativeLayout.class);
    ypwhLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lxrText = Utils.findRequiredViewAsType(source, R.id.lxr_text_read_report, "field 'lxrText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lxr_layout_read_report, "field 'lxrLayout' and method 'onViewClicked'");
    target.lxrLayout = Utils.castView(view, R.id.lxr_layout_read_report, "field 'lxrLayout'", RelativeLayout.class);
    lxrLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lxdhText = Utils.findRequiredViewAsType(source, R.id.lxdh_text_read_report, "field 'lxdhText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lxdh_layout_read_report, "field 'lxdhLayout' and method 'onViewClicked'");
    target.lxdhLayout = Utils.castView(view, R.id.lxdh_layout_read_report, "field 'lxdhLayout'", RelativeLayout.class);
    lxdhLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tzjeText = Utils.findRequiredViewAsType(source, R.id.tzje_text_read_report, "field 'tzjeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tzje_layout_read_report, "field 'tzjeLayout' and method 'onViewClicked'");
    target.tzjeLayout = Utils.castView(view, R.id.tzje_layout_read_report, "field 'tzjeLayout'", RelativeLayout.class);
    tzjeLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.zdmjText = Utils.findRequiredViewAsType(source, R.id.zdmj_text_read_report, "field 'zdmjText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zdmj_layout_read_report, "field 'zdmjLayout' and method 'onViewClicked'");
    target.zdmjLayout = Utils.castView(view, R.id.zdmj_layout_read_report, "field 'zdmjLayout'", RelativeLayout.class);
    zdmjLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cfmjText = Utils.findRequiredViewAsType(source, R.id.cfmj_text_read_report, "field 'cfmjText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cfmj_layout_read_report, "field 'cfmjLayout' and method 'onViewClicked'");
    target.cfmjLayout = Utils.castView(view, R.id.cfmj_layout_read_report, "field 'cfmjLayout'", RelativeLayout.class);
    cfmjLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.psqxText = Utils.findRequiredViewAsType(source, R.id.psqx_text_read_report, "field 'psqxText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.psqx_layout_read_report, "field 'psqxLayout' and method 'onViewClicked'");
    target.psqxLayout = Utils.castView(view, R.id.psqx_layout_read_report, "field 'psqxLayout'", RelativeLayout.class);
    psqxLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.zycqText = Utils.findRequiredViewAsType(source, R.id.zycq_text_read_report, "field 'zycqText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zycq_layout_read_report, "field 'zycqLayout' and method 'onViewClicked'");
    target.zycqLayout = Utils.castView(view, R.id.zycq_layout_read_report, "field 'zycqLayout'", RelativeLayout.class);
    zycqLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.zyflText = Utils.findRequiredViewAsType(source, R.id.zyfl_text_read_report, "field 'zyflText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zyfl_layout_read_report, "field 'zyflLayout' and method 'onViewClicked'");
    target.zyflLayout = Utils.castView(view, R.id.zyfl_layout_read_report, "field 'zyflLayout'", RelativeLayout.class);
    zyflLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sbslText = Utils.findRequiredViewAsType(source, R.id.sbsl_text_read_report, "field 'sbslText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sbsl_layout_read_report, "field 'sbslLayout' and method 'onViewClicked'");
    target.sbslLayout = Utils.castView(view, R.id.sbsl_layout_read_report, "field 'sbslLayout'", RelativeLayout.class);
    sbslLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These five views get no listener. They have no ...ClickView field, and unbind() only nulls
    // them.
    target.gylcScroll = Utils.findRequiredViewAsType(source, R.id.gylc_scroll_read_report, "field 'gylcScroll'", HorizontalScrollView.class);
    target.gylcLayout = Utils.findRequiredViewAsType(source, R.id.gylc_layout_read_report, "field 'gylcLayout'", LinearLayout.class);
    target.gylcEdit = Utils.findRequiredViewAsType(source, R.id.gylc_edit_read_report, "field 'gylcEdit'", TextView.class);
    target.hjjtLayout = Utils.findRequiredViewAsType(source, R.id.hjjt_layout_read_report, "field 'hjjtLayout'", LinearLayout.class);
    target.hjjtTitleLayout = Utils.findRequiredViewAsType(source, R.id.hjjt_title_layout_read_report, "field 'hjjtTitleLayout'", RelativeLayout.class);
    // The xxdz layout is the last clickable view. It is handled the same way as the sixteen
    // earlier ones, and its text field is bound right after it.
    view = Utils.findRequiredView(source, R.id.xxdz_layout_read_report, "field 'xxdzLayout' and method 'onViewClicked'");
    target.xxdzLayout = Utils.castView(view, R.id.xxdz_layout_read_report, "field 'xxdzLayout'", RelativeLayout.class);
    xxdzLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.xxdzText = Utils.findRequiredViewAsType(source, R.id.xxdz_text_read_report, "field 'xxdzText'", TextView.class);
    // The three input layouts are looked up with no listener, like the scroll group above.
    target.zycpInputLayout = Utils.findRequiredViewAsType(source, R.id.zycq_input_layout_read_report, "field 'zycpInputLayout'", LinearLayout.class);
    target.zyflInputLayout = Utils.findRequiredViewAsType(source, R.id.zyfl_input_layout_read_report, "field 'zyflInputLayout'", LinearLayout.class);
    target.sbslInputLayout = Utils.findRequiredViewAsType(source, R.id.sbsl_input_layout_read_report, "field 'sbslInputLayout'", LinearLayout.class);
  }

  /**
   * Copies target into a local and clears this.target before anything else. A repeated call then
   * throws IllegalStateException instead of working on an already cleared activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReadReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 42 view fields the constructor set, so the activity no longer holds any of these
    // views after unbinding.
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

    // Setting the listener to null drops the anonymous listener, which captured target, so the
    // view stops referring to the activity. The ClickView field is then nulled as well. The same
    // pair repeats for each of the seventeen views.
    backLayoutClickView.setOnClickListener(null);
    backLayoutClickView = null;
    jsdwLayoutClickView.setOnClickListener(null);
    jsdwLayoutClickView = null;
    jyfwLayoutClickView.setOnClickListener(null);
    jyfwLayoutClickView = null;
    jsddLayoutClickView.setOnClickListener(null);
    jsddLayoutClickView = null;
    sbrqLayoutClickView.setOnClickListener(null);
    sbrqLayoutClickView = null;
    jsxzLayoutClickView.setOnClickListener(null);
    jsxzLayoutClickView = null;
    ypwhLayoutClickView.setOnClickListener(null);
    ypwhLayoutClickView = null;
    lxrLayoutClickView.setOnClickListener(null);
    lxrLayoutClickView = null;
    lxdhLayoutClickView.setOnClickListener(null);
    lxdhLayoutClickView = null;
    tzjeLayoutClickView.setOnClickListener(null);
    tzjeLayoutClickView = null;
    zdmjLayoutClickView.setOnClickListener(null);
    zdmjLayoutClickView = null;
    cfmjLayoutClickView.setOnClickListener(null);
    cfmjLayoutClickView = null;
    psqxLayoutClickView.setOnClickListener(null);
    psqxLayoutClickView = null;
    zycqLayoutClickView.setOnClickListener(null);
    zycqLayoutClickView = null;
    zyflLayoutClickView.setOnClickListener(null);
    zyflLayoutClickView = null;
    sbslLayoutClickView.setOnClickListener(null);
    sbslLayoutClickView = null;
    xxdzLayoutClickView.setOnClickListener(null);
    xxdzLayoutClickView = null;
  }
}
