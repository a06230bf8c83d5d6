/*
 * Lets the user edit a company description passed in the "introduce" extra. The text is sent with
 * the session id as an UpdateCompanyInfoRequest only if it is non-empty and changed. A TextWatcher
 * keeps the character counter and the submit view's selected state in step with the text. onClick
 * reads that selected state as the non-empty check and compares the text with the original before
 * sending.
 */
package com.lorrovex.radiation.hpsystem.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.bean.Config;
import com.lorrovex.radiation.hpsystem.bean.NullResult;
import com.lorrovex.radiation.hpsystem.bean.UpdateCompanyInfoRequest;
import com.lorrovex.radiation.hpsystem.util.ToastUtils;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IntroduceActivity extends BaseActivity {

    @BindView(R.id.edit)
    EditText editText;
    @BindView(R.id.number)
    TextView numberText;
    @BindView(R.id.submit)
    TextView submitText;

    /**
     * The original text, kept to detect an unchanged submit.
     */
    private String introduce;

   
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduce);
        ButterKnife.bind(this);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // For example, 12 characters show as "12/350" and select submit, while 0
                // characters deselect it.
                int length = charSequence.length();
                numberText.setText(String.format(Locale.getDefault(), "%d/350", length));
                submitText.setSelected(length >= 1);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        introduce = getIntent().getStringExtra("introduce");
        // Setting the initial text fires the watcher, so the counter and submit state reflect the
        // existing description before any typing. The cursor then moves to the end of the text.
        editText.setText(introduce);
        editText.setSelection(introduce.length());
    }

    @OnClick({R.id.close, R.id.submit})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.submit:
                // The selected state, maintained by the watcher, serves as the non-empty check.
                if (!submitText.isSelected()) {
                    ToastUtils.showToast(this, "内容不可为空！");
                } else {
                    String newText = editText.getText().toString();
                    // Text exactly equal to the original extra is not sent.
                    if (newText.equals(introduce)) {
                        ToastUtils.showToast(this, "内容没有修改！");
                    } else {
                        Config.mApiManager.updateSelfCompanyInfo(new UpdateCompanyInfoRequest(Config.loginResult.getSessid(),newText))
                                .enqueue(new Callback<NullResult>() {
                                    @Override
                                    public void onResponse(@NonNull Call<NullResult> call, @NonNull Response<NullResult> response) {
                                        NullResult result = response.body();
                                        // Only a non-null successful body closes the screen;
                                        // otherwise the user stays on it and can submit again.
                                        if (result != null && result.isSuccess()) {
                                            ToastUtils.showToast(IntroduceActivity.this, "修改描述成功！");
                                            finish();
                                        } else {
                                            ToastUtils.showToast(IntroduceActivity.this, "修改描述失败！");
                                        }
                                    }

                                    @Override
                                    public void onFailure(@NonNull Call<NullResult> call, @NonNull Throwable t) {
                                        // Network failures show the exception's message as a
                                        // toast.
                                        ToastUtils.showToast(IntroduceActivity.this, t.getMessage());
                                    }
                                });
                    }
                }
                break;
        }
    }
}
