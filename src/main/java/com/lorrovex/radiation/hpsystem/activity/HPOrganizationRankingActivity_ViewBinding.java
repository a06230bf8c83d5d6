/*
 * Binds HPOrganizationRankingActivity's twelve view fields from the activity's window and wires
 * the back layout's click to onViewClicked; unbind undoes both. Each lookup throws if its id is
 * missing or the view has another type. unbind works once per binding: it drops target first, so a
 * second call throws IllegalStateException.
 */
package com.lorrovex.radiation.hpsystem.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.view.MyRecycleView;

public class HPOrganizationRankingActivity_ViewBinding implements Unbinder {
  private HPOrganizationRankingActivity target;

  /**
   * The back view is kept apart from target so unbind can detach its click listener after the
   * fields are nulled.
   */
  private View backLayoutDeclarationView;

  @UiThread
  public HPOrganizationRankingActivity_ViewBinding(HPOrganizationRankingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HPOrganizationRankingActivity_ViewBinding(final HPOrganizationRankingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView, rather than one typed lookup, keeps the plain View
    // for the listener. The message names both the field and the method, so a missing id reports
    // what needed it.
    view = Utils.findRequiredView(source, R.id.back_layout_declaration, "field 'backLayoutDeclaration' and method 'onViewClicked'");
    target.backLayoutDeclaration = Utils.castView(view, R.id.back_layout_declaration, "field 'backLayoutDeclaration'", LinearLayout.class);
    backLayoutDeclarationView = view;
    // DebouncingOnClickListener runs doClick only while its shared enabled flag is set. It then
    // turns the flag off and posts a runnable to turn it back on, so a burst of taps before that
    // runnable runs calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.titleLayoutDeclaration = Utils.findRequiredViewAsType(source, R.id.title_layout_declaration, "field 'titleLayoutDeclaration'", RelativeLayout.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb3, "field 'rb3'", RadioButton.class);
    target.rb4 = Utils.findRequiredViewAsType(source, R.id.rb4, "field 'rb4'", RadioButton.class);
    target.rb5 = Utils.findRequiredViewAsType(source, R.id.rb5, "field 'rb5'", RadioButton.class);
    target.rb6 = Utils.findRequiredViewAsType(source, R.id.rb6, "field 'rb6'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.infoRecycleRating = Utils.findRequiredViewAsType(source, R.id.info_recycle_rating, "field 'infoRecycleRating'", MyRecycleView.class);
    target.refreshSwipeRating = Utils.findRequiredViewAsType(source, R.id.refresh_swipe_rating, "field 'refreshSwipeRating'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HPOrganizationRankingActivity target = this.target;
    // Because target is cleared before the fields, repeating the call reaches this check and
    // throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayoutDeclaration = null;
    target.tvTitle = null;
    target.titleLayoutDeclaration = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rb4 = null;
    target.rb5 = null;
    target.rb6 = null;
    target.radioGroup = null;
    target.infoRecycleRating = null;
    target.refreshSwipeRating = null;

    // Removing the listener drops its reference to target, so the view no longer keeps the
    // activity reachable through it.
    backLayoutDeclarationView.setOnClickListener(null);
    backLayoutDeclarationView = null;
  }
}
