/*
 * Shows one mixed contacts list in a RecyclerView, where each item is a String heading, a
 * ContactsBean or a ReviewContactsBean. getItemViewType sorts items by class, and strings by two
 * fixed labels, into five row kinds. onCreateViewHolder inflates and configures a holder for each
 * kind, and onBindViewHolder fills it from the item at that position. The mIsShowReview flag
 * decides whether review rows show content and whether arrows are selected. updateReview and
 * setSelectPosition both force a full redraw, so every row re-reads that state.
 */
package com.lorrovex.radiation.hpsystem.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.bean.ContactsListResult;
import com.lorrovex.radiation.hpsystem.bean.ReviewListResult;
import com.lorrovex.radiation.hpsystem.util.glide.GlideApp;

public class ContactsAdapter extends BaseAdapter<RecyclerView.ViewHolder, Object> {


    /**
     * Type codes returned by getItemViewType and switched on in both create and bind, so each must
     * stay distinct.
     */
    private static final int TITLE = 0;
    private static final int CONTACTS = 1;
    private static final int REVIEW_TITLE = 2;
    private static final int REVIEW = 3;
    private static final int COMPANY = 4;
    /**
     * Starts false, so review rows begin collapsed with head, name and line hidden.
     */
    private boolean mIsShowReview;
    /**
     * Stays -1 until setSelectPosition is called and is read back only through getSelectPosition
     * in this class.
     */
    private int selectPosition = -1;

    /**
     * Toggles rather than sets, so two calls restore the earlier state; the redraw rebinds every
     * review heading, review row and company row against the new value.
     */
    public void updateReview() {
        mIsShowReview = !mIsShowReview;
        notifyDataSetChanged();
    }

