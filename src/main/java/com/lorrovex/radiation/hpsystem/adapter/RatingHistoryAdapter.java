/*
 * Lists a ProjectScoreMyListResult in a RecyclerView without any click handling. Level and type
 * ids are resolved to names through two optional CorpLevel tables, and the row also shows the
 * current score, the given score and the two times. setInfoList replaces the data and toggles an
 * optional empty view, while addInfo appends another page. Neither notifies the RecyclerView, so
 * the caller refreshes it after each change.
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
import com.lorrovex.radiation.hpsystem.bean.ProjectScoreMyListResult;

public class RatingHistoryAdapter extends RecyclerView.Adapter<RatingHistoryAdapter.RatingHistoryHolder> {

    private ProjectScoreMyListResult infoList;
    private CorpLevel mCorpLevel,mProjectType;
    private Context mContext;
    private View emptyView;

    public RatingHistoryAdapter(Context context) {
        mContext = context;
    }

    /**
     * Null is accepted and shows the empty view, but only if setEmptyView ran before this call.
     */
    public void setInfoList(ProjectScoreMyListResult infoList) {
        this.infoList = infoList;
        if(emptyView != null) {
            if(this.infoList == null || this.infoList.getList().size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            }else {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Appends to the existing list in place, so setInfoList must already have supplied a non-null
     * one. A null or empty page is ignored.
     */
    public void addInfo(ProjectScoreMyListResult projectScoreMyListResult) {
        if(projectScoreMyListResult == null || projectScoreMyListResult.getList().size() == 0) return;
        infoList.getList().addAll(projectScoreMyListResult.getList());
    }

    public void setCorpLevel(CorpLevel corpLevel) {
        mCorpLevel = corpLevel;
    }

    public void setProjectType(CorpLevel projectType) {
        mProjectType = projectType;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    @Override
    public RatingHistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RatingHistoryHolder(LayoutInflater.from(mContext).inflate(R.layout.recycle_item_rating_history,parent,false));
    }

    @Override
    public void onBindViewHolder(RatingHistoryHolder holder, int position) {
        // The level number is turned into a string and compared with each table id, for example 3
        // matches id "3". The last matching entry wins. Without a match, or without a table,
        // levelText is left as a recycled holder had it.
        if(mCorpLevel != null) {
            for(int i = 0; i < mCorpLevel.getResults().size(); i++) {
                if(mCorpLevel.getResults().get(i).getId().equals(infoList.getList().get(position).getLevel() + "")) {
                    holder.levelText.setText(mCorpLevel.getResults().get(i).getName());
                }
            }
        }
        // Appending "" converts the current score to text for display.
        holder.gradeText.setText(infoList.getList().get(position).getScore_now()+"");
        holder.nameText.setText(infoList.getList().get(position).getAgency_name());
        holder.corpText.setText(infoList.getList().get(position).getInfo_corp());
        holder.addrText.setText(infoList.getList().get(position).getInfo_addr());
        // This is the same lookup as above, done on the project-type table.
        if(mProjectType != null) {
            for(int i = 0; i < mProjectType.getResults().size(); i++) {
                if(mProjectType.getResults().get(i).getId().equals(infoList.getList().get(position).getType() + "")) {
                    holder.typeText.setText(mProjectType.getResults().get(i).getName());
                }
            }
        }
        holder.startTimeText.setText(infoList.getList().get(position).getWt_time());
        holder.endTimeText.setText(infoList.getList().get(position).getFinish_time());
        // This shows the score recorded for this entry, converted to text the same way as the
        // current score.
        holder.ratingText.setText(infoList.getList().get(position).getScore()+"");

        // The final row hides its divider, and every other row shows it again after recycling.
        if(position == infoList.getList().size()-1) {
            holder.division.setVisibility(View.GONE);
        }else {
            holder.division.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        // Reports zero rows until setInfoList receives a non-null result.
        return infoList!=null?infoList.getList().size():0;
    }

    /**
     * Only caches the row's views. The rows in this list have no click behaviour.
     */
    class RatingHistoryHolder extends RecyclerView.ViewHolder {

        private View division;
        private TextView nameText,levelText,gradeText,corpText,addrText,typeText,startTimeText,endTimeText,ratingText;

        public RatingHistoryHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.jigou_text_rating_history_item);
            levelText = (TextView) itemView.findViewById(R.id.level_text_rating_history_item);
            gradeText = (TextView) itemView.findViewById(R.id.grade_text_rating_history_item);
            corpText = (TextView) itemView.findViewById(R.id.corp_text_rating_history_item);
            addrText = (TextView) itemView.findViewById(R.id.addr_text_rating_history_item);
            typeText = (TextView) itemView.findViewById(R.id.type_text_rating_history_item);
            startTimeText = (TextView) itemView.findViewById(R.id.startTime_text_rating_history_item);
            endTimeText = (TextView) itemView.findViewById(R.id.endTime_text_rating_history_item);
            ratingText = (TextView) itemView.findViewById(R.id.rating_text_rating_history_item);

            division = itemView.findViewById(R.id.division3_view_rating_history_item);
        }

    }
}
