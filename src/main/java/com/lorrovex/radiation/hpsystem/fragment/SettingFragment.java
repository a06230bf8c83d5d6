/*
 * Settings screen that shows the cache size, app version and a notification toggle, and offers
 * account, cache-clearing and logout entries. initView builds a reusable loading dialog and a
 * main-thread Handler, fills the labels, and wires the toggle to a delayed preference write. Taps
 * reach onViewClicked, which opens a confirmation dialog held in the shared dialog field. Its OK
 * button either posts CLEAR_CACHE to the Handler or calls doLogout. The cache clear closes
 * loadDialog when it finishes. A successful logout clears Config, the isAuto preference and
 * notifications before opening LoginActivity.
 */
package com.lorrovex.radiation.hpsystem.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.activity.AccountActivity;
import com.lorrovex.radiation.hpsystem.activity.LoginActivity;
import com.lorrovex.radiation.hpsystem.bean.Config;
import com.lorrovex.radiation.hpsystem.bean.LogoutResult;
import com.lorrovex.radiation.hpsystem.tool.ActivityCollector;
import com.lorrovex.radiation.hpsystem.util.DataCleanManager;
import com.lorrovex.radiation.hpsystem.util.LogUtils;
import com.lorrovex.radiation.hpsystem.util.MyUtils;
import com.lorrovex.radiation.hpsystem.util.UserUtil;
import com.lorrovex.radiation.hpsystem.view.ToggleView;

