/*
 * Opens ReadOnlineActivity with a file bean in its intent and drives each branch the file's type
 * leads to. Document types wait on a DownloadManager request that the test completes by hand;
 * images go straight into an HDImageView; other types, failed downloads and a missing bean end in
 * a toast. finishDownload plays the download service's part: it copies the requested URL to the
 * request's destination and broadcasts ACTION_DOWNLOAD_COMPLETE with the request id. So it must
 * come after the reader has queued its request. shown searches file_layout_read's direct children
 * for a viewer class, which is how each test tells which branch ran.
 */
package com.lorrovex.radiation.hpsystem.rules;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.lorrovex.radiation.hpsystem.JobTestBase;
import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.activity.ReadOnlineActivity;
import com.lorrovex.radiation.hpsystem.bean.FileListResult;
import com.tencent.smtt.sdk.TbsReaderView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import xyz.zpayh.hdimage.HDImageView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ReadOnlineActivity's branches by file type and its error paths. */
public class FileRulesTest extends JobTestBase {

    /**
     * Base of every link given to the reader. finishDownload opens the request's URI with
     * URL.openStream, so successful downloads really read from this host.
     */
    private static final String FILES = "http://hpsp.server.example:13344/";

    /**
     * Runs before each test, so the storage permission is already held when a reader starts.
     */
    @Before
    public void storageAllowed() {
        // granted when the app started (LoadActivity asks for it)
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The reader opened for a file row: the file's path (its type) and link. */
    private ReadOnlineActivity read(String path, String link) {
        // Only path and link are set. The path's extension picks the branch and its last segment
        // is the name shown, while the link is what gets fetched or displayed. The two may differ:
        // temp/paiwu.docx is fetched from forms/paiwu.doc.
        FileListResult.ListBean file = new FileListResult.ListBean();
        file.setPath(path);
        file.setLink(link);
        return start(ReadOnlineActivity.class, new Intent(app, ReadOnlineActivity.class).putExtra("fileInfo", file));
    }

    private ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    /** DownloadManager's part for the newest request (ids count from 0): fetch into its destination, then tell the app. */
    private void finishDownload(int status) throws Exception {
        // The newest request is at index count - 1, so this must follow a request the reader has
        // queued.
        DownloadManager.Request request = downloads().getRequest(downloads().getRequestCount() - 1);
        if (status == DownloadManager.STATUS_SUCCESSFUL) {
            // Only a success writes the file. REPLACE_EXISTING lets a later download overwrite one
            // already at that destination.
            try (InputStream in = new URL(shadowOf(request).getUri().toString()).openStream()) {
                Files.copy(in, new File(shadowOf(request).getDestination().getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        // The status is set before the broadcast, so it is already in place when the app handles
        // the completion.
        shadowOf(request).setStatus(status);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, shadowOf(request).getId()));
        idle(10);
    }

    /** The view the reader shows the file in, or null. */
    private static <T extends View> T shown(ReadOnlineActivity reader, Class<T> cls) {
        ViewGroup layout = reader.findViewById(R.id.file_layout_read);
        // Only direct children are searched. The first match of the class is returned, and null
        // when the reader added none.
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (cls.isInstance(layout.getChildAt(i))) {
                return cls.cast(layout.getChildAt(i));
            }
        }
        return null;
    }

    private static String readerText(ReadOnlineActivity reader) {
        TbsReaderView document = shown(reader, TbsReaderView.class);
        // The document's text view is the reader view's first child. This needs a TbsReaderView to
        // be present, so it is used only after a successful download or for a file kept from one.
        return text(document.getChildAt(0));
    }

    @Test
    public void documentsOpenInTheReaderAfterTheDownload() throws Exception {
        // Each entry is the path given to the reader, the link it downloads and the type it shows.
        // The type follows the path's extension upper-cased, not the link, as the .docx and .PDF
        // entries show.
        String[][] files = {
                {"forms/paiwu.doc", "forms/paiwu.doc", "DOC"},
                {"temp/paiwu.docx", "forms/paiwu.doc", "DOCX"},
                {"temp/1700000000000.PDF", "approval/1001.pdf", "PDF"}};
        for (String[] file : files) {
            ReadOnlineActivity reader = read(file[0], FILES + file[1]);
            // No reader view exists until the download completes.
            assertNull(file[0], shown(reader, TbsReaderView.class));
            finishDownload(DownloadManager.STATUS_SUCCESSFUL);
            // The shown name is the path's last segment, for example 1700000000000.PDF for
            // temp/1700000000000.PDF.
            assertTrue(file[0], readerText(reader).startsWith("文件：" + new File(file[0]).getName() + "\n类型：" + file[2] + "\n"));
            assertEquals(View.GONE, reader.findViewById(R.id.load_layout_read).getVisibility());
        }
        assertNull(ShadowToast.getTextOfLatestToast());

        // a file downloaded before opens at once, with no new download
        int requests = downloads().getRequestCount();
        // Same path and link as the first entry, which this test has already downloaded.
        ReadOnlineActivity again = read("forms/paiwu.doc", FILES + "forms/paiwu.doc");
        assertTrue(readerText(again).startsWith("文件：paiwu.doc\n"));
        assertEquals(requests, downloads().getRequestCount());
        // another app's download ends: the reader of the kept file takes no notice
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 99L));
        idle(10);
        assertTrue(readerText(again).startsWith("文件：paiwu.doc\n"));
    }

    @Test
    public void imagesShowDirectlyFromTheirLink() {
        for (String type : new String[]{"jpg", "png", "gif"}) {
            // All three image types point at one PNG link, so only the path's extension decides
            // that an HDImageView is shown.
            ReadOnlineActivity reader = read("declare/site1." + type, FILES + "declare/site1.png");
            assertTrue(type, shown(reader, HDImageView.class) != null);
            assertNull(type, shown(reader, TbsReaderView.class));
        }
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongFilesAreReported() throws Exception {
        // .xls matches neither the document nor the image branch: a toast, and no viewer is added.
        ReadOnlineActivity other = read("forms/list.xls", FILES + "forms/list.xls");
        assertEquals("文件格式异常", ShadowToast.getTextOfLatestToast());
        assertNull(shown(other, HDImageView.class));

        ReadOnlineActivity failed = read("forms/gone.pdf", FILES + "forms/gone.pdf");
        // A failed status skips the copy, so nothing is written before the broadcast.
        finishDownload(DownloadManager.STATUS_FAILED);
        assertEquals("文件加载失败", ShadowToast.getTextOfLatestToast());
        assertTrue(failed.isFinishing());
        assertNull(shown(failed, TbsReaderView.class));

        // no file at all: reported, and the screen closes and goes
        ActivityController<ReadOnlineActivity> none = Robolectric.buildActivity(ReadOnlineActivity.class,
                new Intent(app, ReadOnlineActivity.class).putExtra("last", "返回")).setup();
        // The intent carried only the "last" extra and no fileInfo bean.
        assertEquals("文件信息错误", ShadowToast.getTextOfLatestToast());
        assertTrue(none.get().isFinishing());
        none.destroy();
    }
}
