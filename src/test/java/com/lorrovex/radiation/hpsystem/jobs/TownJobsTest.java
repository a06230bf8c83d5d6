/*
 * Checks the town role's screens against the seeded server: the home list, the urgent and records
 * lists, search, issuing an opinion and the mine tab. Each test signs in as town1 and reads rows
 * through page, list and row from the fragment shown. t6 follows one opinion across roles: after
 * town1 issues it, it signs out and signs in as company3 and then hp1 to see the opinion and the
 * new task. Tests that wait on server answers use waitUntil or waitForAnswers before checking.
 */
package com.lorrovex.radiation.hpsystem.jobs;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrovex.radiation.hpsystem.JobTestBase;
import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.activity.DeclarationQueryActivity;
import com.lorrovex.radiation.hpsystem.activity.FirstTrialActivity;
import com.lorrovex.radiation.hpsystem.activity.FirstTrialResultActivity;
import com.lorrovex.radiation.hpsystem.activity.FirstTrialSearchActivity;
import com.lorrovex.radiation.hpsystem.activity.HPMainActivity;
import com.lorrovex.radiation.hpsystem.activity.MainActivity;
import com.lorrovex.radiation.hpsystem.activity.SettingActivity;
import com.lorrovex.radiation.hpsystem.activity.TownDeclarationActivity;
import com.lorrovex.radiation.hpsystem.activity.TownMainActivity;
import com.lorrovex.radiation.hpsystem.activity.TownReadReportActivity;
import com.lorrovex.radiation.hpsystem.fragment.MainFragment;
import com.lorrovex.radiation.hpsystem.fragment.MineFragment;
import com.lorrovex.radiation.hpsystem.fragment.TownFirstTrialFragment;
import com.lorrovex.radiation.hpsystem.fragment.TownMainFragment;
import com.lorrovex.radiation.hpsystem.fragment.TownMineFragment;
import com.lorrovex.radiation.hpsystem.fragment.YuShenFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of the town role (JOBS.md §1.4), signed in as town1, whose one pending task is company3's project 1004. */
public class TownJobsTest extends JobTestBase {

    /**
     * Company of the only pending task, project 1004, so it is the first row in every list checked
     * here.
     */
    private static final String COMPANY3 = "杭州恒丰纺织有限公司";

    @Test
    public void t1HomeListsUrgentPendingTasks() throws Exception {
        TownMainActivity main = signIn("town1", "123456", TownMainActivity.class);
        View row = row(list(page(main, TownMainFragment.class).getView()), 0);
        assertEquals(COMPANY3, text(row, R.id.company));
        assertEquals("杭州市西湖区北山街道保俶路8号", text(row, R.id.location));
        assertEquals("新建", text(row, R.id.nature));
        assertEquals("2025-05-20 08:30:00", text(row, R.id.submit_time));
        assertEquals("1天", text(row, R.id.remain_time));
        // The remaining time must use the declaration_text_c colour; any other colour fails the
        // comparison of the two values.
        assertEquals(main.getResources().getColor(R.color.declaration_text_c), ((TextView) row.findViewById(R.id.remain_time)).getCurrentTextColor());
        assertEquals("未出具意见", text(row, R.id.tag));
    }

    /** T1: a task tapped, then the screen goes (turned, or ended) before its detail arrives: the app stays up. */
    @Test
    public void t1ScreenGoneBeforeATappedTaskOpens() throws Exception {
        TownMainActivity main = signIn("town1", "123456", TownMainActivity.class);
        View row = row(list(page(main, TownMainFragment.class).getView()), 0);
        // Answers already pending are taken first so the tap lands on a loaded row; closing right
        // after the tap leaves the detail request in flight. The test has no assertion: it passes
        // as long as the answer arriving after close(main) throws nothing.
        waitForAnswers();
        row.performClick();
        close(main);
        waitForAnswers();
    }

