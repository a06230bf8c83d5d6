/*
 * Shows the home screen: a paged list of urgent, unfinished processes under a header with six
 * status counters and shortcut buttons. All network work goes through the static Handler mHandler,
 * whose message codes chain requests together. GET_DICTIONARY_PROJECTTYPE loads the project-type
 * dictionary into mProjectType and then sends GET_PROCESS_LIST. That step loads page curPage and
 * either replaces or appends the adapter's data, depending on isAdd. Swipe refresh and the empty
 * view reset the paging fields and restart the chain, scrolling near the end advances curPage, and
 * GET_BRIEF refreshes the counters on every resume. GET_PROJECT_RESULT followed by
 * GET_PROJECT_RESULTS_LIST loads one project's results and opens the declaration query screen.
 */
package com.lorrovex.radiation.hpsystem.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.activity.BSLCActivity;
import com.lorrovex.radiation.hpsystem.activity.DeclarationQueryActivity;
import com.lorrovex.radiation.hpsystem.activity.HPOrganizationRankingActivity;
import com.lorrovex.radiation.hpsystem.activity.QDXZActivity;
import com.lorrovex.radiation.hpsystem.activity.SearchResultProcessActivity;
import com.lorrovex.radiation.hpsystem.activity.UrgencyProcessActivity;
import com.lorrovex.radiation.hpsystem.activity.ZRYQActivity;
import com.lorrovex.radiation.hpsystem.adapter.HPMainFragmentAdapter2;
import com.lorrovex.radiation.hpsystem.bean.BriefResult;
import com.lorrovex.radiation.hpsystem.bean.Config;
import com.lorrovex.radiation.hpsystem.bean.CorpLevel;
import com.lorrovex.radiation.hpsystem.bean.ProcessJson;
import com.lorrovex.radiation.hpsystem.bean.ProcessListResult;
import com.lorrovex.radiation.hpsystem.bean.ProjectLatestResult;
import com.lorrovex.radiation.hpsystem.bean.ProjectListResult;
import com.lorrovex.radiation.hpsystem.bean.ProjectRsultListResult;
import com.lorrovex.radiation.hpsystem.listeners.EndLessOnScrollListener;
import com.lorrovex.radiation.hpsystem.util.LogUtils;
import com.lorrovex.radiation.hpsystem.view.MyRecycleView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HPMainFragment extends Fragment {

    /**
     * Message codes for mHandler; each one selects a single request in handleMessage.
     * GET_PROJECT_LIST, GET_PROJECT_LATEST and GET_PROJECT_RESULT are never sent from within this
     * class.
     */
    public static final int GET_DICTIONARY_PROJECTTYPE = 100;
    public static final int GET_PROJECT_LIST = 101;
    public static final int GET_PROJECT_RESULTS_LIST = 102;
    public static final int GET_PROJECT_RESULT = 103;
    public static final int GET_PROJECT_LATEST = 104;
    public static final int GET_PROCESS_LIST = 105;
    public static final int GET_BRIEF = 106;
    public static final int SET_TASK = 107;

    private HPMainFragmentAdapter2 mAdapter;
    private Context mContext;
    Unbinder unbinder;
    @BindView(R.id.empty_layout_main)
    RelativeLayout emptyLayout;
    private ProcessListResult mProcessListResult;

    @BindView(R.id.info_recycler_main)
    MyRecycleView infoRecycler;
    @BindView(R.id.refresh_swipe_main)
    SwipeRefreshLayout refreshSwipe;
    HeaderViewHolder headerViewHolder;
    private EndLessOnScrollListener loadMoreListener;
    /**
     * The 1-based page index sent in the process list request. onLoadMore overwrites it, and every
     * refresh resets it to 1.
     */
    private int curPage = 1;
    private CorpLevel mProjectType;
    /**
     * Number of rows requested per page.
     */
    private int pageSize = 10;
    /**
     * The page count reported by the last successful process list reply. It stays 0 until a reply
     * arrives, which makes onLoadMore ignore scrolling before the first page has loaded.
     */
    private int totalPage = 0;
    /**
     * When true, the next process list reply is appended to the list instead of replacing it.
     * onLoadMore sets it; it is cleared when the appended page arrives or when the list is
     * refreshed.
     */
    private boolean isAdd = false;
    @BindView(R.id.load_more_layout_hp_main)
    LinearLayout loadMoreLayout;

    @SuppressLint("HandlerLeak")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hp_mian, container, false);
        // Binds the fragment's own @BindView fields. The returned Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // A Handler built without a Looper argument uses the calling thread's looper, which is the
        // main thread for onCreateView. Every case below therefore runs on the UI thread and may
        // touch views. Each time the view is recreated, a new Handler replaces the static one.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case GET_DICTIONARY_PROJECTTYPE:
                        // Fetches the project-type dictionary. The chain continues to
                        // GET_PROCESS_LIST only on success, so the list is never loaded without
                        // the type data that setInfo receives. On failure the spinner stops and no
                        // list request is made.
                        Call<CorpLevel> mProjectCall = Config.mApiManager.getProjectType(Config.loginResult.getSessid(), null);
                        mProjectCall.enqueue(new retrofit2.Callback<CorpLevel>() {
                            @Override
                            public void onResponse(@NonNull Call<CorpLevel> call, @NonNull Response<CorpLevel> response) {
                                // Retrofit delivers this callback on the main thread after the
                                // request finishes, which may be after onDestroyView has unbound
                                // refreshSwipe and the other views. Returning when getView() is
                                // null keeps the callback from touching them.
                                if (getView() == null) {
                                    return;
                                }
                                if (response.body() != null && response.body().isSuccess()) {
                                    mProjectType = response.body();
                                    mHandler.sendEmptyMessage(GET_PROCESS_LIST);
                                } else {
                                    refreshSwipe.setRefreshing(false);
                                    // Shows the server's error text when there is one. With no
                                    // body, or an error without text, it falls back to the fixed
                                    // message.
                                    Toast.makeText(mContext, response.body() != null && response.body().getError().getMsg() != null ? response.body().getError().getMsg() : "获取建设性质信息失败", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<CorpLevel> call, @NonNull Throwable t) {
                                if (getView() == null) {
                                    return;
                                }
                                LogUtils.e("lq", "网络异常" + t.toString());
                                Toast.makeText(mContext, "网络异常 " + t.toString(), Toast.LENGTH_LONG).show();
                                refreshSwipe.setRefreshing(false);
                            }
                        });
                        break;
                    case GET_BRIEF:
                        // Refreshes the six header counters. This is sent on every onResume and
                        // after each swipe refresh.
                        Call<BriefResult> mBriefCall = Config.mApiManager.getBriefResultCall(Config.loginResult.getSessid());
                        mBriefCall.enqueue(new retrofit2.Callback<BriefResult>() {
                            @Override
                            public void onResponse(Call<BriefResult> call, Response<BriefResult> response) {
                                // Only the first entry is used. A missing body, or an empty or
                                // missing list, leaves the counters showing their previous values.
                                if (response.body() != null && response.body().getResults() != null && response.body().getResults().size() > 0) {
                                    BriefResult.BriefBean briefBean = response.body().getResults().get(0);
                                    // Each count is capped for display. Below 99 it is shown as
                                    // is, so 98 gives "98"; at 99 or more, for example 150, it
                                    // shows "99+".
                                    if (briefBean.getUn_preliminary() < 99) {
                                        headerViewHolder.tv_un_preliminary.setText(briefBean.getUn_preliminary() + "");
                                    } else {
                                        headerViewHolder.tv_un_preliminary.setText("99+");
                                    }
                                    if (briefBean.getUn_review() < 99) {
                                        headerViewHolder.tv_un_review.setText(briefBean.getUn_review() + "");
                                    } else {
                                        headerViewHolder.tv_un_review.setText("99+");
                                    }
                                    if (briefBean.getUn_deal() < 99) {
                                        headerViewHolder.tv_un_deal.setText(briefBean.getUn_deal() + "");
                                    } else {
                                        headerViewHolder.tv_un_deal.setText("99+");
                                    }
                                    if (briefBean.getUn_public() < 99) {
                                        headerViewHolder.tv_un_public.setText(briefBean.getUn_public() + "");
                                    } else {
                                        headerViewHolder.tv_un_public.setText("99+");
                                    }
                                    if (briefBean.getUn_official() < 99) {
                                        headerViewHolder.tv_un_official.setText(briefBean.getUn_official() + "");
                                    } else {
                                        headerViewHolder.tv_un_official.setText("99+");
                                    }
                                    if (briefBean.getFinish() < 99) {
                                        headerViewHolder.tv_finish.setText(briefBean.getFinish() + "");
                                    } else {
                                        headerViewHolder.tv_finish.setText("99+");
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<BriefResult> call, Throwable t) {

                            }
                        });
                        break;
                    case GET_PROJECT_LIST:
                        // Requests the project list with no filters. The reply is not stored: a
                        // failure only shows a message, and the spinner is stopped either way.
                        Call<ProjectListResult> mProjectListCall = Config.mApiManager.getProjectListCall(Config.loginResult.getSessid(), null, null);
                        mProjectListCall.enqueue(new retrofit2.Callback<ProjectListResult>() {
                            @Override
                            public void onResponse(@NonNull Call<ProjectListResult> call, @NonNull Response<ProjectListResult> response) {
                                if (getView() == null) {
                                    return;
                                }
                                if (response.body() == null || !response.body().isSuccess()) {
                                    Toast.makeText(mContext, response.body() != null && response.body().getError().getMsg() != null ? response.body().getError().getMsg() : "获取建设性质信息失败", Toast.LENGTH_SHORT).show();
                                }
                                refreshSwipe.setRefreshing(false);
                            }

                            @Override
                            public void onFailure(@NonNull Call<ProjectListResult> call, @NonNull Throwable t) {
                                if (getView() == null) {
                                    return;
                                }
                                LogUtils.e("lq", "网络异常" + t.toString());
                                Toast.makeText(mContext, "网络异常 " + t.toString(), Toast.LENGTH_LONG).show();
                                refreshSwipe.setRefreshing(false);
                            }
                        });
                        break;
                    case GET_PROJECT_LATEST:
                        // A successful reply is not used; only failures are logged and shown.
                        Call<ProjectLatestResult> mProjectLatestCall = Config.mApiManager.getProjectLatestCall(Config.loginResult.getSessid());
                        mProjectLatestCall.enqueue(new retrofit2.Callback<ProjectLatestResult>() {
                            @Override
                            public void onResponse(@NonNull Call<ProjectLatestResult> call, @NonNull Response<ProjectLatestResult> response) {
                            }

                            @Override
                            public void onFailure(@NonNull Call<ProjectLatestResult> call, @NonNull Throwable t) {
                                if (getView() == null) {
                                    return;
                                }
                                LogUtils.e("lq", "网络异常" + t.toString());
                                Toast.makeText(mContext, "网络异常 " + t.toString(), Toast.LENGTH_LONG).show();
                                refreshSwipe.setRefreshing(false);
                            }
                        });
                        break;
                    case GET_PROJECT_RESULTS_LIST:
                        // Expects the Bundle to carry the chosen project under "info" as a
                        // ProjectListResult.ListBean. GET_PROJECT_RESULT forwards this same Bundle
                        // with "ProjectResult" added.
                        final Bundle bundle = msg.getData();
                        if (bundle != null) {
                            final ProjectListResult.ListBean info = (ProjectListResult.ListBean) bundle.getSerializable("info");
                            // Method "2" maps to process "5"; everything else uses "1"
                            String processName = "1";
                            switch (info.getMethod()) {
                                case "1":
                                    processName = "1";
                                    break;
                                case "2":
                                    processName = "5";
                                    break;
                            }
                            // Requests the project's result list using the project id and the
                            // process code chosen above.
                            Call<ProjectRsultListResult> mProjectRsultListCall = Config.mApiManager.getProjectRsultListCall(Config.loginResult.getSessid(), info != null ? info.getId() : null, processName, null);
                            mProjectRsultListCall.enqueue(new retrofit2.Callback<ProjectRsultListResult>() {
                                @Override
                                public void onResponse(@NonNull Call<ProjectRsultListResult> call, @NonNull Response<ProjectRsultListResult> response) {
                                    if (response.body() != null && response.body().isSuccess()) {
                                        // The Bundle that arrived with the message is reused as
                                        // the extras. The activity therefore receives "info",
                                        // "ProjectType" and "ProjectRsultList", plus
                                        // "ProjectResult" when the request came through
                                        // GET_PROJECT_RESULT.
                                        Intent intent = new Intent(mContext, DeclarationQueryActivity.class);
                                        bundle.putSerializable("info", info);
                                        bundle.putSerializable("ProjectType", mProjectType);
                                        bundle.putSerializable("ProjectRsultList", response.body());
                                        intent.putExtras(bundle);
                                        mContext.startActivity(intent);
                                    } else {
                                        LogUtils.e("lq", response.body() != null ? response.body().getError().getMsg() : "获取失败");
                                        Toast.makeText(mContext, response.body() != null && response.body().getError().getMsg() != null ? response.body().getError().getMsg() : "获取失败", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFailure(@NonNull Call<ProjectRsultListResult> call, @NonNull Throwable t) {
                                    LogUtils.e("lq", "网络异常" + t.toString());
                                    Toast.makeText(mContext, "网络异常 " + t.toString(), Toast.LENGTH_LONG).show();
                                }
                            });
                        } else {
                            Toast.makeText(mContext, "数据传输异常", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case GET_PROJECT_RESULT:
                        // The caller's Bundle, which must already carry "info" for the follow-up
                        // step.
                        final Bundle resultData = msg.getData();
                        Call<CorpLevel> mProjectResultCall = Config.mApiManager.getProjectResult(Config.loginResult.getSessid(), null);
                        mProjectResultCall.enqueue(new retrofit2.Callback<CorpLevel>() {
                            @Override
                            public void onResponse(@NonNull Call<CorpLevel> call, @NonNull Response<CorpLevel> response) {
                                if (response.body() != null && response.body().isSuccess()) {
                                    resultData.putSerializable("ProjectResult", response.body());
                                    // A fresh Message is built because the Looper recycles the one
                                    // being handled once handleMessage returns, so it cannot be
                                    // sent again.
                                    Message msg = new Message();
                                    msg.what = GET_PROJECT_RESULTS_LIST;
                                    msg.setData(resultData);
                                    mHandler.sendMessage(msg);
                                } else {
                                    LogUtils.e("lq", response.body() != null ? response.body().getError().getMsg() : "获取失败");
                                    Toast.makeText(mContext, response.body() != null && response.body().getError().getMsg() != null ? response.body().getError().getMsg() : "获取失败", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<CorpLevel> call, @NonNull Throwable t) {
                                LogUtils.e("lq", "网络异常" + t.toString());
                                Toast.makeText(mContext, "网络异常 " + t.toString(), Toast.LENGTH_LONG).show();
                            }
                        });
                        break;
                    case SET_TASK:
                        // Swipe refresh returns to page 1, forgets the old page count and cancels
                        // any pending append. It then restarts the dictionary-then-list chain and
                        // refreshes the counters. The spinner is already showing because the user
                        // pulled it.
                        curPage = 1;
                        totalPage = 0;
                        isAdd = false;
                        if (loadMoreListener != null) {
                            loadMoreListener.refresh();
                        }
                        mHandler.sendEmptyMessage(GET_DICTIONARY_PROJECTTYPE);
                        mHandler.sendEmptyMessage(GET_BRIEF);
                        break;
                    case GET_PROCESS_LIST:
                        // Builds a query for urgent, unfinished processes: one page of pageSize
                        // rows at curPage, sent as a UTF-8 JSON body.
                        ProcessJson processJson = new ProcessJson();
                        processJson.setSessid(Config.loginResult.getSessid());
                        processJson.setFinish(false);
                        processJson.setUrgency(true);
                        processJson.setCurPage(curPage);
                        processJson.setPageSize(pageSize);
                        String jsonString = new Gson().toJson(processJson);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
                        Call<ProcessListResult> mProcessListCall = Config.mApiManager.getProcessListResultCallByJson(body);
                        mProcessListCall.enqueue(new retrofit2.Callback<ProcessListResult>() {
                            @Override
                            public void onResponse(Call<ProcessListResult> call, Response<ProcessListResult> response) {
                                if (getView() == null) {
                                    return;
                                }
                                if (response.body() != null && response.body().isSuccess()) {
                                    // Stored so onLoadMore can tell when the last page has been
                                    // reached.
                                    totalPage = response.body().getPageinfo().getTotalpage();
                                    // An appended page hides the load-more footer and clears
                                    // isAdd. Later replies then replace the list again, unless
                                    // another scroll sets the flag.
                                    if (isAdd) {
                                        loadMoreLayout.setVisibility(View.GONE);
                                        isAdd = false;
                                        mAdapter.addInfo(response.body());
                                    } else {
                                        // A replacement also hands over mProjectType, which the
                                        // preceding GET_DICTIONARY_PROJECTTYPE step loaded.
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
                                // A failed page request only stops the spinner. isAdd and the
                                // footer's visibility are left as they were.
                                if (getView() == null) {
                                    return;
                                }
                                refreshSwipe.setRefreshing(false);
                            }
                        });
                }
            }
        };
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counters are refreshed on each resume. Returning from a screen opened from the header
        // therefore shows current counts.
        mHandler.sendEmptyMessage(GET_BRIEF);
    }

    private void initView() {
        // mContext is set here, before any Handler message runs, because the callbacks use it for
        // toasts and intents.
        mContext = getContext();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        infoRecycler.setLayoutManager(manager);
        mAdapter = new HPMainFragmentAdapter2(mContext);
        // The header and empty views are inflated without a parent and handed to the adapter,
        // which places them in the list.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_hp_main, null, false);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, null, false);
        mAdapter.setEmptyView(emptyView);
        infoRecycler.setAdapter(mAdapter);
        // This only queues the message. It is handled after onCreateView returns, on this same
        // thread, by which time headerViewHolder and the listeners below have been set.
        mHandler.sendEmptyMessage(GET_DICTIONARY_PROJECTTYPE);
        mAdapter.setmHeaderView(headerView);
        // The spinner shows until the first chain ends. While the view exists, each reply and
        // failure path of the dictionary and process list requests turns it off.
        refreshSwipe.setRefreshing(true);
        // Binds the header's widgets and click handlers against the header layout rather than the
        // fragment's view.
        headerViewHolder = new HeaderViewHolder(headerView);
        refreshSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mHandler.sendEmptyMessage(SET_TASK);
            }
        });

        loadMoreListener = new EndLessOnScrollListener(manager) {
            @Override
            public void onLoadMore(int currentPage) {
                // This is the paging guard. With totalPage 3, currentPage 2 or 3 loads more and 4
                // stops. A single-page result never loads more, and before the first reply
                // totalPage is 0, so every page is rejected.
                curPage = currentPage;
                if (curPage > totalPage || totalPage == 1) {
                    return;
                } else {
                    // Loading more re-runs the whole chain, so the dictionary is fetched again
                    // before the next page. isAdd is set after the send but still in time, since
                    // the message is processed later on this same thread.
                    mHandler.sendEmptyMessage(GET_DICTIONARY_PROJECTTYPE);
                    isAdd = true;
                    loadMoreLayout.setVisibility(View.VISIBLE);
                }
            }
        };
        infoRecycler.addOnScrollListener(loadMoreListener);
    }

    /**
     * Static, so it is reachable without a fragment instance. Each onCreateView assigns it a new
     * Handler.
     */
    public static Handler mHandler;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the fragment's bound views are null, which is why the list callbacks
        // check getView() first.
        unbinder.unbind();
    }

    @OnClick(R.id.empty_layout_main)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.empty_layout_main:
                // Tapping the empty view does the same reset as swipe refresh. Unlike swipe
                // refresh, it shows the spinner itself and does not refresh the counters.
                curPage = 1;
                totalPage = 0;
                isAdd = false;
                if (loadMoreListener != null) {
                    loadMoreListener.refresh();
                }
                refreshSwipe.setRefreshing(true);
                mHandler.sendEmptyMessage(GET_DICTIONARY_PROJECTTYPE);
                break;
        }
    }

    /**
     * A non-static inner class, so its click handler can use the fragment's mContext,
     * startActivity and getActivity.
     */
    class HeaderViewHolder {
        @BindView(R.id.bslc_img_main)
        ImageView bslcImg;
        @BindView(R.id.bslc_text_main)
        TextView bslcText;
        @BindView(R.id.bslc_layout_main)
        LinearLayout bslcLayout;
        @BindView(R.id.qdxz_img_main)
        ImageView qdxzImg;
        @BindView(R.id.qdxz_layout_main)
        LinearLayout qdxzLayout;
        @BindView(R.id.qdxz_text_main)
        TextView qdxzText;
        @BindView(R.id.zryq_img_main)
        ImageView zryqImg;
        @BindView(R.id.zryq_layout_main)
        LinearLayout zryqLayout;
        @BindView(R.id.zryq_text_main)
        TextView zryqText;
        @BindView(R.id.jgph_img_main)
        ImageView jgphImg;
        @BindView(R.id.jgph_text_main)
        TextView jgphText;
        @BindView(R.id.jgph_layout_main)
        LinearLayout jgphLayout;
        @BindView(R.id.tv_un_preliminary)
        TextView tv_un_preliminary;
        @BindView(R.id.tv_un_review)
        TextView tv_un_review;
        @BindView(R.id.tv_un_deal)
        TextView tv_un_deal;
        @BindView(R.id.tv_un_public)
        TextView tv_un_public;
        @BindView(R.id.tv_un_official)
        TextView tv_un_official;
        @BindView(R.id.tv_finish)
        TextView tv_finish;
        @BindView(R.id.more_layout_main)
        LinearLayout moreLayout;


        /**
         * Binds against the inflated header view. HPMainFragment$HeaderViewHolder_ViewBinding does
         * the view lookups and listener wiring.
         */
        public HeaderViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.bslc_img_main, R.id.bslc_text_main, R.id.bslc_layout_main
                , R.id.qdxz_img_main, R.id.qdxz_layout_main, R.id.qdxz_text_main
                , R.id.zryq_img_main, R.id.zryq_layout_main, R.id.zryq_text_main
                , R.id.jgph_img_main, R.id.jgph_text_main, R.id.jgph_layout_main,
                R.id.ll_1, R.id.ll_5, R.id.ll_8, R.id.ll_9, R.id.ll_10
                , R.id.more_layout_main})
        public void onViewClicked(View view) {
            // Each of the four shortcuts has an image, a text and a surrounding layout that all
            // open the same screen. A tap anywhere on a shortcut therefore behaves the same.
            switch (view.getId()) {
                case R.id.bslc_img_main:
                case R.id.bslc_layout_main:
                case R.id.bslc_text_main:
                    startActivity(new Intent(mContext, BSLCActivity.class));
                    break;
                case R.id.qdxz_img_main:
                case R.id.qdxz_layout_main:
                case R.id.qdxz_text_main:
                    startActivity(new Intent(mContext, QDXZActivity.class));
                    break;
                case R.id.zryq_img_main:
                case R.id.zryq_layout_main:
                case R.id.zryq_text_main:
                    startActivity(new Intent(mContext, ZRYQActivity.class));
                    break;
                case R.id.jgph_img_main:
                case R.id.jgph_text_main:
                case R.id.jgph_layout_main:
                    startActivity(new Intent(mContext, HPOrganizationRankingActivity.class));
                    break;
                case R.id.more_layout_main:
                    startActivity(new Intent(getActivity(), UrgencyProcessActivity.class));
                    break;
                // The ll_ rows all open the same search screen. They differ only in the process
                // type code under "proc_type" and the label passed under "blueInfo".
                case R.id.ll_1:
                    Intent i1 = new Intent();
                    i1.setClass(getActivity(), SearchResultProcessActivity.class);
                    i1.putExtra("proc_type", "1");
                    i1.putExtra("blueInfo","未预审单");
                    startActivity(i1);
                    break;
                case R.id.ll_5:
                    Intent i5 = new Intent();
                    i5.setClass(getActivity(), SearchResultProcessActivity.class);
                    i5.putExtra("proc_type", "5");
                    i5.putExtra("blueInfo","未初审单");
                    startActivity(i5);
                    break;
                case R.id.ll_8:
                    Intent i8 = new Intent();
                    i8.setClass(getActivity(), SearchResultProcessActivity.class);
                    i8.putExtra("proc_type", "8");
                    i8.putExtra("blueInfo","未受理单");
                    startActivity(i8);
                    break;
                case R.id.ll_9:
                    Intent i9 = new Intent();
                    i9.setClass(getActivity(), SearchResultProcessActivity.class);
                    i9.putExtra("proc_type", "9");
                    i9.putExtra("blueInfo","未公示单");
                    startActivity(i9);
                    break;
                case R.id.ll_10:
                    Intent i10 = new Intent();
                    i10.setClass(getActivity(), SearchResultProcessActivity.class);
                    i10.putExtra("proc_type", "10");
                    i10.putExtra("blueInfo","未发批文");
                    startActivity(i10);
                    break;
            }
        }
    }

}
