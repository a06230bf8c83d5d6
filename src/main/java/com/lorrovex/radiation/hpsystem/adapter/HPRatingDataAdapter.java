/*
 * Drives a rating screen where each row names a person or organization next to a star bar, in one
 * of two modes chosen by setIntent_type. In mode 0 the bars are editable and every change is
 * stored on the row's bean. One extra footer row holds a submit button, which collects every
 * bean's id and rating into a RatingJson and posts it to HpRatingDataActivity's static handler. In
 * other modes the bars show each bean's stored score, cannot be changed, and there is no footer.
 * None of setmList, setScore_now or setIntent_type notifies the view, so they take effect on the
 * next bind.
 */
package com.lorrovex.radiation.hpsystem.adapter;

import android.content.Context;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.activity.HpRatingDataActivity;
import com.lorrovex.radiation.hpsystem.bean.Config;
import com.lorrovex.radiation.hpsystem.bean.HPRatingListResult;
import com.lorrovex.radiation.hpsystem.bean.RatingJson;
import com.lorrovex.radiation.hpsystem.util.LogUtils;
import com.lorrovex.radiation.hpsystem.util.MyUtils;
import com.lorrovex.radiation.hpsystem.view.RatingBar.BaseRatingBar;
import com.lorrovex.radiation.hpsystem.view.RatingBar.ScaleRatingBar;

import java.util.ArrayList;
import java.util.List;

