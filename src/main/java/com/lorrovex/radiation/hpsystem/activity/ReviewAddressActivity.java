/*
 * Edits a company's contact name, phone, address and description, pre-filled from four intent
 * extras. initView reads the extras, attaches watchers that update the character counters and the
 * submit button's state, then fills the inputs, which fires those watchers once. On submit,
 * onViewClicked checks the fields in order and refuses to send when nothing differs from the
 * extras. It then sends updateSelfCompanyInfo with the session id and closes on success. isEmpty
 * is the shared routine that makes submit clickable only when all four inputs hold text.
 */
package com.lorrovex.radiation.hpsystem.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.bean.Config;
import com.lorrovex.radiation.hpsystem.bean.NullResult;
import com.lorrovex.radiation.hpsystem.bean.UpdateCompanyInfoRequest;
import com.lorrovex.radiation.hpsystem.util.KeyboardUtil;
import com.lorrovex.radiation.hpsystem.util.LogUtils;
import com.lorrovex.radiation.hpsystem.util.ToastUtils;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

public class ReviewAddressActivity extends BaseActivity {
    @BindView(R.id.close_text_review_address)
    TextView closeText;
    @BindView(R.id.submit_text_review_address)
    TextView submitText;
    @BindView(R.id.title_layout_review_address)
    RelativeLayout titleLayout;
    @BindView(R.id.number_text_review_address)
    TextView numberText;
    @BindView(R.id.number_text_review_address_2)
    TextView numberText2;
    @BindView(R.id.address_edit_review_address)
    EditText addressEdit;
    @BindView(R.id.name_edit_review_address)
    EditText nameEdit;
    @BindView(R.id.mobile_edit_review_address)
    EditText mobileEdit;
    @BindView(R.id.remark_edit_review_address)
    EditText remarkEdit;

    /**
     * Assigned first in initView, before any setText call can trigger isEmpty, which reads it.
     */
    private Context mContext;
    /**
     * Original values from the intent, kept for the "nothing changed" check; each is null if its
     * extra is missing.
     */
    private String address;
    private String introduce;
    private String linkman;
    private String mobile;
    /**
     * Snapshots of the inputs taken while submit is handled, so the request uses what was shown at
     * that moment.
     */
    private String nameText;
    private String mobileText;
    private String remarkText;
    private String addressText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_address);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        mContext = this;

        address = getIntent().getStringExtra("address");
        introduce = getIntent().getStringExtra("introduce");
        linkman = getIntent().getStringExtra("linkman");
        mobile = getIntent().getStringExtra("mobile");

        // 键盘回车键触发事件
        addressEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        addressEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                LogUtils.e("actionId = " + actionId);
                // IME_ACTION_DONE is set just above; IME_NULL is what a hardware Enter key
                // reports. Returning true consumes the event, so no newline or focus move follows.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
                    // 隐藏键盘
                    KeyboardUtil.hideSoftInput(v);
                    return true;
                }
                return false;
            }
        });

        // 键盘是否输入文本
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isEmpty();
            }
        };
        // One watcher is shared by the name and mobile inputs because both only need the submit
        // state recomputed.
        nameEdit.addTextChangedListener(watcher);
        mobileEdit.addTextChangedListener(watcher);
        // 实时更新字数
        addressEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 50, for example "12/50"; the text is only a
                // display.
                int length = s.length();
                numberText2.setText(String.format(Locale.getDefault(), "%d/50", length));
            }

            @Override
            public void afterTextChanged(Editable s) {
                isEmpty();
            }
        });
        remarkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = s.length();
                // Same counter for the description, against 350.
                numberText.setText(String.format(Locale.getDefault(), "%d/350", length));
            }

            @Override
            public void afterTextChanged(Editable s) {
                isEmpty();
            }
        });

        // The watchers are attached above so these setText calls update both counters and the
        // submit state for the pre-filled values.
        nameEdit.setText(linkman);
        // A null linkman leaves the input empty, so the cursor goes to 0 instead of calling
        // length() on null.
        nameEdit.setSelection(linkman == null ? 0 : linkman.length());
        mobileEdit.setText(mobile);
        remarkEdit.setText(introduce);
        addressEdit.setText(address);

        // 清除焦点
        nameEdit.clearFocus();
        mobileEdit.clearFocus();
        remarkEdit.clearFocus();
        addressEdit.clearFocus();
    }

    @OnClick({R.id.close_text_review_address, R.id.submit_text_review_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_text_review_address:
                finish();
                break;
            case R.id.submit_text_review_address:
                // The empty checks run in this order (name, mobile, address, description), and
                // only the first empty field gets a toast, so the message names exactly one field.
                nameText = nameEdit.getText().toString();
                if (nameText.equals("")) {
                    ToastUtils.showToast(ReviewAddressActivity.this, "联系人不可为空！");
                } else {
                    mobileText = mobileEdit.getText().toString();
                    if (mobileText.equals("")) {
                        ToastUtils.showToast(ReviewAddressActivity.this, "联系电话不可为空！");
                    } else {
                        addressText = addressEdit.getText().toString();
                        if (addressText.equals("")) {
                            ToastUtils.showToast(ReviewAddressActivity.this, "单位地址不可为空！");
                        } else {
                            remarkText = remarkEdit.getText().toString();
                            if (remarkText.equals("")) {
                                ToastUtils.showToast(ReviewAddressActivity.this, "单位描述不可为空！");
                            } else {
                                // Compares each input with its extra; a missing extra is null and
                                // never equals the text, so that field counts as changed. If all
                                // four match, for example only the cursor moved, a toast is shown
                                // and no request is sent.
                                if (addressText.equals(address) && mobileText.equals(mobile) &&
                                        remarkText.equals(introduce) && nameText.equals(linkman)) {
                                    ToastUtils.showToast(ReviewAddressActivity.this, "内容没有修改！");
                                } else {
                                    // The request uses the session id from Config.loginResult, and
                                    // enqueue runs it asynchronously, delivering the callback on
                                    // the main thread.
                                    Config.mApiManager.updateSelfCompanyInfo(new UpdateCompanyInfoRequest(
                                            Config.loginResult.getSessid(), nameText, mobileText, addressText,
                                            remarkText)).enqueue(new retrofit2.Callback<NullResult>() {
                                        @Override
                                        public void onResponse(@NonNull Call<NullResult> call, @NonNull Response<NullResult> response) {
                                            // The body is null for non-success HTTP responses, so
                                            // those fall into the failure toast together with a
                                            // body whose isSuccess is false.
                                            NullResult nullResult = response.body();
                                            if (nullResult != null && nullResult.isSuccess()) {
                                                ToastUtils.showToast(mContext, "信息修改成功！");
                                                finish();
                                            } else {
                                                ToastUtils.showToast(mContext, "信息修改失败！");
                                            }
                                        }

                                        @Override
                                        public void onFailure(@NonNull Call<NullResult> call, @NonNull Throwable t) {
                                            // Network or conversion errors show the exception
                                            // message and leave the screen open, so the user can
                                            // try again.
                                            ToastUtils.showToast(mContext, t.getMessage());
                                        }
                                    });
                                }
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * 判断是否全部输入非空
     */
    private void isEmpty() {
        if (addressEdit.getText().toString().equals("") || nameEdit.getText().toString().equals("") ||
                mobileEdit.getText().toString().equals("") || remarkEdit.getText().toString().equals("")) {
            submitText.setClickable(false);
            submitText.setTextColor(mContext.getResources().getColor(R.color.transparent_50));
        } else {
            submitText.setClickable(true);
            submitText.setTextColor(mContext.getResources().getColor(R.color.white));
        }
    }
}
