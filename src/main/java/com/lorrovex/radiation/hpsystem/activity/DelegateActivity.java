/*
 * Shows a pull-to-refresh list of corp entries, and each load chains two server calls through a
 * Handler on the main thread. A GET_CORP_LEVEL message fetches a CorpLevel using the session id
 * from Config.loginResult. On success that level is stored in mCorpLevel and a GET_CORP_LIST
 * message follows. That message fetches the list, keeps the entries that have a project, and hands
 * them together with mCorpLevel to a new DelegateAdapter. The first load and every swipe refresh
 * both start at GET_CORP_LEVEL, and every ending path turns the refresh spinner off.
 */
package com.lorrovex.radiation.hpsystem.activity;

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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.adapter.DelegateAdapter;
import com.lorrovex.radiation.hpsystem.bean.Config;
import com.lorrovex.radiation.hpsystem.bean.CorpLevel;
import com.lorrovex.radiation.hpsystem.bean.CorpListBean;
import com.lorrovex.radiation.hpsystem.bean.CorpListResult;
import com.lorrovex.radiation.hpsystem.util.LogUtils;
import com.lorrovex.radiation.hpsystem.view.MyRecycleView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DelegateActivity extends BaseActivity {

    @BindView(R.id.back_layout_delegate)
    LinearLayout backLayout;
    @BindView(R.id.history_text_delegate)
    TextView historyText;
    @BindView(R.id.info_recycle_delegate)
    MyRecycleView infoRecycle;
    @BindView(R.id.refresh_swipe_delegate)
    SwipeRefreshLayout refreshSwipe;
    @BindView(R.id.empty_layout_delegate)
    RelativeLayout emptyView;

    private Context mContext;
    /**
     * Handler message codes; the switch in handleMessage is the only place shown that consumes
     * them.
     */
    private static final int GET_CORP_LIST = 100;
    private Handler mHandler;
    /**
     * Filtered entries, cleared and refilled on each successful list response, so repeated
     * refreshes don't pile up duplicates.
     */
    private List<CorpListResult.ListBean> infoList = new ArrayList<>();
    /**
     * Stays null until a level call succeeds, and the list call is only started from that success
     * path, so the adapter receives a non-null level.
     */
    private CorpLevel mCorpLevel;
    public static final int GET_CORP_LEVEL = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delegate);
        // Must follow setContentView, because binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
        // The no-argument constructor ties the handler to the looper of the thread running
        // onCreate, which is the main thread. Retrofit's Android callbacks also arrive on the main
        // thread, so the view updates inside them happen there.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                switch (msg.what) {
                    case GET_CORP_LIST:
                        Config.mApiManager.getCorpListCall(getParamsMap()).enqueue(new retrofit2.Callback<CorpListResult>() {
                            @Override
                            public void onResponse(@NonNull Call<CorpListResult> call, @NonNull Response<CorpListResult> response) {

                                // A null body or an isSuccess of false both go to the else branch,
                                // which shows the server's error message or a fixed fallback text.
                                if (response.body() != null && response.body().isSuccess()) {
                                    infoList.clear();
                                    // Entries with a null project are skipped: a response of three
                                    // entries with one lacking a project shows two rows.
                                    for (int i = 0; i < response.body().getList().size(); i++) {
                                        if (response.body().getList().get(i).getProject() != null) {
                                            infoList.add(response.body().getList().get(i));
                                        }
                                    }
                                    // A fresh adapter is built on every successful load instead of
                                    // updating the existing one; it receives the empty view, the
                                    // entries and the level.
                                    DelegateAdapter adapter = new DelegateAdapter(mContext);
                                    adapter.setEmptyView(emptyView);
                                    adapter.setInfoList(infoList);
                                    adapter.setmCorpLevel(mCorpLevel);
                                    infoRecycle.setAdapter(adapter);
                                } else {
                                    Toast.makeText(mContext, (response.body() != null && response.body().getError().getMsg() != null) ? response.body().getError().getMsg() : "获取企业信息失败", Toast.LENGTH_SHORT).show();
                                }

                                // Reached on both branches, so the spinner stops whether or not
                                // the list loaded.
                                refreshSwipe.setRefreshing(false);
                            }

                            @Override
                            public void onFailure(@NonNull Call<CorpListResult> call, @NonNull Throwable t) {
                                LogUtils.e("lq", "网络异常" + t.toString());
                                Toast.makeText(mContext, "网络异常 " + t.toString(), Toast.LENGTH_LONG).show();

                                refreshSwipe.setRefreshing(false);
                            }
                        });

                        break;
                    case GET_CORP_LEVEL:
                        Config.mApiManager.getCorpLevel(Config.loginResult.getSessid(), null).enqueue(new retrofit2.Callback<CorpLevel>() {
                            @Override
                            public void onResponse(@NonNull Call<CorpLevel> call, @NonNull Response<CorpLevel> response) {
                                // Only a successful level response continues to the list request;
                                // the spinner stays on across both calls and the list callback
                                // stops it.
                                if (response.body() != null && response.body().isSuccess()) {
                                    mCorpLevel = response.body();
                                    mHandler.sendEmptyMessage(GET_CORP_LIST);
                                } else {
                                    // No list call follows on this path, so the spinner is stopped
                                    // here.
                                    refreshSwipe.setRefreshing(false);
                                    Toast.makeText(mContext, (response.body() != null && response.body().getError().getMsg() != null) ? response.body().getError().getMsg() : "获取企业信息失败", Toast.LENGTH_SHORT).show();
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
                    default:
                        break;
                }
            }
        };
        initView();
    }

    /**
     * mContext is assigned before the first message is handled, because that message runs only
     * after onCreate returns; the callbacks that use mContext therefore see it set.
     */
    private void initView() {
        mContext = DelegateActivity.this;
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        infoRecycle.setLayoutManager(manager);

        mHandler.sendEmptyMessage(GET_CORP_LEVEL);
        // setRefreshing does not invoke the refresh listener, so the spinner is switched on by
        // hand for the first load.
        refreshSwipe.setRefreshing(true);
        refreshSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe restarts the whole chain, fetching the level again before the list.
                mHandler.sendEmptyMessage(GET_CORP_LEVEL);
            }
        });
    }

    /**
     * The binding class wires both ids to this method through debouncing listeners.
     */
    @OnClick({R.id.back_layout_delegate, R.id.history_text_delegate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout_delegate:
                finish();
                break;
            case R.id.history_text_delegate:
                mContext.startActivity(new Intent(mContext, DelegateHistoryActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 封装请求Body信息
     */
    private CorpListBean getParamsMap() {
        // Request body for the list call: the current session id, type 6 and forShow true.
        // Config.loginResult must be set before this screen runs.
        CorpListBean corpListBean = new CorpListBean();
        corpListBean.setSessid(Config.loginResult.getSessid());
        corpListBean.setType(6);
        corpListBean.setForShow(true);
        return corpListBean;
    }
}
