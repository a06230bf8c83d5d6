/*
 * Feeds a RecyclerView with project rows taken from a ProjectListResult, and uses a CorpLevel
 * table of id/name pairs to turn each row's numeric type into a readable property name. The owner
 * hands data over through setInfo, which also toggles an optional empty view. The framework then
 * calls getItemCount, onCreateViewHolder and onBindViewHolder for each visible row. Binding picks
 * a coloured status badge from the row's method and status codes, and for approved projects it
 * shows an end time and a read button that opens ReadOnlineActivity on the row's URL. Tapping
 * elsewhere on a row posts that row's bean to MainFragment's static handler instead of starting a
 * screen here.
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
import com.lorrovex.radiation.hpsystem.bean.ProjectLatestResult;
import com.lorrovex.radiation.hpsystem.bean.ProjectListResult;
import com.lorrovex.radiation.hpsystem.fragment.MainFragment;

/**
 * Keeps no copy of the rows: every bind and click reads mProjectListResult by position, so after a
 * new setInfo call the owner has to notify the adapter for the rows on screen to match.
 */
public class MainFragmentAdapter extends RecyclerView.Adapter<MainFragmentAdapter.MainFragmentViewHolder> {
    /**
     * Serves three purposes: inflating rows, loading badge drawables and colours, and starting
     * ReadOnlineActivity from the read button.
     */
    private Context mContext;
    /**
     * The lookup table for the property text; it must be non-null before the first bind, because
     * onBindViewHolder walks its results for every row.
     */
    private CorpLevel mProjectType;
    private ProjectListResult mProjectListResult;
    /**
     * Only the three-argument setInfo assigns this field.
     */
    private ProjectLatestResult mProjectLatestResult;
    /**
     * Optional; while it is null, setInfo skips all empty-state handling.
     */
    private View emptyView;

    public MainFragmentAdapter(Context context) {
        mContext = context;
    }

    /**
     * Visibility of the empty view is only updated inside setInfo, so set the view before the
     * first setInfo call, or it stays in its layout default until the next one.
     */
    public void setEmptyView(View view) {
        emptyView = view;
    }

