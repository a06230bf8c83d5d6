/*
 * Feeds a RecyclerView with a list of process records, optionally preceded by a header view
 * supplied by the caller. setInfo stores the record list and the CorpLevel lookup that turns a
 * record's numeric type into a display name, and addInfo appends a further page onto that same
 * list. onBindViewHolder fills each row with the record's fields and picks a status label and
 * deadline colour from proc_type. For proc_type 1 it also makes the row clickable, so a tap
 * fetches the record's declaration detail over Retrofit and, on success, opens
 * HPReadReportActivity with it. Every row position is offset by one whenever a header is set.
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
 * Item positions map to list indices as position minus one when mHeaderView is set, and as
 * position itself otherwise; every bind and every click repeats this offset.
 */
public class HPMainFragmentAdapter extends RecyclerView.Adapter<HPMainFragmentAdapter.MainFragmentViewHolder> {

    /**
     * Lookup whose results pair an id string with a display name; onBindViewHolder reads it for
     * every record row, so setInfo must have stored it before rows are bound.
     */
    private CorpLevel mProjectType;
    /**
     * Current record list; addInfo appends into this same object, so one list instance grows page
     * by page.
     */
    private ProcessListResult mProjectListResult;
    /**
     * Used to inflate rows, resolve colours and drawables, show toasts and start the report
     * activity.
     */
    private Context mContext;

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder.
     */
    public static final int TYPE_EMPTY = -1;
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;

    // 讲header视图以参数的形式传入Adapter
    private View mHeaderView;
    /**
     * Placeholder view kept outside the list; setInfo shows it when the result is null or has no
     * records, and hides it otherwise.
     */
    private View emptyView;
    public View getmHeaderView() {
        return mHeaderView;
    }

    /**
     * A header shifts every record down one position and adds one to getItemCount. Click listeners
     * already attached keep their bind-time position but compute the offset at tap time, so they
     * pick up a header changed after binding.
     */
    public void setmHeaderView(View mHeaderView) {
        this.mHeaderView = mHeaderView;
    }

