/*
 * Forwards each home-care nursing request declared by IHLZH to the HtNurseApi service and hands
 * back the resulting Observable. No fields are kept, so calls share no state and may run in any
 * order. Each method fetches the app code from the VertifyDataUtil singleton and obtains an
 * HtNurseApi through createFitApi. It then places that code as the first argument of the API call,
 * ahead of the caller's ids or request body. The caller subscribes to the returned Observable and
 * unwraps the ResponseBody itself.
 */
package com.tormeria.nuringcare.activity.ht.imodel;

import com.tormeria.nuringcare.HtNurseApi;
import com.tormeria.nuringcare.activity.ht.iface.IHLZH;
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
import com.kangxin.common.base.ResponseBody;
import com.kangxin.common.base.mvp.BaseModel;
import com.kangxin.common.byh.util.VertifyDataUtil;
import com.kangxin.common.util.SchedulesSwitch;

import io.reactivex.Observable;

import java.util.List;

/**
 * Model layer for the home-care nursing screens. Each method reads the app code, passes it with
 * the request to the matching HtNurseApi call, and applies the shared SchedulesSwitch transformer.
 */
public class HtModel extends BaseModel implements IHLZH {

    /**
     * Starts service for one appointment, identified only by its view id. Nothing is checked here,
     * so a null or empty id is sent as it is.
     */
    @Override
    public Observable<ResponseBody<String>> appointmentBeginServer( String appointmentViewId) {
        // The app code is read when this method runs, not when the Observable is subscribed. A
        // later change to the code is not seen by an Observable that was already built.
        return createFitApi(HtNurseApi.class).
                appointmentBeginServer(VertifyDataUtil.getInstance().getAppCode(),appointmentViewId).
                compose(SchedulesSwitch.applySchedulers());
    }

    /**
     * The dates come back as a list of strings inside ResponseBody. Any parsing into date types is
     * left to the caller.
     */
    @Override
    public Observable<ResponseBody<List<String>>> appointmentServerDate(AppointmentServerDate appointmentServerDate) {
        return createFitApi(HtNurseApi.class).
                appointmentServerDate(VertifyDataUtil.getInstance().getAppCode(),appointmentServerDate).
                compose(SchedulesSwitch.applySchedulers());
    }

    /**
     * The EndServiceEntity is passed straight through without validation, so every field the
     * service needs must be set before this call.
     */
    @Override
    public Observable<ResponseBody<String>> endOfflineService(EndServiceEntity endServiceEntity) {
        return createFitApi(HtNurseApi.class).
                endOfflineService(VertifyDataUtil.getInstance().getAppCode(),endServiceEntity).
                compose(SchedulesSwitch.applySchedulers());
    }
    //获取已完成的线下线上列表，和待服务的预约
    @Override
    public Observable<ResponseBody<AppointmentServerData>> getDoctorOfflineServiceList(AppointmentServerList appointmentServerList) {
        // Which items come back, finished or still pending, is decided by the fields set in
        // AppointmentServerList, not by this method.
        return createFitApi(HtNurseApi.class).
                getDoctorOfflineServiceList(VertifyDataUtil.getInstance().getAppCode(),appointmentServerList).
                compose(SchedulesSwitch.applySchedulers());
    }

    //获取详情
    @Override
    public Observable<ResponseBody<AppointmentDetailData>> getDoctorOfflineServiceOrderDetail(AppointmentDetail appointmentDetail) {
        // The request object is forwarded unchanged, and the detail payload comes back as
        // AppointmentDetailData inside ResponseBody.
        return createFitApi(HtNurseApi.class).
                getDoctorOfflineServiceOrderDetail(VertifyDataUtil.getInstance().getAppCode(),appointmentDetail).
                compose(SchedulesSwitch.applySchedulers());
    }
    //接单大厅列表
    @Override
    public Observable<ResponseBody<List<AppointmentCompetitionListData>>> appointmentCompetitionList(AppointmentCompetitionList appointmentCompetitionList) {
        // The interface name and the API name differ here. The interface uses
        // appointmentCompetitionList and the API uses getAppointmentCompetitionList, so search for
        // both when tracing this call.
        return createFitApi(HtNurseApi.class).
                getAppointmentCompetitionList(VertifyDataUtil.getInstance().getAppCode(),appointmentCompetitionList).
                compose(SchedulesSwitch.applySchedulers());
    }
    //接单
    @Override
    public Observable<ResponseBody<String>> appointment(Appointment appointment) {
        // Accepting an order sends the whole Appointment object, and the reply payload is typed as
        // a String.
        return createFitApi(HtNurseApi.class).
                appointment(VertifyDataUtil.getInstance().getAppCode(),appointment).
                compose(SchedulesSwitch.applySchedulers());
    }
    //沟通
    @Override
    public Observable<ResponseBody<String>> communication(String appointmentViewId,int communicate) {
        // The communicate flag goes after the view id. Its range is not checked here, so any int
        // value reaches the API.
        return createFitApi(HtNurseApi.class).
                communication(VertifyDataUtil.getInstance().getAppCode(),appointmentViewId,communicate).
                compose(SchedulesSwitch.applySchedulers());
    }

