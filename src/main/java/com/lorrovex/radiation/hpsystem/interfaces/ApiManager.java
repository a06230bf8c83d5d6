/*
 * Declares the back end's Retrofit endpoints. Each method returns a Call that sends nothing until
 * it is executed or enqueued, and every method is a POST. A request takes one of four shapes: form
 * fields from @Field parameters, where a null value is omitted; form fields from a @FieldMap,
 * whose keys and values must be non-null; a @Body object turned into the body by the Retrofit
 * instance's converter; or a ready-made okhttp3 RequestBody. Every @Field method except doLogin
 * carries sessid. Each path starts with a slash, so it resolves from the host root rather than
 * below any path in the base URL.
 */
package com.lorrovex.radiation.hpsystem.interfaces;

import com.lorrovex.radiation.hpsystem.bean.ApprovalResult;
import com.lorrovex.radiation.hpsystem.bean.BriefResult;
import com.lorrovex.radiation.hpsystem.bean.ChangePwdRequest;
import com.lorrovex.radiation.hpsystem.bean.ChatListResult;
import com.lorrovex.radiation.hpsystem.bean.CityResult;
import com.lorrovex.radiation.hpsystem.bean.CompanyInfoResult;
import com.lorrovex.radiation.hpsystem.bean.ContactsListResult;
import com.lorrovex.radiation.hpsystem.bean.CorpAgencyListResult;
import com.lorrovex.radiation.hpsystem.bean.CorpLevel;
import com.lorrovex.radiation.hpsystem.bean.CorpListBean;
import com.lorrovex.radiation.hpsystem.bean.CorpListResult;
import com.lorrovex.radiation.hpsystem.bean.DeclarationForm;
import com.lorrovex.radiation.hpsystem.bean.DeclareDetailResult;
import com.lorrovex.radiation.hpsystem.bean.FileListResult;
import com.lorrovex.radiation.hpsystem.bean.FileUpload;
import com.lorrovex.radiation.hpsystem.bean.FileUploadResult2;
import com.lorrovex.radiation.hpsystem.bean.HPOrganzitaionRankingResult;
import com.lorrovex.radiation.hpsystem.bean.HPRatingListResult;
import com.lorrovex.radiation.hpsystem.bean.HPScoreResult;
import com.lorrovex.radiation.hpsystem.bean.IsSuccess;
import com.lorrovex.radiation.hpsystem.bean.LoginResult;
import com.lorrovex.radiation.hpsystem.bean.LogoutResult;
import com.lorrovex.radiation.hpsystem.bean.MessageListResult;
import com.lorrovex.radiation.hpsystem.bean.NullResult;
import com.lorrovex.radiation.hpsystem.bean.ProcessJson;
import com.lorrovex.radiation.hpsystem.bean.ProcessListResult;
import com.lorrovex.radiation.hpsystem.bean.ProjectLatestResult;
import com.lorrovex.radiation.hpsystem.bean.ProjectListResult;
import com.lorrovex.radiation.hpsystem.bean.ProjectRsultListResult;
import com.lorrovex.radiation.hpsystem.bean.ProjectScoreListResult;
import com.lorrovex.radiation.hpsystem.bean.ProjectScoreMyListResult;
import com.lorrovex.radiation.hpsystem.bean.RatingJson;
import com.lorrovex.radiation.hpsystem.bean.ReviewListResult;
import com.lorrovex.radiation.hpsystem.bean.SuccessResult;
import com.lorrovex.radiation.hpsystem.bean.TownDeclarationRequest;
import com.lorrovex.radiation.hpsystem.bean.UpdateCompanyInfoRequest;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 描述 : 所有api列表
 */

public interface ApiManager {
    /**
     * The only form call without sessid; it returns a LoginResult, the type the fragment reads
     * getSessid() from.
     */
    @FormUrlEncoded
    @POST("/login")
    Call<LoginResult> doLogin(@Field("user") String user, @Field("pwd") String pwd);

    @FormUrlEncoded
    @POST("/logout")
    Call<LogoutResult> doLogout(@Field("sessid") String sessid);

    @FormUrlEncoded
    @POST("/project/list")
    Call<ProjectListResult> getProjectListCall(@Field("sessid") String sessid, @Field("curPage") Integer curPage, @Field("pageSize") Integer pageSize);

