/*
 * Shows a submitted declaration read-only. initView reads three Intent extras: "task" (a
 * ProcessListResult.ListBean), "title" and "info" (a DeclareDetailResult). It fills the bound rows
 * only from the first entry of the info results, and it hides rows whose values are empty. The
 * detail map is read by key: "4" and "5" give two rows of image thumbnails, and "1", "2" and "3"
 * each give a file row plus repeated name/number rows. Tapping a row shows its full value in a
 * dialog, or opens an image or file viewer. Under the town-approval role, the "other" button opens
 * TownDeclarationActivity with request code 100, and a successful result closes this screen.
 */
package com.lorrovex.radiation.hpsystem.activity;

import android.app.Dialog;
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
import com.lorrovex.radiation.hpsystem.bean.Config;
import com.lorrovex.radiation.hpsystem.bean.DeclareDetailResult;
import com.lorrovex.radiation.hpsystem.bean.ProcessListResult;
import com.lorrovex.radiation.hpsystem.receiver.TagManager;
import com.lorrovex.radiation.hpsystem.util.GsonUtil;
import com.lorrovex.radiation.hpsystem.util.LogUtils;
import com.lorrovex.radiation.hpsystem.util.glide.GlideApp;

import java.util.ArrayList;

/**
 * 镇街审批查看用户所填报信息
 */
public class TownReadReportActivity extends BaseActivity {

    /**
     * Action button whose visibility and label are set in initView; its click is the last case of
     * onViewClicked.
     */
    @BindView(R.id.other)
    TextView otherView;
    // 建设单位
    @BindView(R.id.jsdw_layout_read_report)
    RelativeLayout jsdwLayout;
    @BindView(R.id.jsdw_text_read_report)
    TextView jsdwText;
    // 经营范围
    @BindView(R.id.jyfw_layout_read_report)
    RelativeLayout jyfwLayout;
    @BindView(R.id.jyfw_text_read_report)
    TextView jyfwText;
    // 建设地点
    @BindView(R.id.jsdd_layout_read_report)
    RelativeLayout jsddLayout;
    @BindView(R.id.jsdd_text_read_report)
    TextView jsddText;
    // 详细地址
    @BindView(R.id.xxdz_layout_read_report)
    RelativeLayout xxdzLayout;
    @BindView(R.id.xxdz_text_read_report)
    TextView xxdzText;
    // 申报日期
    @BindView(R.id.sbrq_layout_read_report)
    RelativeLayout sbrqLayout;
    @BindView(R.id.sbrq_text_read_report)
    TextView sbrqText;
    // 建设性质
    @BindView(R.id.jsxz_layout_read_report)
    RelativeLayout jsxzLayout;
    @BindView(R.id.jsxz_text_read_report)
    TextView jsxzText;
    // 联系人
    @BindView(R.id.lxr_layout_read_report)
    RelativeLayout lxrLayout;
    @BindView(R.id.lxr_text_read_report)
    TextView lxrText;
    // 联系电话
    @BindView(R.id.lxdh_layout_read_report)
    RelativeLayout lxdhLayout;
    @BindView(R.id.lxdh_text_read_report)
    TextView lxdhText;
    // 投资金额
    @BindView(R.id.tzje_layout_read_report)
    RelativeLayout tzjeLayout;
    @BindView(R.id.tzje_text_read_report)
    TextView tzjeText;
    // 占地面积
    @BindView(R.id.zdmj_layout_read_report)
    RelativeLayout zdmjLayout;
    @BindView(R.id.zdmj_text_read_report)
    TextView zdmjText;

    // 厂房面积
    @BindView(R.id.cfmj_layout_read_report)
    RelativeLayout cfmjLayout;
    @BindView(R.id.cfmj_text_read_report)
    TextView cfmjText;

    // 原批文号
    @BindView(R.id.ypwh_layout_read_report)
    RelativeLayout ypwhLayout;
    @BindView(R.id.ypwh_text_read_report)
    TextView ypwhText;

