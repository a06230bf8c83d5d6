/*
 * Loads a filtered list of process records from the server using criteria passed in the launching
 * Intent, shows them in a list with a summary header, and opens a detail screen for a tapped
 * record. initView copies the Intent extras into fields, wires the adapter's click handler and
 * then calls requestData, which builds a ProcessJson from those same fields. The list callback
 * routes to success or failure, and both share the adapter's row count to decide between the empty
 * layout and a toast. mType switches between urgent-task mode (0) and record-search mode, changing
 * the request flags and the texts shown.
 */
package com.lorrovex.radiation.hpsystem.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.adapter.BaseAdapter;
import com.lorrovex.radiation.hpsystem.adapter.FirstTrialAdapter;
import com.lorrovex.radiation.hpsystem.bean.Config;
import com.lorrovex.radiation.hpsystem.bean.DeclareDetailResult;
import com.lorrovex.radiation.hpsystem.bean.ProcessJson;
import com.lorrovex.radiation.hpsystem.bean.ProcessListResult;
import com.lorrovex.radiation.hpsystem.util.LogUtils;
import com.lorrovex.radiation.hpsystem.util.ToastUtils;

import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FirstTrialResultActivity extends BaseActivity {

    @BindView(R.id.search_title)
    LinearLayout searchTitle;
    @BindView(R.id.title1)
    TextView title1;
    @BindView(R.id.title2)
    TextView title2;
    @BindView(R.id.left)
    TextView leftTitle;
    @BindView(R.id.refresh_swipe_main)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.info_recycler_main)
    RecyclerView recyclerView;
    @BindView(R.id.empty_layout_main)
    View emptyLayout;
    @BindView(R.id.message)
    TextView messageText;

    /**
     * Tag id used as the request's type filter; typeTextName is only used for the header summary,
     * and the search screen sets both or neither.
     */
    private String typeText;
    private String typeTextName;
    private String condition1Text;
    private String condition2Text;
    private String condition3Text;
    private String submitTimeText;
    private String endTimeText;
    private String pwTimeText;
    private int mType;		// 0 - 紧急待办任务  其他 - 预审记录
    private FirstTrialAdapter adapter;

    @Override protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_first_trial_result);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        typeText = getIntent().getStringExtra("typeText");
        typeTextName = getIntent().getStringExtra("typeName");
        // These extra keys start with a space and must match the sender's keys character for
        // character, which FirstTrialSearchActivity does.
        condition1Text = getIntent().getStringExtra(" condition1");
        condition2Text = getIntent().getStringExtra(" condition2");
        condition3Text = getIntent().getStringExtra(" condition3");
        submitTimeText = getIntent().getStringExtra("submitTime");
        endTimeText = getIntent().getStringExtra("endTime");
        pwTimeText = getIntent().getStringExtra("pwTime");
        // Defaults to 2 when the extra is absent, and requestData then sets neither the urgency
        // nor the finish flag.
        mType = getIntent().getIntExtra("type", 2);
        if (mType == 0) {
            leftTitle.setText("紧急代办任务");
        }
        adapter = new FirstTrialAdapter(this);
        // 设置item点击事件
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<FirstTrialAdapter.ViewHolder>() {
            @Override public void onItemClick(FirstTrialAdapter.ViewHolder holder, View view, final int position) {
                // Captured as final so the callback below can forward the tapped record to the
                // detail screen.
                final ProcessListResult.ListBean task = adapter.get(position);
                // The dialog is shown before the call is queued, and its dismiss listener cancels
                // the call, so a user closing the dialog aborts the request. Both callbacks also
                // dismiss it, which runs cancel on the already finished call.
                loadDialog.show();
                final Call<DeclareDetailResult> declareDetailResultCall = Config.mApiManager.getDeclareDetailResultCall(Config.loginResult.getSessid(), task.getId(), null);
                declareDetailResultCall.enqueue(new Callback<DeclareDetailResult>() {
                    @Override public void onResponse(@NonNull Call<DeclareDetailResult> call, @NonNull Response<DeclareDetailResult> response) {
                        DeclareDetailResult result = response.body();
                        if (result != null && result.isSuccess()) {
                            Intent intent = new Intent(FirstTrialResultActivity.this, TownReadReportActivity.class);
                            intent.putExtra("title", mType == 0 ? "紧急待办任务" : "预审记录");
                            // Passes the same object as result, which putExtra can only accept as
                            // a Serializable or Parcelable.
                            intent.putExtra("info", response.body());
                            intent.putExtra("task", task);
                            startActivity(intent);
                        }
                        else {
                            Toast.makeText(FirstTrialResultActivity.this, result != null ? result.getError().getMsg() : response.message(), Toast.LENGTH_SHORT).show();
                        }
                        loadDialog.dismiss();
                    }

                    @Override public void onFailure(@NonNull Call<DeclareDetailResult> call, @NonNull Throwable e) {
                        Toast.makeText(FirstTrialResultActivity.this, "网络异常 " + e.toString(), Toast.LENGTH_LONG).show();
                        loadDialog.dismiss();
                    }
                });
                // Replaced on every tap, so a dismiss only cancels the most recently started
                // detail call.
                loadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override public void onDismiss(DialogInterface dialog) {
                        if (!declareDetailResultCall.isCanceled()) {
                            declareDetailResultCall.cancel();
                        }
                    }
                });
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh is switched off so the user cannot start another load, and the spinner
        // is turned on by hand until requestData's callback stops it.
        refreshLayout.setEnabled(false);
        refreshLayout.setRefreshing(true);
        // 请求搜索结果
        requestData();
    }

    @OnClick(R.id.back)
    void onClick(View view) {
       switch (view.getId()) {
           case R.id.back:
               finish();
       }
    }

    /**
     * Maps condition1 to info_corp, condition2 to name, condition3 to info_addr, submit time to
     * CREATE_DATE and approval time to UPDATE_DATE, and sends them with the session id.
     */
    private void requestData() {
        ProcessJson processJson = new ProcessJson();
        processJson.setSessid(Config.loginResult.getSessid());
        processJson.setProc_type("1");
        processJson.setType(typeText);
        processJson.setInfo_corp(condition1Text);
        processJson.setName(condition2Text);
        processJson.setInfo_addr(condition3Text);
        processJson.setCREATE_DATE(submitTimeText);
        processJson.setUPDATE_DATE(pwTimeText);

        LogUtils.e("pwTimeText = " + pwTimeText);
        // The end value is sent as an integer, so its text must parse as a decimal number; when
        // absent, null is passed.
        processJson.setLeft_date(endTimeText == null ? null : Integer.valueOf(endTimeText));

        // Mode 0 asks for urgent, unfinished tasks and clears the proc_type of 1 set above; mode 1
        // asks only for unfinished records of proc_type 1; other modes send neither flag.
        if (mType == 0) {
            processJson.setUrgency(true);
            processJson.setFinish(false);
            processJson.setProc_type(null);
        }
        else if (mType == 1) {
            processJson.setFinish(false);
        }

        Config.mApiManager.getProcessListResultCallByJson(processJson).enqueue(new Callback<ProcessListResult>() {
            @Override public void onResponse(@NonNull Call<ProcessListResult> call, @NonNull Response<ProcessListResult> response) {
                ProcessListResult result = response.body();
                if (result != null && result.isSuccess()) {
                    // The header count comes from pageinfo records rather than from list.size(),
                    // so it shows the server's total.
                    FirstTrialResultActivity.this.success(result.getPageinfo().getRecords(), result.getList());
                }
                else {
                    if (mType == 0) {
                        failure("搜索紧急待办任务失败");
                    } else {
                        failure("搜索预审记录失败");
                    }
                }
                // The spinner is stopped in both branches, and in onFailure as well.
                refreshLayout.setRefreshing(false);
            }

            @Override public void onFailure(@NonNull Call<ProcessListResult> call, @NonNull Throwable e) {
                failure("网络异常 " + e.toString());
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Fills the list and header on a non-empty result; an empty or null list is reported through
     * failure with a mode-specific message.
     */
    private void success(int count, List<ProcessListResult.ListBean> list) {
        if (list == null || list.isEmpty()) {
            if (mType == 0) {
                failure("没有搜索到紧急待办任务");
            } else {
                failure("没有搜索到预审记录");
            }
            // failure runs before clear, so it judges by the row count from before this result.
            adapter.clear();
            adapter.notifyDataSetChanged();
        }
        else {
            searchTitle.setVisibility(View.VISIBLE);
            // 设置文字
            title1.setText(String.format(Locale.getDefault(), "已为您筛选出了%d条关于“", count));
            // Joins every non-empty criterion with a trailing comma: a type name "A" and
            // condition2 "B" give "A,B,", trimmed below to "A,B".
            StringBuilder stringBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(typeText)) {
                stringBuilder.append(typeTextName);
                stringBuilder.append(",");
            }
            if (!TextUtils.isEmpty(condition1Text)) {
                stringBuilder.append(condition1Text);
                stringBuilder.append(",");
            }
            if (!TextUtils.isEmpty(condition2Text)) {
                stringBuilder.append(condition2Text);
                stringBuilder.append(",");
            }
            if (!TextUtils.isEmpty(condition3Text)) {
                stringBuilder.append(condition3Text);
                stringBuilder.append(",");
            }
            if (!TextUtils.isEmpty(submitTimeText)) {
                stringBuilder.append(submitTimeText);
                stringBuilder.append(",");
            }
            if (!TextUtils.isEmpty(endTimeText)) {
                stringBuilder.append(endTimeText);
                stringBuilder.append(",");
            }
            if (!TextUtils.isEmpty(pwTimeText)) {
                stringBuilder.append(pwTimeText);
                stringBuilder.append(",");
            }
            String text = stringBuilder.toString();
            // When no criterion was set, title2 keeps the text it already had.
            if (text.length() != 0) {
                text = text.substring(0, text.length() - 1);
                title2.setText(text);
            }
            emptyLayout.setVisibility(View.GONE);
            adapter.clear();
            adapter.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The empty layout is used only while the list has no rows, so existing results stay visible
     * and the message appears as a toast on top of them.
     */
    private void failure(String message) {
        // 如果已有数据，那么显示 TOAST，否则显示空提示布局
        if (adapter.getItemCount() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            messageText.setText(message);
        }
        else {
            ToastUtils.showToast(this, message);
        }
    }
}
