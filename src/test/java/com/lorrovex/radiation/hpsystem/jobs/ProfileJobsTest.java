package com.lorrovex.radiation.hpsystem.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaiky.imagespickers.ImageSelectorActivity;
import com.lorrovex.radiation.hpsystem.JobTestBase;
import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.activity.BSLCActivity;
import com.lorrovex.radiation.hpsystem.activity.DeclarationQueryActivity;
import com.lorrovex.radiation.hpsystem.activity.HPMainActivity;
import com.lorrovex.radiation.hpsystem.activity.MainActivity;
import com.lorrovex.radiation.hpsystem.activity.QDXZActivity;
import com.lorrovex.radiation.hpsystem.activity.ReadImgActivity;
import com.lorrovex.radiation.hpsystem.activity.ReadOnlineActivity;
import com.lorrovex.radiation.hpsystem.activity.ReadReportActivity;
import com.lorrovex.radiation.hpsystem.activity.ReviewMainActivity;
import com.lorrovex.radiation.hpsystem.activity.TownMainActivity;
import com.lorrovex.radiation.hpsystem.activity.ZRYQActivity;
import com.lorrovex.radiation.hpsystem.activity.ZRYQReadInfoActivity;
import com.lorrovex.radiation.hpsystem.bean.Config;
import com.lorrovex.radiation.hpsystem.bean.LoginResult;
import com.lorrovex.radiation.hpsystem.fragment.BSLC2Fragment;
import com.lorrovex.radiation.hpsystem.fragment.BSLCFragment;
import com.lorrovex.radiation.hpsystem.fragment.HPMineFragment;
import com.lorrovex.radiation.hpsystem.fragment.MainFragment;
import com.lorrovex.radiation.hpsystem.fragment.MineFragment;
import com.lorrovex.radiation.hpsystem.fragment.ReviewMineFragment;
import com.lorrovex.radiation.hpsystem.fragment.TownMineFragment;
import com.tencent.smtt.sdk.TbsReaderView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import xyz.zpayh.hdimage.HDImageView;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profile and document jobs shared by the roles (JOBS.md §1.2): S7, S12–S15. */
public class ProfileJobsTest extends JobTestBase {

