/*
 * Robolectric tests for the settings, account and logout features across the roles: cache size and
 * clearing, the notify switch, logout, password change, and forced logout when the same account
 * signs in elsewhere. They use the base class's sign-in and navigation helpers and its shared
 * preferences (sp()). Server state is checked directly through Config.mApiManager or
 * loginElsewhere. The forced-logout tests read UploadServiceManager's private mIsLogin by
 * reflection and wait for it before the second sign-in, so the kick-out can reach the app.
 */
package com.lorrovex.radiation.hpsystem.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.os.Environment;

import com.lorrovex.radiation.hpsystem.JobTestBase;
import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.activity.AccountActivity;
import com.lorrovex.radiation.hpsystem.activity.HPMainActivity;
import com.lorrovex.radiation.hpsystem.activity.LoginActivity;
import com.lorrovex.radiation.hpsystem.activity.MainActivity;
import com.lorrovex.radiation.hpsystem.activity.ReviewMainActivity;
import com.lorrovex.radiation.hpsystem.activity.SettingActivity;
import com.lorrovex.radiation.hpsystem.activity.TownMainActivity;
import com.lorrovex.radiation.hpsystem.bean.Config;
import com.lorrovex.radiation.hpsystem.bean.LoginResult;
import com.lorrovex.radiation.hpsystem.fragment.MineFragment;
import com.lorrovex.radiation.hpsystem.fragment.ReviewMineFragment;
import com.lorrovex.radiation.hpsystem.fragment.TownMineFragment;
import com.lorrovex.radiation.hpsystem.receiver.UploadServiceManager;
import com.lorrovex.radiation.hpsystem.tool.ActivityCollector;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Settings, account and logout jobs shared by the roles (JOBS.md §1.2): S8, S9, S10, S11. */
public class SettingsJobsTest extends JobTestBase {

    @Test
    public void s8_settingsNotifyCacheAndVersion() throws Exception {
        // a phone's shared storage is mounted: the cache lives there (Robolectric's folder for this test)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The file is written before sign-in, under the app's cache path, so the settings screen
        // counts it when it opens.
        File cached = new File(Config.getCachePath(), "temp/file/report.pdf");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 2048 zero bytes are exactly 2 × 1024, which the screen shows as "2KB".
            out.write(new byte[2048]);
        }
        MainActivity main = signIn("company3", "123456", MainActivity.class);
        MineFragment mine = tab(main, R.id.mine_radioButton_main, MineFragment.class);
        click(mine.getView().findViewById(R.id.set_layout_mine));
        SettingActivity settings = next(SettingActivity.class);

        assertEquals("V 1.0", text(settings, R.id.version_text_setting));
        assertEquals("2KB", text(settings, R.id.cache_text_setting));

        click(settings, R.id.notify_toggle_setting);
        // The default is true, so the wait only ends once "notify" has actually been saved as
        // false.
        waitUntil("notify saved off", () -> !sp().getBoolean("notify", true));

