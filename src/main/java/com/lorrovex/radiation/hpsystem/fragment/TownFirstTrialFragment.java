/*
 * Lists the unfinished items returned for proc_type "1" and lets the user open one. onResume and
 * pull-to-refresh both call requestData, which fetches the list and hands it to success or
 * failure. Those two choose between filling the adapter, showing the empty layout with a message,
 * or showing a toast. Tapping a row shows the host activity's loadDialog, fetches that item's
 * detail, and opens TownReadReportActivity with the detail and the row; closing the dialog cancels
 * the request. Other code can trigger a reload by sending SET_TASK to the static mHandler.
 */
package com.lorrovex.radiation.hpsystem.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.activity.BaseActivity;
import com.lorrovex.radiation.hpsystem.activity.FirstTrialActivity;
import com.lorrovex.radiation.hpsystem.activity.FirstTrialSearchActivity;
import com.lorrovex.radiation.hpsystem.activity.TownReadReportActivity;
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

public class TownFirstTrialFragment extends Fragment {
    @BindView(R.id.refresh_swipe_main)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.info_recycler_main)
    RecyclerView recyclerView;
    @BindView(R.id.empty_layout_main)
    View emptyLayout;
    @BindView(R.id.message)
    TextView messageText;
    /**
     * The only message code the static handler reacts to; public so senders outside the fragment
     * can use it.
     */
    public static final int SET_TASK = 100;
    private FirstTrialAdapter adapter;
    /**
     * Public and static, so other classes can post SET_TASK without holding the fragment. Each
     * initView replaces it with a handler bound to the newest instance.
     */
    public static Handler mHandler;
    public Dialog loadDialog;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_town_first_trial, container, false);
        ButterKnife.bind(this, view);

        initView();
        // Taken after initView, which works because only row taps use it. The host must be a
        // BaseActivity or the cast throws.
        loadDialog = ((BaseActivity) getActivity()).loadDialog;

        return view;
    }

    @SuppressLint("HandlerLeak")
    private void initView() {
        adapter = new FirstTrialAdapter(getContext());
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<FirstTrialAdapter.ViewHolder>() {
            @Override
            public void onItemClick(FirstTrialAdapter.ViewHolder viewHolder, View view, int position) {
                // Final so the callbacks below can put the tapped row into the intent.
                final ProcessListResult.ListBean bean = adapter.get(position);
                // The dialog is shown before the request is sent. Every response path dismisses
                // it, unless the fragment has left its screen meanwhile.
                loadDialog.show();
                // Kept in a local so the dismiss listener can cancel this exact request.
                final Call<DeclareDetailResult> declareDetailResultCall = Config.mApiManager.getDeclareDetailResultCall(Config.loginResult.getSessid(), bean.getId(),
                        null);
                declareDetailResultCall.enqueue(new Callback<DeclareDetailResult>() {
                    @Override
                    public void onResponse(@NonNull Call<DeclareDetailResult> call, @NonNull Response<DeclareDetailResult> response) {
                        if (getContext() == null) {
                            return;
                        }
                        DeclareDetailResult result = response.body();
                        if (result != null && result.isSuccess()) {
                            Intent intent = new Intent(getContext(), TownReadReportActivity.class);
                            intent.putExtra("title", "意见");
                            // The same object as result, passed as the detail extra.
                            intent.putExtra("info", response.body());
                            intent.putExtra("task", bean);
                            getContext().startActivity(intent);
                        } else {
                            // an unsuccessful HTTP response has no body
                            String msg = result != null && result.getError() != null
                                    ? result.getError().getMsg() : response.message();
                            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                        }
                        // Dismissing also runs the listener set below, which cancels the call if
                        // it is not already canceled.
                        loadDialog.dismiss();
                    }

                    @Override
                    public void onFailure(@NonNull Call<DeclareDetailResult> call, @NonNull Throwable t) {
                        if (getContext() == null) {
                            return;
                        }
                        Toast.makeText(getContext(), "网络异常 " + t.toString(), Toast.LENGTH_LONG).show();
                        loadDialog.dismiss();
                    }
                });
                // Set after enqueue, but Retrofit delivers the reply later on the main thread, so
                // the listener is in place first. It replaces the previous tap's listener on the
                // shared dialog, so closing the dialog cancels only the latest request.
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
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData();
            }
        });
        // Created on the main thread during onCreateView, so requestData runs there.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == SET_TASK) {
                    requestData();
                }
            }
        };
    }

    /**
     * Bound by ButterKnife to the search bar and the notes row.
     */
    @OnClick({R.id.search_layout, R.id.notes})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_layout:
                LogUtils.e("222222222222222222222");
                Intent intent = new Intent(getContext(), FirstTrialSearchActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.notes:
                startActivity(new Intent(getContext(), FirstTrialActivity.class));
                break;
        }
    }

    /**
     * Every path turns refreshing off, whether the body is good, bad or the call failed, so the
     * spinner set by onResume or by a swipe never stays on.
     */
    private void requestData() {
        ProcessJson json = new ProcessJson();
        json.setSessid(Config.loginResult.getSessid());
        // Asks for proc_type "1" items that are not finished, for the current session.
        json.setProc_type("1");
        json.setFinish(false);
        Config.mApiManager.getProcessListResultCallByJson(json)
                .enqueue(new Callback<ProcessListResult>() {
                    @Override
                    public void onResponse(@NonNull Call<ProcessListResult> call, @NonNull Response<ProcessListResult> response) {
                        ProcessListResult processListResult = response.body();
                        if (processListResult != null && processListResult.isSuccess()) {
                            success(processListResult.getList());
                        } else {
                            failure("获取预审信息失败");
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

    /**
     * On an empty or null list the adapter is cleared before failure runs, so failure sees zero
     * items and shows the empty layout. Example: a refresh returns 0 rows while 3 are shown; the 3
     * rows are removed and the no-items message appears instead of a toast.
     */
    private void success(List<ProcessListResult.ListBean> data) {
        if (data != null && !data.isEmpty()) {
            // Only a non-empty result hides the empty layout; failure never hides it.
            emptyLayout.setVisibility(View.GONE);
            adapter.clear();
            adapter.addAll(data);
            adapter.notifyDataSetChanged();
        } else {
            adapter.clear();
            adapter.notifyDataSetChanged();
            failure("您还没有预审项目");
        }
    }

    /**
     * With no rows the message goes into the empty layout. With rows already shown it becomes a
     * toast, so a failed refresh keeps the old list. Example: 4 rows are shown and the call fails,
     * which gives a toast and leaves 4 rows listed.
     */
    private void failure(String message) {
        if (adapter.getItemCount() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            messageText.setText(message);
        } else {
            ToastUtils.showToast(getContext(), message);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // setRefreshing(true) only shows the spinner and does not call the refresh listener, so
        // requestData is called directly. This runs on every resume, so returning from a detail
        // screen reloads the list.
        refreshLayout.setRefreshing(true);
        requestData();
    }


}
