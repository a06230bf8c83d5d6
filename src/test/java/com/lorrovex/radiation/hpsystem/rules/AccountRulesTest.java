/*
 * Checks the refusals of two forms: the password change in AccountActivity and the agency data
 * edit in ReviewAddressActivity, both reached from the agency's mine tab. Each case fills the
 * form, submits, expects one toast and checks the screen stays open. Each test then confirms
 * nothing changed: the stored password in one, the linkman held by the server in the other.
 */
package com.lorrovex.radiation.hpsystem.rules;

import android.widget.TextView;

import com.lorrovex.radiation.hpsystem.JobTestBase;
import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.activity.AccountActivity;
import com.lorrovex.radiation.hpsystem.activity.ReviewAddressActivity;
import com.lorrovex.radiation.hpsystem.activity.ReviewMainActivity;
import com.lorrovex.radiation.hpsystem.activity.SettingActivity;
import com.lorrovex.radiation.hpsystem.bean.Config;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The form checks of AccountActivity (change of password) and ReviewAddressActivity (agency data). */
public class AccountRulesTest extends JobTestBase {

    /** The agency's 我的 tab, its data loaded. */
    private ReviewMainActivity agencyMine() throws Exception {
        ReviewMainActivity main = signIn("agency1", "123456", ReviewMainActivity.class);
        click(main, R.id.mine_radioButton_main);
        // The first item name fills in only when the agency data has arrived.
        waitUntil("agency data", () -> !text(main, R.id.item_name_mine_1).isEmpty());
        return main;
    }

    @Test
    public void passwordFormChecks() throws Exception {
        ReviewMainActivity main = agencyMine();
        click(main, R.id.set_layout_mine);
        click(next(SettingActivity.class), R.id.account_layout_setting);
        AccountActivity account = next(AccountActivity.class);
        // Typing starts only after the loading dialog has closed, once the account is shown.
        waitUntil("account shown", () -> !account.loadDialog.isShowing());

        // Each row holds old password, new password, repeat and expected toast; the first four are
        // refused on the phone, and only the last is sent and refused by the server.
        String[][] cases = {
                {"123456", "654321", "", "请填写完整的密码信息"},
                {"123456", "12345", "12345", "新密码不能少于6位"},
                {"123456", "654321", "654320", "两次输入的新密码不一致"},
                {"123456", "123456", "123456", "新密码不能与原密码相同"},
                // sent, and refused by the server
                {"000000", "654321", "654321", "原密码错误"}};
        for (String[] form : cases) {
            type(account, R.id.old_pwd_edit_account, form[0]);
            type(account, R.id.new_pwd_edit_account, form[1]);
            type(account, R.id.repeat_pwd_edit_account, form[2]);
            // Clears earlier toasts so the one checked belongs to this submit.
            ShadowToast.reset();
            click(account, R.id.commit_btn_account);
            assertToast(form[3]);
            // After a refusal, even the server's, the loading dialog must be closed and the form
            // left open for another try.
            assertFalse(form[3], account.loadDialog.isShowing());
            assertFalse(form[3], account.isFinishing());
        }
        // None of the cases may change the stored password.
        assertEquals("123456", sp().getString("pwd", ""));
    }

    @Test
    public void agencyDataFormChecks() throws Exception {
        ReviewMainActivity main = agencyMine();
        click(main, R.id.item_layout_mine_4);
        ReviewAddressActivity edit = next(ReviewAddressActivity.class);
        TextView submit = edit.findViewById(R.id.submit_text_review_address);

        // unchanged: nothing to send
        click(submit);
        assertToast("内容没有修改！");
        assertFalse(edit.isFinishing());

        int[] fields = {R.id.name_edit_review_address, R.id.mobile_edit_review_address,
                R.id.address_edit_review_address, R.id.remark_edit_review_address};
        String[] toasts = {"联系人不可为空！", "联系电话不可为空！", "单位地址不可为空！", "单位描述不可为空！"};
        // Each field is emptied alone: submit is reported not clickable, a click still gives that
        // field's toast, and the old text is typed back before the next field.
        for (int i = 0; i < fields.length; i++) {
            String before = text(edit, fields[i]);
            type(edit, fields[i], "");
            assertFalse(toasts[i], submit.isClickable());
            click(submit);
            assertToast(toasts[i]);
            assertFalse(edit.isFinishing());
            type(edit, fields[i], before);
        }
        // With every field restored, submit is clickable again.
        assertTrue(submit.isClickable());
        // the server still holds the seed's data
        assertEquals("赵磊", Config.mApiManager.getSelfCompanyInfo(Config.loginResult.getSessid()).execute().body().getResults().get(0).getLinkman());
    }
}
