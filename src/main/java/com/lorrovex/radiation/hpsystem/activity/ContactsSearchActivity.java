/*
 * Searches contacts by name. Pressing the keyboard's search action sends the typed text to
 * getContactsList, and the response is shown through success or failure, either in a
 * ContactsAdapter or as an empty-state message. Only one call is tracked, in mCall, and clear()
 * cancels it before emptying the input. Tapping a contact row opens ChatActivity. The screen opens
 * and closes with its own pair of transition animations.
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
import com.lorrovex.radiation.hpsystem.adapter.ContactsAdapter;
import com.lorrovex.radiation.hpsystem.bean.Config;
import com.lorrovex.radiation.hpsystem.bean.ContactsListResult;
import com.lorrovex.radiation.hpsystem.util.KeyboardUtil;
import com.lorrovex.radiation.hpsystem.util.ToastUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 搜索联系人
 */

public class ContactsSearchActivity extends BaseActivity {

    @BindView(R.id.refresh_swipe_main)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.info_recycler_main)
    RecyclerView recyclerView;
    @BindView(R.id.empty_layout_main)
    View emptyLayout;
    @BindView(R.id.message)
    TextView messageText;
    @BindView(R.id.edit)
    EditText editText; //输入框
    @BindView(R.id.clear) //点击X
    ImageView clearView;

    private ContactsAdapter adapter;
    /**
     * The latest search request. It is set to null after success or failure, and a cancelled one
     * stays, as cancelling it again does nothing. So clear() cancels only a request still in flight.
     */
    private Call<ContactsListResult> mCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts_search);
        overridePendingTransition(R.anim.shade_open, R.anim.attonity);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        adapter = new ContactsAdapter(this);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<RecyclerView.ViewHolder>() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {
                Object item = adapter.get(position);
                // Rows that are not contact beans are ignored.
                if (!(item instanceof ContactsListResult.ContactsBean)) {
                    return;
                }

                ContactsListResult.ContactsBean contactsBean = (ContactsListResult.ContactsBean) item;
                Intent intent = new Intent(ContactsSearchActivity.this, ChatActivity.class);
                intent.putExtra("uid", contactsBean.getId());
                intent.putExtra("name", contactsBean.getRealname());
                intent.putExtra("headUrl", contactsBean.getLink());
                startActivity(intent);

            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh is disabled, so the spinner is only shown and hidden from code around a
        // search.
        refreshLayout.setEnabled(false);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is visible only while the input holds text, and this also
                // applies when clear() empties the input.
                if (s.length() == 0){
                    clearView.setVisibility(View.GONE);
                }else{
                    clearView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action starts a request, and an empty input produces a toast
                // instead. Returning false leaves the editor's default handling of the action in
                // place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String name = editText.getText().toString();
                    if(TextUtils.isEmpty(name)) {
                        ToastUtils.showToast(ContactsSearchActivity.this, "搜索内容不能为空！");
                        return false;
                    }
                    refreshLayout.setRefreshing(true);
                    requestData(name);
                    KeyboardUtil.hideSoftInput(editText);
                }
                return false;
            }
        });
    }

    @OnClick({R.id.clear, R.id.close})
    void onClick(View v){
        switch (v.getId()){
            case R.id.clear:
                clear();
                break;
            case R.id.close:
                finish();
                break;
        }
    }

    private void clear() {
        if(mCall != null) {
            mCall.cancel();
        }
        // The shown results stay in the adapter and only the empty message is hidden. Setting the
        // text to null also hides the clear button, through the text watcher.
        emptyLayout.setVisibility(View.GONE);
        editText.setText(null);
        KeyboardUtil.showSoftInput(editText);
    }

    private void requestData(String name){
        // The typed name is passed as the second argument of the same call that the contact list
        // makes with null.
        mCall = Config.mApiManager.getContactsList(Config.loginResult.getSessid(), name); //向后台请求数据
        mCall.enqueue(new Callback<ContactsListResult>() {
            @Override
            public void onResponse(@NonNull Call<ContactsListResult> call, @NonNull Response<ContactsListResult> response) {
                ContactsListResult result = response.body();
                if (result != null && result.isSuccess()) {
                    success(result.getResults());
                }else {
                    failure("搜索联系人失败");
                }

                // Stops the spinner after any response, whether it succeeded or not.
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(@NonNull Call<ContactsListResult> call, @NonNull Throwable t) {
                // A search that clear() cancelled is no failure to report.
                if (!call.isCanceled()) {
                    failure("网络异常 "+t.toString());
                }
                refreshLayout.setRefreshing(false);
            }
        });
    }

    private void success(List<ContactsListResult.ContactsBean> list) {
        // A null or empty result shows the no-results message. If earlier results exist, they
        // remain on screen and the message is shown as a toast.
        if (list == null || list.isEmpty()) {
            failure("没有搜索到联系人");
            return;
        }
        emptyLayout.setVisibility(View.GONE);
        // Each successful search replaces the previous rows.
        adapter.clear();
        for (ContactsListResult.ContactsBean bean : list) {
            adapter.add(bean);
        }

        adapter.notifyDataSetChanged();

        mCall = null;
    }

    private void failure(String msg) {
        if (adapter.getItemCount() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            messageText.setText(msg);
        } else
            ToastUtils.showToast(this, msg);

        mCall = null;
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is set right after super.finish so it applies to this closing.
        // onCreate sets the matching enter animation.
        overridePendingTransition(R.anim.attonity, R.anim.shade_close);
    }
}
