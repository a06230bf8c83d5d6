/*
 * Runs a one-to-one chat screen with the user whose uid comes in the Intent. initView checks the
 * login, sets up the adapter and listeners, and asks ServiceManager for the chat history. The
 * history comes back through getChatRecords and success, live messages through onMessage, and read
 * receipts through readChat. All of these append to or update one ChatAdapter and share lastTime,
 * readPosition and ids. For company-role users, the extra button starts a chain of calls:
 * requestProject checks the latest project status, a confirm dialog calls getProjectLatest, and
 * that then calls delegateRequest. onDestroy unregisters the ServiceManager listeners added in
 * initListener.
 */
package com.lorrovex.radiation.hpsystem.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.adapter.ChatAdapter;
import com.lorrovex.radiation.hpsystem.bean.ChatListResult;
import com.lorrovex.radiation.hpsystem.bean.ChatReadInfo;
import com.lorrovex.radiation.hpsystem.bean.ChatReadRequest;
import com.lorrovex.radiation.hpsystem.bean.Config;
import com.lorrovex.radiation.hpsystem.bean.IsSuccess;
import com.lorrovex.radiation.hpsystem.bean.MsgReadResult;
import com.lorrovex.radiation.hpsystem.bean.NullResult;
import com.lorrovex.radiation.hpsystem.bean.ProjectLatestResult;
import com.lorrovex.radiation.hpsystem.bean.ReadChatMsgInfo;
import com.lorrovex.radiation.hpsystem.receiver.ChatMessage;
import com.lorrovex.radiation.hpsystem.receiver.ServiceManager;
import com.lorrovex.radiation.hpsystem.services.MessageService;
import com.lorrovex.radiation.hpsystem.util.GsonUtil;
import com.lorrovex.radiation.hpsystem.util.KeyboardUtil;
import com.lorrovex.radiation.hpsystem.util.LogUtils;
import com.lorrovex.radiation.hpsystem.util.MyUtils;
import com.lorrovex.radiation.hpsystem.util.TimeUtil;
import com.lorrovex.radiation.hpsystem.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 聊天
 *
 */

public class ChatActivity extends BaseActivity implements ServiceManager.OnMessageListener, ServiceManager.GetChatRecordsListener {


    @BindView(R.id.message)
    TextView messageText;// 信息,空、无网络
    @BindView(R.id.empty_layout_main)
    View emptyLayout;// 空布局,内含信息
    @BindView(R.id.info_recycler_main)
    RecyclerView recyclerView;// 信息列表
    @BindView(R.id.title)
    TextView titleView; // 标题
    @BindView(R.id.bottomLayout)
    View bottomLayout; // 底部发送布局（输入框+按钮）
    @BindView(R.id.edit)
    EditText editText; // 输入框
    @BindView(R.id.send)
    Button sendBtn; // 发送
    @BindView(R.id.other)
    TextView otherView; // 多功能按钮（一键委托）
    @BindView(R.id.refresh_swipe_main)
    SwipeRefreshLayout refreshLayout;// 下拉刷新控件
    @BindView(R.id.new_message_hint_layout)
    LinearLayout newMessageHintLayout;// 新信息提示
    @BindView(R.id.new_message_hint_text)
    TextView newMessageHintText;

