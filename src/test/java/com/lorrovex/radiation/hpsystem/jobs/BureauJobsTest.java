/*
 * Drives the bureau account hp1 through jobs H1 to H13. These cover the home counters and urgent
 * tasks, the stage and urgent lists, the agency ranking, the pre-review tab with its records and
 * search, publishing a pre-review opinion, approval statistics with filters, and rating the
 * parties. Each test signs in afresh. Many tests end by making server paths fail with
 * server.failPaths and then check the toast, and that the spinner or loading dialog stops. Effects
 * on other roles are checked by signing in as that role in the app, or by calling
 * Config.mApiManager directly with another session. The helpers at the end find picker wheels and
 * labelled buttons inside dialogs, turn a wheel as a user would, and tap stars on rating bars.
 */
package com.lorrovex.radiation.hpsystem.jobs;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lorrovex.radiation.hpsystem.JobTestBase;
import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.activity.FirstTrialResultActivity;
import com.lorrovex.radiation.hpsystem.activity.FirstTrialSearchActivity;
import com.lorrovex.radiation.hpsystem.activity.HPApprovalActivity;
import com.lorrovex.radiation.hpsystem.activity.HPApprovalTypeActivity;
import com.lorrovex.radiation.hpsystem.activity.HPMainActivity;
import com.lorrovex.radiation.hpsystem.activity.HPOrganizationRankingActivity;
import com.lorrovex.radiation.hpsystem.activity.HPRatingActivity;
import com.lorrovex.radiation.hpsystem.activity.HPReadReportActivity;
import com.lorrovex.radiation.hpsystem.activity.HPTrialActivity;
import com.lorrovex.radiation.hpsystem.activity.HpRatingDataActivity;
import com.lorrovex.radiation.hpsystem.activity.MainActivity;
import com.lorrovex.radiation.hpsystem.activity.SearchResultProcessActivity;
import com.lorrovex.radiation.hpsystem.activity.SettingActivity;
import com.lorrovex.radiation.hpsystem.activity.TownDeclarationActivity;
import com.lorrovex.radiation.hpsystem.activity.TownReadReportActivity;
import com.lorrovex.radiation.hpsystem.activity.UrgencyProcessActivity;
import com.lorrovex.radiation.hpsystem.bean.Config;
import com.lorrovex.radiation.hpsystem.bean.HPOrganzitaionRankingResult;
import com.lorrovex.radiation.hpsystem.bean.ProjectLatestResult;
import com.lorrovex.radiation.hpsystem.bean.TownDeclarationRequest;
import com.lorrovex.radiation.hpsystem.fragment.HPMainFragment;
import com.lorrovex.radiation.hpsystem.fragment.HPMineFragment;
import com.lorrovex.radiation.hpsystem.fragment.MainFragment;
import com.lorrovex.radiation.hpsystem.fragment.YuShenFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs of the environmental-bureau role (JOBS.md §1.5), signed in as hp1, who has one pending task
 * at each stage: 1005 to pre-review (未预审), 1006 未初审, 1007 未受理, 1009 未公示, 1010 未发批文.
 */
public class BureauJobsTest extends JobTestBase {

    /**
     * The company behind hp1's single task that is waiting for pre-review. The home, pre-review,
     * records and search tests all expect to find it.
     */
    private static final String COMPANY4 = "杭州新锐电子有限公司";

    @Test
    public void h1HeaderCountsPendingAndFinishedWork() throws Exception {
        HPMainActivity main = signIn("hp1", "123456", HPMainActivity.class);
        // Row 0 of the home list is the header that holds the counters; tasks start at row 1.
        View header = row(list(page(main, HPMainFragment.class).getView()), 0);
        // The counters load after sign-in, so the test waits for the finished count of 3. Each of
        // the five pending-stage counters then reads 1, one per stage.
        waitUntil("counters", () -> "3".equals(text(header, R.id.tv_finish)));
        for (int id : new int[]{R.id.tv_un_preliminary, R.id.tv_un_review, R.id.tv_un_deal, R.id.tv_un_public, R.id.tv_un_official}) {
            assertEquals("1", text(header, id));
        }
    }

