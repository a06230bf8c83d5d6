/*
 * Drives a six-box verification code entry. Each EditText in numEdits gets a TextWatcher that
 * moves focus forward, or calls onInputFinishListener once the joined text is six characters long.
 * Each box also gets a key listener that steps back when delete is pressed in an empty box.
 * Completion hides the keyboard and starts ResetPwd3Activity; the back image simply finishes.
 */
package com.lorrovex.radiation.hpsystem.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.listeners.OnInputFinishListener;
import com.lorrovex.radiation.hpsystem.util.KeyboardUtil;

/**
 * 忘记密码第二步：输入6位验证码，每格一位。输入一位后焦点移到下一格，删除时回到上一格，
 * 6位输满后进入第三步。
 */
public class ResetPwd2Activity extends BaseActivity {
    @BindView(R.id.back_img_ResetPwd2)
    ImageView backImg;
    @BindView(R.id.phone_text_ResetPwd2)
    TextView phoneText;
    @BindView(R.id.num_edit_ResetPwd2_1)
    EditText numEdit1;
    @BindView(R.id.num_edit_ResetPwd2_2)
    EditText numEdit2;
    @BindView(R.id.num_edit_ResetPwd2_3)
    EditText numEdit3;
    @BindView(R.id.num_edit_ResetPwd2_4)
    EditText numEdit4;
    @BindView(R.id.num_edit_ResetPwd2_5)
    EditText numEdit5;
    @BindView(R.id.num_edit_ResetPwd2_6)
    EditText numEdit6;

    /**
     * Boxes in on-screen order; the listeners use index i and i ± 1 to find the next and previous
     * box, so they rely on this order.
     */
    private EditText[] numEdits;
    private OnInputFinishListener onInputFinishListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd2);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        numEdits = new EditText[]{numEdit1, numEdit2, numEdit3, numEdit4, numEdit5, numEdit6};

        // 验证码输完，进入设置新密码
        onInputFinishListener = new OnInputFinishListener() {
            @Override
            public void onFinish(String content) {
                KeyboardUtil.hideSoftInput(numEdit6);
                startActivity(new Intent(ResetPwd2Activity.this, ResetPwd3Activity.class));
            }
        };

        for (int i = 0; i < numEdits.length; i++) {
            // Captured copy of i so each anonymous listener knows which box it belongs to.
            final int index = i;
            // 输入一位后移到下一格，6格都有数字则回调
            numEdits[i].addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Only a box that reaches exactly one character moves things on. Clearing a
                    // box gives length 0 and does nothing, so the delete handling below never
                    // causes a forward jump.
                    if (s.length() == 1) {
                        String code = getCode();
                        // getCode joins all six boxes, so the code counts as complete only when
                        // the total length reaches 6. Example: typing into box 6 while box 3 is
                        // empty gives length 5 and index 5, which is not below 5, so nothing
                        // happens.
                        if (code.length() == numEdits.length) {
                            onInputFinishListener.onFinish(code);
                        } else if (index < numEdits.length - 1) {
                            numEdits[index + 1].requestFocus();
                        }
                    }
                }
            });
            // 当前格为空时按删除，回到上一格并删掉那一位
            numEdits[i].setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Checking for ACTION_DOWN handles each delete press once, rather than on both
                    // key down and key up; box 0 has no previous box to go back to.
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                            && numEdits[index].getText().length() == 0 && index > 0) {
                        // Clearing the previous box fires its watcher with length 0, which is
                        // ignored; returning true consumes the key.
                        numEdits[index - 1].setText("");
                        numEdits[index - 1].requestFocus();
                        return true;
                    }
                    return false;
                }
            });
        }

        // The keyboard opens on the first box as soon as the screen appears.
        KeyboardUtil.showSoftInput(numEdit1);
    }

    /**
     * 拼接6格中的验证码
     */
    private String getCode() {
        StringBuilder builder = new StringBuilder();
        for (EditText numEdit : numEdits) {
            builder.append(numEdit.getText().toString());
        }
        return builder.toString();
    }

    @OnClick(R.id.back_img_ResetPwd2)
    public void onViewClicked() {
        finish();
    }
}
