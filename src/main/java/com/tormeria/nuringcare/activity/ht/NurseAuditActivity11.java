/*
 * Shows one appointment's details, parsed from JSON in the launching intent, across a set of
 * section layouts, a material list and a grid of medical-certificate images. goStart reads the
 * intent extras, binds the views and calls initStatus, which rebuilds both adapters and pushes the
 * same detail object into every section with the activity as callback. Sections report user
 * actions back through the NurseDetailsBusiness methods. EventBus codes 1, 7 and 9 and
 * refreshDetailsInfo re-fetch the detail from the server through upViewStatus and rerun
 * initStatus. needUp records that data was refreshed, so leaving the screen posts a code-2 event
 * to other subscribers.
 */
package com.tormeria.nuringcare.activity.ht;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.tormeria.nuringcare.R;
import com.tormeria.nuringcare.activity.NurseCommitActivity;
import com.tormeria.nuringcare.activity.NurseCommitNoHtActivity;
import com.tormeria.nuringcare.activity.ht.imodel.HtModel;
import com.tormeria.nuringcare.activity.ht.widget.HtNurseCardView;
import com.tormeria.nuringcare.activity.ht.widget.PjNurseCardView;
import com.tormeria.nuringcare.adapter.ImageHtBoxAdapter;
import com.tormeria.nuringcare.adapter.MaterialAdapter;
import com.tormeria.nuringcare.dialog.DialogUtils;
import com.tormeria.nuringcare.entity.res.ht.AppointmentDetail;
import com.tormeria.nuringcare.entity.res.ht.ImageModel;
import com.tormeria.nuringcare.entity.res.ht.SaveAppointmentInfoModel;
import com.tormeria.nuringcare.entity.res.ht.data.AppointmentDetailData;
import com.tormeria.nuringcare.event.EventModel;
import com.tormeria.nuringcare.inter.NurseDetailsBusiness;
import com.tormeria.nuringcare.utils.LanlngUtils;
import com.tormeria.nuringcare.weight.HLZHBottomLinerLayout;
import com.tormeria.nuringcare.weight.HLZHJLYLinerLayout;
import com.tormeria.nuringcare.weight.HLZHLikeLinerLayout;
import com.tormeria.nuringcare.weight.HLZHLinerLayout;
import com.tormeria.nuringcare.weight.HLZHUserInfoLinerLayout;
import com.google.gson.Gson;
import com.kangxin.common.base.ResponseBody;
import com.kangxin.common.base.rmvp.BaseActivity;
import com.kangxin.common.widget.ProgressDialogObserver;
import com.yhaoo.Constants;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 审核 和 查看详情
 */
public class NurseAuditActivity11 extends BaseActivity implements NurseDetailsBusiness {

    //是否输入或编辑了护理小结
    public boolean inputXJContent = false;

    /**
     * 是否来自历史详情
     */
    public static String HISTORY = "history";
    public static final String TYPE = "type";
    private PjNurseCardView pjNurseCardView;
    private HtNurseCardView htNurseCardView;
    private HLZHLikeLinerLayout mHLZHLikeLinerLayout;
    private HLZHLinerLayout mHLZHLinerLayoutPj;
    private HLZHLinerLayout mHLZHLinerLayoutBefore;
    private HLZHLinerLayout mHLZHLinerLayoutJY;
    private HLZHLinerLayout mHLZHLinerLayoutAfter;
    private HLZHLinerLayout mHLZHLinerLayoutCommit;
    private HLZHLinerLayout mHLZHLinerLayoutRecord;
    private HLZHLinerLayout mHLZHLinerLayoutTrash;
    private HLZHBottomLinerLayout mHlzhBottomLinerLayout;
    private HLZHUserInfoLinerLayout mHLZHUserInfoLinerLayout;
    private HLZHLinerLayout mHLZHLinerLayoutHistory;
    private HLZHLinerLayout mHLZHLinerLayoutPatient;
    private HLZHJLYLinerLayout mHLZHJLYLinerLayout;
    private HLZHLinerLayout mHLZHLinerLayoutAskform;

    private RecyclerView mCaiRecyclerView;
    private RecyclerView mRecyclerView;

