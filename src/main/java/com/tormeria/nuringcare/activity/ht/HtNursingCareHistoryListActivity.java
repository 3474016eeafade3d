/*
 * Shows a list of past nursing records that arrives as JSON in the launching Intent and is not
 * loaded from the server. initView parses the list once and hands it to the adapter and to
 * SmartRefreshHelper with refresh and load-more turned off, so the paging callback only records a
 * page number. Tapping a record reads the current location and requests that record's service
 * order detail through HtModel. It then opens NurseAuditActivity or NurseAuditNoHtActivity,
 * depending on the Constants flags, passing the detail as JSON, a history flag and the coordinates
 * this activity was started with.
 */
package com.tormeria.nuringcare.activity.ht;

import android.content.Context;
import android.content.Intent;
import android.location.Location;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.tormeria.nuringcare.R;
import com.tormeria.nuringcare.activity.ht.imodel.HtModel;
import com.tormeria.nuringcare.adapter.ht.HtHistoryAdapter;
import com.tormeria.nuringcare.entity.res.ht.AppointmentDetail;
import com.tormeria.nuringcare.entity.res.ht.data.AppointmentDetailData;
import com.tormeria.nuringcare.utils.LanlngUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kangxin.common.base.ResponseBody;
import com.kangxin.common.base.rmvp.BaseActivity;
import com.kangxin.common.byh.util.TextUtils;
import com.kangxin.common.util.SmartRefreshHelper;
import com.kangxin.common.widget.ProgressDialogObserver;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yhaoo.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 护理历史记录列表
 *
 */
public class HtNursingCareHistoryListActivity extends BaseActivity {

    /**
     * Intent extra key for a boolean, set to true, that tells the detail screen it was opened from
     * the history list.
     */
    public static String HISTORY_DETAILS = "history_details";

    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    SmartRefreshHelper<AppointmentDetailData.PatientHistoryNursingDto> smartRefreshHelper;
    private HtHistoryAdapter htHistoryAdapter;
    /**
     * Starts empty and is replaced by the parsed list only when the history extra is present.
     */
    public List<AppointmentDetailData.PatientHistoryNursingDto> list = new ArrayList<>();

    /**
     * Passed to the helper as its per-page count.
     */
    private int pageSize = 10;
    private int pageIndex = 1;
    /**
     * Coordinates received from the launcher, 0 when missing. They are forwarded unchanged to the
     * detail screen and are not replaced by the location read on tap.
     */
    private double lng = 0.0;
    private double lat = 0.0;

    @Override
    public void goStart() {
        initView();
    }


    @Override
    public int getContentLayoutId() {
        return R.layout.ht_nursing_nurse_history_list;
    }


    public void initView() {

        lat = getIntent().getDoubleExtra("lat", 0);
        lng = getIntent().getDoubleExtra("lng", 0);
        //如果详情存在
        if (!TextUtils.isEmpty(getIntent().getStringExtra(NurseAuditActivity.HISTORY))) {

            // The history extra holds a JSON array. The TypeToken keeps the element type, so Gson
            // builds PatientHistoryNursingDto objects rather than generic maps.
            list = GsonUtils.fromJson(getIntent().getStringExtra(NurseAuditActivity.HISTORY), new TypeToken<List<AppointmentDetailData.PatientHistoryNursingDto>>(){}.getType());
        }


        smartRefreshLayout = findViewById(R.id.mSmartRefreshLayout);
        recyclerView = findViewById(R.id.mHistoryRecyclerView);
        //创建默认的线性LayoutManager
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        htHistoryAdapter = new HtHistoryAdapter(list);
        recyclerView.setAdapter(htHistoryAdapter);
        htHistoryAdapter.setNewData(list);



        // With the whole list already in memory, pull-to-refresh and load-more are both off. The
        // empty layout is supplied for a list with no items.
        smartRefreshHelper = SmartRefreshHelper.with(smartRefreshLayout, htHistoryAdapter)
                .setPerPageCount(pageSize)
                .setRefreshEnable(false)
                .setLoadMoreEnable(false)
                .setEmptyId(R.layout.module_ht_nursing_list_history_empty)
                .init(new SmartRefreshHelper.RefreshCallback() {

                    @Override
                    public void doRequestData(int page) {

                        // Records the next page number only. No request is made, since the data
                        // came with the Intent.
                        pageIndex = page + 1;
                    }

                });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // Ends any refresh at once; there is nothing to reload.
                smartRefreshLayout.finishRefresh();
            }
        });

        // Hands the full list to the helper as a single successful page.
        smartRefreshHelper.onSuccess(list);
        htHistoryAdapter.setOnClickListener(new HtHistoryAdapter.OnClickListener() {
            @Override
            public void detailsView(String appointmentViewId) {

                skipHistoryDeatails(appointmentViewId );

            }
        });



    }


    //进入详情页
    public void skipHistoryDeatails(String viewId ){
        // May be null when no location is available, in which case 0 is sent for both coordinates.
        Location location = LanlngUtils.getLocation(this);

        AppointmentDetail appointmentDetail = new AppointmentDetail();
        appointmentDetail.setLongitude(location != null ? location.getLongitude() : 0);
        appointmentDetail.setLatitude(location != null ? location.getLatitude() : 0);
        appointmentDetail.setViewId(viewId);

        // On a response, the detail data is serialised back to JSON and passed under "content" to
        // the next screen.
        new HtModel().getDoctorOfflineServiceOrderDetail(appointmentDetail).subscribe(new ProgressDialogObserver<ResponseBody<AppointmentDetailData>>() {
            @Override
            public void onNext(ResponseBody<AppointmentDetailData> appointmentDetailDataResponseBody) {
                // When either Constants flag is set, NurseAuditActivity opens; otherwise
                // NurseAuditNoHtActivity opens. Both get the same extras.
                if (Constants.isHt() || Constants.isNDE()) {

                    Intent intent = new Intent(HtNursingCareHistoryListActivity.this, NurseAuditActivity.class);
                    intent.putExtra("content", new Gson().toJson(appointmentDetailDataResponseBody.getData()));
                    intent.putExtra(HISTORY_DETAILS, true);
                    intent.putExtra("lat", lat);
                    intent.putExtra("lng", lng);

                    startActivity(intent);


                } else {
                    Intent intent = new Intent(HtNursingCareHistoryListActivity.this, NurseAuditNoHtActivity.class);
                    intent.putExtra("content", new Gson().toJson(appointmentDetailDataResponseBody.getData()));
                    intent.putExtra(HISTORY_DETAILS, true);
                    intent.putExtra("lat", lat);
                    intent.putExtra("lng", lng);

                    startActivity(intent);

                }
            }

            @Override
            protected Context attachContext() {
                // Supplies this activity as the context the progress observer works with.
                return HtNursingCareHistoryListActivity.this;
            }
        });

    }


}
