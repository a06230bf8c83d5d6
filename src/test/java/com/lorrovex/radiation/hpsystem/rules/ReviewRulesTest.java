/*
 * Drives the review screens as town1 or hp1 and checks their rules. Report screens must show item
 * texts untouched and hide absent sections. The search form needs a condition and shows the fields
 * of its type. The town's opinion form needs a result and a text, and must report a server
 * refusal. The hp task rows must show their stage, remaining days and a warning colour. Tests also
 * call Config.mApiManager directly, both to fetch or change data before a screen opens and to
 * answer a task beforehand, so each one relies on the data the server holds for these accounts.
 */
package com.lorrovex.radiation.hpsystem.rules;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrovex.radiation.hpsystem.JobTestBase;
import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.activity.FirstTrialActivity;
import com.lorrovex.radiation.hpsystem.activity.FirstTrialResultActivity;
import com.lorrovex.radiation.hpsystem.activity.FirstTrialSearchActivity;
import com.lorrovex.radiation.hpsystem.activity.HPMainActivity;
import com.lorrovex.radiation.hpsystem.activity.HPReadReportActivity;
import com.lorrovex.radiation.hpsystem.activity.HPTrialActivity;
import com.lorrovex.radiation.hpsystem.activity.ReadReportActivity;
import com.lorrovex.radiation.hpsystem.activity.TownDeclarationActivity;
import com.lorrovex.radiation.hpsystem.activity.TownMainActivity;
import com.lorrovex.radiation.hpsystem.activity.TownReadReportActivity;
import com.lorrovex.radiation.hpsystem.activity.UrgencyProcessActivity;
import com.lorrovex.radiation.hpsystem.bean.Config;
import com.lorrovex.radiation.hpsystem.bean.DeclareDetailResult;
import com.lorrovex.radiation.hpsystem.bean.ProcessListResult;
import com.lorrovex.radiation.hpsystem.bean.TownDeclarationRequest;
import com.lorrovex.radiation.hpsystem.fragment.HPMainFragment;
import com.lorrovex.radiation.hpsystem.fragment.TownFirstTrialFragment;
import com.lorrovex.radiation.hpsystem.fragment.YuShenFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Rules of the review screens: search conditions, the opinion form, and the task rows' status texts and colours. */
public class ReviewRulesTest extends JobTestBase {

    /** The three report screens show item texts as written, and hide a process-flow or image section that is absent. */
    @Test
    @SuppressWarnings("unchecked")
    public void reportsShowItemTextsAsWrittenAndHideAbsentSections() throws Exception {
        // Signing in sets Config.loginResult, whose session id the API call below needs.
        signIn("hp1", "123456", HPMainActivity.class);
        DeclareDetailResult info = Config.mApiManager.getDeclareDetailResultCall(Config.loginResult.getSessid(), "1001", null).execute().body();
        Map<String, DeclareDetailResult.ResultsBean.DetailBean> detail = info.getResults().get(0).getDetail();
        // Keys 1 to 3 are the three item sections checked below, in the order of sections. Each
        // gets a name and quantity full of ',', '=', braces and the word num, so a screen that
        // split or filtered them would show something else.
        for (String key : new String[]{"1", "2", "3"}) {
            // The description arrives as a generic list of maps, hence the unchecked casts; only
            // its first item is changed.
            Map<String, Object> item = (Map<String, Object>) ((List<Object>) detail.get(key).getDescription()).get(0);
            item.put("name", "涂料, 清漆=套装{" + key + "}");
            item.put("num", "500吨, numbered");
        }
        // With keys 4 and 5 gone, the process-flow and image sections are expected hidden.
        detail.remove("4");
        detail.remove("5");
        for (Class<? extends Activity> screen : Arrays.asList(ReadReportActivity.class, TownReadReportActivity.class, HPReadReportActivity.class)) {
            // Every screen gets the same changed bean, plus an empty task and a title.
            Activity report = start(screen, new Intent(app, screen).putExtra("info", info)
                    .putExtra("task", new ProcessListResult.ListBean()).putExtra("title", "返回"));
            int[] sections = {R.id.zycq_input_layout_read_report, R.id.zyfl_input_layout_read_report, R.id.sbsl_input_layout_read_report};
            for (int i = 0; i < sections.length; i++) {
                View section = report.findViewById(sections[i]);
                // (i + 1) is the key written into that section's item name above.
                assertNotNull(screen.getSimpleName(), withText(section, "涂料, 清漆=套装{" + (i + 1) + "}"));
                assertNotNull(screen.getSimpleName(), withText(section, "500吨, numbered"));
            }
            assertEquals(View.GONE, report.findViewById(R.id.gylc_scroll_read_report).getVisibility());
            assertEquals(View.GONE, report.findViewById(R.id.hjjt_layout_read_report).getVisibility());
        }
    }

