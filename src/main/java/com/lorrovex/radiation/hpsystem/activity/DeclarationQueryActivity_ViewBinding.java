/*
 * Binds the views of a DeclarationQueryActivity to its fields and its click handler, following the
 * ButterKnife Unbinder contract. The constructor looks up each view by resource id under a root
 * view and stores it in the matching field of the target. For four ids it also attaches a
 * debouncing listener that forwards clicks to target.onViewClicked, and it keeps those four
 * clickable views in its own fields. unbind reverses this: it nulls the target's fields, detaches
 * the four listeners and drops its own references. It must therefore run once, after construction,
 * on the UI thread.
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

public class DeclarationQueryActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; unbind sets this to null, and a later unbind call uses that
   * to detect a second call.
   */
  private DeclarationQueryActivity target;

  /**
   * The back layout view, held only so unbind can remove its click listener.
   */
  private View view2131296360;

  /**
   * The query text view, held for the same listener removal.
   */
  private View view2131296968;

  /**
   * The hp_chat view, which has no field on the target and is kept here only so its listener can
   * be cleared.
   */
  private View view2131296638;

  /**
   * The town_chat view, held for the same reason as the hp_chat view.
   */
  private View view2131297184;

  /**
   * Uses the window's decor view as the search root, so every id must already be in the activity's
   * content after setContentView.
   */
  @UiThread
  public DeclarationQueryActivity_ViewBinding(DeclarationQueryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an exception built from the quoted description when the id is absent under
   * source. The typed lookups also throw when the view is not of the requested class. A layout
   * change that drops or retypes any of these views therefore fails here at startup.
   */
  @UiThread
  public DeclarationQueryActivity_ViewBinding(final DeclarationQueryActivity target, View source) {
    this.target = target;

    View view;
    // backLayout is both a field and a click source, so the view is looked up once, cast for the
    // field, then kept for its listener.
    view = Utils.findRequiredView(source, R.id.back_layout_declaration_query, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout_declaration_query, "field 'backLayout'", LinearLayout.class);
    view2131296360 = view;
    // The debouncing listener screens out rapid repeated taps before passing the clicked view to
    // onViewClicked, which tells the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.backText = Utils.findRequiredViewAsType(source, R.id.back_text_declaration_query, "field 'backText'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text_declaration_query, "field 'titleText'", TextView.class);
    // queryText follows the same pattern as backLayout: one lookup serves both the field cast and
    // the listener.
    view = Utils.findRequiredView(source, R.id.query_text_declaration_query, "field 'queryText' and method 'onViewClicked'");
    target.queryText = Utils.castView(view, R.id.query_text_declaration_query, "field 'queryText'", TextView.class);
    view2131296968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.companyText = Utils.findRequiredViewAsType(source, R.id.company_text_declaration_query, "field 'companyText'", TextView.class);
    target.siteText = Utils.findRequiredViewAsType(source, R.id.site_text_declaration_query, "field 'siteText'", TextView.class);
    target.propertyText = Utils.findRequiredViewAsType(source, R.id.property_text_declaration_query, "field 'propertyText'", TextView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.time_text_declaration_query, "field 'timeText'", TextView.class);
    target.corp = Utils.findRequiredViewAsType(source, R.id.corp_declaration_query, "field 'corp'", TextView.class);
    target.corpText = Utils.findRequiredViewAsType(source, R.id.corp_text_declaration_query, "field 'corpText'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time_declaration_query, "field 'endTime'", TextView.class);
    target.endTimeText = Utils.findRequiredViewAsType(source, R.id.end_time_text_declaration_query, "field 'endTimeText'", TextView.class);
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout_declaration_query, "field 'infoLayout'", RelativeLayout.class);
    // zjbmTitleLayout is cast to TextView despite its name, so the view under this id must be a
    // TextView; hbbmTitleLayout below is the same. infoLayout and the two opinion layouts must be
    // RelativeLayouts.
    target.zjbmTitleLayout = Utils.findRequiredViewAsType(source, R.id.zjbm_title_layout_declaration_query, "field 'zjbmTitleLayout'", TextView.class);
    target.zjbmPersonText = Utils.findRequiredViewAsType(source, R.id.zjbm_person_text_declaration_query, "field 'zjbmPersonText'", TextView.class);
    target.zjbmResultText = Utils.findRequiredViewAsType(source, R.id.zjbm_result_text_declaration_query, "field 'zjbmResultText'", TextView.class);
    target.zjbmTimeText = Utils.findRequiredViewAsType(source, R.id.zjbm_time_text_declaration_query, "field 'zjbmTimeText'", TextView.class);
    target.zjbmOpinionText = Utils.findRequiredViewAsType(source, R.id.zjbm_opinion_text_declaration_query, "field 'zjbmOpinionText'", TextView.class);
    target.zjbmOpinionLayout = Utils.findRequiredViewAsType(source, R.id.zjbm_opinion_layout_declaration_query, "field 'zjbmOpinionLayout'", RelativeLayout.class);
    target.hbbmTitleLayout = Utils.findRequiredViewAsType(source, R.id.hbbm_title_layout_declaration_query, "field 'hbbmTitleLayout'", TextView.class);
    target.hbbmPersonText = Utils.findRequiredViewAsType(source, R.id.hbbm_person_text_declaration_query, "field 'hbbmPersonText'", TextView.class);
    target.hbbmResultText = Utils.findRequiredViewAsType(source, R.id.hbbm_result_text_declaration_query, "field 'hbbmResultText'", TextView.class);
    target.hbbmTimeText = Utils.findRequiredViewAsType(source, R.id.hbbm_time_text_declaration_query, "field 'hbbmTimeText'", TextView.class);
    target.hbbmOpinionText = Utils.findRequiredViewAsType(source, R.id.hbbm_opinion_text_declaration_query, "field 'hbbmOpinionText'", TextView.class);
    target.hbbmOpinionLayout = Utils.findRequiredViewAsType(source, R.id.hbbm_opinion_layout_declaration_query, "field 'hbbmOpinionLayout'", RelativeLayout.class);
    target.hintText = Utils.findRequiredViewAsType(source, R.id.hint_text_declaration_query, "field 'hintText'", TextView.class);
    target.zjbmPerson = Utils.findRequiredViewAsType(source, R.id.zjbm_person_declaration_query, "field 'zjbmPerson'", TextView.class);
    target.zjbmResult = Utils.findRequiredViewAsType(source, R.id.zjbm_result_declaration_query, "field 'zjbmResult'", TextView.class);
    target.zjbmTime = Utils.findRequiredViewAsType(source, R.id.zjbm_time_declaration_query, "field 'zjbmTime'", TextView.class);
    target.zjbmOpinion = Utils.findRequiredViewAsType(source, R.id.zjbm_opinion_declaration_query, "field 'zjbmOpinion'", TextView.class);
    target.hbbmPerson = Utils.findRequiredViewAsType(source, R.id.hbbm_person_declaration_query, "field 'hbbmPerson'", TextView.class);
    target.hbbmResult = Utils.findRequiredViewAsType(source, R.id.hbbm_result_declaration_query, "field 'hbbmResult'", TextView.class);
    target.hbbmTime = Utils.findRequiredViewAsType(source, R.id.hbbm_time_declaration_query, "field 'hbbmTime'", TextView.class);
    target.hbbmOpinion = Utils.findRequiredViewAsType(source, R.id.hbbm_opinion_declaration_query, "field 'hbbmOpinion'", TextView.class);
    // town_chat and hp_chat are click sources only: no target field is set, and the views are just
    // remembered for unbind.
    view = Utils.findRequiredView(source, R.id.town_chat, "method 'onViewClicked'");
    view2131297184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hp_chat, "method 'onViewClicked'");
    view2131296638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must be called at most once, after the constructor.
   */
  @Override
  @CallSuper
  public void unbind() {
    DeclarationQueryActivity target = this.target;
    // A second call finds target already null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later call hits the guard above.
    this.target = null;

    // Nulls every field the constructor set, so the activity stops holding these views; a field
    // added to the constructor needs a matching line here.
    target.backLayout = null;
    target.backText = null;
    target.titleText = null;
    target.queryText = null;
    target.companyText = null;
    target.siteText = null;
    target.propertyText = null;
    target.timeText = null;
    target.corp = null;
    target.corpText = null;
    target.endTime = null;
    target.endTimeText = null;
    target.infoLayout = null;
    target.zjbmTitleLayout = null;
    target.zjbmPersonText = null;
    target.zjbmResultText = null;
    target.zjbmTimeText = null;
    target.zjbmOpinionText = null;
    target.zjbmOpinionLayout = null;
    target.hbbmTitleLayout = null;
    target.hbbmPersonText = null;
    target.hbbmResultText = null;
    target.hbbmTimeText = null;
    target.hbbmOpinionText = null;
    target.hbbmOpinionLayout = null;
    target.hintText = null;
    target.zjbmPerson = null;
    target.zjbmResult = null;
    target.zjbmTime = null;
    target.zjbmOpinion = null;
    target.hbbmPerson = null;
    target.hbbmResult = null;
    target.hbbmTime = null;
    target.hbbmOpinion = null;

    // Each listener captures target, so it is detached from its view before the reference is
    // released.
    view2131296360.setOnClickListener(null);
    view2131296360 = null;
    view2131296968.setOnClickListener(null);
    view2131296968 = null;
    view2131297184.setOnClickListener(null);
    view2131297184 = null;
    view2131296638.setOnClickListener(null);
    view2131296638 = null;
  }
}
