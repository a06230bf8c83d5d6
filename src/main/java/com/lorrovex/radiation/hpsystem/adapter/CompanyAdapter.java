/*
 * Shows a list of companies in a RecyclerView, one row per entry of a CorpListResult, and opens
 * CompanyDetailActivity when a row is tapped. setInfo supplies the level table, the latest project
 * result and the first page of rows, and it toggles an optional empty view. addInfo appends later
 * pages to that same list. onBindViewHolder takes the row at a position, looks its level up in the
 * CorpLevel results, and fills in name, address, score, an optional status badge and the divider
 * lines. Every holder reads the adapter's fields through the outer instance, so a tap always sends
 * the data as it is at that moment.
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
import com.lorrovex.radiation.hpsystem.bean.CorpAgencyListResult;
import com.lorrovex.radiation.hpsystem.bean.CorpLevel;
import com.lorrovex.radiation.hpsystem.bean.CorpListResult;
import com.lorrovex.radiation.hpsystem.bean.ProjectLatestResult;

public class CompanyAdapter extends RecyclerView.Adapter<CompanyAdapter.CompanyViewHolder> {
    private Context mContext;
    private CorpLevel mCorpLevel;
    private ProjectLatestResult mProjectLatestResult;
    private CorpAgencyListResult mCorpAgencyListResult;
    private CorpListResult mCorpListResult;
    private View emptyView;

    /**
     * Inner (non-static) holder, so its click handler can reach the adapter's current data and
     * context.
     */
    class CompanyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private TextView levelText;
        private TextView nameText;
        private TextView addressText;
        private TextView gradeText;
        private View division;
        private View division2;
        private TextView status;

        public CompanyViewHolder(View view) {
            super(view);
            levelText = view.findViewById(R.id.level_text_company_item);
            nameText = view.findViewById(R.id.company_text_company_item);
            addressText = view.findViewById(R.id.address_text_company_item);
            gradeText = view.findViewById(R.id.grade_text_company_item);
            division = view.findViewById(R.id.division_view_company_item);
            division2 = view.findViewById(R.id.division2_view_company_item);
            status = view.findViewById(R.id.status_text_company_item);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The detail screen gets the whole row list plus the tapped layout position, not a
            // single row, so it must index the list itself.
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
     * The context is used to inflate rows, to read colors and drawables, and to start the detail
     * activity.
     */
    public CompanyAdapter(Context context) {
        mContext = context;
    }

    /**
     * Must be called before setInfo, because only setInfo updates the empty view's visibility.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    /**
     * 最初设置的数据源
     * @param corpLevel，projectLatestResult，corpAgencyListResult，corpListResult
     */
    public void setInfo(CorpLevel corpLevel, ProjectLatestResult projectLatestResult,
                        CorpAgencyListResult corpAgencyListResult, CorpListResult corpListResult) {
        mCorpLevel = corpLevel;
        mProjectLatestResult = projectLatestResult;
        mCorpAgencyListResult = corpAgencyListResult;
        mCorpListResult = corpListResult;
        // The empty view shows when there is no result or its list has no rows. The method does
        // not notify the RecyclerView, so the caller must refresh it.
        if (emptyView != null) {
            if (mCorpListResult == null || mCorpListResult.getList().size() == 0) {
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
        // The new rows are appended in place to the list from setInfo, so setInfo must already
        // have stored a non-null result. Nothing is notified and the empty view is left unchanged.
        if (corpListResult != null && corpListResult.getList().size() != 0) {
            mCorpListResult.getList().addAll(corpListResult.getList());
        }
    }

    @Override
    public CompanyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CompanyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.recycle_item_company, parent, false));
    }

    @Override
    public void onBindViewHolder(CompanyViewHolder holder, final int position) {
        // The loop does not stop at a match, so if ids repeat, the last matching level sets the
        // text.
        if (mCorpLevel != null) {
            for (int i = 0; i < mCorpLevel.getResults().size(); i++) {
                // Prefixing "" turns the row's level into a string for comparison with the String
                // id, e.g. a level of 1 becomes "1" and matches the id "1".
                if (mCorpLevel.getResults().get(i).getId().equals("" + mCorpListResult.getList().get(position).getLevel())) {
                    holder.levelText.setText(mCorpLevel.getResults().get(i).getName());
                    // Id "1" gets the a-style circle and text color; every other matched level
                    // gets the b style.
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

        holder.nameText.setText(mCorpListResult.getList().get(position).getName());
        holder.addressText.setText(mCorpListResult.getList().get(position).getAddress());

        // Concatenating with "" passes text to setText; a bare int would be read as a string
        // resource id.
        holder.gradeText.setText("" + mCorpListResult.getList().get(position).getScore());

        // A non-null result code shows the status badge with the second divider and hides the
        // first. Codes "1", "0" and "-1" each set their own label, text color and background.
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
            // Views are recycled, so both states must set all three views explicitly.
            holder.status.setVisibility(View.GONE);
            holder.division2.setVisibility(View.GONE);
            holder.division.setVisibility(View.VISIBLE);
        }

        // This runs last and overrides the earlier divider setting. The last row, e.g. position 9
        // of 10, hides it, and every other row shows it, whatever its result.
        if (position == mCorpListResult.getList().size() - 1) {
            holder.division.setVisibility(View.GONE);
        } else {
            holder.division.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // The list inside a non-null result is assumed non-null.
        if (mCorpListResult != null) {
            return mCorpListResult.getList().size();
        } else {
            return 0;
        }
    }
}
