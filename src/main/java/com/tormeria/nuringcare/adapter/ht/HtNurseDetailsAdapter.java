/*
 * Drives the details page of one nursing service order. lazy() receives an order id, stores it in
 * orderId and fetches the details. The fetched entity is posted through the shared view, and the
 * observer registered in subscribe() fills the layout and sets which buttons, time rows and image
 * box are visible from the appointment status. The start and finish buttons wired in init()
 * confirm the action, call the start or end service endpoint, then refetch the details and post an
 * empty payload to the list adapter's type. Image uploads and deletes in the box are saved against
 * the same orderId, and several branches depend on whether the app code equals NCEFY.
 */
package com.tormeria.nuringcare.adapter.ht;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.ailiwean.lib.adapter.TaskAdapter;
import com.ailiwean.lib.holder.TaskViewHolder;
import com.ailiwean.lib.observe.TaskObserve;
import com.blankj.utilcode.util.IntentUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.tormeria.nuringcare.NurseModule;
import com.tormeria.nuringcare.NurseModuleImpl;
import com.tormeria.nuringcare.R;
import com.tormeria.nuringcare.StartNurseEntity;
import com.tormeria.nuringcare.StartNurseEntityHint;
import com.tormeria.nuringcare.activity.NurseCommitActivity;
import com.tormeria.nuringcare.activity.NurseCommitNoHtActivity;
import com.tormeria.nuringcare.adapter.NurseListAdapter;
import com.tormeria.nuringcare.entity.res.NurseDetailsResEntity;
import com.tormeria.nuringcare.utils.TomiUtils;
import com.tormeria.nuringcare.weight.ImageBoxView;
import com.tormeria.nuringcare.weight.NurseCardView;
import com.google.gson.JsonObject;
import com.kangxin.common.base.ResponseBody;
import com.kangxin.common.byh.entity.ExpertInfoEntity;
import com.kangxin.common.byh.util.UploadUtils;
import com.kangxin.common.byh.util.VertifyDataUtil;
import com.kangxin.common.byh.widget.NoDialogObserver;
import com.kangxin.doctor.worktable.dialog.CenterHintDialog;
import com.kangxin.doctor.worktable.util.DelayUtils;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.yhaoo.Constants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.functions.Action1;

public class HtNurseDetailsAdapter extends TaskAdapter {

    /**
     * One module instance serves every network call on this page, and each call's result is
     * handled in a NoDialogObserver onNext.
     */
    NurseModule nurseModule = new NurseModuleImpl();
    /**
     * Id of the order currently shown. It is set only in lazy() and is read by startServer,
     * endServer, saveItem, deleteItem and the finish intent, so those actions use whichever id
     * arrived last. It stays 0 until lazy() delivers an id.
     */
    long orderId;

    @Override
    public int getLayoutId() {
        return R.layout.module_nursing_nurse_ht_audit_details_layout;
    }

    @Override
    public boolean leaveRetain() {
        return false;
    }

    @Override
    public void preload() {

    }

