/*
 * Shows one home-nursing appointment passed in as JSON and moves it through its status steps by
 * calling the server and redrawing. goStart parses the intent extras, findView binds the views and
 * click handlers, and initStatus sets each section's visibility and content from the status code
 * in appointmentDetailData. Most button actions (audit, not-audit, depart, end of service,
 * road-fee refund) call an HtModel request and, on success, rel fetches the detail again and
 * reruns initStatus; the communication toggle only updates local state. Photo edits in the two
 * ImageTimeBoxViews are saved straight away through saveImage. needUp records that the server
 * state changed, and leaving the screen then posts a code 2 EventModel.
 */
package com.tormeria.nuringcare.activity.ht;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.IntentUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tormeria.nuringcare.R;
import com.tormeria.nuringcare.activity.NurseCommitNoHtActivity;
import com.tormeria.nuringcare.activity.WasteDisposeRecordActivity;
import com.tormeria.nuringcare.activity.ht.iface.IHandlerEvent;
import com.tormeria.nuringcare.activity.ht.imodel.HtModel;
import com.tormeria.nuringcare.activity.ht.widget.HtNurseCardView;
import com.tormeria.nuringcare.adapter.ImageHtBoxAdapter;
import com.tormeria.nuringcare.adapter.MaterialAdapter;
import com.tormeria.nuringcare.entity.res.ht.AppointmentDetail;
import com.tormeria.nuringcare.entity.res.ht.EndServiceEntity;
import com.tormeria.nuringcare.entity.res.ht.ImageModel;
import com.tormeria.nuringcare.entity.res.ht.SaveAppointmentInfoModel;
import com.tormeria.nuringcare.entity.res.ht.data.AppointmentDetailData;
import com.tormeria.nuringcare.event.EventModel;
import com.tormeria.nuringcare.utils.LanlngUtils;
import com.tormeria.nuringcare.weight.ImageTimeBoxView;
import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kangxin.common.base.ResponseBody;
import com.kangxin.common.base.rmvp.BaseActivity;
import com.kangxin.common.byh.ByConfiguration;
import com.kangxin.common.byh.ByPlatform;
import com.kangxin.common.byh.util.SwitchUrlUtil;
import com.kangxin.common.byh.util.UploadUtils;
import com.kangxin.common.byh.util.VertifyDataUtil;
import com.kangxin.common.widget.ProgressDialogObserver;
import com.kangxin.doctor.worktable.dialog.CenterHintDialog;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.yhaoo.Constants;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * Screen for a single appointment. It also implements IHandlerEvent, whose communication and
 * appointmentNo_Yes methods are the server calls that the buttons use.
 */
public class NurseAuditNoHtActivity extends BaseActivity implements IHandlerEvent {

    /**
     * Intent extra key under which llNurseHistory's click passes the patient's nursing history as
     * a JSON string, or an empty string when there is none.
     */
    public static String HISTORY = "history";

    /**
     * mCaiRecyclerView lists the material entries in one column. mRecyclerView shows the medical
     * certificate images in a four-column grid.
     */
    private RecyclerView mCaiRecyclerView, mRecyclerView;

    private MaterialAdapter materialAdapter;
    private ImageHtBoxAdapter imageHtBoxAdapter;
    /**
     * The current appointment. goStart sets it from the intent JSON, each rel response replaces
     * it, and initStatus then redraws everything from it.
     */
    private AppointmentDetailData appointmentDetailData;
    private LinearLayout llCallType, llNurseHistory, llNurseBefore;
    private RoundTextView startServer, finishServer, beginServer, roundServer;
    /**
     * Single model instance through which every server request on this screen is made.
     */
    HtModel htModel = new HtModel();
    private TextView timeStart, timeEnd, videoBoxTitleht, tvHaoCai, serverName, tvNameType, patientInfo,
            phone, remarks, tvCallType, tvCommit, videoBoxTitle;
    private LinearLayout llTimeStart, llTimeEnd, llCallPhone, llNavigation;

    private ImageTimeBoxView imageBoxView;
    private ImageTimeBoxView imageBoxViewAfter;

    private View view10, view11;
    /**
     * Backing list handed to MaterialAdapter when it is first built; initStatus clears and refills
     * it on every run.
     */
    private List<AppointmentDetailData.AppointmentDetailMaterialListDTO> list = new ArrayList<>();
    /**
     * Certificate images, rebuilt from the comma-separated certificate string on every initStatus.
     */
    private List<ImageModel> medicalList = new ArrayList<>();
    private HtNurseCardView htNurseCardView;

    private ImageView ivCallType;

