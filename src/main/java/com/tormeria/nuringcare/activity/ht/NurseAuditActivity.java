/*
 * Shows one home nursing appointment, parsed from JSON in the launching intent, and lets the nurse
 * move it through its steps: accept or refuse, begin service, fill in photo archives, summary,
 * evaluation and process record, then end service. goStart parses the intent, findView binds views
 * and click listeners, and initStatus sets each section's visibility from appointmentStatus and
 * the data's fields. Each successful server action calls rel, which fetches the detail again,
 * replaces appointmentDetailData and reruns initStatus. The needUp flag records that something
 * changed, so leaving the screen posts an EventBus refresh event. EventBus events from other
 * screens trigger reloads or close this one.
 */
package com.tormeria.nuringcare.activity.ht;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.IntentUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tormeria.nuringcare.R;
import com.tormeria.nuringcare.activity.NurseCommitActivity;
import com.tormeria.nuringcare.activity.NurseResfuseActivity;
import com.tormeria.nuringcare.activity.WasteDisposeRecordActivity;
import com.tormeria.nuringcare.activity.ht.iface.IHandlerEvent;
import com.tormeria.nuringcare.activity.ht.imodel.HtModel;
import com.tormeria.nuringcare.activity.ht.widget.HtNurseCardView;
import com.tormeria.nuringcare.activity.ht.widget.PjNurseCardView;
import com.tormeria.nuringcare.activity.nde.EvaluateActivity;
import com.tormeria.nuringcare.adapter.ImageHtBoxAdapter;
import com.tormeria.nuringcare.adapter.MaterialAdapter;
import com.tormeria.nuringcare.dialog.DialogUtils;
import com.tormeria.nuringcare.entity.res.ht.AppointmentDetail;
import com.tormeria.nuringcare.entity.res.ht.DoctorUpdateOpinionModel;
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

@Route(path = "/NurCareRouter/module_nuring_care/NurseAuditActivity")
public class NurseAuditActivity extends BaseActivity implements IHandlerEvent {

    /**
     * Set to true before a reload triggered by event codes 1, 7 or 9. With it set, initStatus in
     * status 15 leaves the before and after boxes as they are instead of loading the server lists
     * with setDefault. Only a successful reload's onNext in rel clears it, so a failed request
     * leaves it true for the next reload.
     */
    public boolean inputXJContent = false;

    /**
     * Intent extra key for the patient's history list JSON sent to
     * HtNursingCareHistoryListActivity; public and static so other classes can use the same key.
     */
    public static String HISTORY = "history";
    private RecyclerView mCaiRecyclerView;
    private RecyclerView mRecyclerView;
    private MaterialAdapter materialAdapter;
    private ImageHtBoxAdapter imageHtBoxAdapter;
    /**
     * The appointment being shown. It starts from the intent JSON and is replaced by each
     * successful rel. It is null when the intent had no content, and then initStatus does nothing.
     */
    private AppointmentDetailData appointmentDetailData;
    private LinearLayout llCallType;
    private LinearLayout llNurseHistory;
    private LinearLayout llNurseBefore;
    private RoundTextView startServer;
    private RoundTextView finishServer;
    private RoundTextView beginServer;
    private RoundTextView roundServer;
    /**
     * Issues every server request on this screen; each call returns an observable that is
     * subscribed with a ProgressDialogObserver bound to this activity.
     */
    HtModel htModel = new HtModel();
    private TextView timeStart;
    private TextView timeEnd;
    private TextView videoBoxTitleht;
    private TextView tvHaoCai;
    private TextView serverName;
    private TextView tvNameType;
    private TextView patientInfo;
    private TextView phone;
    private TextView remarks;
    private TextView tvCallType;
    private TextView tvCommit;
    private TextView tvXiaoJieStatus;
    private TextView tvJly;
    private LinearLayout llTimeStart;
    private LinearLayout llTimeEnd;
    private LinearLayout llCallPhone;
    private LinearLayout llNavigation;
    private LinearLayout llDaiFWStatus;
    private LinearLayout llJly;
    private ImageTimeBoxView imageBoxView;
    private ImageTimeBoxView imageBoxViewAfter;
    private ImageTimeBoxView imageBoxCommit;
    /**
     * Backing list for materialAdapter; initStatus clears and refills it from the appointment's
     * material list on every call.
     */
    private List<AppointmentDetailData.AppointmentDetailMaterialListDTO> list = new ArrayList<>();
    /**
     * Image models built from the comma-separated medical certificate string, shown in a
     * four-column grid by imageHtBoxAdapter.
     */
    private List<ImageModel> medicalList = new ArrayList<>();
    private HtNurseCardView htNurseCardView;
    private ImageView ivCallType;
    private ImageView ivEstimate;
    /**
     * Local copy of the communicated flag. setUserInfo seeds it from the server value, and each
     * successful communication call adds one, so its parity picks the icon and label. Starting at
     * 0, one success gives 1 and shows as communicated; a second gives 2 and shows as not yet
     * communicated.
     */
    private Integer collec = 0;
    private View jlyView;
    private View mView2;
    private View mView3;
    private View mView4;
    /**
     * Set to true after a successful state-changing request or a confirmed return. When true,
     * leaving by back press or by the title back button posts the code 2 refresh event.
     */
    private boolean needUp = false;
    /**
     * Coordinates from the launching intent, defaulting to 0; used for navigation and forwarded to
     * the history list. rel sends the device location instead of these.
     */
    private double lat = 0;
    private double lng = 0;
    private LinearLayout llCommit;
    /**
     * True when the screen was opened with the HISTORY_DETAILS extra set; findView then hides the
     * history entry.
     */
    private boolean historyDetils = false;
    private RelativeLayout llHlXJ;
    private LinearLayout wasteDisposeLayout;
    private LinearLayout llRecrod;
    private LinearLayout llpatientZl;
    private LinearLayout llEvaluate;
    private ConstraintLayout estimateLalyout;
    /**
     * Intent extra key that startResfuse passes as true to NurseResfuseActivity.
     */
    public static final String TYPE = "type";
    private TextView tvEstimateTip;
    private TextView tvEstimateContent;
    private TextView tvRecrodCommit;
    private TextView tvRecrodXiaoJieStatus;
    private PjNurseCardView pjNurseCardView;