    private String mBUid; // 所要发消息的对象UID
    private String mBName; // 所要发消息的对象姓名
    private String mBHeadUrl; // 所要发消息的对象头像url
    private String companyId; // 所要委托的单位id
    /**
     * Creation time of the last message put in the adapter; each new message is compared with it
     * to decide whether a time separator goes before it. It is reset in initView.
     */
    private String lastTime;
    private LinearLayoutManager layoutManager;
    private ChatAdapter adapter;
    /**
     * Last state reported by onScrollStateChanged; isToBottom reads it so a live message does not
     * yank the list while the user is scrolling.
     */
    private int scrollState;
    /**
     * Read-info entries rebuilt by success, one per loaded message, and replaced by onMessage with
     * the latest incoming one; this is the list shape that requestRead posts.
     */
    private List<ChatReadInfo> ids = new ArrayList<>(); // 已读id
    private String latestId; // 最后一条项目记录ID
    /**
     * Adapter index used for the "new messages" hint, or -1 for none; success sets it only while
     * it is still -1, so only the first unread message it meets counts.
     */
    private int readPosition = -1;//新消息提示位置

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        initView();
    }

    // 初始化布局
    private void initView() {
        // Reset before loading so the first message compared against it is judged from this value,
        // not from an earlier chat.
        lastTime = "0000-00-00 00:00:00";

        mBUid = getIntent().getStringExtra("uid");
        mBName = getIntent().getStringExtra("name");
        mBHeadUrl = getIntent().getStringExtra("headUrl");
        companyId = getIntent().getStringExtra("companyId");
        // Unread count from the caller, 0 when absent; it only decides whether the new-message
        // hint is shown.
        int newNumber = getIntent().getIntExtra("newNumber",0);

        // Every later step reads sessid, link or userid from loginResult, so without them the
        // activity goes to login and returns before touching views or the network.
        if (Config.loginResult == null || Config.loginResult.getSessid() == null || Config.loginResult.getLink() == null) {
            Toast.makeText(this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }

        titleView.setText(mBName);
        // The delegate button is shown only for company-role users with a non-empty companyId.
        // Result codes "1", "-1" and "0" grey it out with a fixed state; any other or missing code
        // leaves it clickable.
        if (Config.isRoleCompany() && (companyId != null && !companyId.equals(""))) {
            if (getIntent().getStringExtra("result") != null) {
                String result = getIntent().getStringExtra("result");
                switch (result) {
                    case "1":
                        otherView.setText("委托中");
                        otherView.setClickable(false);
                        otherView.setTextColor(getResources().getColor(R.color.gray_edit));
                        break;
                    case "-1":
                        otherView.setText("等待对方接受");
                        otherView.setClickable(false);
                        otherView.setTextColor(getResources().getColor(R.color.gray_edit));
                        break;
                    case "0":
                        otherView.setText("委托被拒绝");
                        otherView.setClickable(false);
                        otherView.setTextColor(getResources().getColor(R.color.gray_edit));
                        break;
                }
            }
        } else {
            otherView.setVisibility(View.GONE);
        }

        // Set to the peer's uid while this screen is open and cleared to "" in onDestroy.
        MessageService.currentId = mBUid;
        adapter = new ChatAdapter(this, Config.loginResult.getLink() + "", mBUid, mBHeadUrl);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                scrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 滑动到第一条新消息，则隐藏提示
                if (layoutManager.findFirstVisibleItemPosition() == readPosition) {
                    if (newMessageHintLayout.getVisibility() == View.VISIBLE) {
                        // 执行渐隐动画
                        Animation animation = AnimationUtils.loadAnimation(ChatActivity.this, R.anim.new_message_hint2);
                        animation.setFillAfter(false);
                        newMessageHintLayout.startAnimation(animation);
                        newMessageHintLayout.setVisibility(View.GONE);
                    }
                }

            }
        });
        // Pull-to-refresh is disabled; the spinner is only used as a loading indicator until
        // getChatRecords turns it off.
        refreshLayout.setEnabled(false);
        refreshLayout.setRefreshing(true);
        // initListener registers this activity with ServiceManager before the history request, so
        // the getChatRecords callback has a listener to reach.
        initListener();
        ServiceManager.get().getChatRecords(mBUid);

        // 未读消息信息
        if (newNumber > 9) {
            // 执行渐显动画
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.new_message_hint);
            animation.setFillAfter(false);
            newMessageHintLayout.setVisibility(View.VISIBLE);
            newMessageHintLayout.startAnimation(animation);
            newMessageHintText.setText(newNumber + "条新消息");
            newMessageHintLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 移动recycler到指定位置
                    if (readPosition != -1) {
                        recyclerView.smoothScrollToPosition(readPosition);
                    }
                    Animation animation = AnimationUtils.loadAnimation(ChatActivity.this, R.anim.new_message_hint2);
                    animation.setFillAfter(false);
                    newMessageHintLayout.startAnimation(animation);
                    newMessageHintLayout.setVisibility(View.GONE);
                }
            });
        } else {
            newMessageHintLayout.setVisibility(View.GONE);
        }

    }


    // 初始化监听
    @SuppressLint("ClickableViewAccessibility")
    private void initListener() {
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only empty text disables sending; whitespace-only text stays clickable and is
                // rejected by the trim check in onClick.
                if (s.toString().length() == 0) {
                    sendBtn.setClickable(false);
                } else {
                    sendBtn.setClickable(true);
                }
            }
        });

        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Tapping the list hides the keyboard; returning false lets the RecyclerView still
                // handle the touch for scrolling.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
                    KeyboardUtil.hideSoftInput(editText);
                return false;
            }
        });
        ServiceManager.get().addOnMessageListener(this);
        ServiceManager.get().addGetChatRecordsListener(this);
    }

    // 点击监听
    @OnClick({R.id.back, R.id.send, R.id.other, R.id.audio})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.send:
                String content = editText.getText().toString();
                // The trim is only for the emptiness check; the untrimmed text is what sendMessage
                // sends.
                if (TextUtils.isEmpty(content.trim())) {
                    ToastUtils.showToast(ChatActivity.this, "内容不能为空！");
                } else {
                    SpannableString charSequence = new SpannableString(content);
                    String html = Html.toHtml(charSequence);
                    MyUtils.parseUnicodeToStr(html);
                    sendMessage(content);
                    KeyboardUtil.hideSoftInput(editText);
                }
                break;
            case R.id.other: // 一键委托
                requestProject();
                break;
            case R.id.audio: // 语音
                ToastUtils.showToast(ChatActivity.this, "语音功能暂未实现！");
                break;
            default:
                break;
        }
    }

    // 接收到新消息的监听
    @Override
    public void onMessage(ChatMessage chatMessage) {
        // Messages from any other user are ignored here, so only the open conversation grows.
        if (chatMessage.getUid().equals(mBUid)) {
            ChatListResult.ChatBean bean = new ChatListResult.ChatBean();
            bean.setCREATE_BY(chatMessage.getUid());
            bean.setContent(chatMessage.getMsg());

            ids.clear();
            // ids is replaced rather than appended, so it holds only this newest incoming message.
            ids.add(new ChatReadInfo(null, chatMessage.getUid(), chatMessage.getTime()));

            // 标记已读
            ReadChatMsgInfo readChatMsgInfo = new ReadChatMsgInfo();
            readChatMsgInfo.setSessid(Config.loginResult.getSessid());
            readChatMsgInfo.setSid(chatMessage.getUid());
            readChatMsgInfo.setRid(Config.loginResult.getUserid());
            List<ReadChatMsgInfo.ListBean> readlist = new ArrayList<>();
            ReadChatMsgInfo.ListBean info = new ReadChatMsgInfo.ListBean();
            info.setId(chatMessage.getMsgid());
            readlist.add(info);
            readChatMsgInfo.setList(readlist);
            ServiceManager.get().readChatMsg(readChatMsgInfo);

            // A separator is added only for a gap of more than one minute. For example, last
            // 10:00:00 and new 10:01:30 give 90000 ms, so a separator is added; 10:00:45 gives
            // 45000 ms, so none is added; exactly 60000 ms adds none.
            if (TimeUtil.date2Millis(TimeUtil.string2Date(chatMessage.getTime())) - TimeUtil.date2Millis(TimeUtil.string2Date(lastTime)) > 60000) {
                adapter.add(TimeUtil.periodMessageTime(chatMessage.getTime()));
            }
            lastTime = chatMessage.getTime();
            adapter.add(bean);
            adapter.notifyDataSetChanged();
            // The list follows new messages only when the user is already near the end, so reading
            // older messages is not interrupted.
            if (isToBottom()) {
                recyclerView.smoothScrollToPosition(adapter.getItemCount());
            }
        }
    }

    @Override
    public void errResult(String err) {
        ToastUtils.showToast(ChatActivity.this, err);
    }

    // 发送消息
    private void sendMessage(String content) {
        // Clearing the field first also fires afterTextChanged, which makes the send button
        // unclickable again.
        editText.setText(null);
        ServiceManager.get().sendMessage(mBUid, content);
        // This local echo uses the user's own id as CREATE_BY so the adapter treats it as sent by
        // the user. No separator is added and lastTime is not updated for it.
        ChatListResult.ChatBean bean = new ChatListResult.ChatBean();
        bean.setCREATE_BY(Config.loginResult.getUserid());
        bean.setContent(content);

        adapter.add(bean);
        adapter.notifyDataSetChanged();
        recyclerView.smoothScrollToPosition(adapter.getItemCount());
    }

    /**
     * Fetches the history straight through Retrofit and feeds it to success or failure. In both
     * cases the spinner is stopped afterwards.
     */
    private void requestData() {
        Call<ChatListResult> listCall = Config.mApiManager.getChatList(Config.loginResult.getSessid(), mBUid);
        listCall.enqueue(new Callback<ChatListResult>() {
            @Override
            public void onResponse(@NonNull Call<ChatListResult> call, @NonNull Response<ChatListResult> response) {
                ChatListResult result = response.body();
                if (result != null && result.isSuccess()) {
                    success(result.getResults());
                } else {
                    failure("获取消息失败");
                }
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(@NonNull Call<ChatListResult> call, @NonNull Throwable t) {
                failure("网络异常 " + t.toString());
                refreshLayout.setRefreshing(false);
            }
        });
    }

    private void success(List<ChatListResult.ChatBean> list) {
        // The input bar is shown once any successful response arrives, even one with a null list.
        bottomLayout.setVisibility(View.VISIBLE);
        if (list == null) {
            return;
        }
        // Clearing both lists first means a repeated load replaces the conversation instead of
        // duplicating it.
        ids.clear();
        adapter.clear();

        // Walks the list from last to first, so the adapter holds the messages in reverse of the
        // server's order.
        for (int i = list.size() - 1; i >= 0; i--) {
            ChatListResult.ChatBean bean = list.get(i);
            // A peer message with an empty UPDATE_DATE counts as unread. readPosition takes the
            // index of the last item already in the adapter, before this message's separator and
            // bean are added: with 5 items present it becomes 4.
            if (mBUid.equals(bean.getCREATE_BY()) && (bean.getUPDATE_DATE() == null || bean.getUPDATE_DATE().equals("")) && readPosition == -1) {
                readPosition = adapter.getList().size() - 1;
                LogUtils.e("readPosition  = " + readPosition);
                LogUtils.e("bean.getCREATE_BY()  = " + bean.toString());
            }
            // 显示发消息的时间
            if (TimeUtil.date2Millis(TimeUtil.string2Date(bean.getCREATE_DATE())) - TimeUtil.date2Millis(TimeUtil.string2Date(lastTime)) > 60000) {
                adapter.add(TimeUtil.periodMessageTime(bean.getCREATE_DATE()));
            }
            lastTime = bean.getCREATE_DATE();

            adapter.add(bean);
            ids.add(new ChatReadInfo(bean.getId()));
        }
        // 滚动条滚动到最底部
        recyclerView.scrollToPosition(adapter.getList().size() - 1);
        adapter.notifyDataSetChanged();

    }

    private void failure(String toastStr) {
        emptyLayout.setVisibility(View.VISIBLE);
        messageText.setText(toastStr);
    }


    private boolean isToBottom() {
        // True only when scrolling is idle and the last visible row is within the last three
        // positions. With 20 items, a last visible index of 17 passes (17 >= 17) and 16 does not.
        return scrollState == RecyclerView.SCROLL_STATE_IDLE && getLastPosition() >= adapter.getItemCount() - 3;
    }

    private int getLastPosition() {
        return layoutManager.findLastVisibleItemPosition();
    }


    /**
     * Posts the given read infos as a JSON body with the session id. An empty list sends nothing,
     * and both the response and any failure are ignored.
     */
    private void requestRead(List<ChatReadInfo> infoList) {
        // 将未读的消息全部标记为已读
        if (infoList.isEmpty()) return;
        ChatReadRequest request = new ChatReadRequest(Config.loginResult.getSessid(), infoList);
        String json = GsonUtil.GSON.toJson(request);
        // Uses the okhttp3 create(MediaType, String) overload, so the JSON string is encoded as
        // UTF-8 per the media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Call<NullResult> resultCall = Config.mApiManager.readChat(body);
        resultCall.enqueue(new Callback<NullResult>() {
            @Override
            public void onResponse(@NonNull Call<NullResult> call, @NonNull Response<NullResult> response) {
            }

            @Override
            public void onFailure(@NonNull Call<NullResult> call, @NonNull Throwable t) {

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the current-peer marker and removes both listeners so ServiceManager no longer
        // calls back into this finished activity.
        MessageService.currentId = "";
        ServiceManager.get().removeOnMessageListener(this);
        ServiceManager.get().removeGetChatRecordsListener(this);
    }

    // 请求项目信息
    private void requestProject() {
        // Shows loadDialog, which both the response and failure paths dismiss.
        loadDialog.show();
        Call<ProjectLatestResult> call = Config.mApiManager.getProjectLatestCall(Config.loginResult.getSessid());
        call.enqueue(new Callback<ProjectLatestResult>() {
            @Override
            public void onResponse(@NonNull Call<ProjectLatestResult> call, @NonNull Response<ProjectLatestResult> response) {
                ProjectLatestResult projectLatestResult = response.body();
                if (projectLatestResult != null && projectLatestResult.isSuccess()) {
                    // The first result's status picks the branch. 0 means submit the form first.
                    // Other values below 3, including negatives, mean pre-review is pending.
                    // Values above 3 mean a delegation is already running. Only 3 goes on to check
                    // Rs_wt.
                    if (projectLatestResult.getResults().get(0).getStatus() == 0) { // 状态为0
                        showDialog("请先提交申报表！");
                    } else if (projectLatestResult.getResults().get(0).getStatus() < 3) { // 状态小于3
                        showDialog("您的项目正在预审中，请先完成该项目的预审，再做委托办理。");
                    } else if (projectLatestResult.getResults().get(0).getStatus() > 3) { // 大于3
                        showDialog("您的项目正在委托中，请先完成该项目的审批，再做新项目的委托办理。");
                    } else if (projectLatestResult.getResults().get(0).getStatus() == 3) {//状态为3的情况
                        // With status 3, an Rs_wt of 0 opens the confirm dialog and -1 shows the
                        // "already delegating" hint; any other Rs_wt does nothing.
                        if (projectLatestResult.getResults().get(0).getRs_wt() == 0) { //任务书状态0：
                            final Dialog dialog = new Dialog(ChatActivity.this, R.style.DialogStyle);
                            dialog.setContentView(R.layout.dialog_delegate);
                            dialog.setCanceledOnTouchOutside(false);

                            ImageView closeDelegateDialog = (ImageView) dialog.findViewById(R.id.close_delegate_dialog);
                            closeDelegateDialog.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });

                            // Only "yes" continues: the dialog closes and getProjectLatest fetches
                            // the project again before delegating.
                            Button yesDelegateDialog = (Button) dialog.findViewById(R.id.yes_delegate_dialog);
                            yesDelegateDialog.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    getProjectLatest();

                                }
                            });
                            Button noDelegateDialog = (Button) dialog.findViewById(R.id.no_delegate_dialog);
                            noDelegateDialog.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        } else if (projectLatestResult.getResults().get(0).getRs_wt() == -1) {  //任务书状态-1：
                            showDialog("您的项目正在委托中，请先完成该项目的审批，再做新项目的委托办理。");
                        }
                    }
                } else {
                    // Shows the server's error message when the body, its error and its message
                    // are all present, and otherwise a generic failure text.
                    Toast.makeText(ChatActivity.this, projectLatestResult != null && projectLatestResult.getError() != null && projectLatestResult.getError().getMsg() != null ? projectLatestResult.getError().getMsg() : "获取最新项目状态失败", Toast.LENGTH_SHORT).show();
                }
                loadDialog.dismiss();
            }

            @Override
            public void onFailure(@NonNull Call<ProjectLatestResult> call, @NonNull Throwable t) {
                Toast.makeText(ChatActivity.this, "网络异常 " + t.toString(), Toast.LENGTH_LONG).show();
                loadDialog.dismiss();
            }
        });

    }

    /**
     * 展示dialog
     *
     * @param tips2Display 展示的提示语
     */
    private void showDialog(String tips2Display) {
        // Builds a hint dialog that cannot be dismissed by tapping outside; both the close icon
        // and the OK button only dismiss it.
        final Dialog dialog = new Dialog(ChatActivity.this, R.style.DialogStyle);
        dialog.setContentView(R.layout.dialog_hint);
        dialog.setCanceledOnTouchOutside(false);

        TextView infoTv = (TextView) dialog.findViewById(R.id.info_hint_dialg);
        infoTv.setText(tips2Display);

        ImageView close = (ImageView) dialog.findViewById(R.id.close_hint_dialog);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Button ok = (Button) dialog.findViewById(R.id.ok_hint_dialog);
        ok.setText("我知道了");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * 委托请求
     */
    private void delegateRequest() {

        // latestId is set by getProjectLatest just before this runs.
        Call<IsSuccess> projectDelegateSend = Config.mApiManager.projectDelegateSendCall(Config.loginResult.getSessid(), this.latestId, this.companyId);
        // On success the button is switched to the same greyed "等待对方接受" state that initView shows
        // for result "-1", so delegation cannot be requested twice from this screen.
        projectDelegateSend.enqueue(new Callback<IsSuccess>() {
            @Override
            public void onResponse(@NonNull Call<IsSuccess> call, @NonNull Response<IsSuccess> response) {

                if (response.body() != null && response.body().isSuccess()) {
                    Toast.makeText(ChatActivity.this, "委托成功", Toast.LENGTH_SHORT).show();
                    otherView.setText("等待对方接受");
                    otherView.setClickable(false);
                    otherView.setTextColor(getResources().getColor(R.color.gray_edit));
                } else {
                    // Uses the server's error message when it is present, and otherwise a generic
                    // delegation-failure text.
                    Toast.makeText(ChatActivity.this, response.body() != null && response.body().getError().getMsg() != null ? response.body().getError().getMsg() : "委托失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<IsSuccess> call, @NonNull Throwable t) {
                LogUtils.e("lq", "网络异常：" + t.toString());
                Toast.makeText(ChatActivity.this, "网络异常 " + t.toString(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 获取最后一条项目信息
     */

    private void getProjectLatest() {
        // Runs after the user confirms. It takes the first project's id from this fresh response
        // into latestId and only then calls delegateRequest, so delegation uses the current latest
        // project.
        Call<ProjectLatestResult> projectLatestCall = Config.mApiManager.getProjectLatestCall(Config.loginResult.getSessid());
        projectLatestCall.enqueue(new Callback<ProjectLatestResult>() {
            @Override
            public void onResponse(@NonNull Call<ProjectLatestResult> call, @NonNull Response<ProjectLatestResult> response) {

                if (response.body() != null && response.body().isSuccess()) {
                    latestId = response.body().getResults().get(0).getId();
                    delegateRequest();
                } else {
                    // loadDialog is checked before dismissing, since requestProject normally
                    // dismisses it before this call returns.
                    if (loadDialog != null && loadDialog.isShowing()) {
                        loadDialog.dismiss();
                    }
                    Toast.makeText(ChatActivity.this, response.body() != null && response.body().getError().getMsg() != null ? response.body().getError().getMsg() : "获取最新项目信息失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ProjectLatestResult> call, @NonNull Throwable t) {
                LogUtils.e("lq", "网络异常" + t.toString());
                Toast.makeText(ChatActivity.this, "网络异常 " + t.toString(), Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    public void getChatRecords(ChatListResult result) {
        if (result != null && result.isSuccess()) {
            // success rebuilds the list first, then the same records are scanned for the read
            // request.
            success(result.getResults());
            //加一次标记已读
            ReadChatMsgInfo readChatMsgInfo = new ReadChatMsgInfo();
            readChatMsgInfo.setSessid(Config.loginResult.getSessid());
            readChatMsgInfo.setSid(mBUid);
            readChatMsgInfo.setRid(Config.loginResult.getUserid());
            List<ReadChatMsgInfo.ListBean> readlist = new ArrayList<>();
            for (int i = 0; result.getResults() != null && i < result.getResults().size(); i++) {
                // Only the peer's messages with an empty UPDATE_DATE are collected, matching the
                // unread rule used for readPosition; the request is sent only if at least one was
                // found.
                if (result.getResults().get(i).getCREATE_BY().equals(mBUid)) {
                    ReadChatMsgInfo.ListBean info = new ReadChatMsgInfo.ListBean();
                    if (result.getResults().get(i).getUPDATE_DATE() == null || result.getResults().get(i).getUPDATE_DATE().equals("")) {//只能标记未读状态的消息
                        info.setId(result.getResults().get(i).getId());
                        readlist.add(info);
                    }
                }
            }
            readChatMsgInfo.setList(readlist);
            if (readlist.size() > 0) {
                ServiceManager.get().readChatMsg(readChatMsgInfo);
            }
        } else {
            failure("获取消息失败");
        }
        // Ends the loading spinner started in initView, whether the load worked or not.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void readChat(MsgReadResult result) {
        // When the receipt's rid is the peer, every chat message in the adapter is flagged read.
        // Time separators (non-ChatBean items) are skipped, and the list still scrolls to the end
        // when nothing changed.
        List<Object> list = adapter.getList();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof ChatListResult.ChatBean) {
                ChatListResult.ChatBean bean = (ChatListResult.ChatBean) list.get(i);
                if (result.getRid().equals(mBUid)) {
                    bean.setRead(true);
                }
                list.set(i, bean);
            }
        }
        adapter.setList(list);
        adapter.notifyDataSetChanged();
        recyclerView.smoothScrollToPosition(adapter.getItemCount());
    }
}
