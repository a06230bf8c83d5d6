/*
 * Signs in with fixed test accounts from a fresh login screen. It checks which main activity each
 * role reaches, which roles are turned away with a toast and no new screen, and when the login
 * button takes clicks. loginScreen turns the auto-login flag off in shared preferences before
 * reaching the screen, so a sign-in saved by an earlier step does not skip past the form.
 */
package com.lorrovex.radiation.hpsystem.rules;

import android.app.Activity;
import android.view.View;

import com.lorrovex.radiation.hpsystem.JobTestBase;
import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.activity.HPMainActivity;
import com.lorrovex.radiation.hpsystem.activity.LoginActivity;
import com.lorrovex.radiation.hpsystem.activity.MainActivity;
import com.lorrovex.radiation.hpsystem.activity.ReviewMainActivity;
import com.lorrovex.radiation.hpsystem.activity.TownMainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Role routing at login and the login form's rules (LoginActivity). */
public class LoginRulesTest extends JobTestBase {

    /** The login screen as after a logout: the saved account stays, auto-login is off. */
    private LoginActivity loginScreen() throws Exception {
        // SharedPreferences.commit writes synchronously, so the flag is stored before the login
        // screen reads it.
        sp().edit().putBoolean("isAuto", false).commit();
        return toLoginScreen();
    }

    @Test
    public void eachRoleOpensItsMainScreen() throws Exception {
        String[] users = {"company1", "town1", "hp1", "agency1"};
        // Parallel to users: users[i] must land on mains[i].
        Class<?>[] mains = {MainActivity.class, TownMainActivity.class, HPMainActivity.class, ReviewMainActivity.class};
        for (int i = 0; i < users.length; i++) {
            // A fresh login screen for every round, since each round signs in.
            LoginActivity login = loginScreen();
            tryLogin(login, users[i], "123456");
            Activity main = next(mains[i].asSubclass(Activity.class));
            assertFalse(users[i], main.isFinishing());
        }
    }

    @Test
    public void otherRolesAndWrongPasswordStayOnLogin() throws Exception {
        LoginActivity login = loginScreen();
        // Each pair is an account and the toast it expects. The last entry is a valid account
        // given a wrong password.
        String[][] turnedAway = {{"admin", "管理员请于PC端登录"}, {"expert1", "评审专家请于PC端登录"},
                {"province1", "高级审批人员请于PC端登录"}, {"sales1", "业务员请于PC端登录"}, {"company1", "用户名或密码错误"}};
        // Done before the loop, so the null checks below concern only the screens these attempts
        // might start.
        drainStarted();
        for (String[] user : turnedAway) {
            // company1 gets 12345, one digit short of the 123456 that every other sign-in uses.
            tryLogin(login, user[0], user[0].equals("company1") ? "12345" : "123456");
            assertToast(user[1]);
            assertFalse(user[0], login.isFinishing());
            assertNull("no screen for " + user[0], shadowOf(app).getNextStartedActivity());
        }
    }

    @Test
    public void loginButtonInertUntilBothFieldsFilled() throws Exception {
        LoginActivity login = loginScreen();
        View button = login.findViewById(R.id.login_btn_login);
        // The button is off while either field is empty, on only once both are filled, and off
        // again when the user field is cleared.
        assertFalse(button.isClickable());
        type(login, R.id.user_edit_login, "company1");
        assertFalse(button.isClickable());
        type(login, R.id.pwd_edit_login, "123456");
        assertTrue(button.isClickable());
        type(login, R.id.user_edit_login, "");
        assertFalse(button.isClickable());

        // the account saved by the last sign-in is filled in; the password still has to be typed
        type(login, R.id.user_edit_login, "company1");
        click(login, R.id.login_btn_login);
        next(MainActivity.class);
        LoginActivity again = loginScreen();
        // The user name returns from the earlier sign-in but the password field starts empty, so
        // the button stays off.
        assertEquals("company1", text(again, R.id.user_edit_login));
        assertFalse(again.findViewById(R.id.login_btn_login).isClickable());
    }
}
