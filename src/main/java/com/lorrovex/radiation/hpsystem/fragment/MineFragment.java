/*
 * Shows the signed-in user's name, account and avatar, opens other screens from menu rows, and
 * lets the user replace the avatar through a two-step upload. Tapping the avatar opens an image
 * picker. onActivityResult then posts UPLOAD_PHOTO to mHandler, which uploads the file on a worker
 * thread and returns to the UI thread to post UPLOAD_INFO carrying the returned link. That step
 * registers the file through the Retrofit API and, on success, reloads the avatar. One loading
 * dialog spans both steps, and each callback goes on only while the dialog is still showing. User
 * data comes from the shared static state in Config.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.jaiky.imagespickers.ImageConfig;
import com.jaiky.imagespickers.ImageSelector;
import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.activity.DeclarationActivity;
import com.lorrovex.radiation.hpsystem.activity.DelegateActivity;
import com.lorrovex.radiation.hpsystem.activity.RatingActivity;
import com.lorrovex.radiation.hpsystem.activity.SettingActivity;
import com.lorrovex.radiation.hpsystem.bean.Config;
import com.lorrovex.radiation.hpsystem.bean.FileUpload;
import com.lorrovex.radiation.hpsystem.bean.FileUploadResult;
import com.lorrovex.radiation.hpsystem.bean.FileUploadResult2;
import com.lorrovex.radiation.hpsystem.util.FileImageUpload;
import com.lorrovex.radiation.hpsystem.util.GlideLoader;
import com.lorrovex.radiation.hpsystem.util.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.wangyuwei.loadingview.LoadingView;

import retrofit2.Call;
import retrofit2.Response;

public class MineFragment extends Fragment {


    /**
     * Filled in by MineFragment_ViewBinding. It is both the click target that opens the picker and
     * the view that Glide loads the avatar into.
     */
    @BindView(R.id.icon_img_mine)
    ImageView iconImg;
    @BindView(R.id.user_text_mine)
    TextView userText;
    @BindView(R.id.account_text_mine)
    TextView accountText;
    @BindView(R.id.item_layout_mine_1)
    RelativeLayout itemLayout1;
    /**
     * Hidden in initView, so its row, which opens DelegateActivity, cannot be tapped while it
     * stays hidden.
     */
    @BindView(R.id.item_layout_mine_2)
    RelativeLayout itemLayout2;
    @BindView(R.id.item_layout_mine_3)
    RelativeLayout itemLayout3;
    @BindView(R.id.set_layout_mine)
    RelativeLayout setLayout;


    /**
     * Set in initView from getContext(). The upload thread casts it to Activity to get back onto
     * the UI thread, so it must be the hosting Activity.
     */
    private Context mContext;
    /**
     * Kept so onDestroyView can release the bindings. After that, the bound view fields are null.
     */
    Unbinder unbinder;

    /**
     * Emptied before each picker launch and given to the picker config. The upload step reads its
     * first element as the file to send.
     */
    private ArrayList<String> pathList = new ArrayList<>();
    /**
     * Shared by both upload steps. Its showing state acts as a gate: any callback that finds it
     * dismissed does nothing.
     */
    public Dialog loadDialog;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @SuppressLint("HandlerLeak")
    private void initView() {
        mContext = getContext();

        // 设置textView
        userText.setText((Config.loginResult != null) ? Config.loginResult.getRealname() : "暂无信息");
        // The account name is read from shared preferences under "userName", with a fallback text
        // when the key is absent.
        accountText.setText("账号：" + Config.sp.getString("userName", "暂无"));
        itemLayout2.setVisibility(View.GONE);

        // 设置头像
        if (Config.loginResult != null && Config.loginResult.getLink() != null && !Config.loginResult.getLink().equals("")) {

            // Shows a placeholder while loading, crops to a circle, and falls back to the launcher
            // icon on error.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.btn_icon_n)
                    .circleCrop()
                    .error(R.mipmap.ic_launcher);

            Glide.with(mContext)
                    .load(Config.loginResult.getLink())
                    .apply(options)
                    .into(iconImg);

        }

        // Built once per view creation and not cancelable by touching outside. The loading
        // animation starts here, so it is already running whenever the dialog is shown.
        loadDialog = new Dialog(mContext, R.style.DialogStyleNoAnimation);
        loadDialog.setContentView(R.layout.dialog_loading);
        loadDialog.setCanceledOnTouchOutside(false);
        LoadingView loadingView = loadDialog.findViewById(R.id.loading_view_dialog);
        loadingView.start();

        // initView runs from onCreateView on the main thread, so this Handler delivers both upload
        // steps there. mHandler is null until this line runs.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Step one. It shows the dialog and then runs the upload on a separate thread,
                    // because uploadFile returns the response synchronously.
                    case UPLOAD_PHOTO:
                        loadDialog.show();
                        // Holds the "fileName" entry put in by onActivityResult. The same bundle
                        // gets "path" added and is passed on to step two.
                        final Bundle uploadData = msg.getData();
                        // 获取文件
                        final File file = new File(pathList.get(0));

                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 执行上传
                                String data = FileImageUpload.uploadFile(file, "hpfile", Config.fileUrl + "upload/portrait");
                                // 解析返回结果
                                final FileUploadResult fileUploadResult = new Gson().fromJson(data, FileUploadResult.class);
                                // 结果跟新UI
                                ((Activity) mContext).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // If the dialog was dismissed while the upload ran, the
                                        // result is dropped without any message.
                                        if (loadDialog.isShowing()) {
                                            if (fileUploadResult != null && fileUploadResult.isSuccess()) {
                                                if (loadDialog.isShowing()) {
                                                    uploadData.putString("path", fileUploadResult.getLink());
                                                    // 发送
                                                    Message m = new Message();
                                                    m.what = UPLOAD_INFO;
                                                    m.setData(uploadData);
                                                    mHandler.sendMessage(m);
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
                    // Step two. It records the uploaded file using the session id, type "7", the
                    // returned path, the original file name, and the user id as the project id.
                    case UPLOAD_INFO:
                        Bundle infoData = msg.getData();

                        FileUpload fileUpload = new FileUpload();
                        // Requires Config.loginResult to be set, because it is dereferenced here
                        // without a check.
                        fileUpload.setSessid(Config.loginResult.getSessid());
                        fileUpload.setType("7");
                        fileUpload.setPath(infoData.getString("path"));
                        fileUpload.setRealname(infoData.getString("fileName"));
                        FileUpload.ProjectBean projectBean = new FileUpload.ProjectBean();
                        projectBean.setId(Config.loginResult.getUserid());
                        fileUpload.setProject(projectBean);

                        // 发送
                        Config.mApiManager.getFileUploadCall(fileUpload).enqueue(new retrofit2.Callback<FileUploadResult2>() {
                            @Override
                            public void onResponse(@NonNull Call<FileUploadResult2> call, @NonNull Response<FileUploadResult2> response) {
                                // Same gate as step one: a response that arrives after the dialog
                                // was dismissed is ignored.
                                if (loadDialog.isShowing()) {
                                    if (response.body() != null && response.body().isSuccess()) {
                                        loadDialog.dismiss();
                                        // 获取数据

                                        RequestOptions options = new RequestOptions()
                                                .circleCrop()
                                                .error(R.mipmap.ic_launcher);

                                        // The new avatar comes from the link of the first entry in
                                        // the response results.
                                        Glide.with(mContext)
                                                .load(response.body().getResults().get(0).getLink())
                                                .apply(options)
                                                .into(iconImg);
                                        Toast.makeText(mContext, "头像上传成功", Toast.LENGTH_SHORT).show();
                                    } else {
                                        // Shows the server's error message when the body carries
                                        // one, otherwise a generic failure text, then closes the
                                        // dialog.
                                        Toast.makeText(mContext, (response.body() != null && response.body().getError().getMsg() != null) ? response.body().getError().getMsg() : "上传失败", Toast.LENGTH_SHORT).show();
                                        loadDialog.dismiss();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<FileUploadResult2> call, @NonNull Throwable t) {
                                // On a network failure it logs and shows the exception text, then
                                // dismisses the dialog without checking whether it is showing.
                                LogUtils.e("lq", "网络异常" + t.toString());
                                Toast.makeText(mContext, "网络异常 " + t.toString(), Toast.LENGTH_LONG).show();
                                loadDialog.dismiss();
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        };
    }


    private Handler mHandler;

    /**
     * Values for msg.what that choose the step in handleMessage. UPLOAD_PHOTO is sent from
     * onActivityResult, and UPLOAD_INFO from the end of a successful step one.
     */
    private static final int UPLOAD_PHOTO = 100;
    private static final int UPLOAD_INFO = 101;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Request code given to the picker and matched in onActivityResult to recognise its result.
     */
    private static final int PHOTO_SELECT = 0;

    @OnClick({R.id.icon_img_mine, R.id.item_layout_mine_1, R.id.item_layout_mine_2, R.id.item_layout_mine_3, R.id.set_layout_mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.icon_img_mine:
                // Emptied so no path from an earlier pick remains in the list before the picker
                // opens.
                pathList.clear();
                // Opens a single-select picker with a camera option. Its result returns through
                // onActivityResult with PHOTO_SELECT.
                ImageSelector.open(this, new ImageConfig.Builder(new GlideLoader())
                        .steepToolBarColor(getResources().getColor(R.color.titleBlue))
                        .titleBgColor(getResources().getColor(R.color.titleBlue))
                        .titleSubmitTextColor(getResources().getColor(R.color.white))
                        .titleTextColor(getResources().getColor(R.color.white))
                        .singleSelect()
                        .setContainer(null, -1, false)
                        .pathList(pathList)
                        .filePath("/HPSystem/picture")
                        .showCamera()
                        .requestCode(PHOTO_SELECT)
                        .build());
                break;
            case R.id.item_layout_mine_1:
                startActivity(new Intent(mContext, DeclarationActivity.class));
                break;
            case R.id.item_layout_mine_2:
                startActivity(new Intent(mContext, DelegateActivity.class));
                break;
            case R.id.item_layout_mine_3:
                startActivity(new Intent(mContext, RatingActivity.class));
                break;
            case R.id.set_layout_mine:
                startActivity(new Intent(mContext, SettingActivity.class));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful result from this picker with non-null data. A cancelled pick
        // leaves everything unchanged.
        if (requestCode == PHOTO_SELECT && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The picker's chosen paths come back under the extra "select_result", and only
                // the first one is used below.
                List<String> paths = data.getStringArrayListExtra("select_result");
                LogUtils.e("lq", "pathList = " + pathList.size());
                LogUtils.e("lq", "pathList = " + pathList.get(0));

                // 获取文件
                File file = new File(paths.get(0));

                // 准备上传
                Message m = new Message();
                m.what = UPLOAD_PHOTO;

                Bundle bundle = new Bundle();
                // Only the file name travels in the bundle. The server path is added after step
                // one succeeds.
                bundle.putString("fileName", file.getName());

                m.setData(bundle);
                // Starts the upload chain by handing it to the handler's first step.
                mHandler.sendMessage(m);


            }
        }
    }
}
