/*
 * Shows the ZRYQInfo passed under "info" as one text row per list entry. Each "{file}" marker in
 * an entry's content is expanded into that entry's file titles, each with a PDF or Word icon, a
 * blue colour and a tap that opens ReadOnlineActivity. Two checkboxes act as a yes-or-no choice,
 * and the commit button is active only while one of them is checked. Commit returns the same info
 * with check "1" or "0" as RESULT_OK, while back returns RESULT_CANCELED to the caller.
 */
package com.lorrovex.radiation.hpsystem.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.bean.FileListResult;
import com.lorrovex.radiation.hpsystem.bean.ZRYQInfo;
import com.lorrovex.radiation.hpsystem.util.MyUtils;

import java.util.ArrayList;
import java.util.List;

public class ZRYQReadInfoActivity extends BaseActivity {
    @BindView(R.id.back_layout_zryq_info)
    LinearLayout backLayout;
    @BindView(R.id.info_layout_zryq_info)
    LinearLayout infoLayout;
    @BindView(R.id.yes_check_zryq_info)
    CheckBox yesCheck;
    @BindView(R.id.no_check_zryq_info)
    CheckBox noCheck;
    @BindView(R.id.commit_btn_zryq_info)
    Button commitBtn;

    private Context mContext;
    private ZRYQInfo zryqInfo;
    //用于记录正则匹配所有文件的描述缩写
    private String fileString = "\\{file\\}";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zryqread_info);
        ButterKnife.bind(this);

        initView();
    }

    /**
     * 初始化
     */
    private void initView() {
        mContext = this;

        // Requires extras holding a ZRYQInfo under "info", as ZRYQActivity supplies.
        zryqInfo = (ZRYQInfo) getIntent().getExtras().getSerializable("info");
        commitBtn.getBackground().setAlpha(102);
        // This must run after ButterKnife.bind, because attaching a click listener makes a view
        // clickable again. The alpha of 102 dims the button to 40% of full opacity.
        commitBtn.setClickable(false);

        //生成规划内容
        for (int i = 0; i < zryqInfo.getResults().size(); i++) {
            for (int j = 0; j < zryqInfo.getResults().get(i).getList().size(); j++) {
                final StringBuilder builder = new StringBuilder();
                //匹配所有文件标识
                String[] strings = zryqInfo.getResults().get(i).getList().get(j).getContent().split(fileString, -1);
                //记录文件标识的开始位置
                final List<Integer> start = new ArrayList<>();
                final List<Integer> end = new ArrayList<>();
                //记录文件等待拼接
                final List<ZRYQInfo.ResultsBean.ListBean.FileBean> fileList = zryqInfo.getResults().get(i).getList().get(j).getFiles();
                //记录文件数量
                int count = 0;
                // Files are inserted after every piece but the last. The limit -1 keeps a trailing
                // empty piece, so a marker at the very end of the content adds its titles too.
                for (int k = 0; k < strings.length; k++) {
                    builder.append(strings[k]);
                    //匹配到的是文件标识指定的位置
                    if (k != strings.length - 1) {
                        for (int l = 0; l < zryqInfo.getResults().get(i).getList().get(j).getFiles().size(); l++) {
                            builder.append("{ico}");
                            // Start is recorded after "{ico}", so the link and colour spans cover
                            // only the title. With files A and B, the example content becomes "see
                            // {ico}A、{ico}B and {ico}A、{ico}B".
                            start.add(builder.toString().length());
                            // count stays 0 when the content has no marker or the entry has no
                            // files, and then no spans are added that would use it.
                            count = zryqInfo.getResults().get(i).getList().get(j).getFiles().size();
                            builder.append(zryqInfo.getResults().get(i).getList().get(j).getFiles().get(l).getTitle());
                            end.add(builder.toString().length());
                            if (l != zryqInfo.getResults().get(i).getList().get(j).getFiles().size() - 1 && zryqInfo.getResults().get(i).getList().get(j).getFiles().size() > 1) {
                                builder.append("、");
                            }
                        }
                    }
                }

                // The row is inflated without attaching it so it takes infoLayout's layout params,
                // and it is added explicitly once its text is set.
                View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_zryq, infoLayout, false);
                TextView infoText = (TextView) itemView.findViewById(R.id.info_text_item_zryq);

                Spannable sp = Spannable.Factory.getInstance().newSpannable(builder.toString());
                for (int k = 0; k < start.size(); k++) {
                    // Every marker repeats the whole file list, so title index k maps to file k %
                    // count. With 2 files, titles 0, 1, 2 and 3 open files 0, 1, 0 and 1.
                    final int position = k;
                    final int finalCount = count;
                    sp.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            if (fileList != null && fileList.size() > 0) {
                                Intent intent = new Intent(ZRYQReadInfoActivity.this.mContext, ReadOnlineActivity.class);
                                Bundle bundle = new Bundle();
                                // The next screen receives "返回" under "last", and the file's path
                                // and URL are wrapped in a FileListResult.ListBean.
                                bundle.putString("last", "返回");

                                FileListResult.ListBean fileInfo = new FileListResult.ListBean();
                                fileInfo.setPath(fileList.get(position % finalCount).getPath());
                                fileInfo.setLink(fileList.get(position % finalCount).getUrl());
                                bundle.putSerializable("fileInfo", fileInfo);
                                intent.putExtras(bundle);
                                ZRYQReadInfoActivity.this.mContext.startActivity(intent);
                            }
                        }
                    }, start.get(k), end.get(k), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    sp.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_blue)), start.get(k), end.get(k), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }

                // The number of "{ico}" occurrences is taken as the split piece count minus one,
                // giving one icon slot per title.
                int[] start1 = new int[builder.toString().split("\\{ico\\}").length - 1];
                int[] end1 = new int[builder.toString().split("\\{ico\\}").length - 1];
                for (int k = 0; k < start1.length; k++) {
                    if (k == 0) {
                        start1[k] = builder.toString().indexOf("{ico}");
                    } else {
                        // Each search starts just past the previous hit, so each occurrence is
                        // found once and in order.
                        start1[k] = builder.toString().indexOf("{ico}", start1[k - 1] + 1);
                    }

                    // Stops when no further marker is found.
                    if (start1[k] == -1)
                        break;

                    // 5 is the length of "{ico}", so the image span covers exactly the placeholder
                    // text.
                    end1[k] = start1[k] + 5;
                    if (fileList != null && fileList.size() > 0) {
                        Drawable drawable;

                        // The icon follows the file type of the title's file, using the same k %
                        // count mapping: PDF files get the PDF icon and all others get the Word
                        // icon.
                        if (MyUtils.getFileType(fileList.get(k % count).getPath()).toUpperCase().equals("PDF")) {
                            drawable = mContext.getResources().getDrawable(R.mipmap.ico_pdf);
                        } else {
                            drawable = mContext.getResources().getDrawable(R.mipmap.ico_word);
                        }

                        // The icon is sized to a 15dp square to sit in line with the text.
                        drawable.setBounds(0, 0, MyUtils.dip2px(mContext, 15), MyUtils.dip2px(mContext, 15));
                        sp.setSpan(new ImageSpan(drawable), start1[k], end1[k], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                // A LinkMovementMethod is needed for the ClickableSpans to receive taps.
                infoText.setMovementMethod(LinkMovementMethod.getInstance());
                infoText.setText(sp);
                infoLayout.addView(itemView);
            }
        }

        // Checking yes unchecks no. That fires no's listener with false, which sees yes checked
        // and leaves commit enabled. Unchecking yes dims commit only when no is also unchecked.
        yesCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    noCheck.setChecked(false);
                    commitBtn.getBackground().setAlpha(255);
                    commitBtn.setClickable(true);
                } else {
                    if (!noCheck.isChecked()){
                        commitBtn.getBackground().setAlpha(102);
                        commitBtn.setClickable(false);
                    }
                }
            }
        });

        // Mirrors the yes listener, so at most one box is checked and commit is active exactly
        // when one is.
        noCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    yesCheck.setChecked(false);
                    commitBtn.getBackground().setAlpha(255);
                    commitBtn.setClickable(true);
                } else {
                    if (!yesCheck.isChecked()){
                        commitBtn.getBackground().setAlpha(102);
                        commitBtn.setClickable(false);
                    }
                }
            }
        });
    }

    @OnClick({R.id.back_layout_zryq_info, R.id.commit_btn_zryq_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout_zryq_info:
                // RESULT_CANCELED makes ZRYQActivity reset its page to search mode.
                this.setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.commit_btn_zryq_info:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("info", zryqInfo);
                // Commit is clickable only while a box is checked, so one of these branches
                // normally sets check.
                if (yesCheck.isChecked())
                    bundle.putString("check", "1");
                else if (noCheck.isChecked())
                    bundle.putString("check", "0");
                intent.putExtras(bundle);
                this.setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
