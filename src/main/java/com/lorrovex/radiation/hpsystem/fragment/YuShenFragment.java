/*
 * Shows a paged, pull-to-refresh list of process records, with the swipe refresh layout and an
 * endless-scroll listener both driving one Handler. Every load runs the same chain.
 * GET_DICTIONARY_PROJECTTYPE fetches the project-type dictionary, and only on success stores it in
 * mProjectType and posts GET_PROCESS_LIST. GET_PROCESS_LIST requests one page of /process/list and
 * then replaces or appends the adapter's data according to isAdd. SET_TASK, onResume and the first
 * load reset the paging fields before starting the chain, while onLoadMore advances curPage and
 * sets isAdd.
 */
package com.lorrovex.radiation.hpsystem.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.activity.FirstTrialSearchActivity;
import com.lorrovex.radiation.hpsystem.activity.HPTrialActivity;
import com.lorrovex.radiation.hpsystem.adapter.HPMainFragmentAdapter;
import com.lorrovex.radiation.hpsystem.bean.Config;
import com.lorrovex.radiation.hpsystem.bean.CorpLevel;
import com.lorrovex.radiation.hpsystem.bean.ProcessJson;
import com.lorrovex.radiation.hpsystem.bean.ProcessListResult;
import com.lorrovex.radiation.hpsystem.listeners.EndLessOnScrollListener;
import com.lorrovex.radiation.hpsystem.util.LogUtils;
import com.lorrovex.radiation.hpsystem.view.MyRecycleView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class YuShenFragment extends Fragment {
    /**
     * Message codes for mHandler: GET_DICTIONARY_PROJECTTYPE starts a load, GET_PROCESS_LIST is
     * posted only after the dictionary arrives, and SET_TASK resets paging before starting a load.
     */
    public static final int GET_DICTIONARY_PROJECTTYPE = 100;
    public static final int GET_PROCESS_LIST = 105;
    public static final int SET_TASK = 106;
    /**
     * Static, so it can be reached without an instance; each initView call replaces it with a
     * handler whose callbacks use that instance's views and paging fields.
     */
    public static Handler mHandler;
    @BindView(R.id.refresh_swipe_main)
    SwipeRefreshLayout refreshSwipe;
    @BindView(R.id.empty_layout_main)
    RelativeLayout emptyLayout;
    @BindView(R.id.load_more_layout_yushen)
    LinearLayout loadMoreLayout;
    @BindView(R.id.info_recycler_main)
    MyRecycleView infoRecycler;
    private Context mContext;
    private HPMainFragmentAdapter mAdapter;
    private CorpLevel mProjectType;
    private EndLessOnScrollListener loadMoreListener;
    /**
     * curPage is 1-based and sent as the requested page. totalPage comes from the last successful
     * list response and is 0 until then. isAdd marks the pending list response as an append rather
     * than a replacement.
     */
    private int curPage = 1;
    private int pageSize = 10;
    private int totalPage = 0;
    private boolean isAdd = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_yushen, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @SuppressLint("HandlerLeak")
    private void initView() {
        mContext = getActivity();
//        初始化handler
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case GET_DICTIONARY_PROJECTTYPE://获取字典
                        // Retrofit leaves a null @Field value out of the form body, so no filter
                        // field is sent.
                        Call<CorpLevel> corp = Config.mApiManager.getProjectType(Config.loginResult.getSessid(), null);
                        corp.enqueue(new retrofit2.Callback<CorpLevel>() {
                            @Override
                            public void onResponse(@NonNull Call<CorpLevel> call, @NonNull Response<CorpLevel> response) {
                                if (response.body() != null && response.body().isSuccess()) {
                                    mProjectType = response.body();
                                    // Chaining through the handler means every list request starts
                                    // only after mProjectType holds a dictionary, which setInfo
                                    // needs together with the page.
                                    mHandler.sendEmptyMessage(GET_PROCESS_LIST);
                                } else {
                                    // When the dictionary call fails, the chain stops here: no
                                    // list request is made and the spinner is stopped.
                                    refreshSwipe.setRefreshing(false);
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
                    case GET_PROCESS_LIST://获取项目列表
                        ProcessJson mProcessJson = new ProcessJson();
                        mProcessJson.setSessid(Config.loginResult.getSessid());
                        mProcessJson.setFinish(false);
                        mProcessJson.setProc_type("1");
                        mProcessJson.setCurPage(curPage);
                        mProcessJson.setPageSize(pageSize);
                        Gson mGson = new Gson();
                        String s = mGson.toJson(mProcessJson);
                        // The JSON is built by hand with Gson and wrapped as a RequestBody, which
                        // selects the RequestBody overload of getProcessListResultCallByJson.
                        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                        RequestBody mRequestBody = RequestBody.create(JSON, s);
                        Call<ProcessListResult> processListResultCall = Config.mApiManager.getProcessListResultCallByJson(mRequestBody);
                        processListResultCall.enqueue(new retrofit2.Callback<ProcessListResult>() {
                            @Override
                            public void onResponse(Call<ProcessListResult> call, Response<ProcessListResult> response) {
                                if (response.body() != null && response.body().isSuccess()) {
                                    totalPage = response.body().getPageinfo().getTotalpage();
                                    // On an append (set by onLoadMore), the footer is hidden and
                                    // the rows go through addInfo; otherwise setInfo gets the
                                    // dictionary and the page. Clearing isAdd first means the next
                                    // load replaces the list unless onLoadMore sets it again.
                                    if (isAdd) {
                                        isAdd = false;
                                        loadMoreLayout.setVisibility(View.GONE);
                                        mAdapter.addInfo(response.body());
                                    } else {
                                        mAdapter.setInfo(mProjectType, response.body());
                                    }
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    refreshSwipe.setRefreshing(false);
                                    Toast.makeText(mContext, response.body() != null && response.body().getError().getMsg() != null ? response.body().getError().getMsg() : "获取最新项目信息失败", Toast.LENGTH_SHORT).show();
                                }
                                refreshSwipe.setRefreshing(false);
                            }

                            @Override
                            public void onFailure(Call<ProcessListResult> call, Throwable t) {
                                refreshSwipe.setRefreshing(false);
                            }
                        });
                        break;
                    case SET_TASK://进行数据初始化
                        // Back to page 1 with no known page count. Until the next response
                        // arrives, onLoadMore's check curPage <= 0 fails, so no append can start.
                        curPage = 1;
                        totalPage = 0;
                        isAdd = false;
                        if (loadMoreListener != null) {
                            loadMoreListener.refresh();
                        }
                        mHandler.sendEmptyMessage(GET_DICTIONARY_PROJECTTYPE);
                        break;
                }
            }
        };
//设置ReCycleView为Vertical----LinearLayoutManager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        infoRecycler.setLayoutManager(linearLayoutManager);
//初始化Adapter并设置--recycler--
        mAdapter = new HPMainFragmentAdapter(mContext);
        mAdapter.setEmptyView(emptyLayout);
        infoRecycler.setAdapter(mAdapter);

        // The message is queued, so setRefreshing(true) runs before it is handled. onResume then
        // sees the spinner showing and does not start a second load on first display.
        mHandler.sendEmptyMessage(GET_DICTIONARY_PROJECTTYPE);//数据初始化
        refreshSwipe.setRefreshing(true);//显示刷新
//        设置下拉刷新监听
        refreshSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mHandler.sendEmptyMessage(SET_TASK);
            }
        });
