/*
 * Static helper that shows a message as a long-duration Android toast in the given context.
 */
package com.lorrovex.radiation.hpsystem.view.cityPicker.style.citylist.Toast;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    /**
     * 显示长时间的 Toast
     */
    public static void showLongToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