    // 排水去向
    @BindView(R.id.psqx_layout_read_report)
    RelativeLayout psqxLayout;
    @BindView(R.id.psqx_text_read_report)
    TextView psqxText;

    // 工艺流程
    @BindView(R.id.gylc_scroll_read_report)
    HorizontalScrollView gylcScroll;
    /**
     * Container that receives one inflated thumbnail per file under detail key "4"; it sits inside
     * gylcScroll, which is hidden when there are no files.
     */
    @BindView(R.id.gylc_layout_read_report)
    LinearLayout gylcLayout;
    /**
     * Takes the description of detail key "4"; initView casts that description to String.
     */
    @BindView(R.id.gylc_edit_read_report)
    TextView gylcEdit;

    /**
     * Shown and hidden together with hjjtLayout, depending on whether detail key "5" has any
     * files.
     */
    @BindView(R.id.hjjt_title_layout_read_report)
    RelativeLayout hjjtTitleLayout;
    @BindView(R.id.hjjt_layout_read_report)
    LinearLayout hjjtLayout;

    // 主要产品
    @BindView(R.id.zycq_layout_read_report)
    RelativeLayout zycqLayout;
    @BindView(R.id.zycq_text_read_report)
    TextView zycqText;
    /**
     * Holds the rows that addZycp inserts. Because each row goes in at index 0, the order of these
     * children depends on the reverse loop in initView.
     */
    @BindView(R.id.zycq_input_layout_read_report)
    LinearLayout zycpInputLayout;

    @BindView(R.id.zyfl_layout_read_report)
    RelativeLayout zyflLayout;
    @BindView(R.id.zyfl_text_read_report)
    TextView zyflText;
    @BindView(R.id.zyfl_input_layout_read_report)
    LinearLayout zyflInputLayout;

    @BindView(R.id.sbsl_layout_read_report)
    RelativeLayout sbslLayout;
    @BindView(R.id.sbsl_text_read_report)
    TextView sbslText;
    @BindView(R.id.sbsl_input_layout_read_report)
    LinearLayout sbslInputLayout;

    /**
     * Its text comes from the "title" Intent extra and not from the report data.
     */
    @BindView(R.id.title_text_read_report)
    TextView titleText;

    @BindView(R.id.back_layout_read_report)
    LinearLayout backLayout;

    /**
     * Filled from the "info" extra. Every screen value and click handler reads only
     * getResults().get(0), so initView's check that the results are non-empty is what makes those
     * reads valid.
     */
    private DeclareDetailResult mDeclareDetailResult;
    /**
     * Filled from the "task" extra. Its id, corp, address and type are forwarded to
     * TownDeclarationActivity.
     */
    private ProcessListResult.ListBean taskBean;

