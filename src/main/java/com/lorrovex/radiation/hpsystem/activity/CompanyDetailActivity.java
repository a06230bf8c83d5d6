/*
 * Shows one company picked from a list passed in the launching intent, and lets the user open a
 * contacts dialog or request a delegation to that company. The intent extras supply the list, the
 * selected index, the level catalog and the latest project. initView fills the views from them,
 * and every network step then runs as a message on mHandler. GET_CORP_LIST asks the server for
 * this company's current delegation result and greys out the delegate button. GET_PROJECT_LATEST
 * checks the user's newest project before a confirm dialog can post DELEGATE_REQUEST, and all
 * three steps share mProjectLatestResult, mCorpListResult and position.
 */
package com.lorrovex.radiation.hpsystem.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.bean.Config;
import com.lorrovex.radiation.hpsystem.bean.CorpLevel;
import com.lorrovex.radiation.hpsystem.bean.CorpListBean;
import com.lorrovex.radiation.hpsystem.bean.CorpListResult;
import com.lorrovex.radiation.hpsystem.bean.IsSuccess;
import com.lorrovex.radiation.hpsystem.bean.ProjectLatestResult;
import com.lorrovex.radiation.hpsystem.dialog.SelectContactsDialog;
import com.lorrovex.radiation.hpsystem.util.LogUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * loadDialog is not declared here, so it comes from BaseActivity. It is shown before each lookup
 * request and dismissed when that request answers.
 */
public class CompanyDetailActivity extends BaseActivity {
    @BindView(R.id.back_layout_company_detail)
    LinearLayout backLayout;
    @BindView(R.id.title_text_company_detail)
    TextView titleText;
    @BindView(R.id.level_text_company_detail)
    TextView levelText;
    @BindView(R.id.company_text_company_detail)
    TextView companyText;
    @BindView(R.id.address_text_company_detail)
    TextView addressText;
    @BindView(R.id.grade_text_company_detail)
    TextView gradeText;
    @BindView(R.id.linkman_text_company_detail)
    TextView linkmanText;
    @BindView(R.id.mobile_text_company_detail)
    TextView mobileText;
    @BindView(R.id.chat_btn_company_detail)
    Button chatBtn;
    /**
     * Greyed out and made unclickable whenever a delegation result is known: by initView, by the
     * GET_CORP_LIST callback, or when the post-delegation dialog is dismissed. Nothing in this
     * class makes it clickable again.
     */
    @BindView(R.id.delegate_btn_company_detail)
    Button delegateBtn;
    @BindView(R.id.content_layout_company_detail)
    LinearLayout contentLayout;
    @BindView(R.id.content_text_company_detail)
    TextView contentText;

