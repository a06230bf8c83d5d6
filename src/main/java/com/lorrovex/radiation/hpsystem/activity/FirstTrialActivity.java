/*
 * Lists process records of proc type "1" in a pull-to-refresh RecyclerView and opens a record's
 * detail screen when it is tapped. The "type" intent extra picks the mode. Mode 0 limits the
 * request to unfinished urgent items and switches titles and messages to urgent-task wording;
 * other values use record wording, and the town-approval role gets its own titles unless mode 0
 * overrides them. requestData passes each result to success or failure. failure puts its text in
 * the empty layout when the adapter has no rows, and shows a toast otherwise. Tapping a row
 * fetches its detail behind loadDialog, then passes the detail and the row to
 * TownReadReportActivity.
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
import com.lorrovex.radiation.hpsystem.bean.ProcessJson;
import com.lorrovex.radiation.hpsystem.bean.ProcessListResult;
import com.lorrovex.radiation.hpsystem.util.LogUtils;
import com.lorrovex.radiation.hpsystem.util.ToastUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FirstTrialActivity extends BaseActivity {

    @BindView(R.id.empty_layout_main)
    View emptyLayout;
    @BindView(R.id.message)
    TextView messageText;
    @BindView(R.id.refresh_swipe_main)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.info_recycler_main)
    RecyclerView recyclerView;
    @BindView(R.id.left)
    TextView leftTitle;
    @BindView(R.id.title)
    TextView titleView;

    private FirstTrialAdapter adapter;
    /**
     * The mode, taken from the "type" extra with a default of 2. Only 0 is tested here, and the
     * value is passed on unchanged to the search screen.
     */
    private int mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_trial);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mType = getIntent().getIntExtra("type", 2);
        // The mode-0 check runs after this one, so its titles win when the role check and mode 0
        // both apply.
        if (Config.isRoleTownApproval()) {
            leftTitle.setText("意见");
            titleView.setText("意见记录");
        }
        if (mType == 0) {
            leftTitle.setText("首页");
            titleView.setText("紧急待办任务");
        }
        adapter = new FirstTrialAdapter(FirstTrialActivity.this);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<FirstTrialAdapter.ViewHolder>() {
            @Override
            public void onItemClick(FirstTrialAdapter.ViewHolder holder, View itemView, int position) {
                // Captured as final so that the response callback can still pass this row on to
                // the detail screen.
                final ProcessListResult.ListBean bean = adapter.get(position);
                loadDialog.show();
                final Call<DeclareDetailResult> declareDetailResultCall = Config.mApiManager.getDeclareDetailResultCall(Config.loginResult.getSessid(), bean.getId(), null);
                declareDetailResultCall.enqueue(new Callback<DeclareDetailResult>() {
                    @Override
                    public void onResponse(@NonNull Call<DeclareDetailResult> call, @NonNull Response<DeclareDetailResult> response) {
                        DeclareDetailResult body = response.body();
                        if (body != null && body.isSuccess()) {
                            Intent intent = new Intent(FirstTrialActivity.this, TownReadReportActivity.class);
                            // The detail screen's title follows the mode: urgent-task wording for
                            // mode 0, opinion-record wording otherwise.
                            intent.putExtra("title", mType == 0 ? "紧急待办任务" : "意见记录");
                            intent.putExtra("info", response.body());
                            intent.putExtra("task", bean);
                            startActivity(intent);
                        } else {
                            // A null body shows the HTTP status message; otherwise the server's
                            // error text is shown.
                            Toast.makeText(FirstTrialActivity.this, body == null ? response.message() : body.getError().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                        loadDialog.dismiss();
                    }

                    @Override
                    public void onFailure(@NonNull Call<DeclareDetailResult> call, @NonNull Throwable t) {
                        Toast.makeText(FirstTrialActivity.this, "网络异常 " + t.toString(), Toast.LENGTH_LONG).show();
                        loadDialog.dismiss();
                    }
                });
                // Each tap installs a listener tied to its own call. Dismissing the dialog by hand
                // cancels a pending detail request, and the dismiss calls in both callbacks pass
                // through the same isCanceled check.
                loadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (!declareDetailResultCall.isCanceled()) {
                            declareDetailResultCall.cancel();
                        }
                    }
                });
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData();
            }
        });
        // setRefreshing(true) only shows the spinner and does not call the listener, so the first
        // load calls requestData directly.
        refreshLayout.setRefreshing(true);
        requestData();
    }

    @OnClick({R.id.back, R.id.search_layout})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.search_layout:
                LogUtils.e("444444444444444444444444");
                Intent intent = new Intent(FirstTrialActivity.this, FirstTrialSearchActivity.class);
                intent.putExtra("type", mType);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void requestData() {
        ProcessJson processJson = new ProcessJson();
        processJson.setSessid(Config.loginResult.getSessid());
        // Every request uses proc type "1"; mode 0 also asks only for unfinished, urgent items.
        processJson.setProc_type("1");
        if (mType == 0) {
            processJson.setFinish(false);
            processJson.setUrgency(true);
        }
        Call<ProcessListResult> call = Config.mApiManager.getProcessListResultCallByJson(processJson);
        call.enqueue(new Callback<ProcessListResult>() {
            @Override
            public void onResponse(@NonNull Call<ProcessListResult> call, @NonNull Response<ProcessListResult> response) {
                ProcessListResult body = response.body();
                if (body != null && body.isSuccess()) {
                    success(body.getList());
                } else {
                    // An unsuccessful or empty-bodied response reports a mode-specific failure
                    // message.
                    if (mType == 0) {
                        failure("获取紧急待办任务失败");
                    } else {
                        failure("获取预审记录失败");
                    }
                }
                // Stops the spinner on every response path, whether the result was success or
                // failure.
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(@NonNull Call<ProcessListResult> call, @NonNull Throwable t) {
                failure("网络异常 " + t.toString());
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Replaces the adapter's rows with the list. A null or empty list reports the mode's "none
     * yet" message through failure and then clears the rows.
     */
    private void success(List<ProcessListResult.ListBean> list) {
        if (list == null || list.isEmpty()) {
            if (mType == 0) {
                failure("您还没有紧急待办任务");
            } else {
                failure("您还没有预审记录");
            }
            adapter.clear();
            adapter.notifyDataSetChanged();
            return;
        }
        // Hides the empty layout that an earlier failure may have shown.
        emptyLayout.setVisibility(View.GONE);
        adapter.clear();
        adapter.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * The row count decides how the message is shown. With zero rows, for example a network error
     * on the first load, the text goes into the empty layout; with existing rows, a toast leaves
     * the list visible.
     */
    private void failure(String message) {
        if (adapter.getItemCount() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            messageText.setText(message);
        } else {
            ToastUtils.showToast(FirstTrialActivity.this, message);
        }
    }
}