    @Override
    public void subscribe() {
        // Renders each delivered NurseDetailsResEntity. Every visibility below is set again on
        // each delivery, so the refetched entity after a start or finish replaces the earlier
        // state.
        subscribe(new TaskObserve<NurseDetailsResEntity>() {
            @Override
            public void response(TaskViewHolder vh, NurseDetailsResEntity nurseDetailsResEntity) {
                DelayUtils.clear();
                vh.setText(R.id.serverName, nurseDetailsResEntity.getServicepkgServiceItemName());
                // Sex code "1" maps to 男, and any other value, including an empty string, maps to
                // 女.
                String sex = nurseDetailsResEntity.getPatientSex().equals("1") ? "男" : "女";
                String patientInfo = TomiUtils.bindName(nurseDetailsResEntity.getPatientName()) + " " + sex + " " + nurseDetailsResEntity.getPatientAge() + "岁";
                vh.setText(R.id.patientInfo, patientInfo);
                vh.setText(R.id.phone, nurseDetailsResEntity.getPatientPhone());
                vh.setText(R.id.loc, nurseDetailsResEntity.getAppointmentAddress());
                // A null or empty remark falls back to a fixed placeholder text.
                String reamrks = TextUtils.isEmpty(nurseDetailsResEntity.getRemark()) ? "用户未填写备注" : nurseDetailsResEntity.getRemark();
                vh.setText(R.id.remarks, reamrks);
                vh.setText(R.id.releaship, nurseDetailsResEntity.getRelation());
                vh.getView(R.id.callPhone).setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void onClick(View v) {
                        // CALL_PHONE is requested at tap time. The call intent starts only when
                        // the grant result is true, and the number is read back from the phone
                        // TextView rather than from the entity.
                        RxPermissions.getInstance(vh.getContext())
                                .request(Manifest.permission.CALL_PHONE)
                                .subscribe(new Action1<Boolean>() {
                                    @Override
                                    public void call(Boolean aBoolean) {
                                        if (aBoolean) {
                                            Utils.getApp().startActivity(IntentUtils.getCallIntent(vh.getText(R.id.phone)));
                                        }
                                    }
                                });
                    }
                });
                NurseCardView cardView = vh.getView(NurseCardView.class, R.id.cardView);
                cardView.setStatus(nurseDetailsResEntity);
                // llCommit is hidden first and may be shown again by the status branch below.
                vh.getView(R.id.llCommit).setVisibility(View.GONE);
                // Status 1 is the only status that shows the start button.
                if (nurseDetailsResEntity.getAppointmentStatus() == 1) {
                    vh.getView(R.id.startServer).setVisibility(View.VISIBLE);
                } else {
                    vh.getView(R.id.startServer).setVisibility(View.GONE);
                }
                // Status 2 shows the finish button. For any other status, the summary row is shown
                // only when the app code is NCEFY, and it holds an empty string when there is no
                // summary.
                if (nurseDetailsResEntity.getAppointmentStatus() == 2) {
                    vh.getView(R.id.finishServer).setVisibility(View.VISIBLE);
                    vh.getView(R.id.llCommit).setVisibility(View.GONE);
                } else {
                    if(VertifyDataUtil.getInstance().getAppCode().equalsIgnoreCase("NCEFY")){
                        vh.getView(R.id.llCommit).setVisibility(View.VISIBLE);
                        vh.getTv(R.id.tvCommit).setText(TextUtils.isEmpty(nurseDetailsResEntity.getNursingSummary())?"":nurseDetailsResEntity.getNursingSummary());
                    }else{
                        vh.getView(R.id.llCommit).setVisibility(View.GONE);
                    }
                    vh.getView(R.id.finishServer).setVisibility(View.GONE);
                }
                // When a service start time exists, the start row shows it. For status 1 the row
                // is then overwritten with the appointment date and time and forced visible, so
                // status 1 with a null start time still shows the row.
                if (nurseDetailsResEntity.getServiceStartTime() != null) {
                    vh.setText(R.id.timeStart, TimeUtils.millis2String(nurseDetailsResEntity.getServiceStartTime()) + "开始");
                    ((View) vh.getView(R.id.timeStart).getParent()).setVisibility(View.VISIBLE);
                } else {
                    ((View) vh.getView(R.id.timeStart).getParent()).setVisibility(View.GONE);
                }
                if (nurseDetailsResEntity.getAppointmentStatus() == 1) {
                    vh.setText(R.id.timeStart, nurseDetailsResEntity.getAppointmentDate() + " " + nurseDetailsResEntity.getAppointmentTime());
                    ((View) vh.getView(R.id.timeStart).getParent()).setVisibility(View.VISIBLE);
                }


                // The end row is shown only when an end time exists.
                if (nurseDetailsResEntity.getServiceEndTime() != null) {
                    vh.setText(R.id.timeEnd, TimeUtils.millis2String(nurseDetailsResEntity.getServiceEndTime()) + "结束");
                    ((View) vh.getView(R.id.timeEnd).getParent()).setVisibility(View.VISIBLE);
                } else {
                    ((View) vh.getView(R.id.timeEnd).getParent()).setVisibility(View.GONE);
                }
                ImageBoxView boxView = vh.getView(ImageBoxView.class, R.id.imageBox);
                // The image box and its title are shown for any status other than 1, 4 and 5.
                if (nurseDetailsResEntity.getAppointmentStatus() != 1 && nurseDetailsResEntity.getAppointmentStatus() != 4 && nurseDetailsResEntity.getAppointmentStatus() != 5) {
                    boxView.setVisibility(View.VISIBLE);
                    vh.getView(R.id.videoBoxTitle).setVisibility(View.VISIBLE);
                } else {
                    boxView.setVisibility(View.GONE);
                    vh.getView(R.id.videoBoxTitle).setVisibility(View.GONE);
                }
                // In status 2 the comma-separated url string is split into an editable list, so
                // "a,b" gives [a, b]. Other statuses that have urls pass the raw string to
                // setOnlyShow instead.
                if (nurseDetailsResEntity.getAppointmentStatus() == 2 && !TextUtils.isEmpty(nurseDetailsResEntity.getUrl())) {
                    boxView.setDefault(new ArrayList<>(Arrays.asList(nurseDetailsResEntity.getUrl().split(","))));
                }

                if (nurseDetailsResEntity.getAppointmentStatus() != 2 && !TextUtils.isEmpty(nurseDetailsResEntity.getUrl()))
                    boxView.setOnlyShow(nurseDetailsResEntity.getUrl());

                // Status 3 with no urls hides the box and title again, overriding the visibility
                // set above.
                if (nurseDetailsResEntity.getAppointmentStatus() == 3 && TextUtils.isEmpty(nurseDetailsResEntity.getUrl())) {
                    boxView.setVisibility(View.GONE);
                    vh.getView(R.id.videoBoxTitle).setVisibility(View.GONE);
                }
                // After each upload the whole current url list is saved, not only the new item. A
                // delete sends only the removed url.
                boxView.injectUploadSucceed(new Runnable() {
                    @Override
                    public void run() {
                        saveItem(boxView.getUrlList());
                    }
                });
                boxView.injectDeleteBack(new UploadUtils.Runnable<String>() {
                    @Override
                    public void run(String data) {
                        deleteItem(data);
                    }
                });


            }
        });
    }

    /**
     * Fetches the details for an id and posts the body's data to the shared view under this
     * adapter's type, getOutType(). After a start or end it is called with the id returned by the
     * server, not with orderId.
     */
    private void postDetails(long id) {
        nurseModule.getDoctorOfflineServiceOrderDetail(id)
                .subscribe(new NoDialogObserver<ResponseBody<NurseDetailsResEntity>>() {
                    @Override
                    public void onNext(ResponseBody<NurseDetailsResEntity> nurseDetailsResEntityResponseBody) {
                        getVh().getShareView().postData(getOutType(), nurseDetailsResEntityResponseBody.getData());
                    }
                });
    }

    @Override
    public void init() {
        // Registers the details observer. The click listeners below read orderId when clicked, not
        // when they are registered.
        subscribe();
        getVh().getView(R.id.finishServer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Under NCEFY, finishing opens a commit screen with orderId as the "id" extra. It
                // picks NurseCommitActivity when Constants.isHt() or isNDE() is true and
                // NurseCommitNoHtActivity otherwise. Outside NCEFY it confirms in a dialog and
                // ends the service with an empty summary.
                if (VertifyDataUtil.getInstance().getAppCode().equalsIgnoreCase("NCEFY")) {
                    if (Constants.isHt() || Constants.isNDE()) {
                        Intent intent = new Intent(getVh().getContext(), NurseCommitActivity.class);
                        intent.putExtra("id", orderId);
                        getVh().getContext().startActivity(intent);
                    } else {
                        Intent intent = new Intent(getVh().getContext(), NurseCommitNoHtActivity.class);
                        intent.putExtra("id", orderId);
                        getVh().getContext().startActivity(intent);
                    }
                } else {
                    finishServerDialog(new Runnable() {
                        @Override
                        public void run() {
                            endServer("");
                        }
                    }, getVh().getContext());
                }
            }
        });
        // Starting always goes through the confirmation dialog. startServer() then picks the
        // request type by app code.
        getVh().getView(R.id.startServer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startServerDialog(new Runnable() {
                    @Override
                    public void run() {
                        startServer();
                    }
                }, getVh().getContext());
            }


        });
    }

    @Override
    public void lazy() {
        // Receives the order id as a Long, stores it first and then fetches, so later actions and
        // the fetch use the same id.
        subscribe(new TaskObserve<Long>() {
            @Override
            public void response(TaskViewHolder vh, Long aLong) {
                orderId = aLong;
                postDetails(orderId);
            }
        });
    }

    /**
     * Type 1 identifies this page. getFrontType returns the list adapter's type, which is the same
     * key the start and end callbacks post to.
     */
    @Override
    public int getType() {
        return getOutType();
    }


    @Override
    public int getFrontType() {
        return NurseListAdapter.getOutType();
    }

    /**
     * Confirmation dialog whose right button runs okRun. The left button has no bound action here.
     */
    private void finishServerDialog(Runnable okRun, Context context) {
        CenterHintDialog.with(context)
                .setTitle("提示")
                .setMesssage("请确保您已见到患者并准备结束服务")
                .setLeftText("取消")
                .setRightText("结束服务")
                .bindOkClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        okRun.run();
                    }
                })
                .show();
    }

    /**
     * Same dialog as finishServerDialog, but with the start-service texts.
     */
    private void startServerDialog(Runnable okRun, Context context) {
        CenterHintDialog.with(context)
                .setTitle("提示")
                .setMesssage("请确保您已见到患者并准备开始服务")
                .setLeftText("取消")
                .setRightText("开始服务")
                .bindOkClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        okRun.run();
                    }
                })
                .show();
    }

    private void startServer() {
        // Under NCEFY the request carries the doctor and department along with the order id.
        // Department id and name become empty strings when no user info is cached. Other app codes
        // send only the order id.
        if (VertifyDataUtil.getInstance().getAppCode().equalsIgnoreCase("NCEFY")) {
            StartNurseEntity startNurseEntity = new StartNurseEntity();
            startNurseEntity.setOfflineServiceOrderId(orderId);
            startNurseEntity.setDoctorId(VertifyDataUtil.getInstance().getDoctorId());
            startNurseEntity.setDoctorName(VertifyDataUtil.getInstance().getDocName());
            ExpertInfoEntity.UserInfoVOBean userInfo = VertifyDataUtil.getInstance().getUserInfo();
            startNurseEntity.setDeptId(userInfo != null ? String.valueOf(userInfo.getHospitalDeptId()) : "");
            startNurseEntity.setDeptName(userInfo != null ? userInfo.getHospitalDeptName() : "");
            nurseModule.startOfflineService(startNurseEntity)
                    .subscribe(new NoDialogObserver<ResponseBody<Long>>() {
                        @Override
                        public void onNext(ResponseBody<Long> longResponseBody) {
                            // On success the server message is shown as a toast, the details are
                            // refetched with the returned id, and an empty payload is posted to
                            // the list adapter's type.
                            ToastUtils.showShort(longResponseBody.getMsg());
                            postDetails(longResponseBody.getData());
                            getVh().getShareView().postData(NurseListAdapter.getOutType(), "");

                        }
                    });
        } else {
            StartNurseEntityHint startNurseEntity = new StartNurseEntityHint();
            startNurseEntity.setOfflineServiceOrderId(orderId);
            nurseModule.startOfflineServiceHint(startNurseEntity)
                    .subscribe(new NoDialogObserver<ResponseBody<Long>>() {
                        @Override
                        public void onNext(ResponseBody<Long> longResponseBody) {
                            ToastUtils.showShort(longResponseBody.getMsg());
                            postDetails(longResponseBody.getData());
                            getVh().getShareView().postData(NurseListAdapter.getOutType(), "");

                        }
                    });
        }

    }

    /**
     * Builds the end request from orderId, and nursingSummary is added only under NCEFY. The
     * finish dialog in init() calls this only outside NCEFY and passes "", so that call never adds
     * a summary.
     */
    public void endServer(String content) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("offlineServiceOrderId", orderId);
        if (VertifyDataUtil.getInstance().getAppCode().equalsIgnoreCase("NCEFY")) {
            jsonObject.addProperty("nursingSummary", content);
        }

        nurseModule.endOfflineService(jsonObject)
                .subscribe(new NoDialogObserver<ResponseBody<Long>>() {
                    @Override
                    public void onNext(ResponseBody<Long> longResponseBody) {
                        // Same success handling as in startServer: toast the message, refetch with
                        // the returned id, then post the empty payload to the list type.
                        ToastUtils.showShort(longResponseBody.getMsg());
                        postDetails(longResponseBody.getData());
                        getVh().getShareView().postData(NurseListAdapter.getOutType(), "");
                    }
                });
    }

    /**
     * Removes one picture record for this order by its url. Only the server message is shown on
     * success.
     */
    private void deleteItem(String data) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("offlineServiceOrderId", orderId);
        jsonObject.addProperty("url", data);
        nurseModule.deleteOfflineServicePictureRecord(jsonObject)
                .subscribe(new NoDialogObserver<ResponseBody<Object>>() {
                    @Override
                    public void onNext(ResponseBody<Object> objectResponseBody) {
                        ToastUtils.showShort(objectResponseBody.getMsg());
                    }
                });


    }


    /**
     * Sends the full list as one comma-joined url field, so the server gets the box's complete
     * current state on each upload.
     */
    private void saveItem(List<String> data) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("offlineServiceOrderId", orderId);
        jsonObject.addProperty("url", url2String(data));
        nurseModule.saveOfflineServicePictureRecord(jsonObject)
                .subscribe(new NoDialogObserver<ResponseBody<Object>>() {
                    @Override
                    public void onNext(ResponseBody<Object> objectResponseBody) {
                        ToastUtils.showShort(objectResponseBody.getMsg());
                    }
                });
    }

    /**
     * Constant type 1 serves as this adapter's key in getType and postDetails.
     */
    public static int getOutType() {
        return 1;
    }

    /**
     * Joins the list with commas. A null or empty list gives "". For ["a","b"] the loop builds
     * "a,b," and the trailing comma is removed, giving "a,b". A null item is appended as the text
     * "null".
     */
    public String url2String(List<String> data) {
        if (data == null || data.size() == 0) return "";
        StringBuilder stringBuilder = new StringBuilder();
        for (String item : data) {
            stringBuilder.append(item);
            stringBuilder.append(",");
        }
        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        return stringBuilder.toString();
    }

}
