/*
 * Shows one declaration's details from the intent extras: company, address, type name, a status
 * title and up to two review records. Tapping the query button starts a two-step request chain
 * through mHandler. The first request fetches the psqx dictionary, and only when it succeeds is
 * the declare-detail request sent; that success opens ReadReportActivity with both results. The
 * chat buttons open ChatActivity for the first or second reviewer. initView fills the fields that
 * the handler and the click handler later read, so it must run before any click.
 */
package com.lorrovex.radiation.hpsystem.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.bean.Config;
import com.lorrovex.radiation.hpsystem.bean.CorpLevel;
import com.lorrovex.radiation.hpsystem.bean.DeclareDetailResult;
import com.lorrovex.radiation.hpsystem.bean.ProjectListResult;
import com.lorrovex.radiation.hpsystem.bean.ProjectRsultListResult;
import com.lorrovex.radiation.hpsystem.util.LogUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
* 新申报信息，申报详情
* */

public class DeclarationQueryActivity extends BaseActivity {

    /**
     * Every view field is filled by ButterKnife.bind in onCreate and is null before that call, so
     * nothing may touch them before bind.
     */
    @BindView(R.id.back_layout_declaration_query)
    LinearLayout backLayout;
    @BindView(R.id.back_text_declaration_query)
    TextView backText;
    @BindView(R.id.company_text_declaration_query)
    TextView companyText;
    @BindView(R.id.site_text_declaration_query)
    TextView siteText;
    @BindView(R.id.query_text_declaration_query)
    TextView queryText;
    @BindView(R.id.info_layout_declaration_query)
    RelativeLayout infoLayout;
    @BindView(R.id.time_text_declaration_query)
    TextView timeText;
    @BindView(R.id.end_time_text_declaration_query)
    TextView endTimeText;
    @BindView(R.id.end_time_declaration_query)
    TextView endTime;
    @BindView(R.id.hint_text_declaration_query)
    TextView hintText;
    @BindView(R.id.title_text_declaration_query)
    TextView titleText;
    @BindView(R.id.property_text_declaration_query)
    TextView propertyText;
    /**
     * zjbm views show the first record of mProjectRsultListResult and hbbm views the second; views
     * without "Text" in the name hold labels, and the "Text" views hold values.
     */
    @BindView(R.id.zjbm_title_layout_declaration_query)
    TextView zjbmTitleLayout;
    @BindView(R.id.zjbm_person_declaration_query)
    TextView zjbmPerson;
    @BindView(R.id.zjbm_result_declaration_query)
    TextView zjbmResult;
    @BindView(R.id.zjbm_time_declaration_query)
    TextView zjbmTime;
    @BindView(R.id.zjbm_opinion_declaration_query)
    TextView zjbmOpinion;
    @BindView(R.id.hbbm_title_layout_declaration_query)
    TextView hbbmTitleLayout;
    @BindView(R.id.hbbm_person_declaration_query)
    TextView hbbmPerson;
    @BindView(R.id.hbbm_result_declaration_query)
    TextView hbbmResult;
    @BindView(R.id.hbbm_time_declaration_query)
    TextView hbbmTime;
    @BindView(R.id.hbbm_opinion_declaration_query)
    TextView hbbmOpinion;
    @BindView(R.id.corp_declaration_query)
    TextView corp;
    @BindView(R.id.corp_text_declaration_query)
    TextView corpText;
    @BindView(R.id.zjbm_person_text_declaration_query)
    TextView zjbmPersonText;
    @BindView(R.id.zjbm_result_text_declaration_query)
    TextView zjbmResultText;
    @BindView(R.id.zjbm_time_text_declaration_query)
    TextView zjbmTimeText;
    @BindView(R.id.zjbm_opinion_text_declaration_query)
    TextView zjbmOpinionText;
    @BindView(R.id.hbbm_person_text_declaration_query)
    TextView hbbmPersonText;
    @BindView(R.id.hbbm_result_text_declaration_query)
    TextView hbbmResultText;
    @BindView(R.id.hbbm_time_text_declaration_query)
    TextView hbbmTimeText;
    @BindView(R.id.hbbm_opinion_text_declaration_query)
    TextView hbbmOpinionText;
    /**
     * initView hides both layouts and shows zjbm only when there is at least one record, and hbbm
     * only when there are at least two.
     */
    @BindView(R.id.zjbm_opinion_layout_declaration_query)
    RelativeLayout zjbmOpinionLayout;
    @BindView(R.id.hbbm_opinion_layout_declaration_query)
    RelativeLayout hbbmOpinionLayout;

