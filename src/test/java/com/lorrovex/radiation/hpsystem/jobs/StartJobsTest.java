/*
 * Drives the app through the screens met before signing in: a launch with a saved account, a typed
 * login, the register and forgot-password steps, and leaving by pressing back. Each test follows
 * one screen to the next through the activities it starts, taking each with nextStarted or next,
 * and checks the toasts and finishing state along the way. p1 seeds under sp() the same three keys
 * p2 shows a typed login storing, so the two tests meet at one stored state.
 */
package com.lorrovex.radiation.hpsystem.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lorrovex.radiation.hpsystem.JobTestBase;
import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.activity.LoginActivity;
import com.lorrovex.radiation.hpsystem.activity.MainActivity;
import com.lorrovex.radiation.hpsystem.activity.ResetPwd2Activity;
import com.lorrovex.radiation.hpsystem.activity.ResetPwd3Activity;
import com.lorrovex.radiation.hpsystem.activity.ResetPwdActivity;
import com.lorrovex.radiation.hpsystem.activity.ReviewMainActivity;
import com.lorrovex.radiation.hpsystem.activity.SignUp1Activity;
import com.lorrovex.radiation.hpsystem.activity.SignUp2Activity;
import com.lorrovex.radiation.hpsystem.activity.SignUp3Activity;
import com.lorrovex.radiation.hpsystem.activity.SignUpActivity;
import com.lorrovex.radiation.hpsystem.activity.TownMainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs before login (JOBS.md §1.1): P1 auto-login, P2 login, P3 register UI, P4 forgot password UI, P5 leave. */
public class StartJobsTest extends JobTestBase {

