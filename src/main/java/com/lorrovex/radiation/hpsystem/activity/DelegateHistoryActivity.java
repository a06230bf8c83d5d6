/*
 * Shows a pull-to-refresh list of corporate entries that have no project, after first fetching the
 * corporate level that the list adapter needs. Each load is a two-step chain on the main-thread
 * Handler. A GET_CORP_LEVEL message sends the level request; if it succeeds, the level is stored
 * in mCorpLevel and GET_CORP_LIST is posted, and that list request filters the results and
 * installs a new adapter. The first load from initView and every swipe refresh both start at
 * GET_CORP_LEVEL, so the list step only runs after a successful level fetch. A failure in either
 * step stops the spinner and shows a toast.
 */
package com.lorrovex.radiation.hpsystem.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.adapter.DelegateHistoryAdapter;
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

public class DelegateHistoryActivity extends BaseActivity {

    /**
     * Handler message codes: GET_CORP_LEVEL starts a load, and GET_CORP_LIST is sent only from a
     * successful level response.
     */
    public static final int GET_CORP_LEVEL = 101;
    private static final int GET_CORP_LIST = 100;
    @BindView(R.id.back_layout_delegate_history)
    LinearLayout backLayout;
    @BindView(R.id.info_recycle_delegate_history)
    MyRecycleView infoRecycle;
    @BindView(R.id.refresh_swipe_delegate_history)
    SwipeRefreshLayout refreshSwipe;
    @BindView(R.id.empty_layout_delegate_history)
    RelativeLayout emptyView;
    /**
     * Assigned at the start of initView, before the first message is sent, so the callbacks that
     * use it for toasts and the adapter always see it set.
     */
    private Context mContext;
    /**
     * The last successful level response; each new adapter built in the list step receives it.
     */
    private CorpLevel mCorpLevel;
    /**
     * One list instance shared by every load: it is cleared and refilled on each successful list
     * response and handed to every new adapter.
     */
    private List<CorpListResult.ListBean> infoList = new ArrayList<>();
    private Handler mHandler;

    /**
     * The Handler is a non-static inner class that keeps the activity reachable while messages or
     * callbacks are pending; this silences the lint warning about that.
     */
    @SuppressLint("HandlerLeak")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delegate_history);
        ButterKnife.bind(this);
        // Created on the main thread with the default constructor, so messages are handled on that
        // thread's looper, where the views can be touched.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Codes other than the two constants are ignored.
                switch (msg.what) {
                    case GET_CORP_LEVEL:
                        // Needs Config.mApiManager and Config.loginResult to be set before this
                        // activity runs, because the session id is read on every load.
                        Config.mApiManager.getCorpLevel(Config.loginResult.getSessid(), null).enqueue(new retrofit2.Callback<CorpLevel>() {
                            @Override
                            public void onResponse(@NonNull Call<CorpLevel> call, @NonNull Response<CorpLevel> response) {
                                // Success means a non-null body that reports success; an HTTP
                                // error leaves the body null and falls through to the fixed
                                // fallback text.
                                if (response.body() != null && response.body().isSuccess()) {
                                    mCorpLevel = response.body();
                                    mHandler.sendEmptyMessage(GET_CORP_LIST);
                                } else {
                                    refreshSwipe.setRefreshing(false);
                                    // Uses the server's error text when the body carries one,
                                    // otherwise the fixed failure message.
                                    Toast.makeText(mContext, response.body() != null && response.body().getError().getMsg() != null ?
                                            response.body().getError().getMsg() : "获取企业信息失败", Toast.LENGTH_SHORT).show();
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
                    case GET_CORP_LIST:
                        Config.mApiManager.getCorpListCall(getParamsMap()).enqueue(new retrofit2.Callback<CorpListResult>() {
                            @Override
                            public void onResponse(@NonNull Call<CorpListResult> call, @NonNull Response<CorpListResult> response) {
                                if (response.body() != null && response.body().isSuccess()) {
                                    // Clearing before refilling stops repeated refreshes from
                                    // appending duplicates.
                                    infoList.clear();
                                    // Keeps only entries whose getProject() is null; for example,
                                    // five entries of which two have a project give three rows.
                                    for (int i = 0; i < response.body().getList().size(); i++) {
                                        if (response.body().getList().get(i).getProject() == null)
                                            infoList.add(response.body().getList().get(i));
                                    }
                                    // A fresh adapter is built on every load instead of updating
                                    // the previous one, and it gets the empty view, the filtered
                                    // list and the stored level.
                                    DelegateHistoryAdapter adapter = new DelegateHistoryAdapter(mContext);
                                    adapter.setEmptyView(emptyView);
                                    adapter.setInfoList(infoList);
                                    adapter.setmCorpLevel(mCorpLevel);
                                    infoRecycle.setAdapter(adapter);
                                    refreshSwipe.setRefreshing(false);
                                } else {
                                    Toast.makeText(mContext, response.body() != null && response.body().getError().getMsg() != null ?
                                            response.body().getError().getMsg() : "获取企业信息失败", Toast.LENGTH_SHORT).show();
                                }
                                // Stops the spinner on both branches; on success it was already
                                // stopped just above.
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
                }
            }
        };
        initView();
    }

    private void initView() {
        mContext = this;
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        infoRecycle.setLayoutManager(manager);
        // The first load and each refresh start from GET_CORP_LEVEL, which chains into
        // GET_CORP_LIST. setRefreshing(true) only shows the spinner and does not invoke the
        // refresh listener.
        mHandler.sendEmptyMessage(GET_CORP_LEVEL);
        refreshSwipe.setRefreshing(true);
        refreshSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe refresh restarts at the level step, so the level is fetched again before
                // the list.
                mHandler.sendEmptyMessage(GET_CORP_LEVEL);
            }
        });
    }

    @OnClick(R.id.back_layout_delegate_history)
    public void onViewClicked() {
        finish();
    }

    /**
     * Builds the list request: the current session id, type 6 and the for-show flag set to true.
     */
    private CorpListBean getParamsMap() {
        CorpListBean corpListBean = new CorpListBean();
        corpListBean.setSessid(Config.loginResult.getSessid());
        corpListBean.setType(6);
        corpListBean.setForShow(true);
        return corpListBean;
    }
}
