/*
 * Robolectric tests that drive the app as a company user, from signing in through the home card,
 * declaring a project, following its progress, browsing, searching, delegating to and rating
 * agencies, down to the delegation lists. Each test signs in through the base class, finds screens
 * with page, next and laidOutRow, taps views, and asserts on the texts and visibility the app
 * shows. Failure cases follow one order: waitForAnswers, then server.failPaths or dropPaths on a
 * request path, then the tap or pull that sends it, then the toast and the spinner or loading
 * dialog. The private helpers at the end wrap repeated navigation: the 我的 and 企业 tabs, the hint
 * dialog, rating a row, and switching accounts.
 */
package com.lorrovex.radiation.hpsystem.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.jaiky.imagespickers.ImageSelectorActivity;
import com.lorrovex.radiation.hpsystem.JobTestBase;
import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.activity.ChatActivity;
import com.lorrovex.radiation.hpsystem.activity.CompanyDetailActivity;
import com.lorrovex.radiation.hpsystem.activity.CompanySearchActivity;
import com.lorrovex.radiation.hpsystem.activity.DeclarationActivity;
import com.lorrovex.radiation.hpsystem.activity.DeclarationQueryActivity;
import com.lorrovex.radiation.hpsystem.activity.DelegateActivity;
import com.lorrovex.radiation.hpsystem.activity.DelegateHistoryActivity;
import com.lorrovex.radiation.hpsystem.activity.LoginActivity;
import com.lorrovex.radiation.hpsystem.activity.MainActivity;
import com.lorrovex.radiation.hpsystem.activity.RatingActivity;
import com.lorrovex.radiation.hpsystem.activity.RatingHistoryActivity;
import com.lorrovex.radiation.hpsystem.activity.ReadOnlineActivity;
import com.lorrovex.radiation.hpsystem.activity.ReadReportActivity;
import com.lorrovex.radiation.hpsystem.activity.SettingActivity;
import com.lorrovex.radiation.hpsystem.activity.TXSBActivity;
import com.lorrovex.radiation.hpsystem.activity.TownMainActivity;
import com.lorrovex.radiation.hpsystem.bean.Config;
import com.lorrovex.radiation.hpsystem.bean.FileListResult;
import com.lorrovex.radiation.hpsystem.fragment.CompanyFragment;
import com.lorrovex.radiation.hpsystem.fragment.MainFragment;
import com.lorrovex.radiation.hpsystem.fragment.TownMainFragment;
import com.lorrovex.radiation.hpsystem.view.RatingBar.ScaleRatingBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The company's jobs (shared/JOBS.md §1.3, C1–C13) from the app's start, against the stand-in server.
 */
public class CompanyJobsTest extends JobTestBase {

    /** C1: the home card shows my latest declaration (1002, 预审通过) with its status tag. */
    @Test
    public void c1HomeCardShowsLatestDeclaration() throws Exception {
        // company1 has one declaration still in pre-review, so the home list holds exactly one
        // card and row 0 is that card.
        MainActivity main = signIn("company1", "123456", MainActivity.class);
        // The card is laid out before the count is checked, so its bound views can be read
        // directly.
        RecyclerView list = list(page(main, MainFragment.class).getView());
        View card = laidOutRow(list, 0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("杭州绿源化工有限公司", text(card, R.id.company_text_main_item));
        assertEquals("杭州市西湖区西溪街道天目山路66号", text(card, R.id.site_text_main_item));
        assertEquals("2025-03-01", text(card, R.id.time_text_main_item));
        assertEquals("扩建", text(card, R.id.property_text_main_item));
        assertEquals("环保部门", text(card, R.id.mark_text1_main_item));
        assertEquals("预审通过", text(card, R.id.mark_text2_main_item));
        // not approved yet: no 查看批文, no agency accepted
        assertEquals(View.GONE, card.findViewById(R.id.read_btn_main_item).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.corp_text_main_item).getVisibility());
    }

    /** C1, C6: each step of the 首页 and 企业 lists failing on the server stops both spinners, with that step's toast. */
    @Test
    public void c1c6FailingStepsStopTheSpinnersWithTheirToasts() throws Exception {
        // Both fragments are fetched up front: each round checks the refresh spinners of 首页 and 企业
        // together, since one failing request can leave either one spinning.
        MainActivity main = signIn("company1", "123456", MainActivity.class);
        SwipeRefreshLayout home = page(main, MainFragment.class).getView().findViewById(R.id.refresh_swipe_main);
        SwipeRefreshLayout agencies = page(main, CompanyFragment.class).getView().findViewById(R.id.refresh_swipe_company);
        // Each row holds a request path, then every toast that failing it should raise, in order.
        // /project/latest raises two toasts, so its row has three entries and the inner loop below
        // checks both.
        String[][] steps = {{"/corp/list", "获取企业信息失败4"}, {"/project/latest", "获取最新项目信息失败", "获取企业信息失败2"},
                {"/project/list", "获取申报表信息失败"}, {"/dictionary/projecttype", "获取建设性质信息失败"}, {"/dictionary/corplevel", "获取企业信息失败"}};
        for (String[] step : steps) {
            // Replies still pending from the previous round land first, so the failure armed next
            // hits only this round's reload.
            waitForAnswers();
            server.failPaths(step[0]);
            // Coming back to the main screen makes both pages reload, which sends the request that
            // now fails.
            backTo(main);
            // Index 0 is the path, so toasts start at index 1; a one-toast row runs this loop
            // once.
            for (int i = 1; i < step.length; i++) {
                assertToast(step[i]);
            }
            waitForAnswers();
            // The path is the assertion message, so a spinner left running names the step that
            // caused it.
            assertFalse(step[0], home.isRefreshing() || agencies.isRefreshing());
        }
    }

