/*
 * Declares the server calls for offline appointment services: listing, competition and detail
 * queries, date availability, starting and ending a service, booking, communication and audit
 * steps, countdown conditions, opinions, evaluations, operation records, refunds, patient records
 * and comments. Each method returns an RxJava Observable of the common ResponseBody wrapper, typed
 * by the payload that call yields. Requests are passed either as an entity object or as plain
 * appointment id strings.
 */
package com.tormeria.nuringcare.activity.ht.iface;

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
import com.tormeria.nuringcare.entity.res.ht.SaveAppointmentInfoModel;
import com.tormeria.nuringcare.entity.res.ht.data.AppointmentCompetitionListData;
import com.tormeria.nuringcare.entity.res.ht.data.AppointmentConditionData;
import com.tormeria.nuringcare.entity.res.ht.data.AppointmentDetailData;
import com.tormeria.nuringcare.entity.res.ht.data.AppointmentServerData;
import com.tormeria.nuringcare.entity.res.ht.data.PatientCaseModel;
import com.kangxin.common.base.ResponseBody;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;

public interface IHLZH {

    //议协护士预约服务接口
    Observable<ResponseBody<AppointmentServerData>> getDoctorOfflineServiceList(
            AppointmentServerList appointmentServerList
    );

    //获取预约竞争当前订单列表
    Observable<ResponseBody<List<AppointmentCompetitionListData>>> appointmentCompetitionList(
            AppointmentCompetitionList appointmentCompetitionList
    );

    //获取预约详情
    Observable<ResponseBody<AppointmentDetailData>> getDoctorOfflineServiceOrderDetail(
            AppointmentDetail appointmentDetail
    );

    //获取当前预约时间是否已被预约
    Observable<ResponseBody<List<String>>> appointmentServerDate(
            AppointmentServerDate appointmentServerDate
    );

    //技师、护士确认开始服务
    Observable<ResponseBody<String>> appointmentBeginServer(
            String appointmentId
    );

    //服务完成
    Observable<ResponseBody<String>> endOfflineService(
            EndServiceEntity endServiceEntity
    );
    //下单后预约
    Observable<ResponseBody<String>> appointment(
            Appointment appointment
    );

    //再次沟通/拒绝预约
    Observable<ResponseBody<String>> communication(
            String appointmentId,
            int status
    );

    //预约未审核/已录入
    Observable<ResponseBody> notAuditAppointment(
            String appointmentId,
            String appCode
    );

    //再次沟通已预约  审核已预约
    Observable<ResponseBody> AuditAppointment(
            String appointmentId
    );

    //预约减压 倒计时接口
    Observable<ResponseBody<List<AppointmentConditionData>>> appointmentConition(
            AppointmentConition appointmentConition
    );

     //口述文字
    Observable<ResponseBody<Object>> saveAppointmentInfo(
            SaveAppointmentInfoModel model);

    //口述文字
    Observable<ResponseBody<Object>> doctorUpdateOpinion(
            DoctorUpdateOpinionModel model);

    //评价
    Observable<ResponseBody<Object>> addEvaluation(
            Evaluation evaluation);

    //操作记录
    Observable<ResponseBody<Object>> addRecord(
            Record record);

    //退款
    Observable<ResponseBody<Object>> refund(
            String appointmentId);

    //根据订单Id查询患者档案
    Observable<ResponseBody<PatientCaseModel>> getByAppointmentId(
            String appointmentId
    );

    //退路费
    Observable<ResponseBody<Object>> refundRoadFee(
            String appointmentId);

    //护士评论
    Observable<ResponseBody<Object>> addComment(
                                                   @Body CommentEntity comment);
}
