/*
 * Shows a paged list of approval records, either as the approval statistics screen (intent_type 0)
 * or as a filtered result screen (intent_type 1) driven by the HPApprovalParams passed in the
 * intent. onCreate reads the intent, builds the adapter and its header, and defines a Handler
 * whose two messages start the network calls. initView then wires up the list, pull to refresh and
 * endless scrolling, and sends the first list request. Each list request reads curPage and the
 * filters through getParamsMap, and its response either replaces or appends adapter data depending
 * on isAdd. The record button loads the CityResult list and opens HPApprovalTypeActivity with it.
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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.adapter.HPApprovalAdapter;
import com.lorrovex.radiation.hpsystem.bean.ApprovalResult;
import com.lorrovex.radiation.hpsystem.bean.CityResult;
import com.lorrovex.radiation.hpsystem.bean.Config;
import com.lorrovex.radiation.hpsystem.bean.HPApprovalParams;
import com.lorrovex.radiation.hpsystem.listeners.EndLessOnScrollListener;
import com.lorrovex.radiation.hpsystem.util.LogUtils;
import com.lorrovex.radiation.hpsystem.view.MyRecycleView;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 环评审批
 */

public class HPApprovalActivity extends BaseActivity {
    @BindView(R.id.back_layout_declaration)
    LinearLayout backLayout;
    @BindView(R.id.info_recycle_declaration)
    MyRecycleView infoRecycle;
    @BindView(R.id.refresh_swipe_declaration)
    SwipeRefreshLayout refreshSwipe;
    @BindView(R.id.empty_layout_declaration)
    RelativeLayout emptyView;
    @BindView(R.id.tv_record)
    TextView tvRecord;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.load_more_layout_hp_approval)
    LinearLayout loadMoreLayout;
    private Context mContext;
    private HPApprovalAdapter adapter;
    private Handler mHandler;
    private HPApprovalParams intent_params;
    private int intent_type = 0;//默认为0：审批统计界面；1：统计结果界面
    /**
     * Message codes for mHandler: GET_APPROVAL_LIST fetches one page of approvals, and
     * GET_XZQH_LIST fetches the CityResult list for the record screen.
     */
    private final int GET_APPROVAL_LIST = 100;
    private final int GET_XZQH_LIST = 101;
    /**
     * curPage starts at 1 and is sent with every list request. totalPage is 0 until the first
     * response arrives, then holds the server's page count, which onLoadMore uses as its upper
     * bound.
     */
    private int curPage = 1;
    private int pageSize = 10;
    private int totalPage = 0;
    /**
     * True while a load-more request is pending, so that its response appends instead of
     * replacing; the success handler resets it.
     */
    private boolean isAdd = false;
    private ApprovalResult approvalResult;
    private EndLessOnScrollListener loadMoreListener;
    private View headerView;
    /**
     * Header text views that together form the summary sentence written when data arrives.
     */
    private TextView tv1,tv2,tv3;

    @SuppressLint("HandlerLeak")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hp_approval);
        ButterKnife.bind(this);
        mContext = this;
        // Without extras, intent_type stays 0 and intent_params stays null. getParamsMap handles a
        // null intent_params, but type 1 needs it, because getTypeStr and setSearchInfo read it
        // directly.
        if (getIntent() != null) {
            intent_type = getIntent().getIntExtra("intent_type", 0);
            intent_params = getIntent().getParcelableExtra("intent_params");
        }
        adapter = new HPApprovalAdapter(mContext, intent_type);
        adapter.setEmptyView(emptyView);
        // Inflated without a parent because the adapter hosts it as its header. tv1 to tv3 are
        // kept so the summary can be written when each response arrives.
        headerView = LayoutInflater.from(mContext).inflate(R.layout.layout_hp_approval_header, null);
        tv1 = (TextView) headerView.findViewById(R.id.tv1);
        tv2 = (TextView) headerView.findViewById(R.id.tv2);
        tv3 = (TextView) headerView.findViewById(R.id.tv3);
        adapter.setHeaderView(headerView);
        // The Handler is created on the main thread, so the requests start there. Retrofit's
        // enqueue callbacks on Android return on the main thread, which lets them update views
        // directly.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case GET_APPROVAL_LIST:
                        Config.mApiManager.getApprovalResultCall(getParamsMap()).enqueue(new retrofit2.Callback<ApprovalResult>() {
                            @Override
                            public void onResponse(@NonNull Call<ApprovalResult> call, @NonNull Response<ApprovalResult> response) {
                                // Only a non-null body flagged as successful is used. Otherwise
                                // the server's error message is shown, or a fixed text if there is
                                // none.
                                if (response.body() != null && response.body().isSuccess()) {
                                    approvalResult = response.body();
                                    // On the result screen the summary names the assessment type
                                    // when getTypeStr returns one. For example, hpType "2" with 37
                                    // records puts the count 37 in tv1, the type label in tv2 and
                                    // the closing quote in tv3. With hpType "-1", tv1 carries the
                                    // whole count sentence and tv2 is left as it was.
                                    if (1 == intent_type) {
                                        //非默认从审批统计进来的的界面
                                        if (getTypeStr().equals("")) {
                                            tv1.setText(String.format("已为您统计出了%d条", approvalResult.getPageinfo().getRecords()));
                                            tv3.setText("项目");
                                        } else {
                                            tv1.setText(String.format("已为您统计出了%d条关于\"", approvalResult.getPageinfo().getRecords()));
                                            tv2.setText(getTypeStr());
                                            tv3.setText("\"的项目");
                                        }
                                        setSearchInfo();
                                    } else {
                                        tv1.setText(String.format("目前您已完成%d单项目审批", approvalResult.getPageinfo().getRecords()));
                                    }
                                    // totalPage is refreshed on every successful response, so
                                    // later onLoadMore checks use the latest count.
                                    totalPage = approvalResult.getPageinfo().getTotalpage();
                                    // The append path keeps earlier pages. The replace path, used
                                    // by the first load and by refresh, discards them.
                                    if (isAdd) {
                                        loadMoreLayout.setVisibility(View.GONE);
                                        adapter.addData(approvalResult.getList());
                                        isAdd = false;
                                    } else {
                                        adapter.replaseData(approvalResult.getList());
                                    }
                                } else {
                                    Toast.makeText(mContext, response.body() != null && response.body().getError().getMsg() != null ? response.body().getError().getMsg() : "获取失败", Toast.LENGTH_SHORT).show();
                                }
                                // The spinner is stopped on both the success and error paths and
                                // in onFailure, so no outcome leaves it spinning.
                                refreshSwipe.setRefreshing(false);
                            }

                            @Override
                            public void onFailure(@NonNull Call<ApprovalResult> call, @NonNull Throwable t) {
                                LogUtils.e("lq", "网络异常" + t.toString());
                                Toast.makeText(mContext, "网络异常 " + t.toString(), Toast.LENGTH_LONG).show();
                                refreshSwipe.setRefreshing(false);
                            }
                        });
                        break;
                    case GET_XZQH_LIST:
                        // Sends only the session id; the second argument is null.
                        Config.mApiManager.getCityResultCall(Config.loginResult.getSessid(), null).enqueue(new retrofit2.Callback<CityResult>() {
                            @Override
                            public void onResponse(@NonNull Call<CityResult> call, @NonNull Response<CityResult> response) {
                                if (response.body() != null && response.body().isSuccess()) {
                                    // The next screen opens only while loadDialog is still
                                    // showing; if the dialog was dismissed before the response
                                    // arrived, the result is dropped.
                                    if (loadDialog.isShowing()) {
                                        Intent intent = new Intent(mContext, HPApprovalTypeActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("XZQH", response.body());
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                        loadDialog.dismiss();
                                    }
                                } else {
                                    loadDialog.dismiss();
                                    Toast.makeText(mContext, response.body() != null && response.body().getError().getMsg() != null ? response.body().getError().getMsg() : "获取行政区划失败", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<CityResult> call, @NonNull Throwable t) {
                                LogUtils.e("lq", "网络异常" + t.toString());
                                Toast.makeText(mContext, "网络异常 " + t.toString(), Toast.LENGTH_LONG).show();
                                loadDialog.dismiss();
                            }
                        });
                        break;
                }
            }
        };
        initView();
    }


    private void initView() {
        // Type 1 is the result screen, reached from the statistics screen, so it hides the record
        // button; type 0 shows it.
        if (1 == intent_type) {
            tvTitle.setText("统计结果");
            tvBack.setText("审批统计");
            tvRecord.setVisibility(View.GONE);
        } else {
            tvTitle.setText("审批统计");
            tvBack.setText("我的");
            tvRecord.setVisibility(View.VISIBLE);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        infoRecycle.setLayoutManager(linearLayoutManager);
        infoRecycle.setAdapter(adapter);
        // Shows the spinner before the first request; the response or failure callback stops it.
        refreshSwipe.setRefreshing(true);
        mHandler.sendEmptyMessage(GET_APPROVAL_LIST);
        refreshSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Posting the reset queues it behind any messages already pending on the handler.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Resets the local paging state to page 1 and calls the scroll listener's
                        // refresh. The null check is there because the scroll listener is created
                        // after this refresh listener is registered.
                        curPage = 1;
                        totalPage = 0;
                        isAdd = false;
                        if (loadMoreListener != null) {
                            loadMoreListener.refresh();
                        }
                        mHandler.sendEmptyMessage(GET_APPROVAL_LIST);
                    }
                });
            }
        });
        loadMoreListener = new EndLessOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                curPage = currentPage;
                // Loads only while the requested page is within totalPage, and never when there is
                // just one page. For example, with totalPage 3, pages 2 and 3 load and page 4 is
                // ignored. Before the first response totalPage is 0, so nothing loads.
                if (curPage <= totalPage && 1 != totalPage) {
                    mHandler.sendEmptyMessage(GET_APPROVAL_LIST);
                    // isAdd is set after sendEmptyMessage, but the request starts only when the
                    // message is handled later on the same thread, so the flag is already true
                    // when the response is processed.
                    isAdd = true;
                    loadMoreLayout.setVisibility(View.VISIBLE);
                }
            }
        };
        infoRecycle.addOnScrollListener(loadMoreListener);

    }

    /**
     * Bound by ButterKnife to the back layout and the record text. The record path shows
     * loadDialog first because the CityResult callback only proceeds while the dialog is showing.
     */
    @OnClick({R.id.back_layout_declaration, R.id.tv_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout_declaration:
                finish();
                break;
            case R.id.tv_record:
                loadDialog.show();
                mHandler.sendEmptyMessage(GET_XZQH_LIST);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued messages so that no new request starts after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 获取审批结果的参数
     *
     * @return 参数
     */
    private Map<String, Object> getParamsMap() {
        // The session id is always sent. Each filter is added only when set, with "-1" meaning no
        // choice for type and hpType, so the server sees missing keys rather than empty values.
        // Several keys differ from their getter names (hpType becomes envtype, time becomes
        // end_time, jsdd becomes info_addr, xmmc becomes name, jsdw becomes info_corp). With a
        // null intent_params the map holds only sessid, curPage and pageSize 10.
        Map<String, Object> params = new HashMap<>();
        params.put("sessid", Config.loginResult.getSessid());
        if (null != intent_params) {
            if (null != intent_params.getType() && !intent_params.getType().equals("-1")) {
                params.put("type", intent_params.getType());
            }
            if (null != intent_params.getHpType() && !intent_params.getHpType().equals("-1")) {
                params.put("envtype", intent_params.getHpType());
            }
            if (!TextUtils.isEmpty(intent_params.getModify())) {
                params.put("modify", intent_params.getModify());
            }
            if (!TextUtils.isEmpty(intent_params.getMonth())) {
                params.put("month", intent_params.getMonth());
            }
            if (!TextUtils.isEmpty(intent_params.getYear())) {
                params.put("year", intent_params.getYear());
            }
            if (!TextUtils.isEmpty(intent_params.getArea())) {
                params.put("area", intent_params.getArea());
            }
            if (!TextUtils.isEmpty(intent_params.getTime())) {
                params.put("end_time", intent_params.getTime());
            }
            if (!TextUtils.isEmpty(intent_params.getJsdd())) {
                params.put("info_addr", intent_params.getJsdd());
            }
            if (!TextUtils.isEmpty(intent_params.getXmmc())) {
                params.put("name", intent_params.getXmmc());
            }
            if (!TextUtils.isEmpty(intent_params.getJsdw())) {
                params.put("info_corp", intent_params.getJsdw());
            }
        }


        // curPage is read when the message is handled, so the page sent is whatever onLoadMore or
        // refresh set last.
        params.put("curPage", curPage);
        params.put("pageSize", pageSize);
        return params;
    }

    /**
     * Maps hpType "1" and "2" to the two type labels. "-1", null or any other value gives an empty
     * string, which the response handler checks to choose the shorter summary. Reads intent_params
     * directly, so it must not be null.
     */
    private String getTypeStr() {
        if (null != intent_params.getHpType() && !intent_params.getHpType().equals("-1")) {
            if (TextUtils.equals("1", intent_params.getHpType())) {
                return "报告表";
            } else if (TextUtils.equals("2", intent_params.getHpType())) {
                return "报告书";
            }
        }
        return "";
    }

    /**
     * Builds the display values for the adapter's search summary, using null for every unset
     * filter. Type values "1" to "4" map to a build type label, and any other value leaves it
     * null. Area is joined with the address by a space: area "A" and address "B" give "A B", and
     * the address alone gives "B".
     */
    private void setSearchInfo() {
        String buildType = null;
        if (null != intent_params.getType() && !intent_params.getType().equals("-1")) {
            if (TextUtils.equals("1", intent_params.getType())) {
                buildType = "新建";
            }
            if (TextUtils.equals("2", intent_params.getType())) {
                buildType = "扩建";
            }
            if (TextUtils.equals("3", intent_params.getType())) {
                buildType = "改建";
            }
            if (TextUtils.equals("4", intent_params.getType())) {
                buildType = "迁建";
            }
        }
        String jsdw = null;
        if (!TextUtils.isEmpty(intent_params.getJsdw())) {
            jsdw = intent_params.getJsdw();
        }
        String xmmc = null;
        if (!TextUtils.isEmpty(intent_params.getXmmc())) {
            xmmc = intent_params.getXmmc();
        }
        String area = null;
        if (!TextUtils.isEmpty(intent_params.getArea())) {
            area = intent_params.getArea();
        }
        if (!TextUtils.isEmpty(intent_params.getJsdd())) {
            if (null == area) {
                area = intent_params.getJsdd();
            } else {
                area += " " + intent_params.getJsdd();
            }
        }
        // Time falls back from end time to year to month, so only one of them reaches the summary
        // even when several are set.
        String time = null;
        if (!TextUtils.isEmpty(intent_params.getTime())) {
            time = intent_params.getTime();
        } else if (!TextUtils.isEmpty(intent_params.getYear())) {
            time = intent_params.getYear();
        } else if (!TextUtils.isEmpty(intent_params.getMonth())) {
            time = intent_params.getMonth();
        }
        String modify = null;
        if (!TextUtils.isEmpty(intent_params.getModify())) {
            modify = intent_params.getModify();
        }
        // The fifth argument is always passed as null here.
        adapter.setSearchInfo(jsdw, xmmc, area, buildType, null, modify, time);

    }
}