    /**
     * Reads the resource id that the Robolectric shadow recorded when the drawable was created, so
     * it can be compared with R.mipmap ids to tell which bundled image a view shows.
     */
    private static int resourceOf(ImageView image) {
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /** What the image view draws (the picture Glide put there, with the size of its source: avatars are 32×32, the photo 48×48). */
    private static String picture(ImageView image) {
        // Glide may wrap the picture in a layer stack, as during a crossfade, so the real bitmap
        // has to be dug out first.
        Drawable shown = image.getDrawable();
        if (shown instanceof LayerDrawable) {
            // The last layer is drawn on top, so it is the one on screen; with two layers this is
            // index 1.
            shown = ((LayerDrawable) shown).getDrawable(((LayerDrawable) shown).getNumberOfLayers() - 1);
        }
        // Robolectric bitmaps hold a description rather than pixels, and the tests look for the
        // source size in it. Any drawable that is not a BitmapDrawable gives "", which matches no
        // size, so a waitUntil around this keeps polling.
        return shown instanceof BitmapDrawable ? shadowOf(((BitmapDrawable) shown).getBitmap()).getDescription() : "";
    }

    /**
     * A single client serves get and post, the test's own calls to the server, made apart from the
     * app's networking.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();

    private static byte[] get(String url) throws Exception {
        // A blocking call on the test thread that returns the whole body. It is used to compare
        // stored files byte for byte and to supply the content in completeDownload.
        return HTTP.newCall(new Request.Builder().url(url).build()).execute().body().bytes();
    }

    /** The newest request the reader gave DownloadManager. */
    private static DownloadManager.Request lastDownload(Activity reader) {
        // The shadow of the reader's download service keeps each enqueued Request, so the test can
        // read back the URI and destination the app chose.
        ShadowDownloadManager manager = shadowOf((DownloadManager) reader.getSystemService(Context.DOWNLOAD_SERVICE));
        // ids count from 0
        return manager.getRequest(manager.getRequestCount() - 1);
    }

    /** DownloadManager's part: fetches the requested link into the destination it names, then tells the app. */
    private void completeDownload(Activity reader) throws Exception {
        DownloadManager.Request request = lastDownload(reader);
        // The app named this path as the destination, so the fetched bytes go where the app will
        // look for them.
        File destination = new File(shadowOf(request).getDestination().getPath());
        Files.write(destination.toPath(), get(shadowOf(request).getUri().toString()));
        // The status is marked successful before the broadcast, so a receiver that queries this
        // download finds it finished.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The broadcast carries the id this request was given, so the app's receiver can match it
        // to its own download.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, shadowOf(request).getId()));
        // Lets the looper run the receiver and the reader's handling of the file before the caller
        // asserts anything.
        idle(10);
    }

    @Test
    public void s7_changeAvatar() throws Exception {
        // Change the avatar, then check the server's record from a second sign-in: the link has
        // the expected /upload/<digits>.png form and the stored bytes are identical to the picked
        // photo.
        MainActivity main = signIn("company1", "123456", MainActivity.class);
        View mine = tab(main, R.id.mine_radioButton_main, MineFragment.class).getView();
        ImageView avatar = mine.findViewById(R.id.icon_img_mine);
        // The old 32×32 avatar is waited for first, so the later 48×48 match can only come from
        // the new picture.
        waitUntil("the old avatar", () -> picture(avatar).contains("(32, 32)"));
        byte[] photo = pickAvatar(main, mine);

        assertToast("头像上传成功");
        waitUntil("the new avatar", () -> picture(avatar).contains("(48 x 48)"));
        // A fresh login returns the stored profile, which shows what the server recorded, not what
        // the app cached.
        LoginResult next = loginElsewhere("company1", "123456");
        assertTrue(next.getLink(), next.getLink().matches("http://.+:13344/upload/\\d+\\.png"));
        assertArrayEquals(photo, get(next.getLink()));
    }

    /** The user's photo, in the folder the picker lists, picked from the 我的 tab's avatar; returns its bytes. */
    private byte[] pickAvatar(Activity main, View mine) throws Exception {
        // This stub is the 48×48 photo that the new-avatar check expects.
        byte[] photo = Files.readAllBytes(Paths.get("stubs/files/declare/site1.png"));
        File photoFile = new File(Environment.getExternalStorageDirectory(), "HPSystem/picture/me.png");
        // mkdirs creates the HPSystem/picture chain first; without it Files.write fails because
        // the parent folder does not exist.
        photoFile.getParentFile().mkdirs();
        Files.write(photoFile.toPath(), photo);

        click(mine.findViewById(R.id.icon_img_mine));
        ImageSelectorActivity picker = next(ImageSelectorActivity.class);
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class);
        // The folder holds just this photo, so exactly one cell means the picker has finished
        // scanning.
        waitUntil("the photo listed", () -> grid.getChildCount() == 1);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // One tap is enough to pick, and the picker finishes right away.
        assertTrue(picker.isFinishing());
        // Robolectric does not pass results between activities on its own, so the picker's result
        // code and intent are handed to main by hand. This is what starts the upload the callers
        // then check.
        shadowOf(main).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return photo;
    }

    /** S7 in the role's 我的 tab when the server fails to record the sent photo: the loading closes with 上传失败. */
    private void avatarNotRecorded(FragmentActivity main, Class<? extends Fragment> mineTab) throws Exception {
        Fragment mine = tab(main, R.id.mine_radioButton_main, mineTab);
        // The failure is set before picking, so the upload request itself is the one that fails.
        server.failPaths("/file/upload");
        pickAvatar(main, mine.getView());
        assertToast("上传失败");
        // The private loadDialog field is read by reflection, so each role's 我的 fragment must
        // declare a Dialog under that name. The check is that a failure closes the loading instead
        // of leaving it shown.
        assertFalse(ReflectionHelpers.<Dialog>getField(mine, "loadDialog").isShowing());
    }

    @Test
    public void s7_avatarNotRecordedClosesTheLoadingOfTheCompany() throws Exception {
        // The four roles each have their own main activity and 我的 fragment, so the same failure is
        // run once for each: company here, then bureau, agency and town.
        avatarNotRecorded(signIn("company1", "123456", MainActivity.class), MineFragment.class);
    }

    @Test
    public void s7_avatarNotRecordedClosesTheLoadingOfTheBureau() throws Exception {
        avatarNotRecorded(signIn("hp1", "123456", HPMainActivity.class), HPMineFragment.class);
    }

    @Test
    public void s7_avatarNotRecordedClosesTheLoadingOfTheAgency() throws Exception {
        avatarNotRecorded(signIn("agency1", "123456", ReviewMainActivity.class), ReviewMineFragment.class);
    }