    /**
     * Swaps the references only and does not call notifyDataSetChanged, so the caller must. The
     * empty view shows for a null result or an empty list; a non-null result must carry a non-null
     * list, because getList().size() is read here.
     */
    public void setInfo(CorpLevel projectType, ProjectListResult projectListResult) {
        mProjectType = projectType;
        mProjectListResult = projectListResult;
        if (emptyView != null) {
            if (mProjectListResult == null || mProjectListResult.getList().size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same empty-view rule as the two-argument form; the only difference is that this overload
     * also stores the latest-project result.
     */
    public void setInfo(CorpLevel projectType, ProjectListResult projectListResult, ProjectLatestResult projectLatestResult) {
        mProjectType = projectType;
        mProjectListResult = projectListResult;
        mProjectLatestResult = projectLatestResult;
        if (emptyView != null) {
            if (mProjectListResult == null || mProjectListResult.getList().size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Passing parent with attachToRoot false gives the row its layout params from the
     * RecyclerView, while leaving the RecyclerView to attach the view itself.
     */
    @Override
    public MainFragmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MainFragmentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.recycle_item_main, parent, false));
    }

    /**
     * Runs only for positions below getItemCount, so the list is non-null here. Every field and
     * code is read directly from the list element at that position.
     */
    @Override
    public void onBindViewHolder(MainFragmentViewHolder holder, final int position) {
        holder.companyText.setText(mProjectListResult.getList().get(position).getInfo_corp());
        holder.siteText.setText(mProjectListResult.getList().get(position).getInfo_addr());
        holder.timeText.setText(mProjectListResult.getList().get(position).getStart_time());
        // An agency name that is null or an empty string hides both the label view and the value
        // view together, so a recycled row never keeps an old agency name next to a missing one.
        if (mProjectListResult.getList().get(position).getAgency_name() != null && !mProjectListResult.getList().get(position).getAgency_name().equals("")) {
            holder.corp.setVisibility(View.VISIBLE);
            holder.corpText.setVisibility(View.VISIBLE);
            holder.corpText.setText(mProjectListResult.getList().get(position).getAgency_name());
        } else {
            holder.corp.setVisibility(View.GONE);
            holder.corpText.setVisibility(View.GONE);
        }
        // This is a linear scan. The row's numeric type is turned into a string and compared to
        // each id, so type 3 matches the id "3". There is no break, so if two entries share an id,
        // the last one's name is shown.
        for (int j = 0; j < mProjectType.getResults().size(); j++) {
            if (mProjectType.getResults().get(j).getId().equals("" + mProjectListResult.getList().get(position).getType())) {
                holder.propertyText.setText(mProjectType.getResults().get(j).getName());
            }
        }
        // Reset on every bind, so a recycled row that showed the read button and the approval time
        // hides them again and shows its divider; only method "1" with status 10 and an end time,
        // or method "2" with ywstatus 8, shows them in place of the divider.
        holder.btnLayout.setVisibility(View.GONE);
        holder.readBtn.setVisibility(View.GONE);
        holder.endTime.setVisibility(View.GONE);
        holder.endTimeText.setVisibility(View.GONE);
        holder.divisionView.setVisibility(View.VISIBLE);
        // getMethod must be non-null, since equals is called on it. Within method "1" the order of
        // tests matters: status_available 0 is checked first, so a cancelled project shows the
        // cancelled badge whatever its status code is.
        if (mProjectListResult.getList().get(position).getMethod().equals("1")) {
            if (mProjectListResult.getList().get(position).getStatus_available() == 0) {
                holder.markLayout.setBackground(mContext.getResources().getDrawable(R.drawable.mark_delegate_shape_b));
                holder.markText1.setTextColor(mContext.getResources().getColor(R.color.delegate_text_b));
                holder.markText1.setText("项目");
                holder.markText2.setTextColor(mContext.getResources().getColor(R.color.delegate_text_b));
                holder.markText2.setText("已取消");
            } else if (mProjectListResult.getList().get(position).getStatus() == 0) {
                // Status 0 uses the shape_c drawable and colour set, which is the same one used
                // for the other rejection outcomes below.
                holder.markLayout.setBackground(mContext.getResources().getDrawable(R.drawable.mark_declaration_shape_c));
                holder.markText1.setTextColor(mContext.getResources().getColor(R.color.declaration_text_c));
                holder.markText1.setText("环保部门");
                holder.markText2.setTextColor(mContext.getResources().getColor(R.color.declaration_text_c));
                holder.markText2.setText("受理未通过");
            } else if (mProjectListResult.getList().get(position).getStatus() == 1) {
                // For statuses 1 and 2 the same code means two things, split by end_time. With no
                // end time the step is still open (shape_b). With an end time the step has closed
                // and is shown as not passed (shape_c).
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
                // Statuses 0, 1 and 2 have already been taken above, so this test covers 3 through
                // 6. A negative status also lands here. For example, status 5 fails the three
                // equality tests, passes the test below 7, and gets the shape_a badge.
                holder.markLayout.setBackground(mContext.getResources().getDrawable(R.drawable.mark_declaration_shape_a));
                holder.markText1.setTextColor(mContext.getResources().getColor(R.color.declaration_text_a));
                holder.markText1.setText("环保部门");
                holder.markText2.setTextColor(mContext.getResources().getColor(R.color.declaration_text_a));
                holder.markText2.setText("预审通过");
            } else if (mProjectListResult.getList().get(position).getStatus() < 9) {
                // Only statuses 7 and 8 reach this test, since everything below 7 was caught by
                // the branch above.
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
                // Status 10 splits on end_time in the same way as 1 and 2. Here, though, both
                // outcomes use the shape_a set. Only the branch that has an end time also reveals
                // the read controls and the end-time pair.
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
                    holder.divisionView.setVisibility(View.GONE);
                    holder.btnLayout.setVisibility(View.VISIBLE);
                    holder.readBtn.setVisibility(View.VISIBLE);
                    // One listener instance is shared by the button and its surrounding layout, so
                    // a tap on either opens the same document.
                    View.OnClickListener onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, ReadOnlineActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("last", "返回");
                            FileListResult.ListBean fileInfo = new FileListResult.ListBean();
                            // The current time in milliseconds makes each open use a distinct
                            // local file name under temp/, so reopening the same approval does not
                            // reuse an earlier name. The remote address comes from the row's url.
                            fileInfo.setPath("temp/" + System.currentTimeMillis() + ".pdf");
                            // position is the final parameter captured when this row was bound;
                            // the click reads the list element at that index at the time of the
                            // click.
                            fileInfo.setLink(mProjectListResult.getList().get(position).getUrl());
                            bundle.putSerializable("fileInfo", fileInfo);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                    };
                    // These listeners stay set on the recycled views. When a later bind hides
                    // btnLayout, the read controls can no longer be tapped, so the old listener
                    // has no visible effect.
                    holder.readBtn.setOnClickListener(onClickListener);
                    holder.readLayout.setOnClickListener(onClickListener);
                    holder.endTime.setVisibility(View.VISIBLE);
                    holder.endTimeText.setVisibility(View.VISIBLE);
                    // The end time is shown exactly as the bean returns it; no formatting is
                    // applied.
                    holder.endTimeText.setText(mProjectListResult.getList().get(position).getEnd_time());
                }
            } else {
                // Only statuses above 10 reach this branch, because negative codes were already
                // caught by the test for below 7. Only the two texts are written here.
                holder.markText1.setText("未知流程");
                holder.markText2.setText("未知状态");
            }
        } else if (mProjectListResult.getList().get(position).getMethod().equals("2")) {
            // Method "2" reads ywstatus instead of status. Codes 1 to 8 each map to one badge, and
            // only code 8 reveals the read button and end time, in the same way status 10 with an
            // end time does for method "1".
            switch (mProjectListResult.getList().get(position).getYwstatus()) {
                case 1:
                    holder.markLayout.setBackground(mContext.getResources().getDrawable(R.drawable.mark_declaration_shape_b));
                    holder.markText1.setTextColor(mContext.getResources().getColor(R.color.declaration_text_b));
                    holder.markText1.setText("环保部门");
                    holder.markText2.setTextColor(mContext.getResources().getColor(R.color.declaration_text_b));
                    holder.markText2.setText("初审中");
                    break;
                case 2:
                    holder.markLayout.setBackground(mContext.getResources().getDrawable(R.drawable.mark_declaration_shape_a));
                    holder.markText1.setTextColor(mContext.getResources().getColor(R.color.declaration_text_a));
                    holder.markText1.setText("环保部门");
                    holder.markText2.setTextColor(mContext.getResources().getColor(R.color.declaration_text_a));
                    holder.markText2.setText("初审通过");
                    break;
                case 3:
                    holder.markLayout.setBackground(mContext.getResources().getDrawable(R.drawable.mark_declaration_shape_c));
                    holder.markText1.setTextColor(mContext.getResources().getColor(R.color.declaration_text_c));
                    holder.markText1.setText("环保部门");
                    holder.markText2.setTextColor(mContext.getResources().getColor(R.color.declaration_text_c));
                    holder.markText2.setText("初审未通过");
                    break;
                case 4:
                    holder.markLayout.setBackground(mContext.getResources().getDrawable(R.drawable.mark_declaration_shape_b));
                    holder.markText1.setTextColor(mContext.getResources().getColor(R.color.declaration_text_b));
                    holder.markText1.setText("环保部门");
                    holder.markText2.setTextColor(mContext.getResources().getColor(R.color.declaration_text_b));
                    holder.markText2.setText("受理中");
                    break;
                case 5:
                    holder.markLayout.setBackground(mContext.getResources().getDrawable(R.drawable.mark_declaration_shape_a));
                    holder.markText1.setTextColor(mContext.getResources().getColor(R.color.declaration_text_a));
                    holder.markText1.setText("环保部门");
                    holder.markText2.setTextColor(mContext.getResources().getColor(R.color.declaration_text_a));
                    holder.markText2.setText("受理通过");
                    break;
                case 6:
                    holder.markLayout.setBackground(mContext.getResources().getDrawable(R.drawable.mark_declaration_shape_c));
                    holder.markText1.setTextColor(mContext.getResources().getColor(R.color.declaration_text_c));
                    holder.markText1.setText("环保部门");
                    holder.markText2.setTextColor(mContext.getResources().getColor(R.color.declaration_text_c));
                    holder.markText2.setText("受理未通过");
                    break;
                case 7:
                    holder.markLayout.setBackground(mContext.getResources().getDrawable(R.drawable.mark_declaration_shape_a));
                    holder.markText1.setTextColor(mContext.getResources().getColor(R.color.declaration_text_a));
                    holder.markText1.setText("环保部门");
                    holder.markText2.setTextColor(mContext.getResources().getColor(R.color.declaration_text_a));
                    holder.markText2.setText("公示");
                    break;
                case 8:
                    holder.markLayout.setBackground(mContext.getResources().getDrawable(R.drawable.mark_declaration_shape_a));
                    holder.markText1.setTextColor(mContext.getResources().getColor(R.color.declaration_text_a));
                    holder.markText1.setText("环保部门");
                    holder.markText2.setTextColor(mContext.getResources().getColor(R.color.declaration_text_a));
                    holder.markText2.setText("颁发批文");
                    holder.divisionView.setVisibility(View.GONE);
                    holder.btnLayout.setVisibility(View.VISIBLE);
                    holder.readBtn.setVisibility(View.VISIBLE);
                    // This repeats the method "1" listener: it builds the same bundle with a fresh
                    // timestamped temp path and the row's url, and binds it to both the button and
                    // the layout.
                    View.OnClickListener onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, ReadOnlineActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("last", "返回");
                            FileListResult.ListBean fileInfo = new FileListResult.ListBean();
                            fileInfo.setPath("temp/" + System.currentTimeMillis() + ".pdf");
                            fileInfo.setLink(mProjectListResult.getList().get(position).getUrl());
                            bundle.putSerializable("fileInfo", fileInfo);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                    };
                    holder.readBtn.setOnClickListener(onClickListener);
                    holder.readLayout.setOnClickListener(onClickListener);
                    holder.endTime.setVisibility(View.VISIBLE);
                    holder.endTimeText.setVisibility(View.VISIBLE);
                    holder.endTimeText.setText(mProjectListResult.getList().get(position).getEnd_time());
                    break;
            }
        }
    }