    /**
     * Communication counter whose parity drives the call-state icon and label: even shows 待沟通 and
     * odd shows 已沟通. It starts at the server value and goes up by one after each successful
     * toggle.
     */
    private Integer collec = 0;
    /**
     * Set once a request has changed the appointment on the server. Leaving through the system
     * back or the title-bar back then posts the list refresh event.
     */
    private boolean needUp = false;
    /**
     * Coordinates taken from the intent, 0.0 when absent. They are passed on to the navigation
     * dialog and the history screen, and rel does not refresh them.
     */
    private double lat = 0.0;
    private double lng = 0.0;
    private LinearLayout llCommit;
    private LinearLayout layoutAskForm;
    /**
     * True when the HISTORY_DETAILS extra is set; findView then hides the nursing history entry.
     */
    private boolean historyDetils = false;
    private LinearLayout wasteDisposeLayout;

    @Override
    public void goStart() {
        // The appointment arrives as JSON under "content" and is parsed straight into
        // AppointmentDetailData.
        String content = getIntent().getStringExtra("content");
        lat = getIntent().getDoubleExtra("lat", 0.0);
        lng = getIntent().getDoubleExtra("lng", 0.0);
        appointmentDetailData = new Gson().fromJson(content, AppointmentDetailData.class);
        historyDetils = getIntent().getBooleanExtra(HtNursingCareHistoryListActivity.HISTORY_DETAILS, false);
        // findView must run before initStatus, because initStatus writes into the views that
        // findView binds.
        findView();
        initStatus();
    }

