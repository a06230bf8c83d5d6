/*
 * Connects AccountActivity's @BindView fields and its onViewClicked method to views in the
 * inflated layout; ButterKnife.bind in the activity creates this object. The two-argument
 * constructor looks up each id under the source view, assigns the fields and attaches click
 * listeners to the back layout and the commit button. unbind undoes all of this. Binding has to
 * happen after setContentView, because every lookup needs the views to exist.
 */
package com.lorrovex.radiation.hpsystem.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrovex.radiation.hpsystem.R;

public class AccountActivity_ViewBinding implements Unbinder {
  private AccountActivity target;

  /**
   * Kept so that unbind can detach the listener installed on this view.
   */
  private View backLayoutView;

  private View commitBtnView;

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws an exception whose message names the field and method from this
    // description, instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.back_layout_account, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout_account, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding the view to
    // onViewClicked, which limits double taps on the commit button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iconImg = Utils.findRequiredViewAsType(source, R.id.icon_img_account, "field 'iconImg'", ImageView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.name_text_account, "field 'nameText'", TextView.class);
    target.roleText = Utils.findRequiredViewAsType(source, R.id.role_text_account, "field 'roleText'", TextView.class);
    target.accountText = Utils.findRequiredViewAsType(source, R.id.account_text_account, "field 'accountText'", TextView.class);
    target.oldPwdEdit = Utils.findRequiredViewAsType(source, R.id.old_pwd_edit_account, "field 'oldPwdEdit'", EditText.class);
    target.newPwdEdit = Utils.findRequiredViewAsType(source, R.id.new_pwd_edit_account, "field 'newPwdEdit'", EditText.class);
    target.repeatPwdEdit = Utils.findRequiredViewAsType(source, R.id.repeat_pwd_edit_account, "field 'repeatPwdEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.commit_btn_account, "field 'commitBtn' and method 'onViewClicked'");
    target.commitBtn = Utils.castView(view, R.id.commit_btn_account, "field 'commitBtn'", Button.class);
    commitBtnView = view;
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
    AccountActivity target = this.target;
    // A second unbind call fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.iconImg = null;
    target.nameText = null;
    target.roleText = null;
    target.accountText = null;
    target.oldPwdEdit = null;
    target.newPwdEdit = null;
    target.repeatPwdEdit = null;
    target.commitBtn = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
  }
}