    /**
     * Returning 0 before setInfo, or after it was given null, means the RecyclerView never calls
     * onBindViewHolder. That is what lets binding read mProjectListResult without a null check.
     */
    @Override
    public int getItemCount() {
        return mProjectListResult != null ? mProjectListResult.getList().size() : 0;
    }

    /**
     * Declared as a non-static inner class, so its click handler can read the adapter's current
     * mProjectListResult directly.
     */
    class MainFragmentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * The views come in pairs that bind always toggles together: corp with corpText, and
         * endTime with endTimeText.
         */
        private TextView companyText, siteText, propertyText, timeText, markText1, markText2,corp,corpText,endTime,endTimeText;
        private LinearLayout markLayout,readLayout;
        private View divisionView;
        private RelativeLayout btnLayout;
        private Button readBtn;

        /**
         * Each child view is looked up once when the holder is created. Every later bind of a
         * recycled row reuses these references instead of searching the view tree again.
         */
        public MainFragmentViewHolder(View itemView) {
            super(itemView);
            companyText = (TextView) itemView.findViewById(R.id.company_text_main_item);
            siteText = (TextView) itemView.findViewById(R.id.site_text_main_item);
            propertyText = (TextView) itemView.findViewById(R.id.property_text_main_item);
            timeText = (TextView) itemView.findViewById(R.id.time_text_main_item);
            markLayout = (LinearLayout) itemView.findViewById(R.id.mark_layout_main_item);
            markText1 = (TextView) itemView.findViewById(R.id.mark_text1_main_item);
            markText2 = (TextView) itemView.findViewById(R.id.mark_text2_main_item);
            divisionView = itemView.findViewById(R.id.division_view_main_item);
            corp = (TextView) itemView.findViewById(R.id.corp_main_item);
            corpText = (TextView) itemView.findViewById(R.id.corp_text_main_item);
            endTime = (TextView) itemView.findViewById(R.id.end_time_main_item);
            endTimeText = (TextView) itemView.findViewById(R.id.end_time_text_main_item);
            btnLayout = (RelativeLayout) itemView.findViewById(R.id.btn_layout_main_item);
            readBtn = (Button) itemView.findViewById(R.id.read_btn_main_item);
            readLayout = (LinearLayout) itemView.findViewById(R.id.read_layout_main_item);
            // The whole row forwards taps to this holder. When the read controls are visible, a
            // tap on them is handled by the listener set in onBindViewHolder instead.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Sends the selected project to MainFragment as a Message, so the fragment's handler
            // decides what screen to open.
            Message message = new Message();
            // The handler uses this what code to tell a project selection apart from its other
            // messages.
            message.what = MainFragment.GET_PROJECT_RESULT;
            Bundle bundle = new Bundle();
            bundle.putString("last", "首页");
            // getLayoutPosition is read at click time, so the item sent matches what the row
            // shows now.
            bundle.putSerializable("info", mProjectListResult.getList().get(getLayoutPosition()));
            // The bundle holds the back label and the serialized project bean. The bean type works
            // with putSerializable only because the list's element type implements Serializable.
            message.setData(bundle);
            // GET_PROJECT_RESULT goes through a static handler on MainFragment, which must already exist
            // when a row is clicked. The "last" extra carries the label for the back button of the
            // next screen.
            MainFragment.mHandler.sendMessage(message);
        }
    }
}