    @Test
    public void searchNeedsAConditionAndShowsTheFieldsOfItsType() throws Exception {
        TownMainActivity main = signIn("town1", "123456", TownMainActivity.class);
        click(main, R.id.company_radioButton_main);
        View tab = page(main, TownFirstTrialFragment.class).getView();
        // 意见 → search (type 1): 剩余天数 but no 批文时间
        click(tab.findViewById(R.id.search_layout));
        FirstTrialSearchActivity pending = next(FirstTrialSearchActivity.class);
        // The search opened from the pending list shows end_time and hides pw_time.
        assertEquals(View.VISIBLE, pending.findViewById(R.id.end_time).getVisibility());
        assertEquals(View.GONE, pending.findViewById(R.id.pw_time).getVisibility());
        drainStarted();
        click(pending, R.id.submit);
        assertToast("请选择条件搜索！");
        // a tag tapped twice is no condition either
        View tag = ((ViewGroup) pending.findViewById(R.id.tagLayout)).getChildAt(1);
        click(tag);
        // Tapping the same tag a second time deselects it, leaving no condition.
        click(tag);
        // The toast count is taken first, so the next check proves this submit showed exactly one
        // more toast.
        int shown = ShadowToast.shownToastCount();
        click(pending, R.id.submit);
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        assertToast("请选择条件搜索！");
        assertFalse(pending.isFinishing());
        // Neither refused submit started a result screen.
        assertNull(shadowOf(app).getNextStartedActivity());

        // 意见记录 → search (type 2): 批文时间 but no 剩余天数
        click(tab.findViewById(R.id.notes));
        // The records search, reached through FirstTrialActivity, shows the opposite pair of
        // fields.
        click(next(FirstTrialActivity.class), R.id.search_layout);
        FirstTrialSearchActivity records = next(FirstTrialSearchActivity.class);
        assertEquals(View.GONE, records.findViewById(R.id.end_time).getVisibility());
        assertEquals(View.VISIBLE, records.findViewById(R.id.pw_time).getVisibility());
    }

