/*
 * Connects LoginActivity's ten annotated fields to their views. Clicks on the forgot-password,
 * login and register views all go to its single onViewClicked, which switches on the view id. The
 * one-argument constructor searches the window's decor view, so setContentView must already have
 * run. The three click views are also kept in fields, so that unbind can detach their listeners
 * after nulling the activity's references.
 */
package com.lorrovex.radiation.hpsystem.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrovex.radiation.hpsystem.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept only for unbind, which still needs these views after the target's fields are cleared.
   */
  private View forgetPwdTextLoginView;
  private View loginBtnLoginView;
  private View registerTextLoginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type. The message names
    // the field and, for click targets, also onViewClicked.
    target.userEditLogin = Utils.findRequiredViewAsType(source, R.id.user_edit_login, "field 'userEditLogin'", EditText.class);
    target.userViewLogin = Utils.findRequiredView(source, R.id.user_view_login, "field 'userViewLogin'");
    target.userLayoutLogin = Utils.findRequiredViewAsType(source, R.id.user_layout_login, "field 'userLayoutLogin'", RelativeLayout.class);
    target.pwdEditLogin = Utils.findRequiredViewAsType(source, R.id.pwd_edit_login, "field 'pwdEditLogin'", EditText.class);
    // Looked up as a plain View first, so the same instance both gets the listener and is cast
    // into the field.
    view = Utils.findRequiredView(source, R.id.forget_pwd_text_login, "field 'forgetPwdTextLogin' and method 'onViewClicked'");
    target.forgetPwdTextLogin = Utils.castView(view, R.id.forget_pwd_text_login, "field 'forgetPwdTextLogin'", TextView.class);
    forgetPwdTextLoginView = view;
    // The debouncing listener ignores a further click that arrives before the main thread has
    // finished handling the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pwdViewLogin = Utils.findRequiredView(source, R.id.pwd_view_login, "field 'pwdViewLogin'");
    target.pwdLayoutLogin = Utils.findRequiredViewAsType(source, R.id.pwd_layout_login, "field 'pwdLayoutLogin'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.login_btn_login, "field 'loginBtnLogin' and method 'onViewClicked'");
    target.loginBtnLogin = Utils.castView(view, R.id.login_btn_login, "field 'loginBtnLogin'", Button.class);
    loginBtnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_text_login, "field 'registerTextLogin' and method 'onViewClicked'");
    target.registerTextLogin = Utils.castView(view, R.id.register_text_login, "field 'registerTextLogin'", TextView.class);
    registerTextLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityLogin = Utils.findRequiredViewAsType(source, R.id.activity_login, "field 'activityLogin'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against unbinding twice; target is nulled right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userEditLogin = null;
    target.userViewLogin = null;
    target.userLayoutLogin = null;
    target.pwdEditLogin = null;
    target.forgetPwdTextLogin = null;
    target.pwdViewLogin = null;
    target.pwdLayoutLogin = null;
    target.loginBtnLogin = null;
    target.registerTextLogin = null;
    target.activityLogin = null;

    // Listeners are removed through the saved views, because the target's fields were nulled
    // above.
    forgetPwdTextLoginView.setOnClickListener(null);
    forgetPwdTextLoginView = null;
    loginBtnLoginView.setOnClickListener(null);
    loginBtnLoginView = null;
    registerTextLoginView.setOnClickListener(null);
    registerTextLoginView = null;
  }
}