    @Test
    public void h2HomeListsUrgentTasksAndOnlyPreReviewsOpen() throws Exception {
        HPMainActivity main = signIn("hp1", "123456", HPMainActivity.class);
        RecyclerView list = list(page(main, HPMainFragment.class).getView());
        // The adapter count includes the header, so 3 urgent tasks give a count of 4.
        waitUntil("3 urgent tasks", () -> list.getAdapter().getItemCount() == 4);
        View preReview = row(list, 1);
        View publicity = row(list, 2);
        assertEquals(COMPANY4, text(preReview, R.id.company_text_main_item));
        assertEquals("未预审", text(preReview, R.id.mark_text1_main_item));
        assertEquals("杭州华美印染有限公司", text(publicity, R.id.company_text_main_item));
        assertEquals("未公示", text(publicity, R.id.mark_text1_main_item));
        // Clears the activity starts recorded so far, so the null check below sees only what the
        // 未公示 click starts.
        drainStarted();
        click(publicity);
        idle(500);
        // Only a 未预审 row opens a report. The 未公示 row has started nothing even after 500 ms of
        // idling.
        assertNull(shadowOf(app).peekNextStartedActivity());
        click(preReview);
        HPReadReportActivity report = next(HPReadReportActivity.class);
        assertEquals(COMPANY4, text(report.getWindow().getDecorView(), R.id.jsdw_text_read_report));
    }

    /** H1, H2, H6: each step of the home and 预审 lists, and the counts, failing on the server: spinners stop with that step's toast. */
    @Test
    public void h2h6FailingStepsStopTheSpinnersWithTheirToasts() throws Exception {
        HPMainActivity main = signIn("hp1", "123456", HPMainActivity.class);
        SwipeRefreshLayout home = page(main, HPMainFragment.class).getView().findViewById(R.id.refresh_swipe_main);
        SwipeRefreshLayout preReviews = page(main, YuShenFragment.class).getView().findViewById(R.id.refresh_swipe_main);
        // Each step pairs a server path with the toast the app shows when that path fails.
        String[][] steps = {{"/process/list", "获取最新项目信息失败"}, {"/dictionary/projecttype", "获取建设性质信息失败"}};
        // The brief statistics stay failing in every round, so the counters never refill during
        // this test.
        server.failPaths("/statistic/project/brief");
        for (String[] step : steps) {
            // Lets requests already in flight answer before the next path is made to fail, so each
            // toast belongs to its own step.
            waitForAnswers();
            server.failPaths(step[0]);
            ShadowToast.reset();
            // Returning to the main screen reloads both lists, which yields the first toast. The
            // pull below yields the second.
            backTo(main);
            assertToast(step[1]);
            waitForAnswers();
            ShadowToast.reset();
            pullToRefresh(home);
            assertToast(step[1]);
            waitForAnswers();
            // Both the home spinner and the pre-review spinner must have stopped; the failing path
            // names the step in the assertion message.
            assertFalse(step[0], home.isRefreshing() || preReviews.isRefreshing());
        }
    }

    /** H2: the screen goes (turned, or ended by the system) while 首页 reloads its list: the app stays up. */
    @Test
    public void h2HomeGoneWhileItsListReloads() throws Exception {
        HPMainActivity main = signIn("hp1", "123456", HPMainActivity.class);
        SwipeRefreshLayout home = page(main, HPMainFragment.class).getView().findViewById(R.id.refresh_swipe_main);
        waitUntil("首页 loaded", () -> !home.isRefreshing());
        // the reload a new task (or a pull) posts, and the screen gone before it runs
        HPMainFragment.mHandler.sendEmptyMessage(HPMainFragment.SET_TASK);
        close(main);
        // the dictionary's answer, then the list's
        waitForAnswers();
        waitForAnswers();
    }