    /**
     * Only position 0 can be the header, and only while mHeaderView is set; every other position,
     * including position 0 without a header, is a record row.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0 && mHeaderView != null) {
            return TYPE_HEADER;
        } else {
            return TYPE_NORMAL;

        }

    }

    public HPMainFragmentAdapter(Context context) {
        this.mContext = context;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    /**
     * Replaces both the lookup and the record list and updates the placeholder, but does not
     * notify the RecyclerView; rows redraw only after the caller issues a notify call.
     */
    public void setInfo(CorpLevel mProjectType, ProcessListResult mProjectListResult) {
        this.mProjectType = mProjectType;
        this.mProjectListResult = mProjectListResult;
        if (emptyView != null) {
            // Example: a result whose list has 0 records shows the placeholder, while 3 records
            // hide it.
            if (mProjectListResult == null || mProjectListResult.getList().size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Merges a further page: the new page info replaces the stored one and the new records go to
     * the end, so existing positions are unchanged. It needs setInfo to have stored a non-null
     * result first. A null argument does nothing, and the RecyclerView is not notified here
     * either.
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

        // Only record rows are filled; the header view is shown as supplied.
        if(getItemViewType(position) != TYPE_NORMAL) return;
        if (position - (mHeaderView == null ? 0 : 1) < 0 || position - (mHeaderView == null ? 0 : 1) > mProjectListResult.getList().size())
            return;

        // Example: with a header, position 3 reads list index 2; without one, it reads index 3.
        final ProcessListResult.ListBean task = mProjectListResult.getList().get(position - (mHeaderView == null ? 0 : 1));

        holder.companyText.setText(task.getInfo_corp());
        holder.siteText.setText(task.getInfo_addr());
        holder.timeText.setText(task.getCREATE_DATE());
        // left_date is shown as a day count, e.g. 3 becomes "3天".
        holder.shengyu_text_main_item.setText(task.getLeft_date() + "天");
        // Scans every lookup entry and compares its id string with the record's type rendered as
        // text, e.g. type 4 matches id "4". A later match overwrites an earlier one, and if none
        // matches, propertyText is not set here.
        for (int i = 0; i < mProjectType.getResults().size(); ++i) {
            if (mProjectType.getResults().get(i).getId().equals(task.getType() + ""))
                holder.propertyText.setText(mProjectType.getResults().get(i).getName());
        }
        // proc_type 1 is the only status that gets a click action and the pressed-state selector
        // background. The other branches clear the listener and clickability and paint plain
        // white, because a recycled holder may still carry the listener from an earlier proc_type
        // 1 row.
        if (task.getProc_type() == 1) {
            holder.markText1.setText("未预审");
            holder.itemView.setBackground(mContext.getResources().getDrawable(R.drawable.item_white_pre_selector));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captured the bind-time position, and the list can grow through
                    // addInfo before the tap, so the index is checked again against the current
                    // size before it is read.
                    if (position - (mHeaderView == null ? 0 : 1) < 0 || position - (mHeaderView == null ? 0 : 1) >= mProjectListResult.getList().size())
                        return;

                    // Re-reads the record from the live list at tap time instead of using the one
                    // bound earlier.
                    final ProcessListResult.ListBean task = mProjectListResult.getList().get(position - (mHeaderView == null ? 0 : 1));

                    // The request runs asynchronously via enqueue; the session id comes from the
                    // stored login result, and the record id selects which detail to fetch.
                    Config.mApiManager.getDeclareDetailResultCall(Config.loginResult.getSessid(), task.getId(), null)
                            .enqueue(new Callback<DeclareDetailResult>() {
                                @Override
                                public void onResponse(@NonNull Call<DeclareDetailResult> call, @NonNull Response<DeclareDetailResult> response) {
                                    // A missing body shows the HTTP status message, and a body
                                    // that reports failure shows its own error message; only a
                                    // successful body opens the report screen.
                                    if (response.body() == null || !response.body().isSuccess()) {
                                        Toast.makeText(mContext, response.body() == null ? response.message() : response.body().getError().getMsg(), Toast.LENGTH_SHORT).show();
                                    } else {
                                        Intent intent = new Intent(mContext, HPReadReportActivity.class);
                                        intent.putExtra("title", "返回");
                                        // The report screen receives the whole detail response as
                                        // "info", the tapped record as "task", and the title text.
                                        intent.putExtra("info",response.body());
                                        intent.putExtra("task" , task);
                                        mContext.startActivity(intent);
                                    }
                                }
                                @Override
                                public void onFailure(@NonNull Call<DeclareDetailResult> call, @NonNull Throwable t) {
                                    // Transport failures such as a lost connection land here and
                                    // show the exception text in a long toast.
                                    Toast.makeText(mContext, "网络异常 " + t.toString(), Toast.LENGTH_LONG).show();
                                }
                            });
                }
            });
            // A record with 1 day or fewer left is drawn in rating_text_a and anything more in
            // black_33. The later statuses use a threshold of 2 for proc_type 5, 8 and 9, and 4
            // for proc_type 10.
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
        // Counts the records plus one for the header; with no result set, only the header row, if
        // any, is counted. Example: 5 records and a header give 6.
        return mProjectListResult != null ? mProjectListResult.getList().size() + (mHeaderView != null ? 1 : 0) : (mHeaderView != null ? 1 : 0);
    }

    /**
     * Holds the row's text views, looked up once per view. For the header view these lookups may
     * return null, which does no harm because header rows are never filled.
     */
    public class MainFragmentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView companyText;
        private TextView siteText;
        private TextView propertyText;
        private TextView timeText;
        private LinearLayout markLayout;
        private TextView markText1;
        private TextView markText2;
        private TextView shengyu_text_main_item;
        private View divisionView;
        /**
         * Holds the same view as the inherited itemView field; the bind code sets click handling
         * and backgrounds through it.
         */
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

        @Override
        public void onClick(View v) {
            if (markText1 == null || markText1.getText() == null) {
                return;
            }

            int position = 0;

            String text = markText1.getText().toString() + "";

            switch (text) {
                case "未预审":
                    position = getLayoutPosition() - (mHeaderView == null ? 0 : 1);
                    if (position < 0 || position >= mProjectListResult.getList().size())
                        return;

                    final ProcessListResult.ListBean task = mProjectListResult.getList().get(position);

                    Config.mApiManager.getDeclareDetailResultCall(Config.loginResult.getSessid(), task.getId(), null)
                            .enqueue(new Callback<DeclareDetailResult>() {
                                @Override
                                public void onResponse(@NonNull Call<DeclareDetailResult> call, @NonNull Response<DeclareDetailResult> response) {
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
                    break;
                case "未受理":
                    Toast.makeText(mContext, "请于PC端完成受理操作", Toast.LENGTH_SHORT).show();
                    break;
                case "未公示":
                    Toast.makeText(mContext, "请于PC端完成公示操作", Toast.LENGTH_SHORT).show();
                    break;
                case "未发批文":
                    Toast.makeText(mContext, "请于PC端完成批文操作", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }
}
