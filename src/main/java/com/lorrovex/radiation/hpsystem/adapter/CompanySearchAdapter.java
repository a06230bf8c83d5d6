/*
 * Shows search results for companies in a RecyclerView, highlighting the current keyword in each
 * name and opening CompanyDetailActivity on a tap. setInfo stores the level table, the latest
 * project result and the first page of rows and toggles an optional empty view. addInfo appends
 * later pages, and setSearch stores the keyword used during binding. Binding looks up each row's
 * level in the CorpLevel results and then fills in name, address, score and an optional status
 * badge. All state sits in adapter fields that the inner holder reads when clicked.
 */
package com.lorrovex.radiation.hpsystem.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.activity.CompanyDetailActivity;
import com.lorrovex.radiation.hpsystem.bean.CorpLevel;
import com.lorrovex.radiation.hpsystem.bean.CorpListResult;
import com.lorrovex.radiation.hpsystem.bean.ProjectLatestResult;
import com.lorrovex.radiation.hpsystem.util.MyUtils;

public class CompanySearchAdapter extends RecyclerView.Adapter<CompanySearchAdapter.CompanySearchHolder> {
    private Context mContext;
    private CorpLevel mCorpLevel;
    private ProjectLatestResult mProjectLatestResult;
    private CorpListResult mCorpListResult;
    private View emptyView;
    /**
     * Starts empty, so names are shown unhighlighted until setSearch supplies a keyword. It must
     * never be null, because binding calls equals on it.
     */
    private String search = "";