    /**
     * The stored app code goes first and the caller's appCode goes third, so the two values may
     * differ. The raw ResponseBody has no type argument, so any payload has to be cast by the
     * subscriber.
     */
    @Override
    public Observable<ResponseBody> notAuditAppointment(String appointmentViewId, String  appCode) {
        return createFitApi(HtNurseApi.class).
                notAuditAppointment(VertifyDataUtil.getInstance().getAppCode(),appointmentViewId,appCode).
                compose(SchedulesSwitch.applySchedulers());
    }

    /**
     * Unlike notAuditAppointment, this takes no app code from the caller, and only the stored code
     * is sent with the view id. The interface and the API both use the capitalised name.
     */
    @Override
    public Observable<ResponseBody> AuditAppointment(String appointmentViewId) {
        return createFitApi(HtNurseApi.class).
                AuditAppointment(VertifyDataUtil.getInstance().getAppCode(),appointmentViewId).
                compose(SchedulesSwitch.applySchedulers());
    }

    /**
     * The conditions object is forwarded unchanged. The reply is a list of
     * AppointmentConditionData, which may be empty when nothing matches.
     */
    @Override
    public Observable<ResponseBody<List<AppointmentConditionData>>> appointmentConition(AppointmentConition appointmentConition) {
        // The API method is appointmentConditionList, spelled differently from this override.
        return createFitApi(HtNurseApi.class).
                appointmentConditionList(VertifyDataUtil.getInstance().getAppCode(),appointmentConition).
                compose(SchedulesSwitch.applySchedulers());
    }

    /**
     * The payload type is Object, so the caller reads success from the ResponseBody wrapper, not
     * from typed data.
     */
    @Override
    public Observable<ResponseBody<Object>> saveAppointmentInfo(SaveAppointmentInfoModel saveAppointmentInfoModel) {
        // This method and the ones after it read the app code into a local before building the
        // request. The effect is the same as reading it inline.
        String appCode = VertifyDataUtil.getInstance().getAppCode();
        return createFitApi(HtNurseApi.class).
                saveAppointmentInfo(appCode,saveAppointmentInfoModel).
                compose(SchedulesSwitch.applySchedulers());
    }
    /**
     * The model is forwarded without checks, and the payload type is Object, so only the wrapper
     * says whether it worked.
     */
    @Override
    public Observable<ResponseBody<Object>> doctorUpdateOpinion(DoctorUpdateOpinionModel doctorUpdateOpinionModel) {
        String appCode = VertifyDataUtil.getInstance().getAppCode();
        return createFitApi(HtNurseApi.class).
                doctorUpdateOpinion(appCode,doctorUpdateOpinionModel).
                compose(SchedulesSwitch.applySchedulers());
    }
    /**
     * The Evaluation is sent as built by the caller. No defaults are filled in here.
     */
    @Override
    public Observable<ResponseBody<Object>> addEvaluation(Evaluation evaluation) {
        String appCode = VertifyDataUtil.getInstance().getAppCode();
        return createFitApi(HtNurseApi.class).
                addEvaluation(appCode,evaluation).
                compose(SchedulesSwitch.applySchedulers());
    }
    //添加病历;
    @Override
    public Observable<ResponseBody<Object>> addRecord(Record record) {
        // The Record is forwarded unchanged. The payload type is Object, so any returned data must
        // be cast by the caller.
        String appCode = VertifyDataUtil.getInstance().getAppCode();
        return createFitApi(HtNurseApi.class).
                addRecord(appCode,record).
                compose(SchedulesSwitch.applySchedulers());
    }

    //退款;
    @Override
    public Observable<ResponseBody<Object>> refund(String appointmentViewId) {
        // The same app code is passed as both the first and the third argument of refund.
        String appCode = VertifyDataUtil.getInstance().getAppCode();
        // Unlike notAuditAppointment, where the third argument comes from the caller, refund fills
        // it with the stored code. This keeps both code arguments equal.
        return createFitApi(HtNurseApi.class).
                refund(appCode,appointmentViewId,appCode).
                compose(SchedulesSwitch.applySchedulers());
    }

    /**
     * Fetches the patient case linked to one appointment view id, returned as PatientCaseModel
     * inside ResponseBody.
     */
    @Override
    public Observable<ResponseBody<PatientCaseModel>> getByAppointmentId(String appointmentViewId) {
        String appCode = VertifyDataUtil.getInstance().getAppCode();
        return createFitApi(HtNurseApi.class).
                getByAppointmentId(appCode,appointmentViewId).
                compose(SchedulesSwitch.applySchedulers());
    }

    //评论;
    @Override
    public Observable<ResponseBody<Object>> addComment(CommentEntity commentEntity) {
        // The CommentEntity is forwarded unchanged. No app code is added to the body here, only as
        // the first argument.
        String appCode = VertifyDataUtil.getInstance().getAppCode();
        return createFitApi(HtNurseApi.class).
                addComment(appCode,commentEntity).
                compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody<Object>> refundRoadFee(String appointmentViewId) {
        // The road-fee refund sends the app code twice: once as the first argument and once inside
        // the RefundRoadFee body.
        String appCode = VertifyDataUtil.getInstance().getAppCode();
        // The body is built here, so callers only supply the view id. The constructor takes the id
        // first and the app code second.
        RefundRoadFee refundRoadFee = new RefundRoadFee(appointmentViewId, appCode);
        return createFitApi(HtNurseApi.class).
                refundRoadFee(appCode, refundRoadFee).
                compose(SchedulesSwitch.applySchedulers());
    }

}
