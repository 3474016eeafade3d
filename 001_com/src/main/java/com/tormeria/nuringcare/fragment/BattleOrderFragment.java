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
import com.tormeria.nuringcare.activity.ht.NurseAuditActivity11;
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

/**
 * Lists open orders the nurse can grab. Grabbing one posts EventModel code 2 to other screens and
 * reloads this list. An incoming code 3 also reloads it.
 */
public class BattleOrderFragment extends BaseFragment implements IBaseProgressView {
    /**
     * 1-based page number sent to the server. SmartRefreshHelper counts pages from 0, so
     * doRequestData adds one.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private RecyclerView recyclerView;
    private HtAuditOrderAdapter htAuditOrderAdapter;
    private List<AppointmentCompetitionListData> list = new ArrayList<>();
    private HtModel nurseModule = new HtModel();
    private View view;
    private SmartRefreshLayout smartRefreshLayout;

    public static BattleOrderFragment newInstance() {
        Bundle args = new Bundle();
        BattleOrderFragment fragment = new BattleOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Registers with EventBus; onDestroy unregisters. EventBus throws if the same subscriber
     * registers twice, so this must run once per instance.
     */
    protected void goStart() {
        EventBus.getDefault().register(this);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.mSmartRefreshLayout);
        view = findViewById(R.id.moduleEmpty);
        recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        htAuditOrderAdapter = new HtAuditOrderAdapter(list);
        recyclerView.setAdapter(htAuditOrderAdapter);
        htAuditOrderAdapter.setOnClickListener(new HtAuditOrderAdapter.OnClickListener() {
            @Override
            public void onRootSkip(AppointmentCompetitionListData data) {
            }
            @Override
            public void battleOrder(AppointmentCompetitionListData data) {
                //抢单
                nurseModule.appointment(createAppointmentData(data.getAppointmentViewId()))
                        .subscribe(new ProgressObserver<ResponseBody<String>>(BattleOrderFragment.this) {
                            @Override
                            public void onReqNext(ResponseBody<String> stringResponseBody) {
                                try {
                                    // A non-empty data string is the server's own message and is
                                    // shown as is. An empty one, or any failure reading it, shows
                                    // the default success toast.
                                    if (!TextUtils.isEmpty(stringResponseBody.getData())) {
                                        ToastUtils.showShort(stringResponseBody.getData());
                                    } else {
                                        ToastUtils.showShort("抢单成功");
                                    }
                                } catch (Exception e) {
                                    ToastUtils.showShort("抢单成功");
                                }
                                //通知上个界面列表数据刷新
                                sendUpListStatus();
                                getList();
                            }
                        });
            }
        });
        getList();
        // The per-page count of 10 matches pageSize; keep the two equal.
        smartRefreshHelper = SmartRefreshHelper.with(smartRefreshLayout, htAuditOrderAdapter).setPerPageCount(10)
                .setEmptyId(R.layout.module_ht_nursing_grad_empty).init(new SmartRefreshHelper.RefreshCallback() {
                    public void doRequestData(int page) {
                        // Helper page 0 becomes server page 1, page 1 becomes 2, and so on.
                        pageIndex = page + 1;
                        getList();
                    }
                });
        smartRefreshHelper.requestFirstPage(false);
    }

    public void noOrder() {


        view.setVisibility(View.VISIBLE);

    }

    SmartRefreshHelper<AppointmentCompetitionListData> smartRefreshHelper;

    protected int getLayoutId() {
        return R.layout.module_ht_battle_order_fragment;
    }

    public void skipAuditView(String viewId) {
        // Without a location fix, 0,0 is sent as the coordinates.
        Location location = LanlngUtils.getLocation(getContext());
        AppointmentDetail appointmentDetail = new AppointmentDetail();
        appointmentDetail.setLongitude(location != null ? location.getLongitude() : 0D);
        appointmentDetail.setLatitude(location != null ? location.getLatitude() : 0D);

        appointmentDetail.setViewId(viewId);
        nurseModule.getDoctorOfflineServiceOrderDetail(appointmentDetail)
                .subscribe(new ProgressDialogObserver<ResponseBody<AppointmentDetailData>>() {
                    @Override
                    public void onNext(ResponseBody<AppointmentDetailData> appointmentDetailDataResponseBody) {
                        // Ht and NDE builds open NurseAuditActivity11; all others open
                        // NurseAuditNoHtActivity. Both receive the details as JSON under
                        // "content".
                        if (Constants.isHt() || Constants.isNDE()) {
                            Intent intent = new Intent(getActivity(), NurseAuditActivity11.class);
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
                        ToastUtils.showShort("数据异常");
                    }

                    protected Context attachContext() {
                        return getContext();
                    }
                });


    }

    /**
     * Requests the page in pageIndex for the logged-in doctor, with 0,0 coordinates when there is
     * no fix. NoDialogObserver shows no progress, and the result goes straight to
     * smartRefreshHelper.
     */
    public void getList() {
        Location location = LanlngUtils.getLocation(getContext());
        AppointmentCompetitionList appointmentCompetitionList = new AppointmentCompetitionList();
        appointmentCompetitionList.setDoctorId(VertifyDataUtil.getInstance().getDoctorId());
        appointmentCompetitionList.setPageIndex(pageIndex);
        appointmentCompetitionList.setPageSize(pageSize);

        appointmentCompetitionList.setLongitude(location != null ? location.getLongitude() : 0D);
        appointmentCompetitionList.setLatitude(location != null ? location.getLatitude() : 0D);

        nurseModule.appointmentCompetitionList(appointmentCompetitionList)
                .subscribe(new NoDialogObserver<ResponseBody<List<AppointmentCompetitionListData>>>() {
                    @Override
                    public void onNext(ResponseBody<List<AppointmentCompetitionListData>> listResponseBody) {
                        Log.e("listResponseBody", listResponseBody.toString());
                        smartRefreshHelper.onSuccess(listResponseBody.getData());
                    }
                });
    }


    /**
     * Builds the grab request. The department id is always set. The other doctor fields are filled
     * only when login data exists. The doctor id and organ id are parsed with Integer.parseInt, so
     * they must be numeric strings or a NumberFormatException is thrown.
     */
    public Appointment createAppointmentData(String appointmentViewId) {
        Appointment entity = new Appointment();
        entity.setAppointmentViewId(appointmentViewId);

        int deptId = VertifyDataUtil.getInstance().getDeptId();
        entity.setDoctorDeptId(deptId);
        LoginSuccess loginData = VertifyDataUtil.getInstance().getLoginData();
        if (loginData != null) {
            ExpertInfoEntity docDetailInfo = VertifyDataUtil.getInstance().getDocDetailInfo();
            ExpertInfoEntity.UserInfoVOBean userInfoVO = docDetailInfo.getUserInfoVO();
            if (userInfoVO != null) {
                entity.setDoctorDeptName(userInfoVO.getHospitalDeptName());
                entity.setProfession(userInfoVO.getProfession());
                entity.setDoctorId(Integer.parseInt(userInfoVO.getDoctorId()));
            }
            // Null when user info is missing.
            String headPortrait = userInfoVO != null ? userInfoVO.getHeadPortrait() : null;
            entity.setDoctorHeadPortrait(headPortrait);
            LoginSuccess.DoctorLoginInfoBean doctorLoginInfo = loginData.getDoctorLoginInfo();
            if (doctorLoginInfo != null) {
                String eName = doctorLoginInfo.getDoctorName();
                // This holds the organ id and feeds setDoctorOrganId.
                String doctorId = doctorLoginInfo.getOrganId();
                String organName = doctorLoginInfo.getOrganName();
                entity.setDoctorOrganName(organName);
                entity.setDoctorOrganId(Integer.parseInt(doctorId));
                entity.setDoctorName(eName);

            }
        }
        return entity;
    }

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
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. Only code 3 reloads the list; the code 2 this fragment posts
     * itself is ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)

    public void upCAStatus(EventModel eventModel) {
        if (eventModel.getCode() == 3) {
            getList();
        }
    }

    /**
     * Code 2 tells other subscribed screens that the order list has changed.
     */
    public void sendUpListStatus() {
        EventModel eventModel = new EventModel();
        eventModel.setCode(2);
        EventBus.getDefault().post(eventModel);
    }


}