    /**
     * Lets callers reach the same view that setInfo shows or hides.
     */
    public View getEmptyView() {
        return emptyView;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    /**
     * Inner holder class, so onClick reads the adapter's fields as they are at the moment of the
     * tap.
     */
    class CompanySearchHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private TextView levelText;
        private TextView nameText;
        private TextView addressText;
        private TextView gradeText;
        private View division;
        private View division2;
        private TextView status;

        public CompanySearchHolder(View itemView) {
            super(itemView);
            levelText = itemView.findViewById(R.id.level_text_company_item);
            nameText = itemView.findViewById(R.id.company_text_company_item);
            addressText = itemView.findViewById(R.id.address_text_company_item);
            gradeText = itemView.findViewById(R.id.grade_text_company_item);
            division = itemView.findViewById(R.id.division_view_company_item);
            division2 = itemView.findViewById(R.id.division2_view_company_item);
            status = itemView.findViewById(R.id.status_text_company_item);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Sends the full row list and the tapped layout position; the detail screen picks the
            // row by index.
            Intent intent = new Intent(mContext, CompanyDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("CorpLevel", mCorpLevel);
            bundle.putSerializable("ProjectLatestResult", mProjectLatestResult);
            bundle.putSerializable("CorpListResult", mCorpListResult);
            bundle.putInt("position", getLayoutPosition());
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }
    }

    /**
     * The context inflates rows, resolves colors and drawables, and starts the detail activity.
     */
    public CompanySearchAdapter(Context context) {
        mContext = context;
    }

    /**
     * 最初设置的数据源
     * @param corpLevel，projectLatestResult，corpListResult
     */
    public void setInfo(CorpLevel corpLevel, ProjectLatestResult projectLatestResult, CorpListResult corpListResult) {
        mCorpLevel = corpLevel;
        mProjectLatestResult = projectLatestResult;
        mCorpListResult = corpListResult;
        // The empty view must be set before this call to be updated. It is shown for a null result
        // or an empty row list, and the RecyclerView is not notified here.
        if (emptyView != null) {
            if (mCorpListResult == null || mCorpListResult.getList().size() == 0 ) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 上拉加载数据
     * @param corpListResult
     */
    public void addInfo(CorpListResult corpListResult) {
        // The rows are added to the list stored by setInfo, so that must already be a non-null
        // result. No notify call is made, and the empty view is not re-evaluated.
        if (corpListResult != null && corpListResult.getList().size() != 0) {
            mCorpListResult.getList().addAll(corpListResult.getList());
        }
    }

    public String getSearch() {
        return search;
    }

    /**
     * Only affects rows bound after this call; already visible rows keep their old highlighting
     * until rebound.
     */
    public void setSearch(String search) {
        this.search = search;
    }

    @Override
    public CompanySearchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CompanySearchHolder(LayoutInflater.from(mContext).inflate(R.layout.recycle_item_company, parent, false));
    }

    @Override
    public void onBindViewHolder(CompanySearchHolder holder, int position) {
        // Scans every level entry without breaking, so the last entry whose id matches sets the
        // label.
        if (mCorpLevel != null) {
            for (int i = 0; i < mCorpLevel.getResults().size(); i++) {
                // Unlike the string-prefixed comparison elsewhere, the row's level is passed as
                // is, so String.equals matches only when getLevel() returns a String equal to the
                // id.
                if (mCorpLevel.getResults().get(i).getId().equals(mCorpListResult.getList().get(position).getLevel())) {
                    holder.levelText.setText(mCorpLevel.getResults().get(i).getName());
                    // Id "1" uses the a-style circle and text color, and any other matched id uses
                    // the b style.
                    if (mCorpLevel.getResults().get(i).getId().equals("1")) {
                        holder.levelText.setBackground(mContext.getResources().getDrawable(R.drawable.circle_shape_a));
                        holder.levelText.setTextColor(mContext.getResources().getColor(R.color.rating_text_a));
                    } else {
                        holder.levelText.setBackground(mContext.getResources().getDrawable(R.drawable.circle_shape_b));
                        holder.levelText.setTextColor(mContext.getResources().getColor(R.color.rating_text_b));
                    }
                }
            }
        }

        // With a non-empty keyword, the name, the keyword and the text_blue color go to
        // MyUtils.setKeyWordColor, and its result becomes the name text.
        if (!search.equals("")) {
            holder.nameText.setText(MyUtils.setKeyWordColor(mCorpListResult.getList().get(position).getName(), search,
                    mContext.getResources().getColor(R.color.text_blue)));
        } else {
            holder.nameText.setText(mCorpListResult.getList().get(position).getName());
        }

        holder.addressText.setText(mCorpListResult.getList().get(position).getAddress());

        // Prefixing "" turns the score into text, so setText does not treat a number as a resource
        // id.
        holder.gradeText.setText("" + mCorpListResult.getList().get(position).getScore());

        // A non-null result code shows the badge and the second divider and hides the first. Codes
        // "1", "0" and "-1" each choose a label, text color and background.
        if (mCorpListResult.getList().get(position).getResult() != null) {
            holder.division2.setVisibility(View.VISIBLE);
            holder.status.setVisibility(View.VISIBLE);
            holder.division.setVisibility(View.GONE);

            switch (mCorpListResult.getList().get(position).getResult()) {
                case "1":
                    holder.status.setText("委托中");
                    holder.status.setTextColor(mContext.getResources().getColor(R.color.delegate_text_a));
                    holder.status.setBackgroundColor(mContext.getResources().getColor(R.color.delegate_a));
                    break;
                case "0":
                    holder.status.setText("委托被拒绝");
                    holder.status.setTextColor(mContext.getResources().getColor(R.color.delegate_text_b));
                    holder.status.setBackgroundColor(mContext.getResources().getColor(R.color.delegate_b));
                    break;
                case "-1":
                    holder.status.setText("等待接受");
                    holder.status.setTextColor(mContext.getResources().getColor(R.color.declaration_text_b));
                    holder.status.setBackgroundColor(mContext.getResources().getColor(R.color.declaration_b));
                    break;
            }
        } else {
            // Recycled holders may still show a badge, so the no-result state resets all three
            // views. There is no last-row check here, so the first divider stays visible on the
            // final row.
            holder.status.setVisibility(View.GONE);
            holder.division2.setVisibility(View.GONE);
            holder.division.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        // Returns 0 before setInfo has stored a result; otherwise it returns the size of the
        // current, possibly appended, list.
        if (mCorpListResult != null) {
            return mCorpListResult.getList().size();
        } else {
            return 0;
        }
    }
}