    public boolean ismIsShowReview() {
        return mIsShowReview;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * A full redraw re-runs the COMPANY binds, which set each arrow from the rows below it.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    public ContactsAdapter(Context context) {
        super(context);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {

            case TITLE:
                TitleViewHolder titleViewHolder = new TitleViewHolder(inflate(R.layout.recycle_item_contacts_title, parent));
                holder = titleViewHolder;
                // Plain headings hide the arrow and get no click registration.
                titleViewHolder.arrow.setVisibility(View.GONE);
                break;
            case CONTACTS:
                holder = new ContactsViewHolder(inflate(R.layout.recycle_item_contacts, parent));
                registerClick(holder.itemView);
                break;
            case REVIEW_TITLE:
                // Review headings reuse the title layout, keep the layout's own arrow and top
                // visibility, and are registered for clicks.
                holder = new TitleViewHolder(inflate(R.layout.recycle_item_contacts_title, parent));
                registerClick(holder.itemView);
                break;
            case REVIEW:
                holder = new ReviewViewHolder(inflate(R.layout.recycle_item_review, parent));
                registerClick(holder.itemView);
                break;
            case COMPANY:
                TitleViewHolder companyViewHolder = new TitleViewHolder(inflate(R.layout.recycle_item_contacts_title, parent));
                holder = companyViewHolder;
                // Company rows show the arrow and hide top, unlike the other two uses of this
                // layout.
                companyViewHolder.arrow.setVisibility(View.VISIBLE);
                companyViewHolder.top.setVisibility(View.GONE);
                registerClick(holder.itemView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Switching on the holder's own type keeps each cast below matched to the holder class
        // created for that type.
        switch (holder.getItemViewType()) {

            case TITLE:
                TitleViewHolder titleHolder = (TitleViewHolder) holder;
                // The cast holds because getItemViewType returns TITLE only for a String.
                String titleString = (String) get(position);
                titleHolder.title.setText(titleString);
                break;
            case CONTACTS:
                ContactsViewHolder contactsHolder = (ContactsViewHolder) holder;
                ContactsListResult.ContactsBean bean = (ContactsListResult.ContactsBean) get(position);
                GlideApp.with(mContext).load(bean.getLink()).head().into(contactsHolder.head);
                contactsHolder.name.setText(bean.getRealname());

                // Hides the divider only on the last item; with 5 items, position 4 hides it and 0
                // to 3 show it. Both branches set it because holders are recycled.
                if (position == getItemCount() - 1) {
                    contactsHolder.line.setVisibility(View.GONE);
                } else {
                    contactsHolder.line.setVisibility(View.VISIBLE);
                }

                break;
            case REVIEW_TITLE:
                TitleViewHolder reviewViewHolder = (TitleViewHolder) holder;
                String reviewTitle = (String) get(position);
                reviewViewHolder.title.setText(reviewTitle);
                if (mIsShowReview) {
                    reviewViewHolder.line.setVisibility(View.VISIBLE);
                } else {
                    reviewViewHolder.line.setVisibility(View.GONE);
                }
                // The heading's arrow selected state mirrors the show flag.
                reviewViewHolder.arrow.setSelected(mIsShowReview);
                break;
            case REVIEW:
                ReviewViewHolder reviewHolder = (ReviewViewHolder) holder;
                ReviewListResult.ReviewContactsBean reviewContactsBean = (ReviewListResult.ReviewContactsBean) get(position);
                // When collapsed, the row's views are hidden rather than the item removed, so
                // positions and the item count stay the same.
                if (mIsShowReview) {
                    reviewHolder.head.setVisibility(View.VISIBLE);
                    reviewHolder.name.setVisibility(View.VISIBLE);
                    reviewHolder.line.setVisibility(View.VISIBLE);
                    GlideApp.with(mContext).load(reviewContactsBean.getLink()).head().into(reviewHolder.head);
                    reviewHolder.name.setText(reviewContactsBean.getRealname());
                    // Drops the divider when the next item is a plain heading, e.g. a review at 6
                    // followed by that heading at 7, so the last review of a block has no
                    // separator.
                    if (getItemViewType(position + 1) == TITLE) {
                        reviewHolder.line.setVisibility(View.GONE);
                    } else {
                        reviewHolder.line.setVisibility(View.VISIBLE);
                    }
                } else {
                    reviewHolder.head.setVisibility(View.GONE);
                    reviewHolder.name.setVisibility(View.GONE);
                    reviewHolder.line.setVisibility(View.GONE);
                }

                break;
            case COMPANY:
                TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
                titleViewHolder.title.setText((String) get(position));
                // Selected while the organisation's contacts sit right below its row, so a rebind
                // or a recycled holder shows the row's own state.
                titleViewHolder.arrow.setSelected(position + 1 < getItemCount() && get(position + 1) instanceof ReviewListResult.ReviewContactsBean);

                // The collapsed state overrides the lookahead, so no company arrow is selected
                // while reviews are hidden.
                if (!mIsShowReview) {
                    titleViewHolder.arrow.setSelected(false);
                }
                break;
        }
        // Tagging the item view with its holder lets code that has only the clicked view get back
        // to the holder.
        holder.itemView.setTag(holder);
    }

    /**
     * Both create and bind rely on this classification.
     */
    @Override
    public int getItemViewType(int position) {
        Object obj = get(position);
        if (obj instanceof String) {
            String s = (String) obj;
            // Only exact matches on the two fixed labels pick the heading types; any other string
            // becomes a company row.
            if ("最近联系人".equals(s)) {
                return TITLE;
            } else if ("环评机构".equals(s)) {
                return REVIEW_TITLE;
            } else {
                return COMPANY;
            }
        } else if (obj instanceof ContactsListResult.ContactsBean) {
            return CONTACTS;
        } else if (obj instanceof ReviewListResult.ReviewContactsBean) {
            return REVIEW;
        } else {
            // Unknown item classes give -1, which matches no case in create or bind.
            return -1;
        }
    }

    /**
     * Shared by TITLE, REVIEW_TITLE and COMPANY rows; the arrow and top visibility set at creation
     * is what tells them apart.
     */
    public class TitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.arrow)
        View arrow;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.top)
        View top;
        private boolean isSelect;

        /**
         * Reads the arrow's selected state, so the result reflects the last bind of this row.
         */
        public boolean isSelect() {
            return arrow.isSelected();
        }

        /**
         * Returns the shown text trimmed of leading and trailing whitespace.
         */
        public String getTitleString() {
            return title.getText().toString().trim();
        }

        private String titleString;


        public TitleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for recent-contact rows inflated from recycle_item_contacts.
     */
    public class ContactsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.head)
        ImageView head;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.line)
        View line;

        public ContactsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Same fields as ContactsViewHolder, but inflated from recycle_item_review; its views are
     * hidden while reviews are collapsed.
     */
    public class ReviewViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.head)
        ImageView head;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.line)
        View line;

        public ReviewViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
