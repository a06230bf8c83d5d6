/*
 * Renders a ranking of organizations in a RecyclerView, one row per entry in the adapter's own
 * list. The owner fills that list through replaseData, which triggers a full rebind.
 * onBindViewHolder then reads the entry at each position and fills the views cached by a
 * ViewHolder. The rank badge comes from the position alone, so the list must already arrive in
 * ranking order. Names are cleaned by getValue, and the numeric level is turned into a label by
 * getLevelStr.
 */
package com.lorrovex.radiation.hpsystem.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.bean.HPOrganzitaionRankingResult;

import java.util.ArrayList;
import java.util.List;

public class HPOrganizationRankingAdapter extends RecyclerView.Adapter<HPOrganizationRankingAdapter.ViewHolder>{
    private Context mContext;
    /**
     * Owned by the adapter and never null. replaseData copies entries into it instead of keeping
     * the caller's list, so later changes to that list do not reach the rows until replaseData is
     * called again.
     */
    private List<HPOrganzitaionRankingResult.ResultsBean> datas;

    public HPOrganizationRankingAdapter(Context mContext){
        this.mContext = mContext;
        datas = new ArrayList<>();
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.recycle_item_hp_organization_ranking,parent,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    /**
     * Clears first, so a null or empty list leaves an empty ranking rather than the old rows;
     * notifyDataSetChanged then rebinds every visible row.
     */
    public void replaseData(List<HPOrganzitaionRankingResult.ResultsBean> list){
        datas.clear();
        if(list != null && list.size() > 0){
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final HPOrganzitaionRankingResult.ResultsBean res = datas.get(position);
        //设置排名
        if(position == 0){
            holder.img_rank.setVisibility(View.VISIBLE);
            holder.rank_no.setVisibility(View.GONE);
            holder.img_rank.setImageResource(R.mipmap.ic_rank_1);
        }else if(1 == position){
            holder.img_rank.setVisibility(View.VISIBLE);
            holder.rank_no.setVisibility(View.GONE);
            holder.img_rank.setImageResource(R.mipmap.ic_rank_2);
        }else if(2 == position){
            holder.img_rank.setVisibility(View.VISIBLE);
            holder.rank_no.setVisibility(View.GONE);
            holder.img_rank.setImageResource(R.mipmap.ic_rank_3);
        }else {
            holder.img_rank.setVisibility(View.GONE);
            holder.rank_no.setVisibility(View.VISIBLE);
            // Rank is one-based: position 3 shows "4".
            holder.rank_no.setText(String.valueOf(position + 1));
        }
        holder.company.setText(getValue(res.getName()));
        holder.score.setText(String.valueOf(res.getScore()));
        holder.level.setText(getLevelStr(res.getLevel()));
        // The same score appears twice, once bare and once with a unit suffix appended, so a score
        // that prints as 85 also shows as "85分".
        holder.score2.setText(res.getScore() + "分");
        holder.counts.setText(res.getNum_project() + "单");
        holder.avg_counts.setText(res.getAvg_modify() +"次");
        holder.modify_counts.setText(res.getNum_modify() + "次");
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        ImageView img_rank;
        TextView rank_no;
        TextView company;
        TextView score;
        TextView level;
        TextView score2;
        TextView counts;
        TextView avg_counts;
        TextView modify_counts;
        public ViewHolder(View view) {
            super(view);
            img_rank = (ImageView)view.findViewById(R.id.img_rank);
            rank_no = (TextView)view.findViewById(R.id.rank_no);
            company = (TextView)view.findViewById(R.id.company);
            score = (TextView)view.findViewById(R.id.score);
            level = (TextView)view.findViewById(R.id.level);
            score2 = (TextView)view.findViewById(R.id.score2);
            counts = (TextView)view.findViewById(R.id.counts);
            avg_counts = (TextView)view.findViewById(R.id.avg_counts);
            modify_counts = (TextView)view.findViewById(R.id.modify_counts);
        }
    }

    /**
     * Treats null, the empty string and the literal text "null" alike and returns "" for all
     * three, so a TextView never shows the word null.
     */
    private String getValue(String value){
        if(TextUtils.isEmpty(value) || TextUtils.equals("null",value)){
            return "";
        }
        return value;
    }

    /**
     * Maps levels 1 to 4 to their four grade labels; any other value, including 0, gives "" and
     * leaves the level view blank.
     */
    private String getLevelStr(int type){
        String str = "";
        switch (type){
            case 1:
                str = "甲级";
                break;
            case 2:
                str = "乙级";
                break;
            case 3:
                str = "丙级";
                break;
            case 4:
                str = "丁级";
                break;
        }
        return str;
    }
}