    @Test
    public void t2MoreOpensAllUrgentTasks() throws Exception {
        TownMainActivity main = signIn("town1", "123456", TownMainActivity.class);
        click(page(main, TownMainFragment.class).getView().findViewById(R.id.more_layout_main));
        FirstTrialActivity urgent = next(FirstTrialActivity.class);
        assertEquals("紧急待办任务", text(urgent.getWindow().getDecorView(), R.id.title));
        View row = row(list(urgent.getWindow().getDecorView()), 0);
        assertEquals(COMPANY3, text(row, R.id.company));
        assertEquals("未出具意见", text(row, R.id.tag));
        // against a failing server: the task's detail reports it and closes the loading dialog
        waitForAnswers();
        server.failPaths("/project/declare/detail");
        click(row);
        assertToast("Internal Server Error");
        // The failure must also close the loading dialog, not only show the server's message.
        assertFalse(urgent.loadDialog.isShowing());
    }

    @Test
    public void t3OpinionTabListsPendingTasks() throws Exception {
        TownMainActivity main = signIn("town1", "123456", TownMainActivity.class);
        // On the town screen this button shows the opinion tab, which holds
        // TownFirstTrialFragment.
        click(main, R.id.company_radioButton_main);
        RecyclerView list = list(page(main, TownFirstTrialFragment.class).getView());
        View row = row(list, 0);
        // Exactly one row: town1 has a single pending task.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(COMPANY3, text(row, R.id.company));
        assertEquals("1天", text(row, R.id.remain_time));
        assertEquals("未出具意见", text(row, R.id.tag));
    }

    @Test
    public void t4NotesOpenAllOpinionRecords() throws Exception {
        TownMainActivity main = signIn("town1", "123456", TownMainActivity.class);
        click(main, R.id.company_radioButton_main);
        click(page(main, TownFirstTrialFragment.class).getView().findViewById(R.id.notes));
        FirstTrialActivity records = next(FirstTrialActivity.class);
        View screen = records.getWindow().getDecorView();
        assertEquals("意见记录", text(screen, R.id.title));
        RecyclerView list = list(screen);
        View pending = row(list, 0);
        View issued = row(list, 1);
        // 1004 (pending), 1005, 1002, 1003, 1011, 1001: newest first
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("未出具意见", text(pending, R.id.tag));
        assertEquals("杭州新锐电子有限公司", text(issued, R.id.company));
        // The tag text has a space around each character and is compared as it stands.
        assertEquals(" 通 过 ", text(issued, R.id.tag));
        assertEquals("出具时间", text(issued, R.id.first_trial_time_title));
        assertEquals("2025-05-12 09:00:00", text(issued, R.id.first_trial_time));
    }

    @Test
    public void t5SearchFindsTasksAndOpensOne() throws Exception {
        TownMainActivity main = signIn("town1", "123456", TownMainActivity.class);
        click(main, R.id.company_radioButton_main);
        click(page(main, TownFirstTrialFragment.class).getView().findViewById(R.id.search_layout));
        FirstTrialSearchActivity search = next(FirstTrialSearchActivity.class);
        type(search, R.id.condition1, "恒丰");
        click(search, R.id.submit);
        FirstTrialResultActivity result = next(FirstTrialResultActivity.class);
        View screen = result.getWindow().getDecorView();
        View row = row(list(screen), 0);
        // The summary is split over two views: the count sits in title1, the search word in
        // title2.
        assertEquals("已为您筛选出了1条关于“", text(screen, R.id.title1));
        assertEquals("恒丰", text(screen, R.id.title2));
        assertEquals(COMPANY3, text(row, R.id.company));
        click(row);
        TownReadReportActivity report = next(TownReadReportActivity.class);
        assertEquals(COMPANY3, text(report.getWindow().getDecorView(), R.id.jsdw_text_read_report));
        // For the town role the report's action button reads 出具意见.
        assertEquals("出具意见", text(report.getWindow().getDecorView(), R.id.other));
    }