    @POST("/file/upload")
    Call<FileUploadResult2> getFileUploadCall(@Body FileUpload file);

    /**
     * {id} is filled from the id argument, URL-encoded, and sessid and key go as form fields.
     */
    @FormUrlEncoded
    @POST("/file/delete/{id}")
    Call<FileUploadResult2> fileDeleteCall(@Path("id") String id, @Field("sessid") String sessid, @Field("key") String key);

    /**
     * The four dictionary endpoints share one shape and all deserialize into CorpLevel;
     * YuShenFragment calls getProjectType with a null filter.
     */
    @FormUrlEncoded
    @POST("/dictionary/psqx")
    Call<CorpLevel> getPsqx(@Field("sessid") String sessid, @Field("filter") String filter);

    @FormUrlEncoded
    @POST("/dictionary/result")
    Call<CorpLevel> getProjectResult(@Field("sessid") String sessid, @Field("filter") String filter);

    @FormUrlEncoded
    @POST("/dictionary/projecttype")
    Call<CorpLevel> getProjectType(@Field("sessid") String sessid, @Field("filter") String filter);

    @FormUrlEncoded
    @POST("/dictionary/corplevel")
    Call<CorpLevel> getCorpLevel(@Field("sessid") String sessid, @Field("filter") String filter);

    @FormUrlEncoded
    @POST("/project/declare/detail")
    Call<DeclareDetailResult> getDeclareDetailResultCall(@Field("sessid") String sessid, @Field("id") String id, @Field("cache") String cache);

    @FormUrlEncoded
    @POST("/project/latest")
    Call<ProjectLatestResult> getProjectLatestCall(@Field("sessid") String sessid);

    @POST("/project/declare/new")
    Call<IsSuccess> getProjectDeclareNew(@Body DeclarationForm declarationForm);

    @FormUrlEncoded
    @POST("/File/List")
    Call<FileListResult> getFileListResultCall(@Field("sessid") String sessid, @Field("type") String type, @Field("curPage") Integer curNum, @Field("pageSize") Integer pageSize);

    /**
     * Form variant of the process list, with each filter as its own field. The two primitive
     * booleans are always sent, while null String or Integer arguments are left out.
     */
    @FormUrlEncoded
    @POST("/process/list")
    Call<ProcessListResult> getProcessListResultCall(@Field("sessid") String sessid, @Field("proc_type") String procType, @Field("isFinish") boolean isFinish, @Field("info_corp") String infoCorp, @Field("name") String name, @Field("info_addr") String infoAddr, @Field("type") String type, @Field("envtype") String envtype, @Field("CREATE_DATE") String createDate, @Field("UPDATE_DATE") String updateDate, @Field("left_date") Integer leftDate, @Field("result") String result, @Field("agency_name") String agencyName, @Field("urgency") boolean urgency, @Field("curPage") Integer curPage, @Field("pageSize") Integer pageSize);

    @FormUrlEncoded
    @POST("/project/score/list")
    Call<ProjectScoreListResult> getProjectScoreListCall(@Field("sessid") String sessid, @Field("curPage") Integer curPage, @Field("pageSize") Integer pageSize);

    @FormUrlEncoded
    @POST("/project/score/mylist")
    Call<ProjectScoreMyListResult> getProjectScoreMyList(@Field("sessid") String sessid, @Field("curPage") Integer curPage, @Field("pageSize") Integer pageSize);

    @POST("/project/score")
    Call<IsSuccess> projectScoreCall(@Body RatingJson ratingJson);

    @FormUrlEncoded
    @POST("/corp/agencylist")
    Call<CorpAgencyListResult> getCorpAgencyListCall(@Field("sessid") String sessid, @Field("filter") String filter);

    @FormUrlEncoded
    @POST("/project/delegate/send")
    Call<IsSuccess> projectDelegateSendCall(@Field("sessid") String sessid, @Field("project") String project, @Field("agency") String agency);

