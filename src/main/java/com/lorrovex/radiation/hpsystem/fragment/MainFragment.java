/*
 * Loads project data through chains of Retrofit requests driven by one static Handler, then either
 * fills the home list or opens follow-on screens with what was gathered. Each message code starts
 * one request, and its callback stores the result or adds it to a Bundle before posting the next
 * code, so a chain only moves forward after a successful step. The refresh chain runs project
 * type, then project list, then latest project, and fills the adapter. The chain started from the
 * txsb tiles runs GET_PSQX, the city list, project type and latest project, then shows a blocking
 * hint or opens TXSBActivity. The result chain opens DeclarationQueryActivity, and all three
 * chains share mProjectType and loadDialog.
 */
package com.lorrovex.radiation.hpsystem.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.activity.BSLCActivity;
import com.lorrovex.radiation.hpsystem.activity.DeclarationQueryActivity;
import com.lorrovex.radiation.hpsystem.activity.QDXZActivity;
import com.lorrovex.radiation.hpsystem.activity.TXSBActivity;
import com.lorrovex.radiation.hpsystem.activity.ZRYQActivity;
import com.lorrovex.radiation.hpsystem.adapter.MainFragmentAdapter;
import com.lorrovex.radiation.hpsystem.bean.CityResult;
import com.lorrovex.radiation.hpsystem.bean.Config;
import com.lorrovex.radiation.hpsystem.bean.CorpLevel;
import com.lorrovex.radiation.hpsystem.bean.ProjectLatestResult;
import com.lorrovex.radiation.hpsystem.bean.ProjectListResult;
import com.lorrovex.radiation.hpsystem.bean.ProjectRsultListResult;
import com.lorrovex.radiation.hpsystem.util.LogUtils;
import com.lorrovex.radiation.hpsystem.view.MyRecycleView;

import me.wangyuwei.loadingview.LoadingView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Views are bound by ButterKnife in onCreateView and unbound in onDestroyView, which is why most
 * network callbacks check getView() before touching refreshSwipe or other bound views.
 */
public class MainFragment extends Fragment {
    /**
     * Each entry tile has an image, a text and a container view; onViewClicked maps all three ids
     * of a tile to the same branch, so a tap anywhere on a tile has one effect.
     */
    @BindView(R.id.txsb_img_main)
    ImageView txsbImg;
    @BindView(R.id.txsb_text_main)
    TextView txsbText;
    @BindView(R.id.qdxz_img_main)
    ImageView qdxzImg;
    @BindView(R.id.qdxz_text_main)
    TextView qdxzText;
    @BindView(R.id.zryq_img_main)
    ImageView zryqImg;
    @BindView(R.id.zryq_text_main)
    TextView zryqText;
    @BindView(R.id.bslc_img_main)
    ImageView bslcImg;
    @BindView(R.id.bslc_text_main)
    TextView bslcText;
    /**
     * Hidden in initView and given no branch in onViewClicked.
     */
    @BindView(R.id.more_layout_main)
    LinearLayout moreLayout;
    /**
     * Fed by mAdapter, which receives the three results of the refresh chain together in
     * GET_PROJECT_LATEST.
     */
    @BindView(R.id.info_recycler_main)
    MyRecycleView infoRecycler;
    /**
     * Its spinner marks a running refresh chain; onResume reads it so that it does not start a
     * second chain while one is in progress.
     */
    @BindView(R.id.refresh_swipe_main)
    SwipeRefreshLayout refreshSwipe;
    /**
     * Holds the ButterKnife binding created in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.txsb_layout_main)
    LinearLayout txsbLayout;
    @BindView(R.id.qdxz_layout_main)
    LinearLayout qdxzLayout;
    @BindView(R.id.zryq_layout_main)
    LinearLayout zryqLayout;
    @BindView(R.id.bslc_layout_main)
    LinearLayout bslcLayout;
    /**
     * Passed to the adapter as its empty view; tapping it restarts the refresh chain.
     */
    @BindView(R.id.empty_layout_main)
    RelativeLayout emptyLayout;

