/*
 * Gives a TextView a pill-shaped background. One GradientDrawable is built in the constructor with
 * a transparent fill and a 1 dp light grey border, and its corner radius is recalculated from the
 * height each time the size changes.
 */
package com.lorrovex.radiation.hpsystem.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 圆角背景的 TextView：两端为半圆，细灰边框，填充色由 setBackgroud1 设置（0 为透明）。
 */
public class RadiusTextView extends TextView {
    private GradientDrawable background;

    public RadiusTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                getResources().getDisplayMetrics());
        background = new GradientDrawable();
        background.setColor(Color.TRANSPARENT);
        background.setStroke(strokeWidth, Color.rgb(225, 225, 225));
        setBackground(background);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // For example, a view 40 px tall gets a corner radius of 20 px.
        super.onSizeChanged(w, h, oldw, oldh);
        // 圆角半径取高度的一半
        background.setCornerRadius(h / 2f);
    }

    /**
     * 设置圆角背景的填充色
     */
    public void setBackgroud1(int color) {
        // Changes only the fill of the same drawable; the border and the corner radius stay as
        // they are.
        background.setColor(color);
    }
}