    /**
     * Redraws the whole screen from appointmentDetailData. It runs once at start and again after
     * every rel, so every step here must work on views that are already filled.
     */
    public void initStatus() {
        List<AppointmentDetailData.AppointmentDetailMaterialListDTO> appointmentDetailMaterialListDTOS = appointmentDetailData.getAppointmentDetailMaterialList();
        list.clear();
        list.addAll(appointmentDetailMaterialListDTOS);
        // The material adapter is created once and later given the fresh list through setNewData,
        // while the image adapter below is rebuilt on every call.
        if (materialAdapter == null) {
            materialAdapter = new MaterialAdapter(list);
        } else {
            materialAdapter.setNewData(appointmentDetailMaterialListDTOS);
        }

        String medicalCertificate = appointmentDetailData.getMedicalCertificate();
        medicalList.clear();
        // A comma-separated string such as "a.jpg,b.jpg" gives two ImageModels with empty times. A
        // null or empty string leaves the grid empty.
        if (!TextUtils.isEmpty(medicalCertificate)) {
            for (String string : medicalCertificate.split(",")) {
                ImageModel imageModel = new ImageModel();
                imageModel.setUrl(string);
                imageModel.setTime("");
                medicalList.add(imageModel);
            }
        }

        imageHtBoxAdapter = new ImageHtBoxAdapter(medicalList, false);

        mCaiRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mCaiRecyclerView.setAdapter(materialAdapter);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerView.setAdapter(imageHtBoxAdapter);


        // For the YC build, an appointment without certificates hides the grid together with its
        // divider and title. Other builds keep the empty grid visible.
        if (Constants.isYC() && (TextUtils.isEmpty(medicalCertificate) || medicalList.size() <= 0)) {
            mRecyclerView.setVisibility(View.GONE);
            view10.setVisibility(View.GONE);
            videoBoxTitle.setVisibility(View.GONE);
        }



        // The card view receives the full appointment before the buttons are set.
        htNurseCardView.setStatus(appointmentDetailData);
        // Status decides the action buttons. At 5, startServer (AuditAppointment) and finishServer
        // (return dialog) show. At 10, beginServer (depart dialog) shows. At 15, roundServer
        // (finish) shows. Any other status shows none of them.
        if (appointmentDetailData.getAppointmentStatus() == 5) {
            startServer.setVisibility(View.VISIBLE);
            finishServer.setVisibility(View.VISIBLE);
            beginServer.setVisibility(View.GONE);
            roundServer.setVisibility(View.GONE);
        } else if (appointmentDetailData.getAppointmentStatus() == 10) {
            beginServer.setVisibility(View.VISIBLE);
            roundServer.setVisibility(View.GONE);
            startServer.setVisibility(View.GONE);
            finishServer.setVisibility(View.GONE);
        } else if (appointmentDetailData.getAppointmentStatus() == 15) {
            beginServer.setVisibility(View.GONE);
            roundServer.setVisibility(View.VISIBLE);
            startServer.setVisibility(View.GONE);
            finishServer.setVisibility(View.GONE);
        } else {
            beginServer.setVisibility(View.GONE);
            roundServer.setVisibility(View.GONE);
            startServer.setVisibility(View.GONE);
            finishServer.setVisibility(View.GONE);
        }


        // The start label prefers the actual service begin time, falls back to the scheduled
        // appointment time, and hides the row when both are empty.
        if (!TextUtils.isEmpty(appointmentDetailData.getAppointmentServerBeginTime())) {
            llTimeStart.setVisibility(View.VISIBLE);
            timeStart.setVisibility(View.VISIBLE);
            timeStart.setText(appointmentDetailData.getAppointmentServerBeginTime() + "开始");
        } else if (!TextUtils.isEmpty(appointmentDetailData.getAppointmentTime())) {
            llTimeStart.setVisibility(View.VISIBLE);
            timeStart.setVisibility(View.VISIBLE);
            timeStart.setText(appointmentDetailData.getAppointmentTime() + "开始");
        } else {
            llTimeStart.setVisibility(View.GONE);
            timeStart.setVisibility(View.GONE);
        }

        // The end row shows only when a service end time exists. timeEnd itself is never hidden;
        // only its row is.
        if (!TextUtils.isEmpty(appointmentDetailData.getAppointmentServerEndTime())) {
            llTimeEnd.setVisibility(View.VISIBLE);
            timeEnd.setText(appointmentDetailData.getAppointmentServerEndTime() + "结束");
        } else {
            llTimeEnd.setVisibility(View.GONE);
        }


        // The before-service photo section and its title are hidden at statuses 5, 10, 25 and 30.
        // They are shown at every other status, including 15 and 20.
        if (appointmentDetailData.getAppointmentStatus() == 5 || appointmentDetailData.getAppointmentStatus() == 25 || appointmentDetailData.getAppointmentStatus() == 30 ||
                appointmentDetailData.getAppointmentStatus() == 10) {
            imageBoxView.setVisibility(View.GONE);
            llNurseBefore.setVisibility(View.GONE);
            videoBoxTitleht.setVisibility(View.GONE);
        } else {
            llNurseBefore.setVisibility(View.VISIBLE);
            imageBoxView.setVisibility(View.VISIBLE);
            videoBoxTitleht.setVisibility(View.VISIBLE);
        }
        // The nursing summary block appears only at status 20, where tvCommit holds the saved
        // summary text.
        if (appointmentDetailData.getAppointmentStatus() == 20) {
            llCommit.setVisibility(View.VISIBLE);
        } else {
            llCommit.setVisibility(View.GONE);
        }
        // imageBoxView is filled from ArchivesBefore and imageBoxViewAfter from ArchivesAfter.
        // saveImage and upCAStatus write them back in the same pairing, so swapping one side alone
        // would cross the two lists on the server. At status 15 both boxes are editable through
        // setDefault. At every other status the blocks below show them read-only through
        // setOnlyShow.
        if (appointmentDetailData.getAppointmentStatus() == 15) {
            // An empty archive string leaves the box untouched. Otherwise the JSON array is parsed
            // into a List of ImageModel through a TypeToken, because a plain class literal cannot
            // carry the generic element type.
            if (!TextUtils.isEmpty(appointmentDetailData.getAppointmentArchivesBefore())) {
                List<ImageModel> archivesBefore = GsonUtils.fromJson(appointmentDetailData.getAppointmentArchivesBefore(), new TypeToken<List<ImageModel>>() {
                }.getType());
                imageBoxView.setDefault(archivesBefore);
            }

            if (!TextUtils.isEmpty(appointmentDetailData.getAppointmentArchivesAfter())) {
                List<ImageModel> archivesAfter = GsonUtils.fromJson(appointmentDetailData.getAppointmentArchivesAfter(), new TypeToken<List<ImageModel>>() {
                }.getType());
                imageBoxViewAfter.setDefault(archivesAfter);
            }

        }
        // Outside status 15 the archives are parsed the same way but passed to setOnlyShow. An
        // empty string skips the box.
        if (appointmentDetailData.getAppointmentStatus() != 15 && !TextUtils.isEmpty(appointmentDetailData.getAppointmentArchivesBefore())) {
            List<ImageModel> archivesBefore = GsonUtils.fromJson(appointmentDetailData.getAppointmentArchivesBefore(), new TypeToken<List<ImageModel>>() {
            }.getType());
            imageBoxView.setOnlyShow(archivesBefore);
        }


        if (appointmentDetailData.getAppointmentStatus() != 15 && !TextUtils.isEmpty(appointmentDetailData.getAppointmentArchivesAfter())) {
            List<ImageModel> archivesAfter = GsonUtils.fromJson(appointmentDetailData.getAppointmentArchivesAfter(), new TypeToken<List<ImageModel>>() {
            }.getType());
            imageBoxViewAfter.setOnlyShow(archivesAfter);
        }

        // At status 20 a box with no archive is hidden. The shared title videoBoxTitleht is hidden
        // if either box is empty.
        if (appointmentDetailData.getAppointmentStatus() == 20 && TextUtils.isEmpty(appointmentDetailData.getAppointmentArchivesBefore())) {
            imageBoxView.setVisibility(View.GONE);
            videoBoxTitleht.setVisibility(View.GONE);
        }

        if (appointmentDetailData.getAppointmentStatus() == 20 && TextUtils.isEmpty(appointmentDetailData.getAppointmentArchivesAfter())) {
            imageBoxViewAfter.setVisibility(View.GONE);
            videoBoxTitleht.setVisibility(View.GONE);
        }


        // Material and product names fall back to an empty string through UtilsNull.
        tvHaoCai.setText(UtilsNull(appointmentDetailData.getMaterialName()));
        serverName.setText(UtilsNull(appointmentDetailData.getProductName()));
        setUserInfo();
        if (appointmentDetailData.getAppointmentStatus() != 5) {
            startServer.setVisibility(View.GONE);
            finishServer.setVisibility(View.GONE);
        }
        // Each finished upload or deletion in either box sends both boxes' current lists through
        // saveImage. The server copy therefore follows every edit instead of waiting for the end
        // of service.
        imageBoxView.injectUploadSucceed(new Runnable() {
            @Override
            public void run() {
                saveImage();
            }
        });
        imageBoxView.injectDeleteBack(new UploadUtils.Runnable<ImageModel>() {
            @Override
            public void run(ImageModel o) {
                saveImage();
            }
        });

        imageBoxViewAfter.injectUploadSucceed(new Runnable() {
            @Override
            public void run() {
                saveImage();
            }
        });
        imageBoxViewAfter.injectDeleteBack(new UploadUtils.Runnable<ImageModel>() {
            @Override
            public void run(ImageModel o) {
                saveImage();
            }
        });

        // The waste-record entry and the survey entry are handled only for app code YCRMYY. For
        // other codes this method does not change their visibility.
        if (VertifyDataUtil.getInstance().getAppCode().equals("YCRMYY")) {
            // Waste record: at status 20 it shows only when isJunk is 1, at 15 it always shows,
            // and otherwise it is hidden. Its click opens mode 0 at 20 and mode 1 at 15.
            if (appointmentDetailData.getAppointmentStatus() == 20) {
                if (appointmentDetailData.getIsJunk() == 1) {
                    wasteDisposeLayout.setVisibility(View.VISIBLE);
                } else {
                    wasteDisposeLayout.setVisibility(View.GONE);
                }
            } else if (appointmentDetailData.getAppointmentStatus() == 15) {
                wasteDisposeLayout.setVisibility(View.VISIBLE);
            } else {
                wasteDisposeLayout.setVisibility(View.GONE);
            }
            // At status 20 the entry is relabelled 医疗废物处理记录.
            if (appointmentDetailData.getAppointmentStatus() == 20) {
                ((TextView) findViewById(R.id.tv_waste_name)).setText("医疗废物处理记录");
            }
            // The survey entry follows the appointment's hasSurvey flag.
            if(appointmentDetailData.isHasSurvey()){
                layoutAskForm.setVisibility(View.VISIBLE);
            }else {
                layoutAskForm.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Posts both photo lists as JSON arrays together with the appointment id. onNext does nothing
     * with the response, and needUp is not set here.
     */
    public void saveImage() {
        SaveAppointmentInfoModel saveAppointmentInfoModel = new SaveAppointmentInfoModel();
        saveAppointmentInfoModel.setAppointmentViewId(appointmentDetailData.getAppointmentViewId());
        saveAppointmentInfoModel.setArchivesBefore(new Gson().toJson(imageBoxView.getUrlList()));
        saveAppointmentInfoModel.setArchivesAfter(new Gson().toJson(imageBoxViewAfter.getUrlList()));
        htModel.saveAppointmentInfo(saveAppointmentInfoModel)
                .subscribe(new ProgressDialogObserver<ResponseBody<Object>>() {
                    @Override
                    public void onNext(ResponseBody<Object> objectResponseBody) {

                    }

                    @Override
                    protected Context attachContext() {
                        return NurseAuditNoHtActivity.this;
                    }
                });
    }

    /**
     * Fills the patient card. Relation codes 0 to 6 map to fixed labels and any other code maps to
     * 其他; sex 1 shows 男 and any other value shows 女.
     */
    public void setUserInfo() {
        String mPatient = "";
        switch (appointmentDetailData.getPatientRelation()) {
            case 0:
                mPatient = "本人";
                break;
            case 1:
                mPatient = "其他亲属";
                break;
            case 2:
                mPatient = "夫妻";
                break;
            case 3:
                mPatient = "子女";
                break;
            case 4:
                mPatient = "兄弟姐妹";
                break;
            case 5:
                mPatient = "朋友";
                break;
            case 6:
                mPatient = "父母";
                break;
            default:
                mPatient = "其他";
                break;
        }
        tvNameType.setText("#" + mPatient);
        String sex = appointmentDetailData.getPatientSex() == 1 ? "男" : "女";
        patientInfo.setText(appointmentDetailData.getPatientName() + " " + sex + " " + appointmentDetailData.getPatientAge() + "岁");
        phone.setText(UtilsNull(appointmentDetailData.getPatientPhone()));
        // UtilsNull returns the literal "" for a null or empty remark, so the comparison selects
        // the placeholder text 患者未填写备注 in that case.
        remarks.setText(UtilsNull(appointmentDetailData.getAppointmentRemark()) == "" ? "患者未填写备注" : UtilsNull(appointmentDetailData.getAppointmentRemark()));
        TextView loc = findViewById(R.id.loc);

        String address = "";
        // A positive distance is formatted by LanlngUtils.format, falling back to the raw number
        // if format throws. A null, zero or negative distance shows as 0km.
        if (appointmentDetailData.getDistance() != null && appointmentDetailData.getDistance() > 0) {
            try {
                address = "#距您" + LanlngUtils.format(appointmentDetailData.getDistance()) + "km";
            } catch (Exception e) {
                address = "#距您" + appointmentDetailData.getDistance() + "km";
            }
        } else {
            address = "#距您 0km";
        }

        // The address text follows the distance prefix. The two spans split at the prefix length,
        // which is the total length minus the address part. For "#距您 0km" (7 chars) plus a 10-char
        // address, blue covers 0 to 7 and dark grey covers 7 to 17.
        address += (appointmentDetailData.getAddress() + appointmentDetailData.getCustomAddress());
        SpannableStringBuilder spStr = new SpannableStringBuilder(address);
        ForegroundColorSpan buleSpan = new ForegroundColorSpan(Color.parseColor("#4d8ade"));
        ForegroundColorSpan buleSpan1 = new ForegroundColorSpan(Color.parseColor("#333333"));
        spStr.setSpan(buleSpan, 0, address.length() - (appointmentDetailData.getAddress() + appointmentDetailData.getCustomAddress()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spStr.setSpan(buleSpan1, address.length() - (appointmentDetailData.getAddress() + appointmentDetailData.getCustomAddress()).length(), address.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        loc.setText(spStr);
        // collec is reset to the server value here, so a rel after toggling brings the parity back
        // in line with the server.
        collec = appointmentDetailData.getAppointmentCommunicate();
        ivCallType.setImageResource(appointmentDetailData.getAppointmentCommunicate() == 0 ? R.drawable.pingjia : R.drawable.pingfenshoucang);
        tvCallType.setText(collec == 0 ? "待沟通" : "已沟通");
        tvCommit.setText(UtilsNull(appointmentDetailData.getAppointmentNursingSummary()));
    }


    /**
     * Binds every view and attaches all click handlers. The handlers read appointmentDetailData
     * when clicked, so they see the latest rel result.
     */
    public void findView() {
        tvCommit = findViewById(R.id.tvCommit);
        videoBoxTitle = findViewById(R.id.videoBoxTitle);
        view10 = findViewById(R.id.view10);
        view11 = findViewById(R.id.view11);
        roundServer = findViewById(R.id.roundServer);
        beginServer = findViewById(R.id.beginServer);
        tvCallType = findViewById(R.id.tvCallType);
        llCallPhone = findViewById(R.id.llCallPhone);
        llNavigation = findViewById(R.id.llNavigation);
        ivCallType = findViewById(R.id.ivCallType);
        remarks = findViewById(R.id.remarks);
        phone = findViewById(R.id.phone);
        patientInfo = findViewById(R.id.patientInfo);
        tvNameType = findViewById(R.id.tvNameType);
        htNurseCardView = findViewById(R.id.auditCardView);
        serverName = findViewById(R.id.serverName);
        tvHaoCai = findViewById(R.id.tvHaoCai);
        videoBoxTitleht = findViewById(R.id.videoBoxTitleht);
        imageBoxView = findViewById(R.id.imageBox);
        imageBoxViewAfter = findViewById(R.id.imageBox_1);
        timeStart = findViewById(R.id.timeStart);
        timeEnd = findViewById(R.id.timeEnd);
        llTimeStart = findViewById(R.id.llTimeStart);
        llTimeEnd = findViewById(R.id.llTimeEnd);
        llCallType = findViewById(R.id.llCallType);
        llNurseHistory = findViewById(R.id.llNurseHistory);
        llNurseBefore = findViewById(R.id.llNurseBefore);
        mCaiRecyclerView = findViewById(R.id.mCaiRecyclerView);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        startServer = findViewById(R.id.startServer);
        finishServer = findViewById(R.id.finishServer);
        llCommit = findViewById(R.id.llCommit);
        layoutAskForm = findViewById(R.id.llAskForm);
        // When ByPlatform.hasLyt is true, the finish button is labelled 结束.
        if (ByPlatform.hasLyt()){
            roundServer.setText("结束");
        }
        wasteDisposeLayout = findViewById(R.id.layout_waste_dispose);
        // The click does nothing outside statuses 15 and 20.
        wasteDisposeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (appointmentDetailData.getAppointmentStatus() == 20) {
                    WasteDisposeRecordActivity.Companion.createWasteDispose(NurseAuditNoHtActivity.this, 0, appointmentDetailData.getAppointmentViewId());
                } else if (appointmentDetailData.getAppointmentStatus() == 15) {
                    WasteDisposeRecordActivity.Companion.createWasteDispose(NurseAuditNoHtActivity.this, 1, appointmentDetailData.getAppointmentViewId());
                }
            }
        });

        llNurseHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NurseAuditNoHtActivity.this, HtNursingCareHistoryListActivity.class);
                // Nested null checks send an empty extra when the appointment or its history list
                // is missing. The intent coordinates go along with it.
                intent.putExtra(HISTORY, appointmentDetailData != null ? (appointmentDetailData.getPatientHistoryNursingDtoList() != null ? new Gson().toJson(appointmentDetailData.getPatientHistoryNursingDtoList()) : "") : "");
                intent.putExtra("lat", lat);
                intent.putExtra("lng", lng);
                startActivity(intent);
            }
        });

        llNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (appointmentDetailData != null) {
                    // Navigation uses the coordinates from the intent, not a location read from
                    // the appointment.
                    LanlngUtils.showBottomDialog(NurseAuditNoHtActivity.this, lat, lng);
                }
            }
        });

        llCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // An empty number stops with a toast before any permission request.
                if (TextUtils.isEmpty(phone.getText().toString())) {
                    Toast.makeText(NurseAuditNoHtActivity.this, "号码为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The call starts only when CALL_PHONE is granted. A refusal ends without any
                // message.
                RxPermissions.getInstance(NurseAuditNoHtActivity.this)
                        .request(Manifest.permission.CALL_PHONE).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            startActivity(IntentUtils.getCallIntent(phone.getText().toString()));
                        }
                    }
                });

            }
        });
        finishServer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog();
            }
        });
        startServer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The literal "-1" selects the AuditAppointment branch of appointmentNo_Yes.
                appointmentNo_Yes(appointmentDetailData.getAppointmentViewId(), "-1");
            }
        });

        llCallType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the parity of collec. communication then sends the opposite value, so
                // each tap flips the state.
                communication(appointmentDetailData.getAppointmentViewId(), collec % 2);
            }
        });
        roundServer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing needs at least one photo in both boxes. Otherwise a toast asks for
                // photo archives and nothing is sent.
                List<ImageModel> beforeList = imageBoxView.getUrlList();
                List<ImageModel> afterList = imageBoxViewAfter.getUrlList();
                if (beforeList.size() > 0 && afterList.size() > 0) {
                    finishServerDialog(NurseAuditNoHtActivity.this);
                } else {
                    ToastUtils.showShort("请上传拍照留档");
                }
            }
        });
        beginServer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startServerDialog(NurseAuditNoHtActivity.this);
            }
        });
        layoutAskForm.setOnClickListener(v -> {
            // The survey page host follows the API environment: the release forms host when the
            // base URL equals the release URL, and the test host otherwise. The form id and
            // patient id are filled in, and the title falls back to 调查问卷.
            if (SwitchUrlUtil.INSTANCE.getInitBaseUrl().equals(ByConfiguration.getApiReleaseUrl())) {
                ARouter.getInstance().build("/url/activity/DicomActivity")
                        .withString("loadUrl", String.format("https://m.forms-host.example/pages/form/views/index?appCode=YCRMYY&business=WJDC&id=%s&patientId=%s&from=doctor", appointmentDetailData.getFormServiceId(), appointmentDetailData.getPatientId()))
                        .withString("title", TextUtils.isEmpty(appointmentDetailData.getFormServiceName()) ? "调查问卷" : appointmentDetailData.getFormServiceName()).navigation();
            } else {
                ARouter.getInstance().build("/url/activity/DicomActivity")
                        .withString("loadUrl", String.format("https://mtest.forms-host.example/pages/form/views/index?appCode=YCRMYY&business=WJDC&id=%s&patientId=%s&from=doctor", appointmentDetailData.getFormServiceId(), appointmentDetailData.getPatientId()))
                        .withString("title", TextUtils.isEmpty(appointmentDetailData.getFormServiceName()) ? "调查问卷" : appointmentDetailData.getFormServiceName()).navigation();
            }
        });
        // Applied after the listener is attached, so the hidden entry cannot be tapped.
        if (historyDetils) {
            llNurseHistory.setVisibility(View.GONE);
        }
        // A road-fee tap on the card opens tkDialog.
        htNurseCardView.setTkOnClickListener(new HtNurseCardView.TkOnClickListener() {
            @Override
            public void tkEvent() {
                tkDialog();
            }
        });
    }


    @Override
    public int getContentLayoutId() {
        // Layout that findView looks its views up in.
        return R.layout.module_no_ht_detauls;
    }


    @Override
    public void communication(String appointmentViewId, Integer communicate) {
        // Sends 1 when communicate is 0 and 0 otherwise. Example: server value 0, so collec is 0;
        // a tap sends 1, and on success collec becomes 1 and shows 已沟通. A second tap sends 0, and
        // collec 2 shows 待沟通.
        htModel.communication(appointmentViewId, communicate == 0 ? 1 : 0)
                .subscribe(new ProgressDialogObserver<ResponseBody<String>>() {
                    @Override
                    public void onNext(ResponseBody<String> stringResponseBody) {
                        // Only the local counter changes here. The detail is not fetched again and
                        // needUp is left as it was.
                        collec++;
                        ivCallType.setImageResource(collec % 2 == 0 ? R.drawable.pingjia : R.drawable.pingfenshoucang);
                        tvCallType.setText(collec % 2 == 0 ? "待沟通" : "已沟通");
                    }

                    @Override
                    protected Context attachContext() {
                        return NurseAuditNoHtActivity.this;
                    }
                });
    }

    @Override
    public void appointmentNo_Yes(String appointmentViewId, String appCode) {
        // "-1" calls AuditAppointment. Any other value is passed as the app code to
        // notAuditAppointment, which is how showDialog returns the appointment. Either path
        // reloads through rel only on response code 200.
        if (appCode == "-1") {
            htModel.AuditAppointment(appointmentViewId)
                    .subscribe(new ProgressDialogObserver<ResponseBody>() {
                        @Override
                        public void onNext(ResponseBody responseBody) {
                            if (responseBody.getCode() == 200) {
                                rel();
                            }
                        }

                        @Override
                        protected Context attachContext() {
                            return NurseAuditNoHtActivity.this;
                        }
                    });
        } else {
            htModel.notAuditAppointment(appointmentViewId, appCode)
                    .subscribe(new ProgressDialogObserver<ResponseBody>() {
                        @Override
                        public void onNext(ResponseBody responseBody) {
                            if (responseBody.getCode() == 200) {
                                rel();
                            }
                        }

                        @Override
                        protected Context attachContext() {
                            return NurseAuditNoHtActivity.this;
                        }
                    });
        }

    }

    /**
     * Maps null or empty to "" and returns any other string unchanged.
     */
    public String UtilsNull(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        return content;
    }

    /**
     * Fetches the appointment again with the device location, stores it, sets needUp and reruns
     * initStatus, which redraws buttons and sections for the new status.
     */
    public void rel() {

        // LanlngUtils may return null, and then 0.0 is sent for both coordinates.
        Location location = LanlngUtils.getLocation(this);
        AppointmentDetail appointmentDetail = new AppointmentDetail();
        appointmentDetail.setLongitude(location != null ? location.getLongitude() : 0.0);
        appointmentDetail.setLatitude(location != null ? location.getLatitude() : 0.0);
        appointmentDetail.setViewId(appointmentDetailData.getAppointmentViewId());
        htModel
                .getDoctorOfflineServiceOrderDetail(appointmentDetail)
                .subscribe(new ProgressDialogObserver<ResponseBody<AppointmentDetailData>>() {
                    @Override
                    public void onNext(ResponseBody<AppointmentDetailData> appointmentDetailDataResponseBody) {
                        needUp = true;
                        appointmentDetailData = appointmentDetailDataResponseBody.getData();
                        initStatus();
                    }

                    @Override
                    protected Context attachContext() {
                        return NurseAuditNoHtActivity.this;
                    }
                });
    }


    /**
     * Handles an EventModel with code 1 on the main thread. Its msg becomes the nursing summary
     * sent to endOfflineService, and other codes are ignored, including the code 2 this screen
     * posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upCAStatus(EventModel eventModel) {
        if (eventModel.getCode() == 1) {
            EndServiceEntity endServiceEntity = new EndServiceEntity();
            endServiceEntity.setAppointmentViewId(appointmentDetailData.getAppointmentViewId());
            endServiceEntity.setNursingSummary(eventModel.getMsg());
            // Sends the boxes' current lists rather than the archive strings from the last detail,
            // so the latest edits are included.
            endServiceEntity.setArchivesBefore(new Gson().toJson(imageBoxView.getUrlList()));
            endServiceEntity.setArchivesAfter(new Gson().toJson(imageBoxViewAfter.getUrlList()));
            htModel.endOfflineService(endServiceEntity)
                    .subscribe(new ProgressDialogObserver<ResponseBody<String>>() {
                        @Override
                        public void onNext(ResponseBody<String> stringResponseBody) {
                            // Only response code 200 marks the change and reloads the detail.
                            if (stringResponseBody.getCode() == 200) {
                                needUp = true;
                                rel();
                            }

                        }

                        @Override
                        protected Context attachContext() {
                            return NurseAuditNoHtActivity.this;
                        }
                    });

        }
    }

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
     * Confirmation before returning the appointment. The dialog is 90% of the display width, for
     * example 972 px on a 1080 px screen. The window attributes are applied after show.
     */
    public void showDialog() {
        AlertDialog alertDialog = new AlertDialog
                .Builder(mContext, com.kangxin.doctor.libdata.R.style.worktab_AlertDialogStyle).create();
        View rootView = View.inflate(mContext, R.layout.module_dialog_commit_hint, null);
        Window dialogWindow = alertDialog.getWindow();
        WindowManager m = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = (int) (d.getWidth() * 0.9);
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.CENTER);
        TextView tipsContent = rootView.findViewById(R.id.tips_content);
        tipsContent.setText("确定要退回吗");

        TextView mOkBtnView = rootView.findViewById(R.id.mOkBtnView);
        mOkBtnView.setText("退回");
        TextView mSignView = rootView.findViewById(R.id.mSignView);
        mOkBtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // needUp is set before the request runs, so going back posts the refresh whatever
                // the response code is.
                needUp = true;
                appointmentNo_Yes(appointmentDetailData.getAppointmentViewId(), VertifyDataUtil.getInstance().getAppCode());
                alertDialog.dismiss();
            }
        });

        mSignView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                alertDialog.dismiss();
            }
        });
        // Taps outside the dialog do not dismiss it; only its two buttons close it.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setView(rootView);
        alertDialog.show();
        dialogWindow.setAttributes(p);
    }


    /**
     * Opens NurseCommitNoHtActivity with the appointment id. Ending the service itself goes
     * through upCAStatus when a code 1 event arrives.
     */
    private void finishServerDialog(Context context) {
        Intent intent = new Intent(NurseAuditNoHtActivity.this, NurseCommitNoHtActivity.class);
        intent.putExtra("id", appointmentDetailData.getAppointmentViewId());
        startActivity(intent);
    }


    /**
     * Depart confirmation. On response code 200 it sets needUp and reloads through rel.
     */
    private void startServerDialog(Context context) {

        CenterHintDialog.with(context)
                .setTitle("提示")
                .setMesssage("确定出发么")
                .setLeftText("取消")
                .setRightText("出发")
                .bindOkClick(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        htModel.appointmentBeginServer(appointmentDetailData.getAppointmentViewId())
                                .subscribe(new ProgressDialogObserver<ResponseBody<String>>() {
                                    @Override
                                    public void onNext(ResponseBody<String> stringResponseBody) {
                                        if (stringResponseBody.getCode() == 200) {
                                            needUp = true;
                                            rel();
                                        }
                                    }

                                    @Override
                                    protected Context attachContext() {
                                        return NurseAuditNoHtActivity.this;
                                    }
                                });
                    }
                }).show();
    }


    /**
     * Posts an EventModel with code 2 on the default EventBus. upCAStatus ignores this code.
     */
    public void sendUpListMsg() {
        EventModel eventModel = new EventModel();
        eventModel.setCode(2);
        EventBus.getDefault().post(eventModel);
    }

    /**
     * Road-fee refund confirmation. It returns at once when roadFlag is 2; a null roadFlag or a
     * null appointment still shows the dialog.
     */
    public void tkDialog() {
        if (appointmentDetailData != null && appointmentDetailData.getRoadFlag() != null && appointmentDetailData.getRoadFlag() == 2) {
            return;
        }
        AlertDialog alertDialog = new AlertDialog
                .Builder(mContext, com.kangxin.doctor.libdata.R.style.worktab_AlertDialogStyle).create();
        View rootView = View.inflate(mContext, R.layout.module_dialog_commit_hint, null);
        Window dialogWindow = alertDialog.getWindow();
        WindowManager m = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = (int) (d.getWidth() * 0.9);
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.CENTER);
        TextView tipsContent = rootView.findViewById(R.id.tips_content);
        tipsContent.setText("确认是否退还路费给患者？");

        TextView mOkBtnView = rootView.findViewById(R.id.mOkBtnView);
        mOkBtnView.setText("确定");
        TextView mSignView = rootView.findViewById(R.id.mSignView);
        mOkBtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                // The dialog is closed before the request, and nothing is sent when there is no
                // appointment.
                if (appointmentDetailData != null) {
                    //退路费
                    htModel.refundRoadFee(appointmentDetailData.getAppointmentViewId()).subscribe(new ProgressDialogObserver<ResponseBody<Object>>() {
                        @Override
                        public void onNext(ResponseBody<Object> objectResponseBody) {
                            // Reloads on any response without checking its code and without
                            // setting needUp.
                            rel();
                        }

                        @Override
                        protected Context attachContext() {
                            return NurseAuditNoHtActivity.this;
                        }
                    });
                }

            }
        });

        // Cancel only closes the dialog and sends nothing.
        mSignView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                alertDialog.dismiss();

            }
        });
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setView(rootView);
        alertDialog.show();
        dialogWindow.setAttributes(p);
    }


}
