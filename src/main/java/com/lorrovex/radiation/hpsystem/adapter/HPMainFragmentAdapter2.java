/*
 * Feeds a RecyclerView with process records and an optional leading header. When the stored list
 * is empty, it adds one trailing row that shows the caller's empty placeholder view. setInfo
 * stores the records and the CorpLevel lookup, and addInfo appends further pages. getItemCount and
 * getItemViewType together decide which positions are header, placeholder or record rows. Record
 * rows take their status label and deadline colour from proc_type, and only proc_type 1 rows react
 * to a tap by fetching the declaration detail and opening HPReadReportActivity.
 */
package com.lorrovex.radiation.hpsystem.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.activity.HPReadReportActivity;
import com.lorrovex.radiation.hpsystem.bean.Config;
import com.lorrovex.radiation.hpsystem.bean.CorpLevel;
import com.lorrovex.radiation.hpsystem.bean.DeclareDetailResult;
import com.lorrovex.radiation.hpsystem.bean.ProcessListResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The record index equals position minus one when a header is set, and position itself otherwise;
 * the placeholder row exists only while a non-null result holds zero records.
 */
public class HPMainFragmentAdapter2 extends RecyclerView.Adapter<HPMainFragmentAdapter2.MainFragmentViewHolder> {

    /**
     * Id-to-name lookup for record types; it must be non-null before any record row is bound.
     */
    private CorpLevel mProjectType;
    /**
     * Live record list that addInfo extends in place; getItemViewType reads its size to detect the
     * empty case.
     */
    private ProcessListResult mProjectListResult;
    private Context mContext;

    public static final int TYPE_EMPTY = -1;
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;

    // 讲header视图以参数的形式传入Adapter
    private View mHeaderView;
    /**
     * Placeholder shown as its own row when the list is empty; setInfo also toggles its
     * visibility.
     */
    private View emptyView;
    public View getmHeaderView() {
        return mHeaderView;
    }

