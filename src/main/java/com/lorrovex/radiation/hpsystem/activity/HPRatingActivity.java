/*
 * Shows a paged list of projects to score, or the scores already given when the intent extra
 * intent_type is 1, and turns message codes posted to mHandler into Retrofit requests. The first
 * load, pull-to-refresh, scroll load-more and onResume all post GET_UNSCORE_LIST or
 * GET_MYSCORE_LIST. Each response either replaces or appends the adapter's rows, depending on the
 * shared isAdd flag, while curPage and totalPage carry paging state between the scroll listener
 * and getParamsMap. The adapter's rating click posts GET_SCORE_DETAIL, whose reply opens
 * HpRatingDataActivity. The rating dialog stores id and ratingScore and then posts DO_SCORE, which
 * reloads the list on success.
 */
package com.lorrovex.radiation.hpsystem.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.adapter.HPRatingAdapter;
import com.lorrovex.radiation.hpsystem.bean.Config;
import com.lorrovex.radiation.hpsystem.bean.HPRatingListResult;
import com.lorrovex.radiation.hpsystem.bean.HPScoreResult;
import com.lorrovex.radiation.hpsystem.bean.SuccessResult;
import com.lorrovex.radiation.hpsystem.listeners.EndLessOnScrollListener;
import com.lorrovex.radiation.hpsystem.util.LogUtils;
import com.lorrovex.radiation.hpsystem.util.MyUtils;
import com.lorrovex.radiation.hpsystem.view.MyRecycleView;
import com.lorrovex.radiation.hpsystem.view.RatingBar.ScaleRatingBar;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The Handler, the Retrofit callbacks and the listeners all share this screen's state. curPage and
 * isAdd are read when a message is handled or a reply arrives, not when the message is sent, so
 * they must be set before that happens.
 */