    private MaterialAdapter materialAdapter;
    private ImageHtBoxAdapter imageHtBoxAdapter;
    /**
     * Current detail shown by every section; replaced on each successful fetch in upViewStatus.
     * Gson returns null for a missing content extra, and then initStatus does nothing.
     */
    private AppointmentDetailData appointmentDetailData;
    HtModel htModel = new HtModel();
    /**
     * Backing list the MaterialAdapter is first built over; cleared and refilled on each
     * initStatus.
     */
    private List<AppointmentDetailData.AppointmentDetailMaterialListDTO> list = new ArrayList<>();
    /**
     * Rebuilt on each initStatus from the comma-separated certificate string, one ImageModel per
     * entry.
     */
    private List<ImageModel> medicalList = new ArrayList<>();
    private Integer collec = 0;
    /**
     * Becomes true after any successful re-fetch and is read on back navigation to decide whether
     * to post the code-2 list-update event.
     */
    private boolean needUp = false;

    /**
     * Coordinates from the intent, default 0.0, handed to the user-info and trash sections once in
     * goStart; later refreshes read the device location instead and never change these.
     */
    private double lat = 0.0;
    private double lng = 0.0;

    /**
     * When the screen was opened from history, the history section gets the push variant with a
     * leading false, but only under NDE or HT.
     */
    private boolean historyDetils = false;

    @Override
    public void goStart() {
        String content = getIntent().getStringExtra("content");

        lat = getIntent().getDoubleExtra("lat", 0.0);
        lng = getIntent().getDoubleExtra("lng", 0.0);


        // A missing or null content extra yields null here, so the sections stay unfilled because
        // initStatus returns early.
        appointmentDetailData = new Gson().fromJson(content, AppointmentDetailData.class);

        historyDetils = getIntent().getBooleanExtra(HtNursingCareHistoryListActivity.HISTORY_DETAILS, false);

        pjNurseCardView = findViewById(R.id.pjNurseCardView);
        mHlzhBottomLinerLayout = findViewById(R.id.mHLZHBottomLinerLayout);
        mHLZHLikeLinerLayout = findViewById(R.id.mHLZHLikeLinerLayout);
        mHLZHLinerLayoutPj = findViewById(R.id.mHLZHLinerLayoutPj);
        mHLZHLinerLayoutBefore = findViewById(R.id.mHLZHLinerLayoutBefore);
        mHLZHLinerLayoutJY = findViewById(R.id.mHLZHLinerLayoutJY);
        mHLZHLinerLayoutAfter = findViewById(R.id.mHLZHLinerLayoutAfter);
        mHLZHLinerLayoutCommit = findViewById(R.id.mHLZHLinerLayoutCommit);
        mHLZHLinerLayoutRecord = findViewById(R.id.mHLZHLinerLayoutRecord);
        mHLZHLinerLayoutTrash = findViewById(R.id.mHLZHLinerLayoutTrash);
        mHLZHUserInfoLinerLayout = findViewById(R.id.mHLZHUserInfoLinerLayout);

        // Coordinates are given to these two sections before initStatus pushes data to them.
        mHLZHUserInfoLinerLayout.setLat(lat);
        mHLZHUserInfoLinerLayout.setLng(lng);

        mHLZHLinerLayoutTrash.setLat(lat);
        mHLZHLinerLayoutTrash.setLng(lng);
        mHLZHLinerLayoutHistory = findViewById(R.id.mHLZHLinerLayoutHistory);
        mHLZHLinerLayoutPatient = findViewById(R.id.mHLZHLinerLayoutPatient);
        mHLZHJLYLinerLayout = findViewById(R.id.mHLZHJLYLinerLayout);
        mHLZHLinerLayoutAskform = findViewById(R.id.mHLZHLinerLayoutAskform);
        htNurseCardView = findViewById(R.id.auditCardView);
        mCaiRecyclerView = findViewById(R.id.mCaiRecyclerView);
        mRecyclerView = findViewById(R.id.mRecyclerView);

        // The tk dialog is wired only outside is_HT_HLZH; its completion callback calls
        // refreshDetailsInfo(true), which re-fetches the detail and marks the list for update.
        if (!Constants.is_HT_HLZH()) {
            htNurseCardView.setTkOnClickListener(new HtNurseCardView.TkOnClickListener() {
                @Override
                public void tkEvent() {
                    DialogUtils.tkDialog(NurseAuditActivity11.this, appointmentDetailData, () -> refreshDetailsInfo(true));
                }
            });
        }
        // Must run after every findViewById above, since initStatus uses all bound views.
        initStatus();
    }