    public void setmHeaderView(View mHeaderView) {
        // A header adds one row ahead of the records or the placeholder.
        this.mHeaderView = mHeaderView;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 && mHeaderView != null) {
            return TYPE_HEADER;
        } else if (position == (getItemCount() - 1) && emptyView != null && mProjectListResult.getList().size() == 0){
            return TYPE_EMPTY;
        } else {
            return TYPE_NORMAL;

        }

    }

    public HPMainFragmentAdapter2(Context context) {
        this.mContext = context;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    /**
     * Swaps in the lookup and list and sets the placeholder's visibility without notifying the
     * RecyclerView. Moving between empty and non-empty also changes getItemCount, so the caller
     * needs a full refresh afterwards.
     */
    public void setInfo(CorpLevel mProjectType, ProcessListResult mProjectListResult) {
        this.mProjectType = mProjectType;
        this.mProjectListResult = mProjectListResult;
        if (emptyView != null) {
            if (mProjectListResult == null || mProjectListResult.getList().size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Appends the next page's records and takes over its page info; a non-null result must already
     * be stored. Appending to an empty list drops the placeholder row, because getItemCount
     * switches to the record count.
     */
    public void addInfo(ProcessListResult mProjectListResult) {
        if (mProjectListResult != null) {
            this.mProjectListResult.setPageinfo(mProjectListResult.getPageinfo());
            this.mProjectListResult.getList().addAll(mProjectListResult.getList());
        }
    }

    @Override
    public MainFragmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new MainFragmentViewHolder(mHeaderView);
        } else if (viewType == TYPE_EMPTY) {
            return new MainFragmentViewHolder(emptyView);
        } else {
            return new MainFragmentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.recycle_item_hp_main, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(MainFragmentViewHolder holder, final int position) {

        // Header and placeholder rows are shown as supplied and never filled.
        if(getItemViewType(position) != TYPE_NORMAL) return;
        // Also covers an empty list with no placeholder view: the trailing row is then typed
        // normal, but index 0 is not below size 0, so binding stops here.
        if (position - (mHeaderView == null ? 0 : 1) < 0 || position - (mHeaderView == null ? 0 : 1) >= mProjectListResult.getList().size())
            return;

        // Example: with a header and two records, position 1 reads index 0 and position 2 reads
        // index 1.
        final ProcessListResult.ListBean task = mProjectListResult.getList().get(position - (mHeaderView == null ? 0 : 1));

        holder.companyText.setText(task.getInfo_corp());
        holder.siteText.setText(task.getInfo_addr());
        holder.timeText.setText(task.getCREATE_DATE());
        holder.shengyu_text_main_item.setText(task.getLeft_date() + "天");
        // Matches the record's type, turned into a string, against each lookup id; without a
        // match, propertyText is not set here.
        for (int i = 0; i < mProjectType.getResults().size(); ++i) {
            if (mProjectType.getResults().get(i).getId().equals(task.getType() + ""))
                holder.propertyText.setText(mProjectType.getResults().get(i).getName());
        }
        // Only proc_type 1 rows get the selector background and a tap action. Every other branch
        // removes the listener and clickability and sets white, so a recycled holder does not keep
        // an earlier row's action.
        if (task.getProc_type() == 1) {
            holder.markText1.setText("未预审");
            holder.itemView.setBackground(mContext.getResources().getDrawable(R.drawable.item_white_pre_selector));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks again against the current list size, because position was fixed at
                    // bind time and the list may have grown since.
                    if (position - (mHeaderView == null ? 0 : 1) < 0 || position - (mHeaderView == null ? 0 : 1) >= mProjectListResult.getList().size())
                        return;

                    final ProcessListResult.ListBean task = mProjectListResult.getList().get(position - (mHeaderView == null ? 0 : 1));

                    // Asynchronous detail request keyed by the stored session id and the record's
                    // id.
                    Config.mApiManager.getDeclareDetailResultCall(Config.loginResult.getSessid(), task.getId(), null)
                            .enqueue(new Callback<DeclareDetailResult>() {
                                @Override
                                public void onResponse(@NonNull Call<DeclareDetailResult> call, @NonNull Response<DeclareDetailResult> response) {
                                    // With no body, the HTTP status message is shown; with a
                                    // failed body, its error message is shown. Only success opens
                                    // the report, with the detail as "info" and the record as
                                    // "task".
                                    if (response.body() == null || !response.body().isSuccess()) {
                                        Toast.makeText(mContext, response.body() == null ? response.message() : response.body().getError().getMsg(), Toast.LENGTH_SHORT).show();
                                    } else {
                                        Intent intent = new Intent(mContext, HPReadReportActivity.class);
                                        intent.putExtra("title", "返回");
                                        intent.putExtra("info",response.body());
                                        intent.putExtra("task" , task);
                                        mContext.startActivity(intent);
                                    }
                                }

                                @Override
                                public void onFailure(@NonNull Call<DeclareDetailResult> call, @NonNull Throwable t) {
                                    Toast.makeText(mContext, "网络异常 " + t.toString(), Toast.LENGTH_LONG).show();
                                }
                            });

                }
            });
            // Warning colour applies at 1 day or fewer here, at 2 for proc_type 5, 8 and 9, and at
            // 4 for proc_type 10.
            if(task.getLeft_date() <= 1) {
                holder.shengyu_text_main_item.setTextColor(mContext.getResources().getColor(R.color.rating_text_a));
            }else {
                holder.shengyu_text_main_item.setTextColor(mContext.getResources().getColor(R.color.black_33));
            }
        } else if (task.getProc_type() == 5) {
            holder.markText1.setText("未初审");
            holder.itemView.setClickable(false);
            holder.itemView.setOnClickListener(null);
            holder.itemView.setBackground(null);
            holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            if(task.getLeft_date() <= 2) {
                holder.shengyu_text_main_item.setTextColor(mContext.getResources().getColor(R.color.rating_text_a));
            }else {
                holder.shengyu_text_main_item.setTextColor(mContext.getResources().getColor(R.color.black_33));
            }
        } else if (task.getProc_type() == 8) {
            holder.markText1.setText("未受理");
            holder.itemView.setClickable(false);
            holder.itemView.setOnClickListener(null);
            holder.itemView.setBackground(null);
            holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            if(task.getLeft_date() <= 2) {
                holder.shengyu_text_main_item.setTextColor(mContext.getResources().getColor(R.color.rating_text_a));
            }else {
                holder.shengyu_text_main_item.setTextColor(mContext.getResources().getColor(R.color.black_33));
            }
        } else if (task.getProc_type() == 9) {
            holder.markText1.setText("未公示");
            holder.itemView.setClickable(false);
            holder.itemView.setOnClickListener(null);
            holder.itemView.setBackground(null);
            holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            if(task.getLeft_date() <= 2) {
                holder.shengyu_text_main_item.setTextColor(mContext.getResources().getColor(R.color.rating_text_a));
            }else {
                holder.shengyu_text_main_item.setTextColor(mContext.getResources().getColor(R.color.black_33));
            }
        } else if (task.getProc_type() == 10) {
            holder.markText1.setText("未发批文");
            holder.itemView.setClickable(false);
            holder.itemView.setOnClickListener(null);
            holder.itemView.setBackground(null);
            holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            if(task.getLeft_date() <= 4) {
                holder.shengyu_text_main_item.setTextColor(mContext.getResources().getColor(R.color.rating_text_a));
            }else {
                holder.shengyu_text_main_item.setTextColor(mContext.getResources().getColor(R.color.black_33));
            }
        } else {
            holder.markText1.setText("--");
            holder.itemView.setClickable(false);
            holder.itemView.setOnClickListener(null);
            holder.itemView.setBackground(null);
            holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }

    }

    @Override
    public int getItemCount() {
        if (mProjectListResult != null) {
            if (mProjectListResult.getList().size() == 0) {
                return 1 + (mHeaderView != null ? 1 : 0);
            } else {
                return mProjectListResult.getList().size() + (mHeaderView != null ? 1 : 0);
            }
        } else {
            return 0 + (mHeaderView != null ? 1 : 0);
        }
    }

    /**
     * Wraps header, placeholder and record views alike. Lookups on the header or placeholder views
     * may return null, which binding never touches because those rows return early.
     */
    public class MainFragmentViewHolder extends RecyclerView.ViewHolder {

        private TextView companyText;
        private TextView siteText;
        private TextView propertyText;
        private TextView timeText;
        private LinearLayout markLayout;
        private TextView markText1;
        private TextView markText2;
        private TextView shengyu_text_main_item;
        private View divisionView;
        private View itemView;

        public MainFragmentViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            companyText = (TextView) itemView.findViewById(R.id.company_text_main_item);
            siteText = (TextView) itemView.findViewById(R.id.site_text_main_item);
            propertyText = (TextView) itemView.findViewById(R.id.property_text_main_item);
            timeText = (TextView) itemView.findViewById(R.id.time_text_main_item);
            markLayout = (LinearLayout) itemView.findViewById(R.id.mark_layout_main_item);
            markText1 = (TextView) itemView.findViewById(R.id.mark_text1_main_item);
            markText2 = (TextView) itemView.findViewById(R.id.mark_text2_main_item);
            divisionView = itemView.findViewById(R.id.division_view_main_item);
            shengyu_text_main_item = (TextView) itemView.findViewById(R.id.shengyu_text_main_item);
        }
    }

}