    /**
     * Set from getContext() in initView and used for every toast, dialog and intent in the
     * callbacks.
     */
    private Context mContext;
    private MainFragmentAdapter mAdapter;
    /**
     * Modal loading dialog shown by GET_PSQX and GET_PROJECT_RESULT; failure branches of the steps
     * shared with the refresh chain dismiss it only if it is showing, because a refresh never
     * shows it.
     */
    public Dialog loadDialog;
    /**
     * Written by GET_DICTIONARY_PROJECTTYPE and also by GET_PSQX; in the txsb chain the later
     * project-type step overwrites the GET_PSQX value. It is read by the adapter and passed to
     * DeclarationQueryActivity as "ProjectType".
     */
    private CorpLevel mProjectType;
    /**
     * Written only by GET_PROJECT_LIST and read when the latest-project response of a refresh
     * arrives.
     */
    private ProjectListResult mProjectListResult;
    /**
     * Public and static, so any code can post step codes to it; each onCreateView replaces it.
     * Built with the no-argument constructor on the thread running onCreateView, so handleMessage
     * runs on the main thread.
     */
    public static Handler mHandler;
    /**
     * One code per request step. GET_PSQX also serves as the value stored under "last" in a
     * Bundle, telling the shared steps that they are running inside the txsb chain rather than a
     * refresh.
     */
    public static final int GET_DICTIONARY_PROJECTTYPE = 100;
    public static final int GET_PROJECT_LIST = 101;
    public static final int GET_PROJECT_RESULTS_LIST = 102;
    public static final int GET_PROJECT_RESULT = 103;
    public static final int GET_PROJECT_LATEST = 104;
    public static final int GET_PSQX = 105;
    public static final int GET_XZQH_LIST = 106;

