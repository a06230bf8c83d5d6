package com.lorrovex.radiation.hpsystem.listeners;

/**
 * <pre>
 *     desc   :输入完成之后的回调
 * </pre>
 */
public interface OnInputFinishListener {
    /**
     * 输入完成
     *
     * @param content 输入的内容
     */
    void onFinish(String content);
}
