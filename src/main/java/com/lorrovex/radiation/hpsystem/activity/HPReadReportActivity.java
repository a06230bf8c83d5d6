/*
 * Shows a submitted declaration read-only, built from a process task and a detail result that the
 * launching intent supplies. onCreate sets the layout, binds views with ButterKnife and calls
 * initView once. initView copies fields of the first result into text rows and hides rows whose
 * values are empty. It also builds thumbnail strips for detail keys "4" and "5" and fills name and
 * number rows from the description lists under keys "1", "2" and "3". The detail result and the
 * task stay in fields so that onViewClicked can later show a full value in a dialog, open a file
 * viewer or start the opinion screen, and onActivityResult closes this screen when that screen
 * reports success.
 */
package com.lorrovex.radiation.hpsystem.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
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

//申报资料只读查看界面
public class HPReadReportActivity extends BaseActivity {

    /**
     * ButterKnife.bind in onCreate binds these views, so the fields stay null until then. Most
     * text rows have a matching layout whose click onViewClicked turns into a dialog.
     */
    @BindView(R.id.title_text_read_report)
    TextView titleText;
    @BindView(R.id.back_layout_read_report)
    LinearLayout backLayout;
    @BindView(R.id.jsdw_text_read_report)
    TextView jsdwText;
    @BindView(R.id.jsdw_layout_read_report)
    RelativeLayout jsdwLayout;
    @BindView(R.id.jyfw_text_read_report)
    TextView jyfwText;
    @BindView(R.id.jyfw_layout_read_report)
    RelativeLayout jyfwLayout;
    @BindView(R.id.jsdd_text_read_report)
    TextView jsddText;
    @BindView(R.id.jsdd_layout_read_report)
    RelativeLayout jsddLayout;
    @BindView(R.id.xxdz_text_read_report)
    TextView xxdzText;
    @BindView(R.id.xxdz_layout_read_report)
    RelativeLayout xxdzLayout;
    @BindView(R.id.sbrq_text_read_report)
    TextView sbrqText;
    @BindView(R.id.sbrq_layout_read_report)
    RelativeLayout sbrqLayout;
    @BindView(R.id.jsxz_text_read_report)
    TextView jsxzText;
    @BindView(R.id.jsxz_layout_read_report)
    RelativeLayout jsxzLayout;
    @BindView(R.id.lxr_text_read_report)
    TextView lxrText;
    @BindView(R.id.lxr_layout_read_report)
    RelativeLayout lxrLayout;
    @BindView(R.id.lxdh_text_read_report)
    TextView lxdhText;
    @BindView(R.id.lxdh_layout_read_report)
    RelativeLayout lxdhLayout;
    @BindView(R.id.tzje_text_read_report)
    TextView tzjeText;
    @BindView(R.id.tzje_layout_read_report)
    RelativeLayout tzjeLayout;
    @BindView(R.id.zdmj_text_read_report)
    TextView zdmjText;
    @BindView(R.id.zdmj_layout_read_report)
    RelativeLayout zdmjLayout;
    @BindView(R.id.cfmj_text_read_report)
    TextView cfmjText;
    @BindView(R.id.cfmj_layout_read_report)
    RelativeLayout cfmjLayout;
    @BindView(R.id.ypwh_text_read_report)
    TextView ypwhText;
    @BindView(R.id.ypwh_layout_read_report)
    RelativeLayout ypwhLayout;
    @BindView(R.id.psqx_text_read_report)
    TextView psqxText;
    @BindView(R.id.psqx_layout_read_report)
    RelativeLayout psqxLayout;
    @BindView(R.id.gylc_edit_read_report)
    TextView gylcEdit;
    @BindView(R.id.gylc_scroll_read_report)
    HorizontalScrollView gylcScroll;
    @BindView(R.id.gylc_layout_read_report)
    LinearLayout gylcLayout;
    /**
     * Each of the three list sections has a header layout showing the first file title, whose
     * click opens that file, and an input layout that addZycp, addZyfl or addSbsl fill with name
     * and number rows.
     */
    @BindView(R.id.zycq_layout_read_report)
    RelativeLayout zycqLayout;
    @BindView(R.id.zycq_text_read_report)
    TextView zycqText;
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
     * The key "5" image strip and its title row are shown or hidden together in initView.
     */
    @BindView(R.id.hjjt_layout_read_report)
    LinearLayout hjjtLayout;
    @BindView(R.id.hjjt_title_layout_read_report)
    RelativeLayout hjjtTitleLayout;
    /**
     * Hidden unless Config.isNORMALRoleApproval() holds. Its text is chosen from the task's
     * proc_type, and a click starts TownDeclarationActivity for a result.
     */
    @BindView(R.id.other)
    TextView otherView;
    /**
     * Image links in the same order as the thumbnails added to the strip, so a thumbnail's loop
     * index is also its index in this list when the list is passed to ReadImgActivity.
     */
    private ArrayList<String> gylcPath = new ArrayList<>();
    private ArrayList<String> hjjtPath = new ArrayList<>();
    /**
     * Set once in initView from the "info" extra and read again by the clicks in onViewClicked,
     * which always use results.get(0); when results is null or empty, initView finishes the
     * activity instead.
     */
    private DeclareDetailResult mDeclareDetailResult;
    /**
     * Taken from the "task" extra; it supplies the proc_type label, and the id, company, address
     * and type passed on to TownDeclarationActivity.
     */
    private ProcessListResult.ListBean taskBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and binding must come before initView,
        // because initView writes to the bound fields straight away.
        setContentView(R.layout.activity_hp_read_report);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Only the visibility depends on the role; the label below is still set either way.
        if (!Config.isNORMALRoleApproval()) {
            otherView.setVisibility(View.GONE);
        }
        // The launching intent must carry "task" and "info" extras of these serializable types,
        // because initView dereferences both without a null check.
        taskBean = (ProcessListResult.ListBean) getIntent().getSerializableExtra("task");
        // Prefixing an empty string turns proc_type into text whatever its type, so 1 matches "1"
        // and 5 matches "5". Any other value keeps the label from the layout.
        switch ("" + taskBean.getProc_type()) {
            case "1"://预审
                otherView.setText("发表预审意见");
                break;
            case "5"://初审
                otherView.setText("发表初审意见");
                break;
        }
        titleText.setText(getIntent().getStringExtra("title"));
        mDeclareDetailResult = (DeclareDetailResult) getIntent().getSerializableExtra("info");
        // Only the first element of results is shown. A null or empty list goes to the else
        // branch, which shows a toast and closes the screen.
        if (mDeclareDetailResult.getResults() != null && mDeclareDetailResult.getResults().size() > 0) {
            jsdwText.setText(mDeclareDetailResult.getResults().get(0).getInfo_corp());
            // This row is hidden for a null or empty range and shown otherwise; the land row below
            // follows the same rule.
            if (mDeclareDetailResult.getResults().get(0).getRange() == null || mDeclareDetailResult.getResults().get(0).getRange().equals("")) {
                jyfwLayout.setVisibility(View.GONE);
            } else {
                jyfwLayout.setVisibility(View.VISIBLE);
                jyfwText.setText(mDeclareDetailResult.getResults().get(0).getRange());
            }
            jsddText.setText(mDeclareDetailResult.getResults().get(0).getArea());
            xxdzText.setText(mDeclareDetailResult.getResults().get(0).getInfo_addr());
            sbrqText.setText(mDeclareDetailResult.getResults().get(0).getStart_time());
            // The type is turned into a string key and mapped to display text through TagManager.
            // onViewClicked and the nature extra repeat the same lookup, so all three agree.
            jsxzText.setText(TagManager.get().getType(String.valueOf(mDeclareDetailResult.getResults().get(0).getType())));
            lxrText.setText(mDeclareDetailResult.getResults().get(0).getLinkman());
            lxdhText.setText(mDeclareDetailResult.getResults().get(0).getMobile());
            tzjeText.setText(mDeclareDetailResult.getResults().get(0).getInvest());
            if (mDeclareDetailResult.getResults().get(0).getLand() == null || mDeclareDetailResult.getResults().get(0).getLand().equals("")) {
                zdmjLayout.setVisibility(View.GONE);
            } else {
                zdmjLayout.setVisibility(View.VISIBLE);
                zdmjText.setText(mDeclareDetailResult.getResults().get(0).getLand());
            }
            cfmjText.setText(mDeclareDetailResult.getResults().get(0).getPlant());
            // Unlike the rows above, this test has no else branch, so for a null or empty approval
            // the row keeps whatever visibility the layout gives it.
            if (mDeclareDetailResult.getResults().get(0).getApproval() != null && !mDeclareDetailResult.getResults().get(0).getApproval().equals("")) {
                ypwhLayout.setVisibility(View.VISIBLE);
                ypwhText.setText(mDeclareDetailResult.getResults().get(0).getApproval());
            }
            psqxText.setText(TagManager.get().getPsqx(String.valueOf(mDeclareDetailResult.getResults().get(0).getPsqx())));
            // An absent key "4" hides the process-flow text and strip; key "5" is checked the
            // same way below.
            if (mDeclareDetailResult.getResults().get(0).getDetail() != null && mDeclareDetailResult.getResults().get(0).getDetail().get("4") != null && mDeclareDetailResult.getResults().get(0).getDetail().get("4").getDescription() != null) {
                // The description is held as an untyped Object, and under key "4" it is read as
                // text. Keys "1" to "3" below read it as a list instead.
                gylcEdit.setText((String) mDeclareDetailResult.getResults().get(0).getDetail().get("4").getDescription());
            }
            // The strip is hidden when the map, the key or its file list is missing or empty.
            // Otherwise one thumbnail per file is appended.
            if (mDeclareDetailResult.getResults().get(0).getDetail() == null || mDeclareDetailResult.getResults().get(0).getDetail().get("4") == null || mDeclareDetailResult.getResults().get(0).getDetail().get("4").getFiles().size() == 0) {
                gylcScroll.setVisibility(View.GONE);
            } else {
                gylcScroll.setVisibility(View.VISIBLE);
                // Clearing first keeps the path list in step with the thumbnails added in this
                // pass; initView runs once, so the strip itself starts empty.
                gylcPath.clear();
                int max = mDeclareDetailResult.getResults().get(0).getDetail().get("4").getFiles().size();
                for (int i = 0; i < max; i++) {
                    gylcPath.add(mDeclareDetailResult.getResults().get(0).getDetail().get("4").getFiles().get(i).getLink());
                    // Inflating with the strip as parent but attachToRoot false gives the item the
                    // strip's layout params; the item is added explicitly at the end of the loop.
                    View view1 = LayoutInflater.from(HPReadReportActivity.this).inflate(R.layout.item_img_select, gylcLayout, false);
                    ImageView image = (ImageView) view1.findViewById(R.id.info_img_item_select);
                    GlideApp.with(HPReadReportActivity.this)
                            .load(mDeclareDetailResult.getResults().get(0).getDetail().get("4").getFiles().get(i).getLink())
                            .normal()
                            .into(image);
                    // A final copy of the loop index is captured for the listener. With three
                    // files, tapping the second thumbnail sends position 1 together with the whole
                    // gylcPath list, so ReadImgActivity can open at that image and page through
                    // the rest.
                    final int position = i;
                    image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(HPReadReportActivity.this, ReadImgActivity.class);
                            // The field itself goes into the extra; by the time any tap happens,
                            // the loop has already filled it with every link.
                            i.putStringArrayListExtra("photos", gylcPath);
                            i.putExtra("position", position);
                            startActivity(i);
                            overridePendingTransition(R.anim.zoom_in, 0);
                        }
                    });
                    ((ImageView) view1.findViewById(R.id.delete_img_item_select)).setVisibility(View.GONE);
                    // The delete icon of the shared item layout was hidden just above, since
                    // nothing can be removed here. Appending keeps the thumbnails in file order.
                    gylcLayout.addView(view1);
                }
            }
            // Same pattern as key "4", but the strip and its title row are hidden or shown
            // together.
            if (mDeclareDetailResult.getResults().get(0).getDetail() == null || mDeclareDetailResult.getResults().get(0).getDetail().get("5") == null || mDeclareDetailResult.getResults().get(0).getDetail().get("5").getFiles().size() == 0) {
                hjjtLayout.setVisibility(View.GONE);
                hjjtTitleLayout.setVisibility(View.GONE);
            } else {
                hjjtLayout.setVisibility(View.VISIBLE);
                hjjtTitleLayout.setVisibility(View.VISIBLE);
                hjjtPath.clear();
                int max = mDeclareDetailResult.getResults().get(0).getDetail().get("5").getFiles().size();
                for (int i = 0; i < max; i++) {
                    hjjtPath.add(mDeclareDetailResult.getResults().get(0).getDetail().get("5").getFiles().get(i).getLink());
                    View view1 = LayoutInflater.from(HPReadReportActivity.this).inflate(R.layout.item_img_select, hjjtLayout, false);
                    ImageView image = (ImageView) view1.findViewById(R.id.info_img_item_select);
                    GlideApp.with(HPReadReportActivity.this)
                            .load(mDeclareDetailResult.getResults().get(0).getDetail().get("5").getFiles().get(i).getLink())
                            .normal()
                            .into(image);
                    // Same index capture as the key "4" strip, paired with hjjtPath so each strip
                    // opens only its own images.
                    final int position = i;
                    image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(HPReadReportActivity.this, ReadImgActivity.class);
                            i.putStringArrayListExtra("photos", hjjtPath);
                            i.putExtra("position", position);
                            startActivity(i);
                            overridePendingTransition(R.anim.zoom_in, 0);
                        }
                    });
                    ((ImageView) view1.findViewById(R.id.delete_img_item_select)).setVisibility(View.GONE);
                    hjjtLayout.addView(view1);
                }
            }
            // The key "1" section is hidden entirely when the detail map or the key is missing.
            if (mDeclareDetailResult.getResults().get(0).getDetail() == null || mDeclareDetailResult.getResults().get(0).getDetail().get("1") == null) {
                zycqLayout.setVisibility(View.GONE);
            } else {
                // The header shows the first file's title. With no files the header is hidden,
                // which also keeps the click in onViewClicked from reading getFiles().get(0) on an
                // empty list; the description rows below are still added.
                if (mDeclareDetailResult.getResults().get(0).getDetail().get("1").getFiles().size() > 0) {
                    zycqText.setText(mDeclareDetailResult.getResults().get(0).getDetail().get("1").getFiles().get(0).getTitle());
                } else {
                    zycqLayout.setVisibility(View.GONE);
                }
                // The description is expected to be a list of entries. If it is anything else the
                // cast throws ClassCastException, which is logged, and no rows are added.
                if (mDeclareDetailResult.getResults().get(0).getDetail().get("1").getDescription() != null) {
                    try {
                        ArrayList<Object> data = (ArrayList<Object>) mDeclareDetailResult.getResults().get(0).getDetail().get("1").getDescription();
                        // Walking backwards pairs with addZycp inserting at index 0, so the rows
                        // end in list order. For entries A, B, C, C is inserted first, then B
                        // before it, then A, giving A, B, C.
                        for (int i = data.size() - 1; i >= 0; i--) {
                            // Each list element is a map of name and num; Gson writes it back to
                            // JSON, so any text in the values is kept as it is.
                            String item = GsonUtil.GSON.toJson(data.get(i));
                            // Reparsing the JSON text turns the generic element into a typed
                            // DescriptionBean, whose name and num the row displays.
                            addZycp(GsonUtil.GSON.fromJson(item, DeclareDetailResult.ResultsBean.DetailBean.DescriptionBean.class));
                        }
                    } catch (ClassCastException e) {
                        e.printStackTrace();
                        LogUtils.e(e.getMessage());
                    }
                }
            }
            // Key "2" works like key "1", filling the zyfl header and its rows through addZyfl.
            if (mDeclareDetailResult.getResults().get(0).getDetail() == null || mDeclareDetailResult.getResults().get(0).getDetail().get("2") == null) {
                zyflLayout.setVisibility(View.GONE);
            } else {
                if (mDeclareDetailResult.getResults().get(0).getDetail().get("2").getFiles().size() > 0) {
                    zyflText.setText(mDeclareDetailResult.getResults().get(0).getDetail().get("2").getFiles().get(0).getTitle());
                } else {
                    zyflLayout.setVisibility(View.GONE);
                }
                if (mDeclareDetailResult.getResults().get(0).getDetail().get("2").getDescription() != null) {
                    try {
                        ArrayList<Object> data = (ArrayList<Object>) mDeclareDetailResult.getResults().get(0).getDetail().get("2").getDescription();
                        for (int i = data.size() - 1; i >= 0; i--) {
                            String item = GsonUtil.GSON.toJson(data.get(i));
                            addZyfl(GsonUtil.GSON.fromJson(item, DeclareDetailResult.ResultsBean.DetailBean.DescriptionBean.class));
                        }
                    } catch (ClassCastException e) {
                        e.printStackTrace();
                        LogUtils.e(e.getMessage());
                    }
                }
            }
            // Key "3" works the same way again, through addSbsl.
            if (mDeclareDetailResult.getResults().get(0).getDetail() == null || mDeclareDetailResult.getResults().get(0).getDetail().get("3") == null) {
                sbslLayout.setVisibility(View.GONE);
            } else {
                if (mDeclareDetailResult.getResults().get(0).getDetail().get("3").getFiles().size() > 0) {
                    sbslText.setText(mDeclareDetailResult.getResults().get(0).getDetail().get("3").getFiles().get(0).getTitle());
                } else {
                    sbslLayout.setVisibility(View.GONE);
                }
                if (mDeclareDetailResult.getResults().get(0).getDetail().get("3").getDescription() != null) {
                    try {
                        ArrayList<Object> data = (ArrayList<Object>) mDeclareDetailResult.getResults().get(0).getDetail().get("3").getDescription();
                        for (int i = data.size() - 1; i >= 0; i--) {
                            String item = GsonUtil.GSON.toJson(data.get(i));
                            addSbsl(GsonUtil.GSON.fromJson(item, DeclareDetailResult.ResultsBean.DetailBean.DescriptionBean.class));
                        }
                    } catch (ClassCastException e) {
                        e.printStackTrace();
                        LogUtils.e(e.getMessage());
                    }
                }
            }
        } else {
            // With no results there is nothing to show, so the user gets a short toast and the
            // activity closes.
            Toast.makeText(this, "暂无资料", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Builds one read-only row from a description entry for the key "3" section. The shared item
     * layout gets this section's two labels, the entry's name and num values, click handlers that
     * open each value in a dialog, and a hidden delete button. Inserting at index 0 places the row
     * first, which is why initView calls it in reverse list order.
     */
    private void addSbsl(DeclareDetailResult.ResultsBean.DetailBean.DescriptionBean descriptionBean) {
        View view = LayoutInflater.from(this).inflate(R.layout.txsb_zycp_item, sbslInputLayout, false);
        ((TextView) view.findViewById(R.id.zycp_name_txsb)).setText(R.string.scsb_text);
        ((TextView) view.findViewById(R.id.zycp_ncl_txsb)).setText(R.string.sl_text);
        RelativeLayout nameInfo = (RelativeLayout) view.findViewById(R.id.zycp_name_layout_txsb);
        TextView name = (TextView) view.findViewById(R.id.zycp_name_text_txsb);
        name.setText(descriptionBean.getName());
        // At click time the dialog reads the text currently in the TextView, and its title is the
        // same resource string used as the row label.
        nameInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInfoDialog(getResources().getString(R.string.scsb_text), name.getText().toString());
            }
        });
        RelativeLayout nclInfo = (RelativeLayout) view.findViewById(R.id.zycp_ncl_layout_txsb);
        TextView ncl = (TextView) view.findViewById(R.id.zycp_ncl_text_txsb);
        ncl.setText(descriptionBean.getNum());
        nclInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInfoDialog(getResources().getString(R.string.sl_text), ncl.getText().toString());
            }
        });
        (view.findViewById(R.id.zycp_del_btn_txsb)).setVisibility(View.GONE);
        // Index 0 puts this row above those already added; see the reverse loop in initView.
        sbslInputLayout.addView(view, 0);
    }

    /**
     * Same construction as addSbsl, but for key "2", with its own labels and zyflInputLayout as
     * the target.
     */
    private void addZyfl(DeclareDetailResult.ResultsBean.DetailBean.DescriptionBean descriptionBean) {
        View view = LayoutInflater.from(this).inflate(R.layout.txsb_zycp_item, zyflInputLayout, false);
        ((TextView) view.findViewById(R.id.zycp_name_txsb)).setText(R.string.zyfl_text);
        ((TextView) view.findViewById(R.id.zycp_ncl_txsb)).setText(R.string.nyl_text);
        RelativeLayout nameInfo = (RelativeLayout) view.findViewById(R.id.zycp_name_layout_txsb);
        TextView name = (TextView) view.findViewById(R.id.zycp_name_text_txsb);
        name.setText(descriptionBean.getName());
        nameInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInfoDialog(getResources().getString(R.string.zyfl_text), name.getText().toString());
            }
        });
        RelativeLayout nclInfo = (RelativeLayout) view.findViewById(R.id.zycp_ncl_layout_txsb);
        TextView ncl = (TextView) view.findViewById(R.id.zycp_ncl_text_txsb);
        ncl.setText(descriptionBean.getNum());
        nclInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInfoDialog(getResources().getString(R.string.nyl_text), ncl.getText().toString());
            }
        });
        (view.findViewById(R.id.zycp_del_btn_txsb)).setVisibility(View.GONE);
        zyflInputLayout.addView(view, 0);
    }

    /**
     * Same construction again, for key "1", inserting into zycpInputLayout.
     */
    private void addZycp(DeclareDetailResult.ResultsBean.DetailBean.DescriptionBean descriptionBean) {
        View view = LayoutInflater.from(this).inflate(R.layout.txsb_zycp_item, zycpInputLayout, false);
        ((TextView) view.findViewById(R.id.zycp_name_txsb)).setText(R.string.zycp_text);
        ((TextView) view.findViewById(R.id.zycp_ncl_txsb)).setText(R.string.ncl_text);
        RelativeLayout nameInfo = (RelativeLayout) view.findViewById(R.id.zycp_name_layout_txsb);
        TextView name = (TextView) view.findViewById(R.id.zycp_name_text_txsb);
        name.setText(descriptionBean.getName());
        nameInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInfoDialog(getResources().getString(R.string.zycp_text), name.getText().toString());
            }
        });
        RelativeLayout nclInfo = (RelativeLayout) view.findViewById(R.id.zycp_ncl_layout_txsb);
        TextView ncl = (TextView) view.findViewById(R.id.zycp_ncl_text_txsb);
        ncl.setText(descriptionBean.getNum());
        nclInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInfoDialog(getResources().getString(R.string.ncl_text), ncl.getText().toString());
            }
        });
        (view.findViewById(R.id.zycp_del_btn_txsb)).setVisibility(View.GONE);
        zycpInputLayout.addView(view, 0);
    }

    /**
     * ButterKnife routes clicks on all of these ids here. Field rows open showInfoDialog with a
     * fixed title and the value read again from results.get(0). File headers open
     * ReadOnlineActivity, the back row finishes, and other starts the opinion screen.
     */
    @OnClick({R.id.back_layout_read_report, R.id.jsdw_layout_read_report, R.id.jsdd_layout_read_report, R.id.xxdz_layout_read_report, R.id.sbrq_layout_read_report, R.id.jsxz_layout_read_report, R.id.lxr_layout_read_report, R.id.lxdh_layout_read_report, R.id.tzje_layout_read_report, R.id.zdmj_layout_read_report, R.id.cfmj_layout_read_report, R.id.ypwh_layout_read_report, R.id.psqx_layout_read_report, R.id.zycq_layout_read_report, R.id.zyfl_layout_read_report, R.id.sbsl_layout_read_report, R.id.jyfw_layout_read_report,
            R.id.other
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout_read_report:
                finish();
                break;
            case R.id.jsdw_layout_read_report:
                showInfoDialog("建设单位", mDeclareDetailResult.getResults().get(0).getInfo_corp());
                break;
            case R.id.jsdd_layout_read_report:
                showInfoDialog("建设地点", mDeclareDetailResult.getResults().get(0).getArea());
                break;
            case R.id.xxdz_layout_read_report:
                showInfoDialog("详细地址", mDeclareDetailResult.getResults().get(0).getInfo_addr());
                break;
            case R.id.sbrq_layout_read_report:
                showInfoDialog("申报日期", mDeclareDetailResult.getResults().get(0).getStart_time());
                break;
            // Uses the same TagManager lookups as initView, so the dialog text matches the row.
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
            case R.id.jyfw_layout_read_report:
                showInfoDialog("经营范围", mDeclareDetailResult.getResults().get(0).getRange());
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
                // Passes the first file of key "1" as "fileInfo", along with the "last" label.
                // initView hides this header when the key or its file list is missing, so get(0)
                // has an element whenever the header can be tapped.
                Intent intent = new Intent(HPReadReportActivity.this, ReadOnlineActivity.class);
                Bundle bundle = new Bundle();// 新建一个Bundle用来储存要传递的值
                bundle.putString("last", "查看资料");
                bundle.putSerializable("fileInfo", mDeclareDetailResult.getResults().get(0).getDetail().get("1").getFiles().get(0));
                intent.putExtras(bundle);// 设置要传递的值
                startActivity(intent);
                break;
            case R.id.zyfl_layout_read_report:
                // Same launch as above, for the first file of key "2".
                intent = new Intent(HPReadReportActivity.this, ReadOnlineActivity.class);
                bundle = new Bundle();// 新建一个Bundle用来储存要传递的值
                bundle.putString("last", "查看资料");
                bundle.putSerializable("fileInfo", mDeclareDetailResult.getResults().get(0).getDetail().get("2").getFiles().get(0));
                intent.putExtras(bundle);// 设置要传递的值
                startActivity(intent);
                break;
            case R.id.sbsl_layout_read_report:
                // Same launch again, for the first file of key "3".
                intent = new Intent(HPReadReportActivity.this, ReadOnlineActivity.class);
                bundle = new Bundle();// 新建一个Bundle用来储存要传递的值
                bundle.putString("last", "查看资料");
                bundle.putSerializable("fileInfo", mDeclareDetailResult.getResults().get(0).getDetail().get("3").getFiles().get(0));
                intent.putExtras(bundle);// 设置要传递的值
                startActivity(intent);
                break;
            case R.id.other:
                // Hands the task's id, company, address, proc_type as text and the looked-up
                // nature to TownDeclarationActivity, plus the first result. Request code 100 is
                // what onActivityResult checks for.
                intent = new Intent(HPReadReportActivity.this, TownDeclarationActivity.class);
                intent.putExtra("id", taskBean.getId());
                intent.putExtra("name", taskBean.getInfo_corp());
                intent.putExtra("local", taskBean.getInfo_addr());
                intent.putExtra("proc_type", taskBean.getProc_type() + "");
                intent.putExtra("nature", TagManager.get().getType(String.valueOf(taskBean.getType())));
                intent.putExtra("info", mDeclareDetailResult.getResults().get(0));
                startActivityForResult(intent, 100);
                break;
        }
    }

    /**
     * Each call builds a new dialog with its own close handler. A touch outside does not close it;
     * the close button dismisses it.
     */
    private void showInfoDialog(String title,String info) {
        final Dialog dialog = new Dialog(this, R.style.DialogStyle);
        dialog.setContentView(R.layout.dialog_info);
        dialog.setCanceledOnTouchOutside(false);
        (dialog.findViewById(R.id.close_info_dialog)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ((TextView) dialog.findViewById(R.id.title_info_dialog)).setText(title);
        ((TextView) dialog.findViewById(R.id.info_info_dialog)).setText(info);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. The activity closes only when the result comes from the
        // request made by the other button (code 100) and carries isSuccess true; any other result
        // leaves it open.
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == 100 && data != null) {
                    if (data.getBooleanExtra("isSuccess", false)) {
                        finish();
                    }
                }
                break;
        }
    }
}
