package com.lorrovex.radiation.hpsystem;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.lorrovex.radiation.hpsystem.activity.LoginActivity;
import com.lorrovex.radiation.hpsystem.bean.Config;
import com.lorrovex.radiation.hpsystem.util.UserUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as Android would, against the stand-in server started in this JVM: the host's part
 * (starting what the app starts, granting what it asks, the clock) is done here and no more.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {

    protected StubServer server;
    protected Application app;
    /** every activity this test created, in order */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // a device's shared storage is mounted (else Config.getCachePath() is the machine's /data)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        server = StubServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    /** Closes what the test opened, as Android would on leaving the app, so no listener outlives its test. */
    @After
    public void stopServer() {
        try {
            for (int i = screens.size() - 1; i >= 0; i--) {
                if (!screens.get(i).get().isDestroyed()) {
                    screens.get(i).destroy();
                }
            }
        } finally {
            UserUtil.logout();
            Config.loginResult = null;
            server.stop();
        }
    }

    /** Runs the main looper (and its clock) until the condition holds. */
    public static void waitUntil(String what, Callable<Boolean> condition) {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(25);
            } catch (Exception e) {
                // not yet
            }
        }
        fail("timed out waiting for: " + what);
    }

    /** Lets pending work and the clock run for a while. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the app from its manifest's launcher entry and grants what it asks for, as a user tapping Allow. */
    protected Activity launchApp() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        main.setClassName(app, launcher.activityInfo.name);
        Activity activity = start(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), main);
        grantRequestedPermissions(activity);
        return activity;
    }

    protected void grantRequestedPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            return;
        }
        shadowOf(app).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = PackageManager.PERMISSION_GRANTED;
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        idle(10);
    }

    /** Creates and resumes the activity as Android does for an Intent. */
    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        screens.add(controller);
        idle(10);
        return controller.get();
    }

    /** Waits until the app starts an activity of that class, and starts it. */
    protected <T extends Activity> T next(final Class<T> cls) {
        final Intent[] found = new Intent[1];
        waitUntil("start of " + cls.getSimpleName(), () -> {
            Intent intent;
            while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && cls.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return start(cls, found[0]);
    }

    /** From the app's start: the login screen, the account typed in, 登录 tapped; returns the screen that opens. */
    protected <T extends Activity> T signIn(String user, String pwd, Class<T> mainScreen) throws Exception {
        LoginActivity login = toLoginScreen();
        type(login, R.id.user_edit_login, user);
        type(login, R.id.pwd_edit_login, pwd);
        click(login, R.id.login_btn_login);
        return next(mainScreen);
    }

    protected LoginActivity toLoginScreen() throws Exception {
        launchApp();
        return next(LoginActivity.class);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void click(View view) {
        view.performClick();
        idle(10);
    }

    protected static void assertToast(String text) {
        waitUntil("toast " + text + " (last: " + ShadowToast.getTextOfLatestToast() + ")",
                () -> ShadowToast.showedToast(text));
    }

    /**
     * Pull-to-refresh: a finger drags the list down from its top. Android then draws the spinner's
     * move and tells the spinner view its animation ended, which starts the refresh; Robolectric
     * does not draw, so that signal is given here as the host would.
     */
    protected static void pullToRefresh(View swipe) throws Exception {
        long now = android.os.SystemClock.uptimeMillis();
        float x = swipe.getWidth() / 2f;
        swipe.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int step = 1; step <= 10; step++) {
            swipe.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + step * 20, android.view.MotionEvent.ACTION_MOVE, x, 10 + step * 60, 0));
        }
        swipe.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 240, android.view.MotionEvent.ACTION_UP, x, 610, 0));
        idle(300);
        java.lang.reflect.Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        for (int i = 0; i < ((android.view.ViewGroup) swipe).getChildCount(); i++) {
            View child = ((android.view.ViewGroup) swipe).getChildAt(i);
            if (child.getClass().getSimpleName().equals("CircleImageView")) {
                animationEnd.invoke(child);
            }
        }
        idle(10);
    }
}
