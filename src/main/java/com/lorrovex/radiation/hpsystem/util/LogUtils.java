/*
 * Writes error-level log lines with a given tag or the shared app tag; String.valueOf turns a null
 * message into "null".
 */
package com.lorrovex.radiation.hpsystem.util;

import android.util.Log;

/**
 * 日志输出
 */
public class LogUtils {

    private static final String TAG = "HPSystem";

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