    /**
     * Binds the views before building the handler, and only then calls initView, because initView
     * uses both the bound views and mHandler to post the first load.
     */
    @SuppressLint("HandlerLeak")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_mian, container, false);
        unbinder = ButterKnife.bind(this, view);
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Codes outside the seven constants match no case and are ignored.
                switch (msg.what) {
                    case GET_DICTIONARY_PROJECTTYPE:
                        // Message.getData() creates an empty Bundle for a message sent with
                        // sendEmptyMessage, and getInt("last") on it yields 0, so a refresh takes
                        // the GET_PROJECT_LIST branch.
                        final Bundle data = msg.getData();
                        Call<CorpLevel> callType = Config.mApiManager.getProjectType(Config.loginResult.getSessid(), null);
                        callType.enqueue(new retrofit2.Callback<CorpLevel>() {
                            @Override
                            public void onResponse(@NonNull Call<CorpLevel> call, @NonNull Response<CorpLevel> response) {
                                // If the view was destroyed while the request was pending, the
                                // callback stops here, because the bound views are no longer
                                // usable.
                                if (getView() == null) {
                                    return;
                                }
                                if (response.body() != null && response.body().isSuccess()) {
                                    mProjectType = response.body();
                                    // A refresh moves on to the project list. The txsb chain skips
                                    // the list and reuses the same Bundle, so "last", "PSQX" and
                                    // "XZQH" travel on to GET_PROJECT_LATEST together with the
                                    // type.
                                    if (data == null || data.getInt("last") != GET_PSQX) {
                                        mHandler.sendEmptyMessage(GET_PROJECT_LIST);
                                    } else {
                                        Message message = new Message();
                                        message.what = GET_PROJECT_LATEST;
                                        data.putSerializable("PROJECTTYPE", response.body());
                                        message.setData(data);
                                        mHandler.sendMessage(message);
                                    }
                                } else {
                                    // A failure here ends either chain: it closes the modal if the
                                    // txsb chain opened it, stops the swipe spinner and shows the
                                    // server's error message, or the fixed text when the body is
                                    // null or has no message.
                                    if (loadDialog != null && loadDialog.isShowing()) {
                                        loadDialog.dismiss();
                                    }
                                    refreshSwipe.setRefreshing(false);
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
                                if (loadDialog != null && loadDialog.isShowing()) {
                                    loadDialog.dismiss();
                                }
                            }
                        });
                        break;
                    case GET_PROJECT_LIST:
                        // Called with the fixed arguments 1 and 1. The result is not shown yet; it
                        // waits in mProjectListResult for the latest-project step.
                        Call<ProjectListResult> call = Config.mApiManager.getProjectListCall(Config.loginResult.getSessid(), 1, 1);
                        call.enqueue(new retrofit2.Callback<ProjectListResult>() {
                            @Override
                            public void onResponse(@NonNull Call<ProjectListResult> call, @NonNull Response<ProjectListResult> response) {
                                if (getView() == null) {
                                    return;
                                }
                                if (response.body() != null && response.body().isSuccess()) {
                                    mProjectListResult = response.body();
                                    // Sent without data, so GET_PROJECT_LATEST sees "last" as 0
                                    // and takes the adapter branch.
                                    mHandler.sendEmptyMessage(GET_PROJECT_LATEST);
                                } else {
                                    Toast.makeText(mContext, response.body() != null && response.body().getError().getMsg() != null ? response.body().getError().getMsg() : "获取申报表信息失败", Toast.LENGTH_SHORT).show();
                                }
                                // The spinner stops here on any response, before the
                                // latest-project request returns. A failure of that later request
                                // stops it as well.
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
                        // Holds "last" and the accumulated results in the txsb chain, or is empty
                        // when the step was posted by a refresh.
                        final Bundle data_latest = msg.getData();
                        Call<ProjectLatestResult> latestCall = Config.mApiManager.getProjectLatestCall(Config.loginResult.getSessid());
                        latestCall.enqueue(new retrofit2.Callback<ProjectLatestResult>() {
                            @Override
                            public void onResponse(@NonNull Call<ProjectLatestResult> call, @NonNull Response<ProjectLatestResult> response) {
                                if (getView() == null) {
                                    return;
                                }
                                if (response.body() != null && response.body().isSuccess()) {
                                    // Only the txsb chain navigates. A refresh hands all three
                                    // results to the adapter instead.
                                    if (data_latest != null && data_latest.getInt("last") == GET_PSQX) {
                                        if (loadDialog != null && loadDialog.isShowing()) {
                                            loadDialog.dismiss();
                                        }
                                        // Reads only the first result's status. A nonzero status
                                        // blocks with a hint: method "2" gives the first message
                                        // and any other method the second. A status of 0 opens
                                        // TXSBActivity.
                                        if (response.body().getResults().get(0).getStatus() != 0) {
                                            // Uses a separate hint dialog that outside touches
                                            // cannot close; both the close image and the OK button
                                            // only dismiss it, so no navigation follows.
                                            final Dialog dialog = new Dialog(mContext, R.style.DialogStyle);
                                            dialog.setContentView(R.layout.dialog_hint);
                                            dialog.setCanceledOnTouchOutside(false);
                                            TextView hintText = (TextView) dialog.findViewById(R.id.info_hint_dialg);
                                            if (response.body().getResults().get(0).getMethod().equals("2")) {
                                                hintText.setText("您已选择申报方式二进行办理，暂不可变更办理方式，请先参照申报方式二的流程完成办理……");
                                            } else {
                                                hintText.setText("您已有一个项目正在申报中，请先完成该项目的审批，才可以做新项目的申报。");
                                            }
                                            ImageView closeImg = (ImageView) dialog.findViewById(R.id.close_hint_dialog);
                                            closeImg.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            Button okBtn = (Button) dialog.findViewById(R.id.ok_hint_dialog);
                                            okBtn.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            dialog.show();
                                        } else {
                                            Intent intent_psqx = new Intent(mContext, TXSBActivity.class);
                                            // By this point the Bundle holds "last", "PSQX",
                                            // "XZQH", "PROJECTTYPE" and now "ProjectLatestResult",
                                            // and all of them become extras of TXSBActivity.
                                            data_latest.putSerializable("ProjectLatestResult", response.body());
                                            intent_psqx.putExtras(data_latest);
                                            startActivity(intent_psqx);
                                        }
                                    } else {
                                        // The three results are combined here, so mProjectType and
                                        // mProjectListResult must already be set by the earlier
                                        // steps of the same refresh.
                                        mAdapter.setInfo(mProjectType, mProjectListResult, response.body());
                                        mAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    if (loadDialog != null && loadDialog.isShowing()) {
                                        loadDialog.dismiss();
                                    }
                                    refreshSwipe.setRefreshing(false);
                                    Toast.makeText(mContext, response.body() != null && response.body().getError().getMsg() != null ? response.body().getError().getMsg() : "获取最新项目信息失败", Toast.LENGTH_SHORT).show();
                                }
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
                    // Reached only from GET_PROJECT_RESULT, whose Bundle already carries the
                    // sender's "info" entry and "ProjectResult".
                    case GET_PROJECT_RESULTS_LIST:
                        final Bundle bundle = msg.getData();
                        if (bundle != null) {
                            // The sender must put a ProjectListResult.ListBean under "info"; its
                            // method selects the state and its id is sent with the request.
                            final ProjectListResult.ListBean info = (ProjectListResult.ListBean) bundle.getSerializable("info");
                            // Example: an entry with method "2" queries state "5", and any other
                            // method queries state "1".
                            String state = "1";
                            switch (info.getMethod()) {
                                case "2":
                                    state = "5";
                                    break;
                            }
                            final Call<ProjectRsultListResult> rsultListCall = Config.mApiManager.getProjectRsultListCall(Config.loginResult.getSessid(), info != null ? info.getId() : null, state, null);
                            rsultListCall.enqueue(new retrofit2.Callback<ProjectRsultListResult>() {
                                @Override
                                public void onResponse(@NonNull Call<ProjectRsultListResult> call, @NonNull Response<ProjectRsultListResult> response) {
                                    // On success the shared Bundle gains "info", "ProjectType" and
                                    // "ProjectRsultList" next to "ProjectResult" and is passed as
                                    // extras to DeclarationQueryActivity.
                                    if (response.body() != null && response.body().isSuccess()) {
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
                                    // Both outcomes close the modal, which ends the result chain.
                                    loadDialog.dismiss();
                                }

                                @Override
                                public void onFailure(@NonNull Call<ProjectRsultListResult> call, @NonNull Throwable t) {
                                    LogUtils.e("lq", "网络异常" + t.toString());
                                    Toast.makeText(mContext, "网络异常 " + t.toString(), Toast.LENGTH_LONG).show();
                                    loadDialog.dismiss();
                                }
                            });
                            // Replaces the listener set in GET_PROJECT_RESULT, so dismissing the
                            // modal from now on cancels the list request instead of the finished
                            // result request.
                            loadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    if (!rsultListCall.isCanceled()) {
                                        rsultListCall.cancel();
                                    }
                                }
                            });
                        } else {
                            Toast.makeText(mContext, "数据传输异常", Toast.LENGTH_SHORT).show();
                            loadDialog.dismiss();
                        }
                        break;
                    // Entry step of the result chain. The sender attaches the Bundle that the next
                    // step reads "info" from.
                    case GET_PROJECT_RESULT:
                        final Bundle resultData = msg.getData();
                        // The modal is shown before the request is enqueued, so the dismiss
                        // listener set below covers the whole time the request is pending.
                        loadDialog.show();
                        final Call<CorpLevel> resultCall = Config.mApiManager.getProjectResult(Config.loginResult.getSessid(), null);
                        resultCall.enqueue(new retrofit2.Callback<CorpLevel>() {
                            @Override
                            public void onResponse(@NonNull Call<CorpLevel> call, @NonNull Response<CorpLevel> response) {
                                if (response.body() != null && response.body().isSuccess()) {
                                    // Adds the result to the sender's own Bundle and forwards that
                                    // same Bundle, so the "info" entry reaches
                                    // GET_PROJECT_RESULTS_LIST.
                                    resultData.putSerializable("ProjectResult", response.body());
                                    Message msg = new Message();
                                    msg.what = GET_PROJECT_RESULTS_LIST;
                                    msg.setData(resultData);
                                    mHandler.sendMessage(msg);
                                } else {
                                    loadDialog.dismiss();
                                    LogUtils.e("lq", response.body() != null ? response.body().getError().getMsg() : "获取失败");
                                    Toast.makeText(mContext, response.body() != null && response.body().getError().getMsg() != null ? response.body().getError().getMsg() : "获取失败", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<CorpLevel> call, @NonNull Throwable t) {
                                LogUtils.e("lq", "网络异常" + t.toString());
                                Toast.makeText(mContext, "网络异常 " + t.toString(), Toast.LENGTH_LONG).show();
                                loadDialog.dismiss();
                            }
                        });
                        // Cancels resultCall if the user dismisses the dialog while it is pending. The
                        // next step swaps this listener out before it can fire again.
                        loadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                if (!resultCall.isCanceled()) {
                                    resultCall.cancel();
                                }
                            }
                        });
                        break;
                    // Entry step of the txsb chain, started by a tap on any txsb tile; the modal
                    // stays up until GET_PROJECT_LATEST or a failure closes it.
                    case GET_PSQX:
                        loadDialog.show();
                        Call<CorpLevel> psqxCall = Config.mApiManager.getPsqx(Config.loginResult.getSessid(), null);
                        psqxCall.enqueue(new retrofit2.Callback<CorpLevel>() {
                            @Override
                            public void onResponse(@NonNull Call<CorpLevel> call, @NonNull Response<CorpLevel> response) {
                                if (response.body() != null && response.body().isSuccess()) {
                                    // Stored provisionally; GET_DICTIONARY_PROJECTTYPE overwrites
                                    // mProjectType two steps later if the chain gets that far.
                                    mProjectType = response.body();
                                    Message message = new Message();
                                    message.what = GET_XZQH_LIST;
                                    message.arg1 = GET_PSQX;
                                    // A new Bundle starts the data that the chain builds up;
                                    // "last" marks it for the steps it shares with refreshes.
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("last", GET_PSQX);
                                    bundle.putSerializable("PSQX", response.body());
                                    message.setData(bundle);
                                    mHandler.sendMessage(message);
                                } else {
                                    loadDialog.dismiss();
                                    Toast.makeText(mContext, response.body() != null && response.body().getError().getMsg() != null ? response.body().getError().getMsg() : "排水去向获取失败", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<CorpLevel> call, @NonNull Throwable t) {
                                LogUtils.e("lq", "网络异常" + t.toString());
                                Toast.makeText(mContext, "网络异常 " + t.toString(), Toast.LENGTH_LONG).show();
                                loadDialog.dismiss();
                            }
                        });
                        break;
                    case GET_XZQH_LIST:
                        // Arrives from GET_PSQX carrying "last" and "PSQX"; the city list is added
                        // to the same Bundle.
                        final Bundle xzqh_data = msg.getData();
                        Call<CityResult> xzqh_call = Config.mApiManager.getCityResultCall(Config.loginResult.getSessid(), null);
                        xzqh_call.enqueue(new retrofit2.Callback<CityResult>() {
                            @Override
                            public void onResponse(@NonNull Call<CityResult> call, @NonNull Response<CityResult> response) {
                                if (response.body() != null && response.body().isSuccess()) {
                                    Message message = new Message();
                                    message.what = GET_DICTIONARY_PROJECTTYPE;
                                    message.arg1 = GET_PSQX;
                                    // Sets "last" again before forwarding, so the project-type
                                    // step routes to GET_PROJECT_LATEST rather than to the project
                                    // list.
                                    xzqh_data.putInt("last", GET_PSQX);
                                    xzqh_data.putSerializable("XZQH", response.body());
                                    message.setData(xzqh_data);
                                    mHandler.sendMessage(message);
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
        // Runs after mHandler exists, because initView posts the first load to it.
        initView();
        return view;
    }

    /**
     * Builds the modal and the list, then starts the first refresh and wires pull-to-refresh; it
     * relies on views bound in onCreateView.
     */
    private void initView() {
        mContext = getContext();
        moreLayout.setVisibility(View.GONE);
        //初始化加载对话框
        loadDialog = new Dialog(mContext, R.style.DialogStyleNoAnimation);
        loadDialog.setContentView(R.layout.dialog_loading);
        loadDialog.setCanceledOnTouchOutside(false);
        LoadingView loadingView = (LoadingView) loadDialog.findViewById(R.id.loading_view_dialog);
        loadingView.start();
        //初始化列表
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        infoRecycler.setLayoutManager(manager);
        mAdapter = new MainFragmentAdapter(mContext);
        // Lets the adapter show emptyLayout in place of rows when it has nothing to show.
        mAdapter.setEmptyView(emptyLayout);
        infoRecycler.setAdapter(mAdapter);
        //首次加载，初始化数据
        mHandler.sendEmptyMessage(GET_DICTIONARY_PROJECTTYPE);
        refreshSwipe.setRefreshing(true);
        // A pull sets the spinner itself, so only the chain needs to be posted; GET_PROJECT_LIST
        // or a failure stops it.
        refreshSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mHandler.sendEmptyMessage(GET_DICTIONARY_PROJECTTYPE);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the fragment unless a refresh is already running. The null
        // checks cover a resume with no handler or no bound refresh view.
        if (mHandler != null && refreshSwipe != null && !refreshSwipe.isRefreshing()) {
            mHandler.sendEmptyMessage(GET_DICTIONARY_PROJECTTYPE);
            refreshSwipe.setRefreshing(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.txsb_img_main, R.id.txsb_layout_main, R.id.txsb_text_main, R.id.qdxz_img_main, R.id.qdxz_layout_main, R.id.qdxz_text_main, R.id.zryq_img_main, R.id.zryq_layout_main, R.id.zryq_text_main, R.id.bslc_img_main, R.id.bslc_layout_main, R.id.bslc_text_main, R.id.empty_layout_main, R.id.more_layout_main})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txsb_img_main:
            case R.id.txsb_layout_main:
            case R.id.txsb_text_main:
                mHandler.sendEmptyMessage(GET_PSQX);
                break;
            case R.id.qdxz_img_main:
            case R.id.qdxz_layout_main:
            case R.id.qdxz_text_main:
                Intent intent_qdxz = new Intent(mContext, QDXZActivity.class);
                startActivity(intent_qdxz);
                break;
            case R.id.zryq_img_main:
            case R.id.zryq_layout_main:
            case R.id.zryq_text_main:
                Intent intent_zryq = new Intent(mContext, ZRYQActivity.class);
                startActivity(intent_zryq);
                break;
            case R.id.bslc_img_main:
            case R.id.bslc_layout_main:
            case R.id.bslc_text_main:
                Intent intent_bslc = new Intent(mContext, BSLCActivity.class);
                startActivity(intent_bslc);
                break;
            case R.id.empty_layout_main:
                // Sets the spinner before posting, as the initial load does, so an onResume in the
                // meantime does not start a second chain.
                refreshSwipe.setRefreshing(true);
                mHandler.sendEmptyMessage(GET_DICTIONARY_PROJECTTYPE);
                break;
        }

    }
}
