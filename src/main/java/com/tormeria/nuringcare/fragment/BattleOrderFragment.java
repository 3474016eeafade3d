/*
 * Shows a paged list of open appointments that the signed-in doctor can grab, fetched with the
 * device position, and lets the user either grab an entry or open its detail screen.
 * SmartRefreshHelper drives paging: it calls back with a page number, getList sends the request
 * with pageIndex and pageSize, and the response goes back to the helper through onSuccess. A
 * successful grab posts an EventBus event with code 2 and reloads the first page; an incoming
 * event with code 3 also reloads it. The fragment registers with EventBus in goStart and
 * unregisters in onDestroy, so those two calls must stay paired.
 */
package com.tormeria.nuringcare.fragment;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.tormeria.nuringcare.R;
import com.tormeria.nuringcare.activity.ht.NurseAuditActivity;
import com.tormeria.nuringcare.activity.ht.NurseAuditNoHtActivity;
import com.tormeria.nuringcare.activity.ht.imodel.HtModel;
import com.tormeria.nuringcare.adapter.ht.HtAuditOrderAdapter;
import com.tormeria.nuringcare.entity.res.ht.Appointment;
import com.tormeria.nuringcare.entity.res.ht.AppointmentCompetitionList;
import com.tormeria.nuringcare.entity.res.ht.AppointmentDetail;
import com.tormeria.nuringcare.entity.res.ht.data.AppointmentCompetitionListData;
import com.tormeria.nuringcare.entity.res.ht.data.AppointmentDetailData;
import com.tormeria.nuringcare.event.EventModel;
import com.tormeria.nuringcare.utils.LanlngUtils;
import com.google.gson.Gson;
import com.kangxin.common.base.ResponseBody;
import com.kangxin.common.base.mvp.IBaseProgressView;
import com.kangxin.common.base.rmvp.BaseFragment;
import com.kangxin.common.byh.entity.ExpertInfoEntity;
import com.kangxin.common.byh.entity.response.LoginSuccess;
import com.kangxin.common.byh.util.VertifyDataUtil;
import com.kangxin.common.byh.widget.NoDialogObserver;
import com.kangxin.common.rx.ProgressObserver;
import com.kangxin.common.util.SmartRefreshHelper;
import com.kangxin.common.widget.ProgressDialogObserver;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yhaoo.Constants;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BattleOrderFragment extends BaseFragment implements IBaseProgressView {
    /**
     * Request page number; it starts at 1 and is set to the helper's page plus one before each
     * fetch.
     */
    private int pageIndex = 1;
    /**
     * Also passed to setPerPageCount below, so the request size and the helper's page size agree.
     */
    private int pageSize = 10;
    private RecyclerView recyclerView;
    private HtAuditOrderAdapter htAuditOrderAdapter;
    /**
     * Backing list handed to the adapter when the adapter is constructed.
     */
    private List<AppointmentCompetitionListData> list = new ArrayList<>();
    /**
     * Issues the grab, list and detail requests; each call returns an observable that the caller
     * subscribes to.
     */
    private HtModel nurseModule = new HtModel();
    private View emptyView;
    private SmartRefreshLayout smartRefreshLayout;

    /**
     * Created in goStart after the adapter. It drives paging for that adapter and shows the given
     * empty layout, and every list response reaches it through onSuccess.
     */
    SmartRefreshHelper<AppointmentCompetitionListData> smartRefreshHelper;
    /**
     * Builds the fragment with an empty argument Bundle; no arguments are read anywhere in this
     * class.
     */
    public static BattleOrderFragment newInstance() {
        Bundle args = new Bundle();
        BattleOrderFragment fragment = new BattleOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void goStart() {
        // Registering here lets code 3 events arrive while the screen is alive. It is paired with
        // the unregister in onDestroy, because registering the same object twice makes EventBus
        // throw.
        EventBus.getDefault().register(this);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.mSmartRefreshLayout);
        emptyView = findViewById(R.id.moduleEmpty);
        recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        htAuditOrderAdapter = new HtAuditOrderAdapter(list);
        recyclerView.setAdapter(htAuditOrderAdapter);
        // 抢单
        htAuditOrderAdapter.setOnClickListener(new HtAuditOrderAdapter.OnClickListener() {
            @Override
            public void battleOrder(AppointmentCompetitionListData appointmentCompetitionListData) {
                // Sends the grab request, built from the tapped entry's view id and the cached
                // doctor profile.
                nurseModule.appointment(createAppointmentData(appointmentCompetitionListData.getAppointmentViewId())).subscribe(new ProgressObserver<ResponseBody<String>>(BattleOrderFragment.this) {
                    @Override
                    public void onReqNext(ResponseBody<String> stringResponseBody) {
                        // A non-empty data string from the server is shown as the message. An
                        // empty one falls back to a fixed success text, and so does any exception
                        // here, for example from a null body.
                        try {
                            if (!TextUtils.isEmpty(stringResponseBody.getData())) {
                                ToastUtils.showShort(stringResponseBody.getData());
                            } else {
                                ToastUtils.showShort("抢单成功");
                            }
                        } catch (Exception e) {
                            ToastUtils.showShort("抢单成功");
                        }
                        // Notifies other listeners first, then reloads from the first page so the
                        // list is fetched again after the grab.
                        sendUpListStatus();
                        smartRefreshHelper.requestFirstPage(false);
                    }
                });
            }

            @Override
            public void onRootSkip(AppointmentCompetitionListData appointmentCompetitionListData) {
                // Opens the detail flow for the tapped entry by its view id.
                skipAuditView(appointmentCompetitionListData.getAppointmentViewId());
            }
        });
        getList();
        smartRefreshHelper = SmartRefreshHelper.with(smartRefreshLayout, htAuditOrderAdapter)
                .setPerPageCount(pageSize).setEmptyId(R.layout.module_ht_nursing_grad_empty)
                .init(new SmartRefreshHelper.RefreshCallback() {
                    @Override
                    public void doRequestData(int page) {
                        // The helper's page is shifted by one: page 0 becomes request index 1, and
                        // page 1 becomes 2.
                        pageIndex = page + 1;
                        getList();
                    }
                });
        smartRefreshHelper.requestFirstPage(false);

    }


    public void noOrder() {
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_ht_battle_order_fragment;
    }

    /**
     * 选择抢单以并点击医嘱 跳转详情
     *
     * @param appointmentViewId
     */
    public void skipAuditView(String appointmentViewId) {
        // The position may be null when no fix is available; then 0 is sent for both coordinates.
        Location location = LanlngUtils.getLocation(getContext());
        AppointmentDetail appointmentDetail = new AppointmentDetail();
        appointmentDetail.setLongitude(location != null ? location.getLongitude() : 0);
        appointmentDetail.setLatitude(location != null ? location.getLatitude() : 0);
        appointmentDetail.setViewId(appointmentViewId);
        nurseModule.getDoctorOfflineServiceOrderDetail(appointmentDetail).subscribe(new ProgressDialogObserver<ResponseBody<AppointmentDetailData>>() {
            @Override
            public void onNext(ResponseBody<AppointmentDetailData> appointmentDetailDataResponseBody) {
                // Chooses the detail screen by build flag: NurseAuditActivity when isHt or isNDE
                // is true, otherwise NurseAuditNoHtActivity. Both receive the detail serialized by
                // Gson as a JSON string under the content extra.
                if (Constants.isHt() || Constants.isNDE()) {
                    Intent intent = new Intent(getActivity(), NurseAuditActivity.class);
                    intent.putExtra("content", new Gson().toJson(appointmentDetailDataResponseBody.getData()));
                    getContext().startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), NurseAuditNoHtActivity.class);
                    intent.putExtra("content", new Gson().toJson(appointmentDetailDataResponseBody.getData()));
                    getContext().startActivity(intent);
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // After the base handling, a fixed error toast is shown and no screen is opened.
                ToastUtils.showShort("数据异常");
            }

            @Override
            protected Context attachContext() {
                // Context for the progress dialog; getContext returns null once the fragment is
                // detached.
                return getContext();
            }
        });
    }


    /**
     * 抢单
     */
    public void getList() {

        // The doctor id comes from the cached login data, and the coordinates fall back to 0 when
        // no location is known.
        Location location = LanlngUtils.getLocation(getContext());
        AppointmentCompetitionList appointmentCompetitionList = new AppointmentCompetitionList();
        appointmentCompetitionList.setDoctorId(VertifyDataUtil.getInstance().getDoctorId());
        appointmentCompetitionList.setPageIndex(pageIndex);
        appointmentCompetitionList.setPageSize(pageSize);
        appointmentCompetitionList.setLongitude(location != null ? location.getLongitude() : 0);
        appointmentCompetitionList.setLatitude(location != null ? location.getLatitude() : 0);
        nurseModule.appointmentCompetitionList(appointmentCompetitionList).subscribe(new NoDialogObserver<ResponseBody<List<AppointmentCompetitionListData>>>() {
            @Override
            public void onNext(ResponseBody<List<AppointmentCompetitionListData>> listResponseBody) {
                Log.e("listResponseBody", listResponseBody.toString());
                // Only successful responses are handled here; nothing in this class reacts to a
                // failed list request.
                smartRefreshHelper.onSuccess(listResponseBody.getData());
            }
        });
    }

    /**
     * Builds the grab request from cached profile data. The view id and department id are always
     * set; the doctor id, department name, profession, organisation and head portrait are set only
     * when login data is present.
     */
    public Appointment createAppointmentData(String appointmentViewId) {
        Appointment appointment = new Appointment();
        appointment.setAppointmentViewId(appointmentViewId);
        int deptId = VertifyDataUtil.getInstance().getDeptId();
        appointment.setDoctorDeptId(deptId);
        LoginSuccess loginData = VertifyDataUtil.getInstance().getLoginData();
        if (loginData != null) {
            ExpertInfoEntity docDetailInfo = VertifyDataUtil.getInstance().getDocDetailInfo();
            ExpertInfoEntity.UserInfoVOBean userInfoVO = docDetailInfo.getUserInfoVO();
            // Stays empty when the user info is missing, so the head portrait is never left unset
            // in that case.
            String headPortrait = "";
            if (userInfoVO != null) {
                appointment.setDoctorDeptName(userInfoVO.getHospitalDeptName());
                appointment.setProfession(userInfoVO.getProfession());
                // Integer.parseInt throws NumberFormatException for null or non-numeric text, so
                // the doctor id must be a decimal integer string.
                appointment.setDoctorId(Integer.parseInt(userInfoVO.getDoctorId()));
                headPortrait = userInfoVO.getHeadPortrait();
            }
            appointment.setDoctorHeadPortrait(headPortrait);
            LoginSuccess.DoctorLoginInfoBean doctorLoginInfo = loginData.getDoctorLoginInfo();
            if (doctorLoginInfo != null) {
                String doctorName = doctorLoginInfo.getDoctorName();
                String organId = doctorLoginInfo.getOrganId();
                String organName = doctorLoginInfo.getOrganName();
                appointment.setDoctorOrganName(organName);
                // The same rule holds for the organisation id: it must parse as an int.
                appointment.setDoctorOrganId(Integer.parseInt(organId));
                appointment.setDoctorName(doctorName);
            }
        }
        return appointment;
    }


    /**
     * Only delegates to the base class; this and endReq are the IBaseProgressView hooks.
     */
    @Override
    public void startReq() {
        super.startReq();
    }

    @Override
    public void endReq() {
        super.endReq();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, so no EventBus event reaches this fragment once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upCAStatus(EventModel eventModel) {
        // Code 3 reloads the list from its first page; code 2 is posted by this fragment itself and
        // is ignored here.
        if (eventModel.getCode() == 3) {
            smartRefreshHelper.requestFirstPage(false);
        }
    }

    /**
     * Posted after each successful grab, before the first-page reload.
     */
    public void sendUpListStatus() {
        EventModel eventModel = new EventModel();
        eventModel.setCode(2);
        EventBus.getDefault().post(eventModel);
    }
}
