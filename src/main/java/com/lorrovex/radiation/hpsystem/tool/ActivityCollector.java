/*
 * Singleton list of live activities in creation order: App adds each BaseActivity on create and
 * removes it on destroy, so the last element is the newest. Activities are matched by hashCode,
 * not equals. finishAll finishes every tracked activity except the ones passed in. The list is not
 * synchronized; App's lifecycle callbacks run on the main thread.
 */
package com.lorrovex.radiation.hpsystem.tool;

import android.app.Activity;
import android.support.annotation.Nullable;

import java.util.ArrayList;

/**
 * @Description :   用于activity控制类
 */
public class ActivityCollector {

    private final ArrayList<Activity> mActivities;

    private volatile static ActivityCollector instance = null;
    public static ActivityCollector get() {
        if (null == instance) {
            synchronized (ActivityCollector.class) {
                if (null == instance) {
                    instance = new ActivityCollector();
                }
            }
        }
        return instance;
    }
    private ActivityCollector(){
        mActivities = new ArrayList<>();
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * 判断Activity是否在顶层
     */
    public boolean isCurrentActivity(Activity activity) {
        // "Top" here means the most recently created activity that is still tracked, not
        // necessarily the resumed one.
        return !mActivities.isEmpty() && mActivities.get(mActivities.size() - 1).hashCode() == activity.hashCode();
    }

    @Nullable
    public Activity getLastActivity() {
        if (mActivities.isEmpty()) {
            return null;
        }
        return mActivities.get(mActivities.size() - 1);
    }

    public int getPosition(Activity activity) {
        for (int i = 0; i < mActivities.size(); i++) {
            if (mActivities.get(i).hashCode() == activity.hashCode()) {
                return i;
            }
        }
        return -1;
    }

    @SuppressWarnings("all")
    public ArrayList<Activity> getActivities() {
        // Returns a copy, so callers can loop over it while activities are added or removed.
        return new ArrayList<>(mActivities);
    }



    /**
     * 关闭所有的Activity
     */
    public void finishAll() {
        // Passes an array of two nulls. isFilters skips null entries, so no activity matches and
        // every tracked activity is finished.
        finishAll(null, null);
    }

    /**
     * 关闭所有的Activity，除了参数activity
     *
     * @param activitys 不关闭的activity
     */
    public void finishAll(Activity... activitys) {
        // size is the number of exceptions still to match. Example: exceptions [A,B], list
        // [A,C,B]. A matches and size becomes 1. C is finished. B, now moved to slot 0, matches
        // and size becomes 0.
        int size = 0;
        if (activitys != null) {
            size = activitys.length;
        }
        for (Activity mActivity : mActivities) {
            if (activitys != null && size != 0 && isFilters(mActivity, activitys, size)) {
                size--;
            } else if (!mActivity.isFinishing()) {
                mActivity.finish();
            }
        }
    }

    /**
     * A matched entry is overwritten by the last live entry and that slot is nulled, so each
     * exception matches once. This changes the caller's array.
     */
    private boolean isFilters(final Activity activity, final Activity[] activitys, int size) {
        if (activity == null) {
            return false;
        }
        for (int i = 0; i < size; i++) {
            if (activitys[i] != null && activity.hashCode() == activitys[i].hashCode()) {
                if (i < size - 1) {
                    /**
                     * 将尾部元素移到找到的位置
                     */
                    activitys[i] = activitys[size - 1];
                    activitys[size - 1] = null;
                }
                return true;
            }
        }
        return false;
    }
}