    //初始化状态
    public void initStatus() {

        // Guards both the first call and any refresh whose response carried no data.
        if (appointmentDetailData == null) {
            return;
        }

        //个人材料
        List<AppointmentDetailData.AppointmentDetailMaterialListDTO> appointmentDetailMaterialListDTOS
                = appointmentDetailData
                .getAppointmentDetailMaterialList();
        // On the first run the adapter is built over list; later runs hand the fresh DTO list
        // straight to setNewData, so list only matters for that first adapter.
        list.clear();
        list.addAll(appointmentDetailMaterialListDTOS);
        if (materialAdapter == null) {
            materialAdapter = new MaterialAdapter(list);
        } else {
            materialAdapter.setNewData(appointmentDetailMaterialListDTOS);
        }
        //就医材料
        String medicalCertificate = appointmentDetailData.getMedicalCertificate();
        medicalList.clear();
        if (!TextUtils.isEmpty(medicalCertificate)) {
            // String.split drops trailing empty parts, so "a.jpg,b.jpg," gives two images; each
            // gets an empty time string.
            for (String string : medicalCertificate.split(",")) {
                ImageModel imageModel = new ImageModel();
                imageModel.setUrl(string);
                imageModel.setTime("");
                medicalList.add(imageModel);
            }
        }

        // Unlike the material adapter, the image adapter is recreated on every call, so the grid
        // always shows the latest certificate list.
        imageHtBoxAdapter = new ImageHtBoxAdapter(medicalList, false);

        // Layout managers are reassigned on every call, including refreshes.
        mCaiRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mCaiRecyclerView.setAdapter(materialAdapter);

        // Certificate images are laid out four per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerView.setAdapter(imageHtBoxAdapter);


        htNurseCardView.setStatus(appointmentDetailData);

        // Every section receives the same detail object and this activity as its
        // NurseDetailsBusiness callback, so section actions land in the methods below.
        mHlzhBottomLinerLayout.push(appointmentDetailData, this);
        mHLZHLikeLinerLayout.push(appointmentDetailData, this);
        mHLZHLinerLayoutPj.push(appointmentDetailData, this);
        mHLZHLinerLayoutBefore.push(appointmentDetailData, this);
        mHLZHLinerLayoutAfter.push(appointmentDetailData, this);
        mHLZHJLYLinerLayout.push(appointmentDetailData, this);
        mHLZHLinerLayoutAskform.push(appointmentDetailData, this);
        mHLZHLinerLayoutJY.push(appointmentDetailData, this);
        mHLZHLinerLayoutRecord.push(appointmentDetailData, this);
        mHLZHLinerLayoutPatient.push(appointmentDetailData, this);
        mHLZHLinerLayoutPj.push(appointmentDetailData, this);
        mHLZHUserInfoLinerLayout.push(appointmentDetailData, this);
        mHLZHLinerLayoutTrash.push(appointmentDetailData, this);
        // The history section's push variant depends on both the build flags and the history flag;
        // outside NDE and HT the two-argument push is always used.
        if (Constants.isNDE() || Constants.isHt()) {
            if (historyDetils) {
                mHLZHLinerLayoutHistory.push(false, appointmentDetailData, this);
            } else {
                mHLZHLinerLayoutHistory.push(appointmentDetailData, this);
            }
        } else {
            mHLZHLinerLayoutHistory.push(appointmentDetailData, this);
        }

        mHLZHLinerLayoutCommit.push(appointmentDetailData, this);


        //无诊断证明时，隐藏检验单和诊断证明
        if (Constants.isYC()) {
            // YC only: with no certificate entries, the image grid and JY section are hidden.
            // Nothing shown here makes them visible again, so they stay hidden on later refreshes.
            if (TextUtils.isEmpty(medicalCertificate) || medicalList.size() <= 0) {
                mRecyclerView.setVisibility(View.GONE);
                mHLZHLinerLayoutJY.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 保存图片及相关信息
     */
    public void saveImage() {
        // Sends the whole current state on every image change: both image lists as JSON arrays,
        // the stored summary image and whatever summary text is in the commit section. The
        // response is ignored, so local data stays unchanged until the next refresh.
        SaveAppointmentInfoModel saveAppointmentInfoModel = new SaveAppointmentInfoModel();
        saveAppointmentInfoModel.setAppointmentViewId(appointmentDetailData.getAppointmentViewId());
        saveAppointmentInfoModel
                .setArchivesAfter(new Gson().toJson(mHLZHLinerLayoutAfter.getImageBoxCommit().getUrlList()));
        saveAppointmentInfoModel
                .setArchivesBefore(new Gson().toJson(mHLZHLinerLayoutBefore.getImageBoxCommit().getUrlList()));
        saveAppointmentInfoModel.setNursingSummaryImg(appointmentDetailData.getNursingSummaryImg());
        saveAppointmentInfoModel.setNursingSummary(mHLZHLinerLayoutCommit.tvCommit.getText().toString());
        htModel.saveAppointmentInfo(saveAppointmentInfoModel).subscribe(new ProgressDialogObserver<ResponseBody<Object>>() {
            @Override
            public void onNext(ResponseBody<Object> objectResponseBody) {

            }

            protected Context attachContext() {
                return NurseAuditActivity11.this;
            }
        });
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.module_nursing_nurse_ht_audit_details_layout_no_time11;
    }

    public void upViewStatus() {
        // Without a device location both coordinates are sent as 0.
        Location location = LanlngUtils.getLocation(this);
        AppointmentDetail appointmentDetail = new AppointmentDetail();
        appointmentDetail.setLongitude(location != null ? location.getLongitude() : 0);
        appointmentDetail.setLatitude(location != null ? location.getLatitude() : 0);
        appointmentDetail.setViewId(appointmentDetailData.getAppointmentViewId());
        // On success, needUp becomes true, the detail is replaced, every section is rebuilt and
        // inputXJContent is cleared. The true set by the event handlers therefore lasts only while
        // the request is pending or after it fails.
        htModel.getDoctorOfflineServiceOrderDetail(appointmentDetail).
                subscribe(new ProgressDialogObserver<ResponseBody<AppointmentDetailData>>() {
                    @Override
                    public void onNext(ResponseBody<AppointmentDetailData> appointmentDetailDataResponseBody) {
                        needUp = true;
                        appointmentDetailData = appointmentDetailDataResponseBody.getData();
                        initStatus();
                        inputXJContent = false;
                    }

                    protected Context attachContext() {
                        return NurseAuditActivity11.this;
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upCAStatus(EventModel eventModel) {

        // Codes 1, 7 and 9 trigger the same refresh. Only code 1 is wrapped so exceptions thrown
        // while starting the request are swallowed. Code 4 posts the list update and closes. Any
        // other code, including the 2 this screen posts, is ignored.
        if (eventModel.getCode() == 1) {
            try {
                inputXJContent = true;
                upViewStatus();
            } catch (Exception e) {

            }
        } else if (eventModel.getCode() == 4) {
            sendUpListMsg();
            finish();
        } else if (eventModel.getCode() == 7) {
            inputXJContent = true;
            upViewStatus();
        } else if (eventModel.getCode() == 9) {
            inputXJContent = true;
            upViewStatus();
        }
    }

    /**
     * The list update is posted after the superclass back handling has run.
     */
    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        if (needUp) {
            sendUpListMsg();
        }
    }

    @Override
    protected void clickLeftBack() {
        super.clickLeftBack();
        if (needUp) {
            sendUpListMsg();
        }
    }

    /**
     * Subscribers receive code 2 as the signal to reload their list; it is sent only when needUp
     * is true or on event code 4.
     */
    public void sendUpListMsg() {
        EventModel eventModel = new EventModel();
        eventModel.setCode(2);
        EventBus.getDefault().post(eventModel);
    }

    /**
     * Adding and deleting a photo both resend the full save model.
     */
    @Override
    public void takePictureAddEvent() {
        saveImage();
    }

    @Override
    public void takePictureDelEvent() {
        saveImage();
    }

    @Override
    public void skipNurseRecord() {

    }

    @Override
    public void skipNurseCommit() {
        //护理评价
        Intent intent = new Intent(this, NurseCommitActivity.class);
        // Passes the id, the full detail as JSON, and both image lists as JSON arrays, taken from
        // the sections' current state rather than from the stored detail.
        intent.putExtra("id", appointmentDetailData.getAppointmentViewId());
        intent.putExtra("content", new Gson().toJson(appointmentDetailData));
        intent.putExtra("after", new Gson().toJson(mHLZHLinerLayoutAfter.getImageBoxCommit().getUrlList()));
        intent.putExtra("before", new Gson().toJson(mHLZHLinerLayoutBefore.getImageBoxCommit().getUrlList()));
        startActivity(intent);
    }

    @Override
    public void skipWasteDispose() {

    }

    @Override
    public void skipPatientData() {

    }

    @Override
    public void skipPatientNurseRecord() {

    }

    @Override
    public void roundServer() {
        //判断上传了图片没
        List<ImageModel> afterList = mHLZHLinerLayoutAfter.getImageBoxCommit().getUrlList();
        List<ImageModel> beforeList = mHLZHLinerLayoutBefore.getImageBoxCommit().getUrlList();

        if (afterList.size() <= 0 || beforeList.size() <= 0) {
            ToastUtils.showShort("请上传拍照留档");
            return;
        }
        if (Constants.is_HT_HLZH()) {
            //1、判断护理小结是否填写
            if (TextUtils.isEmpty(mHLZHLinerLayoutCommit.tvCommit.getText().toString().trim())) {
                ToastUtils.showShort("请填写护理小结");
                return;
            }
            //2、护理前状态是否填写
            AppointmentDetailData.NursingEvaluationDto nursingEvaluationDto = appointmentDetailData
                    .getNursingEvaluationDto();
            // The evaluation object from the current detail is dereferenced directly, so this path
            // expects the detail to carry one.
            if (TextUtils.isEmpty(nursingEvaluationDto.getEvaluation())) {
                ToastUtils.showShort("请填写护理前评估");
                return;
            }

            // The dialog gets the untrimmed summary text, and this activity as both context and
            // callback.
            DialogUtils.finishServerDialog(this, appointmentDetailData, this, null, null, mHLZHLinerLayoutCommit.tvCommit.getText().toString());
        } else {
            // Outside is_HT_HLZH the summary and evaluation checks are skipped and only the id is
            // forwarded.
            Intent intent = new Intent(this, NurseCommitNoHtActivity.class);
            intent.putExtra("id", appointmentDetailData.getAppointmentViewId());
            startActivity(intent);
        }

    }

    /**
     * Empty handlers like this one make the matching section action do nothing on this screen.
     */
    @Override
    public void beginServer() {

    }

    @Override
    public void finishServer() {

    }

    @Override
    public void startServer() {

    }

    @Override
    public void skipEvaluate() {

    }

    @Override
    public void skipJYL() {

    }

    @Override
    public void evaluateGone() {
        pjNurseCardView.setVisibility(View.GONE);
    }

    @Override
    public void evaluateVisibility() {
        // The card is refreshed with the current detail each time it is shown, so it reflects the
        // latest fetch.
        pjNurseCardView.setVisibility(View.VISIBLE);
        pjNurseCardView.setStatus(appointmentDetailData);
    }

    @Override
    public void refreshDetailsInfo(boolean b) {
        // A successful fetch sets needUp to true anyway, so passing false only has an effect when
        // the request fails.
        needUp = b;
        upViewStatus();
    }

    @Override
    public void htJLY() {
    }

    @Override
    public void navigation() {

    }

    @Override
    public void callPhone() {

    }

}