        click(settings, R.id.cache_layout_setting);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("即将清理缓存数据(数据清除无法找回)，是否继续？", text(confirm.findViewById(R.id.info_hint_dialg)));
        // Confirming starts the clearing and replaces the confirm dialog with the 清理中... loading
        // one.
        confirm.findViewById(R.id.ok_hint_dialog).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals("清理中...", text(loading.findViewById(R.id.load_text_diaog)));
        waitUntil("cleared", () -> !loading.isShowing());
        // After the loading closes, the size shows "0B" and the planted file is gone from disk.
        assertEquals("0B", text(settings, R.id.cache_text_setting));
        assertFalse(cached.exists());
    }

    @Test
    public void s9_logoutClosesTheSession() throws Exception {
        TownMainActivity main = signIn("town1", "123456", TownMainActivity.class);
        // The session id is kept before logout, so the server can be asked about it afterwards.
        String sessid = Config.loginResult.getSessid();
        tab(main, R.id.mine_radioButton_main, TownMineFragment.class);
        // the town's 我的 tab holds SettingFragment itself
        click(main, R.id.logout_layout_setting);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_hint_dialog).performClick();

        next(LoginActivity.class);
        // The default is true, so this passes only if "isAuto" was saved as false, which keeps the
        // app from signing in again on its own.
        assertFalse(sp().getBoolean("isAuto", true));
        // Every activity the collector still tracks must be finishing, except the login screen.
        for (Activity screen : ActivityCollector.get().getActivities()) {
            assertTrue(screen + " closed", screen.isFinishing() || screen instanceof LoginActivity);
        }
        // The old session is queried directly on the server, and it must be refused.
        LoginResult detail = Config.mApiManager.getSelfInfo(sessid).execute().body();
        assertFalse("the old session is closed on the server", detail.isSuccess());
    }

    /** S9 with 设置 closed before the server answers: the logout still completes, and a failed one still says so. */
    @Test
    public void s9_logoutAnsweredAfterSettingsClosed() throws Exception {
        MainActivity main = signIn("company1", "123456", MainActivity.class);
        logoutAndCloseSettings(main);
        LoginActivity login = next(LoginActivity.class);
        // The local session is cleared even though 设置 closed before the answer came.
        assertNull(Config.loginResult);
        assertFalse(sp().getBoolean("isAuto", true));

        tryLogin(login, "company1", "123456");
        // The second logout fails on the server, and its 登出失败 toast must still appear with 设置
        // already closed.
        server.failPaths("/logout");
        logoutAndCloseSettings(next(MainActivity.class));
        assertToast("登出失败");
    }

    /** 我的 → 设置 → 退出登录 → 确定 once the screens have loaded, and 设置 closed at once. */
    private void logoutAndCloseSettings(MainActivity main) {
        click(tab(main, R.id.mine_radioButton_main, MineFragment.class).getView().findViewById(R.id.set_layout_mine));
        SettingActivity settings = next(SettingActivity.class);
        // Waits for the screens' own requests to finish, so the only request still open when 设置
        // closes is the logout.
        waitForAnswers();
        click(settings, R.id.logout_layout_setting);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_hint_dialog).performClick();
        close(settings);
    }

    @Test
    public void s10_accountShowsUserAndChangesPassword() throws Exception {
        ReviewMainActivity main = signIn("agency1", "123456", ReviewMainActivity.class);
        ReviewMineFragment mine = tab(main, R.id.mine_radioButton_main, ReviewMineFragment.class);
        click(mine.getView().findViewById(R.id.set_layout_mine));
        SettingActivity settings = next(SettingActivity.class);
        click(settings, R.id.account_layout_setting);
        AccountActivity account = next(AccountActivity.class);

        // The name comes from the server, so the test waits for it instead of reading it at once.
        waitUntil("account shown", () -> "赵磊".equals(text(account, R.id.name_text_account)));
        assertEquals("环评机构", text(account, R.id.role_text_account));
        assertEquals("agency1", text(account, R.id.account_text_account));

        type(account, R.id.old_pwd_edit_account, "123456");
        type(account, R.id.new_pwd_edit_account, "654321");
        type(account, R.id.repeat_pwd_edit_account, "654321");
        click(account, R.id.commit_btn_account);
        assertToast("密码修改成功");
        assertTrue(account.isFinishing());
        // The saved password is updated too, so a later automatic sign-in uses the new one.
        assertEquals("654321", sp().getString("pwd", ""));

        // The server rejects the old password and accepts the new one.
        assertFalse(loginElsewhere("agency1", "123456").isSuccess());
        assertTrue(loginElsewhere("agency1", "654321").isSuccess());
    }

    @Test
    public void s11_signInElsewhereForcesLogout() throws Exception {
        HPMainActivity main = signIn("hp1", "123456", HPMainActivity.class);
        // The kick-out travels over the session channel, so the second sign-in must wait until the
        // channel is registered.
        waitUntil("session channel registered", () -> ReflectionHelpers.<Boolean>getField(UploadServiceManager.get(), "mIsLogin"));

        assertTrue(loginElsewhere("hp1", "123456").isSuccess());
        // A one-element array lets the lambda store the dialog it finds, since a lambda can only
        // capture effectively final locals.
        final Dialog[] kickout = new Dialog[1];
        waitUntil("kick-out dialog", () -> (kickout[0] = ShadowDialog.getLatestDialog()) != null && kickout[0].isShowing()
                && kickout[0].findViewById(R.id.info_hint_dialg) != null);
        // The dialog's base context is main, so it is shown over the screen the user is on.
        assertEquals("over the top screen", main, ((ContextWrapper) kickout[0].getContext()).getBaseContext());
        String info = text(kickout[0].findViewById(R.id.info_hint_dialg));
        assertTrue(info, info.matches("您的账号在其他地方登录，登录IP\\[.+]，您已经被强制下线!"));

        click(kickout[0].findViewById(R.id.ok_hint_dialog));
        next(LoginActivity.class);
        assertToast("请重新登录");
        assertFalse(sp().getBoolean("isAuto", true));
        // Confirming returns to login, turns off automatic sign-in and finishes the old main
        // screen.
        assertTrue(main.isFinishing());
    }

    @Test
    public void s11_kickOutShowsOnceAfterTheSocketDropsAndTimesOut() throws Exception {
        signIn("company1", "123456", MainActivity.class);
        waitUntil("session channel registered", () -> ReflectionHelpers.<Boolean>getField(UploadServiceManager.get(), "mIsLogin"));
        // After the sockets drop and time out, the channel has to register again before the
        // kick-out can arrive.
        socketsHangUntilTimeout();
        waitUntil("session channel registered again", () -> ReflectionHelpers.<Boolean>getField(UploadServiceManager.get(), "mIsLogin"));

        assertTrue(loginElsewhere("company1", "123456").isSuccess());
        waitUntil("kick-out dialog", () -> kickOutDialogs() > 0);
        // The extra idle gives any repeated notice time to show; exactly one kick-out dialog must
        // remain.
        idle(500);
        assertEquals(1, kickOutDialogs());
    }

    /**
     * Counts every showing dialog built from the hint layout, so any second hint dialog shown
     * during the test also raises the count.
     */
    private static int kickOutDialogs() {
        int shown = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.info_hint_dialg) != null) shown++;
        }
        return shown;
    }
}