    @Test
    public void h3CounterOpensThatStagesTasks() throws Exception {
        HPMainActivity main = signIn("hp1", "123456", HPMainActivity.class);
        // The ll_8 counter opens the list for the 未受理 stage, which holds one task without a header
        // row.
        click(row(list(page(main, HPMainFragment.class).getView()), 0).findViewById(R.id.ll_8));
        SearchResultProcessActivity stage = next(SearchResultProcessActivity.class);
        View screen = stage.getWindow().getDecorView();
        assertEquals("未受理单", text(screen, R.id.tvTitle));
        RecyclerView list = list(screen);
        View row = row(list, 0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("杭州远航物流有限公司", text(row, R.id.company_text_main_item));
        assertEquals("未受理", text(row, R.id.mark_text1_main_item));
    }

    @Test
    public void h4MoreListsUrgentTasksAndSearchesThem() throws Exception {
        HPMainActivity main = signIn("hp1", "123456", HPMainActivity.class);
        // The urgent list holds the three tasks without a header, unlike home's count of 4.
        click(row(list(page(main, HPMainFragment.class).getView()), 0).findViewById(R.id.more_layout_main));
        UrgencyProcessActivity urgent = next(UrgencyProcessActivity.class);
        RecyclerView list = list(urgent.getWindow().getDecorView());
        waitUntil("3 urgent tasks", () -> list.getAdapter().getItemCount() == 3);
        click(urgent, R.id.search_edit_company_search);
        FirstTrialSearchActivity search = next(FirstTrialSearchActivity.class);
        // Searching from the urgent list hides the time filter.
        assertEquals(View.GONE, search.findViewById(R.id.pw_time).getVisibility());
        type(search, R.id.condition1, "华美");
        click(search, R.id.submit);
        FirstTrialResultActivity result = next(FirstTrialResultActivity.class);
        View screen = result.getWindow().getDecorView();
        View row = row(list(screen), 0);
        assertEquals("紧急代办任务", text(screen, R.id.left));
        // title1 holds only the leading words of the summary; the keyword sits in a separate view.
        assertEquals("已为您筛选出了1条关于“", text(screen, R.id.title1));
        assertEquals("杭州华美印染有限公司", text(row, R.id.company));
        assertEquals("未公示", text(row, R.id.tag));
        click(row);
        TownReadReportActivity report = next(TownReadReportActivity.class);
        // A report opened from this search hides the extra action button.
        assertEquals(View.GONE, report.findViewById(R.id.other).getVisibility());
    }

    /** H3 and H4 against a failing server: both lists report each failed step and stop their spinner. */
    @Test
    public void h3AndH4ListsReportAFailingServer() throws Exception {
        HPMainActivity main = signIn("hp1", "123456", HPMainActivity.class);
        View home = row(list(page(main, HPMainFragment.class).getView()), 0);
        click(home.findViewById(R.id.more_layout_main));
        // Both screens are opened before any failure, and their swipe layouts are kept. The later
        // calls act on the urgent screen even though the stage screen lies above it.
        View urgent = next(UrgencyProcessActivity.class).findViewById(R.id.refresh_swipe_main);
        click(home.findViewById(R.id.ll_8));
        View stage = next(SearchResultProcessActivity.class).findViewById(R.id.refresh_swipe_main);
        spinnerStops(urgent);
        spinnerStops(stage);
        // The calls that pass a path set the failure; the calls without one rely on the failure
        // still being in place.
        failAndPull(urgent, "获取最新项目信息失败", "/process/list");
        failAndPull(stage, "获取最新项目信息失败");
        failAndPull(urgent, "获取建设性质信息失败", "/dictionary/projecttype");
        failAndPull(stage, "获取建设性质信息失败");
    }

    @Test
    public void h5RankingSortsAgencies() throws Exception {
        HPMainActivity main = signIn("hp1", "123456", HPMainActivity.class);
        click(row(list(page(main, HPMainFragment.class).getView()), 0).findViewById(R.id.jgph_layout_main));
        HPOrganizationRankingActivity ranking = next(HPOrganizationRankingActivity.class);
        RecyclerView list = ranking.findViewById(R.id.info_recycle_rating);
        View first = row(list, 0);
        assertEquals("浙江华清环境科技有限公司", text(first, R.id.company));
        // The score carries a 分 suffix and the project count carries a 单 suffix.
        assertEquals("4.6分", text(first, R.id.score2));
        assertEquals("甲级", text(first, R.id.level));
        assertEquals("2单", text(first, R.id.counts));
        assertEquals("浙江绿洲环评有限公司", text(row(list, 2), R.id.company));
        // 平均修改 (sort 4): fewest modifications per project first
        assertEquals("平均修改", ((TextView) ranking.findViewById(R.id.rb5)).getText().toString());
        click(ranking, R.id.rb5);
        waitUntil("sorted by average modifications", () -> "杭州蓝天环境咨询有限公司".equals(text(row(list, 0), R.id.company)));
        assertEquals("1.0次", text(row(list, 0), R.id.avg_counts));
        assertEquals("2.0次", text(row(list, 2), R.id.avg_counts));
    }

    /** H5 against a failing server: a sort reports it and closes the loading dialog. */
    @Test
    public void h5RankingReportsAFailingServer() throws Exception {
        HPMainActivity main = signIn("hp1", "123456", HPMainActivity.class);
        click(row(list(page(main, HPMainFragment.class).getView()), 0).findViewById(R.id.jgph_layout_main));
        HPOrganizationRankingActivity ranking = next(HPOrganizationRankingActivity.class);
        // Reaching row 2 first makes sure the first load has filled the list before the ranking
        // path is made to fail.
        row(ranking.findViewById(R.id.info_recycle_rating), 2);
        waitForAnswers();
        server.failPaths("/statistic/ranking/agency");
        click(ranking, R.id.rb5);
        assertToast("获取失败");
        // loadDialog is a field of the activity. The failed sort must close it as well as show the
        // toast.
        assertFalse(ranking.loadDialog.isShowing());
    }

    @Test
    public void h6PreReviewTabListsPendingPreReviews() throws Exception {
        HPMainActivity main = signIn("hp1", "123456", HPMainActivity.class);
        click(main, R.id.company_radioButton_main);
        RecyclerView list = list(page(main, YuShenFragment.class).getView());
        View row = row(list, 0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(COMPANY4, text(row, R.id.company_text_main_item));
        assertEquals("未预审", text(row, R.id.mark_text1_main_item));
        // The row shows the construction type, 新建, which the app reads from the dictionary.
        assertEquals("新建", text(row, R.id.property_text_main_item));
    }

    @Test
    public void h7NotesOpenPreReviewRecords() throws Exception {
        HPMainActivity main = signIn("hp1", "123456", HPMainActivity.class);
        click(main, R.id.company_radioButton_main);
        // The notes button opens the list of pre-review records.
        click(page(main, YuShenFragment.class).getView().findViewById(R.id.notes));
        HPTrialActivity records = next(HPTrialActivity.class);
        View row = row(list(records.getWindow().getDecorView()), 0);
        assertEquals(COMPANY4, text(row, R.id.company));
        assertEquals("未预审", text(row, R.id.tag));
        click(row);
        TownReadReportActivity report = next(TownReadReportActivity.class);
        assertEquals(COMPANY4, text(report.getWindow().getDecorView(), R.id.jsdw_text_read_report));
        // against a failing server: the detail reports it and closes the loading dialog
        server.failPaths("/project/declare/detail");
        click(row);
        assertToast("Internal Server Error");
        assertFalse(records.loadDialog.isShowing());
    }

    @Test
    public void h8SearchPreReviewsByType() throws Exception {
        HPMainActivity main = signIn("hp1", "123456", HPMainActivity.class);
        click(main, R.id.company_radioButton_main);
        click(page(main, YuShenFragment.class).getView().findViewById(R.id.search_edit_company_search));
        FirstTrialSearchActivity search = next(FirstTrialSearchActivity.class);
        ViewGroup tags = search.findViewById(R.id.tagLayout);
        // The first tag is the type that appears as 新建 in the result title below.
        click(tags.getChildAt(0));
        click(search, R.id.submit);
        View screen = next(FirstTrialResultActivity.class).getWindow().getDecorView();
        View row = row(list(screen), 0);
        assertEquals("已为您筛选出了1条关于“", text(screen, R.id.title1));
        assertEquals("新建", text(screen, R.id.title2));
        assertEquals(COMPANY4, text(row, R.id.company));
    }

    @Test
    public void h9PublishAPreReviewOpinion() throws Exception {
        HPMainActivity main = signIn("hp1", "123456", HPMainActivity.class);
        click(main, R.id.company_radioButton_main);
        click(row(list(page(main, YuShenFragment.class).getView()), 0));
        HPReadReportActivity report = next(HPReadReportActivity.class);
        assertEquals("发表预审意见", text(report.getWindow().getDecorView(), R.id.other));
        click(report, R.id.other);
        // The for-result intent is read before next() takes the screen, so returnResult can later
        // match the opinion's result to this request.
        Intent request = shadowOf(report).peekNextStartedActivityForResult().intent;
        TownDeclarationActivity opinion = next(TownDeclarationActivity.class);
        assertEquals("发表预审意见", text(opinion.getWindow().getDecorView(), R.id.title_text_declaration_query));
        // The result field opens a dialog. Its ok and clean buttons are then pressed, each on the
        // latest dialog shown.
        click(opinion, R.id.result);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.clean));
        type(opinion, R.id.opinion, "预审通过，请委托环评机构。");
        click(opinion, R.id.submit);
        assertToast("提交预审结果成功！");
        assertTrue(opinion.isFinishing());
        returnResult(report, request, opinion);
        // The report screen closes once it receives the opinion screen's result.
        assertTrue(report.isFinishing());

        // company4 sees 预审通过, and its project may now be delegated (status 3, no delegation yet)
        click(main, R.id.mine_radioButton_main);
        click(page(main, HPMineFragment.class).getView().findViewById(R.id.set_layout_mine));
        signOut(next(SettingActivity.class));
        MainActivity company = signIn("company4", "123456", MainActivity.class);
        View card = row(list(page(company, MainFragment.class).getView()), 0);
        waitUntil("pre-review passed", () -> "预审通过".equals(text(card, R.id.mark_text2_main_item)));
        // A direct API call with company4's new session reads its latest project, which must have
        // status 3 and rs_wt 0.
        ProjectLatestResult.ResultsBean latest = Config.mApiManager.getProjectLatestCall(Config.loginResult.getSessid())
                .execute().body().getResults().get(0);
        assertEquals(3, latest.getStatus());
        assertEquals(0, latest.getRs_wt());
    }

