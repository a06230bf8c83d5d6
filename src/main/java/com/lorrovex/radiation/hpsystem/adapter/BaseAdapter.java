package com.lorrovex.radiation.hpsystem.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 适配器基类：持有数据列表、布局加载和条目点击。
 * Subclasses create and bind their holders; each bind stores the holder as the item view's tag,
 * which is how a click on a registered item view finds its holder again.
 */
public abstract class BaseAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {

    protected Context mContext;
    private List<T> mList = new ArrayList<>();
    private OnItemClickListener<VH> mOnItemClickListener;

    public BaseAdapter(Context context) {
        mContext = context;
    }

    /**
     * 条目点击监听
     */
    public interface OnItemClickListener<VH> {
        void onItemClick(VH holder, View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener<VH> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Inflates a row layout into parent without attaching it, as RecyclerView requires.
     */
    public View inflate(int layoutId, ViewGroup parent) {
        return LayoutInflater.from(mContext).inflate(layoutId, parent, false);
    }

    /**
     * Sends clicks on itemView to the item click listener, with the holder bound to the view
     * (its tag) and that holder's current position in the list.
     */
    public void registerClick(View itemView) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener == null) {
                    return;
                }
                VH holder = (VH) v.getTag();
                int position = holder.getAdapterPosition();
                // A row that is being removed has no position any more.
                if (position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(holder, v, position);
                }
            }
        });
    }

    public T get(int position) {
        return mList.get(position);
    }

    /**
     * The adapter's own list: changes made through it show after a notify call.
     */
    public List<T> getList() {
        return mList;
    }

    public void add(T item) {
        mList.add(item);
    }

    public void addAll(List<T> list) {
        mList.addAll(list);
    }

    public void clear() {
        mList.clear();
    }

    public boolean isEmpty() {
        return mList.isEmpty();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
