/*
 * Shows a company list that loads through a chain of requests driven by messages to a static
 * handler, each request using the session id in Config.loginResult. GET_CORP_LEVEL fetches level
 * data and on success posts GET_PROJECT_LATEST, which on success posts GET_CORP_LIST. The list
 * step either replaces the adapter's content with every stored result or, when isAdd is set,
 * appends the next page. Pull-to-refresh, onResume and a tap on the empty view reset paging and
 * restart the chain; scrolling near the end restarts it with isAdd set. A failed step shows a
 * toast and stops the spinner.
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.activity.CompanySearchActivity;
import com.lorrovex.radiation.hpsystem.adapter.CompanyAdapter;
import com.lorrovex.radiation.hpsystem.bean.Config;
import com.lorrovex.radiation.hpsystem.bean.CorpAgencyListResult;
import com.lorrovex.radiation.hpsystem.bean.CorpLevel;
import com.lorrovex.radiation.hpsystem.bean.CorpListBean;
import com.lorrovex.radiation.hpsystem.bean.CorpListResult;
import com.lorrovex.radiation.hpsystem.bean.ProjectLatestResult;
import com.lorrovex.radiation.hpsystem.listeners.EndLessOnScrollListener;
import com.lorrovex.radiation.hpsystem.util.LogUtils;
import com.lorrovex.radiation.hpsystem.view.MyRecycleView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CompanyFragment extends Fragment {

    @BindView(R.id.search_layout_company)
    ImageView searchLayout;
    @BindView(R.id.title_layout_company)
    RelativeLayout titleLayout;
    @BindView(R.id.info_recycle_company)
    MyRecycleView infoRecycle;
    @BindView(R.id.refresh_swipe_company)
    SwipeRefreshLayout refreshSwipe;
    @BindView(R.id.empty_layout_company)
    RelativeLayout emptyLayout;
    @BindView(R.id.load_more_layout_company)
    LinearLayout loadMoreLayout;

    /**
     * Message codes for mHandler, each starting the request it names. Within this file only
     * GET_CORP_LEVEL is sent from outside the callbacks; the others are posted by a preceding step
     * on success.
     */
    public static final int GET_CORP_LEVEL = 100;
    public static final int GET_PROJECT_LATEST = 101;
    public static final int GET_CORP_AGENCY_LIST = 102;
    public static final int GET_CORP_LIST = 103;


    /**
     * Public and static so other code can post to it; replaced by a new handler on every
     * onCreateView, and onResume checks it for null before use.
     */
    public static Handler mHandler=null;

    private CompanyAdapter adapter;
    private Context mContext;
    private EndLessOnScrollListener loadMoreListener;

    /**
     * Results of earlier chain steps, kept so a full load can pass all of them to the adapter
     * together.
     */
    private CorpLevel mCorpLevel;
    private ProjectLatestResult mProjectLatestResult;
    private CorpAgencyListResult mCorpAgencyListResult;
    private CorpListResult mCorpListResult;

    /**
     * Paging state: curPage starts at 1 and is the page the next list request asks for, pageSize
     * stays 10, totalPage comes from the last list response with 0 meaning not yet known, and
     * isAdd marks that the next list response is appended.
     */
    private int curPage=1;
    private int pageSize=10;
    private int totalPage=0;
    private boolean isAdd = false;

    Unbinder unbinder;

    @SuppressLint("HandlerLeak")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_company, container, false);
        unbinder= ButterKnife.bind(this, view);
        // Built before initView runs, because initView posts GET_CORP_LEVEL at once.
        mHandler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case GET_CORP_LEVEL:
                        // First step; the chain moves on only through a successful body, and an
                        // error body without a message falls back to a fixed text.
                        Config.mApiManager.getCorpLevel(Config.loginResult.getSessid(),null).enqueue(new retrofit2.Callback<CorpLevel>() {
                            @Override
                            public void onResponse(@NonNull Call<CorpLevel> call, @NonNull Response<CorpLevel> response) {
                                if (response.body() != null && response.body().isSuccess()) {
                                    mCorpLevel = response.body();
                                    // Posting instead of calling directly runs the next step as a
                                    // fresh message on the handler's thread, the main thread here
                                    // since the handler is built in onCreateView.
                                    mHandler.sendEmptyMessage(GET_PROJECT_LATEST);
                                } else {
                                    refreshSwipe.setRefreshing(false);
                                    Toast.makeText(mContext, response.body() != null && response.body().getError().getMsg() != null ?
                                            response.body().getError().getMsg() : "获取企业信息失败", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<CorpLevel> call, @NonNull Throwable t) {
                                LogUtils.e("lq","网络异常"+t.toString());
                                Toast.makeText(mContext, "网络异常 " + t.toString(), Toast.LENGTH_LONG).show();
                                refreshSwipe.setRefreshing(false);
                            }

                        });


                        break;
                    case GET_PROJECT_LATEST:
                        // Second step; success goes straight to the list step.
                        Config.mApiManager.getProjectLatestCall(Config.loginResult.getSessid()).enqueue(new retrofit2.Callback<ProjectLatestResult>() {
                            @Override
                            public void onResponse(@NonNull Call<ProjectLatestResult> call, @NonNull Response<ProjectLatestResult> response) {
                                if (response.body() != null && response.body().isSuccess()){
                                    mProjectLatestResult = response.body();
                                    mHandler.sendEmptyMessage(GET_CORP_LIST);
                                }else {
                                    refreshSwipe.setRefreshing(false);
                                    Toast.makeText(mContext,response.body()!=null&&response.body().getError().getMsg()!=null?
                                            response.body().getError().getMsg():"获取企业信息失败2",Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<ProjectLatestResult> call, @NonNull Throwable t) {
                                LogUtils.e("lq","网络异常"+t.toString());
                                Toast.makeText(mContext, "网络异常 " + t.toString(), Toast.LENGTH_LONG).show();
                                refreshSwipe.setRefreshing(false);
                            }
                        });
                        break;
                    case GET_CORP_AGENCY_LIST:
                        // Stores the agency result and on success posts GET_CORP_LIST; unlike the
                        // first two steps, the spinner is stopped whatever the outcome.
                        Config.mApiManager.getCorpAgencyListCall(Config.loginResult.getSessid(), null).enqueue(new retrofit2.Callback<CorpAgencyListResult>() {
                            @Override
                            public void onResponse(@NonNull Call<CorpAgencyListResult> call, @NonNull Response<CorpAgencyListResult> response) {
                                if (response.body() != null && response.body().isSuccess()) {
                                    mCorpAgencyListResult = response.body();
                                    mHandler.sendEmptyMessage(GET_CORP_LIST);
                                } else {
                                    Toast.makeText(mContext,response.body()!=null&&response.body().getError().getMsg()!=null?
                                            response.body().getError().getMsg():"获取企业信息失败3",Toast.LENGTH_SHORT).show();
                                }
                                refreshSwipe.setRefreshing(false);
                            }

                            @Override
                            public void onFailure(@NonNull Call<CorpAgencyListResult> call, @NonNull Throwable t) {
                                LogUtils.e("lq","网络异常"+t.toString());
                                Toast.makeText(mContext, "网络异常 " + t.toString(), Toast.LENGTH_LONG).show();
                                refreshSwipe.setRefreshing(false);
                            }
                        });
                    case GET_CORP_LIST:
                        // Final step: asks for one page built by getParamsMap from the current
                        // curPage.
                        Config.mApiManager.getCorpListCall(getParamsMap()).enqueue(new retrofit2.Callback<CorpListResult>() {
                            @Override
                            public void onResponse(@NonNull Call<CorpListResult> call, @NonNull Response<CorpListResult> response) {
                                if(response.body()!=null&&response.body().isSuccess()){
                                    mCorpListResult = response.body();
                                    // Saved before the branch so onLoadMore can compare the next
                                    // page number against it.
                                    totalPage=response.body().getPageinfo().getTotalpage();
                                    // Clearing isAdd here means the next full reload replaces the
                                    // data again, and the footer shown by onLoadMore is hidden.
                                    if (isAdd){
                                        //加载更多
                                        isAdd=false;
                                        adapter.addInfo(mCorpListResult);
                                        loadMoreLayout.setVisibility(View.GONE);
                                    }else {
                                        //首次/重新加载
                                        adapter.setEmptyView(emptyLayout);
                                        // A first load or reload replaces the adapter's data with
                                        // all four stored results; mCorpAgencyListResult is still
                                        // null if its step never ran.
                                        adapter.setInfo(mCorpLevel,mProjectLatestResult,mCorpAgencyListResult,mCorpListResult);
                                    }
                                    // One notify after either branch redraws the whole list.
                                    adapter.notifyDataSetChanged();
                                }else{
                                    Toast.makeText(mContext,response.body()!=null&&response.body().getError().getMsg()!=null?
                                            response.body().getError().getMsg():"获取企业信息失败4",Toast.LENGTH_SHORT).show();

                                }
                                // Stops the spinner after success and error alike.
                                refreshSwipe.setRefreshing(false);
                            }

                            @Override
                            public void onFailure(@NonNull Call<CorpListResult> call, @NonNull Throwable t) {
                                LogUtils.e("lq","网络异常"+t.toString());
                                Toast.makeText(mContext, "网络异常 " + t.toString(), Toast.LENGTH_LONG).show();
                                refreshSwipe.setRefreshing(false);
                            }
                        });
                        break;
                    default:

                }
            }
        };
        initView();

        return view;
    }



    /**
     * Runs after binding, so the bound views are set; mContext taken here serves the adapter and
     * every toast.
     */
    private void initView() {
        mContext=getContext();

        LinearLayoutManager layoutManager=new LinearLayoutManager(mContext);
        infoRecycle.setLayoutManager(layoutManager);

        adapter=new CompanyAdapter(mContext);
        infoRecycle.setAdapter(adapter);

        // Starts the first load without turning on the spinner.
        mHandler.sendEmptyMessage(GET_CORP_LEVEL);

        refreshSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Resets paging and the scroll listener's own page count before
                        // restarting, so the list is rebuilt from page 1.
                        curPage=1;
                        totalPage=0;
                        isAdd=false;
                        if (loadMoreListener!=null){
                            loadMoreListener.refresh();
                        }
                        mHandler.sendEmptyMessage(GET_CORP_LEVEL);
                    }
                }).start();
            }
        });

        // The listener reports a page number as the user nears the end of the list; that number
        // becomes curPage for the next list request.
        loadMoreListener=new EndLessOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                curPage=currentPage;
                // No request once the page passes the last known one or there is only one page.
                // Example: totalPage 3 and page 4 arrives, 4 > 3, so nothing loads; page 2 sets
                // isAdd and reruns the chain. While totalPage is still 0, every page above 0 is
                // skipped.
                if (curPage>totalPage||totalPage==1){
                    //不需要加载更多
                }else {
                    // The whole chain reruns, not only the list step; isAdd makes its final step
                    // append, and the footer stays visible until then.
                    mHandler.sendEmptyMessage(GET_CORP_LEVEL);
                    isAdd=true;
                    loadMoreLayout.setVisibility(View.VISIBLE);
                }
            }
        };
        infoRecycle.addOnScrollListener(loadMoreListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each return to the fragment unless a refresh is already running; the null
        // checks skip it while the handler or the swipe view is absent.
        if (mHandler!=null&&refreshSwipe!=null&&!refreshSwipe.isRefreshing()){
            curPage=1;
            totalPage=0;
            isAdd=false;
            if (loadMoreListener!=null){
                loadMoreListener.refresh();
            }
            // Turning the spinner on here lets the callbacks' setRefreshing(false) end it, and
            // keeps another onResume in the meantime from starting a second load.
            refreshSwipe.setRefreshing(true);
            mHandler.sendEmptyMessage(GET_CORP_LEVEL);
        }
    }

    /**
     * Bound by ButterKnife to both the search icon and the empty view.
     */
    @OnClick({R.id.search_layout_company, R.id.empty_layout_company})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_layout_company:
                startActivity(new Intent(mContext, CompanySearchActivity.class));
                break;
            // Tapping the empty view retries from page 1 with the same reset as a pull refresh.
            case R.id.empty_layout_company:
                curPage=1;
                totalPage=0;
                isAdd=false;
                if (loadMoreListener!=null){
                    loadMoreListener.refresh();
                }
                refreshSwipe.setRefreshing(true);
                mHandler.sendEmptyMessage(GET_CORP_LEVEL);
                break;
        }
    }

    /**
     * Builds the request for one list page from the session and paging fields, so curPage must be
     * set before GET_CORP_LIST runs.
     */
    private CorpListBean getParamsMap(){
        CorpListBean bean = new CorpListBean();
        bean.setSessid(Config.loginResult.getSessid());
        bean.setType(6);
        bean.setForShow(true);
        bean.setCurPage(curPage);
        bean.setPageSize(pageSize);
        return bean;
    }
}
