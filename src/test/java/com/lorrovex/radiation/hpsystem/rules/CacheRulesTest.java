/*
 * Checks the cache size the settings screen shows and the clearing of the cache. The test writes
 * files of known sizes under Config.getCachePath(), some in nested folders, and reopens settings
 * after each write, since the size is read as the screen opens. It then checks that closing the
 * confirmation dialog keeps the files and that confirming empties the folder. The expected labels
 * show the formatting: bytes below 1024, then KB with one decimal, then MB.
 */
package com.lorrovex.radiation.hpsystem.rules;

import android.app.Dialog;
import android.os.Environment;

import com.lorrovex.radiation.hpsystem.JobTestBase;
import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.activity.ReviewMainActivity;
import com.lorrovex.radiation.hpsystem.activity.SettingActivity;
import com.lorrovex.radiation.hpsystem.bean.Config;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The cache size shown in the settings (all of Config.getCachePath(), sub-folders included) and its clearing. */
public class CacheRulesTest extends JobTestBase {

    /**
     * Writes a file of the given number of zero bytes at a path relative to the cache root,
     * creating its folders first; the stream is closed before the size is read.
     */
    private static void write(String path, int size) throws Exception {
        File file = new File(Config.getCachePath(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
    }

    /** 我的 → 设置: the settings screen as it opens. */
    private SettingActivity settings(ReviewMainActivity main) {
        click(main, R.id.set_layout_mine);
        return next(SettingActivity.class);
    }

    private static String size(SettingActivity settings) {
        return text(settings, R.id.cache_text_setting);
    }

    @Test
    public void cacheSizeCountsEveryFileAndClearingEmptiesIt() throws Exception {
        // a phone's shared storage is mounted: the cache lives there (Robolectric's folder for this test)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // agency2 has no avatar, so nothing else is cached
        ReviewMainActivity main = signIn("agency2", "123456", ReviewMainActivity.class);
        click(main, R.id.mine_radioButton_main);

        SettingActivity settings = settings(main);
        assertEquals("0B", size(settings));
        // Going back closes settings, so the next settings() opens a new screen that measures the
        // cache again.
        click(settings, R.id.back_layout_setting);

        write("note.txt", 100);
        settings = settings(main);
        assertEquals("100B", size(settings));
        click(settings, R.id.back_layout_setting);

        write("temp/file/form.doc", 1436);
        settings = settings(main);
        // 100 + 1436 = 1536 bytes, and 1536 / 1024 = 1.5, so this checks that files in sub-folders
        // are counted.
        assertEquals("1.5KB", size(settings));
        click(settings, R.id.back_layout_setting);

        write("picture/photo.jpg", 3 * 1024 * 1024);
        settings = settings(main);
        // 3 * 1024 * 1024 + 1536 = 3147264 bytes, about 3.0015MB, which is shown as 3MB.
        assertEquals("3MB", size(settings));

        // closing the confirmation keeps everything
        click(settings, R.id.cache_layout_setting);
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.close_hint_dialog));
        assertEquals("3MB", size(settings));
        assertTrue(new File(Config.getCachePath(), "picture/photo.jpg").exists());

        click(settings, R.id.cache_layout_setting);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ok_hint_dialog));
        assertEquals("0B", size(settings));
        File root = new File(Config.getCachePath());
        assertTrue(root.isDirectory());
        // Clearing removes everything inside the cache root but keeps the folder itself.
        assertEquals(0, root.list().length);
    }
}
