/*
 * Shows the logged-in user's account details and lets the user change the password. onCreate binds
 * the views and calls initView, which builds a main-thread Handler and posts GET_SELF_INFO. The
 * handler makes the Retrofit call, and showInfo fills in the name, role and avatar from the reply.
 * The commit button checks the three password fields, stores them in oldPwd/newPwd and posts
 * CHANGE_PWD, whose handler reads those same fields to build the request. loadDialog is shown
 * before each request and dismissed in every callback path. After a successful change the new
 * password is saved to Config.sp under "pwd" and the screen closes.
 */
package com.lorrovex.radiation.hpsystem.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.bean.ChangePwdRequest;
import com.lorrovex.radiation.hpsystem.bean.Config;
import com.lorrovex.radiation.hpsystem.bean.LoginResult;
import com.lorrovex.radiation.hpsystem.bean.NullResult;
import com.lorrovex.radiation.hpsystem.util.LogUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 账号管理：显示当前用户的账号信息(/user/detail)，修改密码(/user/editpwd)
 */
public class AccountActivity extends BaseActivity {
    @BindView(R.id.back_layout_account)
    LinearLayout backLayout;
    @BindView(R.id.icon_img_account)
    ImageView iconImg;
    @BindView(R.id.name_text_account)
    TextView nameText;
    @BindView(R.id.role_text_account)
    TextView roleText;
    @BindView(R.id.account_text_account)
    TextView accountText;
    @BindView(R.id.old_pwd_edit_account)
    EditText oldPwdEdit;
    @BindView(R.id.new_pwd_edit_account)
    EditText newPwdEdit;
    @BindView(R.id.repeat_pwd_edit_account)
    EditText repeatPwdEdit;
    @BindView(R.id.commit_btn_account)
    Button commitBtn;

    /**
     * Set to this in initView. The Retrofit callbacks, showInfo and onViewClicked use it for
     * toasts and Glide, so it must be assigned before any message is handled.
     */
    private Context mContext;
    /**
     * Created in initView on the main thread. Every request starts by sending this handler a
     * message; click code never issues a call directly.
     */
    private Handler mHandler;

    /**
     * Message codes for mHandler; each case issues exactly one network call.
     */
    private final int GET_SELF_INFO = 100;      //获取账号信息
    private final int CHANGE_PWD = 101;         //修改密码

    /**
     * Written by onViewClicked only after every check passes, and read later by the CHANGE_PWD
     * case. The request therefore carries the values entered at the moment of the click, and
     * newPwd is also the value stored for automatic login.
     */
    private String oldPwd;
    private String newPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        ButterKnife.bind(this);

