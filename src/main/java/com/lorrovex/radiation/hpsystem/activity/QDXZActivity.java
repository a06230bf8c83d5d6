/*
 * Lists downloadable files page by page, with pull-to-refresh and load-more. A main-thread Handler
 * sends every page request. curPage, totalPage and isAdd are shared by the refresh listener, the
 * scroll listener and the response callback; together they decide which page to fetch and whether
 * the reply replaces the adapter's list or is appended to it. A refresh resets the paging state
 * and the scroll listener. Load-more requests the next page only while that page is within the
 * server's total.
 */
package com.lorrovex.radiation.hpsystem.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.adapter.QDXZAdapter;
import com.lorrovex.radiation.hpsystem.bean.Config;
import com.lorrovex.radiation.hpsystem.bean.FileListResult;
import com.lorrovex.radiation.hpsystem.listeners.EndLessOnScrollListener;
import com.lorrovex.radiation.hpsystem.util.LogUtils;
import com.lorrovex.radiation.hpsystem.view.MyRecycleView;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 清单下载：可下载的表格文件列表，下拉刷新、上拉加载更多
 */
public class QDXZActivity extends BaseActivity {

    @BindView(R.id.back_layout_qdxz)
    LinearLayout backLayout;
    @BindView(R.id.info_recycle_qdxz)
    MyRecycleView infoRecycle;
    @BindView(R.id.refresh_swipe_qdxz)
    SwipeRefreshLayout refreshSwipe;
    @BindView(R.id.empty_layout_qdxz)
    RelativeLayout emptyView;
    @BindView(R.id.load_more_layout_qdxz)
    LinearLayout loadMoreLayout;

    /**
     * Holds the file list. setFileList replaces it and addFile appends to it, and the callback
     * calls notifyDataSetChanged after either one.
     */
    private QDXZAdapter adapter;

    private Context mContext;

    private EndLessOnScrollListener loadMoreListener;
    private Handler mHandler;

    /**
     * The only message code mHandler handles.
     */
    private final int GET_FILE_LIST = 100;           //获取文件列表

    /**
     * curPage starts at 1 and is sent as the page number. totalPage stays 0 until the first
     * successful reply. isAdd marks the pending request as a load-more, so its result is appended.
     */
    private int curPage = 1;
    private int pageSize = 10;
    private int totalPage = 0;
    private boolean isAdd = false;

    @SuppressLint("HandlerLeak")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qdxz);
        ButterKnife.bind(this);

        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case GET_FILE_LIST:
                        //获取文件列表
                        Call<FileListResult> callList = Config.mApiManager.getFileListResultCall(Config.loginResult.getSessid(), null, curPage, pageSize);
                        callList.enqueue(new retrofit2.Callback<FileListResult>() {
                            @Override
                            public void onResponse(@NonNull Call<FileListResult> call, @NonNull Response<FileListResult> response) {
                                if (response.body() != null && response.body().isSuccess()) {
                                    // Updated from every successful reply, so onLoadMore always
                                    // compares against the latest page count.
                                    totalPage = response.body().getPageinfo().getTotalpage();
                                    //添加数据
                                    if (isAdd) {
                                        // Cleared as soon as the appended page arrives, so a later
                                        // replacing load is not mistaken for a load-more.
                                        isAdd = false;
                                        loadMoreLayout.setVisibility(View.GONE);
                                        adapter.addFile(response.body());
                                    } else {
                                        // The empty view is handed to the adapter only on a
                                        // replacing load.
                                        adapter.setEmptyView(emptyView);
                                        adapter.setFileList(response.body());
                                    }
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // On a failed reply the load-more footer is hidden and either
                                    // the server's message or a default text is shown.
                                    loadMoreLayout.setVisibility(View.GONE);
                                    Toast.makeText(mContext, response.body() != null && response.body().getError().getMsg() != null ? response.body().getError().getMsg() : "获取文件列表失败", Toast.LENGTH_SHORT).show();
                                }
                                // The refresh spinner stops after both success and failure.
                                refreshSwipe.setRefreshing(false);
                            }

                            @Override
                            public void onFailure(@NonNull Call<FileListResult> call, @NonNull Throwable t) {
                                LogUtils.e("lq", "网络异常" + t.toString());
                                Toast.makeText(mContext, "网络异常 " + t.toString(), Toast.LENGTH_LONG).show();
                                loadMoreLayout.setVisibility(View.GONE);
                                refreshSwipe.setRefreshing(false);
                            }
                        });
                        break;
                }
            }
        };

        initView();
    }

    private void initView() {
        mContext = this;
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        infoRecycle.setLayoutManager(layoutManager);
        adapter = new QDXZAdapter(mContext);
        infoRecycle.setAdapter(adapter);

        // 首次加载
        refreshSwipe.setRefreshing(true);
        // The first page is requested before the refresh and scroll listeners are attached; the
        // spinner is already showing.
        mHandler.sendEmptyMessage(GET_FILE_LIST);
        refreshSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //下拉刷新，从第一页重新加载
                curPage = 1;
                // For example, after scrolling to page 3 a refresh sets curPage back to 1 and
                // clears totalPage. loadMoreListener.refresh resets the scroll listener's own
                // counter; the listener is assigned later in this method, before the user can
                // trigger a refresh.
                totalPage = 0;
                isAdd = false;
                loadMoreListener.refresh();
                mHandler.sendEmptyMessage(GET_FILE_LIST);
            }
        });

        // currentPage comes from EndLessOnScrollListener.
        loadMoreListener = new EndLessOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                curPage = currentPage;
                // 只加载服务器总页数以内的页
                if (curPage <= totalPage && totalPage != 1) {
                    // Example: with totalPage 3, currentPage 2 sends a request with isAdd set,
                    // while currentPage 4 does nothing. totalPage 1 is excluded explicitly, and
                    // totalPage 0 (before the first reply) blocks every load-more for positive
                    // page numbers.
                    isAdd = true;
                    loadMoreLayout.setVisibility(View.VISIBLE);
                    mHandler.sendEmptyMessage(GET_FILE_LIST);
                }
            }
        };
        infoRecycle.addOnScrollListener(loadMoreListener);
    }

    /**
     * Bound to the back layout only; it closes the screen.
     */
    @OnClick(R.id.back_layout_qdxz)
    public void onViewClicked() {
        finish();
    }
}
