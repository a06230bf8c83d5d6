/*
 * Shows process-list entries as rows with company, address, submit date and a type label taken
 * from TagManager. Rows still awaiting a decision (result -1) show the days left, with the colour
 * threshold chosen by process type. Decided rows show their update date instead. A status tag
 * combines an action word derived from the process type with the result. The town-approval role
 * gets its own wording for process type 1. Items come from the base adapter's get(position), and
 * each row's root view is passed to registerClick when it is created.
 */
package com.lorrovex.radiation.hpsystem.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.bean.Config;
import com.lorrovex.radiation.hpsystem.bean.ProcessListResult;
import com.lorrovex.radiation.hpsystem.receiver.TagManager;

import java.util.Locale;

public class FirstTrialAdapter extends BaseAdapter<FirstTrialAdapter.ViewHolder, ProcessListResult.ListBean> {
    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(inflate(R.layout.recycle_item_first_trial, parent));
        registerClick(holder.itemView);
        return holder;
    }

    public FirstTrialAdapter(Context context) {
        super(context);
    }

    /**
     * Process-type codes compared with getProc_type(). EARLY_TRIAL and FAIL both equal 5, so
     * either name matches the same rows.
     */
    public static final int NORMAL = 0;
    public static final int FIRST_TRIAL = 1;
    public static final int ACCEPT = 2;
    public static final int REJECT = 3;
    public static final int EXPIRED = 4;
    public static final int EARLY_TRIAL = 5;
    public static final int FAIL = 5;
    public static final int Accept = 6;

    public static final int PUBLICITY = 7;//公示
    public static final int APPROVAL = 8;//审批
    // 审批结果 -1 待审批 0 驳回 1 通过
    public static final int WAIT = -1;
    public static final int TURN_DOWN = 0;
    public static final int COMPLETE = 1;


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ProcessListResult.ListBean bean = get(position);
        holder.company.setText(bean.getInfo_corp());
        holder.location.setText(bean.getInfo_addr());
        holder.submitTime.setText(bean.getCREATE_DATE());
        // The integer type is turned into its string form because TagManager looks labels up by
        // string key.
        String nature = TagManager.get().getType(String.valueOf(bean.getType()));
        holder.nature.setText(nature);

        if (bean.getResult() == WAIT) {//待审批 显示剩余时间
            holder.remainTimeTitle.setVisibility(View.VISIBLE);
            holder.remainTime.setVisibility(View.VISIBLE);

            // Sets the colour threshold by process type: type 1 uses declaration_text_c at 1 day
            // or less, types 5, 8 and 10 at 2 days or less, and type 9 at 4 days or less. For
            // example, type 9 with 3 days left gets declaration_text_c. No colour is set here for
            // any other type.
            switch (bean.getProc_type()) {
                case FIRST_TRIAL:
                    if (bean.getLeft_date() <= 1) {
                        holder.remainTime.setTextColor(mContext.getResources().getColor(R.color.declaration_text_c));
                    } else {
                        holder.remainTime.setTextColor(mContext.getResources().getColor(R.color.black_33));
                    }
                    break;
                case EARLY_TRIAL:
                case APPROVAL:
                case 10: // 发批文 10
                    if (bean.getLeft_date() <= 2) {
                        holder.remainTime.setTextColor(mContext.getResources().getColor(R.color.declaration_text_c));
                    } else {
                        holder.remainTime.setTextColor(mContext.getResources().getColor(R.color.black_33));
                    }
                    break;
                case 9: { // 公示 9
                    if (bean.getLeft_date() <= 4) {
                        holder.remainTime.setTextColor(mContext.getResources().getColor(R.color.declaration_text_c));
                    } else {
                        holder.remainTime.setTextColor(mContext.getResources().getColor(R.color.black_33));
                    }
                    break;
                }
            }

            // Formats the day count with the default locale, e.g. 3 becomes "3天".
            holder.remainTime.setText(String.format(Locale.getDefault(), "%d天", bean.getLeft_date()));
            holder.firstTrialTimeTitle.setVisibility(View.GONE);
            holder.firstTrialTime.setVisibility(View.GONE);
        } else { // 审批过的 显示审批时间
            // For the town-approval role with process type 1, the date title reads "出具时间"; every
            // other case uses "审批时间：".
            if (Config.isRoleTownApproval() && bean.getProc_type() == FIRST_TRIAL) {
                holder.firstTrialTimeTitle.setText("出具时间");
            } else {
                holder.firstTrialTimeTitle.setText("审批时间：");
            }
            holder.firstTrialTimeTitle.setVisibility(View.VISIBLE);
            holder.firstTrialTime.setVisibility(View.VISIBLE);

            holder.firstTrialTime.setText(bean.getUPDATE_DATE());
            holder.remainTimeTitle.setVisibility(View.GONE);
            holder.remainTime.setVisibility(View.GONE);
        }


        // action stays empty for types other than 1, 5, 8, 9 and 10, so a pending row of type 4
        // shows just "未".
        String action = "";
        switch (bean.getProc_type()) {
            case FIRST_TRIAL:
                action = "预审";
                break;
            case EARLY_TRIAL:
                action = "初审";
                break;
            case APPROVAL:
                action = "受理";
                break;
            case 9:// 公示
                action = "公示";
                break;
            case 10:// 发批文
                action = "发批文";
                break;
        }
        // 未审批
        if (bean.getResult() == WAIT) {
            // Pending tags are activated but not selected, passed tags are neither, and all other
            // results are selected only. Views are recycled, so both flags are set in every
            // branch.
            holder.tag.setSelected(false);
            holder.tag.setActivated(true);
            holder.tag.setText("未" + action);

            // 区县市审批 未出具意见
            if (Config.isRoleTownApproval() && bean.getProc_type() == FIRST_TRIAL) {
                holder.tag.setText("未出具意见");
            }
        } else if (bean.getResult() == COMPLETE) {// 通过
            holder.tag.setSelected(false);
            holder.tag.setActivated(false);
            holder.tag.setText(action + "通过");

            // 区县市审批  通过
            if (Config.isRoleTownApproval() && bean.getProc_type() == FIRST_TRIAL) {
                holder.tag.setText(" 通 过 ");
            }
        } else {
            // 不通过
            holder.tag.setSelected(true);
            holder.tag.setActivated(false);

            // Only result 0 counts as rejected. Any other result that is neither -1 nor 1 is
            // labelled by process type instead. For example, type 5 gives action "初审" and the text
            // "初审失败", while type 4 has an empty action and gives just "过期".
            if (bean.getResult() == TURN_DOWN) {// 驳回
                holder.tag.setText(action + "驳回");
                // 区县市审批  驳回
                if (Config.isRoleTownApproval() && bean.getProc_type() == FIRST_TRIAL) {
                    holder.tag.setText(" 驳 回 ");
                }
            } else if (bean.getProc_type() == ACCEPT) {//2
                holder.tag.setText("待接受" + action);
            } else if (bean.getProc_type() == REJECT) {//3
                holder.tag.setText(action + "拒绝");
            } else if (bean.getProc_type() == EXPIRED) {//4
                holder.tag.setText(action + "过期");
            } else if (bean.getProc_type() == FAIL) {//5
                holder.tag.setText(action + "失败");
            } else {
                holder.tag.setText("未知状态");
            }
        }


        // The last row hides its divider, and every other row shows it again after recycling.
        if (position == getItemCount() - 1) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }

        // Stores the holder on the row view so a click on that view can recover the holder.
        holder.itemView.setTag(holder);

    }

    /**
     * The fields are filled by ButterKnife.bind, which assigns them directly, so they cannot be
     * private.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.company)
        TextView company;
        @BindView(R.id.location)
        TextView location;
        @BindView(R.id.nature)
        TextView nature;
        @BindView(R.id.submit_time)
        TextView submitTime;
        @BindView(R.id.first_trial_time_title)
        TextView firstTrialTimeTitle;
        @BindView(R.id.first_trial_time)
        TextView firstTrialTime;
        @BindView(R.id.remain_time_title)
        TextView remainTimeTitle;
        @BindView(R.id.remain_time)
        TextView remainTime;
        @BindView(R.id.tag)
        TextView tag;
        @BindView(R.id.line)
        View line;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