public class HPRatingDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type values returned by getItemViewType and tested in onCreateViewHolder and
     * onBindViewHolder.
     */
    private final static int NORMAL = 0;
    private final static int FOOTER = 1;
    private Context mContext;
    private HPRatingListResult mList;
    /**
     * Shown only in the grade text of the type 6 row.
     */
    private double score_now = 0;
    /**
     * 0 means editable rows plus a footer; any other value means read-only rows without one. This
     * value also changes getItemCount.
     */
    private int intent_type = 0;

    public HPRatingDataAdapter(Context context) {
        mContext = context;
    }

    /**
     * Reorders the results by type: type 6 first, then 8, then 2. Server order is kept within each
     * group, and any other type is dropped. For types [2, 6, 9, 8, 6] the kept order is the two
     * type 6 entries, then 8, then 2, and 9 is gone. The filtered list is written back into the
     * object passed in, so the caller sees the change too.
     */
    public void setmList(HPRatingListResult mList) {
        List<HPRatingListResult.ResultsBean> list = new ArrayList<>();
        for (int i = 0; i < mList.getResults().size(); i++) {
            if (mList.getResults().get(i).getType() == 6)
                list.add(mList.getResults().get(i));
        }
        for (int i = 0; i < mList.getResults().size(); i++) {
            if (mList.getResults().get(i).getType() == 8)
                list.add(mList.getResults().get(i));
        }
        for (int i = 0; i < mList.getResults().size(); i++) {
            if (mList.getResults().get(i).getType() == 2)
                list.add(mList.getResults().get(i));
        }
        mList.setResults(list);
        this.mList = mList;
    }

    public void setScore_now(double score_now) {
        this.score_now = score_now;
    }

    public void setIntent_type(int intent_type) {
        this.intent_type = intent_type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Any view type other than FOOTER gets a normal rating row.
        if (viewType != FOOTER) {
            viewHolder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.recycle_item_hp_rating_data, parent, false));
        } else {
            viewHolder = new FooterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.recycle_item_hp_rating_data_footer, parent, false));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case NORMAL:
                // Reached only for positions below the result count, since in mode 0 the last
                // position is the footer.
                final HPRatingListResult.ResultsBean item = mList.getResults().get(position);
                ViewHolder myHolder = (ViewHolder) holder;
                // A row of another type would keep the type and hint text a recycled holder showed
                // before; setmList removes such types, so only 2, 6 and 8 arrive here.
                switch (item.getType()) {
                    case 2:
                        myHolder.typeText.setText("评审专家");
                        myHolder.hintText1.setText("您的评价会让评审专家做的更好");
                        myHolder.gradeText.setVisibility(View.GONE);
                        break;
                    case 6:
                        myHolder.typeText.setText("环评单位");
                        myHolder.hintText1.setText("您的评价会让环评单位做的更好");
                        myHolder.gradeText.setVisibility(View.VISIBLE);
                        // Concatenating the double always gives a decimal form: 4 shows as "4.0"
                        // and 4.5 as "4.5".
                        myHolder.gradeText.setText("" + score_now);
                        break;
                    case 8:
                        myHolder.typeText.setText("编制人员");
                        myHolder.hintText1.setText("您的评价会让编制人员做的更好");
                        myHolder.gradeText.setVisibility(View.GONE);
                        break;
                }
                myHolder.nameText.setText(item.getRealname());
                if (intent_type == 0) {
                    myHolder.hintText1.setVisibility(View.VISIBLE);
                    // The listener writes into the bean captured for this position, so the
                    // footer's submit reads each row's latest choice from the beans, not from the
                    // views.
                    myHolder.levelRating.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
                        @Override
                        public void onRatingChange(BaseRatingBar ratingBar, float rating) {
                            item.setRating(rating);
                        }
                    });
                    // Set after the listener, so a recycled bar shows this item's stars without
                    // writing them into the row it showed before.
                    myHolder.levelRating.setRating(item.getRating());
                } else {
                    myHolder.hintText1.setVisibility(View.GONE);
                    // Read-only mode shows the stored score instead of the editable rating, and
                    // turns off focus, clicks and scrolling so the bar cannot be changed.
                    myHolder.levelRating.setRating(item.getScore());
                    myHolder.levelRating.setFocusable(false);
                    myHolder.levelRating.setClickable(false);
                    myHolder.levelRating.setScrollable(false);
                }
                break;
            case FOOTER:
                // getItemViewType returns FOOTER only in mode 0, so this check repeats that
                // condition for the footer branch.
                if (intent_type == 0) {
                    ((FooterViewHolder) holder).commitBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            RatingJson ratingJson = new RatingJson();
                            // Requires Config.loginResult to be set; a null value would throw on
                            // this line.
                            ratingJson.setSessid(Config.loginResult.getSessid());
                            ArrayList<RatingJson.ListBean> listBeen = new ArrayList<>();
                            // Sends one entry per result, including rows the user never touched;
                            // those carry whatever rating the bean already held.
                            for (int i = 0; i < mList.getResults().size(); i++) {
                                RatingJson.ListBean listBean = new RatingJson.ListBean();
                                listBean.setId(mList.getResults().get(i).getId());
                                listBean.setScore(mList.getResults().get(i).getRating());
                                listBeen.add(listBean);
                            }
                            ratingJson.setList(listBeen);
                            LogUtils.e("ratingJson : " + ratingJson.toString());
                            Message msg = new Message();
                            // The activity's static handler receives the request as RATING_SCORE,
                            // with the RatingJson as obj.
                            msg.what = HpRatingDataActivity.RATING_SCORE;
                            msg.obj = ratingJson;
                            HpRatingDataActivity.mHandler.sendMessage(msg);
                        }
                    });
                }
                break;
        }
        // Stores the holder on its row view so code that has only the view can reach the holder.
        holder.itemView.setTag(holder);
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 results in mode 0 the count is 4, so position 3 is the footer and positions 0 to
        // 2 are rating rows.
        if (position == getItemCount() - 1 && intent_type == 0) {
            return FOOTER;
        } else {
            return NORMAL;
        }
    }

    @Override
    public int getItemCount() {
        // Before setmList the count is 0 in both modes, so no footer appears without data.
        if (intent_type == 0)
            return mList == null ? 0 : mList.getResults().size() + 1;
        else
            return mList == null ? 0 : mList.getResults().size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.type_text_item_hp_rating_data)
        TextView typeText;
        @BindView(R.id.name_text_item_hp_rating_data)
        TextView nameText;
        @BindView(R.id.grade_text_item_hp_rating_data)
        TextView gradeText;
        @BindView(R.id.level_rating_item_hp_rating_data)
        ScaleRatingBar levelRating;
        @BindView(R.id.hint1_text_item_hp_rating_data)
        TextView hintText1;
        @BindView(R.id.division_view_item_hp_rating_data)
        View divisionView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Must run before the bar setup below, since the bound fields are null until then.
            ButterKnife.bind(this, itemView);
            // Sizes are given in dp and converted to pixels for this context. The half-star step
            // lets a rating land on values such as 3.5.
            levelRating.setStarPadding(MyUtils.dip2px(mContext, 12));
            levelRating.setStarWidth(MyUtils.dip2px(mContext, 37));
            levelRating.setStarHeight(MyUtils.dip2px(mContext, 35));
            levelRating.setRating(0);
            levelRating.setStepSize(0.5f);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ok_btn_item_hp_rating_data_footer)
        Button commitBtn;

        /**
         * Binds only commitBtn; onBindViewHolder sets its click listener, and only in mode 0.
         */
        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