    @Test
    public void s7_avatarNotRecordedClosesTheLoadingOfTheTown() throws Exception {
        avatarNotRecorded(signIn("town1", "123456", TownMainActivity.class), TownMineFragment.class);
    }

    @Test
    public void s12_readDocumentAndImages() throws Exception {
        // company3 is the account whose latest project has a report with a file row and two
        // surroundings photos.
        MainActivity main = signIn("company3", "123456", MainActivity.class);
        RecyclerView projects = list(tab(main, R.id.main_radioButton_main, MainFragment.class).getView());
        waitUntil("the latest project", () -> projects.getChildCount() > 0);
        // The first row of the project list is the latest project.
        click(projects.getChildAt(0));
        DeclarationQueryActivity query = next(DeclarationQueryActivity.class);
        click(query, R.id.query_text_declaration_query);
        ReadReportActivity report = next(ReadReportActivity.class);

        // a file row: 主要产品 → its document
        click(report, R.id.zycq_layout_read_report);
        ReadOnlineActivity reader = next(ReadOnlineActivity.class);
        assertEquals("产品清单", text(reader.findViewById(R.id.title_text_read)));
        // Opening the reader has already enqueued the download of the row's file from the server
        // on port 13344.
        assertTrue(shadowOf(lastDownload(reader)).getUri().toString().endsWith(":13344/declare/products.pdf"));
        completeDownload(reader);
        TbsReaderView document = find(reader.findViewById(R.id.file_layout_read), TbsReaderView.class);
        // Once the file is downloaded, the reader view's text names the file, its type and its
        // size, which shows the downloaded file was opened.
        assertTrue(text(find(document, TextView.class)).startsWith("文件：products.pdf\n类型：PDF\n大小："));
        // The loading layout is hidden once the document is shown.
        assertEquals(View.GONE, reader.findViewById(R.id.load_layout_read).getVisibility());

        // the surroundings' photos: the second one opens the gallery on its page
        LinearLayout photos = report.findViewById(R.id.hjjt_layout_read_report);
        assertEquals(2, photos.getChildCount());
        click(photos.getChildAt(1).findViewById(R.id.info_img_item_select));
        ReadImgActivity gallery = next(ReadImgActivity.class);
        ViewPager pager = gallery.findViewById(R.id.viewPager_read_img);
        assertEquals(2, pager.getAdapter().getCount());
        // The pager opens on index 1, the photo that was clicked, not on the first one.
        assertEquals(1, pager.getCurrentItem());
        // The gallery gets every photo link through the "photos" extra, in report order.
        List<String> links = gallery.getIntent().getStringArrayListExtra("photos");
        assertTrue(links.get(0).endsWith("/declare/site1.png") && links.get(1).endsWith("/declare/site2.png"));
        // Both pages must be built, and the clicked page must be the high-resolution image view.
        waitUntil("both pages", () -> pager.getChildCount() == 2 && pager.getChildAt(1) instanceof HDImageView);
    }

    @Test
    public void s13_processGuide() throws Exception {
        MainActivity main = signIn("company1", "123456", MainActivity.class);
        click(main, R.id.bslc_layout_main);
        BSLCActivity guide = next(BSLCActivity.class);
        View first = null;
        View second = null;
        // The guide hosts both step fragments at the same time and switches their visibility. If
        // either one is missing, first or second stays null and the checks below fail with an
        // exception.
        for (Fragment fragment : guide.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BSLCFragment) {
                first = fragment.getView();
            } else if (fragment instanceof BSLC2Fragment) {
                second = fragment.getView();
            }
        }
        assertEquals(R.mipmap.pic_process1, resourceOf(first.findViewById(R.id.process_img_bslc_fragment)));
        assertEquals(View.VISIBLE, first.getVisibility());
        assertEquals(View.GONE, second.getVisibility());

        // Each radio button shows its own step and hides the other; clicking back restores the
        // first state exactly.
        click(guide, R.id.process2_radio_bslc);
        assertEquals(View.GONE, first.getVisibility());
        assertEquals(View.VISIBLE, second.getVisibility());
        assertEquals(R.mipmap.pic_process2, resourceOf(find(second, ImageView.class)));

