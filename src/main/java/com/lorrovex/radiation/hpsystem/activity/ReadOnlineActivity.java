/*
 * Shows one file, passed in the launching intent as a serialized list entry, inside this screen.
 * initView reads the entry and shows jpg, gif and png links directly in a zoomable image view.
 * Then, whatever the type, it reuses a copy already in the app cache folder, or queues a hidden
 * DownloadManager download to that folder, asking for external storage write permission first when
 * it is missing. onRequestPermissionsResult resumes that download after a grant. The
 * CompleteReceiver registered in onCreate opens the finished file in a reader view, and onDestroy
 * unregisters the receiver, removes the download and stops the reader view.
 */
package com.lorrovex.radiation.hpsystem.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.smtt.sdk.TbsReaderView;
import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.bean.Config;
import com.lorrovex.radiation.hpsystem.bean.FileListResult;
import com.lorrovex.radiation.hpsystem.util.LogUtils;
import com.lorrovex.radiation.hpsystem.util.MyUtils;

import java.io.File;

import xyz.zpayh.hdimage.HDImageView;

public class ReadOnlineActivity extends BaseActivity {


    @BindView(R.id.back_layout_read)
    LinearLayout backLayout;
    @BindView(R.id.back_text_read)
    TextView backText;
    @BindView(R.id.title_text_read)
    TextView titleText;
    @BindView(R.id.load_layout_read)
    RelativeLayout loadLayout;
    @BindView(R.id.file_layout_read)
    LinearLayout fileLayout;
    private Context mContext;
    private FileListResult.ListBean fileInfo;

    private TbsReaderView fileView;
    /**
     * Created in initView when absent; the downloaded file itself is written under appCachePath.
     */
    private String filePath = Environment.getExternalStorageDirectory().getPath() + "/HPSystem/temp";


    private DownloadManager downloadManager;
    /**
     * Built from the file link in initView but enqueued only once write permission is held, either
     * there or in onRequestPermissionsResult.
     */
    private DownloadManager.Request request;
    private DownloadManager.Query query;
    private File saveFile;

    /**
     * Id returned by enqueue; it stays 0 when nothing was queued, and onDestroy passes it to
     * remove in both cases.
     */
    private long downloadId;

    private CompleteReceiver completeReceiver;

    /**
     * Matched in onRequestPermissionsResult so that only the storage request made here resumes the
     * download.
     */
    private int MY_PERMISSION_REQUEST_CODE = 100;

    /**
     * Set in initView to the temp/file folder under Config.getCachePath(); saveFile is placed
     * here.
     */
    private String appCachePath = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding must come before initView, which writes to the bound title, back text and
        // layouts; the receiver is registered even when initView calls finish(), so onDestroy can
        // always unregister it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_online);
        ButterKnife.bind(this);
        initView();
        completeReceiver = new CompleteReceiver();
        registerReceiver(completeReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-reads the fileInfo extra from getIntent(); no view or download is changed here.
        fileInfo = (FileListResult.ListBean) (getIntent().getExtras().getSerializable("fileInfo"));
    }

