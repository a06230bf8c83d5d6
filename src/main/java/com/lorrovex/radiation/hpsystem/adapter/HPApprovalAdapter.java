/*
 * Lists approval results, with an optional header view at position 0 and an optional empty view
 * toggled on full data replacement. When a search keyword is set for a column, that column's text
 * passes through MyUtils.setKeyWordColor with the text_blue colour. Otherwise the plain value is
 * shown, with null or the literal "null" turned into an empty string. When a header exists, every
 * data position is shifted down by one, and the item count and view type logic follow the same
 * rule.
 */
package com.lorrovex.radiation.hpsystem.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.bean.ApprovalResult;
import com.lorrovex.radiation.hpsystem.util.MyUtils;

import java.util.ArrayList;
import java.util.List;

public class HPApprovalAdapter extends RecyclerView.Adapter<HPApprovalAdapter.ViewHolder> {
    private Context mContext;
    private List<ApprovalResult.ListBean> datas;
    private View emptyView;
    private View mHeaderView;
    private int type = 0;

    /**
     * View-type ids returned by getItemViewType to tell the header apart from data rows.
     */
    private static final int TYPE_NORMAL = 10000;
    private static final int TYPE_HEADER = 10001;

    /**
     * For each search keyword, an empty value or the literal text "null" means that column is
     * shown without highlighting.
     */
    private String companySearch;//申报单位搜索关键字
    private String nameSearch;//项目名称搜索关键字
    private String addressSearch;//地址搜索关键字
    private String typeSearch;//施工性质搜索关键字
    private String hpTypeSearch;//辐射工作类型搜索关键字
    private String numSearch;//修改次数搜索关键字
    private String timeSearch;//最后完成时间搜索关键字

    /**
     * Only stores the keywords and does not notify the list, so rows already on screen keep their
     * old highlighting until the next notify.
     */
    public void setSearchInfo(String companySearch, String nameSearch, String addressSearch, String typeSearch,
                              String hpTypeSearch, String numSearch, String timeSearch) {
        this.companySearch = companySearch;
        this.nameSearch = nameSearch;
        this.addressSearch = addressSearch;
        this.typeSearch = typeSearch;
        this.timeSearch = timeSearch;
        this.numSearch = numSearch;
        this.hpTypeSearch = hpTypeSearch;
    }

    /**
     * No notify is issued here, so the extra header position counts only after the next data
     * change.
     */
    public void setHeaderView(View HeadView) {
        mHeaderView = HeadView;
    }


    public HPApprovalAdapter(Context context, int type) {
        this.mContext = context;
        this.type = type;
        datas = new ArrayList<>();
    }

