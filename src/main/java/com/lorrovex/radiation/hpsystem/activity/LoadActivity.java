/*
 * Splash screen that asks for six runtime permissions, then either replays a saved login or hands
 * over to LoginActivity after a short fade. Once permissions are granted, it loads the SP
 * preferences into the shared Config.sp. A stored isAuto flag with a non-empty userName and pwd
 * triggers doLogin; otherwise toLoginActivity schedules the switch. doLogin sends the
 * Base64-encoded credentials through the inherited mApiManager and routes by the returned role to
 * a role-specific main screen, or falls back to LoginActivity. Every fallback goes through
 * mHandler's LOAD_FINISH message, which onDestroy removes so that no pending switch fires after
 * the screen is gone.
 */
package com.lorrovex.radiation.hpsystem.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Base64;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.bean.Config;
import com.lorrovex.radiation.hpsystem.bean.LoginResult;
import com.lorrovex.radiation.hpsystem.util.LogUtils;
import com.lorrovex.radiation.hpsystem.util.ToastUtils;
import com.lorrovex.radiation.hpsystem.util.UserUtil;

import io.reactivex.functions.Consumer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoadActivity extends BaseActivity {

    /**
     * Message code meaning "leave for LoginActivity". toLoginActivity posts it with a delay,
     * doLogin's fallback paths post it at once, and onDestroy removes it.
     */
    private static final int LOAD_FINISH = 100;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == LOAD_FINISH) {
                // Starts the manual login screen and finishes this one, so Back does not return to
                // the splash.
                startActivity(new Intent(LoadActivity.this, LoginActivity.class));
                finish();
            }
        }
    };

    @BindView(R.id.load_img)
    ImageView loadImg;

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Zero for both resources turns off the window transition animation when this screen
        // opens.
        overridePendingTransition(0,0);
        setContentView(R.layout.activity_load);
        ButterKnife.bind(this);
        RxPermissions rxPermissions = new RxPermissions(this);
        // For a multi-permission request RxPermissions emits a single Boolean, true only when
        // every listed permission is granted; any denial takes the finish branch below.
        rxPermissions
                .request(Manifest.permission.INTERNET,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.ACCESS_WIFI_STATE,
                        Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // 获取用户名、密码、角色
                            Config.sp=getSharedPreferences("SP", Context.MODE_PRIVATE);
                            // 判断是否自动登录
                            if (Config.sp.getBoolean("isAuto", false)
                                    && !Config.sp.getString("userName", "").equals("")
                                    && !Config.sp.getString("pwd", "").equals("")){
                                // Auto-login path: a slow 3000 ms fade between full and 0.1
                                // opacity, reversing without end, keeps the logo pulsing while the
                                // network call runs.
                                AlphaAnimation toLoginActivity = new AlphaAnimation(1f, 0.1f);
                                toLoginActivity.setDuration(3000);
                                toLoginActivity.setRepeatCount(Animation.INFINITE);
                                toLoginActivity.setRepeatMode(Animation.REVERSE);
                                loadImg.startAnimation(toLoginActivity);
                                // Reads its credentials from Config.sp, so it must run after the
                                // assignment above.
                                doLogin();
                            } else {
                                toLoginActivity();
                            }
                        } else {
                            ToastUtils.showToast(LoadActivity.this, "用户拒绝权限，应用将退出！");
                            // 用户拒绝权限，应用将退出
                            finish();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Reached when the permission request itself errors rather than being
                        // denied; the splash closes the same way as on denial.
                        ToastUtils.showToast(LoadActivity.this, "获取权限失败，应用将退出！");
                        throwable.printStackTrace();
                        finish();
                    }
                });
    }

    /**
     * Path without saved credentials: a faster 1000 ms pulse, with LOAD_FINISH posted after 1000
     * ms, so the switch happens as the first fade reaches its dimmest point.
     */
    private void toLoginActivity() {
        AlphaAnimation toLoginActivity = new AlphaAnimation(1f, 0.1f);
        toLoginActivity.setDuration(1000);
        toLoginActivity.setRepeatCount(Animation.INFINITE);
        toLoginActivity.setRepeatMode(Animation.REVERSE);
        loadImg.startAnimation(toLoginActivity);
        mHandler.sendEmptyMessageDelayed(LOAD_FINISH, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any LOAD_FINISH still queued, such as the 1000 ms delay from toLoginActivity when
        // the user leaves early, so a destroyed screen does not start LoginActivity.
        mHandler.removeMessages(LOAD_FINISH);
    }

    /**
     * Sends the stored user name (trimmed) and password, each as Base64 with NO_WRAP so no line
     * break is appended; for example, the user name "abc" is sent as "YWJj".
     */
    private void doLogin() {
        mApiManager.doLogin(Base64.encodeToString(Config.sp.getString("userName", "").trim().getBytes(),
                Base64.NO_WRAP),
                Base64.encodeToString(Config.sp.getString("pwd", "").getBytes(),
                        Base64.NO_WRAP))
                .enqueue(new Callback<LoginResult>() {
                    @Override
                    public void onResponse(@NonNull Call<LoginResult> call, @NonNull Response<LoginResult> response) {
                        // A non-2xx reply or an empty body is handled like a rejected login and
                        // leads to LoginActivity.
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().isSuccess()) {
                                // Stored globally before UserUtil.login() and the role switch read
                                // it.
                                Config.loginResult = response.body();
                                UserUtil.login();
                                // Role codes "0", "2", "3" and "7" get a toast telling them to use
                                // the PC and fall back to the login screen via LOAD_FINISH. Codes
                                // "1", "4", "5" and "6" open their own main screens, and "5" does
                                // not finish this activity. Any other code triggers no navigation.
                                switch (Config.loginResult.getRole()) {
                                    case "0"://管理员
                                        Toast.makeText(LoadActivity.this,"管理员请于PC端登录", Toast.LENGTH_SHORT).show();
                                        mHandler.sendEmptyMessage(LOAD_FINISH);
                                        break;
                                    case "2"://评审专家
                                        Toast.makeText(LoadActivity.this,"评审专家请于PC端登录", Toast.LENGTH_SHORT).show();
                                        mHandler.sendEmptyMessage(LOAD_FINISH);
                                        break;
                                    case "3"://高级审批人员
                                        Toast.makeText(LoadActivity.this,"高级审批人员请于PC端登录", Toast.LENGTH_SHORT).show();
                                        mHandler.sendEmptyMessage(LOAD_FINISH);
                                        break;
                                    case "1":
                                        startActivity(new Intent(LoadActivity.this, MainActivity.class));
                                        finish();
                                        break;
                                    case "7"://业务员
                                        Toast.makeText(LoadActivity.this,"业务员请于PC端登录", Toast.LENGTH_SHORT).show();
                                        mHandler.sendEmptyMessage(LOAD_FINISH);
                                        break;
                                    case "5":
                                        startActivity(new Intent(LoadActivity.this, HPMainActivity.class));
                                        break;
                                    case "6"://文审
                                        startActivity(new Intent(LoadActivity.this, ReviewMainActivity.class));
                                        finish();
                                        break;
                                    case "4"://乡镇
                                        startActivity(new Intent(LoadActivity.this, TownMainActivity.class));
                                        finish();
                                        break;
                                    default:
                                        break;
                                }
                            } else {
                                //登录失败
                                Toast.makeText(LoadActivity.this, "登录失败,请重新登录", Toast.LENGTH_SHORT).show();
                                mHandler.sendEmptyMessage(LOAD_FINISH);
                            }
                        } else {
                            //登录失败
                            Toast.makeText(LoadActivity.this, "登录失败,请重新登录", Toast.LENGTH_SHORT).show();
                            mHandler.sendEmptyMessage(LOAD_FINISH);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<LoginResult> call, @NonNull Throwable e) {
                        // Network or conversion error: logged, shown with the exception text, then
                        // the same LOAD_FINISH fallback.
                        LogUtils.e("lq", "登录异常" + e.toString());
                        Toast.makeText(LoadActivity.this, "登录异常 " + e.toString(), Toast.LENGTH_LONG).show();
                        mHandler.sendEmptyMessage(LOAD_FINISH);
                    }
                });
    }
}