//        设置上拉加载更多监听
        loadMoreListener = new EndLessOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                // The load runs only when the page exists and there is more than one page. With
                // totalPage 3, pages 2 and 3 load and page 4 does nothing; with totalPage 1 or 0,
                // nothing loads. Setting isAdd after posting still precedes handling, because the
                // handler runs after this callback returns.
                curPage = currentPage;
                if (curPage <= totalPage && totalPage != 1) {
                    mHandler.sendEmptyMessage(GET_DICTIONARY_PROJECTTYPE);
                    isAdd = true;
                    loadMoreLayout.setVisibility(View.VISIBLE);
                }
            }
        };
        infoRecycler.addOnScrollListener(loadMoreListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume unless a load is already showing its spinner.
        if (mHandler != null && refreshSwipe != null && !refreshSwipe.isRefreshing()) {
            curPage = 1;
            totalPage = 0;
            isAdd = false;
            if (loadMoreListener != null) {
                loadMoreListener.refresh();
            }
            refreshSwipe.setRefreshing(true);
            mHandler.sendEmptyMessage(GET_DICTIONARY_PROJECTTYPE);
        }
    }

    /**
     * The search screen receives mProjectType, which is null if no dictionary call has succeeded
     * yet.
     */
    @OnClick({R.id.notes, R.id.search_edit_company_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.notes:
                startActivity(new Intent(getActivity(), HPTrialActivity.class));
                break;
            case R.id.search_edit_company_search://搜索
                LogUtils.e("111111111111111111111");
                Intent intent = new Intent();
                intent.setClass(getActivity(), FirstTrialSearchActivity.class);
                intent.putExtra("mProjectType", mProjectType);
                intent.putExtra("type", 1);
                intent.putExtra("isUrgency", false);
                startActivity(intent);
                break;
        }
    }
}