    /**
     * CorpListBean is converted into the body and sent with explicit JSON Content-Type and Accept
     * headers.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/corp/list")
    Call<CorpListResult> getCorpListCall(@Body CorpListBean corpListBean);

    @FormUrlEncoded
    @POST("/chat/contactor/list")
    Call<ContactsListResult> getContactsList(@Field("sessid") String sessid, @Field("filter") String filter);

    @FormUrlEncoded
    @POST("/chat/contactor/agencylist")
    Call<ReviewListResult> getReviewList(@Field("sessid") String sessid, @Field("agency") String agencyCode);

    /**
     * The user path segment is filled from interCode.
     */
    @FormUrlEncoded
    @POST("/chat/history/{user}")
    Call<ChatListResult> getChatList(@Field("sessid") String sessid, @Path("user") String interCode);

    @POST("/project/results/new")
    Call<NullResult> townDeclaration(@Body TownDeclarationRequest approvalJson);

    @FormUrlEncoded
    @POST("/project/results/list")
    Call<ProjectRsultListResult> getProjectRsultListCall(@Field("sessid") String sessid, @Field("id") String processId, @Field("proc_type") String procType, @Field("process") String process);

    @FormUrlEncoded
    @POST("/user/detail")
    Call<LoginResult> getSelfInfo(@Field("sessid") String sessid);

    @POST("/corp/update")
    Call<NullResult> updateSelfCompanyInfo(@Body UpdateCompanyInfoRequest companyInfoJson);

    @FormUrlEncoded
    @POST("/corp/detail")
    Call<CompanyInfoResult> getSelfCompanyInfo(@Field("sessid") String sessid);

    /**
     * parentCode is sent under the field name user.
     */
    @FormUrlEncoded
    @POST("/xzqh/list")
    Call<CityResult> getCityResultCall(@Field("sessid") String sessid, @Field("user") String parentCode);

    /**
     * Three methods target /process/list: the form variant above and two overloads here. This one
     * takes a prebuilt RequestBody such as YuShenFragment makes, and the declared Content-Type
     * header takes the place of the body's own media type. The ProcessJson overload leaves
     * serialization to the converter.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/process/list")
    Call<ProcessListResult> getProcessListResultCallByJson(@Body RequestBody body);

    @POST("/process/list")
    Call<ProcessListResult> getProcessListResultCallByJson(@Body ProcessJson json);

    /**
     * Map keys become the form field names as given, so the caller chooses every field, including
     * the session, for this and the other FieldMap methods below.
     */
    @FormUrlEncoded
    @POST("/statistic/project/list")
    Call<ApprovalResult> getApprovalResultCall(@FieldMap Map<String, Object> json);

    @FormUrlEncoded
    @POST("/statistic/project/brief")
    Call<BriefResult> getBriefResultCall(@Field("sessid") String sessid);

    /**
     * projectScoreCall also reaches /project/score with a RatingJson body; this variant sends form
     * fields and reads a SuccessResult instead of IsSuccess.
     */
    @FormUrlEncoded
    @POST("/project/score")
    Call<SuccessResult> doScoreCall(@FieldMap Map<String, Object> json);

    @FormUrlEncoded
    @POST("/statistic/ranking/agency")
    Call<HPOrganzitaionRankingResult> getOrganizationRankingResultCall(@FieldMap Map<String, Object> json);

    /**
     * Same paths as getProjectScoreMyList and getProjectScoreListCall, but with caller-built
     * fields and an HPScoreResult response.
     */
    @FormUrlEncoded
    @POST("/project/score/mylist")
    Call<HPScoreResult> getMyScoreResultCall(@FieldMap Map<String, Object> json);

    @FormUrlEncoded
    @POST("/project/score/list")
    Call<HPScoreResult> getUnScoreResultCall(@FieldMap Map<String, Object> json);

    @POST("/user/editpwd")
    Call<NullResult> changPwd(@Body ChangePwdRequest bean);

    /**
     * Takes a prebuilt RequestBody; the Content-Type from the header is the one that is sent.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/chat/read")
    Call<NullResult> readChat(@Body okhttp3.RequestBody body);

    @FormUrlEncoded
    @POST("/project/score/detail/{id}")
    Call<HPRatingListResult> getScoreDetail(@Path("id") String id, @Field("sessid") String sessid);

    /**
     * Same path as the form-based getContactsList, but with a JSON body and a MessageListResult
     * response.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/chat/contactor/list")
    Call<MessageListResult> getMessageList(@Body okhttp3.RequestBody body);
}
