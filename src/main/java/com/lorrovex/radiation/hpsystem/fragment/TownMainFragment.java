/*
 * Shows the home screen's list of pending processes and opens a detail report when a row is
 * tapped. onResume and pull-to-refresh both call requestData, whose callback passes the list to
 * success or a message to failure. Those two choose between the list, the empty layout and a
 * toast, based on how many items the adapter already holds. Tapping a row fetches that item's
 * declare detail under the shared loading dialog and, on success, starts TownReadReportActivity
 * with the detail and the row. The static mHandler lets other code trigger a reload by posting
 * SET_TASK.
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
import com.lorrovex.radiation.hpsystem.activity.BSLCActivity;
import com.lorrovex.radiation.hpsystem.activity.BaseActivity;
import com.lorrovex.radiation.hpsystem.activity.FirstTrialActivity;
import com.lorrovex.radiation.hpsystem.activity.QDXZActivity;
import com.lorrovex.radiation.hpsystem.activity.TownReadReportActivity;
import com.lorrovex.radiation.hpsystem.activity.ZRYQActivity;
import com.lorrovex.radiation.hpsystem.adapter.BaseAdapter;
import com.lorrovex.radiation.hpsystem.adapter.FirstTrialAdapter;
import com.lorrovex.radiation.hpsystem.bean.Config;
import com.lorrovex.radiation.hpsystem.bean.DeclareDetailResult;
import com.lorrovex.radiation.hpsystem.bean.ProcessJson;
import com.lorrovex.radiation.hpsystem.bean.ProcessListResult;
import com.lorrovex.radiation.hpsystem.util.ToastUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TownMainFragment extends Fragment {
    @BindView(R.id.info_recycler_main)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_swipe_main)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.empty_layout_main)
    View emptyLayout;
    @BindView(R.id.message)
    TextView messageText;

    private FirstTrialAdapter adapter;
    /**
     * Taken from the host BaseActivity in onCreateView, not created here; the row click handler
     * reads it only at click time.
     */
    public Dialog loadDialog;
    public static final int SET_TASK = 100;
    /**
     * Static and public so code outside this fragment can post SET_TASK to force a reload; each
     * initView call replaces it with a handler bound to the newest instance.
     */
    @SuppressLint("HandlerLeak")
    public static Handler mHandler;

    /**
     * Binding must come before initView, which touches the bound views. The cast requires the host
     * activity to be a BaseActivity, otherwise a ClassCastException is thrown.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_town_main,container,false);
        ButterKnife.bind(this,view);
        initView();
        loadDialog = ((BaseActivity)getActivity()).loadDialog;
        return view;
    }

    @SuppressLint("HandlerLeak")
    private void initView() {
        adapter = new FirstTrialAdapter(getContext());
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<FirstTrialAdapter.ViewHolder>() {
            @Override
            public void onItemClick(FirstTrialAdapter.ViewHolder holder, View view, int position) {
                final ProcessListResult.ListBean bean = adapter.get(position);
                loadDialog.show();
                // Keyed only by the session id and the row's id, with null as the third argument;
                // Config.loginResult must already be set.
                final Call<DeclareDetailResult> declareDetailResultCall = Config.mApiManager.getDeclareDetailResultCall(Config.loginResult.getSessid(), bean.getId(),null);
                declareDetailResultCall.enqueue(new Callback<DeclareDetailResult>() {
                    @Override
                    public void onResponse(@NonNull Call<DeclareDetailResult> call, @NonNull Response<DeclareDetailResult> response) {
                        // The response can arrive after the fragment is detached, when
                        // getContext() is null and neither the intent nor a toast could be built.
                        if (getContext() == null) {
                            return;
                        }
                        if (response.body() != null && response.body().isSuccess()){
                            Intent intent = new Intent(getContext(), TownReadReportActivity.class);
                            intent.putExtra("title","首页");
                            intent.putExtra("info",response.body());
                            intent.putExtra("task",bean);
                            getContext().startActivity(intent);
                        }else {
                            // A toast appears only when the body carries a non-empty error
                            // message; a missing body just closes the dialog.
                            if (response.body() != null && response.body().getError().getMsg() != null && !response.body().getError().getMsg().equals("")){
                                Toast.makeText(getContext(),response.body().getError().getMsg(),Toast.LENGTH_SHORT).show();
                            }
                        }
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
                // Set after enqueue and replaced on every click. Any dismissal of the shared
                // dialog, including the ones in the callbacks above, cancels this call unless it
                // is already canceled, so closing the dialog abandons a pending detail request.
                loadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (!declareDetailResultCall.isCanceled()){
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

        // Created on the main thread, so SET_TASK runs requestData there whichever thread posts
        // it; any other message code is ignored.
        mHandler = new Handler(){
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
     * Each tile opens its own screen; the last tile passes type 0 to FirstTrialActivity.
     */
    @OnClick({R.id.bslc_layout_main, R.id.qdxz_layout_main, R.id.zryq_layout_main, R.id.more_layout_main})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bslc_layout_main:
                startActivity(new Intent(getContext(), BSLCActivity.class));
                break;
            case R.id.qdxz_layout_main:
                startActivity(new Intent(getContext(), QDXZActivity.class));
                break;
            case R.id.zryq_layout_main:
                startActivity(new Intent(getContext(), ZRYQActivity.class));
                break;
            case R.id.more_layout_main:
                Intent intent = new Intent(getActivity(), FirstTrialActivity.class);
                intent.putExtra("type",0);
                startActivity(intent);
                break;
        }
    }

    /**
     * Reloads each time the fragment becomes visible again, such as after returning from the
     * report screen. setRefreshing(true) shows the spinner before the request, and both callbacks
     * in requestData clear it.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshLayout.setRefreshing(true);
        requestData();
    }

    /**
     * Builds the query from the logged-in session with proc_type "1", finish false and urgency
     * true. Retrofit delivers the callbacks on the main thread, so they can update views directly.
     */
    private void requestData() {
        ProcessJson processJson = new ProcessJson();
        processJson.setSessid(Config.loginResult.getSessid());
        processJson.setProc_type("1");
        processJson.setFinish(false);
        processJson.setUrgency(true);
        Config.mApiManager.getProcessListResultCallByJson(processJson)
                .enqueue(new Callback<ProcessListResult>() {
                    @Override
                    public void onResponse(@NonNull Call<ProcessListResult> call, @NonNull Response<ProcessListResult> response) {
                        // A missing body or an unsuccessful flag goes to failure with a fixed
                        // message rather than the server's error.
                        if (response.body() != null && response.body().isSuccess()){
                            success(response.body().getList());
                        }else {
                            failure("获取紧急待办失败");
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
     * Replaces the adapter contents wholesale. An empty or null list clears the adapter first, so
     * the failure call that follows sees a count of 0 and shows the empty layout instead of a
     * toast; going from 3 rows to an empty response leaves 0 rows and the empty message visible.
     */
    private void success(List<ProcessListResult.ListBean> lists) {
        if (lists != null && !lists.isEmpty()) {
            emptyLayout.setVisibility(View.GONE);
            adapter.clear();
            adapter.addAll(lists);
            adapter.notifyDataSetChanged();
        }else {
            adapter.clear();
            adapter.notifyDataSetChanged();
            failure("您还没有紧急待办项目");
        }
    }

    /**
     * Places the message according to the current item count. With 0 items it fills the empty
     * layout; otherwise the loaded rows stay on screen and the message is toasted, so a network
     * error after 5 rows were loaded keeps those 5 rows.
     */
    private void failure(String info){
        int count = adapter.getItemCount();
        if (count == 0){
            emptyLayout.setVisibility(View.VISIBLE);
            messageText.setText(info);
        }else {
            ToastUtils.showToast(getContext(),info);
        }
    }
}