    @SuppressLint("HandlerLeak")
    public void initView() {
        mContext = this;
        File temp = new File(filePath);
        if (!temp.exists()) {//判断文件夹是否存在，如果不存在就创建一个文件夹
            temp.mkdirs();
        }

        fileInfo = (FileListResult.ListBean) (getIntent().getExtras().getSerializable("fileInfo"));

        if (getIntent().getExtras().getString("last") != null) {
            backText.setText(getIntent().getExtras().getString("last"));
        }
        // finish() does not return early; it is the else branch that keeps the rest from running
        // when the entry is missing.
        if (fileInfo == null) {
            Toast.makeText(mContext, "文件信息错误", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            titleText.setText(fileInfo.getTitle());
            // The type is the string MyUtils.getFileType returns for the path, lower-cased; doc,
            // docx and pdf get no view yet because the reader view is added only once the file is
            // on disk.
            if (MyUtils.getFileType(fileInfo.getPath()).toLowerCase().equals("doc")
                    || MyUtils.getFileType(fileInfo.getPath()).toLowerCase().equals("docx")
                    || MyUtils.getFileType(fileInfo.getPath()).toLowerCase().equals("pdf")) {
                //doc/docx/pdf文件在下载完成后打开
            } else if (MyUtils.getFileType(fileInfo.getPath()).toLowerCase().equals("jpg")
                    || MyUtils.getFileType(fileInfo.getPath()).toLowerCase().equals("gif")
                    || MyUtils.getFileType(fileInfo.getPath()).toLowerCase().equals("png")) {
                //加载图片
                HDImageView hdImageView = new HDImageView(mContext);
                // Images are loaded from the link itself, without waiting for the download below,
                // and may be zoomed up to a scale of 100.
                hdImageView.setImageURI(Uri.parse(fileInfo.getLink()));
                hdImageView.setMaxScale(100);
                fileLayout.addView(hdImageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                // Other types only get a toast; the code still goes on to fetch or open the file.
                Toast.makeText(mContext, "文件格式异常", Toast.LENGTH_SHORT).show();
            }

            LogUtils.e("lq", "文件类型：" + MyUtils.getFileType(fileInfo.getPath()));
            LogUtils.e("lq", "文件名称：" + getFileName(fileInfo.getPath()));

            // Download setup runs for every entry that reaches this point, images and unknown
            // types included.
            downloadManager = (DownloadManager) this.getSystemService(Context.DOWNLOAD_SERVICE);
            request = new DownloadManager.Request(Uri.parse(fileInfo.getLink()));

            appCachePath = Config.getCachePath() + "/temp/file/";

            File appCacheDir = new File(appCachePath);
            if (!appCacheDir.exists()) {
                if (!appCacheDir.mkdirs()) {
                    LogUtils.e("lq", "文件夹创建失败");
                }
            }
            // The cache file is named by the last path segment, e.g. path "docs/report.pdf" gives
            // "report.pdf".
            saveFile = new File(appCachePath, getFileName(fileInfo.getPath()));

            // A file left from an earlier visit is opened at once and nothing is downloaded;
            // existence is the only check made.
            if (saveFile.exists()) {
                loadLayout.setVisibility(View.GONE);
                LogUtils.e("lq", "filePath  = " + filePath);
                fileView = MyUtils.openFile(mContext, saveFile.getPath());
                fileLayout.addView(fileView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {

                // With permission already held the download is queued now; otherwise the same
                // steps run in onRequestPermissionsResult after a grant.
                if (MyUtils.checkPermissionAllGranted(mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                    //保存的文件夹
                    request.setDestinationUri(Uri.fromFile(saveFile));
                    //不显示通知栏
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);

                    query = new DownloadManager.Query();
                    //Enqueue下载.然后下载用ID标记
                    downloadId = downloadManager.enqueue(request);
                } else {
                    //申请WRITE_EXTERNAL_STORAGE权限
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            MY_PERMISSION_REQUEST_CODE);
                }

            }

        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array leaves isAllGranted true, so the download is queued in that
        // case too.
        if (requestCode == MY_PERMISSION_REQUEST_CODE) {
            boolean isAllGranted = true;

            // 判断是否所有的权限都已经授予了
            for (int grant : grantResults) {
                if (grant != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                    break;
                }
            }

            if (isAllGranted) {
                // 如果所有的权限都授予了, 则开始下载
                //保存的文件夹
                request.setDestinationUri(Uri.fromFile(saveFile));
                //不显示通知栏
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);

                query = new DownloadManager.Query();
                //Enqueue下载.然后下载用ID标记
                downloadId = downloadManager.enqueue(request);
            } else {
                // A denial sends the user to a dialog pointing at the app's system settings
                // instead of asking again.
                openAppDetails();
            }
        }
    }

    /**
     * The positive button opens this app's details page in system settings, in a new task kept out
     * of history and recents; the negative button only toasts, leaving the screen on its loading
     * view.
     */
    private void openAppDetails() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("在线预览需要访问“外部存储”权限，请到 “应用信息 -> 权限” 中授予！");
        builder.setPositiveButton("去手动授权", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(intent);
            }
        });
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(mContext, "获取权限失败！", Toast.LENGTH_SHORT).show();
                    }
                });
        builder.show();
    }


    /**
     * Title clicks are bound but do nothing; only the back area closes the screen.
     */
    @OnClick({R.id.back_layout_read, R.id.title_text_read})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout_read:
                finish();
                break;
            case R.id.title_text_read:
                break;
        }

    }

    //下载完成之后广播
    class CompleteReceiver extends BroadcastReceiver {

        /**
         * The broadcast fires for any finished DownloadManager download, so the status is looked
         * up by this screen's downloadId rather than taken from the intent.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // query stays null until this screen queues its download (none for a cached file).
            if (query != null && DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
                //检查下载状态
                query.setFilterById(downloadId);
                Cursor c = downloadManager.query(query);
                // When no row matches downloadId, the cursor is simply closed and nothing is
                // shown.
                if (c.moveToFirst()) {
                    int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                    long DownloadedID = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID));
                    int status = c.getInt(columnIndex);
                    // The cursor is closed before the switch because only status is used
                    // afterwards.
                    c.close();
                    switch (status) {
                        // Paused, pending and running states need no action here.
                        case DownloadManager.STATUS_PAUSED://STATUS_PAUSED
                            break;
                        case DownloadManager.STATUS_PENDING://STATUS_PENDING
                            break;
                        case DownloadManager.STATUS_RUNNING://STATUS_RUNNING
                            break;
                        case DownloadManager.STATUS_SUCCESSFUL: {//STATUS_SUCCESSFUL  下载好之后，回调的就是成功的状态的文件信息。
                            loadLayout.setVisibility(View.GONE);
                            LogUtils.e("lq", "filePath  = " + filePath);
                            // Opens the file by a path built from the external storage root,
                            // HPSystem/temp/file and the name from getFileName.
                            fileView = MyUtils.openFile(mContext, Environment.getExternalStorageDirectory() + "/HPSystem/temp/file/" + getFileName(fileInfo.getPath()));
                            fileLayout.addView(fileView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                            break;
                        }
                        // A failed download toasts and closes the screen; onDestroy then removes
                        // the download.
                        case DownloadManager.STATUS_FAILED:
                            Toast.makeText(context, "文件加载失败", Toast.LENGTH_SHORT).show();
                            finish();
                            break;
                    }
                } else {// 未找到下载任务
                    c.close();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered first so no completion broadcast reaches a destroyed
        // screen, and fileView.onStop runs only when a reader view was opened.
        super.onDestroy();
        //注销广播
        unregisterReceiver(completeReceiver);
        //移除下载任务
        if (downloadManager != null) {
            downloadManager.remove(downloadId);
        }
        //关闭TbsReader
        if (fileView != null) {
            fileView.onStop();
        }

    }


    /**
     * Returns the text after the last '/', e.g. "docs/a.pdf" gives "a.pdf"; null, empty, a path
     * without '/' or one ending in '/' all give an empty string.
     */
    public static String getFileName(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        int end = path.lastIndexOf('/');
        if (end > -1) {
            return path.substring(end + 1);
        }
        return "";
    }

}
