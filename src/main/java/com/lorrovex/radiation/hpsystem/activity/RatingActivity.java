/*
 * Shows a paged list of projects awaiting a score and uploads scores, with every network call
 * driven by messages to one static Handler. Loading is a chain: a corporate-level request posts a
 * project-type request on success, and that posts the score-list request; any failure stops the
 * chain and ends the refresh spinner. Pull-to-refresh, scrolling past the end and a successful
 * score all restart the chain from the corporate level, and isAdd decides whether the fetched page
 * replaces or extends the adapter contents. Scoring takes two requests: a detail lookup for the
 * project, then an upload built from its result.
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.adapter.RatingAdapter;
import com.lorrovex.radiation.hpsystem.bean.Config;
import com.lorrovex.radiation.hpsystem.bean.CorpLevel;
import com.lorrovex.radiation.hpsystem.bean.HPRatingListResult;
import com.lorrovex.radiation.hpsystem.bean.IsSuccess;
import com.lorrovex.radiation.hpsystem.bean.ProjectScoreListResult;
import com.lorrovex.radiation.hpsystem.bean.RatingJson;
import com.lorrovex.radiation.hpsystem.listeners.EndLessOnScrollListener;
import com.lorrovex.radiation.hpsystem.util.LogUtils;
import com.lorrovex.radiation.hpsystem.view.MyRecycleView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class RatingActivity extends BaseActivity {
    /**
     * Message codes handled by mHandler. GET_PROJECT_SCORE_LIST is private and is posted here only
     * by the project-type callback; the others are public, so other classes holding mHandler can
     * post them.
     */
    public static final int GET_CORP_LEVEL = 101;
    private static final int GET_PROJECT_SCORE_LIST = 100;
    public static final int GET_PROJECT_TYPE = 103;
    public static final int RATING_PROJECT_SCORE = 102;
    public static final int GET_SCORE_DETAIL = 104;

    @BindView(R.id.back_layout_rating)
    LinearLayout backLayout;
    @BindView(R.id.history_text_rating)
    TextView historyText;
    @BindView(R.id.info_recycle_rating)
    MyRecycleView infoRecycle;
    @BindView(R.id.refresh_swipe_rating)
    SwipeRefreshLayout refreshSwipe;
    @BindView(R.id.empty_layout_rating)
    RelativeLayout emptyView;
    @BindView(R.id.load_more_layout_rating)
    LinearLayout loadMoreLayout;

    private Context mContext;

    /**
     * Static and public, so all instances share it and each onCreate replaces it; senders
     * elsewhere reach whichever activity created it last.
     */
    public static Handler mHandler;
    /**
     * Both are kept from the chain's first two steps and handed to the adapter only when a fresh
     * list replaces the old one.
     */
    private CorpLevel mCorpLevel;              //存取企业级别
    private CorpLevel mProjectType;            //存取业务类别

    /**
     * Page sent with the next list request, starting at 1; every refresh resets it to 1, and the
     * scroll listener sets it when more is loaded.
     */
    private int curPage = 1;                   // 当前页为第一页
    /**
     * Rows asked for per request, sent alongside curPage.
     */
    private int pageSize = 10;                  // 每次请求的页面大小
    /**
     * Page count from the last successful list response. It stays 0 until one arrives, and that
     * blocks load-more because no requested page is 0 or lower.
     */
    private int totalPage = 0;                 //总页数

    /**
     * Set by the scroll listener so the next successful list response is appended instead of
     * replacing the list; that response clears it.
     */
    private boolean isAdd = false;

    private RatingAdapter adapter;             //适配器
    private EndLessOnScrollListener loadMoreListener;

    @SuppressLint("HandlerLeak")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rating);
        ButterKnife.bind(this);

        // Created before initView so the first message posted there has a handler. Each case
        // enqueues an asynchronous Retrofit call whose callbacks run on the main thread and post
        // the next step.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case GET_CORP_LEVEL: {        //获取企业级别
                        // On success the level is stored for the adapter and the chain moves on to
                        // project types. An empty body or a false isSuccess shows the server
                        // message, or a fallback text when there is none, and stops the chain.
                        Call<CorpLevel> call = Config.mApiManager.getCorpLevel(Config.loginResult.getSessid(), null);
                        call.enqueue(new retrofit2.Callback<CorpLevel>() {
                            @Override
                            public void onResponse(@NonNull Call<CorpLevel> call,
                                                   @NonNull Response<CorpLevel> response) {
                                if (response.body() != null && response.body().isSuccess()) {
                                    //将该级别存起来
                                    mCorpLevel = response.body();
                                    mHandler.sendEmptyMessage(GET_PROJECT_TYPE);
                                } else {
                                    refreshSwipe.setRefreshing(false);
                                    Toast.makeText(mContext, response.body() != null && response.body().getError().getMsg() != null ?
                                            response.body().getError().getMsg() : "获取企业信息失败", Toast.LENGTH_SHORT).show();
                                }
                            }

                            // A network or conversion failure stops the chain here, and the
                            // spinner is cleared so the user can pull again.
                            @Override
                            public void onFailure(@NonNull Call<CorpLevel> call,
                                                  @NonNull Throwable t) {
                                LogUtils.e("lq", "网络异常" + t.toString());
                                Toast.makeText(mContext, "网络异常 " + t.toString(),
                                        Toast.LENGTH_LONG).show();
                                refreshSwipe.setRefreshing(false);
                            }
                        });
                        break;
                    }
                    case GET_PROJECT_TYPE: {   //获取业务类别
                        // Second step, reached only after a successful corporate-level response.
                        // Success stores the types and posts the list request; anything else ends
                        // the refresh.
                        Call<CorpLevel> call = Config.mApiManager.getProjectType(Config.loginResult.getSessid(), null);
                        call.enqueue(new retrofit2.Callback<CorpLevel>() {
                            @Override
                            public void onResponse(@NonNull Call<CorpLevel> call,
                                                   @NonNull Response<CorpLevel> response) {
                                if (response.body() != null && response.body().isSuccess()) {
                                    //将业务类别存起来
                                   mProjectType = response.body();
                                   mHandler.sendEmptyMessage(GET_PROJECT_SCORE_LIST);
                                } else {
                                    refreshSwipe.setRefreshing(false);
                                    Toast.makeText(mContext, response.body() != null && response.body().getError().getMsg() != null ?
                                            response.body().getError().getMsg() : "获取建设类别失败", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<CorpLevel> call,
                                                  @NonNull Throwable t) {
                                LogUtils.e("lq", "网络异常" + t.toString());
                                Toast.makeText(mContext, "网络异常 " + t.toString(),
                                        Toast.LENGTH_LONG).show();
                                refreshSwipe.setRefreshing(false);
                            }
                        });
                        break;
                    }
                    case GET_PROJECT_SCORE_LIST: {    //	获取待评分列表
                        // Third step: asks for page curPage of pageSize rows under the session id.
                        Call<ProjectScoreListResult> call = Config.mApiManager.
                                getProjectScoreListCall(Config.loginResult.getSessid(), curPage, pageSize);
                        call.enqueue(new retrofit2.Callback<ProjectScoreListResult>() {
                            @Override
                            public void onResponse(@NonNull Call<ProjectScoreListResult> call,
                                                   @NonNull Response<ProjectScoreListResult> response) {
                                if (response.body() != null && response.body().isSuccess()) {
                                    // totalPage is refreshed from every successful page, so the
                                    // load-more check uses the server's latest count.
                                    totalPage = response.body().getPageinfo().getTotalpage();
                                    // Example: after page 1 with totalPage 3, scrolling to page 2
                                    // sets isAdd, so this response goes to addInfo and the footer
                                    // is hidden. After a refresh isAdd is false, so the empty
                                    // view, types, list and level are all set anew.
                                    if (isAdd) {            //如果是添加
                                        isAdd = false;
                                        loadMoreLayout.setVisibility(View.GONE);
                                        adapter.addInfo(response.body());

                                    } else {                //不添加
                                        adapter.setEmptyView(emptyView);
                                        adapter.setProjectType(mProjectType);  //业务类别
                                        adapter.setInfoList(response.body());
                                        adapter.setmCorpLevel(mCorpLevel);
                                    }
                                    adapter.notifyDataSetChanged();
                                } else {
                                    Toast.makeText(mContext, response.body() != null && response.body().getError().getMsg() != null ?
                                            response.body().getError().getMsg() : "获取待评分列表失败", Toast.LENGTH_SHORT).show();
                                }
                                // Placed after both branches so the spinner stops on success and
                                // on error alike.
                                refreshSwipe.setRefreshing(false);
                            }

                            @Override
                            public void onFailure(@NonNull Call<ProjectScoreListResult> call,
                                                  @NonNull Throwable t) {
                                LogUtils.e("lq", "网络异常" + t.toString());
                                Toast.makeText(mContext, "网络异常 " + t.toString(),
                                        Toast.LENGTH_LONG).show();
                                refreshSwipe.setRefreshing(false);
                            }
                        });
                        break;
                    }
                    case RATING_PROJECT_SCORE: {     //	上传评分
                        // msg.obj must be a RatingJson, or the cast throws. The session id travels
                        // inside the JSON, not as a separate argument.
                        RatingJson json = (RatingJson) msg.obj;
                        Call<IsSuccess> call = Config.mApiManager.projectScoreCall(json);
                        call.enqueue(new retrofit2.Callback<IsSuccess>() {
                            @Override
                            public void onResponse(@NonNull Call<IsSuccess> call,
                                                   @NonNull Response<IsSuccess> response) {
                                // A successful score resets paging exactly as pull-to-refresh does
                                // and reloads from the corporate level, so the list is fetched
                                // again without the need for a pull.
                                if (response.body() != null && response.body().isSuccess()) {
                                    Toast.makeText(mContext, "评分成功", Toast.LENGTH_SHORT).show();
                                    //刷新页面
                                    curPage = 1;
                                    totalPage = 0;
                                    isAdd = false;
                                    //刷新
                                    if (loadMoreListener!=null) {
                                        loadMoreListener.refresh();
                                    }
                                    mHandler.sendEmptyMessage(GET_CORP_LEVEL);
                                } else {
                                    Toast.makeText(mContext, "评分失败", Toast.LENGTH_SHORT).show();
                                }
                                loadDialog.dismiss();
                            }

                            @Override
                            public void onFailure(@NonNull Call<IsSuccess> call,
                                                  @NonNull Throwable t) {
                                LogUtils.e("lq", "网络异常" + t.toString());
                                Toast.makeText(mContext, "网络异常 " + t.toString(),
                                        Toast.LENGTH_LONG).show();
                                loadDialog.dismiss();
                            }
                        });
                        break;
                    }
                    case GET_SCORE_DETAIL: {   //  获取某一项的信息
                        // Expects a Bundle holding a String "id" and a float "score". The dialog
                        // shown here is closed by the RATING_PROJECT_SCORE callbacks, or below when
                        // no rating is posted.
                        loadDialog.show();
                        // id and bundle are final so the callback can read them. The score comes
                        // from the same Bundle, and getFloat yields 0 if the key is missing.
                        final String id = msg.getData().getString("id");
                        final Bundle bundle = msg.getData();
                        Call<HPRatingListResult> call = Config.mApiManager.
                                getScoreDetail(id, Config.loginResult.getSessid());
                        call.enqueue(new retrofit2.Callback<HPRatingListResult>() {
                            @Override
                            public void onResponse(@NonNull Call<HPRatingListResult> call,
                                                   @NonNull Response<HPRatingListResult> response) {
                                if (response.body() != null && (response.body().isSuccess())) {
                                    // If the dialog was closed in the meantime, no rating is
                                    // posted and control falls through to the dismiss below.
                                    if (loadDialog.isShowing()) {
                                        // This new Message hides the handler's msg parameter and
                                        // is sent only if a matching item is found.
                                        Message msg = new Message();
                                        msg.what = RATING_PROJECT_SCORE;
                                        // 找到类型为6的评分项后上传评分
                                        for (int i=0; i<response.body().getResults().size(); i++) {
                                            if (response.body().getResults().get(i).getType() == 6) {
                                                RatingJson ratingJson = new RatingJson();
                                                ratingJson.setSessid(Config.loginResult.getSessid());
                                                ratingJson.setProject(id);
                                                ArrayList<RatingJson.ListBean> listBean = new ArrayList<>();
                                                RatingJson.ListBean bean = new RatingJson.ListBean();
                                                bean.setId(response.body().getResults().get(i).getId());
                                                bean.setScore(bundle.getFloat("score"));
                                                listBean.add(bean);
                                                ratingJson.setList(listBean);
                                                msg.obj = ratingJson;
                                                mHandler.sendMessage(msg);
                                                return;
                                            }
                                        }
                                    }
                                } else {
                                    Toast.makeText(mContext, response.body() != null && response.body().getError().getMsg() != null?
                                            response.body().getError().getMsg() : "获取失败", Toast.LENGTH_SHORT).show();
                                }
                                // Reached when no rating was posted: an error, or no item of type 6.
                                loadDialog.dismiss();
                            }

                            @Override
                            public void onFailure(@NonNull Call<HPRatingListResult> call,
                                                  @NonNull Throwable t) {
                                LogUtils.e("lq", "网络异常" + t.toString());
                                Toast.makeText(mContext, "网络异常 " + t.toString(),
                                        Toast.LENGTH_LONG).show();
                                loadDialog.dismiss();
                            }
                        });
                        break;
                    }
                }
            }
        };

        initView();
    }

    private void initView() {
        // mContext is set before the first message is posted, so the callbacks have it for their
        // toasts.
        this.mContext = this;

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        infoRecycle.setLayoutManager(layoutManager);
        // One adapter serves the whole activity; list responses fill it through setInfoList or
        // addInfo.
        adapter = new RatingAdapter(mContext);
        infoRecycle.setAdapter(adapter);

        //获取企业级别
        mHandler.sendEmptyMessage(GET_CORP_LEVEL);
        // The spinner is turned on by hand because the first load does not start from a pull
        // gesture.
        refreshSwipe.setRefreshing(true);
        refreshSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 刷新
                curPage = 1;
                // Returning to page 1 and dropping any pending append makes the chain that follows
                // replace the list. The listener's own state is reset through refresh(), behind a
                // null check.
                totalPage = 0;
                isAdd = false;
                //刷新
                if (loadMoreListener!=null) {
                    loadMoreListener.refresh();
                }
                mHandler.sendEmptyMessage(GET_CORP_LEVEL);
            }
        });
        //加载更多的滚动监听
        loadMoreListener = new EndLessOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                // Example with totalPage 3: pages 2 and 3 are fetched and page 4 is not. With
                // totalPage 1, or 0 before any response, nothing loads.
                curPage = currentPage;
                if (curPage <= totalPage && totalPage != 1) {
                    //请求数据
                    mHandler.sendEmptyMessage(GET_CORP_LEVEL);
                    // Setting isAdd after the post still works: the message is handled later on
                    // this same thread, so the list response sees the flag.
                    isAdd = true;
                    loadMoreLayout.setVisibility(View.VISIBLE);
                }
            }
        };
        infoRecycle.addOnScrollListener(loadMoreListener);
    }

    /**
     * The switch picks the action by the id of the clicked view.
     */
    @OnClick({R.id.back_layout_rating, R.id.history_text_rating})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout_rating:
                finish();
                break;
            case R.id.history_text_rating:    //跳转到历史页面
                startActivity(new Intent(mContext, RatingHistoryActivity.class));
                break;
        }
    }
}
