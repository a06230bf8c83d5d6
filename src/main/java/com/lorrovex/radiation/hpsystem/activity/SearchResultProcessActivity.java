/*
 * Shows the list of unfinished processes that match a search. It loads the list in two chained
 * network steps run by a Handler. A GET_DICTIONARY_PROJECTTYPE message fetches the CorpLevel data,
 * and only when that succeeds does it send GET_PROCESS_LIST. That step posts the search filters as
 * JSON and hands both results to the adapter. onCreate reads the filters from the intent extras
 * and turns the "no filter" values into null before initView starts the first load.
 * Pull-to-refresh and onResume both restart the chain from the first step, and onResume checks the
 * swipe indicator's refreshing state so it does not start a load while one is running.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.adapter.HPMainFragmentAdapter;
import com.lorrovex.radiation.hpsystem.bean.Config;
import com.lorrovex.radiation.hpsystem.bean.CorpLevel;
import com.lorrovex.radiation.hpsystem.bean.ProcessJson;
import com.lorrovex.radiation.hpsystem.bean.ProcessListResult;
import com.lorrovex.radiation.hpsystem.util.LogUtils;
import com.lorrovex.radiation.hpsystem.view.MyRecycleView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchResultProcessActivity extends BaseActivity {

    /**
     * Type filter taken from the extras. A value of -1 means no filter and is turned into null,
     * and typeSearchStr carries the string form that goes into the request.
     */
    Integer typeSearch;
    boolean isUrgency = false;
    String strSearch, typeSearchStr = null, dataSearch;
    /**
     * A value of 0 from the extras means no time filter and becomes null before it is sent as
     * left_date.
     */
    Integer timeSearch;
    /**
     * Sent as the request's process type; it is forced to "1" when the isYushen extra is set.
     */
    String proc_type;

    /**
     * Message codes for the handler. The first step must succeed before the second is sent, so
     * these codes also fix the load order.
     */
    public static final int GET_DICTIONARY_PROJECTTYPE = 100;
    public static final int GET_PROCESS_LIST = 105;

    private Context mContext;
    public static Handler mHandler;
    /** This instance's own handler; mHandler may since point at a newer instance's. */
    private Handler mOwnHandler;
    /**
     * Filled by the first load step and passed to the adapter with every list result, so the list
     * step relies on it already being set.
     */
    private CorpLevel mProjectType;

    private HPMainFragmentAdapter mAdapter;
    @BindView(R.id.back_layout_bslc)
    LinearLayout backLayout;
    @BindView(R.id.info_recycler_main)
    MyRecycleView infoRecycler;
    @BindView(R.id.refresh_swipe_main)
    SwipeRefreshLayout refreshSwipe;
    @BindView(R.id.empty_layout_main)
    RelativeLayout emptyLayout;
    @BindView(R.id.tv_size)
    TextView tv_size;
    @BindView(R.id.tv_bluestr)
    TextView tv_bluestr;
    @BindView(R.id.llInfo)
    LinearLayout llInfo;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_info_t)
    TextView tv_info_t;
    /**
     * Text from the extras. In the plain mode it becomes the title, and after each successful load
     * it is copied into tv_bluestr, or cleared there when null or empty.
     */
    private String blueInfo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_process);
        // getExtras() is used without a null check, so the launching intent must carry a bundle.
        proc_type = getIntent().getExtras().getString("proc_type");
        blueInfo = getIntent().getExtras().getString("blueInfo");

        boolean isYushen = getIntent().getExtras().getBoolean("isYushen", false);
        isUrgency = getIntent().getExtras().getBoolean("isUrgency");

        // Binding must come before any view below is touched, because llInfo, tvTitle and
        // tv_info_t stay null until then.
        ButterKnife.bind(this);
        // There are three modes. isYushen uses every search filter; otherwise isUrgency shows the
        // info bar with only the type filter; otherwise only the title is shown and no filter
        // besides proc_type and isUrgency is set.
        if (isYushen) {
            proc_type = "1";
            typeSearch = getIntent().getExtras().getInt("typeSearch");
            LogUtils.e("typeSearch = " + typeSearch);

            strSearch = getIntent().getExtras().getString("strSearch");
            dataSearch = getIntent().getExtras().getString("dataSearch");

            timeSearch = getIntent().getExtras().getInt("timeSearch");

            if (typeSearch != null) {
                // Example: a typeSearch of 3 gives typeSearchStr "3", while -1 leaves both null so
                // the request carries no type.
                if (typeSearch == -1) {
                    typeSearch = null;
                    typeSearchStr = null;
                } else {
                    typeSearchStr = typeSearch + "";
                }
            }
            if (timeSearch != null) {
                if (timeSearch == 0) {
                    timeSearch = null;
                }
            }
            if (dataSearch != null) {
                // Slashes become dashes, so a value like "a/b/c" is sent as "a-b-c" in
                // CREATE_DATE.
                dataSearch = dataSearch.replace("/", "-");
            }

            llInfo.setVisibility(View.VISIBLE);
        } else {
            if (!isUrgency) {
                llInfo.setVisibility(View.GONE);
                tvTitle.setText(blueInfo);
            } else {
                llInfo.setVisibility(View.VISIBLE);
                tv_info_t.setText("'的紧急任务");
                // In the urgency mode only the type filter is read, so strSearch, dataSearch and
                // timeSearch stay null.
                typeSearch = getIntent().getExtras().getInt("typeSearch");
                if (typeSearch != null) {
                    if (typeSearch == -1) {
                        typeSearch = null;
                        typeSearchStr = null;
                    } else {
                        typeSearchStr = typeSearch + "";
                    }
                }
            }
        }
        // Runs after the mode setup because the first load, which starts inside initView, reads
        // the filter fields.
        initView();
    }

    /**
     * mHandler is static and is replaced on every initView, so it always belongs to the most
     * recently created instance. This instance's own loads go through mOwnHandler.
     */
    @SuppressLint("HandlerLeak")
    private void initView() {
        mContext = this;

        mHandler = mOwnHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case GET_DICTIONARY_PROJECTTYPE:
                        // 先获取建设性质
                        retrofit2.Call<CorpLevel> cllGetProjectType = Config.mApiManager.getProjectType(Config.loginResult.getSessid(), null);
                        cllGetProjectType.enqueue(new retrofit2.Callback<CorpLevel>() {
                            @Override
                            public void onResponse(@NonNull retrofit2.Call<CorpLevel> call, @NonNull Response<CorpLevel> response) {
                                if (response.body() != null && response.body().isSuccess()) {
                                    mProjectType = response.body();
                                    // Chains to the list step only on success, so mProjectType is
                                    // always set before a list reaches the adapter.
                                    mOwnHandler.sendEmptyMessage(GET_PROCESS_LIST);
                                } else {
                                    refreshSwipe.setRefreshing(false);
                                    String msg = "获取建设性质信息失败";
                                    // Uses the server's error message when there is one; the
                                    // default text stays when the body is null or has no message.
                                    if (response.body() != null && response.body().getError().getMsg() != null) {
                                        msg = response.body().getError().getMsg();
                                    }
                                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(@NonNull retrofit2.Call<CorpLevel> call, @NonNull Throwable t) {
                                LogUtils.e("lq", "网络异常" + t.toString());
                                Toast.makeText(mContext, "网络异常 " + t.toString() , Toast.LENGTH_LONG).show();
                                refreshSwipe.setRefreshing(false);
                            }
                        });
                        break;
                    case GET_PROCESS_LIST:
                        // A new request object is built from the current fields on each load.
                        // Filters left null are dropped from the JSON, since Gson skips null
                        // fields by default.
                        ProcessJson processJson = new ProcessJson();
                        processJson.setSessid(Config.loginResult.getSessid());
                        processJson.setFinish(false);
                        processJson.setUrgency(isUrgency);
                        processJson.setProc_type(proc_type);
                        processJson.setInfo_corp(strSearch);
                        processJson.setType(typeSearchStr);
                        processJson.setCREATE_DATE(dataSearch);
                        processJson.setLeft_date(timeSearch);

                        String jsonString = new Gson().toJson(processJson);

                        LogUtils.e("lq", "发送了");

                        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                        // The filters go out as a raw JSON body with a UTF-8 content type, not as
                        // form fields.
                        RequestBody body = RequestBody.create(JSON, jsonString);

                        retrofit2.Call<ProcessListResult> cllGetProcessList = Config.mApiManager.getProcessListResultCallByJson(body);

                        cllGetProcessList.enqueue(new retrofit2.Callback<ProcessListResult>() {
                            @Override
                            public void onResponse(retrofit2.Call<ProcessListResult> call,
                                                   Response<ProcessListResult> response) {
                                if (response.body() != null && response.body().isSuccess()) {
                                    mAdapter.setInfo(mProjectType, response.body());
                                    mAdapter.notifyDataSetChanged();

                                    // The count shown is the size of the returned list.
                                    tv_size.setText(response.body().getList().size() + "");
                                    if (blueInfo != null && !blueInfo.equals("")) {
                                        tv_bluestr.setText(blueInfo);
                                    } else {
                                        tv_bluestr.setText("");
                                    }
                                } else {
                                    refreshSwipe.setRefreshing(false);
                                    String msg = "获取最新项目信息失败";
                                    if (response.body() != null && response.body().getError().getMsg() != null) {
                                        msg = response.body().getError().getMsg();
                                    }
                                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                                }
                                // Stops the spinner after every response, success or not;
                                // onFailure does the same, so every path ends the refresh.
                                refreshSwipe.setRefreshing(false);
                            }

                            @Override
                            public void onFailure(Call<ProcessListResult> call, Throwable t) {
                                refreshSwipe.setRefreshing(false);
                            }
                        });
                        break;
                }
            }
        };

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        infoRecycler.setLayoutManager(layoutManager);

        mAdapter = new HPMainFragmentAdapter(mContext);
        // The adapter is given emptyLayout to handle the empty state, so this class never toggles
        // it.
        mAdapter.setEmptyView(emptyLayout);

        infoRecycler.setAdapter(mAdapter);

        // The first load goes through the static mHandler, which at this moment is this instance's
        // handler.
        mHandler.sendEmptyMessage(GET_DICTIONARY_PROJECTTYPE);
        // Setting refreshing here also stops onResume, which runs right after onCreate, from
        // sending a second load.
        refreshSwipe.setRefreshing(true);

        refreshSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mOwnHandler.sendEmptyMessage(GET_DICTIONARY_PROJECTTYPE);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen comes back unless a load is still running. It starts from
        // the first step, so the project types are fetched again as well.
        if (mOwnHandler != null && refreshSwipe != null && !refreshSwipe.isRefreshing()) {
            refreshSwipe.setRefreshing(true);
            mOwnHandler.sendEmptyMessage(GET_DICTIONARY_PROJECTTYPE);
        }
    }

    @OnClick({R.id.back_layout_bslc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout_bslc:
                finish();
                break;
        }
    }
}
