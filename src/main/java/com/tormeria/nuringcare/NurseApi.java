/*
 * Lists the Retrofit endpoints for door-to-door service orders and for medical-waste disposal
 * records. Order lists, order numbers and month date lists are keyed by appCode and doctorId.
 * Order detail is keyed by a numeric order id. Waste records are listed, saved, edited, read and
 * deleted by a string id or a parameter object. Each result arrives as an RxJava Observable of the
 * shared ResponseBody envelope.
 */
package com.tormeria.nuringcare;

import com.tormeria.nuringcare.entity.res.NurseDetailsResEntity;
import com.tormeria.nuringcare.entity.res.NurseListResEntity;
import com.tormeria.nuringcare.entity.res.NurseOrderNoResEntity;
import com.tormeria.nuringcare.entity.res.WasteDisposeRecordItemParam;
import com.tormeria.nuringcare.entity.res.WasteDisposeRecordListItem;
import com.tormeria.nuringcare.entity.res.WasteDisposeRecordParam;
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
 * Every path starts with "/", so Retrofit resolves each one against the host root and not under
 * any path in the base URL. Order calls use the health-zryh service, and waste calls use
 * nursing-care. Several GET calls pass the app code twice, once as the path segment and once as
 * the appCode query parameter. Retrofit leaves a null query value out of the URL, so a null
 * offlineServiceOrderId sends no id at all. startOfflineService and startOfflineServiceHint post
 * to the same URL and differ only in the body type that gets serialized.
 */
public interface NurseApi {
    //分页列表查询上门服务 医生APP
    @GET("/{appCode}/health-zryh/api/v1/offlineServiceOrder/getDoctorOfflineServiceList")
    Observable<ResponseBody<List<NurseListResEntity>>> getDoctorOfflineServiceList(@Path("appCode") String appCode, @Query("appCode") String paramAppcode, @Query("doctorId") String doctorId, @Query("appointmentDate") String appointmentDate);

    //查询上门服务编号 医生APP
    @GET("/{appCode}/health-zryh/api/v1/offlineServiceOrder/getDoctorOfflineServiceOrderNo")
    Observable<ResponseBody<NurseOrderNoResEntity>> getDoctorOfflineServiceOrderNo(@Path("appCode") String appCode, @Query("appCode") String paramAppcode, @Query("doctorId") String doctorId);

    //查询详情接口
    @GET("/{appCode}/health-zryh/api/v1/offlineServiceOrder/getDoctorOfflineServiceOrderDetail")
    Observable<ResponseBody<NurseDetailsResEntity>> getDoctorOfflineServiceOrderDetail(@Path("appCode") String appCode, @Query("offlineServiceOrderId") Long offlineServiceOrderId);

    //查询某个月内服务开始时间不为空的数据列表
    @GET("/{appCode}/health-zryh/api/v1/offlineServiceOrder/getDoctorOfflineServiceOrderDateThisListMonth")
    Observable<ResponseBody<List<String>>> getDoctorOfflineServiceOrderDateThisListMonth(@Path("appCode") String appCode, @Query("appCode") String paramAppcode, @Query("doctorId") String doctorId, @Query("appointmentYearMonth") String appointmentYearMonth);

    //开始服务
    @POST("/{appCode}/health-zryh/api/v1/offlineServiceOrder/startOfflineService")
    Observable<ResponseBody<Long>> startOfflineService(@Path("appCode") String appCode, @Body StartNurseEntity startNurseEntity);

    //开始服务
    @POST("/{appCode}/health-zryh/api/v1/offlineServiceOrder/startOfflineService")
    Observable<ResponseBody<Long>> startOfflineServiceHint(@Path("appCode") String appCode, @Body StartNurseEntityHint startNurseEntity);

    //完成（结束）服务
    @POST("/{appCode}/health-zryh/api/v1/offlineServiceOrder/endOfflineService")
    Observable<ResponseBody<Long>> endOfflineService(@Path("appCode") String appCode, @Body JsonObject jsonObject);

    //删图片接口
    @POST("/{appCode}/health-zryh/api/v1/offlineServiceOrder/deleteOfflineServicePictureRecord")
    Observable<ResponseBody<Object>> deleteOfflineServicePictureRecord(@Path("appCode") String appCode, @Body JsonObject jsonObject);

    //传图片接口
    @POST("/{appCode}/health-zryh/api/v1/offlineServiceOrder/saveOfflineServicePictureRecord")
    Observable<ResponseBody<Object>> saveOfflineServicePictureRecord(@Path("appCode") String appCode, @Body JsonObject jsonObject);

    //查询废物处置列表
    @POST("/{appCode}/nursing-care/api/v1/appointmentJunk/selectListJunk")
    Observable<ResponseBody<List<WasteDisposeRecordListItem>>> getWasteDisposeList(@Path("appCode") String appCode, @Body WasteDisposeRecordParam wasteDisposeRecordParam);

    //提交废物处置记录
    @POST("/{appCode}/nursing-care/api/v1/appointmentJunk/saveAppointmentJunk")
    Observable<ResponseBody<Object>> commitWasteDispose(@Path("appCode") String appCode, @Body WasteDisposeRecordItemParam wasteDisposeRecordParam);

    //删除废物处置记录
    @GET("/{appCode}/nursing-care/api/v1/appointmentJunk/deleteAppointmentJunk")
    Observable<ResponseBody<Object>> deleteWasteDispose(@Path("appCode") String appCode, @Query("id") String id);

    //获取废物处置记录详情
    @GET("/{appCode}/nursing-care/api/v1/appointmentJunk/getAppointmentJunkDetail")
    Observable<ResponseBody<WasteDisposeRecordListItem>> getWasteDisposeDetail(@Path("appCode") String appCode, @Query("id") String id);

    //更新废物处置记录
    @POST("/{appCode}/nursing-care/api/v1/appointmentJunk/editJunkDetail")
    Observable<ResponseBody<Object>> updateWasteDispose(@Path("appCode") String appCode, @Body WasteDisposeRecordItemParam wasteDisposeRecordParam);

}
