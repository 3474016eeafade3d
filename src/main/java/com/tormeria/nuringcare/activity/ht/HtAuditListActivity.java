package com.tormeria.nuringcare.activity.ht;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.IntentUtils;
import com.tormeria.nuringcare.R;
import com.tormeria.nuringcare.activity.ht.imodel.HtModel;
import com.tormeria.nuringcare.adapter.ht.HtAuditListAdapter;
import com.tormeria.nuringcare.entity.res.ht.AppointmentConition;
import com.tormeria.nuringcare.entity.res.ht.AppointmentDetail;
import com.tormeria.nuringcare.entity.res.ht.data.AppointmentConditionData;
import com.tormeria.nuringcare.entity.res.ht.data.AppointmentDetailData;
import com.tormeria.nuringcare.event.EventModel;
import com.tormeria.nuringcare.inter.MapNavigateListener;
import com.tormeria.nuringcare.utils.LanlngUtils;
import com.google.gson.Gson;
import com.kangxin.common.base.ResponseBody;
import com.kangxin.common.base.rmvp.BaseActivity;
import com.kangxin.common.byh.util.VertifyDataUtil;
import com.kangxin.common.widget.ProgressDialogObserver;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.yhaoo.Constants;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The doctor's appointments in one status: "type" 5 待审核 or 10 待服务. Rows navigate, call,
 * toggle communicated and open the detail through MapNavigateListener.
 */
@Route(path = "/NurCareRouter/module_nuring_care/HtAuditListActivity")
public class HtAuditListActivity extends BaseActivity implements MapNavigateListener {
    private HtModel htModel = new HtModel();
    private HtAuditListAdapter adapter;

    @Override
    public int getContentLayoutId() {
        return R.layout.ht_nursing_nurse_history_list;
    }

    @Override
    public void goStart() {
        ((TextView) findViewById(R.id.title)).setText(getIntent().getIntExtra("type", 0) == 5 ? "待审核" : "待服务");
        RecyclerView recyclerView = findViewById(R.id.mHistoryRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HtAuditListAdapter(new ArrayList<>());
        adapter.setMapNavigateListener(this);
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.module_nursing_nurse_empty, recyclerView);
        postList();
    }

    public void postList() {
        Location location = LanlngUtils.getLocation(this);
        AppointmentConition appointmentConition = new AppointmentConition();
        appointmentConition.setDoctorId(VertifyDataUtil.getInstance().getDoctorId());
        appointmentConition.setAppointmentStatus(getIntent().getIntExtra("type", 0));
        appointmentConition.setLongitude(location == null ? 0 : location.getLongitude());
        appointmentConition.setLatitude(location == null ? 0 : location.getLatitude());
        htModel.appointmentConition(appointmentConition).subscribe(new ProgressDialogObserver<ResponseBody<List<AppointmentConditionData>>>() {
            @Override
            public void onNext(ResponseBody<List<AppointmentConditionData>> listResponseBody) {
                adapter.setNewData(listResponseBody.getData());
            }

            @Override
            protected Context attachContext() {
                return HtAuditListActivity.this;
            }
        });
    }

    /**
     * A detail screen posts code 2 after it changed an appointment, so the list is reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upCAStatus(EventModel eventModel) {
        if (eventModel.getCode() == 2) {
            postList();
        }
    }

    // The rows pass the longitude first.
    @Override
    public void navigate(Double lng, Double lat) {
        LanlngUtils.showBottomDialog(this, lat, lng);
    }

    @Override
    public void onItemClick(AppointmentConditionData item) {
        double lat = item.getLatitude();
        double lng = item.getLongitude();
        Location location = LanlngUtils.getLocation(this);
        AppointmentDetail appointmentDetail = new AppointmentDetail();
        appointmentDetail.setLongitude(location == null ? 0 : location.getLongitude());
        appointmentDetail.setLatitude(location == null ? 0 : location.getLatitude());
        appointmentDetail.setViewId(item.getAppointmentViewId());
        htModel.getDoctorOfflineServiceOrderDetail(appointmentDetail).subscribe(new ProgressDialogObserver<ResponseBody<AppointmentDetailData>>() {
            @Override
            public void onNext(ResponseBody<AppointmentDetailData> appointmentDetailDataResponseBody) {
                Intent intent = new Intent(HtAuditListActivity.this, Constants.isHt() || Constants.isNDE() ? NurseAuditActivity.class : NurseAuditNoHtActivity.class);
                intent.putExtra("lat", lat);
                intent.putExtra("lng", lng);
                intent.putExtra("content", new Gson().toJson(appointmentDetailDataResponseBody.getData()));
                startActivity(intent);
            }

            @Override
            protected Context attachContext() {
                return HtAuditListActivity.this;
            }
        });
    }

    @Override
    public void callPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "号码为空", Toast.LENGTH_SHORT).show();
            return;
        }
        RxPermissions.getInstance(this).request(Manifest.permission.CALL_PHONE).subscribe(aBoolean -> {
            if (aBoolean) {
                startActivity(IntentUtils.getCallIntent(phone));
            }
        });
    }

    // The server gets 1 when type is 0 and 0 otherwise; the row then shows the new state.
    @Override
    public void communicate(int type, String viewId, int position) {
        htModel.communication(viewId, type == 0 ? 1 : 0).subscribe(new ProgressDialogObserver<ResponseBody<String>>() {
            @Override
            public void onNext(ResponseBody<String> stringResponseBody) {
                if (position != -1) {
                    adapter.getData().get(position).setAppointmentCommunicate(type == 1 ? 0 : 1);
                    adapter.notifyItemChanged(position);
                }
            }

            @Override
            protected Context attachContext() {
                return HtAuditListActivity.this;
            }
        });
    }
}
