/*
 * Declares the Retrofit endpoints that the doctor app uses for nursing-care appointments: paged
 * service lists, grab-order lists, detail, start and end of service, audit and refusal,
 * assessments, nursing records, case data, comments and refunds. Each method builds one HTTP
 * request whose first path segment is the appCode argument. GET calls carry their keys, mostly
 * appointmentViewId, as query parameters. POST calls send a model object as the body, which the
 * converter serializes. Every call yields an RxJava Observable that wraps the shared ResponseBody
 * envelope around the endpoint's data type.
 */
package com.tormeria.nuringcare;

import com.tormeria.nuringcare.entity.res.CommentEntity;
import com.tormeria.nuringcare.entity.res.ht.Appointment;
import com.tormeria.nuringcare.entity.res.ht.AppointmentCompetitionList;
import com.tormeria.nuringcare.entity.res.ht.AppointmentConition;
import com.tormeria.nuringcare.entity.res.ht.AppointmentDetail;
import com.tormeria.nuringcare.entity.res.ht.AppointmentServerDate;
import com.tormeria.nuringcare.entity.res.ht.AppointmentServerList;
import com.tormeria.nuringcare.entity.res.ht.DoctorUpdateOpinionModel;
import com.tormeria.nuringcare.entity.res.ht.EndServiceEntity;
import com.tormeria.nuringcare.entity.res.ht.Evaluation;
import com.tormeria.nuringcare.entity.res.ht.Record;
import com.tormeria.nuringcare.entity.res.ht.RefundRoadFee;
import com.tormeria.nuringcare.entity.res.ht.SaveAppointmentInfoModel;
import com.tormeria.nuringcare.entity.res.ht.data.AppointmentCompetitionListData;
import com.tormeria.nuringcare.entity.res.ht.data.AppointmentConditionData;
import com.tormeria.nuringcare.entity.res.ht.data.AppointmentDetailData;
import com.tormeria.nuringcare.entity.res.ht.data.AppointmentServerData;
import com.tormeria.nuringcare.entity.res.ht.data.PatientCaseModel;
import com.google.gson.JsonObject;
import com.kangxin.common.base.ResponseBody;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit resolves a path without a leading slash against the base URL's own path, but a path
 * that starts with "/" against the host root. The two picture-record calls are the only ones here
 * with a leading slash, so they are the only ones that drop any path prefix the base URL carries.
 * notAuditAppointment and refund send appCode twice, once in the path and once as the appCode
 * query parameter, and the caller supplies both values. With the RxJava call adapter, the request
 * runs only once the Observable is subscribed, and it runs again on each new subscription.
 */
public interface HtNurseApi {
    //分页列表查询护理服务 医生APP
    @POST("{appCode}/nursing-care/api/v1/appointment/app/appointmentServerList")
    Observable<ResponseBody<AppointmentServerData>> getDoctorOfflineServiceList(@Path("appCode") String appCode, @Body AppointmentServerList appointmentServerList);

    //查询抢单列表
    @POST("{appCode}/nursing-care/api/v1/appointment/app/appointmentCompetitionList")
    Observable<ResponseBody<List<AppointmentCompetitionListData>>> getAppointmentCompetitionList(@Path("appCode") String appCode, @Body AppointmentCompetitionList appointmentCompetitionList);

    //查询详情接口
    @POST("{appCode}/nursing-care/api/v1/appointment/app/appointmentDetail")
    Observable<ResponseBody<AppointmentDetailData>> getDoctorOfflineServiceOrderDetail(@Path("appCode") String appCode, @Body AppointmentDetail appointmentDetail);

    //列表选择开始服务时间
    @POST("{appCode}/nursing-care/api/v1/appointment/app/appointmentServerDate")
    Observable<ResponseBody<List<String>>> appointmentServerDate(@Path("appCode") String appCode, @Body AppointmentServerDate appointmentServerDate);

    //开始服务（接单）
    @GET("{appCode}/nursing-care/api/v1/appointment/app/appointmentBeginServer")
    Observable<ResponseBody<String>> appointmentBeginServer(@Path("appCode") String appCode, @Query("appointmentViewId") String id);

    //完成（结束）服务
    @POST("{appCode}/nursing-care/api/v1/appointment/app/appointmentEndServer")
    Observable<ResponseBody<String>> endOfflineService(@Path("appCode") String appCode, @Body EndServiceEntity endServiceEntity);

