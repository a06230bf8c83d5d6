/*
 * Shows message conversations in a RecyclerView, one row per MessageBean taken from the base class
 * through get(position). Each row gets an avatar loaded by Glide, the name, the last content, the
 * last date formatted by TimeUtil, an unread-count badge and a separator line. The holder is
 * stored as the item view's tag, so code that only has the row view can reach its holder.
 * isHaveNew is a flag kept for callers and is not read while binding.
 */
package com.lorrovex.radiation.hpsystem.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.bean.MessageListResult;
import com.lorrovex.radiation.hpsystem.util.TimeUtil;

public class MessageAdapter extends BaseAdapter<MessageAdapter.ViewHolder, MessageListResult.MessageBean> {

    private boolean isHaveNew = false;
    private RequestOptions options;

    public MessageAdapter(Context context) {
        super(context);

        // One RequestOptions object serves every row: the placeholder shows while loading, the
        // image is cropped to a circle, and the launcher icon shows if loading fails.
        options = new RequestOptions()
                .placeholder(R.mipmap.btn_icon_n)
                .circleCrop()
                .error(R.mipmap.ic_launcher);
    }

    public boolean isHaveNew() {
        return isHaveNew;
    }

    public void setHaveNew(boolean haveNew) {
        isHaveNew = haveNew;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflate(R.layout.recycle_item_message, parent);
        ViewHolder holder = new ViewHolder(v);
        registerClick(holder.itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MessageListResult.MessageBean bean = get(position);

        Glide.with(mContext)
                .load(bean.getLink())
                .apply(options)
                .into(holder.head);

        holder.name.setText(bean.getRealname());
        holder.content.setText(bean.getLast_content());
        holder.time.setText(TimeUtil.periodMessageTime(bean.getLast_date()));

        // The badge is hidden for zero or negative counts and capped in its text: 5 shows "5",
        // while 150 shows "99+".
        int newNumber = bean.getNewNumber();
        if (newNumber <= 0) {
            holder.number.setVisibility(View.GONE);
        } else {
            holder.number.setVisibility(View.VISIBLE);
            holder.number.setText( newNumber > 99 ? "99+" : String.valueOf(newNumber));
        }

        // Only the last row hides its separator. Both branches set the visibility, so a recycled
        // holder never keeps the state from its previous row.
        if (position == getItemCount() - 1) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }

        holder.itemView.setTag(holder);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.head) ImageView head;
        @BindView(R.id.name) TextView name;
        @BindView(R.id.content) TextView content;
        @BindView(R.id.time) TextView time;
        @BindView(R.id.number) TextView number;
        @BindView(R.id.line) View line;

        public ViewHolder(View view) {
            super(view);

            // Fills the @BindView fields above by looking up their ids in view.
            ButterKnife.bind(ViewHolder.this, view);
        }
    }
}