    /** C2, C3: a failing step of 填写申报 or of opening the card closes the loading, with that step's toast. */
    @Test
    public void c2c3FailingStepsCloseTheLoadingWithTheirToasts() throws Exception {
        // This test checks the loading dialog of MainFragment, which both the 填写申报 entry and the
        // card tap show before their requests.
        MainActivity main = signIn("company1", "123456", MainActivity.class);
        MainFragment home = page(main, MainFragment.class);
        View card = laidOutRow(list(home.getView()), 0);
        View declare = home.getView().findViewById(R.id.txsb_layout_main);
        // Each row holds the path to fail, the view whose tap sends it, and the expected toast;
        // Object[] lets a View and Strings share one row, so each element is cast back as it is
        // used.
        Object[][] steps = {{"/xzqh/list", declare, "获取行政区划失败"}, {"/dictionary/psqx", declare, "排水去向获取失败"},
                {"/project/results/list", card, "获取失败"}, {"/dictionary/result", card, "获取失败"}};
        for (Object[] step : steps) {
            waitForAnswers();
            server.failPaths((String) step[0]);
            // Clears the toasts recorded so far, so a toast from an earlier round cannot satisfy
            // this round's check.
            ShadowToast.reset();
            click((View) step[1]);
            assertToast((String) step[2]);
            // The dialog must be closed even though the request failed; the path in the message
            // names the failing step.
            assertFalse((String) step[0], home.loadDialog.isShowing());
        }
    }

    /** C1: the screen goes (turned, or ended by the system) as 首页 reloads its list: the app stays up. */
    @Test
    public void c1HomeGoneWhileItsListReloads() throws Exception {
        MainActivity main = signIn("company1", "123456", MainActivity.class);
        SwipeRefreshLayout home = page(main, MainFragment.class).getView().findViewById(R.id.refresh_swipe_main);
        // The first load must finish before a new reload is posted, so the two cannot overlap.
        waitUntil("首页 loaded", () -> !home.isRefreshing());
        // the reload a pull posts, and the screen gone before it runs
        MainFragment.mHandler.sendEmptyMessage(MainFragment.GET_DICTIONARY_PROJECTTYPE);
        // Closing the activity before the queued reload runs means the fragment is gone when the
        // replies arrive.
        close(main);
        // the dictionary's answer, then the list's
        waitForAnswers();
        waitForAnswers();
    }

    /** C2: 填写申报 through the form's own dialogs and pickers, 提交, then C3/C4 show it and town1 has the task. */
    @Test
    public void c2DeclareNewProject() throws Exception {
        // company2 has no declaration under way, so 填写申报 opens the form rather than the hint shown
        // later.
        MainActivity main = signIn("company2", "123456", MainActivity.class);
        click(page(main, MainFragment.class).getView().findViewById(R.id.txsb_layout_main));
        TXSBActivity form = next(TXSBActivity.class);
        input(form.findViewById(R.id.jsdw_layout_txsb), "杭州明达机械制造有限公司");
        input(form.findViewById(R.id.jyfw_layout_txsb), "精密齿轮加工");
        click(form, R.id.jsdd_layout_txsb);
        // The region picker's own dialog is confirmed as it opens, so its default selection
        // becomes 建设地点; the report later shows it as a four-part region string.
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        input(form.findViewById(R.id.xxdz_layout_txsb), "杭州市上城区清波街道南山路9号");
        click(form, R.id.sbrq_layout_txsb);
        // The date picker is a DialogFragment found by the tag SBRQ_TIME, and its dialog is
        // confirmed with the default date, which is read back before submitting.
        DialogFragment datePicker = (DialogFragment) form.getSupportFragmentManager().findFragmentByTag("SBRQ_TIME");
        click(withText(datePicker.getDialog().getWindow().getDecorView(), "确定"));
        // Option 2 of 建设性质 is asserted later as 改建 on the query and report screens; option 1 of
        // 排水去向 is asserted as B.进入污水处理厂.
        choose(form.findViewById(R.id.jsxz_layout_txsb), 2);
        input(form.findViewById(R.id.lxr_layout_txsb), "李华");
        input(form.findViewById(R.id.lxdh_layout_txsb), "13900000002");
        input(form.findViewById(R.id.tzje_layout_txsb), "350万元");
        input(form.findViewById(R.id.zdmj_layout_txsb), "1500平方米");
        input(form.findViewById(R.id.cfmj_layout_txsb), "1100平方米");
        choose(form.findViewById(R.id.psqx_layout_txsb), 1);
        input(form.findViewById(R.id.zycp_name_layout_txsb), "精密齿轮");
        input(form.findViewById(R.id.zycp_ncl_layout_txsb), "20万件");
        // Adds a second product row; the new row's fields have the same ids as the first row's, so
        // it is found as the last child of the section.
        click(form, R.id.zycp_add_btn_txsb);
        ViewGroup products = form.findViewById(R.id.zycp_input_layout_txsb);
        View added = products.getChildAt(products.getChildCount() - 1);
        input(added.findViewById(R.id.zycp_name_layout_txsb), "传动轴");
        input(added.findViewById(R.id.zycp_ncl_layout_txsb), "5万件");
        // 产品附件: a picture on the device, picked in the picker as the user taps it
        File pictures = new File(Environment.getExternalStorageDirectory(), "HPSystem/picture");
        pictures.mkdirs();
        // Files.copy without REPLACE_EXISTING throws FileAlreadyExistsException if products.png is
        // already in the folder, so the folder must not already hold a file of that name.
        Files.copy(Paths.get("stubs/files/declare/process.png"), new File(pictures, "products.png").toPath());
        click(form, R.id.zycq_layout_txsb);
        ImageSelectorActivity picker = next(ImageSelectorActivity.class);
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class);
        // The grid fills asynchronously; exactly one child means the copied picture is the only
        // item, so item 0 is it.
        waitUntil("the picture in the picker", () -> grid.getChildCount() == 1);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // Robolectric does not hand a finished activity's result back to its caller, so the
        // picker's result code and intent are delivered to the form by hand.
        shadowOf(form).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The form shows the file name only once the upload has finished, so this waits for that
        // text rather than for the pick.
        waitUntil("the file uploaded", () -> "products.png".equals(text(form, R.id.zycq_text_txsb)));
        ((EditText) form.findViewById(R.id.gylc_edit_txsb)).setText("下料→滚齿→热处理→磨齿→检验");
        // The default date depends on when the test runs, so it is read from the form before
        // submitting and compared on the report instead of as a fixed value.
        String date = text(form, R.id.sbrq_text_txsb);
        click(form, R.id.commit_text_txsb);
        assertToast("提交成功");
        // After 提交成功 the form finishes itself, which returns to the main screen.
        assertTrue(form.isFinishing());