    @Test
    public void h10ApprovalStatisticsAndFilter() throws Exception {
        HPMainActivity main = signIn("hp1", "123456", HPMainActivity.class);
        click(main, R.id.mine_radioButton_main);
        click(page(main, HPMineFragment.class).getView().findViewById(R.id.item_layout_mine_1));
        HPApprovalActivity statistics = next(HPApprovalActivity.class);
        RecyclerView list = statistics.findViewById(R.id.info_recycle_declaration);
        View header = row(list, 0);
        // The count covers the header plus 3 finished approvals.
        waitUntil("3 rows", () -> list.getAdapter().getItemCount() == 4);
        assertEquals("目前您已完成3单项目审批", text(header, R.id.tv1));
        assertEquals("浙江绿洲环评有限公司", text(row(list, 1), R.id.hp_company));

        click(statistics, R.id.tv_record);
        HPApprovalTypeActivity filter = next(HPApprovalTypeActivity.class);
        click(filter, R.id.rb1_h);
        click(filter, R.id.et_4);
        // The city picker is the most recently shown dialog. Its wheels are found in layout order.
        Dialog cityPicker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = wheels(cityPicker.getWindow().getDecorView());
        // Turns only the first two wheels to 2. The field then shows the full four-level place.
        spin(wheels.get(0), 2);
        spin(wheels.get(1), 2);
        click(button(cityPicker.getWindow().getDecorView(), "确定"));
        assertEquals("浙江省 杭州市 西湖区 翠苑街道", text(filter.getWindow().getDecorView(), R.id.et_4));
        click(filter, R.id.et_3);
        Dialog yearPicker = ShadowDialog.getLatestDialog();
        // setValue does not notify the wheel's listener. It works here because 确定 reads the
        // wheel's current value.
        wheels(yearPicker.getWindow().getDecorView()).get(0).setValue(2023);
        click(button(yearPicker.getWindow().getDecorView(), "确定"));
        assertEquals("2023", text(filter.getWindow().getDecorView(), R.id.et_3));
        click(filter, R.id.tv_confirm);

        HPApprovalActivity filtered = next(HPApprovalActivity.class);
        RecyclerView result = filtered.findViewById(R.id.info_recycle_declaration);
        View resultHeader = row(result, 0);
        // The count covers the header plus the one approval that matches the filters.
        waitUntil("1 row", () -> result.getAdapter().getItemCount() == 2);
        assertEquals("已为您统计出了1条关于\"", text(resultHeader, R.id.tv1));
        assertEquals("报告表", text(resultHeader, R.id.tv2));
        assertEquals("杭州绿源化工有限公司", text(row(result, 1), R.id.company));
        // against a failing server: the list reports it and stops its spinner; 筛选 reports it and closes the loading dialog
        failAndPull(statistics.findViewById(R.id.refresh_swipe_declaration), "获取失败", "/statistic/project/list");
        // The filter screen needs the region list before it can open. With /xzqh/list failing, 筛选
        // shows the toast and opens nothing.
        server.failPaths("/xzqh/list");
        click(statistics, R.id.tv_record);
        assertToast("获取行政区划失败");
        assertFalse(statistics.loadDialog.isShowing());
    }

