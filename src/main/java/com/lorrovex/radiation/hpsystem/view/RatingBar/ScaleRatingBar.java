/*
 * Star bar in which a star whose fill rises scales to 1.2 and back to 1, 100 ms each way, while a
 * lower or equal fill is applied without animation.
 */
package com.lorrovex.radiation.hpsystem.view.RatingBar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 评分时新点亮的星星有一个放大再还原的动画。
 */
public class ScaleRatingBar extends BaseRatingBar {

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void fillStar(final StarView star, float fraction) {
        // Read before super.fillStar runs, so the comparison uses the star's fraction from before
        // this call.
        boolean grow = fraction > star.getFraction();
        super.fillStar(star, fraction);
        if (grow) {
            star.animate().cancel();
            star.animate().scaleX(1.2f).scaleY(1.2f).setDuration(100).withEndAction(new Runnable() {
                @Override
                public void run() {
                    star.animate().scaleX(1f).scaleY(1f).setDuration(100);
                }
            });
        }
    }
}