    /**
     * Image links in the same order as the thumbnails added to gylcLayout, so a thumbnail's loop
     * index is also its index in this list when both are handed to ReadImgActivity.
     */
    private ArrayList<String> gylcPath = new ArrayList<>();
    /**
     * Same role as gylcPath, for the thumbnails under detail key "5".
     */
    private ArrayList<String> hjjtPath = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_report);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Fills the screen in one pass from the Intent extras. It decides the action button first,
     * then fills either the plain text rows or the detail sections, and finishes the activity when
     * the report has no results.
     */
    private void initView() {
        // taskBean is only dereferenced below when the role check passes, because &&
        // short-circuits. For other roles a missing "task" extra does not fail here.
        taskBean = (ProcessListResult.ListBean) getIntent().getSerializableExtra("task");
        // The button shows only when both hold. Example: a town-approval user with task result -1
        // sees it; the same user with result 0 does not, and neither does any other role.
        if (Config.isRoleTownApproval() && taskBean.getResult() == -1) {
            otherView.setVisibility(View.VISIBLE);
        } else {
            otherView.setVisibility(View.GONE);
        }

        // The label is set for this role even when the line above has just hidden the button.
        if(Config.isRoleTownApproval()){
            otherView.setText("出具意见");
        }
        titleText.setText(getIntent().getStringExtra("title"));
        mDeclareDetailResult = (DeclareDetailResult) getIntent().getSerializableExtra("info");
        // A null or empty results list skips all row filling and goes to the toast-and-finish
        // branch at the end.
        if (mDeclareDetailResult.getResults() != null && mDeclareDetailResult.getResults().size() > 0) {
            jsdwText.setText(mDeclareDetailResult.getResults().get(0).getInfo_corp());
            // 经营范围
            if (mDeclareDetailResult.getResults().get(0).getRange() != null && !mDeclareDetailResult.getResults().get(0).getRange().equals("")) {
                jyfwLayout.setVisibility(View.VISIBLE);
                jyfwText.setText(mDeclareDetailResult.getResults().get(0).getRange());
            } else {
                jyfwLayout.setVisibility(View.GONE);
            }
            jsddText.setText(mDeclareDetailResult.getResults().get(0).getArea());
            xxdzText.setText(mDeclareDetailResult.getResults().get(0).getInfo_addr());
            sbrqText.setText(mDeclareDetailResult.getResults().get(0).getStart_time());
            // The numeric type is turned into a String key for TagManager's lookup. The psqx code
            // below and the click handlers use the same conversion.
            jsxzText.setText(TagManager.get().getType(String.valueOf(mDeclareDetailResult.getResults().get(0).getType())));
            lxrText.setText(mDeclareDetailResult.getResults().get(0).getLinkman());
            lxdhText.setText(mDeclareDetailResult.getResults().get(0).getMobile());
            tzjeText.setText(mDeclareDetailResult.getResults().get(0).getInvest());
            // The land area row follows the same rule as the range row: it is shown only for a
            // non-empty value.
            if (mDeclareDetailResult.getResults().get(0).getLand() != null && !mDeclareDetailResult.getResults().get(0).getLand().equals("")) {
                zdmjLayout.setVisibility(View.VISIBLE);
                zdmjText.setText(mDeclareDetailResult.getResults().get(0).getLand());
            } else {
                zdmjLayout.setVisibility(View.GONE);
            }
            cfmjText.setText(mDeclareDetailResult.getResults().get(0).getPlant());
            // A non-empty approval number makes the row visible; no else branch changes the row
            // otherwise.
            if (mDeclareDetailResult.getResults().get(0).getApproval() != null && !mDeclareDetailResult.getResults().get(0).getApproval().equals("")) {
                ypwhLayout.setVisibility(View.VISIBLE);
                ypwhText.setText(mDeclareDetailResult.getResults().get(0).getApproval());
            }
            psqxText.setText(TagManager.get().getPsqx(String.valueOf(mDeclareDetailResult.getResults().get(0).getPsqx())));
            // 工艺流程
            if (mDeclareDetailResult.getResults().get(0).getDetail() != null && mDeclareDetailResult.getResults().get(0).getDetail().get("4") != null &&
                    mDeclareDetailResult.getResults().get(0).getDetail().get("4").getDescription() != null) {
                // The detail's description is cast here to a String, while the sections for keys
                // "1" to "3" treat their description as a list.
                gylcEdit.setText((String) mDeclareDetailResult.getResults().get(0).getDetail().get("4").getDescription());
            }
            // The thumbnail strip is shown only when key "4" exists and has at least one file;
            // otherwise the scroll view is hidden.
            if (mDeclareDetailResult.getResults().get(0).getDetail() != null && mDeclareDetailResult.getResults().get(0).getDetail().get("4") != null &&
                    mDeclareDetailResult.getResults().get(0).getDetail().get("4").getFiles().size() != 0) {
                gylcScroll.setVisibility(View.VISIBLE);
                // The list is cleared before it is refilled, so its indexes start at 0 and match
                // the positions captured below.
                gylcPath.clear();
                for (int i = 0; i < mDeclareDetailResult.getResults().get(0).getDetail().get("4").getFiles().size(); i++) {
                    gylcPath.add(mDeclareDetailResult.getResults().get(0).getDetail().get("4").getFiles().get(i).getLink());
                    // The view is inflated with attachToRoot false so it takes the container's
                    // layout params; it is added explicitly after its listener is wired.
                    View view = LayoutInflater.from(this).inflate(R.layout.item_img_select, gylcLayout, false);
                    ImageView imageView = view.findViewById(R.id.info_img_item_select);

                    GlideApp.with(this).load(mDeclareDetailResult.getResults().get(0).getDetail().get("4").getFiles().get(i).getLink()).normal().into(imageView);
                    // A final copy of i lets the listener capture it. Example: with three files,
                    // the third thumbnail opens ReadImgActivity with position 2 and the whole
                    // gylcPath list.
                    final int position = i;
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(TownReadReportActivity.this, ReadImgActivity.class);
                            intent.putStringArrayListExtra("photos", gylcPath);
                            intent.putExtra("position", position);
                            startActivity(intent);
                            // The viewer opens with the zoom_in enter animation; 0 means this
                            // activity gets no exit animation.
                            TownReadReportActivity.this.overridePendingTransition(R.anim.zoom_in, 0);
                        }
                    });
                    ImageView delete = view.findViewById(R.id.delete_img_item_select);
                    // Each item shares the selectable image layout, so its delete icon is hidden
                    // to keep the view read-only.
                    delete.setVisibility(View.GONE);
                    gylcLayout.addView(view);
                }
            } else {
                gylcScroll.setVisibility(View.GONE);
            }
            // Files under detail key "5" fill the second strip. Its title row and its container
            // are shown or hidden as a pair.
            if (mDeclareDetailResult.getResults().get(0).getDetail() != null && mDeclareDetailResult.getResults().get(0).getDetail().get("5") != null &&
                    mDeclareDetailResult.getResults().get(0).getDetail().get("5").getFiles().size() != 0) {
                hjjtTitleLayout.setVisibility(View.VISIBLE);
                hjjtLayout.setVisibility(View.VISIBLE);
                hjjtPath.clear();
                for (int i = 0; i < mDeclareDetailResult.getResults().get(0).getDetail().get("5").getFiles().size(); i++) {
                    hjjtPath.add(mDeclareDetailResult.getResults().get(0).getDetail().get("5").getFiles().get(i).getLink());
                    View view = LayoutInflater.from(this).inflate(R.layout.item_img_select, hjjtLayout, false);
                    ImageView imageView = view.findViewById(R.id.info_img_item_select);

                    GlideApp.with(this).load(mDeclareDetailResult.getResults().get(0).getDetail().get("5").getFiles().get(i).getLink()).normal().into(imageView);
                    final int position = i;
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(TownReadReportActivity.this, ReadImgActivity.class);
                            intent.putStringArrayListExtra("photos", hjjtPath);
                            intent.putExtra("position", position);
                            startActivity(intent);
                            TownReadReportActivity.this.overridePendingTransition(R.anim.zoom_in, 0);
                        }
                    });
                    ImageView delete = view.findViewById(R.id.delete_img_item_select);
                    delete.setVisibility(View.GONE);

                    hjjtLayout.addView(view);
                }
            } else {
                hjjtTitleLayout.setVisibility(View.GONE);
                hjjtLayout.setVisibility(View.GONE);
            }
            // 主要产品
            if (mDeclareDetailResult.getResults().get(0).getDetail() != null && mDeclareDetailResult.getResults().get(0).getDetail().get("1") != null) {
                // The row shows the title of only the first file. With zero files the row is
                // hidden, which keeps the row's click handler, which reads getFiles().get(0), out
                // of reach.
                if (mDeclareDetailResult.getResults().get(0).getDetail().get("1").getFiles().size() > 0) {
                    zycqText.setText(mDeclareDetailResult.getResults().get(0).getDetail()
                            .get("1").getFiles().get(0).getTitle());
                } else {
                    zycqLayout.setVisibility(View.GONE);
                }
                // A null description adds no rows and leaves the file row as set above.
                if (mDeclareDetailResult.getResults().get(0).getDetail().get("1").getDescription() != null) {
                    try {
                        // If the description is not an ArrayList, the cast fails, the
                        // ClassCastException is logged, and no rows are added for this section.
                        ArrayList<Object> description = (ArrayList<Object>) mDeclareDetailResult.getResults().get(0).getDetail().get("1").getDescription();
                        // Walking backwards while addZycp inserts at index 0 keeps the original
                        // order. For example, [A, B, C] adds C, then B before it, then A before
                        // that, giving A, B, C.
                        for (int i = description.size() - 1; i >= 0; i--) {
                            // The element, a map of name and num, is written back to JSON by
                            // Gson, so any text in the values is kept as it is.
                            String jsonDes = GsonUtil.GSON.toJson(description.get(i));
                            // The JSON is parsed back into DescriptionBean so that addZycp can
                            // read typed getName and getNum values.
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
            // Detail key "2" follows the same pattern as key "1" and builds its rows through
            // addZyfl into zyflInputLayout.
            if (mDeclareDetailResult.getResults().get(0).getDetail() != null && mDeclareDetailResult.getResults().get(0).getDetail().get("2") != null) {
                if (mDeclareDetailResult.getResults().get(0).getDetail().get("2").getFiles().size() > 0) {
                    zyflText.setText(mDeclareDetailResult.getResults().get(0).getDetail()
                            .get("2").getFiles().get(0).getTitle());
                } else {
                    zyflLayout.setVisibility(View.GONE);
                }
                if (mDeclareDetailResult.getResults().get(0).getDetail().get("2").getDescription() != null) {
                    try {
                        ArrayList<Object> description = (ArrayList<Object>) mDeclareDetailResult.getResults().get(0).getDetail().get("2").getDescription();
                        for (int i = description.size() - 1; i >= 0; i--) {
                            String jsonDes = GsonUtil.GSON.toJson(description.get(i));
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
            // Detail key "3" follows the same pattern again, with its rows built by addSbsl into
            // sbslInputLayout.
            if (mDeclareDetailResult.getResults().get(0).getDetail() != null && mDeclareDetailResult.getResults().get(0).getDetail().get("3") != null) {
                if (mDeclareDetailResult.getResults().get(0).getDetail().get("3").getFiles().size() > 0) {
                    sbslText.setText(mDeclareDetailResult.getResults().get(0).getDetail()
                            .get("3").getFiles().get(0).getTitle());
                } else {
                    sbslLayout.setVisibility(View.GONE);
                }
                if (mDeclareDetailResult.getResults().get(0).getDetail().get("3").getDescription() != null) {
                    try {
                        ArrayList<Object> description = (ArrayList<Object>) mDeclareDetailResult.getResults().get(0).getDetail().get("3").getDescription();
                        for (int i = description.size() - 1; i >= 0; i--) {
                            String jsonDes = GsonUtil.GSON.toJson(description.get(i));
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
        } else {
            // With no results there is nothing to show, so the user sees a short toast and the
            // screen closes.
            Toast.makeText(TownReadReportActivity.this, "暂无资料", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Builds one read-only name/number row from the shared txsb_zycp_item layout. It relabels the
     * two headings with the scsb_text and sl_text strings, wires each cell to show its value in a
     * dialog, and hides the delete button.
     */
    private void addSbsl(DeclareDetailResult.ResultsBean.DetailBean.DescriptionBean descriptionBean) {
        View view = LayoutInflater.from(this).inflate(R.layout.txsb_zycp_item, sbslInputLayout, false);
        TextView zycpName = view.findViewById(R.id.zycp_name_txsb);
        zycpName.setText(R.string.scsb_text);
        TextView zycpNcl = view.findViewById(R.id.zycp_ncl_txsb);
        zycpNcl.setText(R.string.sl_text);

        RelativeLayout zycpNameLayout = view.findViewById(R.id.zycp_name_layout_txsb);
        final TextView zycpNameText = view.findViewById(R.id.zycp_name_text_txsb);
        zycpNameText.setText(descriptionBean.getName());
        zycpNameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads the TextView's current text at click time instead of holding
                // the bean, so the dialog shows what the row shows.
                showInfoDialog(getResources().getString(R.string.scsb_text), zycpNameText.getText().toString());
            }
        });
        RelativeLayout zycpNclLayout = view.findViewById(R.id.zycp_ncl_layout_txsb);
        final TextView zycpNclText = view.findViewById(R.id.zycp_ncl_text_txsb);
        zycpNclText.setText(descriptionBean.getNum());
        zycpNclLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInfoDialog(getResources().getString(R.string.sl_text), zycpNclText.getText().toString());
            }
        });
        Button delete = view.findViewById(R.id.zycp_del_btn_txsb);
        delete.setVisibility(View.GONE);

        // Inserting at index 0 puts each new row above the earlier ones; initView's reverse loop
        // relies on this to keep the source order.
        sbslInputLayout.addView(view, 0);
    }

    /**
     * Same row construction as addSbsl, with zyfl_text and nyl_text as headings, inserted at the
     * top of zyflInputLayout.
     */
    private void addZyfl(DeclareDetailResult.ResultsBean.DetailBean.DescriptionBean descriptionBean) {
        View view = LayoutInflater.from(this).inflate(R.layout.txsb_zycp_item, zyflInputLayout, false);
        TextView zycpName = view.findViewById(R.id.zycp_name_txsb);
        zycpName.setText(R.string.zyfl_text);
        TextView zycpNcl = view.findViewById(R.id.zycp_ncl_txsb);
        zycpNcl.setText(R.string.nyl_text);

        RelativeLayout zycpNameLayout = view.findViewById(R.id.zycp_name_layout_txsb);
        final TextView zycpNameText = view.findViewById(R.id.zycp_name_text_txsb);
        // A null name or num from the bean goes straight into setText, just as in addSbsl and
        // addZycp.
        zycpNameText.setText(descriptionBean.getName());
        zycpNameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInfoDialog(getResources().getString(R.string.zyfl_text), zycpNameText.getText().toString());
            }
        });
        RelativeLayout zycpNclLayout = view.findViewById(R.id.zycp_ncl_layout_txsb);
        final TextView zycpNclText = view.findViewById(R.id.zycp_ncl_text_txsb);
        zycpNclText.setText(descriptionBean.getNum());
        zycpNclLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInfoDialog(getResources().getString(R.string.nyl_text), zycpNclText.getText().toString());
            }
        });
        Button delete = view.findViewById(R.id.zycp_del_btn_txsb);
        delete.setVisibility(View.GONE);

        zyflInputLayout.addView(view, 0);
    }

    /**
     * Same row construction as addSbsl, with zycp_text and ncl_text as headings, inserted at the
     * top of zycpInputLayout.
     */
    private void addZycp(DeclareDetailResult.ResultsBean.DetailBean.DescriptionBean descriptionBean) {
        View view = LayoutInflater.from(this).inflate(R.layout.txsb_zycp_item, zycpInputLayout, false);
        TextView zycpName = view.findViewById(R.id.zycp_name_txsb);
        zycpName.setText(R.string.zycp_text);
        TextView zycpNcl = view.findViewById(R.id.zycp_ncl_txsb);
        zycpNcl.setText(R.string.ncl_text);

        RelativeLayout zycpNameLayout = view.findViewById(R.id.zycp_name_layout_txsb);
        final TextView zycpNameText = view.findViewById(R.id.zycp_name_text_txsb);
        zycpNameText.setText(descriptionBean.getName());
        zycpNameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInfoDialog(getResources().getString(R.string.zycp_text), zycpNameText.getText().toString());
            }
        });
        RelativeLayout zycpNclLayout = view.findViewById(R.id.zycp_ncl_layout_txsb);
        final TextView zycpNclText = view.findViewById(R.id.zycp_ncl_text_txsb);
        zycpNclText.setText(descriptionBean.getNum());
        zycpNclLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInfoDialog(getResources().getString(R.string.ncl_text), zycpNclText.getText().toString());
            }
        });

        Button delete = view.findViewById(R.id.zycp_del_btn_txsb);
        delete.setVisibility(View.GONE);

        zycpInputLayout.addView(view, 0);
    }

    /**
     * ButterKnife sends clicks from all the listed ids here. The text rows re-read their values
     * from the first result rather than from the TextViews, so a dialog shows the raw field even
     * for rows whose text came from TagManager.
     */
    @OnClick({R.id.back_layout_read_report, R.id.jsdw_layout_read_report, R.id.jyfw_layout_read_report,
            R.id.jsdd_layout_read_report, R.id.xxdz_layout_read_report, R.id.sbrq_layout_read_report,
            R.id.jsxz_layout_read_report, R.id.lxr_layout_read_report, R.id.lxdh_layout_read_report,
            R.id.tzje_layout_read_report, R.id.zdmj_layout_read_report, R.id.cfmj_layout_read_report,
            R.id.ypwh_layout_read_report, R.id.psqx_layout_read_report, R.id.zycq_layout_read_report,
            R.id.zyfl_layout_read_report, R.id.sbsl_layout_read_report, R.id.other})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The back row closes the screen with no result for the caller.
            case R.id.back_layout_read_report:
                finish();
                break;
            case R.id.jsdw_layout_read_report:
                showInfoDialog("建设单位", mDeclareDetailResult.getResults().get(0).getInfo_corp());
                break;
            case R.id.jyfw_layout_read_report:
                showInfoDialog("经营范围", mDeclareDetailResult.getResults().get(0).getRange());
                break;
            case R.id.jsdd_layout_read_report:
                showInfoDialog("建设地点", mDeclareDetailResult.getResults().get(0).getArea());
                break;
            case R.id.xxdz_layout_read_report:
                showInfoDialog("详细地址", mDeclareDetailResult.getResults().get(0).getInfo_addr());
                break;
            case R.id.jsxz_layout_read_report:
                showInfoDialog("建设性质", TagManager.get().getType(String.valueOf(mDeclareDetailResult.getResults().get(0).getType())));
                break;
            case R.id.lxr_layout_read_report:
                showInfoDialog("联系人", mDeclareDetailResult.getResults().get(0).getLinkman());
                break;
            case R.id.lxdh_layout_read_report:
                showInfoDialog("联系电话", mDeclareDetailResult.getResults().get(0).getMobile());
                break;
            case R.id.tzje_layout_read_report:
                showInfoDialog("投资金额", mDeclareDetailResult.getResults().get(0).getInvest());
                break;
            case R.id.zdmj_layout_read_report:
                showInfoDialog("占地面积", mDeclareDetailResult.getResults().get(0).getLand());
                break;
            case R.id.cfmj_layout_read_report:
                showInfoDialog("厂房面积", mDeclareDetailResult.getResults().get(0).getPlant());
                break;
            case R.id.ypwh_layout_read_report:
                showInfoDialog("原批文号", mDeclareDetailResult.getResults().get(0).getApproval());
                break;
            case R.id.psqx_layout_read_report:
                showInfoDialog("排水去向", TagManager.get().getPsqx(String.valueOf(mDeclareDetailResult.getResults().get(0).getPsqx())));
                break;
            case R.id.zycq_layout_read_report:
                // Opens ReadOnlineActivity with the first file of detail key "1" and the "last"
                // label. initView hides this row when the key is missing or has no files, so a
                // click only arrives when get(0) exists.
                Intent intent_zycp = new Intent(TownReadReportActivity.this, ReadOnlineActivity.class);
                Bundle bundle_zycp = new Bundle();
                bundle_zycp.putString("last", "查看资料");
                bundle_zycp.putSerializable("fileInfo", mDeclareDetailResult.getResults().get(0).getDetail()
                        .get("1").getFiles().get(0));
                intent_zycp.putExtras(bundle_zycp);
                startActivity(intent_zycp);
                break;
            case R.id.zyfl_layout_read_report:
                // Same hand-off for detail key "2"; it is reachable only when initView left
                // zyflLayout visible.
                Intent intent_zyfl = new Intent(TownReadReportActivity.this, ReadOnlineActivity.class);
                Bundle bundle_zyfl = new Bundle();
                bundle_zyfl.putString("last", "查看资料");
                bundle_zyfl.putSerializable("fileInfo",
                        mDeclareDetailResult.getResults().get(0).getDetail().get("2")
                                .getFiles().get(0));
                intent_zyfl.putExtras(bundle_zyfl);
                startActivity(intent_zyfl);
                break;
            case R.id.sbsl_layout_read_report:
                // Same hand-off for detail key "3"; it is reachable only when initView left
                // sbslLayout visible.
                Intent intent_sbsl = new Intent(TownReadReportActivity.this, ReadOnlineActivity.class);
                Bundle bundle_sbsl = new Bundle();
                bundle_sbsl.putString("last", "查看资料");
                bundle_sbsl.putSerializable("fileInfo",
                        mDeclareDetailResult.getResults().get(0).getDetail().get("3")
                                .getFiles().get(0));
                intent_sbsl.putExtras(bundle_sbsl);
                startActivity(intent_sbsl);
                break;
            case R.id.sbrq_layout_read_report:
                showInfoDialog("申报日期", mDeclareDetailResult.getResults().get(0).getStart_time());
                break;
            // This view is visible only under the condition in initView, so taskBean and the role data
            // are present here.
            case R.id.other:
                // Passes the task's id, company, address and type label, plus the first result
                // bean as "info". Request code 100 is matched in onActivityResult.
                Intent intent = new Intent(TownReadReportActivity.this, TownDeclarationActivity.class);
                intent.putExtra("id", taskBean.getId());
                intent.putExtra("name", taskBean.getInfo_corp());
                intent.putExtra("local", taskBean.getInfo_addr());
                intent.putExtra("nature", TagManager.get().getType(String.valueOf(taskBean.getType())));
                intent.putExtra("info", mDeclareDetailResult.getResults().get(0));
                startActivityForResult(intent, 100);
                break;
            default:
                break;
        }
    }

    /**
     * 点击某个框，显示详细对话框
     *
     * @param infoName 对话框标题
     * @param info     对话框内容
     */
    private void showInfoDialog(String infoName, String info) {
        // Builds a fresh dialog on each call; nothing is reused between taps.
        final Dialog dialog = new Dialog(this, R.style.DialogStyle);
        dialog.setContentView(R.layout.dialog_info);
        // Taps outside the dialog do not close it, so the close icon below is the on-screen way to
        // dismiss it.
        dialog.setCanceledOnTouchOutside(false);

        ImageView close = dialog.findViewById(R.id.close_info_dialog);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        TextView title = dialog.findViewById(R.id.title_info_dialog);
        title.setText(infoName);

        TextView mesInfo = dialog.findViewById(R.id.info_info_dialog);
        // The text is shown as passed in, so a null from a getter shows no content.
        mesInfo.setText(info);

        dialog.show();
    }

    /**
     * Handles only the result from TownDeclarationActivity. A cancelled result or a missing Intent
     * returns early, and any other request code falls through the switch without effect.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK || data == null) {
            return;
        }

        switch (requestCode) {
            case 100:
                // A missing "isSuccess" extra counts as false, so the screen stays open. Only an
                // explicit true closes it after the declaration is done.
                boolean isSuccess = data.getBooleanExtra("isSuccess", false);
                if (isSuccess) {
                    finish();
                }
                break;
        }
    }
}