    /**
     * Clears the list before copying, so null or empty input leaves it empty. The empty view is
     * then shown; with any data it is hidden.
     */
    public void replaseData(List<ApprovalResult.ListBean> data) {
        datas.clear();
        if (data != null && data.size() > 0) {
            datas.addAll(data);
        }
        notifyDataSetChanged();

        // 没有数据 显示空的view
        if (emptyView != null) {
            if (datas.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Null or empty input is ignored without a notify. The empty view is not touched here, so if
     * it was shown before, it stays visible after appending.
     */
    public void addData(List<ApprovalResult.ListBean> data) {
        if (data != null && data.size() > 0) {
            datas.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    @Override
    public HPApprovalAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (TYPE_HEADER == viewType) {
            // Reached only when mHeaderView is non-null, because getItemViewType returns
            // TYPE_HEADER only in that case.
            return new HPApprovalAdapter.ViewHolder(mHeaderView);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.recycle_item_hp_approval, parent, false);

        HPApprovalAdapter.ViewHolder holder = new HPApprovalAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView != null && position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public void onBindViewHolder(HPApprovalAdapter.ViewHolder holder, int position) {
        // The header holder's fields are all null, so binding must stop here.
        if (TYPE_HEADER == getItemViewType(position)) {
            return;
        }
        if (mHeaderView != null) {
            // Converts the adapter position to a data index, e.g. with a header, position 3 reads
            // datas index 2.
            position = position - 1;
        }


        final ApprovalResult.ListBean bean = datas.get(position);

        //企业信息
        if (TextUtils.isEmpty(companySearch) || TextUtils.equals("null", companySearch)) {
            holder.company.setText(getValue(bean.getInfo_corp()));
        } else {
            holder.company.setText(MyUtils.setKeyWordColor(getValue(bean.getInfo_corp()),
                    companySearch, mContext.getResources().getColor(R.color.text_blue)));
        }


        //项目名称
        if (TextUtils.isEmpty(nameSearch) || TextUtils.equals("null", nameSearch)) {
            holder.project.setText(getValue(bean.getName()));
        } else {
            holder.project.setText(MyUtils.setKeyWordColor(getValue(bean.getName()),
                    nameSearch, mContext.getResources().getColor(R.color.text_blue)));
        }
        //地址信息
        if (TextUtils.isEmpty(addressSearch) || TextUtils.equals("null", addressSearch)) {
            holder.location.setText(getValue(bean.getInfo_addr()));
        } else {
            holder.location.setText(MyUtils.setKeyWordColor(getValue(bean.getInfo_addr()),
                    addressSearch, mContext.getResources().getColor(R.color.text_blue)));
        }
        //施工性质
        if (TextUtils.isEmpty(typeSearch) || TextUtils.equals("null", typeSearch)) {
            // Construction type 1 to 4 maps to a label; for example, 3 becomes "改建" and any other
            // code gives an empty label.
            holder.nature.setText(getTypeStr(bean.getType()));
        } else {
            holder.nature.setText(MyUtils.setKeyWordColor(getTypeStr(bean.getType()),
                    typeSearch, mContext.getResources().getColor(R.color.text_blue)));
        }

        //申请时间
        holder.submitTime.setText(getValue(bean.getStart_time()));
        //最后处理时间
        if (TextUtils.isEmpty(timeSearch) || TextUtils.equals("null", timeSearch)) {
            holder.finishTime.setText(getValue(bean.getEnd_time()));
        } else {
            holder.finishTime.setText(MyUtils.setKeyWordColor(getValue(getValue(bean.getEnd_time())),
                    timeSearch, mContext.getResources().getColor(R.color.text_blue)));
        }


        //经办单位
        if (getValue(bean.getAgency_name()).equals("")) {
            holder.hpCompany.setVisibility(View.GONE);
            holder.hpCompanyTitle.setVisibility(View.GONE);
        } else {
            holder.hpCompany.setVisibility(View.VISIBLE);
            holder.hpCompanyTitle.setVisibility(View.VISIBLE);
            holder.hpCompany.setText(getValue(bean.getAgency_name()));
        }
        //修改次数
        if (TextUtils.isEmpty(numSearch) || TextUtils.equals("null", numSearch)) {
            // The count is shown with its unit, e.g. 2 gives "2次". When highlighting, the keyword
            // is matched against this combined text.
            holder.modifyCount.setText(bean.getModify() + "次");
        } else {
            holder.modifyCount.setText(MyUtils.setKeyWordColor(bean.getModify() + "次",
                    numSearch, mContext.getResources().getColor(R.color.text_blue)));
        }

    }

    @Override
    public int getItemCount() {
        // The header adds one position, e.g. 5 results with a header give 6.
        return mHeaderView != null ? datas.size() + 1 : datas.size();
    }

    /**
     * The class is an inner class so the constructor can compare against the adapter's
     * mHeaderView.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView company;
        TextView project;
        TextView location;
        TextView nature;
        TextView submitTime;
        TextView finishTime;
        TextView hpCompany;
        TextView hpCompanyTitle;
        TextView modifyCount;

        public ViewHolder(View itemView) {
            super(itemView);
            // A header holder skips the lookups because the header layout is not expected to
            // contain these ids.
            if (itemView == mHeaderView) {
                return;
            }
            this.company = (TextView) itemView.findViewById(R.id.company);
            this.project = (TextView) itemView.findViewById(R.id.project);
            this.location = (TextView) itemView.findViewById(R.id.location);
            this.nature = (TextView) itemView.findViewById(R.id.nature);
            this.submitTime = (TextView) itemView.findViewById(R.id.submit_time);
            this.finishTime = (TextView) itemView.findViewById(R.id.finish_time);
            this.hpCompany = (TextView) itemView.findViewById(R.id.hp_company);
            this.hpCompanyTitle = (TextView) itemView.findViewById(R.id.hp_company_title);
            this.modifyCount = (TextView) itemView.findViewById(R.id.modify_count);
        }

    }

    /**
     * Normalises missing text: null, empty and the literal "null" all become "", and any other
     * value passes through unchanged.
     */
    private String getValue(String value) {
        if (TextUtils.isEmpty(value) || TextUtils.equals("null", value)) {
            return "";
        }
        return value;
    }

    private String getTypeStr(int type) {
        String result = "";
        switch (type) {
            case 1:
                result = "新建";
                break;
            case 2:
                result = "扩建";
                break;
            case 3:
                result = "改建";
                break;
            case 4:
                result = "迁建";
                break;
        }
        return result;

    }
}
