/*
 * Lists corporations in a RecyclerView with a level badge, name, address and score per row.
 * setInfoList swaps in the list and toggles an optional empty view, and setmCorpLevel supplies the
 * lookup that turns each item's level into a badge name and style; without that lookup, rows get
 * no level text. Neither setter notifies the RecyclerView.
 */
package com.lorrovex.radiation.hpsystem.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.bean.CorpLevel;
import com.lorrovex.radiation.hpsystem.bean.CorpListResult;

import java.util.List;

public class DelegateAdapter extends RecyclerView.Adapter<DelegateAdapter.DelegateHolder> {

    //上下文
    private Context mContext;
    //列表信息
    private List<CorpListResult.ListBean> infoList;
    //企业等级
    private CorpLevel mCorpLevel;
    //空视图
    private View emptyView;

    public DelegateAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public CorpLevel getmCorpLevel() {
        return mCorpLevel;
    }

    public void setmCorpLevel(CorpLevel mCorpLevel) {
        this.mCorpLevel = mCorpLevel;
    }

    /**
     * Returns the held list itself, so changes made through it change the adapter's data.
     */
    public List<CorpListResult.ListBean> getInfoList() {
        return infoList;
    }

    /**
     * Keeps the caller's list reference; the empty view, if set beforehand, shows for a null or
     * empty list and hides otherwise.
     */
    public void setInfoList(List<CorpListResult.ListBean> infoList) {
        this.infoList = infoList;
        if (emptyView != null) {
            if (this.infoList == null || this.infoList.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    public View getEmptyView() {
        return emptyView;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    @Override
    public DelegateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.recycle_item_delegate, parent, false);
        return new DelegateHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final DelegateHolder holder, int position) {
        // Finds the result whose id equals the item's level and uses its name; id "1" gets the a
        // circle and colour, any other matched id the b pair. E.g. level "2" matching id "2" shows
        // that entry's name on circle_shape_b. With no match the badge is not set in this call.
        if (mCorpLevel != null) {
            for (int i = 0; i < mCorpLevel.getResults().size(); i++) {
                if (mCorpLevel.getResults().get(i).getId().equals(infoList.get(position).getLevel())) {
                    holder.levelText.setText(mCorpLevel.getResults().get(i).getName());
                    if (mCorpLevel.getResults().get(i).getId().equals("1")) {
                        holder.levelText.setBackground(mContext.getDrawable(R.drawable.circle_shape_a));
                        holder.levelText.setTextColor(mContext.getResources().getColor(R.color.rating_text_a));
                    } else {
                        holder.levelText.setBackground(mContext.getDrawable(R.drawable.circle_shape_b));
                        holder.levelText.setTextColor(mContext.getResources().getColor(R.color.rating_text_b));
                    }
                }
            }
        }
        holder.nameText.setText(infoList.get(position).getName());
        holder.addressText.setText(infoList.get(position).getAddress());
        // Concatenating with an empty string turns the score into text for setText, e.g. 85
        // becomes "85".
        holder.gradeText.setText("" + infoList.get(position).getScore());
    }

    @Override
    public int getItemCount() {
        // Zero until a non-null list is set, so binding never reads a null list.
        return infoList != null ? infoList.size() : 0;
    }

    class DelegateHolder extends RecyclerView.ViewHolder {

        private TextView levelText;
        private TextView nameText;
        private TextView gradeText;
        private TextView addressText;
        private TextView markText;
        private View division;

        public DelegateHolder(View itemView) {
            super(itemView);
            levelText = itemView.findViewById(R.id.level_text_delegate_item);
            nameText = itemView.findViewById(R.id.company_text_delegate_item);
            gradeText = itemView.findViewById(R.id.grade_text_delegate_item);
            addressText = itemView.findViewById(R.id.address_text_delegate_item);
            markText = itemView.findViewById(R.id.mark_text_delegate_item);
            division = itemView.findViewById(R.id.division_view_delegate_item);
        }
    }
}
