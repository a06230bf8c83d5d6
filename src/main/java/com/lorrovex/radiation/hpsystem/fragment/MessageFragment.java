/*
 * Shows the user's chat conversations, reloads them from the server, and updates them live as
 * messages arrive. onCreateView binds the views and then initView builds the adapter and refresh
 * handler, registers with ServiceManager, and prepares the notification builder. Every onResume
 * starts the spinner and calls requestData, whose Retrofit callback hands the result to success or
 * failure. onMessage edits the adapter's list in place, moving or inserting the sender's
 * conversation at the top. Tapping a row opens ChatActivity, cancels that conversation's
 * notification and clears its unread count.
 */
package com.lorrovex.radiation.hpsystem.fragment;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.activity.ChatActivity;
import com.lorrovex.radiation.hpsystem.activity.ContactsActivity;
import com.lorrovex.radiation.hpsystem.activity.MessageSearchActivity;
import com.lorrovex.radiation.hpsystem.adapter.BaseAdapter;
import com.lorrovex.radiation.hpsystem.adapter.MessageAdapter;
import com.lorrovex.radiation.hpsystem.bean.Config;
import com.lorrovex.radiation.hpsystem.bean.MessageListResult;
import com.lorrovex.radiation.hpsystem.bean.MessageProcessJson;
import com.lorrovex.radiation.hpsystem.receiver.ChatMessage;
import com.lorrovex.radiation.hpsystem.receiver.ServiceManager;
import com.lorrovex.radiation.hpsystem.util.GsonUtil;
import com.lorrovex.radiation.hpsystem.util.TimeUtil;
import com.lorrovex.radiation.hpsystem.util.ToastUtils;
import com.lorrovex.radiation.hpsystem.util.UserUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives incoming chat messages through onMessage and errors through errResult; registered in
 * initView and removed in onDestroy.
 */
public class MessageFragment extends Fragment implements ServiceManager.OnMessageListener {

    @BindView(R.id.info_recycler_main)
    RecyclerView recyclerView;

