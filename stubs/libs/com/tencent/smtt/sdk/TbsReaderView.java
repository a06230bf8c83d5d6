// Stand-in for the Tencent TBS SDK document view (com.tencent.smtt.sdk), not the SDK's own code.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.graphics.Color;
import android.text.format.Formatter;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;

/**
 * Holds a downloaded document (pdf, doc, docx). No renderer: the view states which file it holds,
 * with its name, type and size.
 */
public class TbsReaderView extends FrameLayout {

    private final TextView mInfoView;

    public TbsReaderView(Context context) {
        super(context);
        mInfoView = new TextView(context);
        mInfoView.setGravity(Gravity.CENTER);
        mInfoView.setTextColor(Color.parseColor("#333333"));
        mInfoView.setTextSize(15);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        mInfoView.setPadding(padding, padding, padding, padding);
        addView(mInfoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Opens the local file at filePath.
     */
    public void openFile(String filePath) {
        File file = new File(filePath);
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String type = dot > -1 ? name.substring(dot + 1).toUpperCase() : "";
        mInfoView.setText("文件：" + name
                + "\n类型：" + type
                + "\n大小：" + Formatter.formatFileSize(getContext(), file.length()));
    }

    /**
     * Closes the file held by the view.
     */
    public void onStop() {
        mInfoView.setText("");
    }
}
