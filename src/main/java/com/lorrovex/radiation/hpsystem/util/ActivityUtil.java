package com.lorrovex.radiation.hpsystem.util;

import android.support.v4.app.Fragment;

/**
 * Activity / Fragment 相关操作
 */
public class ActivityUtil {

    /**
     * 把子Fragment添加到父Fragment的布局容器中
     *
     * @param parent      父Fragment
     * @param child       要添加的Fragment
     * @param containerId 父Fragment布局中的容器id
     */
    public static void addFragmentToFragment(Fragment parent, Fragment child, int containerId) {
        parent.getChildFragmentManager()
                .beginTransaction()
                .add(containerId, child)
                .commit();
    }
}