    //抢单接口
    @POST("{appCode}/nursing-care/api/v1/appointment/doctor/rob/appointment")
    Observable<ResponseBody<String>> appointment(@Path("appCode") String appCode, @Body Appointment appointment);

    //同步预约单至HIS侧|通知同事来接诊
    @GET("{appCode}/nursing-care/api/v1/appointment/doctor/is/communication")
    Observable<ResponseBody<String>> communication(@Path("appCode") String appCode, @Query("appointmentViewId") String appointmentViewId, @Query("communicate") int communicate);

    //删图片接口
    @POST("/{appCode}/health-zryh/api/v1/offlineServiceOrder/deleteOfflineServicePictureRecord")
    Observable<ResponseBody<Object>> deleteOfflineServicePictureRecord(@Path("appCode") String appCode, @Body JsonObject jsonObject);

    //传图片接口
    @POST("/{appCode}/health-zryh/api/v1/offlineServiceOrder/saveOfflineServicePictureRecord")
    Observable<ResponseBody<Object>> saveOfflineServicePictureRecord(@Path("appCode") String appCode, @Body JsonObject jsonObject);

    //拒单接口
    @GET("{appCode}/nursing-care/api/v1/appointment/doctor/not/audit/appointment")
    Observable<ResponseBody<Object>> notAuditAppointment(@Path("appCode") String appCode, @Query("appointmentViewId") String appointmentViewId, @Query("appCode") String appCode_);

    //审核预约接口
    @GET("{appCode}/nursing-care/api/v1/appointment/doctor/audit/appointment")
    Observable<ResponseBody<Object>> AuditAppointment(@Path("appCode") String appCode, @Query("appointmentViewId") String appointmentViewId);

    //查询预约信息人员信息列表
    @POST("{appCode}/nursing-care/api/v1/appointment/app/appointmentConditionList")
    Observable<ResponseBody<List<AppointmentConditionData>>> appointmentConditionList(@Path("appCode") String appCode, @Body AppointmentConition appointmentConditionList);

    //保存预约信息
    @POST("{appCode}/nursing-care/api/v1/appointment/app/saveAppointmentInfo")
    Observable<ResponseBody<Object>> saveAppointmentInfo(@Path("appCode") String appCode, @Body SaveAppointmentInfoModel saveAppointmentInfoModel);

    //填写诊断意见（不开处方）
    @POST("{appCode}/nursing-care/api/v1/appointment/doctor/rob/doctorUpdateOpinion")
    Observable<ResponseBody<Object>> doctorUpdateOpinion(@Path("appCode") String appCode, @Body DoctorUpdateOpinionModel doctorUpdateOpinion);

    //提交评估
    @POST("{appCode}/nursing-care/api/v1/nursing-evaluation/addEvaluation")
    Observable<ResponseBody<Object>> addEvaluation(@Path("appCode") String appCode, @Body Evaluation evaluation);

    //提交护理记录
    @POST("{appCode}/nursing-care/api/v1/nursing-evaluation/addRecord")
    Observable<ResponseBody<Object>> addRecord(@Path("appCode") String appCode, @Body Record record);

    //申请退款
    @GET("{appCode}/nursing-care/api/v1/nursing-evaluation/doctor/evaluation/refund")
    Observable<ResponseBody<Object>> refund(@Path("appCode") String appCode, @Query("appointmentViewId") String appointmentViewId, @Query("appCode") String appCode_);

    //查询病例
    @GET("{appCode}/nursing-care/api/v1/sick-data/getByAppointmentId")
    Observable<ResponseBody<PatientCaseModel>> getByAppointmentId(@Path("appCode") String appCode, @Query("appointmentViewId") String appointmentViewId);

    //评论
    @POST("{appCode}/nursing-care/api/v1/doctorComment/addComment")
    Observable<ResponseBody<Object>> addComment(@Path("appCode") String appCode, @Body CommentEntity commentEntity);

    //退车马费
    @POST("{appCode}/nursing-care/api/v1/pay/refundRoadFee")
    Observable<ResponseBody<Object>> refundRoadFee(@Path("appCode") String appCode, @Body RefundRoadFee refundRoadFee);

}
