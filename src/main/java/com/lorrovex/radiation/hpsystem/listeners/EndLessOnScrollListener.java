/*
 * Drives paging for a RecyclerView with a linear layout. onScrolled waits until a new page has
 * grown the item count, then asks for the next page once the user scrolls down to the last item.
 * currentPage, previousTotal and loading form a small state machine that refresh() resets after a
 * pull-to-refresh.
 */
package com.lorrovex.radiation.hpsystem.listeners;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView 上拉加载更多
 * 最后一项可见时请求下一页；上一页的数据到达（条目数增加）之前不会再次请求
 */
public abstract class EndLessOnScrollListener extends RecyclerView.OnScrollListener {

    private LinearLayoutManager mLinearLayoutManager;
    // 当前页，第一页为1
    private int currentPage = 1;
    // 上次请求时的条目数
    private int previousTotal = 0;
    // 是否正在等待下一页的数据
    private boolean loading = true;

    public EndLessOnScrollListener(LinearLayoutManager linearLayoutManager) {
        this.mLinearLayoutManager = linearLayoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int totalItemCount = mLinearLayoutManager.getItemCount();
        // Because loading starts true and previousTotal starts at 0, the first page counts as
        // arrived as soon as any items exist; for example, 20 items set previousTotal to 20.
        if (loading && totalItemCount > previousTotal) {
            // 数据已加载
            loading = false;
            previousTotal = totalItemCount;
        }
        // 只有向上拉（dy > 0）才加载；布局完成时的 onScrolled(0, 0) 不算，否则第一页未到就会请求第二页
        if (!loading && dy > 0 && totalItemCount > 0
                && mLinearLayoutManager.findLastVisibleItemPosition() == totalItemCount - 1) {
            // If a requested page adds no items, loading stays true and no further page is
            // requested until refresh().
            currentPage++;
            loading = true;
            onLoadMore(currentPage);
        }
    }

    /**
     * 下拉刷新后调用，页数从第一页重新计算
     */
    public void refresh() {
        currentPage = 1;
        previousTotal = 0;
        loading = true;
    }

    /**
     * 加载第 currentPage 页
     */
    public abstract void onLoadMore(int currentPage);
}