        // a second declaration is refused while this one is under way
        assertEquals("您已有一个项目正在申报中，请先完成该项目的审批，才可以做新项目的申报。",
                hintAfter(page(main, MainFragment.class).getView().findViewById(R.id.txsb_layout_main)));

        // 我的申报 lists it first; its progress (C3) and its form (C4)
        DeclarationActivity declarations = toMine(main, R.id.item_layout_mine_1, DeclarationActivity.class);
        // The new declaration is newest, so it is row 0 of 我的申报, with the address typed into the
        // form.
        View first = laidOutRow(declarations.findViewById(R.id.info_recycle_declaration), 0);
        assertEquals("杭州市上城区清波街道南山路9号", text(first, R.id.site_text_declaration_item));
        assertEquals("出具意见中", text(first, R.id.mark_text2_declaration_item));
        click(first);
        DeclarationQueryActivity query = next(DeclarationQueryActivity.class);
        // A fresh declaration waits on the town department, so its title names that stage and the
        // town opinion block is GONE.
        assertEquals("镇级部门预审中", text(query, R.id.title_text_declaration_query));
        assertEquals("改建", text(query, R.id.property_text_declaration_query));
        assertEquals(View.GONE, query.findViewById(R.id.zjbm_opinion_layout_declaration_query).getVisibility());
        click(query, R.id.query_text_declaration_query);
        ReadReportActivity report = next(ReadReportActivity.class);
        assertEquals("杭州明达机械制造有限公司", text(report, R.id.jsdw_text_read_report));
        assertEquals("精密齿轮加工", text(report, R.id.jyfw_text_read_report));
        assertEquals("浙江省 杭州市 上城区 清波街道", text(report, R.id.jsdd_text_read_report));
        assertEquals(date, text(report, R.id.sbrq_text_read_report));
        assertEquals("改建", text(report, R.id.jsxz_text_read_report));
        assertEquals("13900000002", text(report, R.id.lxdh_text_read_report));
        assertEquals("1100平方米", text(report, R.id.cfmj_text_read_report));
        assertEquals("B.进入污水处理厂", text(report, R.id.psqx_text_read_report));
        // rowTexts joins each item row as name|value|, so the two product rows typed above read
        // back in order as one string.
        assertEquals("精密齿轮|20万件|传动轴|5万件|", rowTexts(report.findViewById(R.id.zycq_input_layout_read_report)));
        assertEquals("products.png", text(report, R.id.zycq_text_read_report));
        assertEquals("下料→滚齿→热处理→磨齿→检验", text(report, R.id.gylc_edit_read_report));

