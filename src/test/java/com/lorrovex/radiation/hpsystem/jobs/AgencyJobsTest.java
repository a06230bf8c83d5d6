package com.lorrovex.radiation.hpsystem.jobs;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lorrovex.radiation.hpsystem.JobTestBase;
import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.activity.BSLCActivity;
import com.lorrovex.radiation.hpsystem.activity.QDXZActivity;
import com.lorrovex.radiation.hpsystem.activity.ReadOnlineActivity;
import com.lorrovex.radiation.hpsystem.activity.ReviewAddressActivity;
import com.lorrovex.radiation.hpsystem.activity.ReviewMainActivity;
import com.lorrovex.radiation.hpsystem.activity.ZRYQReadInfoActivity;
import com.lorrovex.radiation.hpsystem.bean.Config;
import com.lorrovex.radiation.hpsystem.bean.CorpListResult;
import com.lorrovex.radiation.hpsystem.bean.FileListResult;
import com.lorrovex.radiation.hpsystem.fragment.ReviewMineFragment;

import org.junit.Test;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The agency role (JOBS.md §1.6): R1 GIS home, R2 own data, R3 edit own data, R4 guide and checklist. */
public class AgencyJobsTest extends JobTestBase {

    /** What the page's post() does: a form POST to http://baseurl/path, the answer's text. */
    private static String pagePost(String baseurl, String path, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://" + baseurl + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        // The caller must pass the form already encoded, as sessid=...&area=...; the text is sent
        // as UTF-8 bytes without further escaping.
        connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            // The "\A" delimiter matches only at the start of input, so next() returns the whole
            // response body as one token. An empty body makes next() throw NoSuchElementException.
            return scanner.useDelimiter("\\A").next();
        }
    }

    /**
     * URLEncoder encodes for forms and turns spaces into "+". A literal "+" in the text is already
     * sent as %2B, so the replace only rewrites spaces, to %20 as the page's JavaScript would send
     * them.
     */
    private static String encodeURIComponent(String text) throws Exception {
        return URLEncoder.encode(text, "UTF-8").replace("+", "%20");
    }

    /**
     * Opens the 我的 tab and waits for its first data row, which the fragment fills after its
     * request answers. It returns the fragment so callers can reach views inside it.
     */
    private static ReviewMineFragment mineTab(ReviewMainActivity main) {
        click(main, R.id.mine_radioButton_main);
        ReviewMineFragment mine = page(main, ReviewMineFragment.class);
        waitUntil("agency data", () -> !text(mine.getView(), R.id.item_name_mine_1).isEmpty());
        return mine;
    }

    @Test
    public void r1_gisHomeQueriesAnAreaAndShowsItsRules() throws Exception {
        ReviewMainActivity main = signIn("agency1", "123456", ReviewMainActivity.class);
        WebView web = main.findViewById(R.id.webview_zryq);
        Uri page = Uri.parse(shadowOf(web).getLastLoadedUrl());
        // The home screen loads the bundled gis.html with query parameters. Clearing the query
        // compares only the page's location; the session id and base URL are then read from that
        // query.
        assertEquals("file:///android_asset/gis/gis.html", page.buildUpon().clearQuery().build().toString());
        String sessid = page.getQueryParameter("sessid");
        String baseurl = page.getQueryParameter("baseurl");
        // The page receives the app's own login session, so its requests run as the signed-in
        // agency.
        assertEquals(Config.loginResult.getSessid(), sessid);
        TextView submit = main.findViewById(R.id.submit);
        // The submit button stays hidden until the page reports a completed selection.
        assertEquals(View.GONE, submit.getVisibility());

        // the page lists the regions; the user picks 西湖区 → 翠苑街道 and the page enables 查询
        String area = null;
        // Fetches the region tree as the page would, then walks each district's children for the
        // town by name. If the name is missing, area stays null and the query below sends
        // "area=null".
        for (JsonElement district : new JsonParser().parse(pagePost(baseurl, "/xzqh/list", "sessid=" + sessid))
                .getAsJsonObject().getAsJsonArray("results")) {
            for (JsonElement town : district.getAsJsonObject().getAsJsonArray("children")) {
                if ("翠苑街道".equals(town.getAsJsonObject().get("name").getAsString())) {
                    area = town.getAsJsonObject().get("id").getAsString();
                }
            }
        }
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A func=3 message with bool=1 tells the app that the page has a complete selection. The
        // app responds by showing the button labelled 查询.
        client.shouldOverrideUrlLoading(web, "js://webview?func=3&bool=1");
        assertEquals(View.VISIBLE, submit.getVisibility());
        assertEquals("查询", submit.getText().toString());

        click(submit);
        // Pressing 查询 does not query anything in the app itself; it only calls the page's
        // resultFind() through a javascript: URL.
        assertEquals("javascript:resultFind()", shadowOf(web).getLastLoadedUrl());
        // resultFind(): /gis/query for the area, its answer handed to the app
        String answer = pagePost(baseurl, "/gis/query", "sessid=" + sessid + "&area=" + area);
        // A func=2 message carries the query answer in its data parameter. The app then relabels
        // the button 重置 and opens the rules screen for that answer.
        client.shouldOverrideUrlLoading(web, "js://webview?func=2&data=" + encodeURIComponent(answer));
        assertEquals("重置", submit.getText().toString());

        ZRYQReadInfoActivity info = next(ZRYQReadInfoActivity.class);
        ViewGroup rules = info.findViewById(R.id.info_layout_zryq_info);
        // The area has three rules. In the first, the document name is a link, and the third rule
        // is plain text.
        assertEquals(3, rules.getChildCount());
        TextView first = rules.getChildAt(0).findViewById(R.id.info_text_item_zryq);
        assertTrue(first.getText().toString(), first.getText().toString().startsWith("西湖风景名胜区范围内禁止新建、扩建排放污染物的工业项目，详见"));
        assertTrue(first.getText().toString().contains("西湖风景名胜区保护管理要求"));
        assertEquals("涉及喷涂、酸洗工序的项目不予准入。", text(rules.getChildAt(2), R.id.info_text_item_zryq));
        // The first rule must hold exactly one ClickableSpan. Clicking it starts
        // ReadOnlineActivity with the file's bean in the "fileInfo" extra.
        ClickableSpan[] links = ((Spanned) first.getText()).getSpans(0, first.getText().length(), ClickableSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(first);
        FileListResult.ListBean file = (FileListResult.ListBean) started(ReadOnlineActivity.class).getSerializableExtra("fileInfo");
        assertEquals("gis/xihu.pdf", file.getPath());
        // Only the end of the link is checked, since the prefix comes from the server's base
        // address.
        assertTrue(file.getLink(), file.getLink().endsWith("gis/xihu.pdf"));

        // the judgement 是 goes back to the page
        click(info, R.id.yes_check_zryq_info);
        // Commits the 是 choice ticked above; the rules screen then finishes with its result.
        click(info, R.id.commit_btn_zryq_info);
        assertTrue(info.isFinishing());
        // Robolectric does not hand a finished activity's result back on its own. receiveResult
        // feeds the rules screen's result code and intent to the main screen, matched by the
        // intent that started it.
        shadowOf(main).receiveResult(info.getIntent(), shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        String judged = shadowOf(web).getLastLoadedUrl();
        // The main screen forwards the judgement to the page's subjectiveJudge with the query
        // results and 1, the value for 是.
        assertTrue(judged, judged.startsWith("javascript:subjectiveJudge({\"results\":[") && judged.endsWith(",1)"));
    }

    @Test
    public void r2_mineShowsAgencyData() throws Exception {
        ReviewMainActivity main = signIn("agency1", "123456", ReviewMainActivity.class);
        mineTab(main);
        assertEquals("浙江华清环境科技有限公司", text(main, R.id.item_name_mine_1));
        // The level arrives after the name that mineTab waited for, so it needs its own wait.
        waitUntil("level", () -> "甲级".equals(text(main, R.id.item_name_mine_2)));
        assertEquals("4.6", text(main, R.id.item_name_mine_3));
        assertEquals("赵磊", text(main, R.id.user_text_mine));
        assertEquals("账号：agency1", text(main, R.id.account_text_mine));
    }

    @Test
    public void r3_editAgencyContactData() throws Exception {
        ReviewMainActivity main = signIn("agency1", "123456", ReviewMainActivity.class);
        ReviewMineFragment mine = mineTab(main);
        // The fourth row opens the contact editor, prefilled with the stored data.
        click(mine.getView().findViewById(R.id.item_layout_mine_4));
        ReviewAddressActivity edit = next(ReviewAddressActivity.class);
        assertEquals("赵磊", text(edit, R.id.name_edit_review_address));
        assertEquals("13800000101", text(edit, R.id.mobile_edit_review_address));
        assertEquals("杭州市西湖区文三路90号", text(edit, R.id.address_edit_review_address));

        type(edit, R.id.name_edit_review_address, "钱芳");
        type(edit, R.id.mobile_edit_review_address, "13811112222");
        type(edit, R.id.address_edit_review_address, "杭州市西湖区文三路100号");
        type(edit, R.id.remark_edit_review_address, "甲级环评资质，承接化工类项目。");
        // The counter beside the remark field shows the typed length against its limit of 50.
        assertEquals("13/50", text(edit, R.id.number_text_review_address_2));
        click(edit, R.id.submit_text_review_address);
        assertToast("信息修改成功！");
        assertTrue(edit.isFinishing());

        // what a company sees of the agency
        CorpListResult.ListBean agency = agency(loginElsewhere("company1", "123456").getSessid(), "浙江华清环境科技有限公司");
        assertEquals("钱芳", agency.getLinkman());
        assertEquals("13811112222", agency.getMobile());
        assertEquals("杭州市西湖区文三路100号", agency.getAddress());
        assertEquals("甲级环评资质，承接化工类项目。", agency.getRemark());
    }

    @Test
    public void r4_processGuideAndChecklist() throws Exception {
        ReviewMainActivity main = signIn("agency1", "123456", ReviewMainActivity.class);
        click(main, R.id.bslc_text_main);
        BSLCActivity guide = next(BSLCActivity.class);
        ImageView process = guide.findViewById(R.id.process_img_bslc_fragment);
        // getCreatedFromResId shows which mipmap the image was built from, here the first process
        // chart.
        assertEquals(R.mipmap.pic_process1, shadowOf(process.getDrawable()).getCreatedFromResId());
        // 2nd tab: the second chart shows instead of the first
        click(guide, R.id.process2_radio_bslc);
        // Switching tabs hides the first fragment and shows the second, so the first chart's image
        // is no longer on screen.
        assertTrue(guide.getSupportFragmentManager().getFragments().get(0).isHidden());
        assertEquals(View.VISIBLE, guide.getSupportFragmentManager().getFragments().get(1).getView().getVisibility());
        assertTrue(!process.isShown());

        // The click lands on the main screen although the guide screen is still open above it.
        click(main, R.id.qdxz_text_main);
        QDXZActivity checklist = next(QDXZActivity.class);
        RecyclerView rows = checklist.findViewById(R.id.info_recycle_qdxz);
        // The rows fill in after a request. The adapter then holds 10 entries, even though only
        // some of them are attached as child views.
        waitUntil("checklist rows", () -> rows.getChildCount() > 0);
        assertEquals(10, rows.getAdapter().getItemCount());
        assertEquals("建设项目环境影响登记表", text(rows.getChildAt(0), R.id.name_text_qdxz_item));
    }
}