public class HPRatingActivity extends BaseActivity {
    @BindView(R.id.back_layout_rating)
    LinearLayout backLayout;
    @BindView(R.id.info_recycle_rating)
    MyRecycleView infoRecycle;
    @BindView(R.id.history_text_rating)
    TextView historyText;
    @BindView(R.id.refresh_swipe_rating)
    SwipeRefreshLayout refreshSwipe;
    @BindView(R.id.tv_back_title)
    TextView tvBackTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.empty_layout_hp_rating)
    RelativeLayout emptyLayout;//空布局
    @BindView(R.id.load_more_layout_hp_rating)
    LinearLayout loadMoreLayout;//加载更多布局
    private Context mContext;
    private Handler mHandler;
    /**
     * Message codes sent to mHandler and matched by the switch in handleMessage; a sender and the
     * switch must use the same value.
     */
    private final int GET_UNSCORE_LIST = 100;
    private final int GET_MYSCORE_LIST = 101;
    private final int DO_SCORE = 103;
    private final int GET_SCORE_DETAIL = 104;
    private int intent_type = 0;//0未评分列表 1已评分列表(评分记录)
    private HPScoreResult hpScoreResult;
    private HPRatingAdapter adapter;
    /**
     * The 1-based page sent to the server. onLoadMore overwrites it with the listener's page, and
     * refresh and onResume set it back to 1.
     */
    private int curPage = 1;
    private int pageSize = 10;//每页10条(固定)
    /**
     * Page count from the last successful list reply. It stays 0 until the first reply arrives, so
     * onLoadMore cannot request more before then.
     */
    private int totalPage = 0;
    /**
     * When true, the next list reply is appended instead of replacing the rows; every reply and
     * every failure clears it again.
     */
    private boolean isAdd = false;
    private EndLessOnScrollListener loadMoreListener;
    /**
     * Written by the dialog's OK button just before DO_SCORE is posted, and read by
     * getDoRatingParamsMap when that message is handled.
     */
    private String id;//被打分的项目id
    private float ratingScore;//打分的分数

    @SuppressLint("HandlerLeak")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hp_rating);
        ButterKnife.bind(this);
        mContext = this;
        if (getIntent() != null) {
            // Falls back to 0, the unscored list, when the extra is missing.
            intent_type = getIntent().getIntExtra("intent_type", 0);
        }
        adapter = new HPRatingAdapter(mContext, intent_type, new HPRatingAdapter.IClickListener() {
            @Override
            public void onRatingClick(final HPScoreResult.ListBean obj) {
                // The detail request is sent only while loadDialog exists. The GET_SCORE_DETAIL
                // reply checks that the dialog is still showing before it opens the detail screen.
                if(loadDialog!= null) {
                    loadDialog.show();
                    Message message = new Message();
                    message.what = GET_SCORE_DETAIL;
                    message.obj = obj;
                    // intent_type travels in the message's Bundle so the detail handler can pass
                    // it on to HpRatingDataActivity.
                    Bundle data = new Bundle();
                    data.putInt("intent_type", intent_type);
                    message.setData(data);
                    // mHandler is assigned below, after the adapter is built. The listener reads
                    // the field only when a click arrives, which is after onCreate has finished.
                    mHandler.sendMessage(message);
                    LogUtils.e("message.getData().getInt  " + message.getData().getInt("intent_type"));
                }else{
                    Toast.makeText(mContext, "loadDialog == null", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Built without a Looper argument, so it binds to the main thread that runs onCreate. Each
        // request is sent with enqueue, and on Android Retrofit delivers the callbacks on the main
        // thread, where they can touch views.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case GET_UNSCORE_LIST://获取未评分列表(intent_type==0)
                        // getParamsMap reads curPage at this moment, so a load-more must set
                        // curPage before posting the message.
                        Call<HPScoreResult> call = Config.mApiManager.getUnScoreResultCall(getParamsMap());
                        call.enqueue(new retrofit2.Callback<HPScoreResult>() {
                            @Override
                            public void onResponse(@NonNull Call<HPScoreResult> call, @NonNull Response<HPScoreResult> response) {
                                if (response.body() != null && response.body().isSuccess()) {
                                    // totalPage is updated on each success, so the next onLoadMore
                                    // compares against the newest page count.
                                    totalPage = response.body().getPageinfo().getTotalpage();
                                    hpScoreResult = response.body();
                                    // A load-more appends its page. Any other load replaces the
                                    // rows; for example, a refresh with curPage 1 drops the pages
                                    // loaded earlier.
                                    if (isAdd) {
                                        loadMoreLayout.setVisibility(View.GONE);
                                        adapter.addData(hpScoreResult.getList());
                                        isAdd = false;
                                    } else {
                                        // The empty layout is attached only on a replace, which is
                                        // the only path where the whole list can turn out empty.
                                        adapter.setEmptyView(emptyLayout);
                                        adapter.replaseData(hpScoreResult.getList());
                                    }
                                } else {
                                    // Shows the server's error text when the body has one,
                                    // otherwise a generic failure message.
                                    Toast.makeText(mContext, response.body() != null && response.body().getError().getMsg() != null ? response.body().getError().getMsg() : "获取失败", Toast.LENGTH_SHORT).show();
                                }
                                // The refresh spinner and a load-more footer stop on both success
                                // and failure, so the next response is not taken for a page to append.
                                refreshSwipe.setRefreshing(false);
                                isAdd = false;
                                loadMoreLayout.setVisibility(View.GONE);
                            }

                            @Override
                            public void onFailure(@NonNull Call<HPScoreResult> call, @NonNull Throwable t) {
                                // Network failures reset the spinner, isAdd and the footer in the
                                // same way as onResponse.
                                LogUtils.e("lq", "网络异常" + t.toString());
                                Toast.makeText(mContext, "网络异常 " + t.toString(), Toast.LENGTH_LONG).show();
                                refreshSwipe.setRefreshing(false);
                                isAdd = false;
                                loadMoreLayout.setVisibility(View.GONE);
                            }
                        });
                        break;
                    // Same flow as GET_UNSCORE_LIST, with identical paging and append handling,
                    // but against the scored-list endpoint.
                    case GET_MYSCORE_LIST://获取已评分列表(intent_type==1)
                        Call<HPScoreResult> myScoreCall = Config.mApiManager.getMyScoreResultCall(getParamsMap());
                        myScoreCall.enqueue(new retrofit2.Callback<HPScoreResult>() {
                            @Override
                            public void onResponse(@NonNull Call<HPScoreResult> call, @NonNull Response<HPScoreResult> response) {
                                if (response.body() != null && response.body().isSuccess()) {
                                    totalPage = response.body().getPageinfo().getTotalpage();
                                    hpScoreResult = response.body();
                                    if (isAdd) {
                                        loadMoreLayout.setVisibility(View.GONE);
                                        adapter.addData(hpScoreResult.getList());
                                        isAdd = false;
                                    } else {
                                        adapter.setEmptyView(emptyLayout);
                                        adapter.replaseData(hpScoreResult.getList());
                                    }
                                } else {
                                    Toast.makeText(mContext, response.body() != null && response.body().getError().getMsg() != null ? response.body().getError().getMsg() : "获取失败", Toast.LENGTH_SHORT).show();
                                }
                                refreshSwipe.setRefreshing(false);
                                isAdd = false;
                                loadMoreLayout.setVisibility(View.GONE);
                            }

                            @Override
                            public void onFailure(@NonNull Call<HPScoreResult> call, @NonNull Throwable t) {
                                LogUtils.e("lq", "网络异常" + t.toString());
                                Toast.makeText(mContext, "网络异常 " + t.toString(), Toast.LENGTH_LONG).show();
                                refreshSwipe.setRefreshing(false);
                                isAdd = false;
                                loadMoreLayout.setVisibility(View.GONE);
                            }
                        });
                        break;
                    case GET_SCORE_DETAIL://获取评分详情
                        // msg.obj holds the row passed from onRatingClick; the cast relies on that
                        // being the only sender of this code.
                        final HPScoreResult.ListBean obj = (HPScoreResult.ListBean)msg.obj;
                        String proId = obj.getId();//项目Id
                        // 0 is used when the Bundle has no value.
                        final int typeIntent = msg.getData().getInt("intent_type", 0);//0未评分 1已评分
                        Config.mApiManager.getScoreDetail(proId,Config.loginResult.getSessid()).enqueue(new retrofit2.Callback<HPRatingListResult>() {
                            @Override
                            public void onResponse(@NonNull Call<HPRatingListResult> call, @NonNull final Response<HPRatingListResult> response) {
                                if (response.body()!=null&&response.body().isSuccess()){
                                        // If loadDialog was dismissed before the reply came, the
                                        // detail screen is not opened.
                                        if (loadDialog.isShowing()) {
                                            Intent intent = new Intent(mContext, HpRatingDataActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("info",response.body());
                                            // The row's current score is passed along with the
                                            // detail result, because the detail payload comes from
                                            // a separate call.
                                            bundle.putDouble("Score_now",obj.getScore_now());
                                            bundle.putInt("intent_type",typeIntent);
                                            intent.putExtras(bundle);
                                            mContext.startActivity(intent);
                                        }
                                } else {
                                    Toast.makeText(mContext, response.body() != null && response.body().getError().getMsg() != null ? response.body().getError().getMsg() : "获取失败", Toast.LENGTH_SHORT).show();
                                }
                                // The dialog is dismissed on both success and error, and also in
                                // onFailure.
                                loadDialog.dismiss();
                            }

                            @Override
                            public void onFailure(@NonNull Call<HPRatingListResult> call, @NonNull Throwable t) {
                                LogUtils.e("lq", "网络异常" + t.toString());
                                Toast.makeText(mContext, "网络异常 " + t.toString(), Toast.LENGTH_LONG).show();
                                loadDialog.dismiss();
                            }
                        });
                        break;
                    case DO_SCORE://打分
                        // The request body is built from id and ratingScore as the OK button left
                        // them.
                        Call<SuccessResult> ratingCall = Config.mApiManager.doScoreCall(getDoRatingParamsMap());
                        ratingCall.enqueue(new retrofit2.Callback<SuccessResult>() {
                            @Override
                            public void onResponse(@NonNull Call<SuccessResult> call, @NonNull final Response<SuccessResult> response) {
                                if (response.body() != null && response.body().isSuccess()){
                                    // Reloads the list that matches this screen's kind. The
                                    // request uses curPage as it stands, and isAdd is normally
                                    // false here, so the reply replaces the rows.
                                    mHandler.sendEmptyMessage(1==intent_type?GET_MYSCORE_LIST:GET_UNSCORE_LIST);
                                    Toast.makeText(mContext, "打分成功", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(mContext, response.body() != null && response.body().getError().getMsg() != null ? response.body().getError().getMsg() : "获取失败", Toast.LENGTH_SHORT).show();
                                }
                                loadDialog.dismiss();
                            }

                            @Override
                            public void onFailure(@NonNull Call<SuccessResult> call, @NonNull Throwable t) {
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

    /**
     * Sets the titles by list kind, attaches the adapter, starts the first load and then installs
     * the refresh and load-more listeners. The spinner is switched on before the first request,
     * and onResume, which runs after onCreate, sees it running and does not send a second load.
     */
    private void initView() {
        if (1 == intent_type) {//0为未评打分列表 1为已打分记录
            tvTitle.setText("评分记录");
            tvBackTitle.setText("评分管理");
            // Only the unscored list shows the link to the history screen.
            historyText.setVisibility(View.GONE);
        } else {
            tvTitle.setText("评分管理");
            tvBackTitle.setText("我的");
            historyText.setVisibility(View.VISIBLE);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        infoRecycle.setLayoutManager(layoutManager);
        infoRecycle.setAdapter(adapter);
        refreshSwipe.setRefreshing(true);
        mHandler.sendEmptyMessage(1==intent_type?GET_MYSCORE_LIST:GET_UNSCORE_LIST);//首次获取列表
        refreshSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reset runs on a worker thread. It only posts the request, and mHandler then
                // handles it on the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Starting again at page 1 with totalPage 0 blocks load-more until the
                        // fresh first page reports its page count.
                        curPage = 1;//刷新时 将当前页码置为第一页
                        totalPage = 0;
                        isAdd = false;
                        if (loadMoreListener != null) {
                            loadMoreListener.refresh();
                        }
                        mHandler.sendEmptyMessage(1==intent_type?GET_MYSCORE_LIST:GET_UNSCORE_LIST);
                    }
                }).start();
            }
        });
        loadMoreListener = new EndLessOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                // currentPage is supplied by EndLessOnScrollListener.
                curPage = currentPage;
                // With totalPage 3, pages 2 and 3 are requested and page 4 is not. A one-page list
                // (totalPage 1), or the state before the first reply (totalPage 0), never loads
                // more.
                if (curPage <= totalPage && totalPage != 1) {//上拉加载更多
                    mHandler.sendEmptyMessage(1==intent_type?GET_MYSCORE_LIST:GET_UNSCORE_LIST);
                    // isAdd is set after the message is posted. That still works because this runs
                    // on the main thread, and the flag is read only in the reply callback, which
                    // comes later.
                    isAdd = true;
                    loadMoreLayout.setVisibility(View.VISIBLE);
                }
            }
        };
        infoRecycle.addOnScrollListener(loadMoreListener);
    }

    @OnClick({R.id.back_layout_rating, R.id.history_text_rating})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout_rating:
                finish();
                break;
            case R.id.history_text_rating://评分记录
                // Opens another instance of this screen in scored-list mode.
                Intent intent = new Intent(mContext, HPRatingActivity.class);
                intent.putExtra("intent_type", 1);
                startActivity(intent);
                break;
        }
    }

    /**
     * Paging parameters shared by both list endpoints. curPage is read at call time and pageSize
     * stays 10.
     */
    private Map<String, Object> getParamsMap(){
        Map<String,Object> params = new HashMap<>();
        params.put("sessid", Config.loginResult.getSessid());
        params.put("curPage",curPage);
        params.put("pageSize",pageSize);
        return params;
    }
    /**
     * 评分
     */
    private void showRatingDialog(final HPScoreResult.ListBean obj) {
        // Builds the scoring dialog for one row. It shows the agency name, and the chosen rating,
        // in steps of 0.5 such as 3.5, is stored in ratingScore when OK is pressed.
        final Dialog ratingDialog = new Dialog(mContext, R.style.DialogStyle);
        ratingDialog.setContentView(R.layout.dialog_rating);
        ratingDialog.setCanceledOnTouchOutside(false);
        TextView tvTitle = (TextView) ratingDialog.findViewById(R.id.title_rating_dialog);
        tvTitle.setText("请给"+obj.getAgency_name()+"打分");
        final ScaleRatingBar ratingBar = (ScaleRatingBar) ratingDialog.findViewById(R.id.level_rating_dialog);
        ratingBar.setStarPadding(MyUtils.dip2px(mContext, 7));//设置星星之间空隙
        ratingBar.setStarWidth(MyUtils.dip2px(mContext, 37));//  设置estrella 宽度
        ratingBar.setStarHeight(MyUtils.dip2px(mContext, 35));//  设置estrella 高度
        ratingBar.setRating(0);//初始评分为0
        ratingBar.setStepSize(0.5f);//设置评分步长为0.5
        ImageView close = (ImageView) ratingDialog.findViewById(R.id.close_rating_dialog);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ratingDialog.dismiss();
            }
        });
        Button ok = (Button) ratingDialog.findViewById(R.id.ok_rating_dialog);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // id and ratingScore are set before DO_SCORE is posted. loadDialog is shown while
                // the request runs, and the DO_SCORE callbacks dismiss it.
                ratingDialog.dismiss();
                id = obj.getId();
                ratingScore = ratingBar.getRating();
                mHandler.sendEmptyMessage(DO_SCORE);
                loadDialog.show();
            }
        });
        ratingDialog.show();
    }
    /**
     * Request body for DO_SCORE, built when the handler processes that message.
     */
    private Map<String, Object> getDoRatingParamsMap(){
        Map<String,Object> params = new HashMap<>();
        params.put("sessid", Config.loginResult.getSessid());
        params.put("project",id);
        params.put("score",ratingScore);
        return params;
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.e("onResume");
        // Reloads from page 1 whenever the screen returns, for example after scoring on the detail
        // screen. It skips the request while a refresh is already running, which includes the
        // first load started in initView.
        if (refreshSwipe!=null&&!refreshSwipe.isRefreshing()){
            refreshSwipe.setRefreshing(true);
            curPage = 1;
            // loadMoreListener is set by this point because initView already ran in onCreate.
            loadMoreListener.refresh();
            mHandler.sendEmptyMessage(1==intent_type?GET_MYSCORE_LIST:GET_UNSCORE_LIST);
        }
    }
}
