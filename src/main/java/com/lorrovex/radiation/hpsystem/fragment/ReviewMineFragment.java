/*
 * Shows the logged-in user's profile screen and lets the user replace the avatar. The screen shows
 * the real name, the saved account name and the avatar link, and it refreshes the user's own unit
 * details on every resume. An avatar change runs through the Handler in two stages.
 * onActivityResult posts UPLOAD_PHOTO, which uploads the image file on a worker thread and then
 * posts UPLOAD_INFO with the returned link. UPLOAD_INFO registers that link through the API and
 * loads it into the avatar view. One loading dialog spans both stages, and each network result is
 * acted on only while that dialog is still showing.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.jaiky.imagespickers.ImageConfig;
import com.jaiky.imagespickers.ImageSelector;
import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.activity.ReviewAddressActivity;
import com.lorrovex.radiation.hpsystem.activity.SettingActivity;
import com.lorrovex.radiation.hpsystem.bean.CompanyInfoResult;
import com.lorrovex.radiation.hpsystem.bean.Config;
import com.lorrovex.radiation.hpsystem.bean.FileUpload;
import com.lorrovex.radiation.hpsystem.bean.FileUploadResult;
import com.lorrovex.radiation.hpsystem.bean.FileUploadResult2;
import com.lorrovex.radiation.hpsystem.receiver.TagManager;
import com.lorrovex.radiation.hpsystem.util.FileImageUpload;
import com.lorrovex.radiation.hpsystem.util.GlideLoader;
import com.lorrovex.radiation.hpsystem.util.LogUtils;
import com.lorrovex.radiation.hpsystem.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.wangyuwei.loadingview.LoadingView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReviewMineFragment extends Fragment {

    @BindView(R.id.icon_img_mine)
    ImageView iconImg;
    @BindView(R.id.user_text_mine)
    TextView userText;
    @BindView(R.id.account_text_mine)
    TextView accountText;
    @BindView(R.id.item_layout_mine_1)
    RelativeLayout itemLayout1;
    @BindView(R.id.item_name_mine_1)
    TextView itemText1;
    @BindView(R.id.item_layout_mine_2)
    RelativeLayout itemLayout2;
    @BindView(R.id.item_name_mine_2)
    TextView itemText2;
    @BindView(R.id.item_layout_mine_3)
    RelativeLayout itemLayout3;
    @BindView(R.id.item_name_mine_3)
    TextView itemText3;
    @BindView(R.id.item_layout_mine_4)
    RelativeLayout itemLayout4;
    @BindView(R.id.set_layout_mine)
    RelativeLayout setLayout;

    /**
     * Request code handed to the image selector and matched in onActivityResult. The two constants
     * below are Handler message codes for the upload stages.
     */
    private static final int PHOTO_SELECT = 0;
    private static final int UPLOAD_PHOTO = 100;
    private static final int UPLOAD_INFO = 101;
    private Context mContext;
    /**
     * Cleared and handed to the image selector on each avatar tap. The UPLOAD_PHOTO stage uploads
     * its first entry.
     */
    private ArrayList<String> pathList = new ArrayList<>();
    /**
     * Created in initView on the thread running onCreateView, so handleMessage runs on that
     * thread's looper.
     */
    private Handler mHandler;
    /**
     * Built once per view creation and shared by both upload stages. The result callbacks check
     * isShowing on it, so once it is dismissed, pending results are ignored.
     */
    public Dialog loadDialog;
    /**
     * These four unit fields stay null until requestInfo succeeds. They are passed as extras when
     * the address row is tapped.
     */
    private String address;
    private String introduce;
    private String linkman;
    private String mobile;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_review_mine, container, false);
        ButterKnife.bind(this, view);
        // Kept for Glide, toasts and the dialog. The upload thread also casts it to Activity to
        // reach runOnUiThread.
        mContext = getContext();

        initView();

        return view;
    }

    @SuppressLint("HandlerLeak")
    private void initView() {
        // Falls back to placeholder text when there is no login result. The account line reads
        // "userName" from the shared preferences in Config.sp.
        userText.setText(Config.loginResult != null ? Config.loginResult.getRealname() : "暂无信息");
        accountText.setText(String.format("账号：%s",Config.sp.getString("userName","暂无")));
        // The avatar is loaded only with a login result and a non-empty link. Otherwise the
        // layout's default image stays.
        if (Config.loginResult != null && Config.loginResult.getLink() != null && !Config.loginResult.getLink().equals("")) {//头像
            // Shows a placeholder while loading, crops to a circle, and shows the launcher icon if
            // the load fails.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.btn_icon_n)
                    .circleCrop()
                    .error(R.mipmap.ic_launcher);
            Glide.with(mContext).load(Config.loginResult.getLink()).apply(options).into(iconImg);
        }

        // Touching outside does not close the dialog. The loading animation starts here, so it is
        // already running whenever the dialog is shown.
        loadDialog = new Dialog(mContext, R.style.DialogStyleNoAnimation);
        loadDialog.setContentView(R.layout.dialog_loading);
        loadDialog.setCanceledOnTouchOutside(false);
        LoadingView loadingView = loadDialog.findViewById(R.id.loading_view_dialog);
        loadingView.start();

        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case UPLOAD_PHOTO:
                        // The dialog is shown before the thread starts, so the isShowing check in
                        // the UI callback passes unless the user dismissed it meanwhile.
                        loadDialog.show();
                        // This bundle already holds "fileName" from onActivityResult. It is reused
                        // so the next stage receives both the file name and the uploaded path.
                        final Bundle data = msg.getData();
                        final File file = new File(pathList.get(0));
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Blocking multipart upload, sent under the form field "hpfile" to
                                // Config.fileUrl plus "upload/portrait". It must run off the main
                                // thread. The JSON reply is parsed into FileUploadResult.
                                String uploadResponse = FileImageUpload.uploadFile(file, "hpfile", Config.fileUrl + "upload/portrait");
                                final FileUploadResult fileUploadResult = new Gson().fromJson(uploadResponse, FileUploadResult.class);
                                ((Activity) mContext).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (loadDialog.isShowing()) {
                                            if (fileUploadResult != null && fileUploadResult.isSuccess()) {
                                                if (loadDialog.isShowing()) {
                                                    // The server's link becomes "path", which
                                                    // UPLOAD_INFO reads into the upload record.
                                                    data.putString("path", fileUploadResult.getLink());
                                                    Message message = new Message();
                                                    message.what = UPLOAD_INFO;
                                                    message.setData(data);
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
                        Bundle infoData = msg.getData();
                        // Builds the record for the API: the session id, type "7", the uploaded
                        // path, the original file name as realname, and the user id as the project
                        // id.
                        FileUpload fileUpload = new FileUpload();
                        fileUpload.setSessid(Config.loginResult.getSessid());
                        fileUpload.setType("7");
                        fileUpload.setPath(infoData.getString("path"));
                        fileUpload.setRealname(infoData.getString("fileName"));
                        FileUpload.ProjectBean bean = new FileUpload.ProjectBean();
                        bean.setId(Config.loginResult.getUserid());
                        fileUpload.setProject(bean);

                        // Retrofit delivers these callbacks on the Android main thread, so the
                        // views and the dialog are updated directly.
                        Config.mApiManager.getFileUploadCall(fileUpload).enqueue(new retrofit2.Callback<FileUploadResult2>() {
                            @Override
                            public void onResponse(@NonNull Call<FileUploadResult2> call, @NonNull Response<FileUploadResult2> response) {
                                if (loadDialog.isShowing()) {
                                    if (response.body() != null && response.body().isSuccess()) {
                                        loadDialog.dismiss();
                                        RequestOptions options = new RequestOptions().circleCrop().error(R.mipmap.ic_launcher);
                                        // The first result's link becomes the new avatar, cropped
                                        // to a circle the same way as the initial load.
                                        Glide.with(mContext).load(response.body().getResults().get(0).getLink()).apply(options).into(iconImg);
                                        Toast.makeText(mContext, "头像上传成功", Toast.LENGTH_SHORT).show();
                                    } else {
                                        // Shows the server's error message when the body carries
                                        // one, otherwise a generic failure text.
                                        Toast.makeText(mContext, response.body() != null && response.body().getError().getMsg() != null ? response.body().getError().getMsg() : "上传失败", Toast.LENGTH_SHORT).show();
                                        loadDialog.dismiss();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<FileUploadResult2> call, @NonNull Throwable t) {
                                // Logs and toasts the exception text, then closes the dialog
                                // regardless of whether it was still showing.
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

    @OnClick({R.id.icon_img_mine, R.id.item_layout_mine_4, R.id.set_layout_mine})
    public void onViewClicked(View view) {
        // Dispatches the three clickable views registered through @OnClick by their id.
        switch (view.getId()) {
            case R.id.icon_img_mine:
                // Cleared so a previous selection does not carry into the new one.
                pathList.clear();
                // Opens a single-select picker with a camera option and this screen's title
                // colours. Captured photos go under "/HPSystem/picture", and the result comes back
                // to onActivityResult with PHOTO_SELECT.
                ImageSelector.open(this, new ImageConfig.Builder(
                        new GlideLoader())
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
            case R.id.item_layout_mine_4:
                // Forwards the cached unit fields, which are still null if requestInfo has not yet
                // succeeded.
                Intent intent = new Intent(getContext(), ReviewAddressActivity.class);
                intent.putExtra("linkman", linkman);
                intent.putExtra("mobile", mobile);
                intent.putExtra("address", address);
                intent.putExtra("introduce", introduce);
                startActivity(intent);
                break;
            case R.id.set_layout_mine:
                startActivity(new Intent(getContext(), SettingActivity.class));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-fetches the unit details every time the fragment resumes, including on return from
        // screens started here.
        requestInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PHOTO_SELECT:
                // Only a confirmed selection that comes with data starts an upload. A cancel does
                // nothing.
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        // The picker returns its paths under "select_result". The first entry's
                        // file name goes into the message bundle as "fileName".
                        List<String> selectList = data.getStringArrayListExtra("select_result");
                        LogUtils.e("lq", "pathList = " + pathList.size());
                        LogUtils.e("lq", "pathList = " + pathList.get(0));
                        File file = new File(selectList.get(0));
                        Message message = new Message();
                        message.what = UPLOAD_PHOTO;
                        Bundle bundle = new Bundle();
                        bundle.putString("fileName", file.getName());
                        message.setData(bundle);
                        // Starts the upload chain. From here the Handler runs UPLOAD_PHOTO, then
                        // UPLOAD_INFO.
                        mHandler.sendMessage(message);
                    }
                }
                break;
            default:
                break;
        }
    }

    //请求自己单位信息
    private void requestInfo() {
        // Needs Config.loginResult to be non-null, because its session id is sent with the
        // request.
        Call<CompanyInfoResult> companyInfoCall = Config.mApiManager.getSelfCompanyInfo(Config.loginResult.getSessid());
        companyInfoCall.enqueue(new Callback<CompanyInfoResult>() {
            @Override
            public void onResponse(@NonNull Call<CompanyInfoResult> call, @NonNull Response<CompanyInfoResult> response) {
                CompanyInfoResult body = response.body();
                // Nothing is updated unless the call succeeds with a non-empty list, and then only
                // the first entry is used. Earlier values are kept otherwise.
                if (body != null && body.isSuccess()) {
                    List<CompanyInfoResult.ResultsBean> results = body.getResults();
                    if (results != null && !results.isEmpty()) {
                        CompanyInfoResult.ResultsBean resultsBean = results.get(0);
                        if (resultsBean != null) {
                            introduce = resultsBean.getRemark();
                            address = resultsBean.getAddress();
                            linkman = resultsBean.getLinkman();
                            mobile = resultsBean.getMobile();
                            itemText1.setText(resultsBean.getName());
                            // The level and score rows are filled only when the detail object is
                            // present.
                            CompanyInfoResult.ResultsBean.DetailBean detailBean = resultsBean.getDetail();
                            if (detailBean != null) {
                                // The numeric level is turned into a string and mapped through
                                // TagManager to its display label. The score is shown as plain
                                // text.
                                itemText2.setText(TagManager.get().getQyjb(String.valueOf(detailBean.getLevel())));
                                itemText3.setText(String.valueOf(detailBean.getScore()));
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<CompanyInfoResult> call, @NonNull Throwable t) {
                // Shows the exception message as a toast and leaves the fields unchanged.
                ToastUtils.showToast(getContext(), t.getMessage());
            }
        });
    }
}
