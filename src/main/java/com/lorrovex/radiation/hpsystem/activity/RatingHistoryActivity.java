/*
 * Shows the signed-in user's project score history as a paged list with pull-to-refresh and
 * load-on-scroll. Every load runs one chain through the message handler: it fetches the corp-level
 * lookup, then the project-type lookup, then one page of scores. Each step is sent only after the
 * previous response succeeds, so no page is requested until both lookups have succeeded in that
 * run. The refresh listener, the load-more listener and the response callbacks share curPage,
 * totalPage and isAdd. A failure at any step ends the chain, shows a toast and stops the refresh
 * spinner.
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
import com.lorrovex.radiation.hpsystem.adapter.RatingHistoryAdapter;
import com.lorrovex.radiation.hpsystem.bean.Config;
import com.lorrovex.radiation.hpsystem.bean.CorpLevel;
import com.lorrovex.radiation.hpsystem.bean.ProjectScoreMyListResult;
import com.lorrovex.radiation.hpsystem.listeners.EndLessOnScrollListener;
import com.lorrovex.radiation.hpsystem.util.LogUtils;
import com.lorrovex.radiation.hpsystem.view.MyRecycleView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RatingHistoryActivity extends BaseActivity {
    /**
     * Message codes for the three steps of the load chain, which runs in the order 101, 102, 100.
     */
    private static final int GET_PROJECT_SCORE_LIST = 100;
    public static final int GET_CORP_LEVEL = 101;
    public static final int GET_PROJECT_TYPE = 102;
    private Context mContext;
    private RatingHistoryAdapter adapter;
    public static Handler mHandler;
    /**
     * The 1-based page the list request asks for. Refresh sets it to 1, and load more sets it to
     * the page the scroll listener reports.
     */
    private int curPage = 1;
    private int pageSize = 10;
    /**
     * The total page count from the last successful list response. It is 0 until then, which makes
     * the load-more check fail.
     */
    private int totalPage = 0;
    /**
     * True between a load-more trigger and the next successful list response, so that response is
     * appended instead of replacing the list. Refresh clears it.
     */
    private boolean isAdd = false;
    /**
     * Lookup results from the first two chain steps. They are handed to the adapter only when the
     * list is reloaded from scratch.
     */
    private CorpLevel mCorpLevel;
    private CorpLevel mProjectType;
    private EndLessOnScrollListener loadMoreListener;
    @BindView(R.id.back_layout_rating_history)
    LinearLayout backLayout;
    @BindView(R.id.info_recycle_rating_history)
    MyRecycleView infoRecycle;
    @BindView(R.id.refresh_swipe_rating_history)
    SwipeRefreshLayout refreshSwipe;
    @BindView(R.id.empty_layout_rating_history)
    RelativeLayout emptyView;
    @BindView(R.id.load_more_layout_rating_history)
    LinearLayout loadMoreLayout;

    @Override
    @SuppressLint("HandlerLeak")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rating_history);
        ButterKnife.bind(this);
        // Created before initView, because initView sends the first message. It uses the main
        // thread's looper, so a queued message runs only after the current callback returns.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case GET_PROJECT_SCORE_LIST:
                        // curPage is read when the message is handled, not when it was sent, so it
                        // requests whatever page refresh or load more last set.
                        Call<ProjectScoreMyListResult> call = Config.mApiManager.getProjectScoreMyList(Config.loginResult.getSessid(), curPage, pageSize);
                        call.enqueue(new retrofit2.Callback<ProjectScoreMyListResult>() {
                            @Override
                            public void onResponse(@NonNull Call<ProjectScoreMyListResult> call, @NonNull Response<ProjectScoreMyListResult> response) {
                                if (response.body() != null && response.body().isSuccess()) {
                                    // Kept for onLoadMore's bounds check on later scrolls.
                                    totalPage = response.body().getPageinfo().getTotalpage();
                                    // Load more appends the page and hides the footer; a fresh
                                    // load rebuilds the list and hands the adapter the empty view
                                    // and both lookups first.
                                    if (isAdd) {
                                        isAdd = false;
                                        loadMoreLayout.setVisibility(View.GONE);
                                        adapter.addInfo(response.body());
                                    } else {
                                        adapter.setEmptyView(emptyView);
                                        adapter.setProjectType(mProjectType);
                                        adapter.setCorpLevel(mCorpLevel);
                                        adapter.setInfoList(response.body());
                                    }
                                    adapter.notifyDataSetChanged();
                                } else
                                    Toast.makeText(mContext, response.body() != null && response.body().getError().getMsg() != null ? response.body().getError().getMsg() : "获取评分列表失败", Toast.LENGTH_SHORT).show();
                                // Stops the spinner on both success and error, since this is the
                                // last step of the chain.
                                refreshSwipe.setRefreshing(false);
                            }

                            @Override
                            public void onFailure(@NonNull Call<ProjectScoreMyListResult> call, @NonNull Throwable t) {
                                LogUtils.e("lq", "网络异常" + t.toString());
                                Toast.makeText(mContext, "网络异常 " + t.toString(), Toast.LENGTH_LONG).show();
                                refreshSwipe.setRefreshing(false);
                            }
                        });
                        break;
                    case GET_CORP_LEVEL:
                        // First step of the chain; a successful response is stored and triggers
                        // the project-type step.
                        Call<CorpLevel> call_corp = Config.mApiManager.getCorpLevel(Config.loginResult.getSessid(), null);
                        call_corp.enqueue(new retrofit2.Callback<CorpLevel>() {
                            @Override
                            public void onResponse(@NonNull Call<CorpLevel> call, @NonNull Response<CorpLevel> response) {
                                if (response.body() != null && response.body().isSuccess()) {
                                    mCorpLevel = response.body();
                                    mHandler.sendEmptyMessage(GET_PROJECT_TYPE);
                                } else {
                                    // The chain ends here, so the spinner is stopped; the list
                                    // request is never made.
                                    refreshSwipe.setRefreshing(false);
                                    Toast.makeText(mContext, response.body() != null && response.body().getError().getMsg() != null ? response.body().getError().getMsg() : "获取企业信息失败", Toast.LENGTH_SHORT).show();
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
                    case GET_PROJECT_TYPE:
                        Call<CorpLevel> call_project = Config.mApiManager.getProjectType(Config.loginResult.getSessid(), null);
                        call_project.enqueue(new retrofit2.Callback<CorpLevel>() {
                            @Override
                            public void onResponse(@NonNull Call<CorpLevel> call, @NonNull Response<CorpLevel> response) {
                                if (response.body() != null && response.body().isSuccess()) {
                                    mProjectType = response.body();
                                    // The list step runs only after both lookups have succeeded in
                                    // this run.
                                    mHandler.sendEmptyMessage(GET_PROJECT_SCORE_LIST);
                                } else {
                                    refreshSwipe.setRefreshing(false);
                                    Toast.makeText(mContext, response.body() != null && response.body().getError().getMsg() != null ? response.body().getError().getMsg() : "获取建设类别失败", Toast.LENGTH_SHORT).show();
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
                }
            }
        };
        //初始化界面
        initView();
    }

    private void initView() {
        mContext = this;
        //初始化RecycleView
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        infoRecycle.setLayoutManager(manager);
        adapter = new RatingHistoryAdapter(mContext);
        infoRecycle.setAdapter(adapter);
        //更新数据
        mHandler.sendEmptyMessage(GET_CORP_LEVEL);
        //刷新监听
        refreshSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets paging so the next list response replaces the list with page 1. totalPage
                // is set to 0 so load more stays blocked until that response arrives.
                curPage = 1;
                totalPage = 0;
                isAdd = false;
                // Also resets the scroll listener's own paging state once it exists.
                if (loadMoreListener != null)
                    loadMoreListener.refresh();
                mHandler.sendEmptyMessage(GET_CORP_LEVEL);
            }
        });
        //加载更多监听
        loadMoreListener = new EndLessOnScrollListener(manager) {
            @Override
            public void onLoadMore(int currentPage) {
                curPage = currentPage;
                // Example: with totalPage 3, page 2 passes and re-runs the whole chain, and page 4
                // is ignored. A single-page result (totalPage 1) or no result yet (0) never loads
                // more.
                if (curPage <= totalPage && totalPage != 1) {
                    mHandler.sendEmptyMessage(GET_CORP_LEVEL);
                    // Setting isAdd after queuing is still in time, because the message and the
                    // network responses are handled later on the same thread.
                    isAdd = true;
                    loadMoreLayout.setVisibility(View.VISIBLE);
                }
            }
        };
        infoRecycle.addOnScrollListener(loadMoreListener);
    }

    @OnClick(R.id.back_layout_rating_history)
    public void onViewClicked() {
        // Closes the screen when the back layout is tapped.
        finish();
    }
}
