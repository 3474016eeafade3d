/*
 * Wraps the nursing module's server calls as RxJava Observables for screens and presenters. Every
 * method builds a fresh API proxy with createFitApi, passes the app code as the first argument,
 * and forwards the caller's parameters unchanged. Most calls go through NurseApi; the appointment
 * competition list goes through HtNurseApi. The two cached fields are the only shared state. No
 * call depends on another having run first.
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
import com.kangxin.common.base.mvp.BaseModel;
import com.kangxin.common.byh.util.VertifyDataUtil;
import com.kangxin.common.util.SchedulesSwitch;

import io.reactivex.Observable;

import java.util.List;

/**
 * Implements NurseModule by building the API with createFitApi and composing
 * SchedulesSwitch.applySchedulers() onto every call, so callers always receive the scheduled
 * Observable.
 */
public class NurseModuleImpl extends BaseModel implements NurseModule {
    /**
     * appCode and doctorId are read once, when the instance is created, and later calls keep those
     * values even if VertifyDataUtil changes.
     */
    String appCode = VertifyDataUtil.getInstance().getAppCode();
    /**
     * Only the list, order-number and month-date calls send doctorId. The start, end, picture,
     * detail and waste-dispose calls send appCode plus their own parameter.
     */
    String doctorId = VertifyDataUtil.getInstance().getDoctorId();

    @Override
    public Observable<ResponseBody<List<NurseListResEntity>>> getDoctorOfflineServiceList(String date) {
        // appCode fills two separate arguments of this API call; the same pattern appears in the
        // order-number and month-date calls.
        return createFitApi(NurseApi.class).getDoctorOfflineServiceList(appCode, appCode, doctorId, date).compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody<NurseOrderNoResEntity>> getDoctorOfflineServiceOrderNo() {
        // The order-number request carries no date, so it returns one result for the cached doctor
        // rather than a per-day value.
        return createFitApi(NurseApi.class).getDoctorOfflineServiceOrderNo(appCode, appCode, doctorId).compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody<NurseDetailsResEntity>> getDoctorOfflineServiceOrderDetail(Long offlineServiceOrderId) {
        // Unlike the list calls, the detail request sends no doctorId, only appCode and the id.
        return createFitApi(NurseApi.class).getDoctorOfflineServiceOrderDetail(appCode, offlineServiceOrderId).compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody<List<String>>> getDoctorOfflineServiceOrderDateThisListMonth(String date) {
        // The date string is forwarded as given, and the result is a list of plain strings rather
        // than entities.
        return createFitApi(NurseApi.class).getDoctorOfflineServiceOrderDateThisListMonth(appCode, appCode, doctorId, date).compose(SchedulesSwitch.applySchedulers());
    }


    @Override
    public Observable<ResponseBody<Long>> startOfflineService(StartNurseEntity entity) {
        // The caller builds the request body, and only appCode is added here. The Long in the
        // response is passed through to the subscriber without being read in this class.
        return createFitApi(NurseApi.class).startOfflineService(appCode,entity).compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody<Long>> startOfflineServiceHint(StartNurseEntityHint entity) {
        // Same request shape as startOfflineService, but it posts a StartNurseEntityHint body to a
        // separate endpoint.
        return createFitApi(NurseApi.class).startOfflineServiceHint(appCode,entity).compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody<Long>> endOfflineService(JsonObject entity) {
        // The end request takes an untyped JsonObject, so the caller fills every field of the
        // body.
        return createFitApi(NurseApi.class).endOfflineService(appCode,entity).compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody<Object>> deleteOfflineServicePictureRecord(JsonObject jsonObject) {
        // Deleting and saving a picture record both take the caller's JsonObject as is. Their
        // Object responses carry no typed data.
        return createFitApi(NurseApi.class).deleteOfflineServicePictureRecord(appCode,jsonObject).compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody<Object>> saveOfflineServicePictureRecord(JsonObject jsonObject) {
        return createFitApi(NurseApi.class).saveOfflineServicePictureRecord(appCode,jsonObject).compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody<List<AppointmentCompetitionListData>>> getAppointmentCompetitionList(AppointmentCompetitionList entity) {
        // This call goes through HtNurseApi rather than NurseApi.
        return createFitApi(HtNurseApi.class).getAppointmentCompetitionList(appCode,entity).compose(SchedulesSwitch.applySchedulers());
    }


    /**
     * The waste-dispose calls read appCode from VertifyDataUtil on each call instead of using the
     * cached field.
     */
    @Override
    public Observable<ResponseBody<List<WasteDisposeRecordListItem>>> getWasteDisposeList(WasteDisposeRecordParam param){
        // The search parameters travel in a WasteDisposeRecordParam, and the result is a list of
        // record items.
        return createFitApi(NurseApi.class).getWasteDisposeList(VertifyDataUtil.getInstance().getAppCode(),param).compose(SchedulesSwitch.applySchedulers());
    }
    @Override
    public Observable<ResponseBody<Object>> commitWasteDispose(WasteDisposeRecordItemParam param){
        // Committing and updating a record both send a WasteDisposeRecordItemParam. Only the
        // endpoint differs between the two.
        return createFitApi(NurseApi.class).commitWasteDispose(VertifyDataUtil.getInstance().getAppCode(),param).compose(SchedulesSwitch.applySchedulers());
    }
    @Override
    public Observable<ResponseBody<Object>> deleteWasteDispose(String id){
        // Deletion and detail lookup take the record id as a String, unlike the Long id used for
        // service order details.
        return createFitApi(NurseApi.class).deleteWasteDispose(VertifyDataUtil.getInstance().getAppCode(),id).compose(SchedulesSwitch.applySchedulers());
    }
    @Override
    public Observable<ResponseBody<WasteDisposeRecordListItem>> getWasteDisposeDetail(String id){
        return createFitApi(NurseApi.class).getWasteDisposeDetail(VertifyDataUtil.getInstance().getAppCode(),id).compose(SchedulesSwitch.applySchedulers());
    }
    @Override
    public Observable<ResponseBody<Object>> updateWasteDispose(WasteDisposeRecordItemParam param){
        return createFitApi(NurseApi.class).updateWasteDispose(VertifyDataUtil.getInstance().getAppCode(),param).compose(SchedulesSwitch.applySchedulers());
    }


}
