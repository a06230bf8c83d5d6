/*
 * Shows declared projects in a RecyclerView, one row per entry of a ProjectListResult, with a
 * status badge worked out from each entry's availability flag, numeric status and end time. The
 * owner calls setInfo with the type lookup and the first result, then addInfo to append more; both
 * only change the data, and setInfo also shows or hides an optional empty view given through
 * setEmptyView. mProjectType must be non-null whenever the list has rows, because binding reads it
 * for every row. Tapping a row goes to MainFragment's static handler, while the read controls of
 * an approval-issued row open ReadOnlineActivity with a PDF link.
 */
package com.lorrovex.radiation.hpsystem.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.activity.ReadOnlineActivity;
import com.lorrovex.radiation.hpsystem.bean.CorpLevel;
import com.lorrovex.radiation.hpsystem.bean.FileListResult;
import com.lorrovex.radiation.hpsystem.bean.ProjectListResult;
import com.lorrovex.radiation.hpsystem.fragment.MainFragment;

public class DeclarationAdapter extends RecyclerView.Adapter<DeclarationAdapter.DeclarationHolder> {

    //上下文
    private Context mContext;
    //列表信息
    private ProjectListResult mProjectListResult;
    //项目类型
    private CorpLevel mProjectType;
    //空视图
    private View emptyView;

