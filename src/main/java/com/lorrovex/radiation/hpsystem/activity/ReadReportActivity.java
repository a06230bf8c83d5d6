/*
 * Shows one declaration record, passed in the launching intent, as a read-only screen. initView
 * reads three serializable extras and leaves with a toast when the record has no results.
 * Otherwise it fills text rows from the first result, turns two coded fields into names through
 * optional lookup lists, and builds image strips from detail entries "4" and "5". It also builds
 * name/num rows from entries "1" to "3". Tapping a row opens a dialog with the full value, tapping
 * an image opens ReadImgActivity, and three file rows open ReadOnlineActivity with the first file
 * of their detail entry.
 */
package com.lorrovex.radiation.hpsystem.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.bean.CorpLevel;
import com.lorrovex.radiation.hpsystem.bean.DeclareDetailResult;
import com.lorrovex.radiation.hpsystem.util.GlideLoader;
import com.lorrovex.radiation.hpsystem.util.GsonUtil;
import com.lorrovex.radiation.hpsystem.util.LogUtils;

import java.util.ArrayList;

/**
 * Nothing on this screen changes the record: every view is filled once during onCreate, and the
 * delete controls of the reused item layouts are hidden. Listeners only display data or start
 * other activities.
 */
public class ReadReportActivity extends BaseActivity {

    /**
     * The RelativeLayout rows, except hjjtTitleLayout, are click targets listed in onViewClicked.
     * The matching *Text views hold their values. The LinearLayouts other than backLayout only
     * receive child views inflated at runtime.
     */
    @BindView(R.id.gylc_scroll_read_report)
    HorizontalScrollView gylcScroll;
    @BindView(R.id.jsdd_text_read_report)
    TextView jsddText;
    @BindView(R.id.jsxz_text_read_report)
    TextView jsxzText;
    @BindView(R.id.lxr_layout_read_report)
    RelativeLayout lxrLayout;
    @BindView(R.id.ypwh_text_read_report)
    TextView ypwhText;
    @BindView(R.id.jsdd_layout_read_report)
    RelativeLayout jsddLayout;
    @BindView(R.id.lxdh_text_read_report)
    TextView lxdhText;
    @BindView(R.id.zycq_layout_read_report)
    RelativeLayout zycqLayout;
    @BindView(R.id.zyfl_layout_read_report)
    RelativeLayout zyflLayout;
    @BindView(R.id.tzje_text_read_report)
    TextView tzjeText;
    @BindView(R.id.gylc_layout_read_report)
    LinearLayout gylcLayout;
    @BindView(R.id.cfmj_layout_read_report)
    RelativeLayout cfmjLayout;
    @BindView(R.id.xxdz_layout_read_report)
    RelativeLayout xxdzLayout;
    @BindView(R.id.psqx_layout_read_report)
    RelativeLayout psqxLayout;
    @BindView(R.id.back_layout_read_report)
    LinearLayout backLayout;
    @BindView(R.id.gylc_edit_read_report)
    TextView gylcEdit;
    @BindView(R.id.psqx_text_read_report)
    TextView psqxText;
    @BindView(R.id.hjjt_layout_read_report)
    LinearLayout hjjtLayout;
    @BindView(R.id.lxr_text_read_report)
    TextView lxrText;
    @BindView(R.id.sbrq_text_read_report)
    TextView sbrqText;
    /**
     * Receives the rows built by addZycp, one per element of detail entry "1"'s description list.
     */
    @BindView(R.id.zycq_input_layout_read_report)
    LinearLayout zycpInputLayout;
    @BindView(R.id.ypwh_layout_read_report)
    RelativeLayout ypwhLayout;
    @BindView(R.id.sbrq_layout_read_report)
    RelativeLayout sbrqLayout;
    @BindView(R.id.cfmj_text_read_report)
    TextView cfmjText;
    @BindView(R.id.xxdz_text_read_report)
    TextView xxdzText;
    @BindView(R.id.jyfw_text_read_report)
    TextView jyfwText;
    @BindView(R.id.zycq_text_read_report)
    TextView zycqText;
    @BindView(R.id.hjjt_title_layout_read_report)
    RelativeLayout hjjtTitleLayout;
    @BindView(R.id.lxdh_layout_read_report)
    RelativeLayout lxdhLayout;
    @BindView(R.id.zdmj_layout_read_report)
    RelativeLayout zdmjLayout;
    @BindView(R.id.jyfw_layout_read_report)
    RelativeLayout jyfwLayout;
    @BindView(R.id.zyfl_text_read_report)
    TextView zyflText;
    @BindView(R.id.sbsl_layout_read_report)
    RelativeLayout sbslLayout;
    /**
     * Receives the rows built by addZyfl, one per element of detail entry "2"'s description list.
     */
    @BindView(R.id.zyfl_input_layout_read_report)
    LinearLayout zyflInputLayout;
    @BindView(R.id.jsdw_layout_read_report)
    RelativeLayout jsdwLayout;
    @BindView(R.id.jsdw_text_read_report)
    TextView jsdwText;
    @BindView(R.id.zdmj_text_read_report)
    TextView zdmjText;
    /**
     * Receives the rows built by addSbsl, one per element of detail entry "3"'s description list.
     */
    @BindView(R.id.sbsl_input_layout_read_report)
    LinearLayout sbslInputLayout;
    @BindView(R.id.jsxz_layout_read_report)
    RelativeLayout jsxzLayout;
    @BindView(R.id.tzje_layout_read_report)
    RelativeLayout tzjeLayout;
    @BindView(R.id.sbsl_text_read_report)
    TextView sbslText;
    @BindView(R.id.title_text_read_report)
    TextView titleText;

