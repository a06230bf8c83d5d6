/*
 * Shows the contact list screen. requestData builds an RxJava stream of list rows, and success or
 * failure puts those rows into a ContactsAdapter or shows an empty-state message. The item click
 * listener either opens a chat or expands and collapses rows in place. When
 * Config.isNORMALRoleApproval() is true, the contacts request is zipped with a second request and
 * the rows get two string headers; otherwise only contacts are shown. The zip step stores the
 * second request's beans in reviewList, which the click handler later searches to find the rows it
 * inserts or removes. Each request wraps one Retrofit call, and its callbacks also stop the
 * refresh spinner.
 */
package com.lorrovex.radiation.hpsystem.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.adapter.BaseAdapter;
import com.lorrovex.radiation.hpsystem.adapter.ContactsAdapter;
import com.lorrovex.radiation.hpsystem.bean.Config;
import com.lorrovex.radiation.hpsystem.bean.ContactsListResult;
import com.lorrovex.radiation.hpsystem.bean.ReviewListResult;
import com.lorrovex.radiation.hpsystem.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Cancellable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 联系人列表
 */

public class ContactsActivity extends BaseActivity {

    @BindView(R.id.refresh_swipe_main)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.info_recycler_main)
    RecyclerView recyclerView;
    @BindView(R.id.empty_layout_main)
    View emptyLayout;
    @BindView(R.id.message)
    TextView messageText;

    /**
     * Holds a mixed list of String header and title rows plus contact beans. The click handler
     * edits its row list directly through getList() and then redraws it with notifyDataSetChanged.
     */
    private ContactsAdapter adapter;
    /**
     * Set only in the zipped branch of requestData and replaced on each such load. The click
     * handler searches it by name to find which contacts belong to a tapped row.
     */
    private List<ReviewListResult.ReviewBean> reviewList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts);
        // Binding must happen before initView, because initView uses the bound views.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        adapter = new ContactsAdapter(this);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<RecyclerView.ViewHolder>() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {
                Object item = adapter.get(position);
                // For a view-type 4 row, the holder's title is matched against each bean's name.
                // isSelect decides the direction: an unselected row gets that bean's contacts
                // inserted at position+1, and a selected row has them removed.
                if (holder.getItemViewType() == 4) {//点击了环评机构
                    adapter.setSelectPosition(position);
                    ContactsAdapter.TitleViewHolder viewHolder = (ContactsAdapter.TitleViewHolder) holder;

                    for(ReviewListResult.ReviewBean data: reviewList) {
                        if (viewHolder.getTitleString().equals(data.getName())){ //确定是哪个环评机构
                            if(!viewHolder.isSelect()){//当前为非选中状态
                                adapter.getList().addAll(position+1, data.getList());
                            }else{
                                // removeAll drops every element equal to one of the bean's
                                // contacts, wherever it sits in the list.
                                adapter.getList().removeAll(data.getList());
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                }else if(holder.getItemViewType() == 2){//展开或收起环评机构列表
                    // For a view-type 2 row, each bean's name with five leading spaces becomes a
                    // title row. When ismIsShowReview() is true, every bean's contacts are removed
                    // as well, so expanded groups close together with their titles. Example: with
                    // beans A and B collapsed and the row at position 0, the list [header, 最近联系人,
                    // c1] becomes [header, "     A", "     B", 最近联系人, c1].
                    List<String> reviewTitleList = new ArrayList<>();
                    for(ReviewListResult.ReviewBean data: reviewList){
                        reviewTitleList.add("     "+ data.getName());
                        if(adapter.ismIsShowReview()){
                            adapter.getList().removeAll(data.getList());
                        }
                    }
                    if(!adapter.ismIsShowReview()){
                        adapter.getList().addAll(position+1,reviewTitleList);
                    }else{
                        adapter.getList().removeAll(reviewTitleList);
                    }
                    adapter.notifyDataSetChanged();
                    // updateReview is called after the list edit, so the ismIsShowReview() checks
                    // above read the state as it was before this click.
                    adapter.updateReview();
                }else if(item instanceof ContactsListResult.ContactsBean){
                    ContactsListResult.ContactsBean contactsBean = (ContactsListResult.ContactsBean) item;
                    Intent intent = new Intent(ContactsActivity.this, ChatActivity.class);
                    intent.putExtra("uid", contactsBean.getId());
                    intent.putExtra("name", contactsBean.getRealname());
                    intent.putExtra("headUrl", contactsBean.getLink());
                    startActivity(intent);
                }else if(item instanceof ReviewListResult.ReviewContactsBean) {
                    ReviewListResult.ReviewContactsBean reviewContactsBean = (ReviewListResult.ReviewContactsBean) item;
                    Intent intent = new Intent(ContactsActivity.this, ChatActivity.class);
                    intent.putExtra("uid", reviewContactsBean.getId());
                    intent.putExtra("name", reviewContactsBean.getRealname());
                    intent.putExtra("headUrl", reviewContactsBean.getLink());
                    startActivity(intent);
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // A pull-to-refresh reruns the whole request. success then replaces every row, so rows
        // inserted by expanding are dropped.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData();
            }
        });

        // The spinner is turned on by hand for the first load, because setRefreshing does not call
        // the refresh listener.
        refreshLayout.setRefreshing(true);

        requestData();
    }

    @OnClick({R.id.search_layout, R.id.back})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_layout:
                startActivity(new Intent(this, ContactsSearchActivity.class));
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void requestData() {
        // zip waits for one list from each request and combines them, and if either request errors
        // the combined stream errors. The zipped result always holds the two header strings, so
        // success never sees it empty. In the other branch, an empty contacts list reaches success
        // as an empty list.
        Observable result = Config.isNORMALRoleApproval() ?
                Observable.zip(requestContacts(), requestReview(), new BiFunction<List<ContactsListResult.ContactsBean>, List<ReviewListResult.ReviewBean>, List<Object>>() {
                    @Override
                    public List<Object> apply(List<ContactsListResult.ContactsBean> contactsBeans, List<ReviewListResult.ReviewBean> reviewBeans) throws Exception {
                        List<Object> list = new ArrayList<>();
                        list.add("环评机构");
                        reviewList = reviewBeans;
                        for(ReviewListResult.ReviewBean bean: reviewBeans){
                            bean.getList();
                        }
                        list.add("最近联系人");//联系人标题
                        list.addAll(contactsBeans);//联系人
                        return list;
                    }
                }) : requestContacts().map(new Function<List<ContactsListResult.ContactsBean>, List<Object>>() {
            @Override
            public List<Object> apply(List<ContactsListResult.ContactsBean> contactsBeans) throws Exception {
                List<Object> list = new ArrayList<>();
                list.addAll(contactsBeans);
                return list;
            }
        });

        result.subscribe(new Consumer<List<Object>>() {
            @Override
            public void accept(List<Object> list) throws Exception {
                success(list);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // The spinner is cleared here too, because the onFailure paths of the requests do
                // not clear it.
                failure(throwable.getMessage());
                refreshLayout.setRefreshing(false);
            }
        });

    }

    private void success(List<Object> list) {
        // An empty list is reported through failure, so the message appears in the empty layout or
        // as a toast depending on whether earlier rows remain.
        if (list.isEmpty()) {
            failure("您还没有联系人");
            return;
        }
        emptyLayout.setVisibility(View.GONE);

        // Each successful load replaces the rows rather than merging with them.
        adapter.clear();
        adapter.addAll(list);
        adapter.notifyDataSetChanged();
    }

    private void failure(String msg) {
        // With no rows, the message fills the empty layout. When rows from an earlier load exist,
        // they stay on screen and the message is shown as a toast.
        if (adapter.getItemCount() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            messageText.setText(msg);
        } else
            ToastUtils.showToast(this, msg);
    }


    /**
     * Wraps one getContactsList call, with a null second argument, in an Observable that emits the
     * result list once and then completes. Disposing the subscription cancels the call through
     * setCancellable. A null or unsuccessful body becomes an IllegalStateException, and a null
     * result list becomes an empty one.
     */
    private Observable<List<ContactsListResult.ContactsBean>> requestContacts() {
        return Observable.create(new ObservableOnSubscribe<List<ContactsListResult.ContactsBean>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<ContactsListResult.ContactsBean>> e) throws Exception {
                final Call<ContactsListResult> call = Config.mApiManager.getContactsList(Config.loginResult.getSessid(), null);
                e.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() throws Exception {
                        call.cancel();
                    }
                });
                call.enqueue(new Callback<ContactsListResult>() {
                    @Override
                    public void onResponse(@NonNull Call<ContactsListResult> call,
                                           @NonNull Response<ContactsListResult> response) {
                        ContactsListResult result = response.body();
                        if (result != null && result.isSuccess()) {
                            List<ContactsListResult.ContactsBean> list = result.getResults();
                            if (list == null)
                                e.onNext(new ArrayList<ContactsListResult.ContactsBean>());
                            else
                                e.onNext(list);
                            e.onComplete();
                        } else {
                            e.onError(new IllegalStateException("获取联系人信息失败"));
                        }

                        // Stops the spinner after any response, whether it succeeded or not.
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onFailure(@NonNull Call<ContactsListResult> call, @NonNull Throwable t) {
                        e.onError(t);
                    }
                });
            }
        });
    }

    /**
     * Follows the same pattern as requestContacts, but for getReviewList: one emission and then
     * completion, cancellation on dispose, a null list turned into an empty one, and a failed body
     * turned into an error.
     */
    private Observable<List<ReviewListResult.ReviewBean>> requestReview() {
        return Observable.create(new ObservableOnSubscribe<List<ReviewListResult.ReviewBean>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<ReviewListResult.ReviewBean>> e) throws Exception {
                final Call<ReviewListResult> call = Config.mApiManager.getReviewList(Config.loginResult.getSessid(), null);
                e.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() throws Exception {
                        call.cancel();
                    }
                });
                call.enqueue(new Callback<ReviewListResult>() {
                    @Override
                    public void onResponse(@NonNull Call<ReviewListResult> call,
                                           @NonNull Response<ReviewListResult> response) {
                        ReviewListResult result = response.body();
                        if (result != null && result.isSuccess()) {
                            List<ReviewListResult.ReviewBean> list = result.getResults();
                            if (list == null)
                                e.onNext(new ArrayList<ReviewListResult.ReviewBean>());
                            else
                                e.onNext(list);
                            e.onComplete();
                        } else {
                            e.onError(new IllegalStateException("获取环评机构信息失败"));
                        }

                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onFailure(@NonNull Call<ReviewListResult> call, @NonNull Throwable t) {
                        e.onError(t);
                    }
                });
            }
        });
    }
}
