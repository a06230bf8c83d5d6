package com.lorrovex.radiation.hpsystem;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrovex.radiation.hpsystem.activity.LoginActivity;
import com.lorrovex.radiation.hpsystem.bean.Config;
import com.lorrovex.radiation.hpsystem.bean.CorpListBean;
import com.lorrovex.radiation.hpsystem.bean.CorpListResult;
import com.lorrovex.radiation.hpsystem.bean.LoginResult;
import com.lorrovex.radiation.hpsystem.receiver.ServiceManager;
import com.lorrovex.radiation.hpsystem.receiver.UploadServiceManager;
import com.lorrovex.radiation.hpsystem.util.UserUtil;
import com.lorrovex.radiation.hpsystem.view.RatingBar.BaseRatingBar;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import androidx.test.platform.app.InstrumentationRegistry;
import io.socket.client.IO;
import io.socket.client.Manager;
import io.socket.client.Socket;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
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
        // a device's shared storage is mounted (the tests put the files a user picks there)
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
        // the host's permission screen closes
        Intent top = shadowOf(app).peekNextStartedActivity();
        if (top != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(top.getAction())) {
            shadowOf(app).getNextStartedActivity();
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
        return start(cls, started(cls));
    }

    /** Waits until the app asks to start an activity of that class, and returns its Intent without starting it. */
    protected static Intent started(final Class<? extends Activity> cls) {
        final Intent[] found = new Intent[1];
        waitUntil("start of " + cls.getSimpleName(), () -> {
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && cls.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Waits until the app has asked to start a screen, whatever it is, and takes the newest such Intent without starting it. */
    protected static Intent nextStarted() {
        final Intent[] started = new Intent[1];
        waitUntil("a screen started", () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Forgets the screens the app has asked to start so far. */
    protected static void drainStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // asked for before
        }
    }

    /** From the app's start: the login screen, the account typed in, 登录 tapped; returns the screen that opens. */
    protected <T extends Activity> T signIn(String user, String pwd, Class<T> mainScreen) throws Exception {
        tryLogin(toLoginScreen(), user, pwd);
        return next(mainScreen);
    }

    /** Types the account into the login screen and taps 登录. */
    protected static void tryLogin(LoginActivity login, String user, String pwd) {
        type(login, R.id.user_edit_login, user);
        type(login, R.id.pwd_edit_login, pwd);
        click(login, R.id.login_btn_login);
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

    /** Waits until the list's pull-to-refresh spinner has stopped. */
    protected static void spinnerStops(View swipe) {
        waitUntil("the spinner stops", () -> !((SwipeRefreshLayout) swipe).isRefreshing());
    }

    /** The server fails these paths from now on (HTTP 500, no body); a pull on the list stops its spinner and shows the toast. */
    protected void failAndPull(View swipe, String toast, String... paths) throws Exception {
        waitForAnswers();
        server.failPaths(paths);
        ShadowToast.reset();
        pullToRefresh(swipe);
        spinnerStops(swipe);
        assertToast(toast);
    }

    /** The text a TextView shows. */
    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The text of the TextView with that id below the view. */
    protected static String text(View root, int id) {
        return text(root.findViewById(id));
    }

    /** The text of the TextView with that id on the screen. */
    protected static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    /** The first view below the root (itself included) that is of that class, or null. */
    protected static <T extends View> T find(View root, Class<T> cls) {
        if (cls.isInstance(root)) {
            return cls.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first TextView below the view (itself included) that shows exactly that text, or null. */
    protected static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The fragment of that class the activity holds now (a page its ViewPager created). */
    protected static <F extends Fragment> F page(FragmentActivity main, Class<F> cls) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(fragment)) {
                return cls.cast(fragment);
            }
        }
        throw new AssertionError("no page " + cls.getSimpleName());
    }

    /** A tab of a main screen: its radio button tapped, then its fragment as the ViewPager created it, once it has its view. */
    protected static <F extends Fragment> F tab(FragmentActivity main, int radio, Class<F> cls) {
        click(main, radio);
        final Fragment[] found = new Fragment[1];
        waitUntil(cls.getSimpleName(), () -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (cls.isInstance(fragment) && fragment.getView() != null) {
                    found[0] = fragment;
                }
            }
            return found[0] != null;
        });
        return cls.cast(found[0]);
    }

    /** The list (info_recycler_main) of a page or screen. */
    protected static RecyclerView list(View root) {
        return root.findViewById(R.id.info_recycler_main);
    }

    /** The row at that position, once the list has it, scrolled into view as the user would. */
    protected static View row(RecyclerView list, int position) {
        waitUntil("row " + position, () -> {
            if (list.getAdapter().getItemCount() <= position) {
                return false;
            }
            list.scrollToPosition(position);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row at that position once the list has laid it out where it is, without scrolling. */
    protected static View laidOutRow(RecyclerView list, int position) {
        waitUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The rows on screen as the user reads them: the shown texts of each row, joined by "|". */
    protected static List<String> rows(RecyclerView list) {
        return rows(list, false);
    }

    /** As rows(list), each text without the blanks around it. */
    protected static List<String> trimmedRows(RecyclerView list) {
        return rows(list, true);
    }

    private static List<String> rows(RecyclerView list, boolean trim) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collectTexts(list.getChildAt(i), trim, texts);
            rows.add(String.join("|", texts));
        }
        return rows;
    }

    private static void collectTexts(View view, boolean trim, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString();
            texts.add(trim ? text.trim() : text);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), trim, texts);
            }
        }
    }

    /** Taps a form row and types the text into its input dialog. */
    protected static void input(View field, String text) {
        click(field);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_input_dialog)).setText(text);
        click(dialog.findViewById(R.id.ok_input_dialog));
    }

    /** Taps a form row and picks an entry of its list dialog. */
    protected static void choose(View field, int which) {
        click(field);
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        idle(100);
        items.performItemClick(items.getChildAt(which), which, which);
        idle(10);
    }

    /** The star bar of a rating row (item_hp_rating_data). */
    protected static BaseRatingBar stars(View row) {
        return row.findViewById(R.id.level_rating_item_hp_rating_data);
    }

    /** A finger put down on the bar, then moved or lifted at that fraction of the given star (0-based). */
    protected static void touch(BaseRatingBar bar, int action, int star, float fraction) {
        View at = bar.getChildAt(star);
        float x = at.getLeft() + at.getWidth() * fraction, y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, action, x, y, 0));
        if (action == MotionEvent.ACTION_MOVE) {
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_CANCEL, x, y, 0));
        }
        idle(10);
    }

    /** The host's part when a screen started for a result finishes: the result goes to the caller. */
    protected static void returnResult(Activity caller, Intent request, Activity finished) {
        shadowOf(caller).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle(10);
    }

    /** The host's part when the screens above have finished: the screen below, paused meanwhile, resumes. */
    protected static void backTo(Activity screen) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(screen);
        instrumentation.callActivityOnResume(screen);
        idle(10);
    }

    /** The host's part when a screen goes for good (turned, or ended by the system): it is paused, stopped and destroyed. */
    protected void close(Activity screen) {
        for (ActivityController<? extends Activity> controller : screens) {
            if (controller.get() == screen) {
                controller.pause().stop().destroy();
            }
        }
    }

    /** Waits until the app's requests in flight are answered, as a user waits for the screen to load. */
    protected static void waitForAnswers() {
        Retrofit retrofit = ReflectionHelpers.getField(Proxy.getInvocationHandler(Config.mApiManager), "this$0");
        Dispatcher dispatcher = ((OkHttpClient) retrofit.callFactory()).dispatcher();
        waitUntil("the app's requests answered", () -> dispatcher.runningCallsCount() == 0);
        idle(10);
    }

    /** 设置 → 退出登录 → 确定, once the screens have loaded. */
    protected static void signOut(Activity settings) {
        waitForAnswers();
        click(settings, R.id.logout_layout_setting);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ok_hint_dialog));
        waitUntil("signed out", () -> Config.loginResult == null);
    }

    /** The app's preferences ("SP"): the saved account, auto-login, notify. */
    protected static SharedPreferences sp() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("SP", 0);
    }

    /** The text in Base64 without line breaks, as the app sends account and password. */
    private static String base64(String text) {
        return Base64.encodeToString(text.getBytes(), Base64.NO_WRAP);
    }

    /** A sign-in of the account on another device: a direct /login call to the server. */
    protected static LoginResult loginElsewhere(String user, String pwd) throws Exception {
        return Config.mApiManager.doLogin(base64(user), base64(pwd)).execute().body();
    }

    /** The agency as the server lists it now to the company of that session (the app's own /corp/list call). */
    protected static CorpListResult.ListBean agency(String sessid, String name) throws Exception {
        CorpListBean filter = new CorpListBean();
        filter.setSessid(sessid);
        filter.setType(6);
        filter.setForShow(true);
        filter.setFilter(name);
        return Config.mApiManager.getCorpListCall(filter).execute().body().getList().get(0);
    }

    /**
     * The server's socket channels hang: the app's two sockets drop, and a connect attempt of each
     * times out (after 1 s instead of 20 s, to keep the test short); then the channels answer again.
     */
    protected void socketsHangUntilTimeout() throws Exception {
        Manager[] managers = {ReflectionHelpers.<Socket>getField(ServiceManager.get(), "mSocket").io(),
                ReflectionHelpers.<Socket>getField(UploadServiceManager.get(), "mSocket").io()};
        AtomicInteger timeouts = new AtomicInteger();
        for (Manager manager : managers) {
            manager.timeout(1000).once(Manager.EVENT_CONNECT_TIMEOUT, args -> timeouts.incrementAndGet());
        }
        server.hangSockets();
        waitUntil("both sockets' connect attempts timed out", () -> timeouts.get() >= 2);
        for (Manager manager : managers) {
            manager.timeout(20000);
        }
        server.answerSockets();
    }

    /** A new connection of another user's app to the chat socket (not connected yet). */
    protected static Socket chatSocket() throws Exception {
        IO.Options options = new IO.Options();
        options.transports = new String[]{"websocket"};
        options.forceNew = true;
        return IO.socket("http://" + Config.SERVER_IP + ":" + Config.SOCKS_PORT + "/", options);
    }
}
