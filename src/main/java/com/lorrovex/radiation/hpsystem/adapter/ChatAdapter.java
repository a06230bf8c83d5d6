/*
 * Maps one mixed list of time labels and chat messages to three row kinds. getItemViewType decides
 * the kind from the item's runtime class and, for a message, from its sender id.
 * onCreateViewHolder inflates the layout for that kind, and onBindViewHolder fills it in. getList
 * hands out the live list, and setList swaps it. None of the list methods notify RecyclerView, so
 * callers must call a notify method after each change.
 */
package com.lorrovex.radiation.hpsystem.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.bean.ChatListResult;
import com.lorrovex.radiation.hpsystem.util.glide.GlideApp;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天界面的消息列表。
 * The list mixes time labels (String, added by ChatActivity when two messages are more than a
 * minute apart) and messages (ChatListResult.ChatBean). A message created by the peer is shown on
 * the left with the peer's avatar; every other message is the user's own, shown on the right with
 * the user's avatar and a read mark.
 */
public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids. TIME and LEFT have explicit cases in onCreateViewHolder, and RIGHT falls to
     * the default branch there.
     */
    private static final int TIME = 0;
    private static final int LEFT = 1;
    private static final int RIGHT = 2;

    private Context mContext;
    private String mHeadUrl; // 自己的头像
    private String mBUid; // 对方 UID
    private String mBHeadUrl; // 对方头像
    /**
     * Must hold only String and ChatListResult.ChatBean objects. Any other type fails the ChatBean
     * cast in getItemViewType.
     */
    private List<Object> mList = new ArrayList<>();

    public ChatAdapter(Context context, String headUrl, String bUid, String bHeadUrl) {
        mContext = context;
        mHeadUrl = headUrl;
        mBUid = bUid;
        mBHeadUrl = bHeadUrl;
    }

    public List<Object> getList() {
        return mList;
    }

    /**
     * Keeps the caller's list itself, so later add and clear calls change that list.
     */
    public void setList(List<Object> list) {
        mList = list;
    }

    /**
     * 添加时间标签
     */
    public void add(String time) {
        // Appends without notifying, so the caller must notify the adapter.
        mList.add(time);
    }

    /**
     * 添加消息
     */
    public void add(ChatListResult.ChatBean bean) {
        mList.add(bean);
    }

    public void clear() {
        mList.clear();
    }

    @Override
    public int getItemViewType(int position) {
        // A String is always a time label, whatever its text.
        Object item = mList.get(position);
        if (item instanceof String) {
            return TIME;
        }
        ChatListResult.ChatBean bean = (ChatListResult.ChatBean) item;
        // mBUid must not be null. With mBUid "42", a bean created by "42" gives LEFT, and any
        // other creator, including null, gives RIGHT.
        return mBUid.equals(bean.getCREATE_BY()) ? LEFT : RIGHT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // The same view type ids are used when binding, so each holder class always matches the
        // item it is bound to.
        switch (viewType) {
            case TIME:
                return new TimeViewHolder(inflater.inflate(R.layout.recycle_item_chat_time, parent, false));
            case LEFT:
                return new MessageViewHolder(inflater.inflate(R.layout.recycle_item_chat_left, parent, false));
            default:
                return new MessageViewHolder(inflater.inflate(R.layout.recycle_item_chat_right, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Uses the type the holder was created with, which RecyclerView only hands back for a
        // position of that same type.
        switch (holder.getItemViewType()) {
            case TIME:
                ((TimeViewHolder) holder).time.setText((String) mList.get(position));
                break;
            case LEFT: {
                MessageViewHolder messageHolder = (MessageViewHolder) holder;
                ChatListResult.ChatBean bean = (ChatListResult.ChatBean) mList.get(position);
                // Every left row shows the one peer avatar given to the constructor, not a
                // per-message image.
                GlideApp.with(mContext).load(mBHeadUrl).head().circleCrop().into(messageHolder.head);
                messageHolder.content.setText(bean.getContent());
                break;
            }
            case RIGHT: {
                MessageViewHolder messageHolder = (MessageViewHolder) holder;
                ChatListResult.ChatBean bean = (ChatListResult.ChatBean) mList.get(position);
                // Right rows always show the user's own avatar.
                GlideApp.with(mContext).load(mHeadUrl).head().circleCrop().into(messageHolder.head);
                messageHolder.content.setText(bean.getContent());
                // Read once the peer's read receipt arrived (setRead) or, for history, once the
                // server recorded a read time (UPDATE_DATE).
                if (bean.isRead() || !TextUtils.isEmpty(bean.getUPDATE_DATE())) {
                    // Both branches set the text and the colour because a recycled holder still
                    // shows the previous row's mark.
                    messageHolder.read.setText("已读");
                    messageHolder.read.setTextColor(mContext.getResources().getColor(R.color.gray_8f));
                } else {
                    messageHolder.read.setText("未读");
                    messageHolder.read.setTextColor(mContext.getResources().getColor(R.color.text_blue));
                }
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Row for a time label, holding a single text view.
     */
    class TimeViewHolder extends RecyclerView.ViewHolder {
        TextView time;

        TimeViewHolder(View view) {
            super(view);
            time = view.findViewById(R.id.time_text_chat_item);
        }
    }

    /**
     * Left and right rows share the ids; only the right layout has the read mark.
     */
    class MessageViewHolder extends RecyclerView.ViewHolder {
        ImageView head;
        TextView content;
        TextView read;

        MessageViewHolder(View view) {
            super(view);
            head = view.findViewById(R.id.head_img_chat_item);
            content = view.findViewById(R.id.content_text_chat_item);
            // In the left layout this lookup finds nothing, which is harmless because read is only
            // used for RIGHT rows.
            read = view.findViewById(R.id.read_text_chat_item);
        }
    }
}