    /**
     * Layout shown by this activity; initStatus and findView expect every view id they look up to
     * exist in it.
     */
    public int getContentLayoutId() {
        return R.layout.module_nursing_nurse_ht_audit_details_layout_no_time;
    }

    /**
     * Entry point. It parses the intent and binds the views before calling initStatus, which
     * writes to the bound fields and would hit null views if the order were swapped.
     */
    public void goStart() {
        String content = getIntent().getStringExtra("content");
        lat = getIntent().getDoubleExtra("lat", 0);
        lng = getIntent().getDoubleExtra("lng", 0);
        // Gson returns null for a null string, so a missing content extra leaves
        // appointmentDetailData null and initStatus returns at once.
        appointmentDetailData = new Gson().fromJson(content, AppointmentDetailData.class);
        historyDetils = getIntent().getBooleanExtra(HtNursingCareHistoryListActivity.HISTORY_DETAILS, false);
        findView();
        initStatus();
    }

    /**
     * Sends the inverse of the given flag: a passed 0 sends 1, and any other value sends 0. On
     * success it only adds one to collec and redraws the icon and text from its parity, without
     * reloading the detail.
     */
    @Override
    public void communication(String appointmentViewId, Integer communicate) {
        htModel.communication(appointmentViewId, communicate == 0 ? 1 : 0).subscribe(new ProgressDialogObserver<ResponseBody<String>>() {
            @Override
            public void onNext(ResponseBody<String> stringResponseBody) {
                // Example: collec is 1 before a success and becomes 2; 2 % 2 is 0, so the
                // not-yet-communicated icon and text show.
                collec++;
                ivCallType.setImageResource(
                        collec % 2 == 0 ?
                                R.drawable.pingjia :
                                R.drawable.pingfenshoucang);
                tvCallType.setText(collec % 2 == 0 ? "待沟通" : "已沟通");
            }

            protected Context attachContext() {
                return NurseAuditActivity.this;
            }
        });
    }

    /**
     * Handles the return dialog's choice. An app code of "-1" calls AuditAppointment with only the
     * id. Any other code, null included, calls notAuditAppointment with the id and the code.
     * Either path reloads through rel only when the response code is 200; any other code leaves
     * the screen as it is.
     */
    @Override
    public void appointmentNo_Yes(String appointmentViewId, String appCode) {
        if ("-1".equals(appCode)) {
            // 同意
            htModel.AuditAppointment(appointmentViewId).subscribe(new ProgressDialogObserver<ResponseBody>() {
                @Override
                public void onNext(ResponseBody responseBody) {
                    if (responseBody.getCode() == 200) {
                        rel();
                    }
                }

                protected Context attachContext() {
                    return NurseAuditActivity.this;
                }
            });
        } else {
            // 拒绝
            htModel.notAuditAppointment(appointmentViewId, appCode).subscribe(new ProgressDialogObserver<ResponseBody>() {
                @Override
                public void onNext(ResponseBody responseBody) {
                    if (responseBody.getCode() == 200) {
                        rel();
                    }
                }

                protected Context attachContext() {
                    return NurseAuditActivity.this;
                }
            });
        }

    }