    @BindView(R.id.refresh_swipe_main)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.empty_layout_main)
    View emptyLayout;
    @BindView(R.id.message)
    TextView messageText;

    private MessageAdapter adapter;

    private boolean isRefresh = true;

    private int NOTIFICATION_ID = 0;
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager mNotificationManager;
    private RemoteViews notificationCustom;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_message, container, false);
        // Must come before initView, which reads recyclerView, refreshLayout and the other bound
        // fields.
        ButterKnife.bind(this, root);
        initView();
        return root;
    }

    /**
     * Called once per created view; it also creates the adapter, so the list starts empty until
     * requestData returns.
     */
    private void initView() {
        adapter = new MessageAdapter(getContext());
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<MessageAdapter.ViewHolder>() {
            @Override
            public void onItemClick(MessageAdapter.ViewHolder holder, View view, int position) {
                // The bean comes from the adapter's current list, so after onMessage reorders rows
                // the position still matches the row that was tapped.
                MessageListResult.MessageBean messageBean = adapter.get(position);
                Intent intent = new Intent(getContext(), ChatActivity.class);
                intent.putExtra("uid", messageBean.getId());
                intent.putExtra("name", messageBean.getRealname());
                intent.putExtra("headUrl", messageBean.getLink());
                intent.putExtra("newNumber", messageBean.getNewNumber());
                startActivity(intent);

                // The notification id is the hash of the conversation id, so this removes only
                // that conversation's notification; mNotificationManager is assigned further down
                // in initView, before any row can be tapped.
                mNotificationManager.cancel(messageBean.getId().hashCode());

                // Resets the unread count locally and redraws only this row.
                messageBean.setNewNumber(0);
                adapter.notifyItemChanged(position);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A null animator turns off the default change animation, so notifyItemChanged redraws the
        // row in place.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData();
            }
        });

        // Stays registered until onDestroy, so onMessage can update the adapter's list while the
        // fragment is in the background.
        ServiceManager.get().addOnMessageListener(this);

        mNotificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // From API 26 a notification must name a channel; the id given to the builder must match
        // the channel created here, and creating a channel whose id already exists does not add a
        // second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel channel = new NotificationChannel("hpSystem", "hpSystem", NotificationManager.IMPORTANCE_HIGH);
            mNotificationManager.createNotificationChannel(channel);
            notificationBuilder = new NotificationCompat.Builder(getContext(), "hpSystem");
        } else {
            notificationBuilder = new NotificationCompat.Builder(getContext());
        }

        // Shared defaults for every notification: auto-cancel removes it when tapped, DEFAULT_ALL
        // turns on the system sound, vibration and lights, and a small icon is required for it to
        // be shown.
        notificationBuilder.setWhen(System.currentTimeMillis()).setPriority(Notification.PRIORITY_DEFAULT)
                .setAutoCancel(true).setOngoing(false).setDefaults(NotificationCompat.DEFAULT_ALL).setSmallIcon(R.mipmap.ic_notify);
    }

    /**
     * Both ids reach here through the binding class's debounced listeners; any other id falls
     * through the switch and does nothing.
     */
    @OnClick({R.id.search_layout, R.id.other})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_layout:
                startActivity(new Intent(getContext(), MessageSearchActivity.class));
                break;
            case R.id.other:
                startActivity(new Intent(getContext(), ContactsActivity.class));
                break;
        }
    }

    @Override
    public void onMessage(ChatMessage message) {
        List<MessageListResult.MessageBean> data = adapter.getList();
        int count = data.size();
        for (int i = 0; i <= count; i++) {
            MessageListResult.MessageBean bean = i < count ? data.get(i) : null;
            if (bean != null && bean.getId().equals(message.getUid())) {
                bean.setNewNumber(bean.getNewNumber() + 1);
                bean.setLast_content(message.getMsg());
                bean.setLast_date(message.getTime());
                // Removes by object identity and re-inserts at index 0; the break below is needed
                // because the list has just been changed under the loop index.
                data.remove(bean);
                data.add(0, bean);//置顶显示

                // The whole list is notified because every position between 0 and the old index
                // has shifted.
                adapter.notifyDataSetChanged();
                // Passes true, the same flag success sends when any conversation has a positive
                // unread count.
                UserUtil.sendMessageToMain(getContext(), true);
                isRefresh = false;
                break;
            }

            // no existing conversation with this sender: add a new one at the top
            if (i == count) {
                // Reached only on the pass after the last entry (the first pass of an empty list),
                // once every entry has failed to match.
                MessageListResult.MessageBean newBean = new MessageListResult.MessageBean();
                newBean.setId(message.getUid());
                newBean.setRealname(message.getSname());
                // The new conversation's unread count is the bean's default value plus one.
                newBean.setNewNumber(newBean.getNewNumber() + 1);
                newBean.setLink(message.getLink());
                newBean.setLast_content(message.getMsg());
                newBean.setLast_date(message.getTime());
                data.add(0, newBean);//置顶显示
                // The list now has at least one row, so the empty placeholder is hidden.
                emptyLayout.setVisibility(View.GONE);

                adapter.notifyDataSetChanged();
                UserUtil.sendMessageToMain(getContext(), true);
                isRefresh = false;
                break;
            }
        }
    }

    @Override
    public void errResult(String err) {
        ToastUtils.showToast(getContext(), err);
    }

    private void sendNotify(final MessageListResult.MessageBean bean, final ChatMessage message) {
        boolean notify = Config.sp.getBoolean("notify", true);
        if (!notify) {
            return;
        }
        Intent intent = new Intent(getContext(), ChatActivity.class);
        intent.putExtra("uid", bean.getId());
        intent.putExtra("name", message.getSname());
        intent.putExtra("headUrl", bean.getLink());
        final PendingIntent resultPendingIntent = PendingIntent.getActivity(getContext(), NOTIFICATION_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    Bitmap bitmap = null;
                    if (bean.getLink() != null && !bean.getLink().equals("")) {
                        bitmap = Picasso.with(getContext()).load(bean.getLink()).get();
                    } else {
                        bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.btn_icon_n);
                    }
                    notificationBuilder.setContentTitle(message.getSname() + ":").setContentText(message.getMsg())
                            .setTicker(message.getMsg()).setPriority(Notification.PRIORITY_HIGH)// 设置该通知优先级
                            .setLargeIcon(bitmap).setWhen(TimeUtil.string2Date(message.getTime()).getTime()).setContentIntent(resultPendingIntent);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Notification notification = notificationBuilder.build();
                        mNotificationManager.notify(bean.getId().hashCode(), notification);
                    }
                });

            }
        }).start();

    }

    /**
     * Requires Config.loginResult to be set, since its session id goes into the request body along
     * with withMsg set to true.
     */
    private void requestData() {
        MessageProcessJson json = new MessageProcessJson();
        json.setSessid(Config.loginResult.getSessid());
        json.setWithMsg(true);
        String jsonStr = GsonUtil.GSON.toJson(json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        Config.mApiManager.getMessageList(requestBody)
                .enqueue(new Callback<MessageListResult>() {
                    @Override
                    public void onResponse(@NonNull Call<MessageListResult> call, @NonNull Response<MessageListResult> response) {
                        MessageListResult result = response.body();
                        // A null body, such as from a non-2xx response, and a server-reported
                        // failure both go to failure with the same message.
                        if (result != null && result.isSuccess()) {
                            success(result.getResults());
                        } else {
                            failure("获取聊天联系人信息失败");
                        }
                        // The spinner started by onResume or by a swipe is stopped on every path.
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onFailure(@NonNull Call<MessageListResult> call, @NonNull Throwable t) {
                        failure("网络异常 " + t.toString());
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    private void success(List<MessageListResult.MessageBean> data) {
        // An empty result counts as a failure and leaves the adapter untouched, so old rows stay;
        // failure then shows a toast if rows exist, or the placeholder text if the list is empty.
        if (data.isEmpty()) {
            failure("您还没有聊天记录");
            return;
        }

        emptyLayout.setVisibility(View.GONE);
        // Replaces the whole list with the server's copy, discarding any rows onMessage added
        // locally.
        adapter.clear();
        adapter.addAll(data);
        adapter.notifyDataSetChanged();

        isRefresh = false;

        // Sends exactly one flag per non-empty result: true at the first row with unread messages,
        // or false on reaching the last row with none. Example: counts [0, 2, 0] send true at i =
        // 1, while [0, 0] sends false at i = 1.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getNewNumber() > 0) {
                UserUtil.sendMessageToMain(getContext(), true);
                break;
            }
            if (i == data.size() - 1) {
                UserUtil.sendMessageToMain(getContext(), false);
            }
        }
    }

    private void failure(String msg) {
        // The placeholder is used only when there are no rows to cover; otherwise the message
        // appears as a toast over the existing list.
        if (adapter.isEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);
            messageText.setText(msg);
        } else {
            ToastUtils.showToast(getContext(), msg);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including the return from ChatActivity, showing the spinner
        // until the callback clears it.
        refreshLayout.setRefreshing(true);
        requestData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView, so ServiceManager stops calling onMessage after
        // the fragment is destroyed.
        ServiceManager.get().removeOnMessageListener(this);
    }

}
