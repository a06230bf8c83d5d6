/*
 * Shows the logged-in user's name, account and avatar, embeds the settings fragment, and lets the
 * user replace the avatar. A tap on the avatar opens the image picker, and its result posts
 * UPLOAD_PHOTO. That step uploads the image file on a background thread, then posts UPLOAD_INFO
 * with the returned link to register it through the API, and finally loads the new avatar. Both
 * steps share one Bundle that carries the picked file name and later the uploaded path. The
 * loading dialog gates each step: once it is dismissed, late upload results and registration
 * responses are ignored.
 */
package com.lorrovex.radiation.hpsystem.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.jaiky.imagespickers.ImageConfig;
import com.jaiky.imagespickers.ImageSelector;
import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.bean.Config;
import com.lorrovex.radiation.hpsystem.bean.FileUpload;
import com.lorrovex.radiation.hpsystem.bean.FileUploadResult;
import com.lorrovex.radiation.hpsystem.bean.FileUploadResult2;
import com.lorrovex.radiation.hpsystem.util.ActivityUtil;
import com.lorrovex.radiation.hpsystem.util.FileImageUpload;
import com.lorrovex.radiation.hpsystem.util.GlideLoader;
import com.lorrovex.radiation.hpsystem.util.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.wangyuwei.loadingview.LoadingView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TownMineFragment extends Fragment {
    @BindView(R.id.icon_img_mine)
    ImageView iconImg;
    @BindView(R.id.user_text_mine)
    TextView userText;
    @BindView(R.id.account_text_mine)
    TextView accountText;

    /**
     * Captured in onCreateView and used later by callbacks. It is cast to Activity to return to
     * the UI thread, so the host must be an Activity.
     */
    private Context mContext;
    /**
     * Handler message codes: UPLOAD_PHOTO sends the file and UPLOAD_INFO registers the uploaded
     * path.
     */
    private static final int UPLOAD_PHOTO = 100;
    private static final int UPLOAD_INFO = 101;
    private Handler mHandler;
    /**
     * Request code handed to the picker and matched in onActivityResult.
     */
    private static final int PHOTO_SELECT = 0;

    /**
     * Created in initView; it serves as the busy indicator and as the sign that an avatar upload
     * is still wanted.
     */
    public Dialog loadDialog;

    /**
     * Handed to the picker configuration and cleared before each pick; UPLOAD_PHOTO reads its
     * first entry as the file to send.
     */
    private ArrayList<String> pathList = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_town_mine,container,false);
        ButterKnife.bind(this,view);
        mContext = getContext();
        initView();
        return view;
    }

    @SuppressLint("HandlerLeak")
    private void initView() {
        // Falls back to placeholder text when no login result is stored; the account name comes
        // from the userName preference with its own fallback.
        userText.setText(Config.loginResult != null ? Config.loginResult.getRealname() : "暂无信息");
        accountText.setText(String.format("账号：%s",Config.sp.getString("userName","暂无")));
        ActivityUtil.addFragmentToFragment(this,new SettingFragment(),R.id.fragment);
        // The avatar is fetched only when a non-empty link exists; otherwise the layout's own
        // image stays.
        if (Config.loginResult!=null && Config.loginResult.getLink()!=null && !Config.loginResult.getLink().equals("")) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.btn_icon_n)
                    .circleCrop()
                    .error(R.mipmap.ic_launcher);
            Glide.with(mContext)
                    .load(Config.loginResult.getLink())
                    .apply(options)
                    .into(iconImg);
        }
        // Outside touches do not close the dialog, so it stays until an upload step dismisses it
        // or the user backs out. Backing out also causes pending results to be ignored.
        loadDialog = new Dialog(mContext,R.style.DialogStyleNoAnimation);
        loadDialog.setContentView(R.layout.dialog_loading);
        loadDialog.setCanceledOnTouchOutside(false);
        LoadingView loadingView = loadDialog.findViewById(R.id.loading_view_dialog);
        loadingView.start();

        // Created on the main thread, so both message cases run there; only the file upload itself
        // moves to a worker thread.
        mHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case UPLOAD_PHOTO:
                        loadDialog.show();
                        final Bundle photoData = msg.getData();
                        // The file comes from pathList, not from the picker's result intent, which
                        // only supplied the file name in the Bundle.
                        final File file = new File(pathList.get(0));
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Sends the file as form field "hpfile" to the portrait upload
                                // endpoint under Config.fileUrl. The raw response text is parsed
                                // with Gson, and a null result counts as failure below.
                                final String data = FileImageUpload.uploadFile(file, "hpfile",Config.fileUrl + "upload/portrait");
                                final FileUploadResult fileUploadResult = new Gson().fromJson(data, FileUploadResult.class);
                                ((Activity)mContext).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Does nothing when the dialog was dismissed during the
                                        // upload, so an abandoned upload shows no toast and starts
                                        // no registration.
                                        if (loadDialog.isShowing()) {
                                            if (fileUploadResult != null && fileUploadResult.isSuccess()) {
                                                if (loadDialog.isShowing()) {
                                                    // Reuses the Bundle from onActivityResult, so
                                                    // UPLOAD_INFO receives both the original fileName
                                                    // and the uploaded path.
                                                    photoData.putString("path", fileUploadResult.getLink());
                                                    Message message = new Message();
                                                    message.what = UPLOAD_INFO;
                                                    message.setData(photoData);
                                                    mHandler.sendMessage(message);
                                                }
                                            } else {
                                                Toast.makeText(mContext, "文件上传失败", Toast.LENGTH_SHORT).show();
                                                loadDialog.dismiss();
                                            }
                                        }
                                    }
                                });
                            }
                        }).start();
                        break;

                    case UPLOAD_INFO:
                        Bundle bundle = msg.getData();
                        // Registers the uploaded file with type "7", using the picked file name as
                        // realname and the current user id as the project id; Config.loginResult
                        // must be non-null.
                        FileUpload fileUpload = new FileUpload();
                        fileUpload.setSessid(Config.loginResult.getSessid());
                        fileUpload.setType("7");
                        fileUpload.setPath(bundle.getString("path"));
                        fileUpload.setRealname(bundle.getString("fileName"));
                        FileUpload.ProjectBean bean = new FileUpload.ProjectBean();
                        bean.setId(Config.loginResult.getUserid());
                        fileUpload.setProject(bean);
                        Call<FileUploadResult2> fileUploadResult2Call = Config.mApiManager.getFileUploadCall(fileUpload);
                        fileUploadResult2Call.enqueue(new retrofit2.Callback<FileUploadResult2>() {
                            @Override
                            public void onResponse(@NonNull Call<FileUploadResult2> call, @NonNull Response<FileUploadResult2> response) {
                                // A response that arrives after the dialog was dismissed is
                                // dropped without any message.
                                if (loadDialog.isShowing()) {
                                    if (response.body() != null && response.body().isSuccess()) {
                                        loadDialog.dismiss();
                                        RequestOptions options = new RequestOptions()
                                                .circleCrop()
                                                .error(R.mipmap.ic_launcher);
                                        // Shows the first returned link as the new avatar; get(0)
                                        // requires at least one result.
                                        Glide.with(mContext)
                                                .load(response.body().getResults().get(0).getLink())
                                                .apply(options)
                                                .into(iconImg);
                                        Toast.makeText(mContext, "头像上传成功", Toast.LENGTH_SHORT).show();
                                    } else {
                                        // Prefers the server's error message and falls back to a
                                        // fixed text when the body or the message is missing.
                                        Toast.makeText(mContext, response.body() != null && response.body().getError().getMsg() != null ? response.body().getError().getMsg() : "上传失败", Toast.LENGTH_SHORT).show();
                                        loadDialog.dismiss();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<FileUploadResult2> call, @NonNull Throwable t) {
                                // Unlike onResponse, this does not check the dialog, so a network
                                // error is toasted even after the user dismissed it.
                                LogUtils.e("lq","网络异常" + t.toString());
                                Toast.makeText(mContext, "网络异常 " + t.toString(), Toast.LENGTH_LONG).show();
                                loadDialog.dismiss();
                            }
                        });
                        break;
                }
            }
        };
    }

    //选择图片后返回，用所选图片的文件名发起头像上传
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the first selected path is used, and a null intent is ignored. Only the file name
        // goes into the message, so a/b/c.jpg yields fileName c.jpg.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PHOTO_SELECT && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                List<String> paths = data.getStringArrayListExtra("select_result");
                File file = new File(paths.get(0));
                Message message = new Message();
                message.what = UPLOAD_PHOTO;
                Bundle bundle = new Bundle();
                bundle.putString("fileName",file.getName());
                message.setData(bundle);
                mHandler.sendMessage(message);
            }
        }
    }

    @OnClick(R.id.icon_img_mine)
    public void onViewClicked() {
        // Cleared so the picker opens with no preselection; the picker also offers the camera,
        // uses /HPSystem/picture as its file path, and returns with PHOTO_SELECT.
        pathList.clear();
        ImageConfig imageConfig = new ImageConfig.Builder(
                new GlideLoader())
                .steepToolBarColor(getResources().getColor(R.color.titleBlue))
                .titleBgColor(getResources().getColor(R.color.titleBlue))
                .titleSubmitTextColor(getResources().getColor(R.color.white))
                .titleTextColor(getResources().getColor(R.color.white))
                // 开启单选
                .singleSelect()
                .setContainer(null,-1,false)
                .pathList(pathList)
                .filePath("/HPSystem/picture")
                .showCamera()
                .requestCode(PHOTO_SELECT)
                .build();
        ImageSelector.open(this, imageConfig);
    }
}