    @Test
    public void h11RateTheParties() throws Exception {
        HPMainActivity main = signIn("hp1", "123456", HPMainActivity.class);
        click(main, R.id.mine_radioButton_main);
        click(page(main, HPMineFragment.class).getView().findViewById(R.id.item_layout_mine_3));
        HPRatingActivity toRate = next(HPRatingActivity.class);
        RecyclerView list = toRate.findViewById(R.id.info_recycle_rating);
        // Two projects are waiting for a rating and this list has no header, so project 1001 is
        // the second row.
        View project1001 = row(list, 1);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("浙江华清环境科技有限公司", text(project1001, R.id.hp_company));
        assertEquals("评分", text(project1001, R.id.btn_score));
        click(project1001.findViewById(R.id.btn_score));

        HpRatingDataActivity rating = next(HpRatingDataActivity.class);
        RecyclerView rows = rating.findViewById(R.id.info_recycle_hp_rating_data);
        View agency = row(rows, 0);
        assertEquals("环评单位", text(agency, R.id.type_text_item_hp_rating_data));
        assertEquals("浙江华清环境科技有限公司", text(agency, R.id.name_text_item_hp_rating_data));
        assertEquals("4.6", text(agency, R.id.grade_text_item_hp_rating_data));
        assertEquals("编制人员", text(row(rows, 1), R.id.type_text_item_hp_rating_data));
        assertEquals("评审专家", text(row(rows, 2), R.id.type_text_item_hp_rating_data));
        // Gives 3, 4 and 5 stars to the agency, the author and the expert. Row 3 is the footer
        // that holds the ok button.
        tapStars(agency, 3);
        tapStars(row(rows, 1), 4);
        tapStars(row(rows, 2), 5);
        click(row(rows, 3).findViewById(R.id.ok_btn_item_hp_rating_data_footer));
        assertToast("评分成功");
        assertTrue(rating.isFinishing());

        backTo(toRate);
        // A rated project leaves the list, so only the other project remains.
        waitUntil("1001 rated", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("杭州蓝天环境咨询有限公司", text(row(list, 0), R.id.hp_company));
        Map<String, Object> sort = new HashMap<>();
        sort.put("sessid", Config.loginResult.getSessid());
        // Sort 0 ranks all agencies. After this rating, the agency's stored score reads "3.0".
        sort.put("sort", 0);
        for (HPOrganzitaionRankingResult.ResultsBean agencyRow : Config.mApiManager.getOrganizationRankingResultCall(sort).execute().body().getResults()) {
            if (agencyRow.getName().equals("浙江华清环境科技有限公司")) {
                assertEquals("3.0", agencyRow.getScore());
            }
        }

        // against a failing server: a refused score closes the loading dialog; both lists (H11, H12) report it
        click(row(list, 0).findViewById(R.id.btn_score));
        HpRatingDataActivity refused = next(HpRatingDataActivity.class);
        RecyclerView refusedRows = refused.findViewById(R.id.info_recycle_hp_rating_data);
        for (int i = 0; i < 3; i++) {
            tapStars(row(refusedRows, i), 4);
        }
        // Lets the requests that the star taps may have sent answer before the score path is made
        // to fail.
        waitForAnswers();
        server.failPaths("/project/score");
        click(row(refusedRows, 3).findViewById(R.id.ok_btn_item_hp_rating_data_footer));
        assertToast("评分失败");
        assertFalse(refused.loadDialog.isShowing());
        failAndPull(toRate.findViewById(R.id.refresh_swipe_rating), "获取失败", "/project/score/list");
        // The history list uses its own path, which is made to fail before opening it.
        server.failPaths("/project/score/mylist");
        ShadowToast.reset();
        click(toRate, R.id.history_text_rating);
        spinnerStops(next(HPRatingActivity.class).findViewById(R.id.refresh_swipe_rating));
        assertToast("获取失败");
    }

    @Test
    public void h12RatingRecordShowsStoredScores() throws Exception {
        HPMainActivity main = signIn("hp1", "123456", HPMainActivity.class);
        click(main, R.id.mine_radioButton_main);
        click(page(main, HPMineFragment.class).getView().findViewById(R.id.item_layout_mine_3));
        click(next(HPRatingActivity.class), R.id.history_text_rating);
        HPRatingActivity record = next(HPRatingActivity.class);
        View project1011 = row(record.findViewById(R.id.info_recycle_rating), 0);
        assertEquals("浙江绿洲环评有限公司", text(project1011, R.id.hp_company));
        assertEquals("查看", text(project1011, R.id.btn_score));
        click(project1011.findViewById(R.id.btn_score));
        RecyclerView rows = next(HpRatingDataActivity.class).findViewById(R.id.info_recycle_hp_rating_data);
        // The stored ratings of project 1011's three parties, in row order.
        float[] stored = {3.5f, 4f, 4.5f};
        for (int i = 0; i < stored.length; i++) {
            assertEquals(stored[i], stars(row(rows, i)).getRating(), 0f);
        }
        // View mode shows only the three party rows; the footer row that rating mode adds is
        // absent.
        assertEquals(3, rows.getAdapter().getItemCount());
    }

    @Test
    public void h13NewTaskAlertReloadsTheLists() throws Exception {
        HPMainActivity main = signIn("hp1", "123456", HPMainActivity.class);
        RecyclerView preReviews = list(page(main, YuShenFragment.class).getView());
        waitUntil("1 pre-review", () -> preReviews.getAdapter().getItemCount() == 1);
        TextView tab = main.findViewById(R.id.company_radioButton_main);
        // Records the tab's icon resource before the new task arrives, to compare against
        // afterwards.
        int plainIcon = shadowOf(tab.getCompoundDrawables()[1]).getCreatedFromResId();

        // town1, on its own phone, passes company3's declaration: the bureau gets a new task
        String town = loginElsewhere("town1", "123456").getSessid();
        // town1 passes declaration 5041 through the API in its own session. That creates a new
        // pre-review task for the bureau.
        assertTrue(Config.mApiManager.townDeclaration(new TownDeclarationRequest(town, "5041", "1", "1", "同意。"))
                .execute().body().isSuccess());

        // The pre-review list grows without any action in the app, and the tab's icon switches to
        // the selector that marks new work.
        waitUntil("2 pre-reviews", () -> preReviews.getAdapter().getItemCount() == 2);
        assertEquals(R.drawable.radiobtn_ys_new_selector, shadowOf(tab.getCompoundDrawables()[1]).getCreatedFromResId());
        assertTrue(plainIcon != R.drawable.radiobtn_ys_new_selector);
        // the home page reloads too: its counter of pending pre-reviews
        View header = row(list(page(main, HPMainFragment.class).getView()), 0);
        waitUntil("2 pending pre-reviews", () -> "2".equals(text(header, R.id.tv_un_preliminary)));
        // The new task sorts ahead of the existing one.
        assertEquals("杭州恒丰纺织有限公司", text(row(preReviews, 0), R.id.company_text_main_item));
    }

    // ---- helpers ----

    /** A tap on the right half of the n-th star of the row's rating bar. */
    private static void tapStars(View row, int n) {
        // n counts from 1, so the star index is n - 1; for example, n = 3 touches index 2 at 0.9
        // of its width.
        touch(stars(row), MotionEvent.ACTION_UP, n - 1, 0.9f);
    }

    private static List<NumberPicker> wheels(View root) {
        // Returns the pickers in depth-first layout order, so get(0) is the first wheel in the
        // dialog.
        List<NumberPicker> found = new ArrayList<>();
        collect(root, NumberPicker.class, found);
        return found;
    }

    /**
     * Returns the first TextView in depth-first order whose text equals the label; a Button
     * matches too. If none matches, the test fails.
     */
    private static View button(View root, String label) {
        List<TextView> texts = new ArrayList<>();
        collect(root, TextView.class, texts);
        for (TextView text : texts) {
            if (label.equals(text.getText().toString())) {
                return text;
            }
        }
        throw new AssertionError("no " + label);
    }

    private static <V extends View> void collect(View view, Class<V> cls, List<V> found) {
        if (cls.isInstance(view)) {
            found.add(cls.cast(view));
        }
        // The search does not descend into a NumberPicker, so the picker's own input text is never
        // collected or matched as a label.
        if (view instanceof ViewGroup && !(view instanceof NumberPicker)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), cls, found);
            }
        }
    }

    /** The user turns the wheel to that value: the wheel settles there and tells its listener, as a fling does. */
    private static void spin(NumberPicker wheel, int value) {
        // setValueInternal with true sets the value and notifies the listener, which the public
        // setValue does not do. The short idle lets any posted work run.
        ReflectionHelpers.callInstanceMethod(wheel, "setValueInternal",
                ReflectionHelpers.ClassParameter.from(int.class, value), ReflectionHelpers.ClassParameter.from(boolean.class, true));
        idle(10);
    }
}
