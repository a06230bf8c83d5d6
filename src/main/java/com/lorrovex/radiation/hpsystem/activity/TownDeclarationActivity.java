/*
 * Lets a user record a pass or reject decision plus a written opinion for one declaration. The
 * intent supplies the record id, display texts, proc_type and a serialized ResultsBean used for
 * the chat button. showSelectDialog sets type, and the submit branch throttles taps and validates
 * type and text before submitRequest posts them through Retrofit with the session id. On success
 * it returns RESULT_OK carrying isSuccess=true and finishes. loadDialog is shown before the call
 * and dismissed in both callbacks.
 */
package com.lorrovex.radiation.hpsystem.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.bean.Config;
import com.lorrovex.radiation.hpsystem.bean.DeclareDetailResult;
import com.lorrovex.radiation.hpsystem.bean.NullResult;
import com.lorrovex.radiation.hpsystem.bean.TownDeclarationRequest;
import com.lorrovex.radiation.hpsystem.util.KeyboardUtil;
import com.lorrovex.radiation.hpsystem.util.ToastUtils;
import com.lorrovex.radiation.hpsystem.util.UtilHelpers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 乡镇预审页面
 */

public class TownDeclarationActivity extends BaseActivity {

    @BindView(R.id.activity_declaration_query)
    View contentLayout;
    @BindView(R.id.close)
    LinearLayout closeView;
    @BindView(R.id.name)
    TextView nameView;
    @BindView(R.id.local)
    TextView localView;
    @BindView(R.id.nature)
    TextView natureView;
    @BindView(R.id.result)
    TextView resultView;
    @BindView(R.id.opinion)
    EditText opinionView;
    @BindView(R.id.title_text_declaration_query)
    TextView titleText;

    /**
     * -1 means nothing chosen yet and blocks submission.
     */
    private int type = -1; // 预审结果， 0表示驳回，1表示通过
    /**
     * Declaration id from the intent, sent unchanged in the request.
     */
    private String id;
    /**
     * The chat branch reads the creator id, corp name and link from this, so it needs the "info"
     * extra to be present.
     */
    private DeclareDetailResult.ResultsBean resultsBean;

    /**
     * Defaults to "1" when the extras lack proc_type; passed as-is to the request.
     */
    private String proc_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_town_declaration);

        // getExtras() returns null for an intent without extras, so this screen must be started
        // with at least one extra.
        proc_type = getIntent().getExtras().getString("proc_type", "1");

        ButterKnife.bind(this);

        initView();
    }

    private void initView() {

        // Only the title depends on the role; the rest of the screen is the same.
        if(Config.isRoleTownApproval()){
            titleText.setText("出具意见");
        }else{
            titleText.setText("发表预审意见");
        }

        resultsBean = (DeclareDetailResult.ResultsBean) getIntent().getSerializableExtra("info");
        nameView.setText(getIntent().getStringExtra("name"));
        localView.setText(getIntent().getStringExtra("local"));
        natureView.setText(getIntent().getStringExtra("nature"));
        id = getIntent().getStringExtra("id");
        // Returning false lets the touch continue to child views; the listener only hides the
        // keyboard on a press.
        contentLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
                    KeyboardUtil.hideSoftInput(opinionView);
                return false;
            }
        });
    }

    @OnClick({R.id.close, R.id.result, R.id.submit, R.id.chat})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.chat:
                Intent intent = new Intent(TownDeclarationActivity.this, ChatActivity.class);
                intent.putExtra("uid", resultsBean.getCREATE_BY());
                intent.putExtra("name", resultsBean.getInfo_corp());
                intent.putExtra("headUrl", resultsBean.getLink());
                startActivity(intent);
                break;
            case R.id.result:
                showSelectDialog();
                break;
            case R.id.submit:
                // The first submit always passes. A later tap within 3000 ms of the previous tap
                // is dropped, and dropped taps still refresh the timestamp. For taps at 0, 2000
                // and 4000 ms, only the first goes through; for taps at 0 and 3500 ms, both pass.
                if (firstClickSubmit) {
                    firstClickSubmit = false;
                    clickTime = System.currentTimeMillis();
                } else {
                    if ((System.currentTimeMillis() - clickTime) < 3000) {
                        clickTime = System.currentTimeMillis();
                        return;
                    }
                    clickTime = System.currentTimeMillis();
                }

                // Validation runs after the throttle, so a tap that fails here still starts the
                // 3-second window.
                if (type == -1) {
                    ToastUtils.showToast(this, "请选择预审结果！");
                    return;
                }

                String str = opinionView.getText().toString();
                if (TextUtils.isEmpty(str)) {
                    ToastUtils.showToast(this, "请输入预审意见！");
                    return;
                }

                submitRequest(str);


                break;
        }
    }

    /**
     * Sends sessid, id, proc_type, type as a string and the opinion text. Retrofit runs these
     * callbacks on the Android main thread, so the UI is updated directly.
     */
    private void submitRequest(String content) {
        loadDialog.show();
        Call<NullResult> call = Config.mApiManager.townDeclaration(new TownDeclarationRequest(
                Config.loginResult.getSessid(), id, proc_type, String.valueOf(type), content));
        call.enqueue(new Callback<NullResult>() {
            @Override
            public void onResponse(@NonNull Call<NullResult> call, @NonNull Response<NullResult> response) {
                NullResult result = response.body();
                // A null body, as with a non-2xx response, is treated as failure.
                if (result != null && result.isSuccess()) {
                    ToastUtils.showToast(TownDeclarationActivity.this, "提交预审结果成功！");
                    Intent intent = new Intent();
                    intent.putExtra("isSuccess", true);
                    // The result is set before finish so that it reaches the launching activity.
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtils.showToast(TownDeclarationActivity.this, "提交预审结果失败！");
                }
                // Still runs after finish, because finish only schedules the close.
                loadDialog.dismiss();
            }

            @Override
            public void onFailure(@NonNull Call<NullResult> call, @NonNull Throwable t) {
                // Network and conversion errors show the throwable's message.
                ToastUtils.showToast(TownDeclarationActivity.this, t.getMessage());
                loadDialog.dismiss();
            }
        });
    }

    /**
     * 选择审核结果对话框
     */
    private void showSelectDialog() {
        // Builds a new dialog on every open with neither option selected. The choice reaches type
        // only through the clean button; close discards it. Clean sets type 0 whenever ok is not
        // selected, including when neither option was tapped.
        final Dialog dialog = new Dialog(this, R.style.DialogStyle);

        dialog.setContentView(R.layout.dialog_select_check);
        // Outside taps don't close the dialog, so the user must confirm the choice or close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        final View okButton = dialog.findViewById(R.id.ok);
        final View noButton = dialog.findViewById(R.id.no);

        // ok and no act as a radio pair through their selected state.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                okButton.setSelected(true);
                noButton.setSelected(false);
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                okButton.setSelected(false);
                noButton.setSelected(true);
            }
        });
        dialog.findViewById(R.id.clean).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (okButton.isSelected()) {
                    type = 1;
                    resultView.setText("预审通过");
                } else {
                    type = 0;
                    resultView.setText("预审驳回");
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    //点击输入框以外区域时隐藏键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before any child view receives the press.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //调用方法判断是否需要隐藏键盘
            UtilHelpers.hideKeyboard(ev, getCurrentFocus(), this);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Throttle state for the submit branch: firstClickSubmit lets the very first tap skip the time
     * check, and clickTime holds the last tap in milliseconds.
     */
    private boolean firstClickSubmit = true;
    private long clickTime = 0;
}