    @Test
    public void t6IssueAnOpinion() throws Exception {
        TownMainActivity main = signIn("town1", "123456", TownMainActivity.class);
        click(row(list(page(main, TownMainFragment.class).getView()), 0));
        TownReadReportActivity report = next(TownReadReportActivity.class);
        click(report, R.id.other);
        // The result request is read before next consumes it, so it can be handed back through
        // returnResult once the opinion screen ends.
        Intent request = shadowOf(report).peekNextStartedActivityForResult().intent;
        TownDeclarationActivity opinion = next(TownDeclarationActivity.class);
        assertEquals(COMPANY3, text(opinion.getWindow().getDecorView(), R.id.name));
        click(opinion, R.id.result);
        // ok confirms the choice in the result dialog; the latest dialog after it is closed with
        // its clean button, leaving the field set to 预审通过.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.clean));
        assertEquals("预审通过", text(opinion.getWindow().getDecorView(), R.id.result));
        type(opinion, R.id.opinion, "同意在本辖区建设。");
        click(opinion, R.id.submit);
        assertToast("提交预审结果成功！");
        assertTrue(opinion.isFinishing());
        // The opinion screen's result goes back to the report, which must then finish, returning
        // control towards the main screen.
        returnResult(report, request, opinion);
        assertTrue(report.isFinishing());

        // back on the main screen the task has left the pending list
        backTo(main);
        click(main, R.id.company_radioButton_main);
        View tab = page(main, TownFirstTrialFragment.class).getView();
        // The pending list reloads from the server, so the test waits for both the empty message
        // and an empty adapter.
        waitUntil("empty pending list", () -> "您还没有预审项目".equals(text(tab, R.id.message))
                && list(tab).getAdapter().getItemCount() == 0);

        // the company sees its declaration at the bureau, with the town's opinion
        click(main, R.id.mine_radioButton_main);
        signOut(main);
        MainActivity company = signIn("company3", "123456", MainActivity.class);
        View card = row(list(page(company, MainFragment.class).getView()), 0);
        // The company's own card shows the declaration as under pre-review after the town's
        // opinion.
        assertEquals("预审中", text(card, R.id.mark_text2_main_item));
        click(card);
        View query = next(DeclarationQueryActivity.class).getWindow().getDecorView();
        assertEquals("环保部门预审中", text(query, R.id.title_text_declaration_query));
        // The reviewer shown is town1's user, the same name t7 finds on town1's mine tab, with the
        // result and opinion typed above.
        assertEquals("王芳", text(query, R.id.zjbm_person_text_declaration_query));
        assertEquals("通过", text(query, R.id.zjbm_result_text_declaration_query));
        assertEquals("同意在本辖区建设。", text(query, R.id.zjbm_opinion_text_declaration_query));

        // and the bureau has the new pre-review task
        click(company, R.id.mine_radioButton_main);
        click(page(company, MineFragment.class).getView().findViewById(R.id.set_layout_mine));
        // The company signs out from the settings screen opened from its mine tab, whereas the
        // town signed out from its main screen.
        signOut(next(SettingActivity.class));
        HPMainActivity bureau = signIn("hp1", "123456", HPMainActivity.class);
        RecyclerView tasks = list(page(bureau, YuShenFragment.class).getView());
        // hp1's pre-review list grows to two, with company3's new task first.
        waitUntil("2 pre-review tasks", () -> tasks.getAdapter().getItemCount() == 2);
        assertEquals(COMPANY3, text(row(tasks, 0), R.id.company_text_main_item));
    }

    @Test
    public void t7MineShowsUserAndSettings() throws Exception {
        TownMainActivity main = signIn("town1", "123456", TownMainActivity.class);
        click(main, R.id.mine_radioButton_main);
        View mine = page(main, TownMineFragment.class).getView();
        assertEquals("王芳", text(mine, R.id.user_text_mine));
        assertEquals("账号：town1", text(mine, R.id.account_text_mine));
        ImageView avatar = mine.findViewById(R.id.icon_img_mine);
        // the picture from the account's link, not the placeholder or error image of the layout's resources
        waitUntil("avatar", () -> avatar.getDrawable() != null && shadowOf(avatar.getDrawable()).getCreatedFromResId() == -1);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.account_layout_setting).getVisibility());
        // Only the prefix is checked, so the test does not depend on the version number itself.
        assertTrue(text(mine, R.id.version_text_setting).startsWith("V "));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.logout_layout_setting).getVisibility());
    }
}
