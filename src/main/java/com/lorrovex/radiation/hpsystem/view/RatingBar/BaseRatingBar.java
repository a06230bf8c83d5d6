/*
 * Shows a horizontal row of five star views and keeps a rating between 0 and 5. setRating clamps
 * the value, gives each star its share of fill and notifies the listener. Touch events map the
 * finger's x position to a rating through ratingAt; moves count only when scrolling is enabled,
 * and the release counts only when the view is clickable. The size and spacing setters rebuild the
 * layout params of every star.
 */
package com.lorrovex.radiation.hpsystem.view.RatingBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 星级评分条：一排五角星，按评分画满星/半星/空星。
 * 可点击时点按设置评分，可滑动时拖动设置评分，评分按步长取整。
 */
public class BaseRatingBar extends LinearLayout {
    private static final int NUM_STARS = 5;

    private float mRating;
    /**
     * Ratings from touch snap up to multiples of this value; setRating itself accepts values
     * between steps, such as 3.3.
     */
    private float mStepSize = 1f;
    private int mStarWidth;
    private int mStarHeight;
    private int mStarPadding;
    private boolean mScrollable = true;
    private OnRatingChangeListener mOnRatingChangeListener;
    private final List<StarView> mStars = new ArrayList<>();

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Clickable by default, so a tap sets the rating; turning off both clicking and scrolling
        // lets touches pass through.
        setClickable(true);
        mStarWidth = dp2px(24);
        mStarHeight = dp2px(24);
        mStarPadding = dp2px(4);
        for (int i = 0; i < NUM_STARS; i++) {
            StarView star = new StarView(context);
            mStars.add(star);
            // ratingAt assumes star i lies to the left of star i+1, which follows from the order
            // of addView in a left-to-right layout.
            addView(star, createStarParams());
        }
    }

    public void setRating(float rating) {
        if (rating < 0) {
            rating = 0;
        } else if (rating > NUM_STARS) {
            rating = NUM_STARS;
        }
        // Equal values return early, so repeated moves within the same step neither redraw the
        // stars nor call the listener again.
        if (rating == mRating) {
            return;
        }
        mRating = rating;
        for (int i = 0; i < mStars.size(); i++) {
            // Each star gets the rating minus its index, clamped to 0..1; a rating of 2.5 fills
            // stars 0 and 1, half of star 2, and none of stars 3 and 4.
            fillStar(mStars.get(i), Math.max(0f, Math.min(1f, rating - i)));
        }
        if (mOnRatingChangeListener != null) {
            mOnRatingChangeListener.onRatingChange(this, mRating);
        }
    }

    public float getRating() {
        return mRating;
    }

    /**
     * 设置步长，触摸得到的评分按步长向上取整，如 0.5 即半星
     */
    public void setStepSize(float stepSize) {
        mStepSize = stepSize;
    }

    /**
     * 设置能否拖动改变评分
     */
    public void setScrollable(boolean scrollable) {
        mScrollable = scrollable;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mOnRatingChangeListener = listener;
    }

    /**
     * 星星之间的间距(px)
     */
    public void setStarPadding(int starPadding) {
        mStarPadding = starPadding;
        updateStarParams();
    }

    /**
     * 星星宽度(px)
     */
    public void setStarWidth(int starWidth) {
        mStarWidth = starWidth;
        updateStarParams();
    }

    /**
     * 星星高度(px)
     */
    public void setStarHeight(int starHeight) {
        mStarHeight = starHeight;
        updateStarParams();
    }

    /**
     * 设置一颗星的填充比例（0 空星，0.5 半星，1 满星）
     */
    protected void fillStar(StarView star, float fraction) {
        star.setFraction(fraction);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false when neither tapping nor dragging is enabled leaves the touch to the
        // parent.
        if (!isClickable() && !mScrollable) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (mScrollable) {
                    setRating(ratingAt(event.getX()));
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isClickable()) {
                    setRating(ratingAt(event.getX()));
                }
                break;
        }
        // Consuming ACTION_DOWN as well is what makes the later MOVE and UP events of the gesture
        // arrive here.
        return true;
    }

    /**
     * 由触摸位置算出评分：落在第 i 颗星内时为 i 加星内比例按步长向上取整
     */
    private float ratingAt(float x) {
        float rating = 0;
        for (int i = 0; i < mStars.size(); i++) {
            StarView star = mStars.get(i);
            // A point left of a star, whether in a margin gap or before the first star, ends the
            // scan and keeps the full stars already passed.
            if (x < star.getLeft()) {
                break;
            }
            if (x >= star.getRight()) {
                // A point past the right edge of the last star gives 5.
                rating = i + 1;
                continue;
            }
            float part = (x - star.getLeft()) / star.getWidth();
            // With step 0.5, a touch 30% into the third star gives part 0.3, ceil(0.6) = 1, and a
            // rating of 2.5; a touch exactly on a star's left edge gives part 0 and a rating equal
            // to the star's index.
            rating = i + (float) Math.ceil(part / mStepSize) * mStepSize;
            break;
        }
        return rating;
    }

    private LayoutParams createStarParams() {
        LayoutParams params = new LayoutParams(mStarWidth, mStarHeight);
        // Splits the spacing across both sides; an odd value such as 5 gives 2 on the left and 3
        // on the right, so no pixel is lost.
        params.leftMargin = mStarPadding / 2;
        params.rightMargin = mStarPadding - mStarPadding / 2;
        return params;
    }

    private void updateStarParams() {
        for (StarView star : mStars) {
            star.setLayoutParams(createStarParams());
        }
    }

    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * 一颗五角星，左侧按比例画实心色，其余画空星色
     */
    static class StarView extends View {
        private static final int COLOR_FILLED = Color.parseColor("#FFB400");
        private static final int COLOR_EMPTY = Color.parseColor("#E0E0E0");

        /**
         * Share of the star's width painted in the filled colour, from 0 to 1, set through
         * fillStar.
         */
        private float fraction;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path starPath = new Path();

        StarView(Context context) {
            super(context);
        }

        float getFraction() {
            return fraction;
        }

        void setFraction(float fraction) {
            this.fraction = fraction;
            invalidate();
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // 外接圆半径：星宽为 2R·sin72°，星高为 R(1+cos36°)
            float outer = Math.min(w / (2f * (float) Math.sin(Math.toRadians(72))),
                    h / (1f + (float) Math.cos(Math.toRadians(36))));
            // 0.382 is close to sin18°/sin54°, the ratio of inner to outer radius of a regular
            // five-pointed star, which keeps each point's edges straight.
            float inner = outer * 0.382f;
            float centerX = w / 2f;
            // The star's height R(1+cos36°) is subtracted from h, half of the spare space goes
            // above, and the centre sits R below the top point; with h = 100 and enough width, R
            // is about 55.3 and the star fills the height exactly.
            float centerY = (h - outer * (1f + (float) Math.cos(Math.toRadians(36)))) / 2f + outer;
            starPath.reset();
            for (int i = 0; i < 10; i++) {
                float radius = i % 2 == 0 ? outer : inner;
                // Starts at -90°, pointing straight up, and steps 36° clockwise on screen,
                // alternating outer tips and inner corners for ten vertices.
                double angle = Math.toRadians(-90 + i * 36);
                float px = centerX + radius * (float) Math.cos(angle);
                float py = centerY + radius * (float) Math.sin(angle);
                if (i == 0) {
                    starPath.moveTo(px, py);
                } else {
                    starPath.lineTo(px, py);
                }
            }
            starPath.close();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            paint.setColor(COLOR_EMPTY);
            // The whole star is painted empty first, then a clipped copy in the filled colour
            // covers the left part, so a fraction of 0.5 shows a half star.
            canvas.drawPath(starPath, paint);
            if (fraction > 0) {
                canvas.save();
                canvas.clipRect(0, 0, getWidth() * fraction, getHeight());
                paint.setColor(COLOR_FILLED);
                canvas.drawPath(starPath, paint);
                canvas.restore();
            }
        }
    }
}