    @Test
    public void opinionNeedsAResultAndATextAndReportsAServerRefusal() throws Exception {
        TownMainActivity main = signIn("town1", "123456", TownMainActivity.class);
        click(main, R.id.company_radioButton_main);
        // Row 0 of the town's pending list is the task that every opinion form below belongs to.
        click(row(list(page(main, TownFirstTrialFragment.class).getView()), 0));
        TownReadReportActivity report = next(TownReadReportActivity.class);
        // submit throttles taps less than 3 s apart, so each case opens the form afresh
        TownDeclarationActivity opinion = opinionForm(report);
        // Nothing chosen yet, so the result check is the first to fail.
        click(opinion, R.id.submit);
        assertToast("请选择预审结果！");
        click(opinion, R.id.close);

        opinion = opinionForm(report);
        // confirming the dialog with nothing picked counts as 驳回
        click(opinion, R.id.result);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.clean));
        // The result field now reads as a rejection, but the opinion text is still empty.
        assertEquals("预审驳回", text(opinion, R.id.result));
        click(opinion, R.id.submit);
        assertToast("请输入预审意见！");
        click(opinion, R.id.close);

        // meanwhile the task was answered from another screen: the server refuses this one
        Config.mApiManager.townDeclaration(new TownDeclarationRequest(Config.loginResult.getSessid(), "5041", "1", "0", "选址不符合规划。")).execute();
        opinion = opinionForm(report);
        click(opinion, R.id.result);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.clean));
        type(opinion, R.id.opinion, "同意。");
        click(opinion, R.id.submit);
        assertToast("提交预审结果失败！");
        assertFalse(opinion.isFinishing());
        // A refused submit sets no result for the report screen.
        assertNull(shadowOf(opinion).getResultIntent());

        // the rejection shows in the town's records
        click(page(main, TownFirstTrialFragment.class).getView().findViewById(R.id.notes));
        View rejected = row(list(next(FirstTrialActivity.class).getWindow().getDecorView()), 0);
        // The tag's text is padded with spaces, so the whole string is compared exactly.
        assertEquals(" 驳 回 ", text(rejected, R.id.tag));
    }

    @Test
    public void taskRowsShowTheirStageAndWarnOfDeadlines() throws Exception {
        HPMainActivity main = signIn("hp1", "123456", HPMainActivity.class);
        // rating_text_a is the warning colour and black_33 the normal one.
        int red = main.getResources().getColor(R.color.rating_text_a), black = main.getResources().getColor(R.color.black_33);
        // 首页 → 更多: 未预审 warns at 1 day left, 未公示 and 未初审 at 2
        click(row(list(page(main, HPMainFragment.class).getView()), 0).findViewById(R.id.more_layout_main));
        RecyclerView urgent = list(next(UrgencyProcessActivity.class).getWindow().getDecorView());
        waitUntil("3 urgent tasks", () -> urgent.getAdapter().getItemCount() == 3);
        // Each stage has its own threshold: 2 days left stays black for 未预审 but is red for 未初审.
        assertRow(row(urgent, 0), "未预审", "2天", black);
        assertRow(row(urgent, 1), "未公示", "3天", black);
        assertRow(row(urgent, 2), "未初审", "2天", red);

        // every pre-review of hp1, found from the records' search: pending, passed and rejected
        click(main, R.id.company_radioButton_main);
        click(page(main, YuShenFragment.class).getView().findViewById(R.id.notes));
        click(next(HPTrialActivity.class), R.id.search_layout);
        FirstTrialSearchActivity search = next(FirstTrialSearchActivity.class);
        type(search, R.id.condition1, "杭州");
        click(search, R.id.submit);
        RecyclerView found = list(next(FirstTrialResultActivity.class).getWindow().getDecorView());
        View pending = row(found, 0);
        // Five pre-reviews match 杭州; only the first three rows are checked.
        assertEquals(5, found.getAdapter().getItemCount());
        assertEquals("未预审", text(pending, R.id.tag));
        assertEquals("2天", text(pending, R.id.remain_time));
        assertEquals(black, ((TextView) pending.findViewById(R.id.remain_time)).getCurrentTextColor());
        assertEquals("预审通过", text(row(found, 1), R.id.tag));
        assertEquals("预审驳回", text(row(found, 2), R.id.tag));
        // A rejected row shows the full date and time of its pre-review.
        assertEquals("2025-02-16 16:30:00", text(row(found, 2), R.id.first_trial_time));
    }

    // ---- helpers ----

    private static void assertRow(View row, String stage, String daysLeft, int colour) {
        // Checks the stage text, the days left and the colour of that days text on one task row.
        assertEquals(stage, text(row, R.id.mark_text1_main_item));
        assertEquals(daysLeft, text(row, R.id.shengyu_text_main_item));
        assertEquals(colour, ((TextView) row.findViewById(R.id.shengyu_text_main_item)).getCurrentTextColor());
    }

    private TownDeclarationActivity opinionForm(TownReadReportActivity report) {
        // Each call opens a new form from the report's other button, so a tap throttled by an
        // earlier form does not carry over.
        click(report, R.id.other);
        return next(TownDeclarationActivity.class);
    }
}
