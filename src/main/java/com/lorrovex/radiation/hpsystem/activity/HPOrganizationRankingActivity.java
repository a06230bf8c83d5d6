/*
 * Shows an organization ranking list fetched from the server through Config.mApiManager and drawn
 * by HPOrganizationRankingAdapter. Every trigger posts GET_RANKING_LIST to a private main-thread
 * Handler: a sort button being checked, the first load in initView, or a pull-to-refresh. The
 * handler sends the request with the session id and the current sort value. The response callback
 * either replaces the adapter's data or shows an error toast. Both that callback and onFailure
 * stop the refresh spinner and dismiss loadDialog.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.adapter.HPOrganizationRankingAdapter;
import com.lorrovex.radiation.hpsystem.bean.Config;
import com.lorrovex.radiation.hpsystem.bean.HPOrganzitaionRankingResult;
import com.lorrovex.radiation.hpsystem.util.LogUtils;
import com.lorrovex.radiation.hpsystem.view.MyRecycleView;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 组织排行
 */
public class HPOrganizationRankingActivity extends BaseActivity {

    @BindView(R.id.back_layout_declaration)
    LinearLayout backLayoutDeclaration;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_layout_declaration)
    RelativeLayout titleLayoutDeclaration;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.rb3)
    RadioButton rb3;
    @BindView(R.id.rb4)
    RadioButton rb4;
    @BindView(R.id.rb5)
    RadioButton rb5;
    @BindView(R.id.rb6)
    RadioButton rb6;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.info_recycle_rating)
    MyRecycleView infoRecycleRating;
    @BindView(R.id.refresh_swipe_rating)
    SwipeRefreshLayout refreshSwipeRating;

    private Context mContext;

    private HPOrganizationRankingAdapter adapter;
    private HPOrganzitaionRankingResult rankingResult;
    /**
     * Sort code sent with each request. The radio listener maps rb1 to rb6 to 0, 1, 5, 2, 4 and 3.
     * It is read when the handler builds the request, not when the button is checked.
     */
    private int sort = 0;


    private Handler mHandler;
    private final int GET_RANKING_LIST = 100;

    @SuppressLint("HandlerLeak")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hp_organization_ranking);
        ButterKnife.bind(this);

        mContext = this;


        // Created before initView because the radio listener and the first load there post to it
        // straight away.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == GET_RANKING_LIST) {
                    Config.mApiManager.getOrganizationRankingResultCall(getParamsMap())
                            .enqueue(new retrofit2.Callback<HPOrganzitaionRankingResult>() {
                                @Override
                                public void onResponse(@NonNull Call<HPOrganzitaionRankingResult> call, @NonNull Response<HPOrganzitaionRankingResult> response) {
                                    if (response.body() != null && response.body().isSuccess()) {
                                        rankingResult = response.body();
                                        // Replaces rather than appends, so each sort choice or
                                        // refresh shows only the latest list.
                                        adapter.replaseData(rankingResult.getResults());
                                    } else {
                                        Toast.makeText(mContext, response.body() != null && response.body().getError().getMsg() != null ? response.body().getError().getMsg()
                                                : "获取失败", Toast.LENGTH_SHORT).show();
                                    }
                                    // Both branches stop the pull-to-refresh spinner and close the
                                    // load dialog, so neither stays up after a reply.
                                    refreshSwipeRating.setRefreshing(false);
                                    loadDialog.dismiss();
                                }

                                @Override
                                public void onFailure(@NonNull Call<HPOrganzitaionRankingResult> call, @NonNull Throwable t) {
                                    LogUtils.e("lq", "网络异常" + t.toString());
                                    // Network errors show the throwable's text, and for longer
                                    // than the server-error toast.
                                    Toast.makeText(mContext, "网络异常 " + t.toString(), Toast.LENGTH_LONG).show();
                                    refreshSwipeRating.setRefreshing(false);
                                    loadDialog.dismiss();
                                }
                            });
                }
            }
        };

        initView();

    }


    @OnClick(R.id.back_layout_declaration)
    public void onViewClicked() {
        finish();
    }

    private void initView() {

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb1:
                        sort=0;
                        break;
                    case R.id.rb2:
                        sort=1;
                        break;
                    case R.id.rb3:
                        sort=5;
                        break;
                    case R.id.rb4:
                        sort=2;
                        break;
                    case R.id.rb5:
                        sort=4;
                        break;
                    case R.id.rb6:
                        sort=3;
                        break;
                }
                // Each new selection shows the load dialog and asks for the list again with the
                // sort value just set; for example, checking rb3 sends sort 5.
                loadDialog.show();
                mHandler.sendEmptyMessage(GET_RANKING_LIST);
            }
        });
        // Selects the first sort. When rb1 was not already checked, this fires the listener above
        // and queues a request. The adapter below is set before that message is handled, since the
        // queue runs only after onCreate returns.
        radioGroup.check(R.id.rb1);
        adapter = new HPOrganizationRankingAdapter(mContext);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        infoRecycleRating.setLayoutManager(manager);
        infoRecycleRating.setAdapter(adapter);

        refreshSwipeRating.setRefreshing(true);
        // First load, shown by the refresh spinner rather than only the dialog.
        mHandler.sendEmptyMessage(GET_RANKING_LIST);

        refreshSwipeRating.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Posting from a worker thread still runs the request setup and its callback's
                // view changes from the main thread's queue, because the handler belongs to the
                // main looper.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        mHandler.sendEmptyMessage(GET_RANKING_LIST);
                    }
                }).start();
            }
        });

    }

    private Map<String, Object> getParamsMap() {
        Map<String, Object> map = new HashMap<>();
        // Config.loginResult must be set by the time a request is built, as getSessid is called on
        // it directly.
        map.put("sessid", Config.loginResult.getSessid());
        map.put("sort", sort);
        return map;
    }
}