    @Test
    public void p1_savedAccountSignsInAtStart() throws Exception {
        // a saved password that no longer holds: back to the login screen
        sp().edit().putString("userName", "town1").putString("pwd", "654321").putBoolean("isAuto", true).commit();
        Activity load = launchApp();
        assertToast("登录失败,请重新登录");
        // The launch screen must hand over to LoginActivity and finish itself, so it does not stay
        // below the login screen in the back stack.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(load.isFinishing());

        // the right saved password: straight to the town's main screen, no login screen
        sp().edit().putString("pwd", "123456").commit();
        // Only pwd was rewritten; userName and isAuto keep the values set in the first half, so
        // this launch differs from the first only by the password.
        load = launchApp();
        Intent main = nextStarted();
        assertEquals(TownMainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(load.isFinishing());
        // Starting TownMainActivity with the exact intent the launch produced checks that the main
        // screen accepts it and stays open.
        assertFalse(start(TownMainActivity.class, main).isFinishing());
    }

    @Test
    public void p2_typedAccountOpensMainScreenAndIsSaved() throws Exception {
        // company1 is expected to land on MainActivity; signIn fails the test if another screen
        // opens.
        MainActivity main = signIn("company1", "123456", MainActivity.class);
        assertFalse(main.isFinishing());
        // A typed login must leave the account stored for the automatic sign-in that p1 tests.
        assertTrue(sp().getBoolean("isAuto", false));
        assertEquals("company1", sp().getString("userName", ""));
        assertEquals("123456", sp().getString("pwd", ""));
    }

    @Test
    public void p3_registerStepsReturnToLogin() throws Exception {
        LoginActivity login = toLoginScreen();
        click(login, R.id.register_text_login);
        SignUpActivity signUp = next(SignUpActivity.class);
        click(signUp, R.id.continue_btn_ResetPwd);
        SignUp1Activity signUp1 = next(SignUp1Activity.class);

        // the place picker (assets/city.json): the province wheel turned to 浙江省, then 确定
        click(signUp1, R.id.city_layout_SignUp1);
        Dialog picker = ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        // collect lists the dialog's views parent first, in layout order, so the first
        // NumberPicker met below is the first wheel in the layout, taken as the province wheel.
        collect(picker.getWindow().getDecorView(), views);
        NumberPicker provinces = null;
        TextView confirm = null;
        for (View view : views) {
            // The provinces == null check keeps the first picker found; any later wheels are
            // skipped. If several TextViews read 确定, the last one wins.
            if (provinces == null && view instanceof NumberPicker) {
                provinces = (NumberPicker) view;
            } else if (view instanceof TextView && "确定".equals(text(view))) {
                confirm = (TextView) view;
            }
        }
        // The wheel is set to the position of 浙江省 among the names it displays, then 确定 is pressed
        // to take the choice.
        provinces.setValue(Arrays.asList(provinces.getDisplayedValues()).indexOf("浙江省"));
        click(confirm);
        assertFalse(picker.isShowing());
        // Only the province wheel was turned, yet the label expects a city too; each name is
        // followed by a space, so the text ends in one.
        assertEquals("浙江省 杭州市 ", text(signUp1, R.id.city_text_SignUp1));

        click(signUp1, R.id.continue_btn_SignUp1);
        SignUp2Activity signUp2 = next(SignUp2Activity.class);
        click(signUp2, R.id.continue_btn_SignUp2);
        SignUp3Activity signUp3 = next(SignUp3Activity.class);
        click(signUp3, R.id.continue_btn_SignUp3);
        LoginActivity back = next(LoginActivity.class);
        // The login screen must be reached with FLAG_ACTIVITY_CLEAR_TOP so that the sign-up
        // screens above the earlier login are removed, and the last step finishes itself.
        assertTrue((back.getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(signUp3.isFinishing());
    }

    /**
     * Adds the view, then each child's subtree in child order (depth first), so a parent always
     * comes before its children in the list.
     */
    private static void collect(View view, List<View> into) {
        into.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    @Test
    public void p4_forgotPasswordTakesTheCode() throws Exception {
        LoginActivity login = toLoginScreen();
        click(login, R.id.forget_pwd_text_login);
        ResetPwdActivity reset = next(ResetPwdActivity.class);
        type(reset, R.id.user_edit_ResetPwd, "company1");
        type(reset, R.id.phone_edit_ResetPwd, "13900000001");
        click(reset, R.id.verify_btn_ResetPwd);

        ResetPwd2Activity code = next(ResetPwd2Activity.class);
        TextView phone = code.findViewById(R.id.phone_text_ResetPwd2);
        assertEquals(View.VISIBLE, phone.getVisibility());
        assertEquals("验证码已发送至您绑定的手机", phone.getText().toString());
        // The six code boxes in screen order; index i is box i+1 as the assertion message counts
        // them.
        int[] boxes = {R.id.num_edit_ResetPwd2_1, R.id.num_edit_ResetPwd2_2, R.id.num_edit_ResetPwd2_3,
                R.id.num_edit_ResetPwd2_4, R.id.num_edit_ResetPwd2_5, R.id.num_edit_ResetPwd2_6};
        // Only the first five boxes are filled, one digit each, so boxes[i + 1] stays in range;
        // after each digit focus must move to the next box.
        for (int i = 0; i < 5; i++) {
            type(code, boxes[i], String.valueOf(i + 1));
            assertTrue("focus moves on to box " + (i + 2), code.findViewById(boxes[i + 1]).hasFocus());
        }
        // Every activity started so far is drained and checked: five digits must not open
        // ResetPwd3Activity. A start with no component is mapped to null, which never equals the
        // class name.
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertFalse(ResetPwd3Activity.class.getName().equals(started.getComponent() == null ? null : started.getComponent().getClassName()));
        }
        // The sixth digit completes the code, and only then does step 3 open.
        type(code, boxes[5], "6");
        next(ResetPwd3Activity.class);
    }

    @Test
    public void p5_backTwiceLeavesTheApp() throws Exception {
        LoginActivity login = toLoginScreen();
        // The first back only shows the hint; the screen stays and the task is not moved back.
        login.onBackPressed();
        assertToast("再按一次退出程序");
        assertFalse(login.isFinishing());
        assertFalse(shadowOf(login).isTaskMovedToBack());
        login.onBackPressed();
        assertTrue(shadowOf(login).isTaskMovedToBack());
        assertTrue(login.isFinishing());

        // the same on a main screen
        ReviewMainActivity main = signIn("agency1", "123456", ReviewMainActivity.class);
        // Clears the toasts recorded on the login screen, so the hint checked next has to come
        // from the main screen.
        ShadowToast.reset();
        main.onBackPressed();
        assertToast("再按一次退出程序");
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(shadowOf(main).isTaskMovedToBack());
        assertTrue(main.isFinishing());
    }
}