        // the town department has the new opinion task
        TownMainActivity town = switchUser(main, "town1", TownMainActivity.class);
        RecyclerView tasks = list(page(town, TownMainFragment.class).getView());
        // The new task is identified by the address typed into the form.
        assertEquals("杭州市上城区清波街道南山路9号", text(laidOutRow(tasks, 0), R.id.location));
    }

    /** C3: tap the home card → DeclarationQueryActivity with the title and both opinions. */
    @Test
    public void c3FollowProgressAndOpinions() throws Exception {
        MainActivity main = signIn("company1", "123456", MainActivity.class);
        click(laidOutRow(list(page(main, MainFragment.class).getView()), 0));
        DeclarationQueryActivity query = next(DeclarationQueryActivity.class);
        // The back label names the screen that opened the query, here 首页; from 我的申报 it reads 我的申报,
        // as checked in c5.
        assertEquals("首页", text(query, R.id.back_text_declaration_query));
        assertEquals("环保部门预审通过", text(query, R.id.title_text_declaration_query));
        assertEquals("杭州绿源化工有限公司", text(query, R.id.company_text_declaration_query));
        assertEquals("镇级部门预审意见", text(query, R.id.zjbm_title_layout_declaration_query));
        assertEquals("王芳", text(query, R.id.zjbm_person_text_declaration_query));
        assertEquals("通过", text(query, R.id.zjbm_result_text_declaration_query));
        assertEquals("2025-03-02 09:00:00", text(query, R.id.zjbm_time_text_declaration_query));
        assertEquals("同意扩建。", text(query, R.id.zjbm_opinion_text_declaration_query));
        assertEquals("陈刚", text(query, R.id.hbbm_person_text_declaration_query));
        assertEquals("通过", text(query, R.id.hbbm_result_text_declaration_query));
        // Both the town and environmental opinions are shown, since this declaration has passed
        // both reviews.
        assertEquals("预审通过。", text(query, R.id.hbbm_opinion_text_declaration_query));
    }

    /** C4: 查询 → ReadReportActivity shows the declaration's fields, item rows, files and images; then a failing server. */
    @Test
    public void c4ViewSubmittedForm() throws Exception {
        MainActivity main = signIn("company1", "123456", MainActivity.class);
        DeclarationActivity declarations = toMine(main, R.id.item_layout_mine_1, DeclarationActivity.class);
        // Row 1 of 我的申报 is company1's older declaration, which has item rows, attachments and
        // images to show.
        click(laidOutRow(declarations.findViewById(R.id.info_recycle_declaration), 1));
        DeclarationQueryActivity query = next(DeclarationQueryActivity.class);
        click(query, R.id.query_text_declaration_query);
        ReadReportActivity report = next(ReadReportActivity.class);
        assertEquals("杭州绿源化工有限公司", text(report, R.id.jsdw_text_read_report));
        assertEquals("水性涂料生产与销售", text(report, R.id.jyfw_text_read_report));
        assertEquals("浙江省 杭州市 西湖区 翠苑街道", text(report, R.id.jsdd_text_read_report));
        assertEquals("新建", text(report, R.id.jsxz_text_read_report));
        assertEquals("800万元", text(report, R.id.tzje_text_read_report));
        assertEquals("B.进入污水处理厂", text(report, R.id.psqx_text_read_report));
        // rowTexts gives two name|value| pairs per section for products, raw materials and
        // equipment.
        assertEquals("水性涂料|500吨|水性清漆|120吨|", rowTexts(report.findViewById(R.id.zycq_input_layout_read_report)));
        assertEquals("丙烯酸乳液|300吨|钛白粉|80吨|", rowTexts(report.findViewById(R.id.zyfl_input_layout_read_report)));
        assertEquals("高速分散机|4台|砂磨机|2台|", rowTexts(report.findViewById(R.id.sbsl_input_layout_read_report)));
        assertEquals("主要产品清单", text(report, R.id.zycq_text_read_report));
        assertEquals("生产设备清单", text(report, R.id.sbsl_text_read_report));
        assertEquals("原料投加→预分散→研磨→调漆→过滤→包装入库", text(report, R.id.gylc_edit_read_report));
        // The process section holds a single child, the text edit read above; the 环境截图 section
        // holds two children.
        assertEquals(1, ((ViewGroup) report.findViewById(R.id.gylc_layout_read_report)).getChildCount());
        assertEquals(2, ((ViewGroup) report.findViewById(R.id.hjjt_layout_read_report)).getChildCount());
        // a field's full text in a dialog
        click(report, R.id.lxr_layout_read_report);
        assertEquals("张明", text(ShadowDialog.getLatestDialog().findViewById(R.id.info_info_dialog)));
        // against a failing server: 查询 reports it and closes its loading dialog (C3); the list reports it and stops its spinner (C5)
        for (String path : new String[]{"/project/declare/detail", "/dictionary/psqx"}) {
            waitForAnswers();
            server.failPaths(path);
            ShadowToast.reset();
            // The query screen is still open under the report, so 查询 can be tapped again without
            // going back.
            click(query, R.id.query_text_declaration_query);
            assertToast("Internal Server Error");
            assertFalse(query.loadDialog.isShowing());
        }
        View swipe = declarations.findViewById(R.id.refresh_swipe_declaration);
        // Both failing list requests raise the same toast on 我的申报.
        failAndPull(swipe, "获取建设性质信息失败", "/project/list");
        failAndPull(swipe, "获取建设性质信息失败", "/dictionary/projecttype");
    }

    /** C5: 我的 → 我的申报: my declarations with their tags; 查看批文 opens the approval; a row opens C3. */
    @Test
    public void c5ListMyDeclarations() throws Exception {
        MainActivity main = signIn("company1", "123456", MainActivity.class);
        DeclarationActivity declarations = toMine(main, R.id.item_layout_mine_1, DeclarationActivity.class);
        RecyclerView list = declarations.findViewById(R.id.info_recycle_declaration);
        // Row 0 is the declaration still in pre-review and row 1 the finished one with an
        // approval.
        View latest = laidOutRow(list, 0);
        View finished = laidOutRow(list, 1);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("杭州市西湖区西溪街道天目山路66号", text(latest, R.id.site_text_declaration_item));
        assertEquals("预审通过", text(latest, R.id.mark_text2_declaration_item));
        // The in-review row hides 查看批文; the finished row shows it, which the click below relies
        // on.
        assertEquals(View.GONE, latest.findViewById(R.id.read_btn_main_item).getVisibility());
        assertEquals("颁发批文", text(finished, R.id.mark_text2_declaration_item));
        assertEquals("2023-11-20", text(finished, R.id.end_time_text_declaration_item));
        assertEquals("浙江华清环境科技有限公司", text(finished, R.id.corp_text_declaration_item));
        click(finished.findViewById(R.id.read_btn_main_item));
        // started only reads the intent that was launched, since ReadOnlineActivity is not opened;
        // the file bean in its extras carries the approval link.
        Intent read = started(ReadOnlineActivity.class);
        assertTrue(((FileListResult.ListBean) read.getSerializableExtra("fileInfo")).getLink().endsWith("/approval/1001.pdf"));
        // A tap on the row itself, not its button, opens the progress screen for that declaration.
        click(finished);
        DeclarationQueryActivity query = next(DeclarationQueryActivity.class);
        assertEquals("我的申报", text(query, R.id.back_text_declaration_query));
        assertEquals("杭州市西湖区翠苑街道文一西路18号", text(query, R.id.site_text_declaration_query));
        assertEquals("2023-11-20", text(query, R.id.end_time_text_declaration_query));
    }

    /** C6: 企业 tab lists the agencies with level, name, address, score and my delegation state. */
    @Test
    public void c6BrowseAgencies() throws Exception {
        MainActivity main = signIn("company1", "123456", MainActivity.class);
        // 企业 tab; the helper openAgency taps it the same way.
        click(main, R.id.company_radioButton_main);
        RecyclerView list = page(main, CompanyFragment.class).getView().findViewById(R.id.info_recycle_company);
        View first = laidOutRow(list, 0);
        assertEquals(3, list.getAdapter().getItemCount());
        // agencyTexts joins level, name, address and score as level|name|address|score|, so one
        // assertion checks all four.
        assertEquals("甲级|浙江华清环境科技有限公司|杭州市西湖区文三路90号|4.6|", agencyTexts(first));
        // The status tag is GONE when company1 has no delegation with this agency.
        assertEquals(View.GONE, first.findViewById(R.id.status_text_company_item).getVisibility());
        assertEquals("乙级|杭州蓝天环境咨询有限公司|杭州市滨江区江南大道588号|4.0|", agencyTexts(laidOutRow(list, 1)));
        View refused = laidOutRow(list, 2);
        assertEquals("乙级|浙江绿洲环评有限公司|杭州市余杭区文一西路998号|3.8|", agencyTexts(refused));
        // The third agency shows the refused state, since company1's delegation to it was refused.
        assertEquals("委托被拒绝", text(refused, R.id.status_text_company_item));
    }

    /** C7: search agencies by name; the keyword is highlighted in the name. */
    @Test
    public void c7SearchAgencies() throws Exception {
        MainActivity main = signIn("company1", "123456", MainActivity.class);
        click(main, R.id.company_radioButton_main);
        click(page(main, CompanyFragment.class).getView().findViewById(R.id.search_layout_company));
        CompanySearchActivity search = next(CompanySearchActivity.class);
        EditText keyword = search.findViewById(R.id.search_edit_company_search);
        keyword.setText("绿洲");
        // Sends the keyboard's search action, which is how the screen starts a search; setting the
        // text alone does not.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = search.findViewById(R.id.info_recycle_company_search);
        View found = laidOutRow(list, 0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("乙级|浙江绿洲环评有限公司|杭州市余杭区文一西路998号|3.8|", agencyTexts(found));
        Spanned name = (Spanned) ((TextView) found.findViewById(R.id.company_text_company_item)).getText();
        // Exactly one ForegroundColorSpan is expected, covering only the keyword inside the name
        // and in the text_blue colour.
        ForegroundColorSpan[] spans = name.getSpans(0, name.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals("绿洲", name.subSequence(name.getSpanStart(spans[0]), name.getSpanEnd(spans[0])).toString());
        assertEquals(search.getResources().getColor(R.color.text_blue), spans[0].getForegroundColor());
        // against a failing server: each step of the search reports it
        String[][] steps = {{"/corp/list", "获取企业信息失败4"}, {"/project/latest", "获取最新项目信息"}, {"/dictionary/corplevel", "获取企业信息失败"}};
        for (String[] step : steps) {
            waitForAnswers();
            server.failPaths(step[0]);
            ShadowToast.reset();
            // Re-sending the search action with the same keyword sends the requests again against
            // the newly armed failure.
            keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            assertToast(step[1]);
        }
    }

    /** C8: tap an agency → CompanyDetailActivity with its data and remark. */
    @Test
    public void c8ViewAgency() throws Exception {
        MainActivity main = signIn("company1", "123456", MainActivity.class);
        // Row 0 of the 企业 list is the 甲级 agency.
        CompanyDetailActivity detail = openAgency(main, 0);
        assertEquals("甲级", text(detail, R.id.level_text_company_detail));
        assertEquals("浙江华清环境科技有限公司", text(detail, R.id.company_text_company_detail));
        assertEquals("杭州市西湖区文三路90号", text(detail, R.id.address_text_company_detail));
        assertEquals("4.6", text(detail, R.id.grade_text_company_detail));
        assertEquals("赵磊", text(detail, R.id.linkman_text_company_detail));
        assertEquals("13800000101", text(detail, R.id.mobile_text_company_detail));
        assertTrue(text(detail, R.id.content_text_company_detail).startsWith("浙江华清环境科技有限公司持有甲级环评资质"));
        // No delegation to this agency is under way, so the button offers 一键委托.
        assertEquals("一键委托", text(detail, R.id.delegate_btn_company_detail));
    }

    /** C9: 一键委托 from CompanyDetailActivity; then the refusals for a delegation under way, status 0 and pre-review. */
    @Test
    public void c9DelegateProject() throws Exception {
        MainActivity main = signIn("company1", "123456", MainActivity.class);
        CompanyDetailActivity detail = openAgency(main, 0);
        click(detail, R.id.delegate_btn_company_detail);
        // The confirm dialog opens after a request, so the test polls for its yes button instead
        // of reading the latest dialog at once.
        waitUntil("the confirm dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.yes_delegate_dialog) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.yes_delegate_dialog));
        waitUntil("the success dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.hint_text_delegate_dialog_2) != null);
        // Lets 7000 ms of scheduled time pass after the success dialog, then the button's text is
        // read.
        idle(7000);
        assertEquals("等待对方接受", text(detail, R.id.delegate_btn_company_detail));
        // Asks the API directly for the latest project: Rs_wt of -1 on result 0 is how the server
        // records a delegation awaiting the agency.
        assertEquals(-1, Config.mApiManager.getProjectLatestCall(Config.loginResult.getSessid()).execute().body().getResults().get(0).getRs_wt());
        click(detail, R.id.back_layout_company_detail);
        CompanyFragment agencies = page(main, CompanyFragment.class);
        // The 企业 list only shows the new state after a refresh, so it is pulled and polled until
        // row 0 reads 等待接受.
        pullToRefresh(agencies.getView().findViewById(R.id.refresh_swipe_company));
        waitUntil("等待接受 on the agency", () -> "等待接受".equals(text(laidOutRow(agencies.getView().findViewById(R.id.info_recycle_company), 0), R.id.status_text_company_item)));

        // With a delegation under way, 一键委托 on a second agency shows a hint instead of the confirm
        // dialog.
        assertEquals("您的项目正在委托中，请先完成该项目的审批，再做新项目的委托办理。",
                hintAfter(openAgency(main, 1).findViewById(R.id.delegate_btn_company_detail)));
        MainActivity company2 = switchUser(main, "company2", MainActivity.class);
        // company2 has no declaration yet, and company4's project is still in pre-review; each
        // hits its own refusal hint.
        assertEquals("请先提交申报表！", hintAfter(openAgency(company2, 0).findViewById(R.id.delegate_btn_company_detail)));
        MainActivity company4 = switchUser(company2, "company4", MainActivity.class);
        assertEquals("您的项目正在预审中，请先完成该项目的预审，再做委托办理。",
                hintAfter(openAgency(company4, 0).findViewById(R.id.delegate_btn_company_detail)));
    }

    /** C10: 在线沟通 → the agency's staff → ChatActivity with companyId, whose 一键委托 delegates. */
    @Test
    public void c10ContactAgencyStaff() throws Exception {
        MainActivity main = signIn("company1", "123456", MainActivity.class);
        CompanyDetailActivity detail = openAgency(main, 1);
        click(detail, R.id.chat_btn_company_detail);
        ChatActivity chat = next(ChatActivity.class);
        // Row 1's agency id and its staff member's uid and name reach the chat through its intent
        // extras.
        assertEquals("102", chat.getIntent().getStringExtra("companyId"));
        assertEquals("6", chat.getIntent().getStringExtra("uid"));
        assertEquals("孙丽", chat.getIntent().getStringExtra("name"));
        // The chat's other button is its 一键委托, which opens the same confirm dialog as the detail
        // screen.
        click(chat, R.id.other);
        waitUntil("the confirm dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.yes_delegate_dialog) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.yes_delegate_dialog));
        assertToast("委托成功");
        assertEquals("等待对方接受", text(chat, R.id.other));
        // agency(...) reads the agency's entry for this session: result -1 is the pending
        // delegation, and project 1002 is company1's latest declaration.
        assertEquals("-1", agency(Config.loginResult.getSessid(), "杭州蓝天环境咨询有限公司").getResult());
        assertEquals("1002", agency(Config.loginResult.getSessid(), "杭州蓝天环境咨询有限公司").getProject());
    }

    /** C10 against a failing server: 一键委托 in the chat reports a failed delegation, and a failed latest project before it. */
    @Test
    public void c10DelegatingFromTheChatReportsAFailingServer() throws Exception {
        MainActivity main = signIn("company1", "123456", MainActivity.class);
        click(openAgency(main, 1), R.id.chat_btn_company_detail);
        ChatActivity chat = next(ChatActivity.class);
        String[][] steps = {{"/project/delegate/send", "委托失败"}, {"/project/latest", "获取最新项目信息失败"}};
        for (String[] step : steps) {
            // Resets the recorded dialogs so the wait below cannot match a confirm dialog left
            // from the previous round.
            ShadowDialog.reset();
            click(chat, R.id.other);
            waitUntil("the confirm dialog", () -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.yes_delegate_dialog) != null);
            // The failure is armed only after the confirm dialog is up, so the requests that open
            // it are not affected.
            waitForAnswers();
            server.failPaths(step[0]);
            // Confirming sends /project/latest and then the delegation; failing either raises its
            // own toast, as listed in the steps.
            click(ShadowDialog.getLatestDialog().findViewById(R.id.yes_delegate_dialog));
            assertToast(step[1]);
        }
    }

    /** C11: 我的 → 评分: rate the agency of my finished project with 3.5 stars; the row leaves and the agency's score changes. */
    @Test
    public void c11RateAgency() throws Exception {
        MainActivity main = signIn("company1", "123456", MainActivity.class);
        // Item 3 of 我的 opens 评分; company1 has one finished project whose agency is not yet rated.
        RatingActivity rating = toMine(main, R.id.item_layout_mine_3, RatingActivity.class);
        RecyclerView list = rating.findViewById(R.id.info_recycle_rating);
        View project = laidOutRow(list, 0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("浙江华清环境科技有限公司", text(project, R.id.jigou_text_rating_item));
        assertEquals("甲级", text(project, R.id.level_text_rating_item));
        assertEquals("4.6", text(project, R.id.grade_text_rating_item));
        assertEquals("新建", text(project, R.id.type_text_rating_item));
        assertEquals("2023-11-20", text(project, R.id.endTime_text_rating_item));
        click(project.findViewById(R.id.rating_btn_rating_item));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ScaleRatingBar stars = dialog.findViewById(R.id.level_rating_dialog);
        // Lets queued work run for 100 ms before the rating bar is touched.
        idle(100);
        // An ACTION_UP touch with the arguments 3 and 0.3f is what gives the 3.5 stars asserted
        // next.
        touch(stars, MotionEvent.ACTION_UP, 3, 0.3f);
        assertEquals(3.5f, stars.getRating(), 0f);
        click(dialog.findViewById(R.id.ok_rating_dialog));
        assertToast("评分成功");
        // The list reloads after a successful rating, and the rated project leaves it, so the
        // count falls from 1 to 0.
        waitUntil("the rated row leaves", () -> list.getAdapter().getItemCount() == 0);
        // The agency's score was 4.6 before; this rating makes it 3.5, as read back from the
        // server.
        assertEquals("3.5", agency(Config.loginResult.getSessid(), "浙江华清环境科技有限公司").getScore());
    }

    /** C11 against a failing server: a failed score or detail closes the loading dialog; each step of the list reports it. */
    @Test
    public void c11RatingReportsAFailingServer() throws Exception {
        MainActivity main = signIn("company1", "123456", MainActivity.class);
        RatingActivity rating = toMine(main, R.id.item_layout_mine_3, RatingActivity.class);
        View project = laidOutRow(rating.findViewById(R.id.info_recycle_rating), 0);
        // Pending replies land first, so the failure is armed only for the rating request.
        waitForAnswers();
        server.failPaths("/project/score");
        rate(project);
        assertToast("评分失败");
        assertFalse(rating.loadDialog.isShowing());
        // 1001 is the id of the project in row 0, so this path is the rating detail request the
        // dialog sends for it.
        server.failPaths("/project/score/detail/1001");
        rate(project);
        assertToast("获取失败");
        assertFalse(rating.loadDialog.isShowing());
        View swipe = rating.findViewById(R.id.refresh_swipe_rating);
        // failAndPull is called with the toast, then the path; each of the list's three requests
        // has its own toast.
        failAndPull(swipe, "获取待评分列表失败", "/project/score/list");
        failAndPull(swipe, "获取建设类别失败", "/dictionary/projecttype");
        failAndPull(swipe, "获取企业信息失败", "/dictionary/corplevel");
    }

    /** C12: 评分 → 历史 lists the projects I rated with my score. */
    @Test
    public void c12RatingHistory() throws Exception {
        // company2 has one rated project, so the history holds exactly one row with its score.
        MainActivity main = signIn("company2", "123456", MainActivity.class);
        RatingActivity rating = toMine(main, R.id.item_layout_mine_3, RatingActivity.class);
        click(rating, R.id.history_text_rating);
        RatingHistoryActivity history = next(RatingHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.info_recycle_rating_history);
        View rated = laidOutRow(list, 0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("杭州蓝天环境咨询有限公司", text(rated, R.id.jigou_text_rating_history_item));
        assertEquals("乙级", text(rated, R.id.level_text_rating_history_item));
        assertEquals("改建", text(rated, R.id.type_text_rating_history_item));
        // The row shows the score the user gave, read as text with one decimal.
        assertEquals("4.0", text(rated, R.id.rating_text_rating_history_item));
    }

    /** C12 against a failing server or network: each of its three requests reports it and stops the spinner. */
    @Test
    public void c12RatingHistoryReportsAFailingServer() throws Exception {
        MainActivity main = signIn("company2", "123456", MainActivity.class);
        click(toMine(main, R.id.item_layout_mine_3, RatingActivity.class), R.id.history_text_rating);
        View swipe = next(RatingHistoryActivity.class).findViewById(R.id.refresh_swipe_rating_history);
        // The first load must end before failures are armed, or it could consume the first one.
        spinnerStops(swipe);
        failAndPull(swipe, "获取评分列表失败", "/project/score/mylist");
        failAndPull(swipe, "获取建设类别失败", "/dictionary/projecttype");
        // dropPaths stands for a network failure rather than an error reply; only the spinner is
        // checked here, not a toast.
        server.dropPaths("/dictionary/projecttype");
        pullToRefresh(swipe);
        spinnerStops(swipe);
        failAndPull(swipe, "获取企业信息失败", "/dictionary/corplevel");
    }

    /**
     * C13: 我的 item 2 (委托) is GONE, so nothing in the app opens DelegateActivity; started as the host
     * would for its Intent it lists the agency delegated to, and its history the others.
     */
    @Test
    public void c13DelegationListHasNoEntryPoint() throws Exception {
        MainActivity main = signIn("company1", "123456", MainActivity.class);
        click(main, R.id.mine_radioButton_main);
        // 我的 item 2 is GONE for the company, so the screen is started below with a bare Intent
        // instead of a tap.
        assertEquals(View.GONE, main.findViewById(R.id.item_layout_mine_2).getVisibility());
        DelegateActivity delegate = start(DelegateActivity.class, new Intent(app, DelegateActivity.class));
        RecyclerView list = delegate.findViewById(R.id.info_recycle_delegate);
        // The adapter is null until the first reply arrives, so both null and count are checked
        // while polling.
        waitUntil("the delegated agency", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals("浙江绿洲环评有限公司", text(laidOutRow(list, 0), R.id.company_text_delegate_item));
        click(delegate, R.id.history_text_delegate);
        DelegateHistoryActivity history = next(DelegateHistoryActivity.class);
        RecyclerView others = history.findViewById(R.id.info_recycle_delegate_history);
        // The history lists the two agencies not delegated to, in the order checked below.
        waitUntil("the other agencies", () -> others.getAdapter() != null && others.getAdapter().getItemCount() == 2);
        assertEquals("浙江华清环境科技有限公司", text(laidOutRow(others, 0), R.id.company_text_delegate_item));
        assertEquals("杭州蓝天环境咨询有限公司", text(laidOutRow(others, 1), R.id.company_text_delegate_item));
        assertEquals("甲级", text(laidOutRow(others, 0), R.id.level_text_delegate_item));
    }

    /** C13 against a failing server: each list reports it and stops its spinner, on the list and on the level. */
    @Test
    public void c13DelegationListsReportAFailingServer() throws Exception {
        signIn("company1", "123456", MainActivity.class);
        // Pending replies from sign-in land first, so the failure set next hits DelegateActivity's
        // own /corp/list request.
        waitForAnswers();
        server.failPaths("/corp/list");
        DelegateActivity delegate = start(DelegateActivity.class, new Intent(app, DelegateActivity.class));
        spinnerStops(delegate.findViewById(R.id.refresh_swipe_delegate));
        assertToast("获取企业信息失败");
        click(delegate, R.id.history_text_delegate);
        // The history screen is opened while /corp/list still fails, and only its spinner is
        // checked.
        spinnerStops(next(DelegateHistoryActivity.class).findViewById(R.id.refresh_swipe_delegate_history));
        server.failPaths("/dictionary/corplevel");
        ShadowToast.reset();
        // A new DelegateActivity is started so the failing /dictionary/corplevel is hit on a fresh
        // load; its toast matches the /corp/list one.
        delegate = start(DelegateActivity.class, new Intent(app, DelegateActivity.class));
        spinnerStops(delegate.findViewById(R.id.refresh_swipe_delegate));
        assertToast("获取企业信息失败");
    }

    // ---- helpers ----

    /** 评分 on the row, 3.5 stars, 确定. */
    private static void rate(View project) {
        // Same steps as in c11RateAgency, so each call gives 3.5 stars and 确定.
        click(project.findViewById(R.id.rating_btn_rating_item));
        Dialog dialog = ShadowDialog.getLatestDialog();
        idle(100);
        touch(dialog.findViewById(R.id.level_rating_dialog), MotionEvent.ACTION_UP, 3, 0.3f);
        click(dialog.findViewById(R.id.ok_rating_dialog));
    }

    /** The name and value texts of the item rows (txsb_zycp_item) in a section. */
    private static String rowTexts(ViewGroup section) {
        StringBuilder all = new StringBuilder();
        // Only children holding the name field are item rows; any other child of the section is
        // skipped, and an empty section gives an empty string.
        for (int i = 0; i < section.getChildCount(); i++) {
            View item = section.getChildAt(i);
            if (item.findViewById(R.id.zycp_name_text_txsb) != null) {
                // Each row adds name|value|, so two rows give a|b|c|d| with a trailing bar.
                all.append(text(item, R.id.zycp_name_text_txsb)).append('|').append(text(item, R.id.zycp_ncl_text_txsb)).append('|');
            }
        }
        return all.toString();
    }

    /**
     * Joins level, name, address and score with a bar after each, in that order.
     */
    private static String agencyTexts(View row) {
        return text(row, R.id.level_text_company_item) + "|" + text(row, R.id.company_text_company_item) + "|"
                + text(row, R.id.address_text_company_item) + "|" + text(row, R.id.grade_text_company_item) + "|";
    }

    /** 我的 tab, then one of its items. */
    private <T extends Activity> T toMine(MainActivity main, int item, Class<T> screen) {
        // The tab is tapped first because the item views live in the 我的 page, which must be shown
        // before an item is tapped.
        click(main, R.id.mine_radioButton_main);
        click(main, item);
        return next(screen);
    }

    /** 企业 tab, then the agency at that row. */
    private CompanyDetailActivity openAgency(MainActivity main, int position) {
        // Taps the tab every time, so the helper works from whichever tab the main screen is on.
        click(main, R.id.company_radioButton_main);
        click(laidOutRow(page(main, CompanyFragment.class).getView().findViewById(R.id.info_recycle_company), position));
        return next(CompanyDetailActivity.class);
    }

    /** Taps the view and returns the text of the hint dialog the app shows then. */
    private static String hintAfter(View tapped) {
        // Clears recorded dialogs so the wait below cannot return a hint dialog left from an
        // earlier tap.
        ShadowDialog.reset();
        click(tapped);
        waitUntil("the hint", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.info_hint_dialg) != null);
        // The dialog's message is read from its hint text view, found by the same id the wait
        // used.
        return text(ShadowDialog.getLatestDialog().findViewById(R.id.info_hint_dialg));
    }

    /** 我的 → 设置 → 退出登录 → 确定, then the account signs in on the login screen. */
    private <T extends Activity> T switchUser(MainActivity main, String user, Class<T> mainScreen) {
        click(main, R.id.mine_radioButton_main);
        click(main, R.id.set_layout_mine);
        SettingActivity settings = next(SettingActivity.class);
        click(settings, R.id.logout_layout_setting);
        // Confirms the logout hint, which leads to the login screen where the next account signs
        // in.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ok_hint_dialog));
        // Every test account uses the same password here, so only the user name varies.
        tryLogin(next(LoginActivity.class), user, "123456");
        return next(mainScreen);
    }
}