    /**
     * The context is kept for inflating rows, loading drawables and colours, and starting
     * ReadOnlineActivity from a row's read controls.
     */
    public DeclarationAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Replaces both the type lookup and the list reference without copying. The empty view is
     * shown when the result is null or its list is empty and hidden otherwise, but only if
     * setEmptyView was called first. Nothing here calls notifyDataSetChanged, so redrawing the
     * rows is up to the caller.
     */
    public void setInfo(CorpLevel mProjectType, ProjectListResult mProjectListResult) {
        this.mProjectType = mProjectType;
        this.mProjectListResult = mProjectListResult;
        if (emptyView != null) {
            if (this.mProjectListResult == null || this.mProjectListResult.getList().size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Appends the new items in place to the list held since setInfo, so that list must accept
     * addAll and mProjectListResult must be non-null; calling this before setInfo has stored a
     * result throws NullPointerException. A null or empty result returns early, and the empty view
     * is not updated here.
     */
    public void addInfo(ProjectListResult addProjectListResult) {
        if (addProjectListResult == null || addProjectListResult.getList().size() == 0) {
            return;
        }
        mProjectListResult.getList().addAll(addProjectListResult.getList());
    }

    public View getEmptyView() {
        return emptyView;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    @Override
    public DeclarationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.recycle_item_declaration, parent, false);
        return new DeclarationHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final DeclarationHolder holder, final int position) {
        // A null or empty agency name hides both the label and its value together.
        if (mProjectListResult.getList().get(position).getAgency_name() == null
                || mProjectListResult.getList().get(position).getAgency_name().equals("")) {
            holder.corp.setVisibility(View.GONE);
            holder.corpText.setVisibility(View.GONE);
        } else {
            holder.corp.setVisibility(View.VISIBLE);
            holder.corpText.setVisibility(View.VISIBLE);
            holder.corpText.setText(mProjectListResult.getList().get(position).getAgency_name());
        }
        holder.companyText.setText(mProjectListResult.getList().get(position).getInfo_corp());
        holder.siteText.setText(mProjectListResult.getList().get(position).getInfo_addr());
        holder.timeText.setText(mProjectListResult.getList().get(position).getStart_time());
        // Maps the item's numeric type to a display name by turning it into a string and comparing
        // it with each result id, e.g. type 3 becomes "3" and takes the name of the result whose
        // id is "3". If no id matches, propertyText is not set in this call.
        for (int i=0;i<mProjectType.getResults().size();i++) {
            if (mProjectType.getResults().get(i).getId().equals(""+mProjectListResult.getList().get(position).getType())) {
                holder.propertyText.setText(mProjectType.getResults().get(i).getName());
            }
        }

        // Only the status 10 branch with an end time shows the button area and read button, so
        // every bind hides them first and shows markText1, which only the cancelled branch hides
        // again.
        holder.btnLayout.setVisibility(View.GONE);
        holder.readBtn.setVisibility(View.GONE);
        // 复用的条目可能残留批文时间
        holder.endTime.setVisibility(View.GONE);
        holder.endTimeText.setVisibility(View.GONE);
        holder.markText1.setVisibility(View.VISIBLE);
        // An availability of 0 marks the project cancelled and takes precedence over its status;
        // the badge then shows only its second text.
        if (mProjectListResult.getList().get(position).getStatus_available() == 0) {
            holder.markLayout.setBackground(mContext.getResources().getDrawable(R.drawable.mark_delegate_shape_b));
            holder.markText1.setVisibility(View.GONE);
            holder.markText2.setTextColor(mContext.getResources().getColor(R.color.delegate_text_b));
            holder.markText2.setText("项目已取消");
        } else {
            // The remaining statuses are checked in order: 0 rejected at acceptance, 1 at the
            // town-level department, 2 in pre-review, 3 to 6 pre-review passed, 7 and 8 first
            // review passed, 9 accepted, 10 notice or approval issued. Any value below 7 not
            // caught earlier, including a negative one, falls into the pre-review-passed branch.
            if (mProjectListResult.getList().get(position).getStatus() == 0) {
                holder.markLayout.setBackground(mContext.getResources().getDrawable(R.drawable.mark_declaration_shape_c));
                holder.markText1.setTextColor(mContext.getResources().getColor(R.color.declaration_text_c));
                holder.markText1.setText("环保部门");
                holder.markText2.setTextColor(mContext.getResources().getColor(R.color.declaration_text_c));
                holder.markText2.setText("受理未通过");
            } else if (mProjectListResult.getList().get(position).getStatus() == 1) {
                // For statuses 1 and 2 a null end time means the step is still in progress and
                // uses the b style; a set end time means it did not pass and uses the c style.
                if (mProjectListResult.getList().get(position).getEnd_time() == null) {
                    holder.markLayout.setBackground(mContext.getResources().getDrawable(R.drawable.mark_declaration_shape_b));
                    holder.markText1.setTextColor(mContext.getResources().getColor(R.color.declaration_text_b));
                    holder.markText1.setText("镇级部门");
                    holder.markText2.setTextColor(mContext.getResources().getColor(R.color.declaration_text_b));
                    holder.markText2.setText("出具意见中");
                } else {
                    holder.markLayout.setBackground(mContext.getResources().getDrawable(R.drawable.mark_declaration_shape_c));
                    holder.markText1.setTextColor(mContext.getResources().getColor(R.color.declaration_text_c));
                    holder.markText1.setText("镇级部门");
                    holder.markText2.setTextColor(mContext.getResources().getColor(R.color.declaration_text_c));
                    holder.markText2.setText("未通过");
                }
            } else if (mProjectListResult.getList().get(position).getStatus() == 2) {
                if (mProjectListResult.getList().get(position).getEnd_time() == null) {
                    holder.markLayout.setBackground(mContext.getResources().getDrawable(R.drawable.mark_declaration_shape_b));
                    holder.markText1.setTextColor(mContext.getResources().getColor(R.color.declaration_text_b));
                    holder.markText1.setText("环保部门");
                    holder.markText2.setTextColor(mContext.getResources().getColor(R.color.declaration_text_b));
                    holder.markText2.setText("预审中");
                } else {
                    holder.markLayout.setBackground(mContext.getResources().getDrawable(R.drawable.mark_declaration_shape_c));
                    holder.markText1.setTextColor(mContext.getResources().getColor(R.color.declaration_text_c));
                    holder.markText1.setText("环保部门");
                    holder.markText2.setTextColor(mContext.getResources().getColor(R.color.declaration_text_c));
                    holder.markText2.setText("预审未通过");
                }
            } else if (mProjectListResult.getList().get(position).getStatus() < 7) {
                holder.markLayout.setBackground(mContext.getResources().getDrawable(R.drawable.mark_declaration_shape_a));
                holder.markText1.setTextColor(mContext.getResources().getColor(R.color.declaration_text_a));
                holder.markText1.setText("环保部门");
                holder.markText2.setTextColor(mContext.getResources().getColor(R.color.declaration_text_a));
                holder.markText2.setText("预审通过");
            } else if (mProjectListResult.getList().get(position).getStatus() < 9) {
                holder.markLayout.setBackground(mContext.getResources().getDrawable(R.drawable.mark_declaration_shape_a));
                holder.markText1.setTextColor(mContext.getResources().getColor(R.color.declaration_text_a));
                holder.markText1.setText("环保部门");
                holder.markText2.setTextColor(mContext.getResources().getColor(R.color.declaration_text_a));
                holder.markText2.setText("初审通过");
            } else if (mProjectListResult.getList().get(position).getStatus() == 9) {
                holder.markLayout.setBackground(mContext.getResources().getDrawable(R.drawable.mark_declaration_shape_a));
                holder.markText1.setTextColor(mContext.getResources().getColor(R.color.declaration_text_a));
                holder.markText1.setText("环保部门");
                holder.markText2.setTextColor(mContext.getResources().getColor(R.color.declaration_text_a));
                holder.markText2.setText("受理通过");
            } else if (mProjectListResult.getList().get(position).getStatus() == 10) {
                // Status 10 with no end time shows the notice label; with an end time it shows the
                // approval-issued label, the end time itself and the read controls.
                if (mProjectListResult.getList().get(position).getEnd_time() == null) {
                    holder.markLayout.setBackground(mContext.getResources().getDrawable(R.drawable.mark_declaration_shape_a));
                    holder.markText1.setTextColor(mContext.getResources().getColor(R.color.declaration_text_a));
                    holder.markText1.setText("环保部门");
                    holder.markText2.setTextColor(mContext.getResources().getColor(R.color.declaration_text_a));
                    holder.markText2.setText("公示");
                } else {
                    holder.markLayout.setBackground(mContext.getResources().getDrawable(R.drawable.mark_declaration_shape_a));
                    holder.markText1.setTextColor(mContext.getResources().getColor(R.color.declaration_text_a));
                    holder.markText1.setText("环保部门");
                    holder.markText2.setTextColor(mContext.getResources().getColor(R.color.declaration_text_a));
                    holder.markText2.setText("颁发批文");
                    holder.endTime.setVisibility(View.VISIBLE);
                    holder.endTimeText.setVisibility(View.VISIBLE);
                    holder.endTimeText.setText(mProjectListResult.getList().get(position).getEnd_time());
                    holder.btnLayout.setVisibility(View.VISIBLE);
                    holder.readBtn.setVisibility(View.VISIBLE);

                    // One listener serves both the read button and the read layout; it keeps the
                    // position from this bind and reads that entry's url when tapped.
                    View.OnClickListener onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, ReadOnlineActivity.class);
                            Bundle bundle = new Bundle();
                            String last = "返回";
                            bundle.putString("last",last);
                            FileListResult.ListBean fileInfo = new FileListResult.ListBean();
                            // The local path comes from the current time in milliseconds at the
                            // tap, e.g. 123456 gives "temp/123456.pdf", while the link is the
                            // item's url.
                            fileInfo.setPath("temp/"+ System.currentTimeMillis()+".pdf");
                            fileInfo.setLink(mProjectListResult.getList().get(position).getUrl());
                            bundle.putSerializable("fileInfo", fileInfo);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                    };

                    holder.readBtn.setOnClickListener(onClickListener);
                    holder.readLayout.setOnClickListener(onClickListener);
                }
            } else {
                // Statuses above 10 only change the two texts; background and colours stay as the
                // recycled view last had them.
                holder.markText1.setText("未知流程");
                holder.markText2.setText("未知状态");
            }
        }

        // The divider is hidden on the row that is last at bind time, judged by getItemCount at
        // that moment.
        if (position == getItemCount() - 1) {
            holder.divisionView.setVisibility(View.GONE);
        } else {
            holder.divisionView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 until setInfo stores a non-null result, so onBindViewHolder never runs against
        // a null list.
        return mProjectListResult != null ? mProjectListResult.getList().size() : 0;
    }

    /**
     * Tapping a row does not start an activity here. It passes the project to MainFragment's
     * handler as GET_PROJECT_RESULT.
     */
    class DeclarationHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * corp and corpText are a label and value pair shown or hidden together; endTime and
         * endTimeText work the same way.
         */
        private TextView corp;
        private TextView corpText;
        private TextView companyText;
        private TextView siteText;
        private TextView propertyText;
        private TextView endTime;
        private TextView endTimeText;
        private TextView timeText;
        private LinearLayout markLayout;
        private TextView markText1;
        private TextView markText2;
        private RelativeLayout btnLayout;
        private Button readBtn;
        private LinearLayout readLayout;
        private View divisionView;

        public DeclarationHolder(View itemView) {
            super(itemView);
            companyText = itemView.findViewById(R.id.company_text_declaration_item);
            siteText = itemView.findViewById(R.id.site_text_declaration_item);
            propertyText = itemView.findViewById(R.id.property_text_declaration_item);
            timeText = itemView.findViewById(R.id.time_text_declaration_item);
            markLayout = itemView.findViewById(R.id.mark_layout_declaration_item);
            markText1 = itemView.findViewById(R.id.mark_text1_declaration_item);
            markText2 = itemView.findViewById(R.id.mark_text2_declaration_item);
            divisionView = itemView.findViewById(R.id.division_view_declaration_item);
            corp = itemView.findViewById(R.id.corp_declaration_item);
            corpText = itemView.findViewById(R.id.corp_text_declaration_item);
            endTime = itemView.findViewById(R.id.end_time_declaration_item);
            endTimeText = itemView.findViewById(R.id.end_time_text_declaration_item);
            btnLayout = itemView.findViewById(R.id.btn_layout_main_item);
            readBtn = itemView.findViewById(R.id.read_btn_main_item);
            readLayout = itemView.findViewById(R.id.read_layout_main_item);
            // The whole row is the click target here; the read button and read layout get their
            // own listener in onBindViewHolder.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Message message = new Message();
            message.what = MainFragment.GET_PROJECT_RESULT;
            Bundle bundle = new Bundle();
            // getLayoutPosition picks the entry under the row at tap time, so the item sent is
            // read from the list when tapped rather than when bound.
            bundle.putSerializable("info", mProjectListResult.getList().get(getLayoutPosition()));
            String last = "我的申报";
            bundle.putString("last", last);
            message.setData(bundle);
            // The message goes through MainFragment's static mHandler, so that handler must be set
            // whenever a row can be tapped.
            MainFragment.mHandler.sendMessage(message);
        }
    }
}
