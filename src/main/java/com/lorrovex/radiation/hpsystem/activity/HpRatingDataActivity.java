/*
 * Lists rating data passed in the intent and submits a score when asked through a static Handler.
 * initView fills the adapter from the "info", "Score_now" and "intent_type" extras. onCreate then
 * creates mHandler, which sends the RatingJson in a RATING_SCORE message's obj to the server and
 * closes the screen on success. mHandler is static and assigned only at the end of onCreate, so
 * senders must wait until this screen exists, and it points at the most recently created instance.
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
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.adapter.HPRatingDataAdapter;
import com.lorrovex.radiation.hpsystem.bean.Config;
import com.lorrovex.radiation.hpsystem.bean.HPRatingListResult;
import com.lorrovex.radiation.hpsystem.bean.IsSuccess;
import com.lorrovex.radiation.hpsystem.bean.RatingJson;
import com.lorrovex.radiation.hpsystem.util.LogUtils;
import com.lorrovex.radiation.hpsystem.view.MyRecycleView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HpRatingDataActivity extends BaseActivity {

    private Context mContext;
    @BindView(R.id.info_recycle_hp_rating_data)
    MyRecycleView infoRecycle;
    @BindView(R.id.refresh_swipe_hp_rating_data)
    SwipeRefreshLayout refreshSwipe;
    @BindView(R.id.back_layout_hp_rating_data)
    LinearLayout backLayout;
    private HPRatingDataAdapter mAdapter;
    /**
     * Any code can post here; only messages whose what equals RATING_SCORE are acted on.
     */
    public static Handler mHandler;
    public static final int RATING_SCORE = 100;

    @SuppressLint("HandlerLeak")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hp_rating_data);
        ButterKnife.bind(this);
        initView();
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case RATING_SCORE:
                        // The load dialog shows while the score is submitted, and its showing
                        // state is checked again when the response arrives.
                        loadDialog.show();
                        RatingJson json = (RatingJson) msg.obj;
                        Call<IsSuccess> submitCall = Config.mApiManager.projectScoreCall(json);
                        submitCall.enqueue(new retrofit2.Callback<IsSuccess>() {
                            @Override
                            public void onResponse(@NonNull Call<IsSuccess> call, @NonNull Response<IsSuccess> response) {
                                // A response arriving after the dialog was dismissed only repeats
                                // the dismiss, with no toast or finish.
                                if (loadDialog.isShowing()) {
                                    // Success needs both an HTTP success code and a body reporting
                                    // success, and it closes this screen.
                                    if (response.isSuccessful() && response.body().isSuccess()) {
                                        Toast.makeText(mContext, "评分成功", Toast.LENGTH_SHORT).show();
                                        finish();
                                    } else {
                                        Toast.makeText(mContext, "评分失败", Toast.LENGTH_SHORT).show();
                                    }
                                }
                                loadDialog.dismiss();
                            }

                            @Override
                            public void onFailure(@NonNull Call<IsSuccess> call, @NonNull Throwable t) {
                                LogUtils.e("lq","网络异常"+t.toString());
                                Toast.makeText(mContext, "网络异常 " + t.toString(), Toast.LENGTH_LONG).show();
                                loadDialog.dismiss();
                            }
                        });
                        break;
                }
            }
        };
    }

    private void initView() {
        mContext = this;
        // The extras bundle is read directly; "Score_now" and "intent_type" each default to 0 when
        // absent.
        HPRatingListResult data = (HPRatingListResult) getIntent().getExtras().getSerializable("info");
        Double score = getIntent().getExtras().getDouble("Score_now", 0);
        int intent_type = getIntent().getExtras().getInt("intent_type", 0);

        // Without an "info" payload, no layout manager or adapter is set and the list stays empty.
        if (data != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            infoRecycle.setLayoutManager(layoutManager);
            mAdapter = new HPRatingDataAdapter(mContext);
            mAdapter.setmList(data);
            mAdapter.setScore_now(score);
            mAdapter.setIntent_type(intent_type);
            infoRecycle.setAdapter(mAdapter);
        }
        // Pull-to-refresh is switched off; nothing here reloads the data, which comes only from
        // the intent.
        refreshSwipe.setEnabled(false);
    }

    @OnClick(R.id.back_layout_hp_rating_data)
    public void onViewClicked(View view)
    {
        switch (view.getId()){
            case R.id.back_layout_hp_rating_data:
                finish();
                break;
        }
    }
}