    /**
     * Redraws the whole screen from appointmentDetailData. It runs once from goStart and again
     * after every rel, so each step sets both the shown and the hidden case instead of relying on
     * layout defaults. Later blocks can override earlier ones. setUserInfo, called near the end,
     * makes the last choice for the accept and refuse buttons. The status 20 checks can hide image
     * boxes that an earlier block showed.
     */
    public void initStatus() {

        if (appointmentDetailData == null) return;

        // The material list must be non-null, since ArrayList.addAll throws on null. The adapter
        // is built only on the first call; later calls hand it the new list through setNewData.
        List<AppointmentDetailData.AppointmentDetailMaterialListDTO> appointmentDetailMaterialListDTOS = appointmentDetailData.getAppointmentDetailMaterialList();
        list.clear();
        list.addAll(appointmentDetailMaterialListDTOS);
        if (materialAdapter == null) {
            materialAdapter = new MaterialAdapter(list);
        } else {
            materialAdapter.setNewData(appointmentDetailMaterialListDTOS);
        }

        String medicalCertificate = appointmentDetailData.getMedicalCertificate();
        medicalList.clear();
        if (!TextUtils.isEmpty(medicalCertificate)) {
            // A value like "a,b" gives two ImageModels with an empty time. When the certificate is
            // empty, medicalList stays empty.
            for (String string : medicalCertificate.split(",")) {
                ImageModel imageModel = new ImageModel();
                imageModel.setUrl(string);
                imageModel.setTime("");
                medicalList.add(imageModel);
            }
        }


        // Unlike materialAdapter, the certificate adapter is rebuilt on every call and reattached
        // to the grid below.
        imageHtBoxAdapter = new ImageHtBoxAdapter(medicalList, false);

        mCaiRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mCaiRecyclerView.setAdapter(materialAdapter);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerView.setAdapter(imageHtBoxAdapter);
        htNurseCardView.setStatus(appointmentDetailData);
        // Each status branch sets all four buttons, so a reload into a new status never leaves an
        // earlier button showing. Statuses other than 5, 10 and 15 hide all four.
        if (appointmentDetailData.getAppointmentStatus() == 5) {
            startServer.setVisibility(View.VISIBLE);    //确定接单
            finishServer.setVisibility(View.VISIBLE);    //拒绝接单
            beginServer.setVisibility(View.GONE);   //开始服务
            roundServer.setVisibility(View.GONE);   //结束服务
        } else if (appointmentDetailData.getAppointmentStatus() == 10) { //开始服务
            beginServer.setVisibility(View.VISIBLE);
            roundServer.setVisibility(View.GONE);
            startServer.setVisibility(View.GONE);
            finishServer.setVisibility(View.GONE);

            JLY();
        } else if (appointmentDetailData.getAppointmentStatus() == 15) { //结束服务
            beginServer.setVisibility(View.GONE);
            roundServer.setVisibility(View.VISIBLE);
            startServer.setVisibility(View.GONE);
            finishServer.setVisibility(View.GONE);

            JLY();
        } else {
            beginServer.setVisibility(View.GONE);
            roundServer.setVisibility(View.GONE);
            startServer.setVisibility(View.GONE);
            finishServer.setVisibility(View.GONE);
        }

        // Only status 20 can show the rating area, and only when Constants.hlzh_evaluate() is
        // true. A doctor comment with a doctor id shows the rating card and hides the evaluate
        // entry; otherwise the entry stays visible and the card is hidden. Any other status hides
        // both.
        if (appointmentDetailData.getAppointmentStatus() == 20) { //已完成
            JLY();
            if (Constants.hlzh_evaluate()) {  //护理助手版本--》评价功能
                llEvaluate.setVisibility(View.VISIBLE);
                if (appointmentDetailData.getDoctorCommentDto() != null && appointmentDetailData.getDoctorCommentDto().getDoctorId() != null) {
                    pjNurseCardView.setVisibility(View.VISIBLE);
                    pjNurseCardView.setStatus(appointmentDetailData);
                    llEvaluate.setVisibility(View.GONE);
                } else {
                    pjNurseCardView.setVisibility(View.GONE);
                }
            }
        } else {
            llEvaluate.setVisibility(View.GONE);
            pjNurseCardView.setVisibility(View.GONE);
        }

        // The start time prefers the actual service begin time and falls back to the appointment
        // time. With neither, the row is hidden. The raw string is shown with 开始 appended and no
        // formatting.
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

        // The end row appears only once a service end time exists.
        if (!TextUtils.isEmpty(appointmentDetailData.getAppointmentServerEndTime())) {
            llTimeEnd.setVisibility(View.VISIBLE);
            timeEnd.setText(appointmentDetailData.getAppointmentServerEndTime() + "结束");
        } else {
            llTimeEnd.setVisibility(View.GONE);
        }

        // Statuses 5, 10, 25 and 30 hide the before-service archive section, its title, its
        // divider and the summary block. Every other status, 15 and 20 included, shows them.
        if (appointmentDetailData.getAppointmentStatus() == 5 ||
                appointmentDetailData.getAppointmentStatus() == 25 ||
                appointmentDetailData.getAppointmentStatus() == 30 ||
                appointmentDetailData.getAppointmentStatus() == 10
        ) {
            imageBoxView.setVisibility(View.GONE);
            llNurseBefore.setVisibility(View.GONE);
            videoBoxTitleht.setVisibility(View.GONE);
            mView4.setVisibility(View.GONE);
            llCommit.setVisibility(View.GONE);
        } else {
            llNurseBefore.setVisibility(View.VISIBLE);
            imageBoxView.setVisibility(View.VISIBLE);
            videoBoxTitleht.setVisibility(View.VISIBLE);
            llCommit.setVisibility(View.VISIBLE);
            mView4.setVisibility(View.VISIBLE);
        }

        if (appointmentDetailData.getAppointmentStatus() == 15) {

            // imageBoxView holds the "ArchivesBefore" images and imageBoxViewAfter holds the
            // "ArchivesAfter" images. saveImage, finishServerDialog and startInputNurseContent all
            // keep this pairing.
            if (!TextUtils.isEmpty(appointmentDetailData.getAppointmentArchivesBefore())) {
                List<ImageModel> archivesBefore = GsonUtils.fromJson(appointmentDetailData.getAppointmentArchivesBefore(), new TypeToken<List<ImageModel>>() {
                }.getType());
                // With inputXJContent set, the boxes keep their current contents instead of being
                // reset from the server lists during a reload that another screen triggered.
                if (!inputXJContent) {
                    imageBoxView.setDefault(archivesBefore);
                }
            }

            if (!TextUtils.isEmpty(appointmentDetailData.getAppointmentArchivesAfter())) {
                List<ImageModel> archivesAfter = GsonUtils.fromJson(appointmentDetailData.getAppointmentArchivesAfter(), new TypeToken<List<ImageModel>>() {
                }.getType());
                if (!inputXJContent) {
                    imageBoxViewAfter.setDefault(archivesAfter);
                }
            }

            // Unlike the two archive boxes, the summary images use setOnlyShow even in status 15.
            if (!TextUtils.isEmpty(appointmentDetailData.getNursingSummaryImg())) {
                imageBoxCommit.setVisibility(View.VISIBLE);
                List<ImageModel> summaryImages = GsonUtils.fromJson(appointmentDetailData.getNursingSummaryImg(), new TypeToken<List<ImageModel>>() {
                }.getType());
                imageBoxCommit.setOnlyShow(summaryImages);
            } else {
                imageBoxCommit.setVisibility(View.GONE);
            }
        }

        // Outside status 15, the archive and summary boxes are filled only with setOnlyShow. An
        // empty JSON string leaves a box as it was.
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

        if (appointmentDetailData.getAppointmentStatus() != 15 && !TextUtils.isEmpty(appointmentDetailData.getNursingSummaryImg())) {
            imageBoxCommit.setVisibility(View.VISIBLE);
            List<ImageModel> summaryImages = GsonUtils.fromJson(appointmentDetailData.getNursingSummaryImg(), new TypeToken<List<ImageModel>>() {
            }.getType());
            imageBoxCommit.setOnlyShow(summaryImages);
        }

        // For status 20, an empty before archive hides its box along with the shared title and
        // divider. An empty after archive hides the same title and divider as well, so either
        // empty list removes the title.
        if (appointmentDetailData.getAppointmentStatus() == 20 && TextUtils.isEmpty(appointmentDetailData.getAppointmentArchivesBefore())) {
            imageBoxView.setVisibility(View.GONE);
            videoBoxTitleht.setVisibility(View.GONE);
            mView4.setVisibility(View.GONE);
        }

        if (appointmentDetailData.getAppointmentStatus() == 20 && TextUtils.isEmpty(appointmentDetailData.getAppointmentArchivesAfter())) {
            imageBoxViewAfter.setVisibility(View.GONE);
            videoBoxTitleht.setVisibility(View.GONE);
            mView4.setVisibility(View.GONE);
        }

        if (appointmentDetailData.getAppointmentStatus() == 20 && TextUtils.isEmpty(appointmentDetailData.getNursingSummaryImg())) {
            imageBoxCommit.setVisibility(View.GONE);
        }


        tvHaoCai.setText(UtilsNull(appointmentDetailData.getMaterialName()));
        serverName.setText(UtilsNull(appointmentDetailData.getProductName()));
        // setUserInfo runs after the status block above, so its visibility choices for startServer
        // and finishServer are the ones that stay.
        setUserInfo();

        // An upload success or a deletion in any of the three boxes saves the full current state
        // through saveImage, so the server copy follows each single change. These callbacks are
        // registered again on each initStatus run.
        imageBoxView.injectUploadSucceed(new Runnable() {
            @Override
            public void run() {
                saveImage();    //存到后台
            }
        });

        imageBoxView.injectDeleteBack(new UploadUtils.Runnable<ImageModel>() {
            @Override
            public void run(ImageModel imageModel) {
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
            public void run(ImageModel imageModel) {
                saveImage();
            }
        });

        imageBoxCommit.injectDeleteBack(new UploadUtils.Runnable<ImageModel>() {
            @Override
            public void run(ImageModel imageModel) {
                saveImage();
            }
        });
        imageBoxCommit.injectUploadSucceed(new Runnable() {
            @Override
            public void run() {
                saveImage();
            }
        });
        // The waste record entry is handled only when Constants.YLFWCLJL() is true. In status 15
        // it is always shown, in status 20 only when isJunk is 1, and otherwise it is hidden.
        // Status 20 also changes its title.
        if (Constants.YLFWCLJL()) {
            if (appointmentDetailData.getAppointmentStatus() == 20) {
                if (appointmentDetailData.getIsJunk() == 1) {
                    wasteDisposeLayout.setVisibility(View.VISIBLE);
                    mView3.setVisibility(View.VISIBLE);
                } else {
                    wasteDisposeLayout.setVisibility(View.GONE);
                    mView3.setVisibility(View.GONE);
                }

            } else if (appointmentDetailData.getAppointmentStatus() == 15) {
                wasteDisposeLayout.setVisibility(View.VISIBLE);
                mView3.setVisibility(View.VISIBLE);
            } else {
                wasteDisposeLayout.setVisibility(View.GONE);
                mView3.setVisibility(View.GONE);
            }
            if (appointmentDetailData.getAppointmentStatus() == 20) {
                ((TextView) findViewById(R.id.tv_waste_name)).setText("医疗废物处理记录");
            }
        }


        // Every status of 15 or more, 25 and 30 included, shows the evaluation and record rows,
        // but only status 15 leaves them enabled and clickable.
        AppointmentDetailData.NursingEvaluationDto nursingEvaluationDto = appointmentDetailData.getNursingEvaluationDto();
        // 评估问卷
        if (appointmentDetailData.getAppointmentStatus() >= 15) {
            tvEstimateTip.setVisibility(View.VISIBLE);
            ivEstimate.setVisibility(View.VISIBLE);
            tvEstimateContent.setVisibility(View.VISIBLE);
            estimateLalyout.setVisibility(View.VISIBLE);
            mView2.setVisibility(View.VISIBLE);
            llRecrod.setVisibility(View.VISIBLE);
            if (nursingEvaluationDto != null && !TextUtils.isEmpty(nursingEvaluationDto.getEvaluation())) {
                tvEstimateTip.setText("已填写");
                tvEstimateContent.setVisibility(View.VISIBLE);
                // A service flag of 1 reads as suitable for nursing and any other value as
                // unsuitable; a slash and the evaluation text follow.
                tvEstimateContent.setText((nursingEvaluationDto.getServiceFlag() == 1 ? "适合护理" : "不适合护理") + "/" + nursingEvaluationDto.getEvaluation());
            } else {
                tvEstimateTip.setText("未填写");
                tvEstimateContent.setVisibility(View.GONE);
            }
            if (appointmentDetailData.getAppointmentStatus() == 15) {
                estimateLalyout.setEnabled(true);
                estimateLalyout.setClickable(true);
                llRecrod.setEnabled(true);
                llRecrod.setClickable(true);
            } else {
                estimateLalyout.setEnabled(false);
                estimateLalyout.setClickable(false);
                llRecrod.setEnabled(false);
                llRecrod.setClickable(false);
            }
        } else {
            llRecrod.setVisibility(View.GONE);
            estimateLalyout.setVisibility(View.GONE);
            mView2.setVisibility(View.GONE);
        }

        // 服务记录
        tvRecrodCommit.setText(nursingEvaluationDto != null && !TextUtils.isEmpty(nursingEvaluationDto.getProcessRecord())
                ? nursingEvaluationDto.getProcessRecord() : "");
        // For statuses of 15 or more, an empty process record keeps the row only in status 15,
        // where it can still be filled; later statuses hide it. Below 15, the earlier block has
        // already hidden the row.
        if (appointmentDetailData.getAppointmentStatus() >= 15) {
            if (nursingEvaluationDto != null && !TextUtils.isEmpty(nursingEvaluationDto.getProcessRecord())) {
                llRecrod.setVisibility(View.VISIBLE);
                tvRecrodXiaoJieStatus.setText("已填写");
                tvRecrodCommit.setVisibility(View.VISIBLE);
            } else {
                tvRecrodXiaoJieStatus.setText("未填写");
                tvRecrodCommit.setVisibility(View.GONE);
                // 服务结束状态可点击触发
                if (appointmentDetailData.getAppointmentStatus() == 15) {
                    llRecrod.setVisibility(View.VISIBLE);
                } else {
                    llRecrod.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Saves the current archive lists and summary without changing the status. The before and
     * after lists come from the two boxes and the summary text from tvCommit. The summary image
     * JSON is the value last loaded into appointmentDetailData, not the contents of
     * imageBoxCommit. The response is ignored, so the screen is not reloaded.
     */
    public void saveImage() {
        SaveAppointmentInfoModel saveAppointmentInfoModel = new SaveAppointmentInfoModel();
        saveAppointmentInfoModel.setAppointmentViewId(appointmentDetailData.getAppointmentViewId());
        saveAppointmentInfoModel.setArchivesBefore(new Gson().toJson(imageBoxView.getUrlList()));
        saveAppointmentInfoModel.setArchivesAfter(new Gson().toJson(imageBoxViewAfter.getUrlList()));
        saveAppointmentInfoModel.setNursingSummaryImg(appointmentDetailData.getNursingSummaryImg());
        saveAppointmentInfoModel.setNursingSummary(tvCommit.getText().toString());
        htModel.saveAppointmentInfo(saveAppointmentInfoModel).subscribe(new ProgressDialogObserver<ResponseBody<Object>>() {
            @Override
            public void onNext(ResponseBody<Object> objectResponseBody) {
            }

            protected Context attachContext() {
                return NurseAuditActivity.this;
            }

        });
    }

    /**
     * Fills the patient block and the communicated flag from appointmentDetailData, and makes the
     * final choice of visibility for the accept and refuse buttons.
     */
    public void setUserInfo() {

        String mPatient = "";
        // Relation codes 0 to 6 map to fixed labels; any other code shows 其他.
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

        // Sex 1 shows 男 and any other value shows 女.
        String sex = appointmentDetailData.getPatientSex() == 1 ? "男" : "女";
        patientInfo.setText(appointmentDetailData.getPatientName() + " " + sex + " " + appointmentDetailData.getPatientAge() + "岁");
        phone.setText(UtilsNull(appointmentDetailData.getPatientPhone()));
        remarks.setText(UtilsNull(appointmentDetailData.getAppointmentRemark()) == ""?"患者未填写备注" : UtilsNull(appointmentDetailData.getAppointmentRemark()));
        TextView loc = findViewById(R.id.loc);

        String distance = "";
        // A null or non-positive distance shows a fixed zero. Otherwise LanlngUtils.format formats
        // it, and if that throws, the raw number is used instead.
        if (appointmentDetailData.getDistance() != null && appointmentDetailData.getDistance() > 0) {

            try {
                distance = "#距您" + LanlngUtils.format(appointmentDetailData.getDistance()) + "km";
            } catch (Exception e) {
                distance = "#距您" + appointmentDetailData.getDistance() + "km";
            }
        } else {
            distance = "#距您 0km";
        }

        String address = distance + appointmentDetailData.getAddress() + appointmentDetailData.getCustomAddress();

        SpannableStringBuilder builder = new SpannableStringBuilder(address);

        ForegroundColorSpan buleSpan = new ForegroundColorSpan(Color.parseColor("#4d8ade"));
        ForegroundColorSpan buleSpan1 = new ForegroundColorSpan(Color.parseColor("#333333"));
        // The distance prefix is colored #4d8ade and the rest #333333. Example: the fallback
        // prefix "#距您 0km" is seven characters long, so indexes 0 to 7 take the first color and 7
        // to the end take the second.
        builder.setSpan(buleSpan,
                0,
                distance.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.setSpan(buleSpan1,
                distance.length(),
                address.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        loc.setText(builder);

        // collec is reset from the server value on every redraw, so the parity toggling in
        // communication starts again from the freshly loaded flag.
        collec = appointmentDetailData.getAppointmentCommunicate();
        ivCallType.setImageResource(appointmentDetailData.getAppointmentCommunicate() == 0 ? R.drawable.pingjia : R.drawable.pingfenshoucang);
        tvCallType.setText(collec == 0 ? "待沟通" : "已沟通");
        tvCommit.setText(UtilsNull(appointmentDetailData.getAppointmentNursingSummary()));
        if (TextUtils.isEmpty(appointmentDetailData.getAppointmentNursingSummary())) {
            tvXiaoJieStatus.setText("未填写");
            tvCommit.setVisibility(View.GONE);
        } else {
            tvXiaoJieStatus.setText("已填写");
            tvCommit.setVisibility(View.VISIBLE);
        }

        // A non-null, non-zero doctor opinion status, or status 25, hides accept, refuse and their
        // container. Every other case shows them and also hides the llJly entry and its divider,
        // overriding any JLY() call made earlier in initStatus.
        if (appointmentDetailData.getDoctorOpinionStatus() != null && appointmentDetailData.getDoctorOpinionStatus() != 0) {
            startServer.setVisibility(View.GONE);
            finishServer.setVisibility(View.GONE);
            llDaiFWStatus.setVisibility(View.GONE);
        } else if (appointmentDetailData.getAppointmentStatus() == 25) {
            startServer.setVisibility(View.GONE);
            finishServer.setVisibility(View.GONE);
            llDaiFWStatus.setVisibility(View.GONE);
        } else {
            startServer.setVisibility(View.VISIBLE);
            finishServer.setVisibility(View.VISIBLE);
            llDaiFWStatus.setVisibility(View.VISIBLE);
            llJly.setVisibility(View.GONE);
            jlyView.setVisibility(View.GONE);

        }
    }

    /**
     * Maps null or empty input to an empty string and returns any other string unchanged.
     */
    public String UtilsNull(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        } else {
            return content;
        }
    }


    /**
     * Reloads the appointment detail. It sends the device location from LanlngUtils, or 0 for both
     * coordinates when none is available. On success it marks needUp, replaces
     * appointmentDetailData and redraws through initStatus. Only after that does it clear
     * inputXJContent, so the flag is still set during the redraw. A failed request keeps the old
     * data.
     */
    public void rel() {
        Location location = LanlngUtils.getLocation(NurseAuditActivity.this);
        AppointmentDetail appointmentDetail = new AppointmentDetail();
        appointmentDetail.setLongitude(location != null ? location.getLongitude() : 0);
        appointmentDetail.setLatitude(location != null ? location.getLatitude() : 0);
        appointmentDetail.setViewId(appointmentDetailData.getAppointmentViewId());
        htModel.getDoctorOfflineServiceOrderDetail(appointmentDetail).subscribe(new ProgressDialogObserver<ResponseBody<AppointmentDetailData>>() {
            @Override
            public void onNext(ResponseBody<AppointmentDetailData> appointmentDetailDataResponseBody) {
                needUp = true;
                appointmentDetailData = appointmentDetailDataResponseBody.getData();
                initStatus();
                inputXJContent = false;
            }

            protected Context attachContext() {
                return NurseAuditActivity.this;
            }
        });
    }

    /**
     * Receives EventBus events on the main thread. Codes 1, 7 and 9 reload with inputXJContent
     * set, so the archive boxes keep their contents. Code 4 posts the list refresh and closes the
     * screen, and other codes are ignored. For code 1, any exception from starting the reload is
     * caught and dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upCAStatus(EventModel eventModel) {
        if (eventModel.getCode() == 1) {
            try {
                inputXJContent = true;
                rel();
            } catch (Exception e) {

            }

        } else if (eventModel.getCode() == 4) {
            sendUpListMsg();
            finish();
        } else if (eventModel.getCode() == 7) {
            inputXJContent = true;
            rel();
        }else if (eventModel.getCode() == 9) {
            inputXJContent = true;
            rel();
        }
    }

    /**
     * Posts the refresh only after the base class has handled the back press, and only if some
     * change succeeded.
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
     * Confirms returning the order. Confirming sets needUp before any request is made and passes
     * the app code from VertifyDataUtil to appointmentNo_Yes, which picks between the two server
     * calls. The other button only dismisses the dialog. The width and gravity are set on the
     * dialog window's attributes, which are written back after show().
     */
    public void showDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(
                mContext,
                com.kangxin.doctor.libdata.R.style.worktab_AlertDialogStyle).create();
        //自定义布局
        View rootView = View.inflate(mContext, R.layout.module_dialog_commit_hint, null);

        Window dialogWindow = alertDialog.getWindow();
        WindowManager m = (WindowManager) (mContext.getSystemService(
                Context.WINDOW_SERVICE));
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // Example: on a display 1080 pixels wide, the width is (int)(1080 * 0.9) = 972 pixels.
        p.width = (int) (d.getWidth() * 0.9);
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.CENTER);

        TextView tipsContent = rootView.findViewById(R.id.tips_content);
        tipsContent.setText("确定要退回吗");

        TextView mOkBtnView = rootView.findViewById(R.id.mOkBtnView);
        mOkBtnView.setText("退回");

        TextView mSignView = rootView.findViewById(R.id.mSignView);
        mOkBtnView.setOnClickListener(view -> {
            needUp = true;
            appointmentNo_Yes(appointmentDetailData.getAppointmentViewId(), VertifyDataUtil.getInstance().getAppCode());
            alertDialog.dismiss();
        });
        mSignView.setOnClickListener(view -> alertDialog.dismiss());
        alertDialog.setCanceledOnTouchOutside(false);//点击空白处不消失
        alertDialog.setView(rootView);
        alertDialog.show();
        dialogWindow.setAttributes(p);
    }


    /**
     * Confirms ending the service. On confirm it sends the same fields that saveImage sends,
     * through endOfflineService, and on response code 200 it marks needUp and reloads. The
     * roundServer listener runs its checks before it opens this dialog.
     */
    private void finishServerDialog(Context context) {
        AlertDialog alertDialog = new AlertDialog.Builder(
                mContext,
                com.kangxin.doctor.libdata.R.style.worktab_AlertDialogStyle).create();

        //自定义布局
        View rootView = View.inflate(mContext, R.layout.sign_account_dialog2, null);

        TextView signView = rootView.findViewById(R.id.mSignView2);
        TextView okBtnView = rootView.findViewById(R.id.mOkBtnView2);

        signView.setOnClickListener((view) -> {
            alertDialog.dismiss();
        });

        okBtnView.setOnClickListener((view) -> {
            alertDialog.dismiss();
            EndServiceEntity endServiceEntity = new EndServiceEntity();
            endServiceEntity.setAppointmentViewId(appointmentDetailData.getAppointmentViewId());
            endServiceEntity.setNursingSummary(tvCommit.getText().toString());


            endServiceEntity.setArchivesBefore(new Gson().toJson(imageBoxView.getUrlList()));
            endServiceEntity.setArchivesAfter(new Gson().toJson(imageBoxViewAfter.getUrlList()));
            endServiceEntity.setNursingSummaryImg(appointmentDetailData.getNursingSummaryImg());

            //结束服务
            htModel.endOfflineService(endServiceEntity).subscribe(new ProgressDialogObserver<ResponseBody<String>>() {
                @Override
                public void onNext(ResponseBody<String> stringResponseBody) {
                    if (stringResponseBody.getCode()
                            == 200) {
                        needUp = true;
                        rel();
                    }
                }

                protected Context attachContext() {
                    return NurseAuditActivity.this;
                }
            });
        });

        alertDialog.setCanceledOnTouchOutside(false);//点击空白处不消失
        alertDialog.setView(rootView);
        alertDialog.show();

    }

    /**
     * Confirms accepting the order by sending doctor opinion 1. Unlike the other actions, onNext
     * does not check the response code, so any delivered response shows the toast, marks needUp
     * and reloads.
     */
    private void startServerDialog1(Context context) {
        CenterHintDialog.with(context)
                .setTitle("提示")
                .setMesssage("确认接单")
                .setLeftText("取消")
                .setRightText("接单")
                .bindOkClick(view -> {
                    DoctorUpdateOpinionModel doctorUpdateOpinionModel = new DoctorUpdateOpinionModel();
                    doctorUpdateOpinionModel.setAppointmentViewId(appointmentDetailData.getAppointmentViewId());
                    doctorUpdateOpinionModel.setDoctorOpinion(1);
                    htModel.doctorUpdateOpinion(doctorUpdateOpinionModel).subscribe(new ProgressDialogObserver<ResponseBody<Object>>() {
                        @Override
                        public void onNext(ResponseBody<Object> objectResponseBody) {
                            ToastUtils.showShort("已确认接单，请按预约时间进行服务");
                            needUp = true;
                            rel();
                        }

                        protected Context attachContext() {
                            return NurseAuditActivity.this;
                        }
                    });
                })
                .show();
    }


    /**
     * Opens the summary input screen with the id, the whole appointment as JSON, the XJ flag set
     * to false, and the current contents of both archive boxes.
     */
    public void startInputNurseContent() {

        Intent intent = new Intent(this, NurseCommitActivity.class);
        intent.putExtra("id", appointmentDetailData.getAppointmentViewId());
        intent.putExtra("content", new Gson().toJson(appointmentDetailData));
        intent.putExtra(NurseCommitActivity.XJ, false);
        // Keys "after" and "before" follow the box pairing: imageBoxViewAfter holds the after
        // images.
        intent.putExtra("after", new Gson().toJson(imageBoxViewAfter.getUrlList()));
        intent.putExtra("before", new Gson().toJson(imageBoxView.getUrlList()));
        startActivity(intent);
    }

    /**
     * 跳转服务拒绝页面
     */
    public void startResfuse() {
        // TYPE is sent as true, along with the id and the whole appointment as JSON.
        Intent intent = new Intent(this, NurseResfuseActivity.class);
        intent.putExtra(TYPE, true);
        intent.putExtra("id", appointmentDetailData.getAppointmentViewId());
        intent.putExtra("content", new Gson().toJson(appointmentDetailData));
        startActivity(intent);
    }

    /**
     * Confirms starting the service. On confirm it calls appointmentBeginServer, and on response
     * code 200 it marks needUp and reloads.
     */
    private void startServerDialog(Context context) {
        AlertDialog alertDialog = new AlertDialog.Builder(
                mContext,
                com.kangxin.doctor.libdata.R.style.worktab_AlertDialogStyle).create();

        //自定义布局
        View rootView = View.inflate(mContext, R.layout.sign_account_dialog1, null);

        TextView signView = rootView.findViewById(R.id.mSignView);
        TextView okBtnView = rootView.findViewById(R.id.mOkBtnView);

        signView.setOnClickListener((view) -> {
            alertDialog.dismiss();
        });

        okBtnView.setOnClickListener((view) -> {
            alertDialog.dismiss();
            //开始服务
            htModel.appointmentBeginServer(appointmentDetailData.getAppointmentViewId()).subscribe(new ProgressDialogObserver<ResponseBody<String>>() {
                @Override
                public void onNext(ResponseBody<String> stringResponseBody) {
                    if (stringResponseBody.getCode()
                            == 200) {
                        needUp = true;
                        rel();
                    }
                }

                protected Context attachContext() {
                    return NurseAuditActivity.this;
                }
            });
        });

        alertDialog.setCanceledOnTouchOutside(false);//点击空白处不消失
        alertDialog.setView(rootView);
        alertDialog.show();

    }

    /**
     * 绑定界面控件
     */
    public void findView() {
        // Binds every view field and sets the click listeners. The listeners read
        // appointmentDetailData when clicked, not when set, so they act on whatever object the
        // latest rel put in place.
        tvCommit = findViewById(R.id.tvCommit);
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
        // The card's tk click opens DialogUtils.tkDialog with rel as its callback, so that
        // dialog's callback reloads this screen.
        htNurseCardView.setTkOnClickListener(() -> DialogUtils.tkDialog(this, appointmentDetailData, this::rel));
        serverName = findViewById(R.id.serverName);
        tvHaoCai = findViewById(R.id.tvHaoCai);
        videoBoxTitleht = findViewById(R.id.videoBoxTitleht);
        imageBoxView = findViewById(R.id.imageBox);
        imageBoxViewAfter = findViewById(R.id.imageBox_1);
        imageBoxCommit = findViewById(R.id.imageBoxCommit);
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
        llDaiFWStatus = findViewById(R.id.llDaiFWStatus);
        tvXiaoJieStatus = findViewById(R.id.tvXiaoJieStatus);
        llHlXJ = findViewById(R.id.llHlXJ);
        wasteDisposeLayout = findViewById(R.id.layout_waste_dispose);
        llpatientZl = findViewById(R.id.llpatientZl);
        llEvaluate = findViewById(R.id.llEvaluate);
        pjNurseCardView = findViewById(R.id.pjNurseCardView);
        llRecrod = findViewById(R.id.llRecrod);
        estimateLalyout = findViewById(R.id.estimate_layout);
        mView2 = findViewById(R.id.mView2);
        mView3 = findViewById(R.id.mView3);
        mView4 = findViewById(R.id.mView4);
        tvEstimateTip = findViewById(R.id.tv_estimate_tip);
        tvRecrodCommit = findViewById(R.id.tvRecrodCommit);
        tvRecrodXiaoJieStatus = findViewById(R.id.tvRecrodXiaoJieStatus);
        tvEstimateContent = findViewById(R.id.tv_estimate_content);
        ivEstimate = findViewById(R.id.iv_to);

        // Opens the rating screen with the appointment id and the patient's id card and name.
        llEvaluate.setOnClickListener(view -> {
            Intent intent = new Intent(NurseAuditActivity.this, EvaluateActivity.class);
            intent.putExtra("appointmentId", appointmentDetailData.getAppointmentViewId());
            intent.putExtra("patientId", appointmentDetailData.getPatientIdCard());
            intent.putExtra("patientName", appointmentDetailData.getPatientName());
            startActivity(intent);
        });

        // Passes the raw comma-separated certificate string, not the parsed medicalList.
        llpatientZl.setOnClickListener(view -> {
            Intent in = new Intent(this, NursePatientCaseActivity.class);
            in.putExtra("content", appointmentDetailData.getMedicalCertificate());
            in.putExtra("appointmentViewId", appointmentDetailData.getAppointmentViewId());
            startActivity(in);
        });

        // 评估问卷点击确认
        estimateLalyout.setOnClickListener(view -> NurseEstimateActivity.Companion.startNurseEstimate(NurseAuditActivity.this,
                appointmentDetailData.getAppointmentViewId(),
                appointmentDetailData.getNursingEvaluationDto() == null ? "" :
                        (TextUtils.isEmpty(appointmentDetailData.getNursingEvaluationDto().getEvaluation()) ? "" :
                                appointmentDetailData.getNursingEvaluationDto().getEvaluation())));

        // 服务记录填写
        llRecrod.setOnClickListener(view -> {
            // Passes the current process record, or an empty string when there is none, in the
            // same way the evaluation listener passes the evaluation text.
            Intent intent = new Intent(NurseAuditActivity.this, NurseProcessRecordActivity.class);
            intent.putExtra("id", appointmentDetailData.getAppointmentViewId());
            intent.putExtra("content", appointmentDetailData.getNursingEvaluationDto() == null ? "" :
                    (TextUtils.isEmpty(appointmentDetailData.getNursingEvaluationDto().getProcessRecord()) ? "" :
                            appointmentDetailData.getNursingEvaluationDto().getProcessRecord()));
            startActivity(intent);
        });

        // 医疗废物处理记录
        wasteDisposeLayout.setOnClickListener(view -> {
            // Status 20 opens the waste record with mode 0 and status 15 with mode 1; a click in
            // any other status does nothing.
            if (appointmentDetailData.getAppointmentStatus() == 20) {
                WasteDisposeRecordActivity.Companion.createWasteDispose(NurseAuditActivity.this, 0,
                        appointmentDetailData.getAppointmentViewId());
            } else if (appointmentDetailData.getAppointmentStatus() == 15) {
                WasteDisposeRecordActivity.Companion.createWasteDispose(NurseAuditActivity.this, 1,
                        appointmentDetailData.getAppointmentViewId());
            }
        });


        jlyView = findViewById(R.id.jlyView);
        tvJly = findViewById(R.id.tvJLy);
        llJly = findViewById(R.id.llJly);
        // Opens JLYActivity for this order id; JLY() and setUserInfo decide whether the entry is
        // visible.
        llJly.setOnClickListener(view -> {
            Intent intent = new Intent(this, JLYActivity.class);
            intent.putExtra("orderId", appointmentDetailData.getAppointmentViewId());
            startActivity(intent);
        });

        // The summary row opens the input screen in every status except 20, which shows a
        // completed-order toast instead.
        llHlXJ.setOnClickListener((v) -> {

            if (appointmentDetailData.getAppointmentStatus() == 20) {
                ToastUtils.showShort("订单已完成");
            } else {
                startInputNurseContent();
            }

        });

        llNurseHistory.setOnClickListener(view -> {
            Intent intent = new Intent(this, HtNursingCareHistoryListActivity.class);
            // The nested conditional sends an empty string when either the appointment or its
            // history list is null, and otherwise sends the list as JSON.
            intent.putExtra(HISTORY, appointmentDetailData != null ? appointmentDetailData.getPatientHistoryNursingDtoList() != null ?
                    new Gson().toJson(appointmentDetailData.getPatientHistoryNursingDtoList()) : "" : "");
            intent.putExtra("lat", lat);
            intent.putExtra("lng", lng);
            startActivity(intent);
        });

        // Navigation uses the intent coordinates, not any address field in the appointment.
        llNavigation.setOnClickListener((v) -> {
            if (appointmentDetailData != null) {
                LanlngUtils.showBottomDialog(NurseAuditActivity.this, lat, lng);
            }
        });

        // The number is read from the phone TextView at click time. An empty number shows a toast.
        // Otherwise the call starts only after the CALL_PHONE permission is granted, and a denial
        // does nothing.
        llCallPhone.setOnClickListener(view -> {
            if (TextUtils.isEmpty(phone.getText().toString())) {
                Toast.makeText(NurseAuditActivity.this, "号码为空", Toast.LENGTH_SHORT).show();
                return;
            }
            RxPermissions.getInstance(NurseAuditActivity.this).
                    request(
                            Manifest.permission.CALL_PHONE
                    ).
                    subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            if (aBoolean) {
                                startActivity(IntentUtils.getCallIntent(phone.getText().toString()));
                            }
                        }
                    });
        });

        // Refuse opens the refusal screen directly, while accept first asks for confirmation in
        // startServerDialog1.
        finishServer.setOnClickListener(view -> startResfuse());
        startServer.setOnClickListener((v) -> {
               startServerDialog1(NurseAuditActivity.this);
        });
        // Passes the flag the screen shows now, which communication toggles locally.
        llCallType.setOnClickListener(view -> communication(appointmentDetailData.getAppointmentViewId(), collec % 2));

        // Ending the service checks, in order, for at least one before and one after image, a
        // non-blank summary, and a filled evaluation. The first unmet check shows its toast and
        // stops. Example: with both images present but an empty summary, the summary toast shows
        // and the evaluation is not checked.
        roundServer.setOnClickListener((v) -> {

            List<ImageModel> beforeList = imageBoxView.getUrlList();
            List<ImageModel> afterList = imageBoxViewAfter.getUrlList();

            if (beforeList.size() > 0 && afterList.size() > 0) {
                if (TextUtils.isEmpty(tvCommit.getText().toString().trim())) {
                    ToastUtils.showShort("请填写护理小结");
                    return;
                }

                AppointmentDetailData.NursingEvaluationDto nursingEvaluationDto = appointmentDetailData.getNursingEvaluationDto();
                if (nursingEvaluationDto == null || TextUtils.isEmpty(nursingEvaluationDto.getEvaluation())) {
                    ToastUtils.showShort("请填写护理前评估");
                    return;
                }

                finishServerDialog(NurseAuditActivity.this);

            } else {
                ToastUtils.showShort("请上传拍照留档");
            }

        });


        // Beginning the service always goes through the confirmation dialog in startServerDialog.
        beginServer.setOnClickListener((v) -> startServerDialog(NurseAuditActivity.this));
        // Hides the history entry when goStart read the HISTORY_DETAILS extra as true.
        if (historyDetils) {
            llNurseHistory.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the llJly entry and its divider only when Constants.isHt() is true. setUserInfo may
     * hide them again later in the same initStatus run.
     */
    public void JLY() {
        if (Constants.isHt()) {
            llJly.setVisibility(View.VISIBLE);
            jlyView.setVisibility(View.VISIBLE);
        } else {
            llJly.setVisibility(View.GONE);
            jlyView.setVisibility(View.GONE);
        }
    }


    /**
     * Posts an EventModel with code 2 on the default EventBus. It is sent when the screen is left
     * after a change, and before finishing on event code 4.
     */
    public void sendUpListMsg() {
        EventModel eventModel = new EventModel();
        eventModel.setCode(2);
        EventBus.getDefault().post(eventModel);
    }

}
