/*
 * Implemented by an Activity that KeyBoardEventBus notifies when the soft keyboard appears or
 * disappears.
 */
package com.lorrovex.radiation.hpsystem.util.keyboard;

/**
 * 软键盘显示/隐藏的回调
 */
public interface IkeyBoardCallback {

    void onKeyBoardShow();

    void onKeyBoardHidden();
}
