/*
 * Application subclass that stores itself in a static field for global access. In the main process
 * only, it registers itself for activity lifecycle callbacks, which add and remove BaseActivity
 * instances in ActivityCollector. Other processes skip this step, so the collector stays empty
 * there.
 */
package com.lorrovex.radiation.hpsystem.tool;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.CallSuper;

import com.lorrovex.radiation.hpsystem.activity.BaseActivity;

import java.util.List;

/**
 * @Description :Application  用于Activity 退出
 */
public class App extends Application implements Application.ActivityLifecycleCallbacks {

    private static App mApp;

    /**
     * Null until onCreate runs; getContext() and isMainProcess() called before that throw
     * NullPointerException.
     */
    public static App get() {
        return mApp;
    }

    /**
     * 获取全局Application的{@link Context}
     */
    public static Context getContext() {
        return get().getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mApp = this;
        // The main process carries the package name, so the check compares it with this process's
        // name. When the name lookup returns null, initialisation is skipped.
        if (isMainProcess()) {
            initMainApplication();
        }
    }

    /**
     * 主进程的初始化操作，建议子类重写该方法初始化第三方插件，比如CrashReport.initCrashReport(this, APP_ID, BuildConfig.DEBUG);
     */
    @CallSuper
    protected void initMainApplication() {
        // Subclasses that override this must call super, or activity tracking never starts.
        registerActivityLifecycleCallbacks(this);
    }

    @Override
    @CallSuper
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Only BaseActivity subclasses are tracked; other activities are ignored by
        // ActivityCollector.
        if (activity instanceof BaseActivity) {
            ActivityCollector.get().addActivity(activity);
        }
    }

    @Override
    @CallSuper
    public void onActivityStarted(Activity activity) {

    }

    @Override
    @CallSuper
    public void onActivityResumed(Activity activity) {

    }

    @Override
    @CallSuper
    public void onActivityPaused(Activity activity) {

    }

    @Override
    @CallSuper
    public void onActivityStopped(Activity activity) {

    }

    @Override
    @CallSuper
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    @CallSuper
    public void onActivityDestroyed(Activity activity) {
        if (activity instanceof BaseActivity) {
            ActivityCollector.get().removeActivity(activity);
        }
    }

    /**
     * 判断是否是APP的主进程
     */
    public static boolean isMainProcess() {
        return get().getPackageName().equals(getCurrentProcessName());
    }

    /**
     * 获取当前进程的名字
     */
    public static String getCurrentProcessName() {
        // Finds this pid among the running app processes. Returns null if the manager or the list
        // is unavailable, or if the pid is not listed.
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) get().getSystemService(Context.ACTIVITY_SERVICE);
        if (mActivityManager == null) {
            return null;
        }
        List<ActivityManager.RunningAppProcessInfo> processInfos = mActivityManager.getRunningAppProcesses();
        if (processInfos == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : processInfos) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }
}
