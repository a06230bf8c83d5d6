/*
 * Hides the soft keyboard when a touch lands outside a given EditText, and is meant to be called
 * with the touch event from an activity's touch handling.
 */
package com.lorrovex.radiation.hpsystem.util;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Common Helper
 */
public class UtilHelpers {
    public static void hideKeyboard(MotionEvent event, View view, Activity activity) {

        try {
            if (view != null && (view instanceof EditText)) {
                int[] location = {0, 0};
                view.getLocationInWindow(location);
                // Example: a view at (100,200) sized 300x50 gives the box 100..400 by 200..250. A
                // touch at (50,220) falls outside it and hides the keyboard, while points on the
                // edges count as inside.
                int left = location[0], top = location[1], right = left
                        + view.getWidth(), bootom = top + view.getHeight();
                // 触摸点在输入框外时隐藏软键盘
                if (event.getRawX() < left || event.getRawX() > right
                        || event.getRawY() < top || event.getRawY() > bootom) {

                    IBinder token = view.getWindowToken();
                    InputMethodManager im = (InputMethodManager) activity
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    im.hideSoftInputFromWindow(token,
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