        click(guide, R.id.process1_radio_bslc);
        assertEquals(View.VISIBLE, first.getVisibility());
        assertEquals(View.GONE, second.getVisibility());
    }

    @Test
    public void s13_progressMessageAfterTheGuideClosedIsDropped() throws Exception {
        MainActivity main = signIn("company1", "123456", MainActivity.class);
        click(main, R.id.bslc_layout_main);
        close(next(BSLCActivity.class));
        // another screen posts the second step to the guide's handler, which outlives the guide
        Message.obtain(BSLCFragment.mHandler, BSLCFragment.SET_PROGRESS_IMG, 2, 0).sendToTarget();
        // There is no assertion here: the test passes if the looper delivers the message after the
        // guide closed without throwing.
        idle(10);
    }

    @Test
    public void s14_formsToDownload() throws Exception {
        MainActivity main = signIn("company1", "123456", MainActivity.class);
        click(main, R.id.qdxz_layout_main);
        QDXZActivity forms = next(QDXZActivity.class);
        RecyclerView list = forms.findViewById(R.id.info_recycle_qdxz);
        waitUntil("first page", () -> list.getChildCount() > 0);
        // The first page holds 10 forms.
        assertEquals(10, list.getAdapter().getItemCount());
        View second = list.getChildAt(1);
        assertEquals("建设项目环境影响评价审批申请书", text(second.findViewById(R.id.name_text_qdxz_item)));
        // The second form is a Word file and the first a PDF, so each row's icon follows its file
        // type.
        assertEquals(R.mipmap.ico_word, resourceOf(second.findViewById(R.id.icon_img_qdxz_item)));
        assertEquals(R.mipmap.ico_pdf, resourceOf(list.getChildAt(0).findViewById(R.id.icon_img_qdxz_item)));

        // the user scrolls to the end: the next page is appended
        list.scrollBy(0, 10000);
        // The count becomes 12 when the appended page adds 2 forms to the first 10.
        waitUntil("second page", () -> list.getAdapter().getItemCount() == 12);
        // A second scroll brings the last row into view, and its name is the final form.
        list.scrollBy(0, 10000);
        idle(100);
        assertEquals("危险废物管理计划备案表", text(list.getChildAt(list.getChildCount() - 1).findViewById(R.id.name_text_qdxz_item)));

        // getChildAt counts visible rows, not adapter positions, so the list returns to the top to
        // make child 1 the second form again.
        list.scrollToPosition(0);
        idle(100);
        // Download only queues the file and says 立即下载; reading opens the reader with the form's
        // name as title and its .doc link.
        click(list.getChildAt(1).findViewById(R.id.download_btn_qdxz_item));
        assertToast("立即下载");
        click(list.getChildAt(1).findViewById(R.id.read_btn_qdxz_item));
        ReadOnlineActivity reader = next(ReadOnlineActivity.class);
        assertEquals("建设项目环境影响评价审批申请书", text(reader.findViewById(R.id.title_text_read)));
        assertTrue(shadowOf(lastDownload(reader)).getUri().toString().endsWith(":13344/forms/shenqingshu.doc"));
    }

    /** The page's form POST to the server it was given (as its XMLHttpRequest does). */
    private static String post(String url, String form) throws Exception {
        // The body is URL-encoded with UTF-8, the way the page sends its form.
        RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=UTF-8"), form);
        // Returns the raw answer text, which the tests pass on to the WebViewClient as the page
        // would.
        return HTTP.newCall(new Request.Builder().url(url).post(body).build()).execute().body().string();
    }

    @Test
    public void s15_accessCheckOnTheMap() throws Exception {
        MainActivity main = signIn("company1", "123456", MainActivity.class);
        click(main, R.id.zryq_layout_main);
        ZRYQActivity check = next(ZRYQActivity.class);
        WebView web = check.findViewById(R.id.webview_zryq);
        Uri page = Uri.parse(shadowOf(web).getLastLoadedUrl());
        // Clearing the query compares only the page itself; the two parameters are checked
        // separately.
        assertEquals("file:///android_asset/gis/gis.html", page.buildUpon().clearQuery().build().toString());
        assertEquals(Config.loginResult.getSessid(), page.getQueryParameter("sessid"));
        assertEquals("hpsp.server.example:12343", page.getQueryParameter("baseurl"));
        TextView commit = check.findViewById(R.id.commit_text_zryq);
        // 查询 stays unclickable until the page reports a picked area.
        assertFalse(commit.isClickable());

        // the page: an area picked (翠苑街道) enables 查询
        WebViewClient client = shadowOf(web).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(web, "js://webview?func=3&bool=1"));
        assertTrue(commit.isClickable());
        click(commit);
        // 查询 makes the page run its resultFind() through a javascript: URL.
        assertEquals("javascript:resultFind()", shadowOf(web).getLastLoadedUrl());
        // the page's resultFind(): the query, then its answer handed to the app
        String answer = post("http://" + page.getQueryParameter("baseurl") + "/gis/query",
                "sessid=" + page.getQueryParameter("sessid") + "&area=330106006");
        // func=2 hands the answer to the app. The replace turns URLEncoder's "+" for spaces into
        // %20, the form a page's encodeURIComponent would produce.
        client.shouldOverrideUrlLoading(web, "js://webview?func=2&data=" + URLEncoder.encode(answer, "UTF-8").replace("+", "%20"));
        // Once an answer arrives, the screen switches to showing results, and 查询 becomes 重置.
        assertEquals("准入引擎结果", text(check.findViewById(R.id.title_text_zryq)));
        assertEquals("重置", text(commit));

        ZRYQReadInfoActivity result = next(ZRYQReadInfoActivity.class);
        LinearLayout rules = result.findViewById(R.id.info_layout_zryq_info);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rules.getChildCount(); i++) {
            texts.add(text(rules.getChildAt(i).findViewById(R.id.info_text_item_zryq)));
        }
        // Each rule keeps the {ico} marker in its text before the linked file's name.
        assertEquals(Arrays.asList("西湖风景名胜区范围内禁止新建、扩建排放污染物的工业项目，详见{ico}西湖风景名胜区保护管理要求。",
                "翠苑街道属居住商业混合区，仅准入无污染或轻污染的研发、服务类项目，准入清单见{ico}翠苑街道产业准入清单。",
                "涉及喷涂、酸洗工序的项目不予准入。"), texts);
        // a rule's file link opens that file
        TextView second = rules.getChildAt(1).findViewById(R.id.info_text_item_zryq);
        ((Spanned) second.getText()).getSpans(0, second.length(), ClickableSpan.class)[0].onClick(second);
        ReadOnlineActivity reader = next(ReadOnlineActivity.class);
        assertTrue(shadowOf(lastDownload(reader)).getUri().toString().endsWith(":13344/gis/cuiyuan.pdf"));

        // Commit stays unclickable until the confirmation box is ticked.
        assertFalse(result.findViewById(R.id.commit_btn_zryq_info).isClickable());
        click(result, R.id.yes_check_zryq_info);
        click(result, R.id.commit_btn_zryq_info);
        assertTrue(result.isFinishing());
        // The result is handed back to the check screen by hand, which answers the page with
        // subjectiveJudge(results, 1).
        shadowOf(check).receiveResult(result.getIntent(), shadowOf(result).getResultCode(), shadowOf(result).getResultIntent());
        String judged = shadowOf(web).getLastLoadedUrl();
        // The call starts with the results JSON, beginning with the first rule, and ends with the
        // ticked flag 1.
        assertTrue(judged, judged.startsWith("javascript:subjectiveJudge({\"results\":[{\"list\":[{\"content\":\"西湖风景名胜区"));
        assertTrue(judged, judged.endsWith("}]}]},1)"));
    }

    /** S15: a rule whose text ends with its file marker still names and links that file. */
    @Test
    public void s15_ruleEndingWithItsFileStillLinksIt() throws Exception {
        MainActivity main = signIn("company1", "123456", MainActivity.class);
        click(main, R.id.zryq_layout_main);
        WebView web = next(ZRYQActivity.class).findViewById(R.id.webview_zryq);
        Uri page = Uri.parse(shadowOf(web).getLastLoadedUrl());
        String answer = post("http://" + page.getQueryParameter("baseurl") + "/gis/query",
                "sessid=" + page.getQueryParameter("sessid") + "&area=330106006");
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "js://webview?func=2&data="
                + URLEncoder.encode(answer.replace("{file}。", "{file}"), "UTF-8").replace("+", "%20"));
        LinearLayout rules = next(ZRYQReadInfoActivity.class).findViewById(R.id.info_layout_zryq_info);
        TextView first = rules.getChildAt(0).findViewById(R.id.info_text_item_zryq);
        // The text keeps the marker and file name, now with no closing 。.
        assertEquals("西湖风景名胜区范围内禁止新建、扩建排放污染物的工业项目，详见{ico}西湖风景名胜区保护管理要求", text(first));
        // Exactly one span means the file at the very end of the text is still linked, and only
        // once.
        assertEquals(1, ((Spanned) first.getText()).getSpans(0, first.length(), ClickableSpan.class).length);
    }
}
