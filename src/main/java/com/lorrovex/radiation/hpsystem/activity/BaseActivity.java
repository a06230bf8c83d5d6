/*
 * Base for the app's screens. onCreate plays a slide-in transition, obtains the shared Retrofit
 * API interface, and builds a loading dialog that subclasses show and dismiss around their
 * requests. finish plays the matching slide-out animation. getApiManager builds the API client
 * once and stores it in Config, so later screens and any code reading Config.mApiManager use the
 * same instance.
 */
package com.lorrovex.radiation.hpsystem.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.bean.Config;
import com.lorrovex.radiation.hpsystem.interfaces.ApiManager;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import me.wangyuwei.loadingview.LoadingView;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * @描述 所有界面的基类：网络接口、加载对话框、界面切换动画
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * After onCreate this refers to the same object as Config.mApiManager.
     */
    protected ApiManager mApiManager;

    /**
     * Created in onCreate, so subclasses may use it only after calling super.onCreate.
     */
    public Dialog loadDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isEnableTransition()) {
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_in_left);
        }
        mApiManager = getApiManager();

        // Touching outside the dialog does not close it, and its spinner is started once here;
        // subclasses only call show and dismiss.
        loadDialog = new Dialog(this, R.style.DialogStyleNoAnimation);
        loadDialog.setContentView(R.layout.dialog_loading);
        loadDialog.setCanceledOnTouchOutside(false);
        LoadingView loadingView = loadDialog.findViewById(R.id.loading_view_dialog);
        loadingView.start();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so that the exit animation replaces the default one.
        if (isEnableTransition()) {
            overridePendingTransition(R.anim.slide_out_left, R.anim.slide_out_right);
        }
    }

    /**
     * 是否使用界面切换动画
     */
    protected boolean isEnableTransition() {
        // Subclasses can override this to return false, which skips both the enter and the exit
        // transition.
        return true;
    }

    /**
     * 网络接口只创建一次，同时交给Config供其他类使用
     */
    private static ApiManager getApiManager() {
        // The client is built lazily the first time any subclass is created. The Config timeouts
        // are read as milliseconds.
        if (Config.mApiManager == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(Config.connectTimeout, TimeUnit.MILLISECONDS)
                    .readTimeout(Config.readTimeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(Config.writeTimeout, TimeUnit.MILLISECONDS)
                    .build();
            // 回调在主线程执行
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            Config.mApiManager = new Retrofit.Builder()
                    .baseUrl(Config.baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            mainHandler.post(command);
                        }
                    })
                    .build()
                    .create(ApiManager.class);
        }
        return Config.mApiManager;
    }
}