    /**
     * Set to this in initView; the network callbacks use it for toasts and to start
     * ReadReportActivity.
     */
    private Context mContext;
    /**
     * The declaration from the "info" extra; its fields drive every header text and the title, and
     * its id is sent with the detail request.
     */
    private ProjectListResult.ListBean mInfo;
    /**
     * Dictionary whose results map a type id string to a display name; it is also forwarded to
     * ReadReportActivity as "ProjectType".
     */
    private CorpLevel mProjectType;
    /**
     * Dictionary used to turn each review record's result code into a display name.
     */
    private CorpLevel mProjectResult;
    /**
     * Null until the psqx request succeeds, then forwarded in the bundle to ReadReportActivity.
     */
    private CorpLevel mPsqx;
    /**
     * Review records; index 0 feeds the zjbm views and town_chat, index 1 the hbbm views and
     * hp_chat.
     */
    private ProjectRsultListResult mProjectRsultListResult;

    /**
     * Message codes for mHandler: the query click sends GET_DICTIONARY_PSQX, and
     * GET_PROJECT_DECLARE_DETAIL is sent only from the psqx success callback.
     */
    private final int GET_PROJECT_DECLARE_DETAIL = 100;
    private final int GET_DICTIONARY_PSQX = 101;
    private Handler mHandler;

    @SuppressLint("HandlerLeak")
    @Override
    protected void onCreate(Bundle savedInstanceStatus){
        super.onCreate(savedInstanceStatus);
        setContentView(R.layout.activity_declaration_query);
        ButterKnife.bind(this);

        // Created on the main thread, so it handles messages there; each message shows loadDialog
        // and enqueues one request.
        mHandler = new Handler(){
            @Override
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case GET_DICTIONARY_PSQX:
                        loadDialog.show();
                        // Each request carries the session id from Config.loginResult, so a login
                        // must have set it before this screen is used.
                        final Call<CorpLevel> psqxCall = Config.mApiManager.getPsqx(Config.loginResult.getSessid(), null);

                        psqxCall.enqueue(new retrofit2.Callback<CorpLevel>() {
                            @Override
                            public void onResponse(@NonNull Call<CorpLevel> call, @NonNull Response<CorpLevel> response) {
                                // Success needs both a non-null body and isSuccess(). The dialog
                                // is not dismissed here, so it stays on screen through the second
                                // request, and that request's case replaces the dismiss listener.
                                if (response.body() != null && response.body().isSuccess()) {
                                    mPsqx = response.body();
                                    mHandler.sendEmptyMessage(GET_PROJECT_DECLARE_DETAIL);
                                }else{
                                    // The error text is the HTTP message when there is no body,
                                    // otherwise the server's error message.
                                    LogUtils.e("lq", response.body() == null ? response.message() : response.body().getError().getMsg());
                                    Toast.makeText(mContext, response.body() == null ? response.message() : response.body().getError().getMsg(), Toast.LENGTH_SHORT).show();
                                    loadDialog.dismiss();
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<CorpLevel> call, @NonNull Throwable t) {
                                LogUtils.e("lq", "网络异常"+t.toString());
                                Toast.makeText(mContext, "网络异常 "+t.toString(), Toast.LENGTH_LONG).show();
                                loadDialog.dismiss();
                            }
                        });

                        // A dialog holds one dismiss listener, and this one cancels the psqx call
                        // if it is still pending. It fires on the failure paths and whenever the
                        // dialog is dismissed before the call finishes.
                        loadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                if (!psqxCall.isCanceled()) {
                                    psqxCall.cancel();
                                }
                            }
                        });
                        break;
                        // Only reached after mPsqx has been set, so the bundle below always
                        // carries a non-null psqx.
                        case GET_PROJECT_DECLARE_DETAIL:
                        loadDialog.show();
                        // The request is keyed by the id of the declaration read from the "info"
                        // extra.
                        final Call<DeclareDetailResult> declareDetailResultCall = Config.mApiManager.getDeclareDetailResultCall(Config.loginResult.getSessid(), mInfo.getId(), null);

                        declareDetailResultCall.enqueue(new retrofit2.Callback<DeclareDetailResult>() {
                            @Override
                            public void onResponse(@NonNull Call<DeclareDetailResult> call, @NonNull Response<DeclareDetailResult> response) {
                                if(response.body() != null && response.body().isSuccess()) {
                                    // The bundle passes the psqx dictionary, the type dictionary,
                                    // the current title as "last" (this screen reads its own back
                                    // text from a "last" extra the same way) and the detail body
                                    // as "info".
                                    Intent intent = new Intent(mContext, ReadReportActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("psqx", mPsqx);
                                    bundle.putSerializable("ProjectType", mProjectType);
                                    bundle.putString("last",titleText.getText().toString());
                                    bundle.putSerializable("info", response.body());
                                    intent.putExtras(bundle);
                                    mContext.startActivity(intent);
                                }else{
                                    LogUtils.e("lq", response.body() == null ? response.message() : response.body().getError().getMsg());
                                    Toast.makeText(mContext, response.body() == null ? response.message() : response.body().getError().getMsg(), Toast.LENGTH_SHORT).show();
                                }
                                // Dismissed in both branches, which also fires the listener below
                                // against the finished call.
                                loadDialog.dismiss();
                            }

                            @Override
                            public void onFailure(@NonNull Call<DeclareDetailResult> call, @NonNull Throwable t) {
                                LogUtils.e("lq", "网络异常"+t.toString());
                                Toast.makeText(mContext, "网络异常 "+t.toString(), Toast.LENGTH_LONG).show();
                                loadDialog.dismiss();
                            }
                        });

                        // Replaces the psqx listener, so from here a dismissal cancels only the
                        // detail call.
                        loadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                if (!declareDetailResultCall.isCanceled()) {
                                    declareDetailResultCall.cancel();
                                }
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        };

