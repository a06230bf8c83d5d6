/*
 * Shows the logged-in user's name, account and avatar, opens the approval, rating and settings
 * screens, and replaces the avatar in two stages. A tap on the avatar opens a single-select image
 * picker, and onActivityResult posts UPLOAD_PHOTO to the Handler built in initView. That stage
 * uploads the first entry of pathList on a background thread, then posts UPLOAD_INFO with the
 * returned link, which registers the file through a Retrofit call and shows the new avatar.
 * pathList, mHandler and loadDialog are shared across these steps, so initView must have run
 * before any click or result arrives.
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
import android.support.annotation.Nullable;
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
import com.lorrovex.radiation.hpsystem.activity.HPApprovalActivity;
import com.lorrovex.radiation.hpsystem.activity.HPRatingActivity;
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
import retrofit2.Callback;
import retrofit2.Response;

public class HPMineFragment extends Fragment{
    /**
     * Request code that sends the picker's result to onActivityResult; the two message codes below
     * select the upload stage inside mHandler.
     */
    private static final int PHOTO_SELECT = 0;
    private static final int UPLOAD_PHOTO = 100;
    private static final int UPLOAD_INFO = 101;
    @BindView(R.id.icon_img_mine)
    ImageView iconImg;
    @BindView(R.id.user_text_mine)
    TextView userText;
    @BindView(R.id.account_text_mine)
    TextView accountText;
    @BindView(R.id.item_layout_mine_1)
    RelativeLayout itemLayout1;
    @BindView(R.id.item_layout_mine_3)
    RelativeLayout itemLayout3;
    @BindView(R.id.set_layout_mine)
    RelativeLayout setLayout;
    Unbinder unbinder;

    private Context mContext;
    public Dialog loadDialog;
    private Handler mHandler;
    /**
     * Cleared on each avatar tap and handed to the picker config; UPLOAD_PHOTO uploads its first
     * entry, so an empty list there throws IndexOutOfBoundsException.
     */
    private ArrayList<String> pathList= new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hp_mine,container,false);
        unbinder = ButterKnife.bind(this,view);
        initView();
        return view;
    }

    @SuppressLint("HandlerLeak")
    private void initView(){
        mContext = getContext();

        // Falls back to placeholder text when no login result is stored.
        userText.setText(Config.loginResult!=null?Config.loginResult.getRealname():"暂无信息");
        accountText.setText("账号：" + Config.sp.getString("userName","暂无"));

        // A remote avatar is loaded only for a non-empty link; otherwise the layout's own image
        // stays. Glide shows the placeholder while loading and the launcher icon on error.
        if (Config.loginResult!=null&&Config.loginResult.getLink()!=null&&!Config.loginResult.getLink().equals("")){
            RequestOptions myOptions = new RequestOptions().placeholder(R.mipmap.btn_icon_n)
                    .circleCrop()
                    .error(R.mipmap.ic_launcher);
            Glide.with(mContext).load(Config.loginResult.getLink()).apply(myOptions)
                    .into(iconImg);
        }

        // Created on the UI thread inside initView, so handleMessage runs on that thread and may
        // touch views, toasts and the dialog directly.
        mHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case UPLOAD_PHOTO:
                        // Later steps check isShowing, so if the dialog is dismissed (back still
                        // cancels it; only outside taps are blocked) the pending results are
                        // dropped.
                        loadDialog.show();
                        // This bundle holds "fileName" from onActivityResult; the upload link is
                        // added to the same bundle and forwarded to stage two.
                        final Bundle bundle = msg.getData();
                        final File file = new File(pathList.get(0));
                        // The blocking upload runs off the UI thread, and its result is handed
                        // back through runOnUiThread before the dialog or a toast is touched.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                String result = FileImageUpload.uploadFile(file, "hpfile", Config.fileUrl + "upload/portrait");
                                // A null response string gives a null result, which the check
                                // below treats as a failed upload.
                                final FileUploadResult fileUploadResult = new Gson().fromJson(result,FileUploadResult.class);
                                ((Activity)mContext).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (loadDialog.isShowing()){
                                            if (fileUploadResult != null && fileUploadResult.isSuccess()) {
                                                if (loadDialog.isShowing()) {
                                                    bundle.putString("path", fileUploadResult.getLink());
                                                    // Stage two is started by posting UPLOAD_INFO to the
                                                    // same handler rather than by a direct call.
                                                    Message infoMsg = new Message();
                                                    infoMsg.what = UPLOAD_INFO;
                                                    infoMsg.setData(bundle);
                                                    mHandler.sendMessage(infoMsg);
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
                        Bundle infoData = msg.getData();
                        // Builds the registration request: the session comes from the login
                        // result, the path is the link from stage one, realname is the picked
                        // file's name, and the project id is the user's id.
                        FileUpload fileUpload = new FileUpload();
                        fileUpload.setSessid(Config.loginResult.getSessid());
                        fileUpload.setType("7");
                        fileUpload.setPath(infoData.getString("path"));
                        fileUpload.setRealname(infoData.getString("fileName"));
                        FileUpload.ProjectBean projectBean = new FileUpload.ProjectBean();
                        projectBean.setId(Config.loginResult.getUserid());
                        fileUpload.setProject(projectBean);
                        // Retrofit delivers these callbacks on the main thread, so the dialog and
                        // views are updated directly.
                        Config.mApiManager.getFileUploadCall(fileUpload).enqueue(new retrofit2.Callback<FileUploadResult2>() {

                            @Override
                            public void onResponse(@NonNull Call<FileUploadResult2> call, @NonNull Response<FileUploadResult2> response) {
                                // A response that arrives after the dialog was dismissed is
                                // ignored.
                                if (loadDialog.isShowing()) {
                                    if (response.body() != null && response.body().isSuccess()){
                                        loadDialog.dismiss();
                                        RequestOptions myOptions = new RequestOptions().circleCrop()
                                                .error(R.mipmap.ic_launcher);
                                        // The first result's link becomes the new avatar,
                                        // circle-cropped like the initial load.
                                        Glide.with(mContext).load(response.body().getResults().get(0).getLink()).apply(myOptions)
                                                .into(iconImg);
                                        Toast.makeText(mContext, "头像上传成功",Toast.LENGTH_SHORT).show();
                                    }else {
                                        // Falls back to a generic message when there is no body or
                                        // the server's error text is null.
                                        Toast.makeText(mContext, response.body()!=null&&response.body().getError().getMsg()!=null?response.body().getError().getMsg():"上传失败", Toast.LENGTH_SHORT).show();
                                        loadDialog.dismiss();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<FileUploadResult2> call, @NonNull Throwable t) {
                                // Unlike onResponse, this path dismisses the dialog without
                                // checking whether it is still showing.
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

        // Built once per view; the LoadingView animation starts here, before UPLOAD_PHOTO first
        // shows the dialog.
        loadDialog = new Dialog(mContext,R.style.DialogStyleNoAnimation);
        loadDialog.setContentView(R.layout.dialog_loading);
        loadDialog.setCanceledOnTouchOutside(false);
        LoadingView loadingView = loadDialog.findViewById(R.id.loading_view_dialog);
        loadingView.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings, which nulls the view fields and removes the click
        // listeners.
        unbinder.unbind();
    }

    /**
     * A single handler serves all four clickable views, dispatching on the clicked view's id.
     */
    @OnClick({R.id.icon_img_mine, R.id.item_layout_mine_1, R.id.item_layout_mine_3, R.id.set_layout_mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.icon_img_mine:
                // Clears the previous selection so the picker and UPLOAD_PHOTO start from an empty
                // list.
                pathList.clear();
                // Single selection with a camera option, title colours from resources, pictures
                // kept under "/HPSystem/picture", and the result returned with PHOTO_SELECT.
                ImageConfig imageConfig = new ImageConfig.Builder(new GlideLoader())
                        .steepToolBarColor(getResources().getColor(R.color.titleBlue))
                        .titleBgColor(getResources().getColor(R.color.titleBlue))
                        .titleSubmitTextColor(getResources().getColor(R.color.white))
                        .titleTextColor(getResources().getColor(R.color.white))
                        .singleSelect()
                        .setContainer(null,-1,false)
                        .pathList(pathList)
                        .filePath("/HPSystem/picture")
                        .showCamera()
                        .requestCode(PHOTO_SELECT)
                        .build();
                // Opening with this fragment routes the picker's result to onActivityResult below.
                ImageSelector.open(this,imageConfig);
                break;
            case R.id.item_layout_mine_1:
                startActivity(new Intent(mContext, HPApprovalActivity.class));
                break;
            case R.id.item_layout_mine_3:
                startActivity(new Intent(mContext, HPRatingActivity.class));
                break;
            case R.id.set_layout_mine:
                startActivity(new Intent(mContext,SettingActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case PHOTO_SELECT:
                // A cancelled picker or missing intent leaves the avatar unchanged.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The returned paths serve here only to name the file; the bytes uploaded in
                    // UPLOAD_PHOTO come from pathList.
                    List<String> list = data.getStringArrayListExtra("select_result");
                    File file = new File(list.get(0));
                    Message photoMsg = new Message();
                    photoMsg.what = UPLOAD_PHOTO;
                    Bundle bundle = new Bundle();
                    // Only the name travels in the bundle, e.g. a path ending "/IMG_01.jpg" gives
                    // "IMG_01.jpg", sent as realname in stage two.
                    bundle.putString("fileName",file.getName());
                    photoMsg.setData(bundle);
                    mHandler.sendMessage(photoMsg);
                }
                break;
            default:
                break;
        }
    }
}
