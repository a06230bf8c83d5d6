/*
 * Collects static helpers with no state. They cover dp conversion, decoding numeric character
 * entities, opening documents in the Tencent reader view, permission and storage checks, version
 * lookup, taking a file's extension and colouring keywords.
 */
package com.lorrovex.radiation.hpsystem.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.tencent.smtt.sdk.TbsReaderView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 常用工具方法
 */
public class MyUtils {

    /**
     * dp 转 px
     */
    public static int dip2px(Context context, int dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5,
        // then 5.0, then 5.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 把 Html.toHtml 生成的 "&#20320;&#22909;" 形式的字符实体还原为字符
     */
    public static String parseUnicodeToStr(String html) {
        // Only decimal entities match, so hexadecimal forms such as &#x4F60; stay as they are.
        Matcher matcher = Pattern.compile("&#(\\d+);").matcher(html);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            int codePoint = Integer.parseInt(matcher.group(1));
            // quoteReplacement keeps a decoded '$' or '\' from being read as a group reference;
            // for example, &#36; becomes a literal dollar sign.
            matcher.appendReplacement(sb, Matcher.quoteReplacement(new String(Character.toChars(codePoint))));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    /**
     * 用 TbsReaderView 打开本地文档（doc/docx/pdf）
     *
     * @param filePath 文件的本地路径
     * @return 显示文档的View，由调用者添加到布局中
     */
    public static TbsReaderView openFile(Context context, String filePath) {
        TbsReaderView readerView = new TbsReaderView(context);
        readerView.openFile(filePath);
        return readerView;
    }

    /**
     * 是否已获得全部权限
     */
    public static boolean checkPermissionAllGranted(Context context, String[] permissions) {
        // An empty permissions array returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * SD卡是否可用
     */
    public static boolean checkSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 获取版本名称
     */
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // A missing package gives an empty string, not null.
            return "";
        }
    }

    /**
     * 获取文件扩展名（不含"."），例如 "a/b.pdf" 得到 "pdf"，没有扩展名时返回 ""
     */
    public static String getFileType(String path) {
        int dot = path.lastIndexOf('.');
        // A dot before the last slash belongs to a folder name, so "a.b/c" gives ""; a trailing
        // dot, as in "file.", also gives "" through substring.
        if (dot < 0 || dot < path.lastIndexOf('/')) {
            return "";
        }
        return path.substring(dot + 1);
    }

    /**
     * 把文字中所有的关键字设为指定颜色
     *
     * @param text    文字
     * @param keyWord 关键字
     * @param color   颜色值
     */
    public static SpannableString setKeyWordColor(String text, String keyWord, int color) {
        SpannableString spannable = new SpannableString(text);
        int start = text.indexOf(keyWord);
        while (start >= 0) {
            int end = start + keyWord.length();
            spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes after each match, so overlapping matches are not coloured: in
            // "aaa" with keyword "aa", only the first two letters change.
            start = text.indexOf(keyWord, end);
        }
        return spannable;
    }
}