    /**
     * Set to this activity in initView and used for inflaters, intents, toasts and dialogs. The
     * image listeners cast it back to Activity to call overridePendingTransition.
     */
    private Context mContext;
    /**
     * Optional lookup list read from the "psqx" extra; when it is null, the raw psqx code is shown
     * instead of a name.
     */
    private CorpLevel mPsqx;
    /**
     * Optional lookup list read from the "ProjectType" extra; when it is null, the raw type code
     * is shown instead of a name.
     */
    private CorpLevel mProjectType;
    /**
     * The record from the "info" extra. Every method reads only getResults().get(0), which
     * initView has checked exists.
     */
    private DeclareDetailResult mDeclareDetailResult;
    private GlideLoader imgLoader;
    /**
     * Links of detail entry "4"'s files, in the same order as the thumbnails added to gylcLayout,
     * so a thumbnail's loop index is a valid position in this list.
     */
    private ArrayList<String> gylcPath = new ArrayList<>();
    /**
     * Links of detail entry "5"'s files, kept in thumbnail order for the same reason as gylcPath.
     */
    private ArrayList<String> hjjtPath = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, because bind looks the annotated
        // ids up in this layout. initView runs last so that every bound field is already non-null.
        setContentView(R.layout.activity_read_report);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Fills the whole screen from the intent extras. It runs once per onCreate. When the record
     * has no results it finishes the activity and returns before any view is filled.
     */
    private void initView() {
        mContext = this;
        imgLoader = new GlideLoader();
        titleText.setText("返回");
        // The two lookup extras may be absent and are null-checked where they are used. The "info"
        // extra is dereferenced immediately, so the caller must always supply it.
        mPsqx = (CorpLevel) getIntent().getExtras().getSerializable("psqx");
        mProjectType = (CorpLevel) getIntent().getExtras().getSerializable("ProjectType");
        mDeclareDetailResult = (DeclareDetailResult) getIntent().getExtras().getSerializable("info");
        // A null or empty results list shows a toast and finishes. The return is needed because
        // every later line calls get(0) on that list.
        if (mDeclareDetailResult.getResults() == null || mDeclareDetailResult.getResults().size() <= 0) {
            Toast.makeText(mContext, "暂无资料", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        jsdwText.setText(mDeclareDetailResult.getResults().get(0).getInfo_corp());
        // Only null hides this row. An empty string still shows the row, with blank text.
        if (mDeclareDetailResult.getResults().get(0).getRange() == null) {
            jyfwLayout.setVisibility(View.GONE);
        } else {
            jyfwText.setText(mDeclareDetailResult.getResults().get(0).getRange());
        }
        jsddText.setText(mDeclareDetailResult.getResults().get(0).getArea());
        xxdzText.setText(mDeclareDetailResult.getResults().get(0).getInfo_addr());
        sbrqText.setText(mDeclareDetailResult.getResults().get(0).getStart_time());
        // Finds the name whose id equals the type code written as a string. For example, type 3
        // becomes "3" and selects the entry with id "3". If several entries match, the last name
        // stays; if none match, the text is left unset.
        if (mProjectType != null) {
            for (int i = 0; i < mProjectType.getResults().size(); i++) {
                if (mProjectType.getResults().get(i).getId().equals(mDeclareDetailResult.getResults().get(0).getType() + "")) {
                    jsxzText.setText(mProjectType.getResults().get(i).getName());
                }
            }
        } else {
            jsxzText.setText(mDeclareDetailResult.getResults().get(0).getType() + "");
        }
        lxrText.setText(mDeclareDetailResult.getResults().get(0).getLinkman());
        lxdhText.setText(mDeclareDetailResult.getResults().get(0).getMobile());
        tzjeText.setText(mDeclareDetailResult.getResults().get(0).getInvest());
        // As with range, only a null land value hides the row; an empty string is displayed.
        if (mDeclareDetailResult.getResults().get(0).getLand() == null) {
            zdmjLayout.setVisibility(View.GONE);
        } else {
            zdmjText.setText(mDeclareDetailResult.getResults().get(0).getLand());
        }
        cfmjText.setText(mDeclareDetailResult.getResults().get(0).getPlant());
        // The row is made visible only for a non-null, non-empty approval. Otherwise it keeps the
        // visibility the layout gives it.
        if (mDeclareDetailResult.getResults().get(0).getApproval() != null &&
                !mDeclareDetailResult.getResults().get(0).getApproval().equals("")) {
            ypwhLayout.setVisibility(View.VISIBLE);
            ypwhText.setText(mDeclareDetailResult.getResults().get(0).getApproval());
        }
        // Same id lookup as for the type code, applied to the psqx code and the psqx list, with
        // the raw code as the fallback when the list is absent.
        if (mPsqx != null) {
            for (int i = 0; i < mPsqx.getResults().size(); i++) {
                if (mPsqx.getResults().get(i).getId().equals(mDeclareDetailResult.getResults().get(0).getPsqx() + "")) {
                    psqxText.setText(mPsqx.getResults().get(i).getName());
                }
            }
        } else {
            psqxText.setText(mDeclareDetailResult.getResults().get(0).getPsqx() + "");
        }
        // An absent key "4" leaves the text empty. Its description is expected to be a String;
        // other types fail the cast.
        if (mDeclareDetailResult.getResults().get(0).getDetail() != null && mDeclareDetailResult.getResults().get(0).getDetail().get("4") != null &&
                mDeclareDetailResult.getResults().get(0).getDetail().get("4").getDescription() != null) {
            gylcEdit.setText((String) mDeclareDetailResult.getResults().get(0).getDetail().get("4").getDescription());
        }
        // An absent key "4" or an empty file list hides the scroll row.
        if (mDeclareDetailResult.getResults().get(0).getDetail() != null && mDeclareDetailResult.getResults().get(0).getDetail().get("4") != null &&
                mDeclareDetailResult.getResults().get(0).getDetail().get("4").getFiles().size() != 0) {
            // The scroll row is shown here and hidden in the else branch, so its final state
            // depends only on this check.
            gylcScroll.setVisibility(View.VISIBLE);
            // Clearing keeps index i of gylcPath aligned with the i-th thumbnail added below.
            gylcPath.clear();
            for (int i = 0; i < mDeclareDetailResult.getResults().get(0).getDetail().get("4").getFiles().size(); i++) {
                gylcPath.add(mDeclareDetailResult.getResults().get(0).getDetail().get("4").getFiles().get(i).getLink());
                // Inflating with attachToRoot false lets gylcLayout supply the layout params
                // without adding the view yet. addView at the end of the loop attaches it once it
                // is fully set up.
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_img_select, gylcLayout, false);
                ImageView info_img = view.findViewById(R.id.info_img_item_select);
                imgLoader.displayImage(mContext, mDeclareDetailResult.getResults().get(0).getDetail()
                        .get("4").getFiles().get(i).getLink(), info_img);
                // The anonymous listener can only capture an effectively final local, so the loop
                // index is copied here. Each thumbnail then remembers its own position.
                int finalI = i;
                info_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ReadImgActivity.class);
                        // The whole list is sent, not just this link, so the viewer opens at
                        // finalI and can move to the other images. With three files, tapping the
                        // second sends all three links and position 1.
                        intent.putStringArrayListExtra("photos", gylcPath);
                        intent.putExtra("position", finalI);
                        Activity activity = (Activity) mContext;
                        activity.startActivity(intent);
                        // Called right after startActivity, so the new screen enters with zoom_in;
                        // the 0 means this screen gets no exit animation.
                        activity.overridePendingTransition(R.anim.zoom_in, 0);
                    }
                });
                ImageView delete_img = view.findViewById(R.id.delete_img_item_select);
                // The item layout is shared with editable screens; hiding its delete image keeps
                // this strip display-only.
                delete_img.setVisibility(View.GONE);
                gylcLayout.addView(view);
            }
        } else {
            gylcScroll.setVisibility(View.GONE);
        }
        // An absent key "5" or an empty file list hides both the images and their title row.
        if (mDeclareDetailResult.getResults().get(0).getDetail() != null && mDeclareDetailResult.getResults().get(0).getDetail().get("5") != null &&
                mDeclareDetailResult.getResults().get(0).getDetail().get("5").getFiles().size() != 0) {
            // Both the strip and its title row are set explicitly in each branch, so they are
            // always shown or hidden together.
            hjjtLayout.setVisibility(View.VISIBLE);
            hjjtTitleLayout.setVisibility(View.VISIBLE);
            // Keeps hjjtPath indices aligned with the thumbnails added to hjjtLayout, as gylcPath
            // does for entry "4".
            hjjtPath.clear();
            for (int i = 0; i < mDeclareDetailResult.getResults().get(0).getDetail().get("5").getFiles().size(); i++) {
                hjjtPath.add(mDeclareDetailResult.getResults().get(0).getDetail().get("5").getFiles().get(i).getLink());
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_img_select, hjjtLayout, false);
                ImageView info_img = view.findViewById(R.id.info_img_item_select);
                imgLoader.displayImage(mContext, mDeclareDetailResult.getResults().get(0).getDetail()
                        .get("5").getFiles().get(i).getLink(), info_img);
                // Per-thumbnail copy of the index, needed for capture by the listener below.
                int finalI = i;
                info_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ReadImgActivity.class);
                        intent.putStringArrayListExtra("photos", hjjtPath);
                        intent.putExtra("position", finalI);
                        Activity activity = (Activity) mContext;
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.zoom_in, 0);
                    }
                });
                ImageView delete_img = view.findViewById(R.id.delete_img_item_select);
                delete_img.setVisibility(View.GONE);
                hjjtLayout.addView(view);
            }
        } else {
            hjjtLayout.setVisibility(View.GONE);
            hjjtTitleLayout.setVisibility(View.GONE);
        }
        // Entry "1" drives two things: the file row shows the first file's title, and the
        // description list becomes name/num rows. A missing entry, or one with no files, hides the
        // file row. That is what keeps the get(0) in onViewClicked from being reached with no
        // file.
        if (mDeclareDetailResult.getResults().get(0).getDetail() != null &&
                mDeclareDetailResult.getResults().get(0).getDetail().get("1") != null) {
            if (mDeclareDetailResult.getResults().get(0).getDetail().get("1").getFiles().size() > 0) {
                zycqText.setText(mDeclareDetailResult.getResults().get(0).getDetail().get("1").getFiles().get(0).getTitle());
            } else {
                zycqLayout.setVisibility(View.GONE);
            }
            if (mDeclareDetailResult.getResults().get(0).getDetail().get("1").getDescription() != null) {
                try {
                    // Gson deserialises an untyped JSON array as a list. When the description has
                    // another shape, the cast throws and the catch only logs it, so no rows are
                    // added but the file row above is unaffected.
                    ArrayList<Object> objects = (ArrayList<Object>) mDeclareDetailResult.getResults().get(0).getDetail().get("1").getDescription();
                    // Walking from the last element to the first while addZycp inserts at index 0
                    // keeps the source order. For [A, B, C], C is inserted, then B before it, then
                    // A, giving A, B, C.
                    for (int i = objects.size() - 1; i >= 0; i--) {
                        // write the map of name and num back to JSON
                        String jsonDes = GsonUtil.GSON.toJson(objects.get(i));
                        // Each element is a generic map after parsing; serialising it and reading
                        // it back as DescriptionBean gives typed name and num getters.
                        addZycp(GsonUtil.GSON.fromJson(jsonDes, DeclareDetailResult.ResultsBean.DetailBean.DescriptionBean.class));
                    }
                } catch (ClassCastException e) {
                    e.printStackTrace();
                    LogUtils.e(e.getMessage());
                }
            }
        } else {
            zycqLayout.setVisibility(View.GONE);
        }
        // Same handling as entry "1", applied to entry "2" with the zyfl row and addZyfl.
        if (mDeclareDetailResult.getResults().get(0).getDetail() != null &&
                mDeclareDetailResult.getResults().get(0).getDetail().get("2") != null) {
            if (mDeclareDetailResult.getResults().get(0).getDetail().get("2").getFiles().size() > 0) {
                zyflText.setText(mDeclareDetailResult.getResults().get(0).getDetail().get("2").getFiles().get(0).getTitle());
            } else {
                zyflLayout.setVisibility(View.GONE);
            }
            if (mDeclareDetailResult.getResults().get(0).getDetail().get("2").getDescription() != null) {
                try {
                    ArrayList<Object> objects = (ArrayList<Object>) mDeclareDetailResult.getResults().get(0).getDetail().get("2").getDescription();
                    // Reverse order paired with insertion at index 0 in addZyfl keeps the
                    // description's original order.
                    for (int i = objects.size() - 1; i >= 0; i--) {
                        // write the map of name and num back to JSON
                        String jsonDes = GsonUtil.GSON.toJson(objects.get(i));
                        addZyfl(GsonUtil.GSON.fromJson(jsonDes, DeclareDetailResult.ResultsBean.DetailBean.DescriptionBean.class));
                    }
                } catch (ClassCastException e) {
                    e.printStackTrace();
                    LogUtils.e(e.getMessage());
                }
            }
        } else {
            zyflLayout.setVisibility(View.GONE);
        }
        // Same handling as entry "1", applied to entry "3" with the sbsl row and addSbsl.
        if (mDeclareDetailResult.getResults().get(0).getDetail() != null &&
                mDeclareDetailResult.getResults().get(0).getDetail().get("3") != null) {
            if (mDeclareDetailResult.getResults().get(0).getDetail().get("3").getFiles().size() > 0) {
                sbslText.setText(mDeclareDetailResult.getResults().get(0).getDetail().get("3").getFiles().get(0).getTitle());
            } else {
                sbslLayout.setVisibility(View.GONE);
            }
            if (mDeclareDetailResult.getResults().get(0).getDetail().get("3").getDescription() != null) {
                try {
                    ArrayList<Object> objects = (ArrayList<Object>) mDeclareDetailResult.getResults().get(0).getDetail().get("3").getDescription();
                    // Reverse order paired with insertion at index 0 in addSbsl keeps the
                    // description's original order.
                    for (int i = objects.size() - 1; i >= 0; i--) {
                        // write the map of name and num back to JSON
                        String jsonDes = GsonUtil.GSON.toJson(objects.get(i));
                        addSbsl(GsonUtil.GSON.fromJson(jsonDes, DeclareDetailResult.ResultsBean.DetailBean.DescriptionBean.class));
                    }
                } catch (ClassCastException e) {
                    e.printStackTrace();
                    LogUtils.e(e.getMessage());
                }
            }
        } else {
            sbslLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one name/num row for entry "3" from the shared item layout, with its two labels taken
     * from string resources. Each half opens a dialog with its label and the text currently in its
     * view. The delete button is hidden, and the row is inserted at the top of sbslInputLayout.
     */
    private void addSbsl(DeclareDetailResult.ResultsBean.DetailBean.DescriptionBean bean) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.txsb_zycp_item, sbslInputLayout, false);
        TextView scsb_text = view.findViewById(R.id.zycp_name_txsb);
        scsb_text.setText(R.string.scsb_text);
        TextView sl_text = view.findViewById(R.id.zycp_ncl_txsb);
        sl_text.setText(R.string.sl_text);
        RelativeLayout scsb_layout = view.findViewById(R.id.zycp_name_layout_txsb);
        TextView scsb_input = view.findViewById(R.id.zycp_name_text_txsb);
        scsb_input.setText(bean.getName());
        // The dialog reads the TextView rather than the bean, so it shows exactly what the row
        // displays, even when it is truncated on screen.
        scsb_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInfoDialog(getResources().getString(R.string.scsb_text), scsb_input.getText().toString());
            }
        });
        RelativeLayout sl_layout = view.findViewById(R.id.zycp_ncl_layout_txsb);
        TextView sl_input = view.findViewById(R.id.zycp_ncl_text_txsb);
        sl_input.setText(bean.getNum());
        sl_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInfoDialog(getResources().getString(R.string.sl_text), sl_input.getText().toString());
            }
        });
        Button delete_btn = view.findViewById(R.id.zycp_del_btn_txsb);
        delete_btn.setVisibility(View.GONE);
        sbslInputLayout.addView(view, 0);
    }

    /**
     * Same construction as addSbsl, but with the zyfl_text and nyl_text labels, adding to
     * zyflInputLayout for entry "2".
     */
    private void addZyfl(DeclareDetailResult.ResultsBean.DetailBean.DescriptionBean bean) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.txsb_zycp_item, zyflInputLayout, false);
        TextView mcl_text = view.findViewById(R.id.zycp_name_txsb);
        mcl_text.setText(R.string.zyfl_text);
        TextView nyl_text = view.findViewById(R.id.zycp_ncl_txsb);
        nyl_text.setText(R.string.nyl_text);
        RelativeLayout mcl_layout = view.findViewById(R.id.zycp_name_layout_txsb);
        TextView mcl_input = view.findViewById(R.id.zycp_name_text_txsb);
        mcl_input.setText(bean.getName());
        mcl_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInfoDialog(getResources().getString(R.string.zyfl_text), mcl_input.getText().toString());
            }
        });
        RelativeLayout nyl_layout = view.findViewById(R.id.zycp_ncl_layout_txsb);
        TextView nyl_input = view.findViewById(R.id.zycp_ncl_text_txsb);
        nyl_input.setText(bean.getNum());
        nyl_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInfoDialog(getResources().getString(R.string.nyl_text), nyl_input.getText().toString());
            }
        });
        Button delete_btn = view.findViewById(R.id.zycp_del_btn_txsb);
        delete_btn.setVisibility(View.GONE);
        // Insertion at index 0 relies on initView calling this in reverse list order.
        zyflInputLayout.addView(view, 0);
    }

    /**
     * Same construction as addSbsl, but with the zycp_text and ncl_text labels, adding to
     * zycpInputLayout for entry "1".
     */
    private void addZycp(DeclareDetailResult.ResultsBean.DetailBean.DescriptionBean bean) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.txsb_zycp_item, zycpInputLayout, false);
        TextView mcl_text = view.findViewById(R.id.zycp_name_txsb);
        mcl_text.setText(R.string.zycp_text);
        TextView ncl_text = view.findViewById(R.id.zycp_ncl_txsb);
        ncl_text.setText(R.string.ncl_text);
        RelativeLayout mcl_layout = view.findViewById(R.id.zycp_name_layout_txsb);
        TextView mcl_input = view.findViewById(R.id.zycp_name_text_txsb);
        mcl_input.setText(bean.getName());
        mcl_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInfoDialog(getResources().getString(R.string.zycp_text), mcl_input.getText().toString());
            }
        });
        RelativeLayout ncl_layout = view.findViewById(R.id.zycp_ncl_layout_txsb);
        TextView ncl_input = view.findViewById(R.id.zycp_ncl_text_txsb);
        ncl_input.setText(bean.getNum());
        ncl_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInfoDialog(getResources().getString(R.string.ncl_text), ncl_input.getText().toString());
            }
        });
        Button delete_btn = view.findViewById(R.id.zycp_del_btn_txsb);
        delete_btn.setVisibility(View.GONE);
        // Insertion at index 0 relies on initView calling this in reverse list order.
        zycpInputLayout.addView(view, 0);
    }

    /**
     * One handler serves every tappable row. Plain fields show the value in a dialog, the three
     * file rows open ReadOnlineActivity, and the back row finishes the activity.
     */
    @OnClick({R.id.jsdw_layout_read_report, R.id.lxr_layout_read_report, R.id.lxdh_layout_read_report,
            R.id.jsdd_layout_read_report, R.id.xxdz_layout_read_report, R.id.psqx_layout_read_report,
            R.id.tzje_layout_read_report, R.id.cfmj_layout_read_report, R.id.zdmj_layout_read_report,
            R.id.jyfw_layout_read_report, R.id.jsxz_layout_read_report, R.id.sbrq_layout_read_report,
            R.id.back_layout_read_report, R.id.ypwh_layout_read_report, R.id.sbsl_layout_read_report,
            R.id.zycq_layout_read_report, R.id.zyfl_layout_read_report})
    public void onViewClicked(View view) {
        Intent intent;
        Bundle bundle;
        switch (view.getId()) {
            case R.id.jsdw_layout_read_report:
                showInfoDialog("建设单位", mDeclareDetailResult.getResults().get(0).getInfo_corp());
                break;
            case R.id.lxr_layout_read_report:
                showInfoDialog("联系人", mDeclareDetailResult.getResults().get(0).getLinkman());
                break;
            case R.id.lxdh_layout_read_report:
                showInfoDialog("联系电话", mDeclareDetailResult.getResults().get(0).getMobile());
                break;
            case R.id.jsdd_layout_read_report:
                showInfoDialog("建设地点", mDeclareDetailResult.getResults().get(0).getArea());
                break;
            case R.id.xxdz_layout_read_report:
                showInfoDialog("详细地址", mDeclareDetailResult.getResults().get(0).getInfo_addr());
                break;
            case R.id.psqx_layout_read_report:
                // Repeats the lookup from initView, so it opens one dialog for each entry whose id
                // matches the code. If no entry matches, no dialog opens; with no list, the raw
                // code is shown.
                if (mPsqx != null) {
                    for (int i = 0; i < mPsqx.getResults().size(); i++) {
                        if (mPsqx.getResults().get(i).getId().equals(mDeclareDetailResult.getResults().get(0).getPsqx() + "")) {
                            showInfoDialog("排水去向", mPsqx.getResults().get(i).getName());
                        }
                    }
                } else {
                    showInfoDialog("排水去向", mDeclareDetailResult.getResults().get(0).getPsqx() + "");
                }
                break;
            case R.id.tzje_layout_read_report:
                showInfoDialog("投资金额", mDeclareDetailResult.getResults().get(0).getInvest());
                break;
            case R.id.cfmj_layout_read_report:
                showInfoDialog("厂房面积", mDeclareDetailResult.getResults().get(0).getPlant());
                break;
            case R.id.zdmj_layout_read_report:
                showInfoDialog("占地面积", mDeclareDetailResult.getResults().get(0).getLand());
                break;
            case R.id.jyfw_layout_read_report:
                showInfoDialog("经营范围", mDeclareDetailResult.getResults().get(0).getRange());
                break;
            case R.id.jsxz_layout_read_report:
                // Same lookup as for psqx, applied to the type code; a missing lookup list falls
                // back to the raw code.
                if (mProjectType != null) {
                    for (int i = 0; i < mProjectType.getResults().size(); i++) {
                        if (mProjectType.getResults().get(i).getId().equals(mDeclareDetailResult.getResults().get(0).getType() + "")) {
                            showInfoDialog("建设性质", mProjectType.getResults().get(i).getName());
                        }
                    }
                } else {
                    showInfoDialog("建设性质", mDeclareDetailResult.getResults().get(0).getType() + "");
                }
                break;
            case R.id.sbsl_layout_read_report:
               // Sends the first file of entry "3". This row is clickable only while visible, and
               // initView hides it when entry "3" is absent or has no files.
               intent = new Intent(mContext, ReadOnlineActivity.class);
               bundle = new Bundle();
               bundle.putString("last", "查看资料");
               bundle.putSerializable("fileInfo", mDeclareDetailResult.getResults().get(0).getDetail().get("3").getFiles().get(0));
               intent.putExtras(bundle);
               mContext.startActivity(intent);
                break;
            case R.id.sbrq_layout_read_report:
                showInfoDialog("申报日期", mDeclareDetailResult.getResults().get(0).getStart_time());
                break;
            case R.id.ypwh_layout_read_report:
                showInfoDialog("原批文号", mDeclareDetailResult.getResults().get(0).getApproval());
                break;
            // The back row only finishes the activity; no result is set for the caller.
            case R.id.back_layout_read_report:
                finish();
                break;
            case R.id.zycq_layout_read_report:
                intent = new Intent(mContext, ReadOnlineActivity.class);
                bundle = new Bundle();
                bundle.putString("last", "查看资料");
                // Sends the first file of entry "1"; initView hides this row unless that entry has
                // at least one file.
                bundle.putSerializable("fileInfo", mDeclareDetailResult.getResults().get(0).getDetail().get("1").getFiles().get(0));
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                break;
            case R.id.zyfl_layout_read_report:
                intent = new Intent(mContext, ReadOnlineActivity.class);
                bundle = new Bundle();
                bundle.putString("last", "查看资料");
                // Sends the first file of entry "2"; initView hides this row unless that entry has
                // at least one file.
                bundle.putSerializable("fileInfo", mDeclareDetailResult.getResults().get(0).getDetail().get("2").getFiles().get(0));
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Creates a new dialog on each call with the given title and text. Repeated taps therefore
     * stack separate dialogs rather than reusing one.
     */
    private void showInfoDialog(String title, String info) {
        Dialog dialog = new Dialog(mContext, R.style.DialogStyle);
        dialog.setContentView(R.layout.dialog_info);
        // Touching outside the dialog leaves it open; the close image wired below dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        ImageView close = dialog.findViewById(R.id.close_info_dialog);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView title_text = dialog.findViewById(R.id.title_info_dialog);
        title_text.setText(title);
        TextView info_text = dialog.findViewById(R.id.info_info_dialog);
        info_text.setText(info);
        dialog.show();
    }
}
