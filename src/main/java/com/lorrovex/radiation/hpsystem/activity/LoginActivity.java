/*
 * Manual login screen: the login button enables only when both the name and password fields hold
 * text. A click saves the credentials with isAuto set, then calls the login API. The response
 * fills the shared Config.loginResult and routes by role much like the splash screen, except that
 * PC-only roles just get a toast and stay here. The inherited loadDialog is shown during the call
 * and dismissed on every outcome, and cancelling it cancels the pending Call. Focus changes
 * recolor the underline views below each field, and Back must be pressed twice within two seconds
 * to leave.
 */
package com.lorrovex.radiation.hpsystem.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.bean.Config;
import com.lorrovex.radiation.hpsystem.bean.LoginResult;
import com.lorrovex.radiation.hpsystem.util.LogUtils;
import com.lorrovex.radiation.hpsystem.util.MyUtils;
import com.lorrovex.radiation.hpsystem.util.UserUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseActivity implements View.OnFocusChangeListener {

    @BindView(R.id.user_edit_login)
    EditText userEditLogin;
    @BindView(R.id.user_view_login)
    View userViewLogin;
    @BindView(R.id.user_layout_login)
    RelativeLayout userLayoutLogin;
    @BindView(R.id.pwd_edit_login)
    EditText pwdEditLogin;
    @BindView(R.id.forget_pwd_text_login)
    TextView forgetPwdTextLogin;
    @BindView(R.id.pwd_view_login)
    View pwdViewLogin;
    @BindView(R.id.pwd_layout_login)
    RelativeLayout pwdLayoutLogin;
    @BindView(R.id.login_btn_login)
    Button loginBtnLogin;
    @BindView(R.id.register_text_login)
    TextView registerTextLogin;
    @BindView(R.id.activity_login)
    RelativeLayout activityLogin;

    /**
     * Time in ms of the last first Back press; starting at 0 means the first press always shows
     * the hint.
     */
    private long exitTime = 0L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets this screen's own entry animation pair instead of the default transition.
        overridePendingTransition(R.anim.load_out, R.anim.slide_in_left);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected boolean isEnableTransition() {
        return false;
    }

    private void initView() {
        // Assigned here as well, so Config.sp is set even when this screen is entered without the
        // splash.
        Config.sp = getSharedPreferences("SP", MODE_PRIVATE);
        // 按钮半透明
        loginBtnLogin.getBackground().setAlpha(255 * 2 / 5);
        // Starts disabled at 40% alpha: 255 * 2 / 5 = 102 in integer math. This runs after
        // ButterKnife.bind, whose setOnClickListener would otherwise leave the button clickable.
        loginBtnLogin.setClickable(false);
        // With a saved user name the field is prefilled and the password field is focused, its
        // underline drawn cyan at dip2px(this, 2), twice the height onFocusChange later sets.
        if (!Config.sp.getString("userName", "").equals("")) {
            userEditLogin.setText(Config.sp.getString("userName", ""));
            pwdEditLogin.requestFocus();
            pwdViewLogin.setBackgroundColor(getResources().getColor(R.color.cyan_edit));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    MyUtils.dip2px(this, 2));
            // A fresh LayoutParams has no rules, so BELOW must be added again to keep the line
            // under the field.
            layoutParams.addRule(RelativeLayout.BELOW, R.id.pwd_edit_login);
            pwdViewLogin.setLayoutParams(layoutParams);
        }
        // 为输入框添加焦点监听
        userEditLogin.setOnFocusChangeListener(this);
        // The listeners are attached after the requestFocus above, so that initial focus does not
        // pass through onFocusChange.
        pwdEditLogin.setOnFocusChangeListener(this);
        // Both watchers apply one rule: the button becomes clickable and fully opaque (alpha 255)
        // only when this field and the other field each hold at least one character. Spaces count,
        // since the length is checked without trimming.
        userEditLogin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //输入前的监听
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //输入的时候的监听
            }
            @Override
            public void afterTextChanged(Editable s) {
                //输入后的监听
                if (s.toString().length() > 0 && pwdEditLogin.getText().toString().length() > 0) {
                    loginBtnLogin.getBackground().setAlpha(255);
                    loginBtnLogin.setClickable(true);
                } else {
                    loginBtnLogin.getBackground().setAlpha(255 * 2 / 5);
                    loginBtnLogin.setClickable(false);
                }
            }
        });
        // Mirror of the user-name watcher with the two fields swapped.
        pwdEditLogin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //输入前的监听
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //输入的时候的监听
            }
            @Override
            public void afterTextChanged(Editable s) {
                //输入后的监听
                if (s.toString().length() > 0 && userEditLogin.getText().toString().length() > 0) {
                    loginBtnLogin.getBackground().setAlpha(255);
                    loginBtnLogin.setClickable(true);
                } else {
                    loginBtnLogin.getBackground().setAlpha(255 * 2 / 5);
                    loginBtnLogin.setClickable(false);
                }
            }
        });
        // setFlags replaces all of the paint's flags with the underline flag rather than adding to
        // them.
        registerTextLogin.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // A focused field gets a cyan underline and an unfocused one a gray underline. The height
        // is reset to dip2px(this, 1) each time, so the taller line from initView lasts only until
        // the password field's first focus change.
        switch (v.getId()) {
            case R.id.user_edit_login:
                if (hasFocus) {
                    userViewLogin.setBackgroundColor(getResources().getColor(R.color.cyan_edit));
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            MyUtils.dip2px(this, 1));
                    layoutParams.addRule(RelativeLayout.BELOW, R.id.user_edit_login);
                    userViewLogin.setLayoutParams(layoutParams);
                } else {
                    userViewLogin.setBackgroundColor(getResources().getColor(R.color.gray_edit));
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            MyUtils.dip2px(this, 1));
                    layoutParams.addRule(RelativeLayout.BELOW, R.id.user_edit_login);
                    userViewLogin.setLayoutParams(layoutParams);
                }
                break;
            case R.id.pwd_edit_login:
                if (hasFocus) {
                    pwdViewLogin.setBackgroundColor(getResources().getColor(R.color.cyan_edit));
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            MyUtils.dip2px(this, 1));
                    layoutParams.addRule(RelativeLayout.BELOW, R.id.pwd_edit_login);
                    pwdViewLogin.setLayoutParams(layoutParams);
                } else {
                    pwdViewLogin.setBackgroundColor(getResources().getColor(R.color.gray_edit));
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            MyUtils.dip2px(this, 1));
                    layoutParams.addRule(RelativeLayout.BELOW, R.id.pwd_edit_login);
                    pwdViewLogin.setLayoutParams(layoutParams);
                }
                break;
        }
    }

    @OnClick({R.id.forget_pwd_text_login, R.id.login_btn_login, R.id.register_text_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forget_pwd_text_login:
                startActivity(new Intent(this, ResetPwdActivity.class));
                break;
            case R.id.login_btn_login:
                // Shown before the call; doLogin attaches its cancel listener afterwards.
                loadDialog.show();
                // Saved with isAuto before any response arrives, so the next splash start tries
                // auto-login with these values whatever this attempt returns; apply() writes
                // asynchronously.
                SharedPreferences.Editor editor = Config.sp.edit();
                editor.putString("userName", userEditLogin.getText().toString().trim());
                editor.putString("pwd", pwdEditLogin.getText().toString());
                editor.putBoolean("isAuto", true);
                editor.apply();
                doLogin();
                break;
            case R.id.register_text_login:
                startActivity(new Intent(this, SignUpActivity.class));
                break;
        }
    }

    /**
     * Built from the fields' current text rather than from preferences: the user name trimmed, the
     * password as typed, both Base64 with NO_WRAP.
     */
    private void doLogin() {
        Call<LoginResult> doLoginCall = mApiManager.doLogin(Base64.encodeToString(
                userEditLogin.getText().toString().trim().getBytes(),
                Base64.NO_WRAP),
                Base64.encodeToString(pwdEditLogin.getText().toString().getBytes(),
                        Base64.NO_WRAP));
        doLoginCall.enqueue(new Callback<LoginResult>() {
            @Override
            public void onResponse(@NonNull Call<LoginResult> call, @NonNull Response<LoginResult> response) {
                if (response.isSuccessful() && response.body() != null){
                    if (response.body().isSuccess()) {
                        Config.loginResult = response.body();
                        UserUtil.login();
                        // Same role map as the splash, but "0", "2", "3" and "7" only show a toast
                        // and stay on this screen; "5" starts HPMainActivity without finishing
                        // this one.
                        switch (Config.loginResult.getRole()) {
                            case "0"://管理员
                                Toast.makeText(LoginActivity.this,"管理员请于PC端登录", Toast.LENGTH_SHORT).show();
                                break;
                            case "2"://评审专家
                                Toast.makeText(LoginActivity.this,"评审专家请于PC端登录", Toast.LENGTH_SHORT).show();
                                break;
                            case "3"://高级审批人员
                                Toast.makeText(LoginActivity.this,"高级审批人员请于PC端登录", Toast.LENGTH_SHORT).show();
                                break;
                            case "1":
                                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                finish();
                                break;
                            case "7"://业务员
                                Toast.makeText(LoginActivity.this,"业务员请于PC端登录", Toast.LENGTH_SHORT).show();
                                break;
                            case "5":
                                startActivity(new Intent(LoginActivity.this, HPMainActivity.class));
                                break;
                            case "6"://文审
                                startActivity(new Intent(LoginActivity.this, ReviewMainActivity.class));
                                finish();
                                break;
                            case "4"://乡镇
                                startActivity(new Intent(LoginActivity.this, TownMainActivity.class));
                                finish();
                                break;
                            default:
                                break;
                        }
                    } else {
                        // When the server rejects a login, its own error message is shown.
                        Toast.makeText(LoginActivity.this, response.body().getError().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                }
                // Dismissed after any response, whichever branch above ran.
                if (loadDialog != null && loadDialog.isShowing()) {
                    loadDialog.dismiss();
                }
            }

            @Override
            public void onFailure(@NonNull Call<LoginResult> call, @NonNull Throwable e) {
                LogUtils.e("lq", "登录异常" + e.toString());
                // Cancelling from the dialog also lands here with isCanceled() true; the error
                // toast is skipped because onCancel already announced the cancellation.
                if (!call.isCanceled()) {
                    Toast.makeText(LoginActivity.this, "登录异常 " + e.toString(), Toast.LENGTH_LONG).show();
                }
                if (loadDialog != null && loadDialog.isShowing()) {
                    loadDialog.dismiss();
                }
            }
        });
        // Set after enqueue and replaced on each doLogin, so a cancel always targets the latest
        // call; the isCanceled check keeps a repeat cancel from showing the toast again.
        loadDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (!doLoginCall.isCanceled()) {
                    doLoginCall.cancel();
                    Toast.makeText(LoginActivity.this, "登录已取消", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Example: with exitTime 0, a press at 10000 ms gives 10000 > 2000, so the hint shows and
        // exitTime becomes 10000. A second press at 11500 ms gives 1500, which is not over 2000,
        // so the app leaves.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            // Second press within 2000 ms: the task is moved to the background and this activity
            // finished.
            super.onBackPressed();
            moveTaskToBack(true);
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Runs only when an Intent is delivered to an already running instance; it only shows a
        // toast.
        Toast.makeText(this, "获取信息", Toast.LENGTH_SHORT).show();
    }
}
