/*
 * Shows a paged, pull-to-refresh list of process records fetched with the logged-in session, and
 * opens a detail screen for a tapped record. The "urgent" intent extra can limit the list to
 * urgent records. initView wires the adapter, the refresh listener and an endless-scroll listener,
 * and every path ends in requestData, whose callback hands the page to success or failure. The
 * fields curPage, totalPage and isAdd are shared between these listeners and that callback. isAdd
 * decides whether the next successful page is appended or replaces the list.
 */
package com.lorrovex.radiation.hpsystem.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.adapter.BaseAdapter;
import com.lorrovex.radiation.hpsystem.adapter.FirstTrialAdapter;
import com.lorrovex.radiation.hpsystem.bean.Config;
import com.lorrovex.radiation.hpsystem.bean.DeclareDetailResult;
import com.lorrovex.radiation.hpsystem.bean.ProcessListResult;
import com.lorrovex.radiation.hpsystem.listeners.EndLessOnScrollListener;
import com.lorrovex.radiation.hpsystem.util.LogUtils;
import com.lorrovex.radiation.hpsystem.util.ToastUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HPTrialActivity extends BaseActivity {

    @BindView(R.id.left)
    TextView leftTitle;
    @BindView(R.id.title)
    TextView titleView;

    @BindView(R.id.refresh_swipe_main)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.info_recycler_main)
    RecyclerView recyclerView;
    @BindView(R.id.load_more_layout_hp_trial)
    LinearLayout loadMoreLayout;
    @BindView(R.id.empty_layout_main)
    View emptyLayout;
    @BindView(R.id.message)
    TextView messageText;

    private FirstTrialAdapter adapter;
    /**
     * Read once from the intent. It switches the titles, is sent as the urgent filter of every
     * list request and is forwarded to the search screen.
     */
    private boolean urgent;

    private EndLessOnScrollListener loadMoreListener;
    /**
     * Page sent with the next request. It is reset to 1 on refresh and taken from the scroll
     * listener's page number on load-more.
     */
    private int curPage = 1;
    private int pageSize = 10;
    /**
     * Page count from the last successful response. It stays 0 until the first response arrives,
     * so load-more requests nothing before then.
     */
    private int totalPage = 0;
    /**
     * True while an appended page is pending; success clears it after adding the items.
     */
    private boolean isAdd = false;

   
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hp_trial);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        urgent = getIntent().getBooleanExtra("urgent", false);
        if (urgent) {
            leftTitle.setText("首页");
            titleView.setText("紧急待办任务");
        }
        adapter = new FirstTrialAdapter(this);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<FirstTrialAdapter.ViewHolder>() {
            @Override
            public void onItemClick(FirstTrialAdapter.ViewHolder holder, View view, int position) {
                // The record is looked up by position at tap time, and its id is sent with the
                // current session id to fetch the detail.
                final ProcessListResult.ListBean bean = adapter.get(position);
                loadDialog.show();
                final Call<DeclareDetailResult> declareDetailResultCall = Config.mApiManager.getDeclareDetailResultCall(Config.loginResult.getSessid(), bean.getId(), null);
                declareDetailResultCall
                        .enqueue(new Callback<DeclareDetailResult>() {
                            @Override
                            public void onResponse(@NonNull Call<DeclareDetailResult> call, @NonNull Response<DeclareDetailResult> response) {
                                DeclareDetailResult result = response.body();
                                // Only a non-null successful body opens the detail screen, passing
                                // the whole detail result and the tapped list record as extras.
                                if (result != null && result.isSuccess()) {
                                    Intent intent = new Intent(HPTrialActivity.this, TownReadReportActivity.class);
                                    intent.putExtra("title", "返回");
                                    intent.putExtra("info", response.body());
                                    intent.putExtra("task", bean);
                                    startActivity(intent);
                                } else {
                                    // Without a body the HTTP status message is shown; otherwise
                                    // the server's own error message is shown.
                                    Toast.makeText(HPTrialActivity.this, result == null ? response.message() : result.getError().getMsg(), Toast.LENGTH_SHORT).show();
                                }
                                loadDialog.dismiss();
                            }

                            @Override
                            public void onFailure(@NonNull Call<DeclareDetailResult> call, @NonNull Throwable t) {
                                Toast.makeText(HPTrialActivity.this, "网络异常 " + t.toString(), Toast.LENGTH_LONG).show();
                                loadDialog.dismiss();
                            }
                        });
                // The listener is replaced on every tap, so it targets the latest call. Dismissing
                // the dialog, whether by the user or after the response, cancels that call unless
                // it is already cancelled.
                loadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        if (!declareDetailResultCall.isCanceled()) {
                            declareDetailResultCall.cancel();
                        }
                    }
                });
            }
        });
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull resets paging to page 1 in replace mode and lets the scroll listener
                // restart its own counting through refresh(). The null check covers a pull before
                // loadMoreListener is assigned below.
                curPage = 1;
                totalPage = 0;
                isAdd = false;
                if (loadMoreListener != null) {
                    loadMoreListener.refresh();
                }
                requestData();
            }
        });
        // The first page is requested at once with the spinner showing; both request callbacks
        // turn the spinner off.
        refreshLayout.setRefreshing(true);
        requestData();

        loadMoreListener = new EndLessOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                // Example: with totalPage 3, page 2 or 3 triggers a request in append mode and
                // page 4 does nothing. With totalPage 1, or 0 before any response, no request is
                // made.
                curPage = currentPage;
                if (curPage <= totalPage && totalPage != 1) {
                    requestData();
                    // Setting the flag after enqueuing still works, because Retrofit delivers the
                    // callback later on the main thread, after this method returns.
                    isAdd = true;
                    loadMoreLayout.setVisibility(View.VISIBLE);
                }
            }
        };
        recyclerView.addOnScrollListener(loadMoreListener);
    }

    @OnClick({R.id.back, R.id.search_layout})
    void onClick(View v){
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.search_layout:
                LogUtils.e("3333333333333333333");
                Intent intent = new Intent(HPTrialActivity.this, FirstTrialSearchActivity.class);
                intent.putExtra("urgent", urgent);
                startActivity(intent);

                break;
        }
    }

    /**
     * Requests page curPage of size pageSize with the session, the fixed "1" and false arguments,
     * nulls for the other filters and the urgent flag. Each outcome stops the refresh spinner.
     */
    private void requestData() {
        Config.mApiManager.getProcessListResultCall(Config.loginResult.getSessid(), "1", false, null, null, null, null, null, null, null, null, null, null, urgent, curPage, pageSize).enqueue(new Callback<ProcessListResult>() {
            @Override
            public void onResponse(@NonNull Call<ProcessListResult> call, @NonNull Response<ProcessListResult> response) {
                ProcessListResult result = response.body();
                if (result != null && result.isSuccess()) {
                    // totalPage is stored before the list is applied, so the next onLoadMore check
                    // uses the new bound.
                    totalPage = result.getPageinfo().getTotalpage();
                    success(result.getList());
                } else {
                    failure("获取预审记录失败");
                }
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(@NonNull Call<ProcessListResult> call, @NonNull Throwable t) {
                failure("网络异常 " + t.toString());
                refreshLayout.setRefreshing(false);
            }
        });
    }

    private void success(List<ProcessListResult.ListBean> list) {
        // An empty or missing list goes through failure, which shows the empty view only when the
        // adapter holds no items.
        if (list == null || list.isEmpty()) {
            failure("您还没有预审记录");
        } else if (isAdd) {
            isAdd = false;
            adapter.addAll(list);
            adapter.notifyDataSetChanged();
            loadMoreLayout.setVisibility(View.GONE);
        } else {
            // Replace mode hides the empty view and swaps all items for this page.
            emptyLayout.setVisibility(View.GONE);
            adapter.clear();
            adapter.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    private void failure(String message) {
        // With nothing listed, the message fills the empty view. With items already shown it
        // becomes a toast, so the list stays visible.
        if (adapter.getItemCount() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            messageText.setText(message);
        } else {
            ToastUtils.showToast(this, message);
        }
    }
}
