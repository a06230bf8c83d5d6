/*
 * Shows a short toast; the calling thread needs a Looper, which normally means the main thread.
 */
package com.lorrovex.radiation.hpsystem.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast提示
 */
public class ToastUtils {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
