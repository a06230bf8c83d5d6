/*
 * Collects a new project declaration, uploads its attachments and pictures, and submits the
 * assembled form. Field clicks open input dialogs, list pickers, a region picker or a date picker,
 * each writing straight into a bound TextView. Attachments go through the image selector.
 * onActivityResult then posts UPLOAD_FILE to mHandler, which uploads on a worker thread and chains
 * to UPLOAD_INFO to register the file before addFile stores it. Deletions run DELETE_FILE, then
 * removeFile. commit validates the fields, builds a DeclarationForm from them plus the row lists
 * and stored files, and posts PROJECT_DECLARE.
 */
package com.lorrovex.radiation.hpsystem.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jaiky.imagespickers.ImageConfig;
import com.jaiky.imagespickers.ImageSelector;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.bean.CityResult;
import com.lorrovex.radiation.hpsystem.bean.Config;
import com.lorrovex.radiation.hpsystem.bean.CorpLevel;
import com.lorrovex.radiation.hpsystem.bean.DeclarationForm;
import com.lorrovex.radiation.hpsystem.bean.FileUpload;
import com.lorrovex.radiation.hpsystem.bean.FileUploadResult;
import com.lorrovex.radiation.hpsystem.bean.FileUploadResult2;
import com.lorrovex.radiation.hpsystem.bean.IsSuccess;
import com.lorrovex.radiation.hpsystem.util.FileImageUpload;
import com.lorrovex.radiation.hpsystem.util.GlideLoader;
import com.lorrovex.radiation.hpsystem.util.LogUtils;
import com.lorrovex.radiation.hpsystem.util.UtilHelpers;
import com.lorrovex.radiation.hpsystem.view.cityPicker.Interface.OnCityItemClickListener;
import com.lorrovex.radiation.hpsystem.view.cityPicker.bean.CityBean;
import com.lorrovex.radiation.hpsystem.view.cityPicker.bean.DistrictBean;
import com.lorrovex.radiation.hpsystem.view.cityPicker.bean.ProvinceBean;
import com.lorrovex.radiation.hpsystem.view.cityPicker.citywheel.CityConfig;
import com.lorrovex.radiation.hpsystem.view.cityPicker.style.citypickerview.CityPickerView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 填写申报：企业填写新项目的申报表，上传附件和图片，提交 /project/declare/new
 * 由首页（MainFragment）打开，extras：PSQX 排水去向、XZQH 行政区划、PROJECTTYPE 建设性质
 */
public class TXSBActivity extends BaseActivity implements OnDateSetListener {

    @BindView(R.id.back_layout_txsb)
    LinearLayout backLayout;
    @BindView(R.id.commit_text_txsb)
    TextView commitText;
    @BindView(R.id.jsdw_text_txsb)
    TextView jsdwText;
    @BindView(R.id.jsdw_layout_txsb)
    RelativeLayout jsdwLayout;
    @BindView(R.id.jyfw_text_txsb)
    TextView jyfwText;
    @BindView(R.id.jyfw_layout_txsb)
    RelativeLayout jyfwLayout;
    @BindView(R.id.jsdd_text_txsb)
    TextView jsddText;
    @BindView(R.id.jsdd_layout_txsb)
    RelativeLayout jsddLayout;
    @BindView(R.id.xxdz_text_txsb)
    TextView xxdzText;
    @BindView(R.id.xxdz_layout_txsb)
    RelativeLayout xxdzLayout;
    @BindView(R.id.sbrq_text_txsb)
    TextView sbrqText;
    @BindView(R.id.sbrq_layout_txsb)
    RelativeLayout sbrqLayout;
    @BindView(R.id.jsxz_text_txsb)
    TextView jsxzText;
    @BindView(R.id.jsxz_layout_txsb)
    RelativeLayout jsxzLayout;
    @BindView(R.id.lxr_text_txsb)
    TextView lxrText;
    @BindView(R.id.lxr_layout_txsb)
    RelativeLayout lxrLayout;
    @BindView(R.id.lxdh_text_txsb)
    TextView lxdhText;
    @BindView(R.id.lxdh_layout_txsb)
    RelativeLayout lxdhLayout;
    @BindView(R.id.tzje_text_txsb)
    TextView tzjeText;
    @BindView(R.id.tzje_layout_txsb)
    RelativeLayout tzjeLayout;
    @BindView(R.id.zdmj_text_txsb)
    TextView zdmjText;
    @BindView(R.id.zdmj_layout_txsb)
    RelativeLayout zdmjLayout;
    @BindView(R.id.cfmj_text_txsb)
    TextView cfmjText;
    @BindView(R.id.cfmj_layout_txsb)
    RelativeLayout cfmjLayout;
    @BindView(R.id.psqx_text_txsb)
    TextView psqxText;
    @BindView(R.id.psqx_layout_txsb)
    RelativeLayout psqxLayout;
    @BindView(R.id.zycq_text_txsb)
    TextView zycqText;
    @BindView(R.id.zycq_layout_txsb)
    RelativeLayout zycqLayout;
    @BindView(R.id.zyfl_text_txsb)
    TextView zyflText;
    @BindView(R.id.zyfl_layout_txsb)
    RelativeLayout zyflLayout;
    @BindView(R.id.sbsl_text_txsb)
    TextView sbslText;
    @BindView(R.id.sbsl_layout_txsb)
    RelativeLayout sbslLayout;
    @BindView(R.id.gylc_img_txsb)
    ImageView gylcImg;
    @BindView(R.id.gylc_layout_txsb)
    LinearLayout gylcLayout;
    @BindView(R.id.gylc_img_layout_txsb)
    LinearLayout gylcImgLayout;
    @BindView(R.id.gylc_edit_txsb)
    EditText gylcEdit;
    @BindView(R.id.hjjt_img_txsb)
    ImageView hjjtImg;
    @BindView(R.id.hjjt_layout_txsb)
    LinearLayout hjjtLayout;
    @BindView(R.id.hjjt_img_layout_txsb)
    LinearLayout hjjtImgLayout;
    @BindView(R.id.ypwh_text_txsb)
    TextView ypwhText;
    @BindView(R.id.ypwh_layout_txsb)
    RelativeLayout ypwhLayout;
    @BindView(R.id.zyfl_input_layout_txsb)
    LinearLayout zyflInputLayout;
    @BindView(R.id.zyfl_name_layout_txsb)
    RelativeLayout zyflNameLayout;
    @BindView(R.id.zyfl_name_text_txsb)
    TextView zyflNameText;
    @BindView(R.id.zyfl_ncl_layout_txsb)
    RelativeLayout zyflNclLayout;
    @BindView(R.id.zyfl_ncl_text_txsb)
    TextView zyflNclText;
    @BindView(R.id.zyfl_add_btn_txsb)
    Button zyflAddBtn;
    @BindView(R.id.zycp_input_layout_txsb)
    LinearLayout zycpInputLayout;
    @BindView(R.id.zycp_name_layout_txsb)
    RelativeLayout zycpNameLayout;
    @BindView(R.id.zycp_name_text_txsb)
    TextView zycpNameText;
    @BindView(R.id.zycp_ncl_layout_txsb)
    RelativeLayout zycpNclLayout;
    @BindView(R.id.zycp_ncl_text_txsb)
    TextView zycpNclText;
    @BindView(R.id.zycp_add_btn_txsb)
    Button zycpAddBtn;
    @BindView(R.id.scsb_input_layout_txsb)
    LinearLayout scsbInputLayout;
    @BindView(R.id.scsb_name_layout_txsb)
    RelativeLayout scsbNameLayout;
    @BindView(R.id.scsb_name_text_txsb)
    TextView scsbNameText;
    @BindView(R.id.scsb_ncl_layout_txsb)
    RelativeLayout scsbNclLayout;
    @BindView(R.id.scsb_ncl_text_txsb)
    TextView scsbNclText;
    @BindView(R.id.scsb_add_btn_txsb)
    Button scsbAddBtn;

