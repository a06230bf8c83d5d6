/*
 * Shows the user's urgent, unfinished processes in a swipe-to-refresh list. Loading is a two-step
 * chain driven through a static Handler. A GET_DICTIONARY_PROJECTTYPE message fetches the project
 * types, and only a successful reply sends GET_PROCESS_LIST, which requests the process list and
 * hands both results to the adapter. onResume and each pull-to-refresh start the chain, so the
 * list reloads whenever the screen comes back to the front. A tap on the search field opens
 * FirstTrialSearchActivity with the last loaded project types.
 */
package com.lorrovex.radiation.hpsystem.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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

import com.google.gson.Gson;
import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.adapter.HPMainFragmentAdapter;
import com.lorrovex.radiation.hpsystem.bean.Config;
import com.lorrovex.radiation.hpsystem.bean.CorpLevel;
import com.lorrovex.radiation.hpsystem.bean.ProcessJson;
import com.lorrovex.radiation.hpsystem.bean.ProcessListResult;
import com.lorrovex.radiation.hpsystem.util.LogUtils;
import com.lorrovex.radiation.hpsystem.view.MyRecycleView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UrgencyProcessActivity extends BaseActivity {
    /**
     * Static and public, so code outside this class can post the same message codes to trigger a
     * reload; initView replaces it each time an instance is created.
     */
    public static Handler mHandler;
    private Context mContext;

    /**
     * Project types from the last successful load, null until the first one completes; they are
     * passed to the adapter along with the list and to the search screen.
     */
    private CorpLevel mProjectType;
    private HPMainFragmentAdapter mAdapter;
    /**
     * Message codes understood by mHandler: 100 starts the whole chain, while 105 only reloads the
     * list with the types already held.
     */
    public final static int GET_DICTIONARY_PROJECTTYPE = 100;
    public final static int GET_PROCESS_LIST = 105;
    @BindView(R.id.refresh_swipe_main)
    SwipeRefreshLayout refreshSwipe;
    @BindView(R.id.info_recycler_main)
    MyRecycleView infoRecycler;

    @BindView(R.id.empty_layout_main)
    RelativeLayout emptyLayout;
    @BindView(R.id.back_layout_bslc)
    LinearLayout backLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_urgency_process);
        ButterKnife.bind(this);

        initView();
    }

    @SuppressLint("HandlerLeak")
    private void initView() {
        mContext = this;
        // Loads the project types first, then the list of urgent unfinished processes.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case GET_DICTIONARY_PROJECTTYPE:

                        Config.mApiManager.getProjectType(Config.loginResult.getSessid(), null)
                                .enqueue(new retrofit2.Callback<CorpLevel>() {
                                    @Override
                                    public void onResponse(@NonNull Call<CorpLevel> call, @NonNull Response<CorpLevel> response) {
                                        // Any failure in the first step ends the chain, so the
                                        // list is not requested and the refresh spinner is turned
                                        // off here.
                                        if (response.body() != null && response.body().isSuccess()) {
                                            mProjectType = response.body();

                                            mHandler.sendEmptyMessage(GET_PROCESS_LIST);
                                        } else {
                                            refreshSwipe.setRefreshing(false);
                                            // Shows the server's error message when the body
                                            // carries one, otherwise a fixed fallback text.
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
                    case GET_PROCESS_LIST:
                        // The request asks for processes with finish false and urgency true, sent
                        // as a JSON string built with Gson and labelled as UTF-8 JSON.
                        ProcessJson processJson = new ProcessJson();
                        processJson.setSessid(Config.loginResult.getSessid());
                        processJson.setFinish(false);
                        processJson.setUrgency(true);

                        Gson gson = new Gson();
                        String json = gson.toJson(processJson);
                        RequestBody bodys = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                        Config.mApiManager.getProcessListResultCallByJson(bodys)
                                .enqueue(new retrofit2.Callback<ProcessListResult>() {
                                    @Override
                                    public void onResponse(@NonNull Call<ProcessListResult> call, @NonNull Response<ProcessListResult> response) {
                                        if (response.body() != null && response.body().isSuccess()) {
                                            // The adapter gets the project types and the list in
                                            // one call, and notifyDataSetChanged then redraws the
                                            // rows.
                                            mAdapter.setInfo(mProjectType, response.body());
                                            mAdapter.notifyDataSetChanged();

                                        } else {
                                            refreshSwipe.setRefreshing(false);
                                            Toast.makeText(mContext, response.body() != null && response.body().getError().getMsg() != null ? response.body().getError().getMsg() : "获取最新项目信息失败", Toast.LENGTH_SHORT).show();
                                        }
                                        refreshSwipe.setRefreshing(false);
                                    }

                                    @Override
                                    public void onFailure(@NonNull Call<ProcessListResult> call, @NonNull Throwable t) {
                                        // A network failure in this step only stops the spinner
                                        // and shows no message, unlike the first step.
                                        refreshSwipe.setRefreshing(false);
                                    }
                                });
                        break;
                    default:
                        break;
                }
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        infoRecycler.setLayoutManager(layoutManager);
        mAdapter = new HPMainFragmentAdapter(mContext);
        mAdapter.setEmptyView(emptyLayout);
        infoRecycler.setAdapter(mAdapter);
        // Shows the spinner before the first load, which onResume starts right after onCreate.
        refreshSwipe.setRefreshing(true);
        refreshSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mHandler.sendEmptyMessage(GET_DICTIONARY_PROJECTTYPE);
            }
        });
    }


    /**
     * Handles the back row and the search field; the search intent carries the project types, type
     * 0 and isUrgency true for the search screen to read.
     */
    @OnClick({R.id.back_layout_bslc, R.id.search_edit_company_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout_bslc:
                finish();
                break;
            case R.id.search_edit_company_search:
                LogUtils.e("111111111111111111111");
                Intent intent = new Intent();
                intent.setClass(this, FirstTrialSearchActivity.class);
                intent.putExtra("mProjectType", mProjectType);
                intent.putExtra("type", 0);
                intent.putExtra("isUrgency",true);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first start and on every return to this screen, so the data is fetched again
        // each time.
        mHandler.sendEmptyMessage(GET_DICTIONARY_PROJECTTYPE);
    }
}
