/*
 * Shows a paged list of declaration records in a pull-to-refresh RecyclerView. Every load runs
 * through mHandler as a two-step chain: the project-type dictionary is fetched first and, only on
 * success, the current page of the project list is requested with the session id, then either
 * replaces or appends to the adapter's data. Pull-to-refresh resets the paging fields before
 * restarting the chain, while the endless-scroll listener advances curPage and flags the load as
 * an append. The swipe spinner is turned off whenever the chain ends, by success or failure.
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
import com.lorrovex.radiation.hpsystem.adapter.DeclarationAdapter;
import com.lorrovex.radiation.hpsystem.bean.Config;
import com.lorrovex.radiation.hpsystem.bean.CorpLevel;
import com.lorrovex.radiation.hpsystem.bean.ProjectListResult;
import com.lorrovex.radiation.hpsystem.listeners.EndLessOnScrollListener;
import com.lorrovex.radiation.hpsystem.util.LogUtils;
import com.lorrovex.radiation.hpsystem.view.MyRecycleView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeclarationActivity extends BaseActivity {

    @BindView(R.id.back_layout_declaration)
    LinearLayout backLayout;
    @BindView(R.id.info_recycle_declaration)
    MyRecycleView infoRecycle;
    @BindView(R.id.refresh_swipe_declaration)
    SwipeRefreshLayout refreshSwipe;
    @BindView(R.id.empty_layout_declaration)
    RelativeLayout emptyView;
    @BindView(R.id.load_more_layout_declaration)
    LinearLayout loadMoreLayout;

    private DeclarationAdapter adapter;

    private Context mContext;

    /**
     * Project-type dictionary from the latest successful first step; it is handed to the adapter
     * only on a replacing load, so appended pages are added without it.
     */
    private CorpLevel mProjectType;
    private ProjectListResult mProjectListResult;
    private EndLessOnScrollListener loadMoreListener;
    private Handler mHandler;

    /**
     * Message codes handled by mHandler; each load is started by sending the first, whose success
     * callback sends the second.
     */
    private final int GET_DICTIONARY_PROJECTTYPE = 100;             //获取建设项目类别
    private final int GET_PROJECT_LIST = 101;           //获取申辐信息列表

    /**
     * Page to request next, starting at 1; set from the scroll listener's page number on load-more
     * and reset to 1 on refresh.
     */
    private int curPage = 1;
    private int pageSize = 10;
    /**
     * Total pages from the last successful list response; it stays 0 until then, which keeps
     * onLoadMore from requesting anything because curPage <= 0 fails.
     */
    private int totalPage = 0;
    /**
     * True while a load-more request is pending, so the list response appends instead of
     * replacing; cleared once an append succeeds or a refresh begins.
     */
    private boolean isAdd = false;

    @SuppressLint("HandlerLeak")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_declaration);
        ButterKnife.bind(this);

        // Created in onCreate, so it is bound to the main looper and messages sent from the
        // refresh worker thread are handled on the UI thread.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case GET_DICTIONARY_PROJECTTYPE:
                        //获取建设性质信息
                        Call<CorpLevel> dataCall = Config.mApiManager.getProjectType(Config.loginResult.getSessid(), null);
                        dataCall.enqueue(new retrofit2.Callback<CorpLevel>() {
                            @Override
                            public void onResponse(@NonNull Call<CorpLevel> call, @NonNull Response<CorpLevel> response) {
                                // Only a successful type result moves on to the list request; the
                                // spinner stays on until that request finishes.
                                if (response.body() != null && response.body().isSuccess()) {
                                    mProjectType = response.body();
                                    mHandler.sendEmptyMessage(GET_PROJECT_LIST);
                                } else {
                                    refreshSwipe.setRefreshing(false);
                                    // Shows the server's error message when the body carries one,
                                    // otherwise a fixed fallback text.
                                    Toast.makeText(mContext, response.body() != null && response.body().getError().getMsg() != null ? response.body().getError().getMsg() : "获取建设性质信息失败", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<CorpLevel> call, @NonNull Throwable t) {
                                LogUtils.e("lq", "网络异常" + t.toString());
                                Toast.makeText(mContext, "网络异常 " + t.toString(), Toast.LENGTH_LONG).show();
                                refreshSwipe.setRefreshing(false);
                            }
                        });
                        break;
                    case GET_PROJECT_LIST:
                        //获取申辐信息列表
                        Call<ProjectListResult> callList = Config.mApiManager.getProjectListCall(Config.loginResult.getSessid(), curPage, pageSize);
                        callList.enqueue(new retrofit2.Callback<ProjectListResult>() {
                            @Override
                            public void onResponse(@NonNull Call<ProjectListResult> call, @NonNull Response<ProjectListResult> response) {
                                if (response.body() != null && response.body().isSuccess()) {
                                    mProjectListResult = response.body();
                                    // Updated from each successful page, this bounds later
                                    // load-more requests.
                                    totalPage = response.body().getPageinfo().getTotalpage();
                                    //添加数据
                                    if (isAdd) {
                                        isAdd = false;
                                        loadMoreLayout.setVisibility(View.GONE);
                                        adapter.addInfo(mProjectListResult);
                                    } else {
                                        // Replace branch, used for the first load and after a
                                        // refresh, when curPage is 1; it resets the adapter with
                                        // the project types and that page.
                                        adapter.setEmptyView(emptyView);
                                        adapter.setInfo(mProjectType, mProjectListResult);
                                    }
                                    adapter.notifyDataSetChanged();
                                } else {
                                    Toast.makeText(mContext, response.body() != null && response.body().getError().getMsg() != null ? response.body().getError().getMsg() : "获取建设性质信息失败", Toast.LENGTH_SHORT).show();
                                }
                                // Runs on success and failure alike, so the spinner never stays on
                                // after a list response.
                                refreshSwipe.setRefreshing(false);
                            }

                            @Override
                            public void onFailure(@NonNull Call<ProjectListResult> call, @NonNull Throwable t) {
                                LogUtils.e("lq", "网络异常" + t.toString());
                                Toast.makeText(mContext, "网络异常 " + t.toString(), Toast.LENGTH_LONG).show();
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
        // Set here, before the first message is sent, so every Toast in the handler's callbacks
        // has a context.
        mContext = this;
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        infoRecycle.setLayoutManager(layoutManager);
        adapter = new DeclarationAdapter(mContext);
        infoRecycle.setAdapter(adapter);

        // Shows the spinner for the initial load, since no swipe gesture triggered it.
        refreshSwipe.setRefreshing(true);
        mHandler.sendEmptyMessage(GET_DICTIONARY_PROJECTTYPE);
        refreshSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //刷新
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        //如果是下拉刷新的话
                        curPage = 1;
                        totalPage = 0;
                        isAdd = false;
                        // Also resets the scroll listener's own state; the null check covers a
                        // refresh arriving before the listener below is created.
                        if (loadMoreListener != null)
                            loadMoreListener.refresh();
                        mHandler.sendEmptyMessage(GET_DICTIONARY_PROJECTTYPE);
                    }
                }).start();
            }
        });

        loadMoreListener = new EndLessOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                curPage = currentPage;
                // Example: with totalPage 3, onLoadMore(2) and onLoadMore(3) request pages,
                // onLoadMore(4) does nothing, and a single-page result never triggers load-more.
                if (curPage <= totalPage && totalPage != 1) {
                    mHandler.sendEmptyMessage(GET_DICTIONARY_PROJECTTYPE);
                    // Set after sending the message but before it is handled: the message waits
                    // until this scroll callback returns, and the list response comes later still,
                    // so the append branch sees true.
                    isAdd = true;
                    loadMoreLayout.setVisibility(View.VISIBLE);
                }
            }
        };
        infoRecycle.addOnScrollListener(loadMoreListener);
    }


    @OnClick({R.id.back_layout_declaration})
    public void onViewClicked() {
        // The back button closes the screen.
        finish();
    }
}
