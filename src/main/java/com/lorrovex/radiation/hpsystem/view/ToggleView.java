/*
 * Switch drawn as a rounded track with a round thumb. Each tap flips the on state, redraws and
 * tells the listener, while setOn changes the state without telling it. onDraw reads only that
 * state and the view's size, and puts the thumb at the right end when on.
 */
package com.lorrovex.radiation.hpsystem.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 开关控件：圆角轨道加圆形滑块，点击切换开/关，并通知 OnSwitchStateChangeListener。
 */
public class ToggleView extends View {
    private static final int COLOR_TRACK_ON = Color.parseColor("#03ABFF");
    private static final int COLOR_TRACK_OFF = Color.parseColor("#DDDDDD");
    private static final int COLOR_THUMB = Color.WHITE;

    private boolean on;
    private OnSwitchStateChangeListener onSwitchStateChangeListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF trackRect = new RectF();
    private final int defaultWidth;
    private final int defaultHeight;
    private final int thumbMargin;

    public interface OnSwitchStateChangeListener {
        void onSwitchStateChange(boolean on);
    }

    public ToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        defaultWidth = dp2px(50);
        defaultHeight = dp2px(28);
        thumbMargin = dp2px(2);
        setClickable(true);
    }

    /**
     * 设置开关状态（不触发监听）
     */
    public void setOn(boolean on) {
        this.on = on;
        invalidate();
    }

    public void setOnSwitchStateChangeListener(OnSwitchStateChangeListener listener) {
        this.onSwitchStateChangeListener = listener;
    }

    /**
     * The state flips and the listener hears it before super.performClick, so any OnClickListener
     * that super runs already sees the new state.
     */
    @Override
    public boolean performClick() {
        // 点击切换状态
        on = !on;
        invalidate();
        if (onSwitchStateChangeListener != null) {
            onSwitchStateChangeListener.onSwitchStateChange(on);
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize gives the 50×28 dp default under wrap_content, caps it by an at-most limit
        // and yields to an exact size.
        setMeasuredDimension(resolveSize(defaultWidth, widthMeasureSpec),
                resolveSize(defaultHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        // Half the height gives the track semicircular ends, e.g. a 28 dp height gives a 14 dp
        // radius.
        float radius = height / 2;
        // 轨道
        trackRect.set(0, 0, width, height);
        paint.setColor(on ? COLOR_TRACK_ON : COLOR_TRACK_OFF);
        canvas.drawRoundRect(trackRect, radius, radius, paint);
        // 滑块：开在右，关在左
        float thumbX = on ? width - radius : radius;
        paint.setColor(COLOR_THUMB);
        canvas.drawCircle(thumbX, radius, radius - thumbMargin, paint);
    }

    private int dp2px(float dp) {
        // The cast truncates, e.g. 50 dp at density 2.625 is 131.25 px and becomes 131.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
