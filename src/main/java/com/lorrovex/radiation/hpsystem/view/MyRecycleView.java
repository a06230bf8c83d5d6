/*
 * Adds nothing to RecyclerView but the constructor that XML inflation calls; there is no
 * constructor that takes only a Context.
 */
package com.lorrovex.radiation.hpsystem.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 列表控件，布局中以全类名引用，代码中只用到 RecyclerView 的接口。
 */
public class MyRecycleView extends RecyclerView {

    public MyRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