        initView();
    }

    /**
     * The handler must exist before the sendEmptyMessage at the end of this method. The account
     * name is read from preferences at once, while name, role and avatar arrive later with the
     * asynchronous reply.
     */
    @SuppressLint("HandlerLeak")
    private void initView() {
        mContext = this;
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case GET_SELF_INFO:
                        // Needs Config.loginResult to already hold a session id. The reply's
                        // success flag decides between showInfo and an error toast.
                        mApiManager.getSelfInfo(Config.loginResult.getSessid()).enqueue(new retrofit2.Callback<LoginResult>() {
                            @Override
                            public void onResponse(@NonNull Call<LoginResult> call, @NonNull Response<LoginResult> response) {
                                if (response.body() != null && response.body().isSuccess()) {
                                    showInfo(response.body());
                                } else {
                                    Toast.makeText(mContext, response.body() != null && response.body().getError().getMsg() != null ? response.body().getError().getMsg() : "获取账号信息失败", Toast.LENGTH_SHORT).show();
                                }
                                // Runs after either branch, so the dialog shown in initView is
                                // closed whatever the server answers.
                                loadDialog.dismiss();
                            }

                            @Override
                            public void onFailure(@NonNull Call<LoginResult> call, @NonNull Throwable t) {
                                LogUtils.e("lq", "网络异常" + t.toString());
                                Toast.makeText(mContext, "网络异常 " + t.toString(), Toast.LENGTH_LONG).show();
                                loadDialog.dismiss();
                            }
                        });
                        break;
                    case CHANGE_PWD:
                        // Callbacks run on the main thread because of the executor set in
                        // BaseActivity, so showing toasts and calling finish here is allowed.
                        mApiManager.changPwd(new ChangePwdRequest(Config.loginResult.getSessid(), oldPwd, newPwd)).enqueue(new retrofit2.Callback<NullResult>() {
                            @Override
                            public void onResponse(@NonNull Call<NullResult> call, @NonNull Response<NullResult> response) {
                                // Dismissed first, because the success branch goes on to call
                                // finish.
                                loadDialog.dismiss();
                                if (response.body() != null && response.body().isSuccess()) {
                                    Toast.makeText(mContext, "密码修改成功", Toast.LENGTH_SHORT).show();
                                    // 自动登录使用新密码
                                    SharedPreferences.Editor edit = Config.sp.edit();
                                    // Replaces the stored password so the next automatic login
                                    // uses the new one; apply writes in the background.
                                    edit.putString("pwd", newPwd);
                                    edit.apply();
                                    finish();
                                } else if (response.body() != null && response.body().getError() != null && response.body().getError().getMsg() != null) {
                                    Toast.makeText(mContext, response.body().getError().getMsg(), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(mContext, "密码修改失败", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<NullResult> call, @NonNull Throwable t) {
                                LogUtils.e("lq", "网络异常" + t.toString());
                                Toast.makeText(mContext, "网络异常 " + t.toString(), Toast.LENGTH_LONG).show();
                                loadDialog.dismiss();
                            }
                        });
                        break;
                }
            }
        };

        // Falls back to "暂无" when no user name was stored.
        accountText.setText(Config.sp.getString("userName", "暂无"));
        loadDialog.show();
        mHandler.sendEmptyMessage(GET_SELF_INFO);
    }

    /**
     * 显示姓名、角色、头像
     */
    private void showInfo(LoginResult info) {
        // Called only for a successful reply; the role code is turned into a label by getRoleName.
        nameText.setText(info.getRealname());
        roleText.setText(getRoleName(info.getRole()));
        // 没有头像地址时保留布局中的默认头像
        if (info.getLink() != null && !info.getLink().equals("")) {
            // The placeholder shows while the image loads and the error image shows if loading
            // fails. circleCrop makes the avatar round.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.btn_icon_n)
                    .circleCrop()
                    .error(R.mipmap.ic_launcher);
            Glide.with(mContext)
                    .load(info.getLink())
                    .apply(options)
                    .into(iconImg);
        }
    }

    /**
     * Maps the server's role code to a display label using the Config constants. A code that
     * matches no case is shown as it is.
     */
    private String getRoleName(String role) {
        switch (role) {
            case Config.COMPANY:
                return "企业";
            case Config.TOWN:
                return "乡镇";
            case Config.NORMAL:
                return "环保部门";
            case Config.REVIEW:
                return "环评机构";
            default:
                return role;
        }
    }

    @OnClick({R.id.back_layout_account, R.id.commit_btn_account})
    public void onViewClicked(View view) {
        // Both bound views arrive here, and the switch picks the action by view id.
        switch (view.getId()) {
            case R.id.back_layout_account:
                finish();
                break;
            case R.id.commit_btn_account:
                oldPwd = oldPwdEdit.getText().toString();
                newPwd = newPwdEdit.getText().toString();
                String repeatPwd = repeatPwdEdit.getText().toString();
                // Checks run in order and stop at the first failure: an empty field, a new
                // password shorter than 6 characters (for example "abc12" has 5 and fails), a
                // mismatch with the repeat field, then equality with the old password. Only when
                // all checks pass is the dialog shown and CHANGE_PWD posted.
                if (oldPwd.equals("") || newPwd.equals("") || repeatPwd.equals("")) {
                    Toast.makeText(mContext, "请填写完整的密码信息", Toast.LENGTH_SHORT).show();
                } else if (newPwd.length() < 6) {
                    Toast.makeText(mContext, "新密码不能少于6位", Toast.LENGTH_SHORT).show();
                } else if (!newPwd.equals(repeatPwd)) {
                    Toast.makeText(mContext, "两次输入的新密码不一致", Toast.LENGTH_SHORT).show();
                } else if (newPwd.equals(oldPwd)) {
                    Toast.makeText(mContext, "新密码不能与原密码相同", Toast.LENGTH_SHORT).show();
                } else {
                    loadDialog.show();
                    mHandler.sendEmptyMessage(CHANGE_PWD);
                }
                break;
        }
    }
}