    /**
     * Set to this in initView and used for every toast, dialog and inflation in the class.
     */
    private Context mContext;
    /**
     * Lookup lists handed over by the opening screen: mPsqx and mProjectType fill
     * showSelectDialog, and mCityResult seeds the region picker.
     */
    private CorpLevel mPsqx;
    private CorpLevel mProjectType;
    private CityResult mCityResult;
    /**
     * Initialised with mCityResult in initView and reconfigured each time the construction site
     * field is tapped.
     */
    private CityPickerView mCityPickerView = new CityPickerView();
    /**
     * Rebuilt on every tap of the declaration date field.
     */
    private TimePickerDialog selectTime;
    /**
     * Loads local thumbnails in addFile; openImageSelector builds its own GlideLoader instead.
     */
    private GlideLoader imgLoader;

    /**
     * 选中的建设性质id、排水去向id
     */
    private String mTypeId;
    /**
     * Both ids stay null until the user picks an entry, and commit refuses to submit while either
     * is null.
     */
    private String mPsqxId;

    /**
     * 点“添加”加入的行（txsb_zycp_item），不含布局里固定的第一行
     */
    private List<View> zycpRows = new ArrayList<>();
    /**
     * Each list mirrors the views addRow put into the matching input layout. The row's delete
     * button removes a view from both the layout and the list, so checkRows and getRows read
     * exactly the rows still on screen.
     */
    private List<View> zyflRows = new ArrayList<>();
    private List<View> scsbRows = new ArrayList<>();

    /**
     * 已上传并登记的附件：主要产品、主要辅料、生产设备各一个文件，工艺流程、周边环境为图片列表
     */
    private DeclarationForm.FilesBean zycpFile;
    /**
     * null means nothing is attached; selectFile uses this to choose between opening the selector
     * and offering deletion.
     */
    private DeclarationForm.FilesBean zyflFile;
    private DeclarationForm.FilesBean scsbFile;
    /**
     * addFile appends to these lists, removeFile drops entries by id, and commit passes them
     * unchanged into the detail map.
     */
    private List<DeclarationForm.FilesBean> gylcFiles = new ArrayList<>();
    private List<DeclarationForm.FilesBean> hjjtFiles = new ArrayList<>();

    /**
     * 图片选择器的选择列表，每次打开前清空
     */
    private ArrayList<String> pathList = new ArrayList<>();

    /**
     * Created in onCreate on the main thread, so every message branch runs there; only the upload
     * itself is moved to a separate thread.
     */
    private Handler mHandler;

    /**
     * mHandler 的消息：上传文件 → 登记文件；删除文件；提交申报表
     */
    private static final int UPLOAD_FILE = 100;
    /**
     * UPLOAD_INFO is sent only from the UPLOAD_FILE branch after a successful upload, reusing the
     * same Bundle with link added.
     */
    private static final int UPLOAD_INFO = 101;
    private static final int DELETE_FILE = 102;
    private static final int PROJECT_DECLARE = 103;

    /**
     * 图片选择器的请求码，每类附件一个
     */
    private static final int SELECT_ZYCP = 1;
    /**
     * onActivityResult maps each code back to a Config file type and ignores any other request
     * code.
     */
    private static final int SELECT_ZYFL = 2;
    private static final int SELECT_SCSB = 3;
    private static final int SELECT_GYLC = 4;
    private static final int SELECT_ZBHJ = 5;

