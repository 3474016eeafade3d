/*
 * Declares the module-level operations that screens call for door-to-door service orders,
 * grab-order lists and waste-disposal records, each returning an Observable of the ResponseBody
 * envelope.
 */
package com.tormeria.nuringcare;

import com.tormeria.nuringcare.entity.res.NurseDetailsResEntity;
import com.tormeria.nuringcare.entity.res.NurseListResEntity;
import com.tormeria.nuringcare.entity.res.NurseOrderNoResEntity;
import com.tormeria.nuringcare.entity.res.WasteDisposeRecordItemParam;
import com.tormeria.nuringcare.entity.res.WasteDisposeRecordListItem;
import com.tormeria.nuringcare.entity.res.WasteDisposeRecordParam;
import com.tormeria.nuringcare.entity.res.ht.AppointmentCompetitionList;
import com.tormeria.nuringcare.entity.res.ht.data.AppointmentCompetitionListData;
import com.google.gson.JsonObject;
import com.kangxin.common.base.ResponseBody;

import io.reactivex.Observable;

import java.util.List;

/**
 * These signatures take none of the appCode or doctorId arguments that the matching NurseApi and
 * HtNurseApi endpoints require, so an implementation must supply those values itself. The
 * getDoctorOfflineServiceOrderDateThisListMonth argument feeds the appointmentYearMonth query of
 * the endpoint.
 */
public interface NurseModule  {

    //分页列表查询上门服务
    Observable<ResponseBody<List<NurseListResEntity>>> getDoctorOfflineServiceList(String appointmentDate);
    //查询上门服务编号
    Observable<ResponseBody<NurseOrderNoResEntity>> getDoctorOfflineServiceOrderNo();

    //查询详情接口
    Observable<ResponseBody<NurseDetailsResEntity>> getDoctorOfflineServiceOrderDetail(Long offlineServiceOrderId);

    //查询某月内服务开始时间不为空的数据列表（返回年月日列表 例如：2022-02-08）
    Observable<ResponseBody<List<String>>> getDoctorOfflineServiceOrderDateThisListMonth(String month);

    //开始服务
    Observable<ResponseBody<Long>> startOfflineService(StartNurseEntity param);
    //开始服务
    Observable<ResponseBody<Long>> startOfflineServiceHint(StartNurseEntityHint param);
    //完成（结束）服务
    Observable<ResponseBody<Long>> endOfflineService(JsonObject jsonObject);
    //删图片接口
    Observable<ResponseBody<Object>> deleteOfflineServicePictureRecord(JsonObject jsonObject);

    //传图片接口
    Observable<ResponseBody<Object>> saveOfflineServicePictureRecord(JsonObject jsonObject);
    //查询抢单列表
    Observable<ResponseBody<List<AppointmentCompetitionListData>>> getAppointmentCompetitionList(AppointmentCompetitionList param);
    //查询废物处置列表
    Observable<ResponseBody<List<WasteDisposeRecordListItem>>> getWasteDisposeList(WasteDisposeRecordParam param);
    //提交废物处置记录
    Observable<ResponseBody<Object>> commitWasteDispose(WasteDisposeRecordItemParam param);
    //删除废物处置记录
    Observable<ResponseBody<Object>> deleteWasteDispose(String id);
    //获取废物处置记录详情
    Observable<ResponseBody<WasteDisposeRecordListItem>> getWasteDisposeDetail(String id);
    //更新废物处置记录
    Observable<ResponseBody<Object>> updateWasteDispose(WasteDisposeRecordItemParam param);
}
