/*
 * Searches chat conversations by keyword. On the keyboard's search action it sends the text as a
 * filter, together with the login session id, to the message list API, shows the matches in a
 * RecyclerView, and opens ChatActivity when a row is tapped. mCall holds the request in flight so
 * that clear() can cancel it. success and failure both reset mCall to null and choose between
 * showing the list, showing the empty layout with a message, or showing a toast. The swipe-refresh
 * layout cannot be pulled and serves only as a busy spinner while a search runs.
 */
package com.lorrovex.radiation.hpsystem.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.adapter.BaseAdapter;
import com.lorrovex.radiation.hpsystem.adapter.MessageAdapter;
import com.lorrovex.radiation.hpsystem.bean.Config;
import com.lorrovex.radiation.hpsystem.bean.MessageListResult;
import com.lorrovex.radiation.hpsystem.bean.MessageProcessJson;
import com.lorrovex.radiation.hpsystem.util.GsonUtil;
import com.lorrovex.radiation.hpsystem.util.KeyboardUtil;
import com.lorrovex.radiation.hpsystem.util.ToastUtils;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessageSearchActivity extends BaseActivity {
    @BindView(R.id.edit)
    EditText editText;
    @BindView(R.id.clear)
    ImageView clearView;
    @BindView(R.id.refresh_swipe_main)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.info_recycler_main)
    RecyclerView recyclerView;
    @BindView(R.id.empty_layout_main)
    View emptyLayout;
    @BindView(R.id.message)
    TextView messageText;


    private MessageAdapter adapter;
    /**
     * The search request in flight, or null once its result has been handled.
     */
    private Call<MessageListResult> mCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_search);
        // This opening animation pairs with the closing one in finish().
        overridePendingTransition(R.anim.shade_open, R.anim.attonity);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        adapter = new MessageAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Disabling stops the user from pulling, but setRefreshing still shows the spinner during
        // a search.
        refreshLayout.setEnabled(false);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is visible only while the box holds text.
                if (s.length() == 0) {
                    clearView.setVisibility(View.GONE);
                } else
                    clearView.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //开启搜索事件处理此处必须对编辑框设置监听器，且不能对搜索按钮设置监听事件
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //判断是否是搜索键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchName = editText.getText().toString();
                    // Empty text only shows a toast; no request is sent and the spinner is not
                    // started.
                    if (TextUtils.isEmpty(searchName)) {
                        ToastUtils.showToast(MessageSearchActivity.this, "搜索内容不能为空！");
                    } else {
                        refreshLayout.setRefreshing(true);
                        requestData(searchName);
                        KeyboardUtil.hideSoftInput(editText);
                    }
                    return false;
                }
                return false;
            }
        });

        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<MessageAdapter.ViewHolder>() {
            @Override
            public void onItemClick(MessageAdapter.ViewHolder holder, View view, int position) {
                //跳转到聊天界面
                MessageListResult.MessageBean bean = adapter.get(position);
                Intent intent = new Intent(MessageSearchActivity.this, ChatActivity.class);
                intent.putExtra("uid", bean.getId());
                intent.putExtra("name", bean.getRealname());
                intent.putExtra("headUrl", bean.getLink());
                startActivity(intent);
                //同时设置已读数据
                bean.setNewNumber(0);
                adapter.notifyItemChanged(position);
            }
        });
    }

    @OnClick({R.id.close, R.id.clear})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.clear:
                clear();
                break;
            case R.id.close:
                finish();
                break;
        }
    }

    private void clear() {
        // Setting empty text also hides the clear button through the text watcher.
        editText.setText(null);
        // A cancelled call reaches onFailure with isCanceled true, so no error is shown for it,
        // though the spinner is still turned off.
        if (mCall != null)
            mCall.cancel();
        emptyLayout.setVisibility(View.GONE);
        KeyboardUtil.showSoftInput(editText);
    }

    /**
     * 按关键字搜索聊天信息
     */
    private void requestData(String name) {
        MessageProcessJson messageProcessJson = new MessageProcessJson();
        // Config.loginResult must be non-null here, which means a login has already completed.
        messageProcessJson.setSessid(Config.loginResult.getSessid());
        messageProcessJson.setWithMsg(true);
        messageProcessJson.setFilter(name);
        String json = GsonUtil.GSON.toJson(messageProcessJson);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        mCall = Config.mApiManager.getMessageList(requestBody);
        mCall.enqueue(new Callback<MessageListResult>() {
            @Override
            public void onResponse(@NonNull Call<MessageListResult> call, @NonNull Response<MessageListResult> response) {
                MessageListResult result = response.body();
                // A missing body and a body whose isSuccess is false are both reported through
                // failure.
                if (result != null && result.isSuccess()) {
                    success(result.getResults());
                } else {
                    failure("搜索聊天信息失败");
                }
                // The spinner is turned off on every outcome, including failure.
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(@NonNull Call<MessageListResult> call, @NonNull Throwable t) {
                // A search that clear() cancelled is no failure to report.
                if (!call.isCanceled()) {
                    failure("网络异常 " + t.toString());
                }
                refreshLayout.setRefreshing(false);
            }
        });
    }

    private void success(List<MessageListResult.MessageBean> beans) {
        // A null or empty result is treated as a failure, so the earlier list stays. For example,
        // with three rows from a previous search, an empty answer keeps them and shows a toast;
        // with no rows, the empty layout shows the message.
        if (beans == null || beans.isEmpty()) {
            failure("没有搜索到聊天信息");
            return;
        }
        emptyLayout.setVisibility(View.GONE);
        // New results replace the previous ones instead of being appended to them.
        adapter.clear();
        adapter.addAll(beans);
        adapter.notifyDataSetChanged();
        mCall = null;
    }

    private void failure(String message) {
        // An empty list shows the message in the empty layout; otherwise a toast is used, so
        // existing rows stay visible.
        if (adapter.getItemCount() == 0) {
            //列表为空时显示空布局和提示信息
            emptyLayout.setVisibility(View.VISIBLE);
            messageText.setText(message);
        } else {
            ToastUtils.showToast(this, message);
        }
        mCall = null;
    }

    @Override
    public void finish() {
        super.finish();
        // The closing animation is set right after super.finish, as the exit transition requires.
        overridePendingTransition(R.anim.attonity, R.anim.shade_close);
    }
}
