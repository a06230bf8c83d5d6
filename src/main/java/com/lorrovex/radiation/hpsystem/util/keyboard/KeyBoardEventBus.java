/*
 * Detects whether the soft keyboard is showing for an Activity. It listens to layout passes of the
 * decor view and compares the visible window frame with the view's height. getDefault lazily
 * creates one shared instance, and each register call adds its own listener, which remembers the
 * last state and calls the Activity back only when that state flips.
 */
package com.lorrovex.radiation.hpsystem.util.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听Activity的软键盘显示与隐藏，通过 IkeyBoardCallback 通知该Activity
 */
public class KeyBoardEventBus {

    private static KeyBoardEventBus instance;

    public static KeyBoardEventBus getDefault() {
        if (instance == null) {
            synchronized (KeyBoardEventBus.class) {
                if (instance == null) {
                    instance = new KeyBoardEventBus();
                }
            }
        }
        return instance;
    }

    /**
     * 注册监听，context 需为实现了 IkeyBoardCallback 的 Activity，
     * 在 setContentView 之后调用
     */
    public void register(Context context) {
        // Both casts throw ClassCastException if the context is not an Activity that implements
        // IkeyBoardCallback.
        final IkeyBoardCallback callback = (IkeyBoardCallback) context;
        final View rootView = ((Activity) context).getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean isShow = false;

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);
                int rootHeight = rootView.getHeight();
                // 可见区域比窗口矮了四分之一以上，认为软键盘弹出
                boolean show = rootHeight - rect.bottom > rootHeight / 4;
                if (show != isShow) {
                    isShow = show;
                    if (show) {
                        callback.onKeyBoardShow();
                    } else {
                        callback.onKeyBoardHidden();
                    }
                }
            }
        });
    }
}