    private Context mContext;
    /**
     * Index of the shown company in mCorpListResult's list. Every lookup of the company's id,
     * name, level or result goes through it.
     */
    private int position;
    /**
     * Level catalog, used only to turn the company's level id into a display name and badge style.
     */
    private CorpLevel mCorpLevel;
    private CorpListResult mCorpListResult;
    /**
     * Starts as the copy from the intent. GET_PROJECT_LATEST replaces it with the fresh response,
     * and DELEGATE_REQUEST then reads it.
     */
    private ProjectLatestResult mProjectLatestResult;
    private Handler mHandler;
    /**
     * Message codes for mHandler. Each code starts one network request in handleMessage.
     */
    private final int DELEGATE_REQUEST = 100;
    private final int GET_PROJECT_LATEST = 101;
    private final int GET_CORP_LIST = 102;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife must bind before initView writes to the views, and the handler must exist
        // before initView posts GET_CORP_LIST.
        setContentView(R.layout.activity_company_detail);
        ButterKnife.bind(this);
        initHandler();
        initView();
    }

    /**
     * Creates the handler on the thread running onCreate, which is the main thread. handleMessage
     * and the Retrofit callbacks it enqueues, which Retrofit delivers on the main thread on
     * Android, can therefore change views directly.
     */
    @SuppressLint("HandlerLeak")
    private void initHandler() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case DELEGATE_REQUEST:
                        // Sends the delegation using the first result of the latest project and
                        // the shown company's id. It is only posted from the yes button of the
                        // confirm dialog built under GET_PROJECT_LATEST, so mProjectLatestResult
                        // already holds the fresh response by then.
                        Config.mApiManager.projectDelegateSendCall(Config.loginResult.getSessid(),
                                mProjectLatestResult.getResults().get(0).getId(), mCorpListResult.getList().get(position).getId())
                                .enqueue(new retrofit2.Callback<IsSuccess>() {
                                    @Override
                                    public void onResponse(@NonNull Call<IsSuccess> call, @NonNull Response<IsSuccess> response) {
                                        // Success opens the countdown dialog, whose dismissal
                                        // marks the button as waiting. A false flag or a null body
                                        // only shows a toast and leaves the button clickable.
                                        if (response.body() != null && response.body().isSuccess()) {
                                            showDialog();
                                        } else {
                                            Toast.makeText(mContext, "委托失败", Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void onFailure(@NonNull Call<IsSuccess> call, @NonNull Throwable t) {
                                        LogUtils.e("lq", "网络异常：" + t.toString());
                                        Toast.makeText(mContext, "网络异常 " + t.toString(), Toast.LENGTH_LONG).show();
                                    }
                                });
                        break;
                    case GET_PROJECT_LATEST:
                        // The loading dialog is dismissed at the end of both callbacks, whichever
                        // branch runs.
                        loadDialog.show();
                        Config.mApiManager.getProjectLatestCall(Config.loginResult.getSessid())
                                .enqueue(new retrofit2.Callback<ProjectLatestResult>() {
                                    @Override
                                    public void onResponse(@NonNull Call<ProjectLatestResult> call, @NonNull Response<ProjectLatestResult> response) {
                                        if (response.body() != null && response.body().isSuccess()) {
                                            // Stored so that a following DELEGATE_REQUEST uses
                                            // this fresh project rather than the intent copy.
                                            mProjectLatestResult = response.body();
                                            // Branches on the first result's status in this order:
                                            // equal to 0, below 3, above 3, then exactly 3. For
                                            // example, status 2 fails the first test and shows the
                                            // second hint, and status 5 shows the third. Only
                                            // status 3 can lead to a delegation.
                                            if (mProjectLatestResult.getResults().get(0).getStatus() == 0) {
                                                showDialog("请先提交申报表！");
                                            } else if (mProjectLatestResult.getResults().get(0).getStatus() < 3) {
                                                showDialog("您的项目正在预审中，请先完成该项目的预审，再做委托办理。");
                                            } else if (mProjectLatestResult.getResults().get(0).getStatus() > 3) {
                                                showDialog("您的项目正在委托中，请先完成该项目的审批，再做新项目的委托办理。");
                                            } else if (mProjectLatestResult.getResults().get(0).getStatus() == 3) {
                                                // Within status 3, rs_wt 0 opens the confirm dialog
                                                // and rs_wt -1 shows a hint. Any other rs_wt value
                                                // shows nothing at all.
                                                if (mProjectLatestResult.getResults().get(0).getRs_wt() == 0) {
                                                    final Dialog dialog = new Dialog(mContext, R.style.DialogStyle);
                                                    dialog.setContentView(R.layout.dialog_delegate);
                                                    // Outside taps do not close it, so only the close,
                                                    // yes and no buttons end it. Only yes goes on to
                                                    // post the request.
                                                    dialog.setCanceledOnTouchOutside(false);
                                                    ImageView closeBtn = dialog.findViewById(R.id.close_delegate_dialog);
                                                    closeBtn.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            dialog.dismiss();
                                                        }
                                                    });
                                                    Button yesBtn = dialog.findViewById(R.id.yes_delegate_dialog);
                                                    yesBtn.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            dialog.dismiss();
                                                            mHandler.sendEmptyMessage(DELEGATE_REQUEST);
                                                        }
                                                    });
                                                    Button noBtn = dialog.findViewById(R.id.no_delegate_dialog);
                                                    noBtn.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            dialog.dismiss();
                                                        }
                                                    });
                                                    dialog.show();
                                                } else if (mProjectLatestResult.getResults().get(0).getRs_wt() == -1) {
                                                    showDialog("您的项目正在委托中，请先完成该项目的审批，再做新项目的委托办理。");
                                                }
                                            }
                                        } else {
                                            // Uses the server's error message when the body and
                                            // that message exist, and otherwise a fixed fallback
                                            // text.
                                            Toast.makeText(mContext, response.body() != null && response.body().getError().getMsg() != null ? response.body().getError().getMsg() : "获取最新项目状态失败", Toast.LENGTH_SHORT).show();
                                        }
                                        loadDialog.dismiss();
                                    }

                                    @Override
                                    public void onFailure(@NonNull Call<ProjectLatestResult> call, @NonNull Throwable t) {
                                        LogUtils.e("lq", "网络异常：" + t.toString());
                                        Toast.makeText(mContext, "网络异常 " + t.toString(), Toast.LENGTH_LONG).show();
                                        loadDialog.dismiss();
                                    }
                                });
                        break;
                    case GET_CORP_LIST:
                        // Refreshes the delegation state from the server. It is posted from
                        // initView and again from every onResume.
                        loadDialog.show();
                        LogUtils.e("lq", "name = " + mCorpListResult.getList().get(position).getName());
                        // getParamsMap filters by the company's name with one entry per page. The
                        // first list entry of the response is therefore read as this company's
                        // record.
                        Config.mApiManager.getCorpListCall(getParamsMap())
                                .enqueue(new retrofit2.Callback<CorpListResult>() {
                                    @Override
                                    public void onResponse(@NonNull Call<CorpListResult> call, @NonNull Response<CorpListResult> response) {
                                        if (response.body() != null && response.body().isSuccess()) {
                                            // A null or empty result leaves the button as it is.
                                            // The values "1", "0" and "-1" each set their own
                                            // label and disable the button, and any other value
                                            // changes nothing.
                                            if (response.body().getList().get(0).getResult() != null && !response.body().getList().get(0).getResult().equals("")) {
                                                switch (response.body().getList().get(0).getResult()) {
                                                    case "1":
                                                        delegateBtn.setText("委托中");
                                                        delegateBtn.setClickable(false);
                                                        // Alpha 102 out of 255 leaves the button background
                                                        // at 40% opacity.
                                                        delegateBtn.getBackground().setAlpha(102);//0~255透明度值
                                                        break;
                                                    case "0":
                                                        delegateBtn.setText("委托被拒绝");
                                                        delegateBtn.setClickable(false);
                                                        delegateBtn.getBackground().setAlpha(102);//0~255透明度值
                                                        break;
                                                    case "-1":
                                                        delegateBtn.setText("等待对方接受");
                                                        delegateBtn.setClickable(false);
                                                        delegateBtn.getBackground().setAlpha(102);//0~255透明度值
                                                        break;
                                                }
                                            }
                                        } else {
                                            Toast.makeText(mContext, response.body() != null && response.body().getError().getMsg() != null ? response.body().getError().getMsg() : "获取最新委托状态失败", Toast.LENGTH_SHORT).show();
                                        }
                                        loadDialog.dismiss();
                                    }

                                    @Override
                                    public void onFailure(@NonNull Call<CorpListResult> call, @NonNull Throwable t) {
                                        LogUtils.e("lq", "网络异常：" + t.toString());
                                        Toast.makeText(mContext, "网络异常 " + t.toString(), Toast.LENGTH_LONG).show();
                                        loadDialog.dismiss();
                                    }
                                });
                        break;
                }
            }
        };
    }

    /**
     * Reads the intent extras and fills the views. Only mCorpLevel is null-checked; when it is
     * null, the texts stay as in the layout and only GET_CORP_LIST is posted.
     */
    private void initView() {
        // Kept as a field so the anonymous listeners and callbacks can build dialogs and toasts.
        mContext = this;
        Bundle bundle = getIntent().getExtras();
        position = bundle.getInt("position");
        mCorpLevel = (CorpLevel) bundle.getSerializable("CorpLevel");
        mProjectLatestResult = (ProjectLatestResult) bundle.getSerializable("ProjectLatestResult");
        mCorpListResult = (CorpListResult) bundle.getSerializable("CorpListResult");
        if (mCorpLevel != null) {
            // Scans the catalog for the id equal to the company's level. Id "1" gets the A badge,
            // and any other matching id gets the B badge. With no match, the level view keeps its
            // layout text and style.
            for (int i = 0; i < mCorpLevel.getResults().size(); i++) {
                if (mCorpLevel.getResults().get(i).getId().equals(mCorpListResult.getList().get(position).getLevel())) {
                    levelText.setText(mCorpLevel.getResults().get(i).getName());
                    if (mCorpLevel.getResults().get(i).getId().equals("1")) {
                        levelText.setBackground(mContext.getResources().getDrawable(R.drawable.circle_shape_a));
                        levelText.setTextColor(mContext.getResources().getColor(R.color.rating_text_a));
                    } else {
                        levelText.setBackground(mContext.getResources().getDrawable(R.drawable.circle_shape_b));
                        levelText.setTextColor(mContext.getResources().getColor(R.color.rating_text_b));
                    }
                }
            }
            companyText.setText(mCorpListResult.getList().get(position).getName());
            addressText.setText(mCorpListResult.getList().get(position).getAddress());
            // Appending an empty string turns the score into text for setText.
            gradeText.setText(mCorpListResult.getList().get(position).getScore() + "");
            linkmanText.setText(mCorpListResult.getList().get(position).getLinkman());
            mobileText.setText(mCorpListResult.getList().get(position).getMobile());
            contentText.setText(Html.fromHtml(mCorpListResult.getList().get(position).getRemark() + ""));
            // The button state is set from the list entry only when the entry carries a project.
            // GET_CORP_LIST may then overwrite it with fresher data.
            if (mCorpListResult.getList().get(position).getProject() != null && !mCorpListResult.getList().get(position).getProject().equals("")) {
                // Uses the same three result values and labels as the GET_CORP_LIST callback.
                // Other values leave the button in its layout state.
                switch (mCorpListResult.getList().get(position).getResult()) {
                    case "1":
                        delegateBtn.setText("委托中");
                        delegateBtn.setClickable(false);
                        delegateBtn.getBackground().setAlpha(102);//0~255透明度值
                        break;
                    case "0":
                        delegateBtn.setText("委托被拒绝");
                        delegateBtn.setClickable(false);
                        delegateBtn.getBackground().setAlpha(102);//0~255透明度值
                        break;
                    case "-1":
                        delegateBtn.setText("等待对方接受");
                        delegateBtn.setClickable(false);
                        delegateBtn.getBackground().setAlpha(102);//0~255透明度值
                        break;
                }
            }
        }
        // Posted after the fields are set, because GET_CORP_LIST reads mCorpListResult and
        // position.
        mHandler.sendEmptyMessage(GET_CORP_LIST);
    }

    /**
     * Back finishes the activity. Chat opens SelectContactsDialog with the company's id and
     * result. Delegate only posts GET_PROJECT_LATEST, which decides whether the confirm dialog
     * appears.
     */
    @OnClick({R.id.back_layout_company_detail, R.id.chat_btn_company_detail, R.id.delegate_btn_company_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout_company_detail:
                finish();
                break;
            case R.id.chat_btn_company_detail:
                // The dialog gets this activity's loadDialog.
                final SelectContactsDialog dialog = new SelectContactsDialog(this, loadDialog);
                dialog.setCompanyId(mCorpListResult.getList().get(position).getId());
                dialog.setResult(mCorpListResult.getList().get(position).getResult());
                dialog.show(mCorpListResult.getList().get(position).getId());
                break;
            case R.id.delegate_btn_company_detail:
                mHandler.sendEmptyMessage(GET_PROJECT_LATEST);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs after onCreate on first start, so the first launch posts
        // GET_CORP_LIST twice. Later resumes refresh the button with any state that changed while
        // the activity was away.
        mHandler.sendEmptyMessage(GET_CORP_LIST);
    }

    //弹出提示框
    private void showDialog(String info) {
        // Builds a hint dialog with a single message. The close icon and the ok button both only
        // dismiss it, with no other effect.
        final Dialog dialog = new Dialog(mContext, R.style.DialogStyle);
        dialog.setContentView(R.layout.dialog_hint);
        dialog.setCanceledOnTouchOutside(false);
        TextView infoText = dialog.findViewById(R.id.info_hint_dialg);
        infoText.setText(info);
        ImageView closeImg = dialog.findViewById(R.id.close_hint_dialog);
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button yesBtn = dialog.findViewById(R.id.ok_hint_dialog);
        yesBtn.setText("我知道了");
        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    //弹出委托待对方接受提示框
    private void showDialog() {
        // Shown after a successful delegation. It closes itself when the timer finishes, or
        // earlier through the close icon.
        final Dialog dialog = new Dialog(mContext, R.style.DialogStyle);
        dialog.setContentView(R.layout.dialog_delegate_2);
        dialog.setCanceledOnTouchOutside(false);
        ImageView closeImg = dialog.findViewById(R.id.close_delegate_dialog_2);
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        final TextView hintText = dialog.findViewById(R.id.hint_text_delegate_dialog_2);
        // Ticks every 1000 ms over 7000 ms. The integer division truncates, so 6400 ms left shows
        // 6 seconds.
        CountDownTimer countDownTimer = new CountDownTimer(7000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The timer is not cancelled when the user closes the dialog early, so this check
                // stops text updates on a dialog that is already gone.
                if (dialog.isShowing()) {
                    hintText.setText(millisUntilFinished / 1000 + "秒后自动关闭");
                }
            }

            @Override
            public void onFinish() {
                dialog.dismiss();
            }
        };
        countDownTimer.start();
        // Any dismissal, whether by the icon or by onFinish, marks the button as waiting and
        // disabled. This matches the "-1" state set in initView and in the GET_CORP_LIST callback.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                delegateBtn.getBackground().setAlpha(102);
                delegateBtn.setClickable(false);
                delegateBtn.setText("等待对方接受");
            }
        });
        dialog.show();
    }

    /**
     * Builds the GET_CORP_LIST query from the session id, type 6, the forShow flag and the
     * company's name as filter. It asks for page 1 with a page size of 1, so a single entry is
     * requested.
     */
    private CorpListBean getParamsMap() {
        CorpListBean object = new CorpListBean();
        object.setSessid(Config.loginResult.getSessid());
        object.setType(6);
        object.setForShow(true);
        object.setFilter(mCorpListResult.getList().get(position).getName());
        object.setCurPage(1);
        object.setPageSize(1);
        return object;
    }
}