import me.wangyuwei.loadingview.LoadingView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingFragment extends Fragment {
    @BindView(R.id.account_layout_setting)
    RelativeLayout accountLayout;
    @BindView(R.id.notify_toggle_setting)
    ToggleView notifyToggle;
    @BindView(R.id.cache_text_setting)
    TextView cacheText;
    @BindView(R.id.version_text_setting)
    TextView versionText;
    @BindView(R.id.logout_layout_setting)
    RelativeLayout logoutLayout;
    @BindView(R.id.cache_layout_setting)
    RelativeLayout cacheLayout;
    @BindView(R.id.division_setting_1)
    View division1;
    /**
     * Message code that the fragment's own Handler checks; the cache-confirm OK button is the only
     * sender shown.
     */
    private final int CLEAR_CACHE = 100;
    /**
     * loadDialog is built once in initView and reused. dialog is replaced on each logout or cache
     * tap, so the logout callback dismisses whichever hint dialog was opened last.
     */
    private Dialog loadDialog, dialog;
    private Handler mHandler;
    /**
     * Read once in initView; both the size label and the Handler's clean use this same path.
     */
    private String cacheDir;
    /**
     * The toggle's latest state; each delayed write stores this, so the last change wins.
     */
    private volatile boolean notifyOn;

    /**
     * Binding must come before initView, since initView reads the bound views and would otherwise
     * find null fields.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        ButterKnife.bind(this, view);

        initView();

        return view;
    }

    @SuppressLint("HandlerLeak")
    private void initView() {
        // Created during onCreateView on the main thread, so handleMessage runs there and may
        // touch views and dialogs directly. Because the OK button only posts a message, its click
        // handler returns before the clean starts.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == CLEAR_CACHE) {
                    DataCleanManager.cleanCustomCache(cacheDir);
                    loadDialog.dismiss();
                    // The size is measured again after cleaning instead of being assumed zero, so
                    // anything left in the directory still shows.
                    cacheText.setText(DataCleanManager.getFileOrFilesSize(cacheDir));
                }
            }
        };
        // One dialog serves both the cache clear and logout, and touches outside it do not close
        // it. The spinner is started once here, not on each show.
        loadDialog = new Dialog(getContext(), R.style.DialogStyleNoAnimation);
        loadDialog.setContentView(R.layout.dialog_loading);
        loadDialog.setCanceledOnTouchOutside(false);
        ((LoadingView) loadDialog.findViewById(R.id.loading_view_dialog)).start();

        // Company-role users get no account entry, and its divider is hidden with it.
        if (Config.isRoleCompany()) {
            accountLayout.setVisibility(View.GONE);
            division1.setVisibility(View.GONE);
        }
        cacheDir = Config.getCachePath();
        cacheText.setText(DataCleanManager.getFileOrFilesSize(cacheDir));
        // One editor is shared by every toggle thread; each thread puts the flag and applies it.
        final SharedPreferences.Editor edit = Config.sp.edit();
        versionText.setText(String.format("V %s", MyUtils.getAppVersion(getContext())));
        // With no stored value the toggle starts on.
        notifyToggle.setOn(Config.sp.getBoolean("notify", true));
        notifyToggle.setOnSwitchStateChangeListener(new ToggleView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(final boolean on) {
                // Set on the UI thread before the thread starts. Example: off at 0 ms, on at 200
                // ms; the first thread wakes at 500 ms and the second at 700 ms, and both write
                // true.
                notifyOn = on;
                //延迟缓存
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The write waits 500 ms. If the sleep is interrupted, the value is
                            // still written. Each change starts its own thread, and each writes
                            // the latest state, so the order they wake in does not matter.
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        edit.putBoolean("notify", notifyOn);
                        edit.apply();
                    }
                }).start();
            }
        });
    }

    /**
     * Routed here by the ButterKnife binding for the three layout rows. The logout and cache
     * branches build the same hint layout, but only the cache branch overrides its message text.
     */
    @OnClick({R.id.account_layout_setting, R.id.logout_layout_setting, R.id.cache_layout_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.account_layout_setting:
                startActivity(new Intent(getContext(), AccountActivity.class));
                break;
            case R.id.logout_layout_setting:
                // Assigned to the field, not a local, so doLogout's callback can close it after a
                // successful logout.
                dialog = new Dialog(getContext(), R.style.DialogStyle);
                dialog.setContentView(R.layout.dialog_hint);
                dialog.setCanceledOnTouchOutside(false);
                ((ImageView) dialog.findViewById(R.id.close_hint_dialog)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                ((Button) dialog.findViewById(R.id.ok_hint_dialog)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The hint stays open while the request runs. Only the success path closes
                        // it, so after a failure the user can press OK again.
                        doLogout();
                    }
                });
                dialog.show();
                break;
            case R.id.cache_layout_setting:
                dialog = new Dialog(getContext(), R.style.DialogStyle);
                dialog.setContentView(R.layout.dialog_hint);
                dialog.setCanceledOnTouchOutside(false);
                ((TextView) dialog.findViewById(R.id.info_hint_dialg)).setText("即将清理缓存数据(数据清除无法找回)，是否继续？");
                ((ImageView) dialog.findViewById(R.id.close_hint_dialog)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                ((Button) dialog.findViewById(R.id.ok_hint_dialog)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The hint closes, the loading text is set and loadDialog is shown before
                        // the clean is queued, so the Handler's dismiss closes it once the clean
                        // is done.
                        dialog.dismiss();
                        ((TextView) loadDialog.findViewById(R.id.load_text_diaog)).setText("清理中...");
                        loadDialog.show();
                        mHandler.sendEmptyMessage(CLEAR_CACHE);
                    }
                });
                dialog.show();
                break;
        }
    }

    /**
     * Sends the current session id. Local state is cleared only on a 2xx response whose body is
     * present and reports success. Every other result only shows a toast. The answer is handled
     * with the context of the tap, which stays usable if the user has left the screen meanwhile.
     */
    private void doLogout() {
        final Context context = getContext();
        // Needs Config.loginResult to be set; its session id names the session to end.
        Config.mApiManager.doLogout(Config.loginResult.getSessid()).enqueue(new Callback<LogoutResult>() {
            @Override
            public void onResponse(@NonNull Call<LogoutResult> call, @NonNull Response<LogoutResult> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    Config.clearInfo();
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    SharedPreferences.Editor edit = Config.sp.edit();
                    edit.putBoolean("isAuto", false);
                    edit.apply();
                    // cancelAll removes the notifications this app has shown, so none are left
                    // after the session ends.
                    if (context.getSystemService(Context.NOTIFICATION_SERVICE) != null) {
                        NotificationManager manager = (NotificationManager)
                                context.getSystemService(Context.NOTIFICATION_SERVICE);
                        if (manager != null) {
                            manager.cancelAll();
                        }
                    }
                    // Activities are finished through ActivityCollector before LoginActivity is
                    // started from the kept context.
                    ActivityCollector.get().finishAll();
                    context.startActivity(new Intent(context, LoginActivity.class));
                    UserUtil.logout();
                } else {
                    Toast.makeText(context, "登出失败", Toast.LENGTH_SHORT).show();
                }
                // Runs on both outcomes. The isShowing check matters because the logout path never
                // shows loadDialog itself.
                if (loadDialog != null && loadDialog.isShowing()) {
                    loadDialog.dismiss();
                }
            }

            @Override
            public void onFailure(@NonNull Call<LogoutResult> call, @NonNull Throwable t) {
                // Retrofit calls this for network errors and for failures while building the
                // request or reading the reply; the hint dialog stays open.
                LogUtils.e("lq", "登出异常" + t.toString());
                Toast.makeText(context, "登出异常", Toast.LENGTH_SHORT).show();
                if (loadDialog != null && loadDialog.isShowing()) {
                    loadDialog.dismiss();
                }
            }
        });
    }
}