    @SuppressLint("HandlerLeak")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_txsb);
        ButterKnife.bind(this);

        // The no-argument Handler binds to the Looper of the thread that creates it, here the UI
        // thread running onCreate.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // 上传文件，bundle 带 type、fileName、filePath
                    case UPLOAD_FILE:
                        // The load dialog is shown before the worker starts and also serves as the
                        // in-progress flag that the completion code checks.
                        loadDialog.show();
                        final Bundle uploadData = msg.getData();
                        final File file = new File(uploadData.getString("filePath"));
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 执行上传
                                String data = FileImageUpload.uploadFile(file, "hpfile", Config.fileUrl + "upload/portrait");
                                // 解析返回结果，上传失败时 data 为 null
                                final FileUploadResult fileUploadResult = data == null ? null : new Gson().fromJson(data, FileUploadResult.class);
                                // The result is handled back on the UI thread because the dialog,
                                // the toast and the follow-up message all touch views or mHandler.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // 上传过程中取消了加载框则不再继续
                                        if (loadDialog.isShowing()) {
                                            // A null parse result from a failed upload and a
                                            // result that is not marked successful both end in a
                                            // toast and a dismissed dialog, with no UPLOAD_INFO.
                                            if (fileUploadResult != null && fileUploadResult.isSuccess()) {
                                                // The link is added to the same Bundle so that
                                                // UPLOAD_INFO receives type, fileName, filePath and
                                                // link together.
                                                uploadData.putString("link", fileUploadResult.getLink());
                                                Message m = new Message();
                                                m.what = UPLOAD_INFO;
                                                m.setData(uploadData);
                                                mHandler.sendMessage(m);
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
                    // 登记上传的文件，得到文件id
                    case UPLOAD_INFO:
                        final Bundle infoData = msg.getData();
                        FileUpload fileUpload = new FileUpload();
                        // Registration needs the session id of the logged-in user from
                        // Config.loginResult.
                        fileUpload.setSessid(Config.loginResult.getSessid());
                        fileUpload.setType(infoData.getString("type"));
                        fileUpload.setPath(infoData.getString("link"));
                        fileUpload.setRealname(infoData.getString("fileName"));
                        // enqueue runs the call asynchronously; Retrofit on Android delivers these
                        // callbacks on the main thread.
                        Config.mApiManager.getFileUploadCall(fileUpload).enqueue(new retrofit2.Callback<FileUploadResult2>() {
                            @Override
                            public void onResponse(@NonNull Call<FileUploadResult2> call, @NonNull Response<FileUploadResult2> response) {
                                // If the dialog was dismissed while registration was pending, the
                                // response is dropped and the file never reaches the form.
                                if (loadDialog.isShowing()) {
                                    loadDialog.dismiss();
                                    if (response.body() != null && response.body().isSuccess()) {
                                        // Only the first result is used; its id and link, plus the
                                        // local fileName as the title, make up the FilesBean.
                                        FileUploadResult2.ResultsBean result = response.body().getResults().get(0);
                                        // The local filePath goes along so addFile can show a
                                        // thumbnail without downloading the file.
                                        addFile(infoData.getString("type"), new DeclarationForm.FilesBean(result.getId(),
                                                infoData.getString("fileName"), result.getLink(), result.getLink()), infoData.getString("filePath"));
                                    } else {
                                        // Shows the server's error message when the body carries
                                        // one, otherwise a generic failure text.
                                        Toast.makeText(mContext, (response.body() != null && response.body().getError() != null
                                                && response.body().getError().getMsg() != null) ? response.body().getError().getMsg() : "上传失败", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<FileUploadResult2> call, @NonNull Throwable t) {
                                // Unlike onResponse, the failure path dismisses the dialog without
                                // checking whether it is still showing.
                                LogUtils.e("lq", "网络异常" + t.toString());
                                Toast.makeText(mContext, "网络异常 " + t.toString(), Toast.LENGTH_LONG).show();
                                loadDialog.dismiss();
                            }
                        });
                        break;
                    // 删除已登记的文件，bundle 带 type、id、link；图片的缩略图放在 obj
                    case DELETE_FILE:
                        loadDialog.show();
                        final Bundle deleteData = msg.getData();
                        // Thumbnail view to remove from its image row; it is null for the three
                        // single-file attachments.
                        final View imgView = (View) msg.obj;
                        // The server deletes the file by its id and link under the current
                        // session.
                        Config.mApiManager.fileDeleteCall(deleteData.getString("id"), Config.loginResult.getSessid(), deleteData.getString("link"))
                                .enqueue(new retrofit2.Callback<FileUploadResult2>() {
                                    @Override
                                    public void onResponse(@NonNull Call<FileUploadResult2> call, @NonNull Response<FileUploadResult2> response) {
                                        // No isShowing check here, so the local removal happens
                                        // whenever the server confirms deletion.
                                        loadDialog.dismiss();
                                        if (response.body() != null && response.body().isSuccess()) {
                                            removeFile(deleteData.getString("type"), deleteData.getString("id"), imgView);
                                        } else {
                                            Toast.makeText(mContext, (response.body() != null && response.body().getError() != null
                                                    && response.body().getError().getMsg() != null) ? response.body().getError().getMsg() : "删除失败", Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void onFailure(@NonNull Call<FileUploadResult2> call, @NonNull Throwable t) {
                                        LogUtils.e("lq", "网络异常" + t.toString());
                                        Toast.makeText(mContext, "网络异常 " + t.toString(), Toast.LENGTH_LONG).show();
                                        loadDialog.dismiss();
                                    }
                                });
                        break;
                    // 提交申报表，obj 为 DeclarationForm
                    case PROJECT_DECLARE:
                        loadDialog.show();
                        Config.mApiManager.getProjectDeclareNew((DeclarationForm) msg.obj).enqueue(new retrofit2.Callback<IsSuccess>() {
                            @Override
                            public void onResponse(@NonNull Call<IsSuccess> call, @NonNull Response<IsSuccess> response) {
                                loadDialog.dismiss();
                                // Only a successful body closes the screen; on failure the filled
                                // form stays so the user can submit again.
                                if (response.body() != null && response.body().isSuccess()) {
                                    Toast.makeText(mContext, "提交成功", Toast.LENGTH_SHORT).show();
                                    // 首页在 onResume 时重新加载，显示新的申报
                                    finish();
                                } else {
                                    Toast.makeText(mContext, (response.body() != null && response.body().getError() != null
                                            && response.body().getError().getMsg() != null) ? response.body().getError().getMsg() : "提交失败", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<IsSuccess> call, @NonNull Throwable t) {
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
        initView();
    }

    private void initView() {
        mContext = this;
        imgLoader = new GlideLoader();
        // The extras are read without checks, so the opener must always supply CorpLevel under
        // PSQX and PROJECTTYPE and CityResult under XZQH.
        Bundle bundle = getIntent().getExtras();
        mPsqx = (CorpLevel) bundle.getSerializable("PSQX");
        mProjectType = (CorpLevel) bundle.getSerializable("PROJECTTYPE");
        mCityResult = (CityResult) bundle.getSerializable("XZQH");
        mCityPickerView.init(this, mCityResult);
    }

    @OnClick({R.id.back_layout_txsb, R.id.commit_text_txsb, R.id.jsdw_layout_txsb, R.id.jyfw_layout_txsb,
            R.id.jsdd_layout_txsb, R.id.xxdz_layout_txsb, R.id.sbrq_layout_txsb, R.id.jsxz_layout_txsb,
            R.id.lxr_layout_txsb, R.id.lxdh_layout_txsb, R.id.tzje_layout_txsb, R.id.zdmj_layout_txsb,
            R.id.cfmj_layout_txsb, R.id.psqx_layout_txsb, R.id.zycq_layout_txsb, R.id.zyfl_layout_txsb,
            R.id.sbsl_layout_txsb, R.id.gylc_img_txsb, R.id.gylc_layout_txsb, R.id.hjjt_img_txsb,
            R.id.hjjt_layout_txsb, R.id.ypwh_layout_txsb, R.id.zyfl_name_layout_txsb, R.id.zyfl_ncl_layout_txsb,
            R.id.zyfl_add_btn_txsb, R.id.zycp_name_layout_txsb, R.id.zycp_ncl_layout_txsb, R.id.zycp_add_btn_txsb,
            R.id.scsb_name_layout_txsb, R.id.scsb_ncl_layout_txsb, R.id.scsb_add_btn_txsb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout_txsb:
                finish();
                break;
            case R.id.commit_text_txsb:
                commit();
                break;
            case R.id.jsdw_layout_txsb:
                // isItem is false for plain fields, so no characters are rejected.
                showInputDialog("建设单位", jsdwText, InputType.TYPE_CLASS_TEXT, false);
                break;
            case R.id.jyfw_layout_txsb:
                // The multi-line flag lets the business scope text wrap and take line breaks.
                showInputDialog("经营范围", jyfwText, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE, false);
                break;
            case R.id.jsdd_layout_txsb:
                // 行政区划第一级为区县，第二级为街道
                CityConfig cityConfig = new CityConfig.Builder().title("建设地点").setShowGAT(true).provinceCyclic(false)
                        .setLineHeigh(2).titleBackgroundColor("#999999")
                        .confirTextColor("#FFFFFF").cancelTextColor("#FFFFFF").titleTextColor("#FFFFFF")
                        .setCityWheelType(CityConfig.WheelType.PRO_CITY).build();
                mCityPickerView.setConfig(cityConfig);
                mCityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
                    @Override
                    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                        // The text is a fixed prefix followed by whichever names are present. If
                        // only the first wheel returns a name, the text ends with a space, which
                        // trim removes.
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("浙江省 杭州市 ");
                        if (null != province)
                            stringBuilder.append(province.getName() + " ");
                        if (null != city)
                            stringBuilder.append(city.getName());
                        if (null != district)
                            stringBuilder.append(" " + district.getName());
                        jsddText.setText(stringBuilder.toString().trim());
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                mCityPickerView.showCityPicker();
                break;
            case R.id.xxdz_layout_txsb:
                showInputDialog("详细地址", xxdzText, InputType.TYPE_CLASS_TEXT, false);
                break;
            case R.id.sbrq_layout_txsb:
                // The range is 3650 days either side of now. The L suffix keeps the product long:
                // 3650 × 86,400,000 = 315,360,000,000 ms, which would overflow an int (max
                // 2,147,483,647).
                selectTime = new TimePickerDialog.Builder()
                        .setCallBack(this)
                        .setCancelStringId("取消")
                        .setSureStringId("确定")
                        .setTitleStringId("申报日期")
                        .setCyclic(false)
                        .setMinMillseconds(System.currentTimeMillis() - 3650L * 24 * 60 * 60 * 1000)
                        .setMaxMillseconds(System.currentTimeMillis() + 3650L * 24 * 60 * 60 * 1000)
                        .setCurrentMillseconds(System.currentTimeMillis())
                        .setType(Type.YEAR_MONTH_DAY)
                        .setThemeColor(Color.parseColor("#999999"))
                        .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                        .setWheelItemTextSelectorColor(getResources().getColor(R.color.black_33))
                        .setWheelItemTextSize(12)
                        .build();
                // This tag is what onDateSet switches on.
                selectTime.show(getSupportFragmentManager(), "SBRQ_TIME");
                break;
            case R.id.jsxz_layout_txsb:
                showSelectDialog("建设性质", mProjectType, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which indexes getResults() directly, because showSelectDialog builds the
                        // name array from the same list in the same order.
                        mTypeId = mProjectType.getResults().get(which).getId();
                        jsxzText.setText(mProjectType.getResults().get(which).getName());
                    }
                });
                break;
            case R.id.lxr_layout_txsb:
                showInputDialog("联系人", lxrText, InputType.TYPE_CLASS_TEXT, false);
                break;
            case R.id.lxdh_layout_txsb:
                // Phone input class brings up the dial-pad keyboard.
                showInputDialog("联系电话", lxdhText, InputType.TYPE_CLASS_PHONE, false);
                break;
            case R.id.tzje_layout_txsb:
                // Amount and area fields are free text; no numeric format is enforced here.
                showInputDialog("投资金额", tzjeText, InputType.TYPE_CLASS_TEXT, false);
                break;
            case R.id.zdmj_layout_txsb:
                showInputDialog("占地面积", zdmjText, InputType.TYPE_CLASS_TEXT, false);
                break;
            case R.id.cfmj_layout_txsb:
                showInputDialog("厂房面积", cfmjText, InputType.TYPE_CLASS_TEXT, false);
                break;
            case R.id.ypwh_layout_txsb:
                showInputDialog("原批文号", ypwhText, InputType.TYPE_CLASS_TEXT, false);
                break;
            case R.id.psqx_layout_txsb:
                showSelectDialog("排水去向", mPsqx, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPsqxId = mPsqx.getResults().get(which).getId();
                        psqxText.setText(mPsqx.getResults().get(which).getName());
                    }
                });
                break;
            case R.id.zycq_layout_txsb:
                // Passes the current attachment: a null field opens the selector, while an
                // existing one leads to the delete prompt.
                selectFile(zycpFile, Config.FILE_TYPE_ZYCP, SELECT_ZYCP);
                break;
            case R.id.zyfl_layout_txsb:
                selectFile(zyflFile, Config.FILE_TYPE_ZYFL, SELECT_ZYFL);
                break;
            case R.id.sbsl_layout_txsb:
                selectFile(scsbFile, Config.FILE_TYPE_SCSB, SELECT_SCSB);
                break;
            // Both the picture icon and the row open the selector; pictures are appended to the
            // list rather than replacing one.
            case R.id.gylc_img_txsb:
            case R.id.gylc_layout_txsb:
                openImageSelector(SELECT_GYLC);
                break;
            case R.id.hjjt_img_txsb:
            case R.id.hjjt_layout_txsb:
                openImageSelector(SELECT_ZBHJ);
                break;
            case R.id.zycp_name_layout_txsb:
                // The fixed first row of each group uses isItem true, so the same character rules
                // apply as for added rows.
                showInputDialog(getResources().getString(R.string.zycp_text), zycpNameText, InputType.TYPE_CLASS_TEXT, true);
                break;
            case R.id.zycp_ncl_layout_txsb:
                showInputDialog(getResources().getString(R.string.ncl_text), zycpNclText, InputType.TYPE_CLASS_TEXT, true);
                break;
            case R.id.zycp_add_btn_txsb:
                // The two string ids become the labels of the new row and the titles of its input
                // dialogs.
                addRow(zycpInputLayout, zycpRows, R.string.zycp_text, R.string.ncl_text);
                break;
            case R.id.zyfl_name_layout_txsb:
                showInputDialog(getResources().getString(R.string.zyfl_text), zyflNameText, InputType.TYPE_CLASS_TEXT, true);
                break;
            case R.id.zyfl_ncl_layout_txsb:
                showInputDialog(getResources().getString(R.string.nyl_text), zyflNclText, InputType.TYPE_CLASS_TEXT, true);
                break;
            case R.id.zyfl_add_btn_txsb:
                addRow(zyflInputLayout, zyflRows, R.string.zyfl_text, R.string.nyl_text);
                break;
            case R.id.scsb_name_layout_txsb:
                showInputDialog(getResources().getString(R.string.scsb_text), scsbNameText, InputType.TYPE_CLASS_TEXT, true);
                break;
            case R.id.scsb_ncl_layout_txsb:
                showInputDialog(getResources().getString(R.string.sl_text), scsbNclText, InputType.TYPE_CLASS_TEXT, true);
                break;
            case R.id.scsb_add_btn_txsb:
                addRow(scsbInputLayout, scsbRows, R.string.scsb_text, R.string.sl_text);
                break;
            default:
                break;
        }
    }

    /**
     * 添加一行（名称 + 年产量/年用量/数量），点击各项输入，删除按钮移除该行
     */
    private void addRow(final LinearLayout inputLayout, final List<View> rows, final int nameTitle, final int numTitle) {
        // attachToRoot is false so the row is not added yet; it is added once, after its listeners
        // are set.
        final View view = LayoutInflater.from(mContext).inflate(R.layout.txsb_zycp_item, inputLayout, false);
        TextView name_text = view.findViewById(R.id.zycp_name_txsb);
        // setText with an int loads the string resource whose id was passed in.
        name_text.setText(nameTitle);
        TextView num_text = view.findViewById(R.id.zycp_ncl_txsb);
        num_text.setText(numTitle);
        RelativeLayout name_layout = view.findViewById(R.id.zycp_name_layout_txsb);
        final TextView name_input = view.findViewById(R.id.zycp_name_text_txsb);
        name_input.setHint("请输入");
        name_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input in added rows goes through the same isItem validation as the fixed first
                // row.
                showInputDialog(getResources().getString(nameTitle), name_input, InputType.TYPE_CLASS_TEXT, true);
            }
        });
        RelativeLayout num_layout = view.findViewById(R.id.zycp_ncl_layout_txsb);
        final TextView num_input = view.findViewById(R.id.zycp_ncl_text_txsb);
        num_input.setHint("请输入");
        num_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInputDialog(getResources().getString(numTitle), num_input, InputType.TYPE_CLASS_TEXT, true);
            }
        });
        Button delete_btn = view.findViewById(R.id.zycp_del_btn_txsb);
        delete_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing from both the layout and the list keeps checkRows and getRows in step
                // with the screen.
                inputLayout.removeView(view);
                rows.remove(view);
            }
        });
        inputLayout.addView(view);
        rows.add(view);
    }

    /**
     * 主要产品/主要辅料/生产设备的附件：未选时打开图片选择器，已选时询问是否删除
     */
    private void selectFile(final DeclarationForm.FilesBean filesBean, final String type, int requestCode) {
        if (filesBean == null) {
            openImageSelector(requestCode);
        } else {
            new AlertDialog.Builder(mContext)
                    .setTitle("删除文件")
                    .setMessage("是否删除已上传的“" + filesBean.getTitle() + "”？")
                    .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // A null view is passed because single-file attachments show only the
                            // file name, with no thumbnail.
                            deleteFile(type, filesBean, null);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        }
    }

    private void openImageSelector(int requestCode) {
        // Cleared so that a previous pick is not handed to the selector again as already selected.
        pathList.clear();
        ImageConfig imageConfig = new ImageConfig.Builder(new GlideLoader())
                .steepToolBarColor(getResources().getColor(R.color.titleBlue))
                .titleBgColor(getResources().getColor(R.color.titleBlue))
                .titleSubmitTextColor(getResources().getColor(R.color.white))
                .titleTextColor(getResources().getColor(R.color.white))
                .singleSelect()
                .setContainer(null, -1, false)
                .pathList(pathList)
                .filePath("/HPSystem/picture")
                .showCamera()
                .requestCode(requestCode)
                .build();
        ImageSelector.open(this, imageConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing result data leaves the form unchanged.
        if (resultCode == Activity.RESULT_OK && data != null) {
            String type;
            switch (requestCode) {
                case SELECT_ZYCP:
                    type = Config.FILE_TYPE_ZYCP;
                    break;
                case SELECT_ZYFL:
                    type = Config.FILE_TYPE_ZYFL;
                    break;
                case SELECT_SCSB:
                    type = Config.FILE_TYPE_SCSB;
                    break;
                case SELECT_GYLC:
                    type = Config.FILE_TYPE_GYLC;
                    break;
                case SELECT_ZBHJ:
                    type = Config.FILE_TYPE_ZBHJ;
                    break;
                // Request codes from any other source return before an upload is queued.
                default:
                    return;
            }
            // 单选，只取第一张
            List<String> paths = data.getStringArrayListExtra("select_result");
            // An empty or missing selection list starts no upload.
            if (paths != null && paths.size() > 0) {
                File file = new File(paths.get(0));
                Message m = new Message();
                m.what = UPLOAD_FILE;
                Bundle bundle = new Bundle();
                // These three keys are what UPLOAD_FILE, UPLOAD_INFO and addFile read back later.
                bundle.putString("type", type);
                bundle.putString("fileName", file.getName());
                bundle.putString("filePath", file.getPath());
                m.setData(bundle);
                mHandler.sendMessage(m);
            }
        }
    }

    /**
     * 文件登记成功后加入申报表：附件显示文件名，图片显示缩略图（可删除）
     */
    private void addFile(final String type, final DeclarationForm.FilesBean filesBean, String filePath) {
        switch (type) {
            case Config.FILE_TYPE_ZYCP:
                // Single-file types just store the bean and show its title in place of the hint.
                zycpFile = filesBean;
                zycqText.setText(filesBean.getTitle());
                break;
            case Config.FILE_TYPE_ZYFL:
                zyflFile = filesBean;
                zyflText.setText(filesBean.getTitle());
                break;
            case Config.FILE_TYPE_SCSB:
                scsbFile = filesBean;
                sbslText.setText(filesBean.getTitle());
                break;
            case Config.FILE_TYPE_GYLC:
            case Config.FILE_TYPE_ZBHJ:
                // Process-flow pictures and surroundings pictures share the same thumbnail code
                // and differ only in target layout and list.
                LinearLayout imgLayout = Config.FILE_TYPE_GYLC.equals(type) ? gylcImgLayout : hjjtImgLayout;
                final View view = LayoutInflater.from(mContext).inflate(R.layout.item_img_select, imgLayout, false);
                ImageView info_img = view.findViewById(R.id.info_img_item_select);
                // The thumbnail loads from the local path, not from the server link.
                imgLoader.displayImage(mContext, filePath, info_img);
                ImageView delete_img = view.findViewById(R.id.delete_img_item_select);
                delete_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener captures this bean and this thumbnail view, so deleting
                        // removes exactly this picture.
                        deleteFile(type, filesBean, view);
                    }
                });
                imgLayout.addView(view);
                if (Config.FILE_TYPE_GYLC.equals(type)) {
                    gylcFiles.add(filesBean);
                } else {
                    hjjtFiles.add(filesBean);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 删除服务器上的文件，成功后从申报表中移除
     */
    private void deleteFile(String type, DeclarationForm.FilesBean filesBean, View imgView) {
        Message m = new Message();
        m.what = DELETE_FILE;
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("id", filesBean.getId());
        bundle.putString("link", filesBean.getLink());
        m.setData(bundle);
        // The thumbnail travels in obj so that removeFile can take it off its row after the server
        // confirms.
        m.obj = imgView;
        mHandler.sendMessage(m);
    }

    /**
     * Called only after the server reports a successful delete.
     */
    private void removeFile(String type, String id, View imgView) {
        switch (type) {
            case Config.FILE_TYPE_ZYCP:
                zycpFile = null;
                // Clearing the field and the text lets the next tap open the selector again.
                zycqText.setText("");
                break;
            case Config.FILE_TYPE_ZYFL:
                zyflFile = null;
                zyflText.setText("");
                break;
            case Config.FILE_TYPE_SCSB:
                scsbFile = null;
                sbslText.setText("");
                break;
            case Config.FILE_TYPE_GYLC:
            case Config.FILE_TYPE_ZBHJ:
                List<DeclarationForm.FilesBean> files = Config.FILE_TYPE_GYLC.equals(type) ? gylcFiles : hjjtFiles;
                for (int i = 0; i < files.size(); i++) {
                    // Matches by file id and removes only the first match.
                    if (files.get(i).getId().equals(id)) {
                        files.remove(i);
                        break;
                    }
                }
                (Config.FILE_TYPE_GYLC.equals(type) ? gylcImgLayout : hjjtImgLayout).removeView(imgView);
                break;
            default:
                break;
        }
    }

    /**
     * 输入对话框，确定后写回 textView
     *
     * @param isItem 主要产品/辅料/设备各行的输入：查看申报表时按 {name=..., num=...} 的形式解析，
     *               不能含有 = , } " \ 以及 name、num
     */
    private void showInputDialog(final String title, final TextView textView, int inputType, final boolean isItem) {
        final Dialog dialog = new Dialog(mContext, R.style.DialogStyle);
        dialog.setContentView(R.layout.dialog_input_txsb);
        // Outside touches do not close the dialog; only the close icon or a valid OK does.
        dialog.setCanceledOnTouchOutside(false);
        TextView title_text = dialog.findViewById(R.id.title_input_dialog);
        title_text.setText(title);
        final EditText input_edit = dialog.findViewById(R.id.edit_input_dialog);
        input_edit.setInputType(inputType);
        input_edit.setHint("请输入" + title);
        // The dialog starts with the field's current value and puts the cursor at its end, so the
        // user edits rather than retypes.
        input_edit.setText(textView.getText());
        input_edit.setSelection(input_edit.getText().length());
        ImageView close = dialog.findViewById(R.id.close_input_dialog);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button ok = dialog.findViewById(R.id.ok_input_dialog);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input is trimmed, so whitespace alone clears the field.
                String text = input_edit.getText().toString().trim();
                // Rejected text keeps the dialog open with the user's input intact.
                if (isItem && !checkItemText(text)) {
                    Toast.makeText(mContext, title + "不能包含 = , } \" \\ 或 name、num", Toast.LENGTH_SHORT).show();
                    return;
                }
                textView.setText(text);
                dialog.dismiss();
            }
        });
        // Forces the soft keyboard to show as soon as the dialog opens.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        dialog.show();
    }

    private boolean checkItemText(String text) {
        // Substring checks also catch whole words. Example: "number" contains "num" and "surname"
        // contains "name", so both are rejected, while "steel pipe" passes.
        return !(text.contains("=") || text.contains(",") || text.contains("}") || text.contains("\"")
                || text.contains("\\") || text.contains("name") || text.contains("num"));
    }

    /**
     * 建设性质、排水去向的选择列表
     */
    private void showSelectDialog(String title, CorpLevel corpLevel, DialogInterface.OnClickListener listener) {
        // The names are in getResults() order so that the clicked index maps straight back to the
        // same entry.
        String[] names = new String[corpLevel.getResults().size()];
        for (int i = 0; i < corpLevel.getResults().size(); i++) {
            names[i] = corpLevel.getResults().get(i).getName();
        }
        new AlertDialog.Builder(mContext)
                .setTitle(title)
                .setItems(names, listener)
                .show();
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // Only the declaration date picker is handled; other tags are ignored.
        switch (timePickerView.getTag()) {
            case "SBRQ_TIME":
                // Stored as year-month-day with zero-padded month and day, the same string later
                // sent as start_time.
                SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
                sbrqText.setText(sf.format(new Date(millseconds)));
                break;
        }
    }

    /**
     * 检查必填项，组装申报表并提交
     */
    private void commit() {
        // The || chain stops at the first empty field, so the user sees one hint at a time in
        // screen order.
        if (isEmpty(jsdwText, "请输入建设单位！") || isEmpty(jyfwText, "请输入经营范围！")
                || isEmpty(jsddText, "请选择建设地点！") || isEmpty(xxdzText, "请输入详细地址！")
                || isEmpty(sbrqText, "请选择申报日期！")) {
            return;
        }
        if (mTypeId == null) {
            Toast.makeText(mContext, "请选择建设性质！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (isEmpty(lxrText, "请输入联系人！") || isEmpty(lxdhText, "请输入联系电话！")
                || isEmpty(tzjeText, "请输入投资金额！") || isEmpty(zdmjText, "请输入占地面积！")
                || isEmpty(cfmjText, "请输入厂房面积！")) {
            return;
        }
        if (mPsqxId == null) {
            Toast.makeText(mContext, "请选择排水去向！", Toast.LENGTH_SHORT).show();
            return;
        }
        // A group is checked only if it has content; see checkRows.
        if (!checkRows(zycpNameText, zycpNclText, zycpRows, getResources().getString(R.string.zycp_text))
                || !checkRows(zyflNameText, zyflNclText, zyflRows, getResources().getString(R.string.zyfl_text))
                || !checkRows(scsbNameText, scsbNclText, scsbRows, getResources().getString(R.string.scsb_text))) {
            return;
        }
        // The process-flow text is required, while its pictures and the surroundings pictures are
        // optional.
        if (isEmpty(gylcEdit, "请输入工艺流程！")) {
            return;
        }

        DeclarationForm form = new DeclarationForm();
        form.setSessid(Config.loginResult.getSessid());
        form.setInfo_corp(jsdwText.getText().toString());
        form.setRange(jyfwText.getText().toString());
        form.setArea(jsddText.getText().toString());
        form.setInfo_addr(xxdzText.getText().toString());
        form.setStart_time(sbrqText.getText().toString());
        form.setType(mTypeId);
        form.setLinkman(lxrText.getText().toString());
        form.setMobile(lxdhText.getText().toString());
        form.setInvest(tzjeText.getText().toString());
        form.setLand(zdmjText.getText().toString());
        form.setPlant(cfmjText.getText().toString());
        // The original approval number is not validated and may be sent as an empty string.
        form.setApproval(ypwhText.getText().toString());
        form.setPsqx(mPsqxId);

        // Keys are the Config file-type constants; the three row groups appear only when putItems
        // finds content.
        Map<String, DeclarationForm.DetailBean> detail = new HashMap<>();
        putItems(detail, Config.FILE_TYPE_ZYCP, getRows(zycpNameText, zycpNclText, zycpRows), zycpFile);
        putItems(detail, Config.FILE_TYPE_ZYFL, getRows(zyflNameText, zyflNclText, zyflRows), zyflFile);
        putItems(detail, Config.FILE_TYPE_SCSB, getRows(scsbNameText, scsbNclText, scsbRows), scsbFile);
        // The process-flow entry is always present, holding the trimmed text and the picture list
        // even when the list is empty.
        detail.put(Config.FILE_TYPE_GYLC, new DeclarationForm.DetailBean(gylcEdit.getText().toString().trim(), gylcFiles));
        // The surroundings entry is always present, with no description and possibly no pictures.
        detail.put(Config.FILE_TYPE_ZBHJ, new DeclarationForm.DetailBean(null, hjjtFiles));
        form.setDetail(detail);

        Message m = new Message();
        m.what = PROJECT_DECLARE;
        m.obj = form;
        // Submission goes through mHandler, which shows the load dialog before the network call.
        mHandler.sendMessage(m);
    }

    private boolean isEmpty(TextView textView, String hint) {
        // Whitespace-only text counts as empty.
        if (TextUtils.isEmpty(textView.getText().toString().trim())) {
            Toast.makeText(mContext, hint, Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    /**
     * 一组（主要产品/主要辅料/生产设备）只有空的第一行时不填；否则每一行都要有名称
     */
    private boolean checkRows(TextView nameText, TextView numText, List<View> rows, String title) {
        // A group with no added rows and a blank first row is skipped entirely. Example: no rows,
        // name blank, num "100" fails this test and then stops at the missing name.
        if (rows.isEmpty() && TextUtils.isEmpty(nameText.getText()) && TextUtils.isEmpty(numText.getText())) {
            return true;
        }
        // Only names are required; the quantity of any row may stay blank.
        if (TextUtils.isEmpty(nameText.getText())) {
            Toast.makeText(mContext, "请输入" + title + "名称！", Toast.LENGTH_SHORT).show();
            return false;
        }
        for (View row : rows) {
            TextView name_input = row.findViewById(R.id.zycp_name_text_txsb);
            if (TextUtils.isEmpty(name_input.getText())) {
                Toast.makeText(mContext, "请输入" + title + "名称！", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    private List<DeclarationForm.DescriptionBean> getRows(TextView nameText, TextView numText, List<View> rows) {
        List<DeclarationForm.DescriptionBean> list = new ArrayList<>();
        // The first row is included only when named. After checkRows passes, a blank first row
        // means the whole group is empty and the list stays empty.
        if (!TextUtils.isEmpty(nameText.getText())) {
            list.add(new DeclarationForm.DescriptionBean(nameText.getText().toString(), numText.getText().toString()));
        }
        // Added rows are included without a check because checkRows has already required a name in
        // each; the number may be an empty string.
        for (View row : rows) {
            TextView name_input = row.findViewById(R.id.zycp_name_text_txsb);
            TextView num_input = row.findViewById(R.id.zycp_ncl_text_txsb);
            list.add(new DeclarationForm.DescriptionBean(name_input.getText().toString(), num_input.getText().toString()));
        }
        return list;
    }

    /**
     * 有内容或附件时才写入 detail，附件列表不为 null（查看时直接读 files）
     */
    private void putItems(Map<String, DeclarationForm.DetailBean> detail, String key,
                          List<DeclarationForm.DescriptionBean> items, DeclarationForm.FilesBean file) {
        // Example: no rows and no attachment leave the key out of the map; rows alone, or a file
        // alone, create an entry.
        if (items.isEmpty() && file == null) {
            return;
        }
        List<DeclarationForm.FilesBean> files = new ArrayList<>();
        if (file != null) {
            files.add(file);
        }
        // A group with only an attachment gets a null description and a one-element file list.
        detail.put(key, new DeclarationForm.DetailBean(items.isEmpty() ? null : items, files));
    }

    //点击输入框以外区域时隐藏键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the start of a touch is checked, so the keyboard hides once per gesture.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            UtilHelpers.hideKeyboard(ev, getCurrentFocus(), this);
        }
        // The event is always passed on, so hiding the keyboard never swallows the touch.
        return super.dispatchTouchEvent(ev);
    }
}