        // Runs after bind, because initView writes to the bound views.
        initView();
    }
    @SuppressLint("SetTextI18n")
    private void initView() {
        mContext = this;
        mInfo = (ProjectListResult.ListBean) getIntent().getExtras().getSerializable("info");
        mProjectType = (CorpLevel) getIntent().getExtras().getSerializable("ProjectType");
        mProjectResult = (CorpLevel) getIntent().getExtras().getSerializable("ProjectResult");
        mProjectRsultListResult = (ProjectRsultListResult) getIntent().getExtras().getSerializable("ProjectRsultList");
        backText.setText(getIntent().getExtras().getString("last"));

        // The agency row is hidden when the name is null or empty.
        if(mInfo.getAgency_name()==null||mInfo.getAgency_name().equals("")){
            corp.setVisibility(View.GONE);
            corpText.setVisibility(View.GONE);
        }else{
            corp.setVisibility(View.VISIBLE);
            corpText.setVisibility(View.VISIBLE);
            corpText.setText(mInfo.getAgency_name());
        }

        // The end-time row appears only when status is 10 and an end time exists.
        if(mInfo.getStatus()==10&&mInfo.getEnd_time()!=null){
            endTime.setVisibility(View.VISIBLE);
            endTimeText.setVisibility(View.VISIBLE);
            endTimeText.setText(mInfo.getEnd_time());
        }else{
            endTime.setVisibility(View.GONE);
            endTimeText.setVisibility(View.GONE);
        }

        // Both opinion layouts start hidden and are shown further down only when enough records
        // exist.
        zjbmOpinionLayout.setVisibility(View.GONE);
        hbbmOpinionLayout.setVisibility(View.GONE);

        companyText.setText(mInfo.getInfo_corp());
        siteText.setText(mInfo.getInfo_addr());
        String pmx;
        // Method "1" gives "预审". Any other method gives "初审" and hides the query button, so only
        // method "1" declarations can start the request chain.
        if(mInfo.getMethod().equals("1")){
            pmx = "预审";
        }else {
            pmx = "初审";
            queryText.setVisibility(View.GONE);
        }
        // Status selects the title. Status 1 is the 镇级部门 stage and status 2 the 环保部门 stage; in
        // both, an end time means not passed and no end time means in progress. Any status above 2
        // means passed, and anything else gives "未知状态". Example: status 2 with an end time and
        // method "1" gives "环保部门预审未通过". Status 10 falls into the above-2 branch.
        if(mInfo.getStatus()==1){
            if(mInfo.getEnd_time()!=null) {
                titleText.setText("镇级部门" + pmx + "未通过");
            }else{
                titleText.setText("镇级部门" + pmx + "中");
            }
        }else if(mInfo.getStatus()==2){
            if(mInfo.getEnd_time()!=null){
                titleText.setText("环保部门"+pmx+"未通过");
            }else{
                titleText.setText("环保部门"+pmx+"中");
            }
        }else if(mInfo.getStatus()>2){
            titleText.setText("环保部门"+pmx+"通过");
        }else{
            titleText.setText("未知状态");
        }

        if(mInfo.getMethod().equals("1")){
            // With method "1" the first record is labelled as the 镇级部门 opinion; otherwise it is
            // labelled 环保部门, the same as the second.
            zjbmTitleLayout.setText("镇级部门" + pmx + "意见");
        }else {
            zjbmTitleLayout.setText("环保部门" + pmx + "意见");
        }
        zjbmPerson.setText(pmx+"人员");
        zjbmResult.setText(pmx+"结果");
        zjbmTime.setText(pmx+"时间");
        zjbmOpinion.setText(pmx+"意见");

        hbbmTitleLayout.setText("环保部门" + pmx + "意见");
        hbbmPerson.setText(pmx+"人员");
        hbbmResult.setText(pmx+"结果");
        hbbmTime.setText(pmx+"时间");
        hbbmOpinion.setText(pmx+"意见");

        // The type is turned into a string with +"" to compare with the string ids, so type 3
        // matches id "3". There is no break, so the last match wins, and with no match the text is
        // left unchanged.
        for(int i=0;i<mProjectType.getResults().size();i++){
            if(mProjectType.getResults().get(i).getId().equals(mInfo.getType()+"")){
                propertyText.setText(mProjectType.getResults().get(i).getName());
            }
        }
        timeText.setText(mInfo.getStart_time());
        // With no records the hint is hidden and both opinion layouts stay hidden.
        if(mProjectRsultListResult.getList().size()==0){
            hintText.setVisibility(View.GONE);
        }

        if(mProjectRsultListResult.getList().size()>0){
            zjbmOpinionLayout.setVisibility(View.VISIBLE);

            zjbmPersonText.setText(mProjectRsultListResult.getList().get(0).getRealname());
            // Stops at the first dictionary entry whose id equals the record's result code as a
            // string; with no match the result text keeps its layout value.
            for(int i=0;i<mProjectResult.getResults().size();i++){
                if(mProjectResult.getResults().get(i).getId().equals(mProjectRsultListResult.getList().get(0).getResult()+"")){
                    zjbmResultText.setText(mProjectResult.getResults().get(i).getName());
                    break;
                }
            }
            zjbmTimeText.setText(mProjectRsultListResult.getList().get(0).getUPDATE_DATE());
            // A null content is shown as "无".
            zjbmOpinionText.setText(mProjectRsultListResult.getList().get(0).getContent()!=null?mProjectRsultListResult.getList().get(0).getContent():"无");
        }

        if(mProjectRsultListResult.getList().size()>1){
            hbbmOpinionLayout.setVisibility(View.VISIBLE);

            hbbmPersonText.setText(mProjectRsultListResult.getList().get(1).getRealname());
            for(int i=0;i<mProjectResult.getResults().size();i++){
                // Same lookup as for the first record, applied to the second record's result code.
                if(mProjectResult.getResults().get(i).getId().equals(mProjectRsultListResult.getList().get(1).getResult()+"")){
                    hbbmResultText.setText(mProjectResult.getResults().get(i).getName());
                    break;
                }
            }
            hbbmTimeText.setText(mProjectRsultListResult.getList().get(1).getUPDATE_DATE());
            hbbmOpinionText.setText(mProjectRsultListResult.getList().get(1).getContent()!=null?mProjectRsultListResult.getList().get(1).getContent():"无");
        }

    }

    /**
     * Only the fields are replaced. Views keep what initView drew, while later clicks and requests
     * read the new values, and getIntent() still returns the first intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mInfo = (ProjectListResult.ListBean) intent.getExtras().getSerializable("info");
        mProjectType = (CorpLevel) intent.getExtras().getSerializable("ProjectType");
        mProjectResult = (CorpLevel) intent.getExtras().getSerializable("ProjectResult");
        mProjectRsultListResult = (ProjectRsultListResult) intent.getExtras().getSerializable("ProjectRsultList");
    }

    /**
     * One handler for the back, two chat and query buttons, told apart by view id.
     */
    @OnClick({R.id.back_layout_declaration_query, R.id.town_chat, R.id.hp_chat,R.id.query_text_declaration_query})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout_declaration_query:
                finish();
                break;
            case R.id.town_chat:
                // Needs at least one record; with an empty list get(0) throws.
                ProjectRsultListResult.ListBean townBean = mProjectRsultListResult.getList().get(0);
                Intent townIntent = new Intent(this,ChatActivity.class);
                // The chat target is the record's UPDATE_BY as uid, its realname as name and its
                // link as headUrl; companyId is always an empty string.
                townIntent.putExtra("companyId","");
                townIntent.putExtra("uid",townBean.getUPDATE_BY());
                townIntent.putExtra("name",townBean.getRealname());
                townIntent.putExtra("headUrl",townBean.getLink());
                startActivity(townIntent);
                break;
            case R.id.hp_chat:
                // Needs at least two records, otherwise get(1) throws.
                ProjectRsultListResult.ListBean hpBean = mProjectRsultListResult.getList().get(1);
                Intent hpIntent = new Intent(this,ChatActivity.class);
                hpIntent.putExtra("companyId","");
                hpIntent.putExtra("uid",hpBean.getUPDATE_BY());
                hpIntent.putExtra("name",hpBean.getRealname());
                hpIntent.putExtra("headUrl",hpBean.getLink());
                startActivity(hpIntent);
                break;
            case R.id.query_text_declaration_query:
                // Starts the chain at the psqx step; the detail step is only ever reached from
                // that step's success.
                mHandler.sendEmptyMessage(GET_DICTIONARY_PSQX);
                break;
            default:
                break;
        }
    }
}
