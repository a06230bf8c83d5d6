/*
 * Lists project score entries from a ProjectScoreListResult. Level and type ids are turned into
 * display names through two CorpLevel lookup tables, which are set separately and may be absent.
 * Each row's rating button opens a dialog with a half-step star bar. Pressing OK posts the row's
 * id and the chosen score to RatingActivity's static handler, which does the submission. Data
 * changes do not notify the RecyclerView, so the caller refreshes it.
 */
package com.lorrovex.radiation.hpsystem.adapter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.activity.RatingActivity;
import com.lorrovex.radiation.hpsystem.bean.CorpLevel;
import com.lorrovex.radiation.hpsystem.bean.ProjectScoreListResult;
import com.lorrovex.radiation.hpsystem.util.MyUtils;
import com.lorrovex.radiation.hpsystem.view.RatingBar.ScaleRatingBar;

public class RatingAdapter extends RecyclerView.Adapter<RatingAdapter.RatingHolder> {

    private ProjectScoreListResult infoList;
    /**
     * Lookup tables from id strings to names, one for company levels and one for project types.
     * While a table is null, the matching text is not set during binding.
     */
    private CorpLevel mCorpLevel,mProjectType;
    private Context mContext;
    private View emptyView;

    public RatingAdapter(Context context) {
        mContext = context;
    }

    public void setmCorpLevel(CorpLevel corpLevel) {
        mCorpLevel = corpLevel;
    }

    public void setProjectType(CorpLevel projectType) {
        mProjectType = projectType;
    }

    /**
     * Null is accepted here and shows the empty view. The empty view only changes if setEmptyView
     * was called first.
     */
    public void setInfoList(ProjectScoreListResult infoList) {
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
     * Appends in place, so infoList must already be non-null. A null or empty page does nothing.
     */
    public void addInfo(ProjectScoreListResult projectScoreListResult) {
        if(projectScoreListResult == null || projectScoreListResult.getList().size() == 0) return;
        infoList.getList().addAll(projectScoreListResult.getList());
    }

    public View getEmptyView() {
        return emptyView;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    @Override
    public RatingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RatingHolder(LayoutInflater.from(mContext).inflate(R.layout.recycle_item_rating,parent,false));
    }

    @Override
    public void onBindViewHolder(RatingHolder holder, int position) {
        // The numeric level is compared as a string: level 2 becomes "2" and matches the entry
        // whose id is "2". Every entry is scanned, so with duplicate ids the last match sets the
        // text. If nothing matches, levelText is not touched in this call.
        if(mCorpLevel != null) {
            for(int i = 0; i < mCorpLevel.getResults().size(); i++) {
                if(mCorpLevel.getResults().get(i).getId().equals(infoList.getList().get(position).getLevel() + "")) {
                    holder.levelText.setText(mCorpLevel.getResults().get(i).getName());
                }
            }
        }
        holder.nameText.setText(infoList.getList().get(position).getAgency_name());
        holder.corpText.setText(infoList.getList().get(position).getInfo_corp());
        holder.addrText.setText(infoList.getList().get(position).getInfo_addr());
        // Concatenating with "" turns the score into a String before it is shown, for example 85
        // becomes "85".
        holder.gradeText.setText(infoList.getList().get(position).getScore_now()+"");

        // This is the same string-id lookup as for the level, applied to the project-type table.
        if(mProjectType != null) {
            for(int i = 0; i < mProjectType.getResults().size(); i++) {
                if(mProjectType.getResults().get(i).getId().equals(infoList.getList().get(position).getType() + "")) {
                    holder.typeText.setText(mProjectType.getResults().get(i).getName());
                }
            }
        }
        holder.startTimeText.setText(infoList.getList().get(position).getWt_time());
        holder.endTimeText.setText(infoList.getList().get(position).getFinish_time());

        // The last row hides its divider. Both branches set the visibility, so recycled holders
        // never keep a stale state.
        if(position == infoList.getList().size()-1) {
            holder.division.setVisibility(View.GONE);
        }else {
            holder.division.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return infoList!=null?infoList.getList().size():0;
    }

    /**
     * Finds the row views once and opens the rating dialog when ratingBtn is clicked.
     */
    class RatingHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private View division;
        private TextView nameText,levelText,gradeText,corpText,addrText,typeText,startTimeText,endTimeText;
        private Button ratingBtn;

        public RatingHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.jigou_text_rating_item);
            levelText = (TextView) itemView.findViewById(R.id.level_text_rating_item);
            gradeText = (TextView) itemView.findViewById(R.id.grade_text_rating_item);
            corpText = (TextView) itemView.findViewById(R.id.corp_text_rating_item);
            addrText = (TextView) itemView.findViewById(R.id.addr_text_rating_item);
            typeText = (TextView) itemView.findViewById(R.id.type_text_rating_item);
            startTimeText = (TextView) itemView.findViewById(R.id.startTime_text_rating_item);
            endTimeText = (TextView) itemView.findViewById(R.id.endTime_text_rating_item);

            ratingBtn = (Button) itemView.findViewById(R.id.rating_btn_rating_item);
            ratingBtn.setOnClickListener(this);

            division = itemView.findViewById(R.id.division3_view_rating_item);
        }

        @Override
        public void onClick(View v) {
            //构建评分对话框点击显示对话框
            final Dialog dialog = new Dialog(mContext,R.style.DialogStyle);
            // A new Dialog is built on every click, and the bar is reset to 0 below, so no earlier
            // rating carries over.
            dialog.setContentView(R.layout.dialog_rating);
            //设置点击屏幕Dialog不消失
            dialog.setCanceledOnTouchOutside(false);

            //自定义主体提示文字
            TextView titleText = (TextView) dialog.findViewById(R.id.title_rating_dialog);
            // The title uses whatever name the latest bind put into this row's nameText.
            titleText.setText("请给"+nameText.getText().toString()+"打分");

            final ScaleRatingBar ratingBar = (ScaleRatingBar) dialog.findViewById(R.id.level_rating_dialog);

            ratingBar.setStarPadding(MyUtils.dip2px(mContext,7));//star间距
            ratingBar.setStarWidth(MyUtils.dip2px(mContext,37));//star的宽度
            ratingBar.setStarHeight(MyUtils.dip2px(mContext,35));//star的高度
            ratingBar.setRating(0);
            ratingBar.setStepSize(0.5f); //设置步长
            //自定义关闭事件
            ImageView closeBtn = (ImageView) dialog.findViewById(R.id.close_rating_dialog);
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            //自定义确认事件
            Button okBtn = (Button) dialog.findViewById(R.id.ok_rating_dialog);
            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    //通知评分界面提交评分
                    Message message = new Message();
                    // The activity's handler has to recognise GET_SCORE_DETAIL to submit the score.
                    message.what = RatingActivity.GET_SCORE_DETAIL;
                    Bundle data = new Bundle();
                    // getLayoutPosition() is read when OK is pressed rather than when the dialog
                    // opened. If the rows shifted in between, the id comes from the item now at
                    // that position.
                    data.putString("id", infoList.getList().get(getLayoutPosition()).getId());
                    // This is the bar's value when OK is pressed, and stays 0 if the user never
                    // moved it.
                    data.putFloat("score",ratingBar.getRating());
                    message.setData(data);
                    // mHandler is a static field of RatingActivity, so that activity must have set
                    // it before the user presses OK.
                    RatingActivity.mHandler.sendMessage(message);

                }
            });

            dialog.show();
        }
    }
}
