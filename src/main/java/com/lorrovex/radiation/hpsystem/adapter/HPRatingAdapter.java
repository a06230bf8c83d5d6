/*
 * Lists rating tasks in a RecyclerView in one of two modes fixed at construction: 0 for items
 * still to be rated, 1 for items already rated. The owner loads rows with replaseData, which also
 * toggles an optional empty view, and appends further rows with addData. Each bound row shows text
 * from a ListBean, cleaned by getValue, and getTypeStr turns the project type code into a label.
 * Pressing a row's button hands that row's bean to the IClickListener passed to the constructor,
 * which decides what to open.
 */
package com.lorrovex.radiation.hpsystem.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.bean.HPScoreResult;

import java.util.ArrayList;
import java.util.List;

public class HPRatingAdapter extends RecyclerView.Adapter<HPRatingAdapter.ViewHolder>{
    private Context mContext;
    private List<HPScoreResult.ListBean> datas;
    //类型(0:代评；1：已评)
    private int type = 0;
    /**
     * Called from every row's button, so it must be non-null before any row is tapped.
     */
    private IClickListener iClickListener;
    /**
     * Optional; while it is null, replaseData only refreshes the list.
     */
    private View emptyView;

    public HPRatingAdapter(Context mContext,int type,IClickListener iClickListener){
        this.mContext = mContext;
        this.type = type;
        this.iClickListener = iClickListener;
        datas = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.recycle_item_hp_rating,parent,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    /**
     * Visibility is updated only inside replaseData, so this must be set before that call for the
     * empty view to match the loaded data.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    /**
     * Replaces all rows. With null or an empty list the adapter is emptied and the empty view, if
     * any, becomes visible; otherwise the empty view is hidden.
     */
    public void replaseData(List<HPScoreResult.ListBean> list){
        datas.clear();
        if(list != null && list.size() > 0){
            datas.addAll(list);
        }
        notifyDataSetChanged();
        if(emptyView != null){
            if(datas.size() == 0){
                emptyView.setVisibility(View.VISIBLE);
            }else {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Appends after the current rows; null or empty input only triggers a rebind. Unlike
     * replaseData, it leaves the empty view's visibility as it is.
     */
    public void addData(List<HPScoreResult.ListBean> list){
        if(list != null && list.size() > 0){
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final HPScoreResult.ListBean listBean = datas.get(position);
        holder.hpCompany.setText(getValue(listBean.getAgency_name()));
        holder.modifyCount.setText(listBean.getModify() + "次");
        holder.company.setText(getValue(listBean.getInfo_corp()));
        holder.project.setText(getValue(listBean.getName()));
        holder.location.setText(getValue(listBean.getInfo_addr()));
        // getTypeStr already returns "" for unknown codes, so getValue here just passes the label
        // through.
        holder.nature.setText(getValue(getTypeStr(listBean.getType())));
        holder.submitTime.setText(getValue(listBean.getStart_time()));
        holder.finishTime.setText(getValue(listBean.getEnd_time()));

        // Mode 1 labels the button for viewing and other modes label it for rating. In both cases
        // a click passes the same bean to onRatingClick, which leaves the listener to act on the
        // mode. A new listener is set on each bind so that a recycled button reports the bean of
        // its current row.
        if(1 == type){ //已评
            holder.btnScore.setText("查看");
            holder.btnScore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iClickListener.onRatingClick(listBean);
                }
            });
        }else {
            holder.btnScore.setText("评分");
            holder.btnScore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iClickListener.onRatingClick(listBean);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView hpCompany;
        TextView modifyCount;
        TextView company;
        TextView project;
        TextView location;
        TextView nature;
        TextView submitTime;
        TextView finishTime;
        TextView score;
        RelativeLayout layoutScore;
        Button btnScore;
        RelativeLayout layoutButton;
        public ViewHolder(View view) {
            super(view);
            hpCompany = (TextView)view.findViewById(R.id.hp_company);
            modifyCount = (TextView)view.findViewById(R.id.modify_count);
            company = (TextView)view.findViewById(R.id.company);
            project = (TextView)view.findViewById(R.id.project);
            location = (TextView)view.findViewById(R.id.location);
            nature = (TextView)view.findViewById(R.id.nature);
            submitTime = (TextView)view.findViewById(R.id.submit_time);
            finishTime = (TextView)view.findViewById(R.id.finish_time);
            score = (TextView)view.findViewById(R.id.score);
            layoutScore = (RelativeLayout)view.findViewById(R.id.layout_score);
            btnScore = (Button)view.findViewById(R.id.btn_score);
            layoutButton = (RelativeLayout)view.findViewById(R.id.layout_button);
        }
    }

    public interface IClickListener{
        public void onRatingClick(HPScoreResult.ListBean listBean);
    }

    /**
     * Null, empty and the literal text "null" all become "", so missing fields show as blank.
     */
    private String getValue(String value){
        if(TextUtils.isEmpty(value) || TextUtils.equals("null",value)){
            return "";
        }
        return value;
    }

    /**
     * Codes 1 to 4 map to four project type labels; any other code gives "".
     */
    private String getTypeStr(int type){
        String str = "";
        switch (type){
            case 1:
                str = "新建";
                break;
            case 2:
                str = "扩建";
                break;
            case 3:
                str = "改建";
                break;
            case 4:
                str = "迁建";
                break;
        }
        return str;
    }
}
