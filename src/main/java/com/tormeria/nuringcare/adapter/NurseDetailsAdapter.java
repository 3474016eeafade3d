/*
 * Drives a nursing-order detail page inside the task framework. An order id posted to this page
 * reaches the lazy observer, is kept in orderId, and postDetails loads the order and posts the
 * result back under the same type, where the observer registered in subscribe() fills in patient
 * data, time rows, buttons and the image box according to appointment status. Start and finish
 * buttons confirm in a dialog or, for NCEFY finishing, open the summary screen, call the backend,
 * then reload the details and post an empty payload under the list page's type. Image uploads and
 * deletions in the box are sent to the backend as they happen, tied to orderId.
 */
package com.tormeria.nuringcare.adapter;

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
import com.tormeria.nuringcare.activity.NurseCommitNoHtActivity;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.functions.Action1;

public class NurseDetailsAdapter extends TaskAdapter {

    /**
     * Every backend request on this page goes through this module.
     */
    NurseModule nurseModule = new NurseModuleImpl();
    /**
     * Set by the lazy observer and read by every request here; it stays 0 until an id has been
     * received.
     */
    long orderId;

    @Override
    public void init() {
        // The detail observer is registered before the button listeners, so it is in place before
        // any reload posts data to it.
        subscribe();
        getVh().getView(R.id.finishServer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For NCEFY, finishing opens the plain summary screen, which takes an order id.
                // Other apps confirm in a dialog and end with no summary.
                if (VertifyDataUtil.getInstance().getAppCode().equalsIgnoreCase("NCEFY")) {
                    Intent intent = new Intent(getVh().getContext(), NurseCommitNoHtActivity.class);
                    intent.putExtra("id", orderId);
                    getVh().getContext().startActivity(intent);
                } else {
                    // The dialog runs endServer only after confirmation; the empty string is never
                    // sent, because endServer adds a summary only for NCEFY.
                    finishServerDialog(new Runnable() {
                        @Override
                        public void run() {
                            endServer("");
                        }
                    }, getVh().getContext());
                }
            }
        });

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
        // An id posted to this page arrives here; each new id replaces orderId and triggers a
        // fresh load, so later requests act on the latest order.
        subscribe(new TaskObserve<Long>() {
            @Override
            public void response(TaskViewHolder vh, Long aLong) {
                orderId = aLong;
                postDetails(orderId);
            }
        });

    }

    @Override
    public void preload() {


    }

    @Override
    public void subscribe() {
        // Runs on every details post, including the reloads after start, finish and summary, so
        // the whole page is redrawn each time and every visibility is set explicitly.
        subscribe(new TaskObserve<NurseDetailsResEntity>() {
            @Override
            public void response(TaskViewHolder vh, NurseDetailsResEntity nurseDetailsResEntity) {
                DelayUtils.clear();

                vh.setText(R.id.serverName, nurseDetailsResEntity.getServicepkgServiceItemName());

                // Only the value "1" maps to 男; any other value, including an empty string, shows
                // 女.
                String sex = nurseDetailsResEntity.getPatientSex().equals("1") ? "男" : "女";

                // For example a 45-year-old patient with sex "1" shows as the bound name followed
                // by " 男 45岁".
                String patientInfo = TomiUtils.bindName(nurseDetailsResEntity.getPatientName()) + " " + sex + " " + nurseDetailsResEntity.getPatientAge() + "岁";

                vh.setText(R.id.patientInfo, patientInfo);
                vh.setText(R.id.phone, nurseDetailsResEntity.getPatientPhone());
                vh.setText(R.id.loc, nurseDetailsResEntity.getAppointmentAddress());
                // TextUtils.isEmpty covers both null and "", so either shows the placeholder text.
                String reamrks = TextUtils.isEmpty(nurseDetailsResEntity.getRemark()) ? "用户未填写备注" : nurseDetailsResEntity.getRemark();
                vh.setText(R.id.remarks, reamrks);
                vh.setText(R.id.releaship, nurseDetailsResEntity.getRelation());
                // The listener is set again on every render and reads the phone view at tap time,
                // so it dials the number currently shown.
                vh.getView(R.id.callPhone).setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void onClick(View v) {
                        // Permission is requested on each tap; if it is denied, the call intent is
                        // never started and the tap does nothing further.
                        RxPermissions.getInstance(vh.getContext()).request(Manifest.permission.CALL_PHONE).subscribe(new Action1<Boolean>() {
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

                // The summary block starts hidden; only the non-2 branch for NCEFY below shows it
                // again.
                vh.getView(R.id.llCommit).setVisibility(View.GONE);

                if (nurseDetailsResEntity.getAppointmentStatus() == 1) {
                    vh.getView(R.id.startServer).setVisibility(View.VISIBLE);
                } else {
                    vh.getView(R.id.startServer).setVisibility(View.GONE);
                }

                // Status 2 is the only status that shows the finish button; every other status
                // hides it and, for NCEFY, shows the saved nursing summary, or an empty text when
                // there is none.
                if (nurseDetailsResEntity.getAppointmentStatus() == 2) {
                    vh.getView(R.id.finishServer).setVisibility(View.VISIBLE);
                    vh.getView(R.id.llCommit).setVisibility(View.GONE);
                } else {
                    if (VertifyDataUtil.getInstance().getAppCode().equalsIgnoreCase("NCEFY")) {
                        vh.getView(R.id.llCommit).setVisibility(View.VISIBLE);
                        vh.getTv(R.id.tvCommit).setText(TextUtils.isEmpty(nurseDetailsResEntity.getNursingSummary())?"":nurseDetailsResEntity.getNursingSummary());
                    }else {
                        vh.getView(R.id.llCommit).setVisibility(View.GONE);
                    }
                    vh.getView(R.id.finishServer).setVisibility(View.GONE);
                }

                // The start row shows the service start time when one exists, for example a
                // millisecond timestamp turned into a date string followed by 开始; with no start
                // time the whole parent row is hidden.
                if (nurseDetailsResEntity.getServiceStartTime() != null) {
                    vh.setText(R.id.timeStart, TimeUtils.millis2String(nurseDetailsResEntity.getServiceStartTime()) + "开始");
                    ((View) vh.getView(R.id.timeStart).getParent()).setVisibility(View.VISIBLE);
                } else {
                    ((View) vh.getView(R.id.timeStart).getParent()).setVisibility(View.GONE);
                }

                // This has to come after the start-time block: for status 1 it overwrites that row
                // with the appointment date and time and forces it visible, even when no start
                // time exists.
                if (nurseDetailsResEntity.getAppointmentStatus() == 1) {
                    vh.setText(R.id.timeStart, nurseDetailsResEntity.getAppointmentDate() + " " + nurseDetailsResEntity.getAppointmentTime());
                    ((View) vh.getView(R.id.timeStart).getParent()).setVisibility(View.VISIBLE);
                }

                // The end row is driven only by the service end time and hides its parent row when
                // that time is null.
                if (nurseDetailsResEntity.getServiceEndTime() != null) {
                    vh.setText(R.id.timeEnd, TimeUtils.millis2String(nurseDetailsResEntity.getServiceEndTime()) + "结束");
                    ((View) vh.getView(R.id.timeEnd).getParent()).setVisibility(View.VISIBLE);
                } else {
                    ((View) vh.getView(R.id.timeEnd).getParent()).setVisibility(View.GONE);
                }

                ImageBoxView boxView = vh.getView(ImageBoxView.class, R.id.imageBox);
                // Statuses 1, 4 and 5 hide the image box and its title; all others show them, but
                // status 3 may hide them again below.
                if (nurseDetailsResEntity.getAppointmentStatus() == 1 || nurseDetailsResEntity.getAppointmentStatus() == 4 || nurseDetailsResEntity.getAppointmentStatus() == 5) {
                    boxView.setVisibility(View.GONE);
                    vh.getView(R.id.videoBoxTitle).setVisibility(View.GONE);
                } else {
                    boxView.setVisibility(View.VISIBLE);
                    vh.getView(R.id.videoBoxTitle).setVisibility(View.VISIBLE);
                }

                // Status 2 makes the box editable, seeded with the comma-separated URLs split into
                // a list, so "a,b" becomes [a, b]; an empty URL string leaves it unseeded.
                if (nurseDetailsResEntity.getAppointmentStatus() == 2) {
                    if (!TextUtils.isEmpty(nurseDetailsResEntity.getUrl())) {
                        boxView.setDefault(new ArrayList<>(Arrays.asList(nurseDetailsResEntity.getUrl().split(","))));
                    }
                }

                // Every other status gets a read-only box fed the raw comma string, and only when
                // it is non-empty.
                if (nurseDetailsResEntity.getAppointmentStatus() != 2) {
                    if (!TextUtils.isEmpty(nurseDetailsResEntity.getUrl())) {
                        boxView.setOnlyShow(nurseDetailsResEntity.getUrl());
                    }
                }

                // Must run after the visibility block above, since it overrides it: status 3 with
                // no images hides the box and its title.
                if (nurseDetailsResEntity.getAppointmentStatus() == 3 && TextUtils.isEmpty(nurseDetailsResEntity.getUrl())) {
                    boxView.setVisibility(View.GONE);
                    vh.getView(R.id.videoBoxTitle).setVisibility(View.GONE);
                }

                // After each upload the box's full current URL list is joined and saved, so the
                // server gets every image, not only the new one.
                boxView.injectUploadSucceed(new Runnable() {
                    @Override
                    public void run() {
                        saveItem(boxView.getUrlList());
                    }
                });

                // A deletion sends only the single removed URL for this order.
                boxView.injectDeleteBack(new UploadUtils.Runnable<String>() {
                    @Override
                    public void run(String s) {
                        deleteItem(s);
                    }
                });
            }
        });
    }

    private void postDetails(long id) {
        nurseModule.getDoctorOfflineServiceOrderDetail(id)
                .subscribe(new NoDialogObserver<ResponseBody<NurseDetailsResEntity>>() {
                    @Override
                    public void onNext(ResponseBody<NurseDetailsResEntity> nurseDetailsResEntityResponseBody) {
                        // The loaded entity is posted under this page's own type, where the
                        // observer registered in subscribe() renders it.
                        getVh().getShareView().postData(getOutType(), nurseDetailsResEntityResponseBody.getData());
                    }
                });
    }

    private void startServer() {

        // NCEFY sends the doctor and department with the start request; other apps send only the
        // order id.
        if (VertifyDataUtil.getInstance().getAppCode().equalsIgnoreCase("NCEFY")) {
            StartNurseEntity startNurseEntity = new StartNurseEntity();
            startNurseEntity.setOfflineServiceOrderId(orderId);
            startNurseEntity.setDoctorId(VertifyDataUtil.getInstance().getDoctorId());
            startNurseEntity.setDoctorName(VertifyDataUtil.getInstance().getDocName());
            ExpertInfoEntity.UserInfoVOBean userInfo = VertifyDataUtil.getInstance().getUserInfo();
            // When no user info is stored, department id and name are both sent as empty strings
            // instead of failing.
            startNurseEntity.setDeptId(userInfo != null ? String.valueOf(userInfo.getHospitalDeptId()) : "");
            startNurseEntity.setDeptName(userInfo != null ? userInfo.getHospitalDeptName() : "");
            nurseModule.startOfflineService(startNurseEntity)
                    .subscribe(new NoDialogObserver<ResponseBody<Long>>() {
                        @Override
                        public void onNext(ResponseBody<Long> longResponseBody) {
                            ToastUtils.showShort(longResponseBody.getMsg());
                            // Reloads this order's details, then posts an empty
                            // payload under the list page's type.
                            postDetails(orderId);
                            getVh().getShareView().postData(NurseListAdapter.getOutType(), "");
                        }
                    });

        } else {
            // Same refresh steps as the NCEFY branch, but the request body holds only the order
            // id.
            StartNurseEntityHint startNurseEntity = new StartNurseEntityHint();
            startNurseEntity.setOfflineServiceOrderId(orderId);
            nurseModule.startOfflineServiceHint(startNurseEntity)
                    .subscribe(new NoDialogObserver<ResponseBody<Long>>() {
                        @Override
                        public void onNext(ResponseBody<Long> longResponseBody) {
                            ToastUtils.showShort(longResponseBody.getMsg());
                            postDetails(orderId);
                            getVh().getShareView().postData(NurseListAdapter.getOutType(), "");
                        }
                    });
        }


    }

    /**
     * 护理总结提交
     */
    public void endServer(String commitContent) {
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("offlineServiceOrderId", orderId);

        // Only NCEFY sends the summary text; for other apps the request carries just the order id,
        // whatever commitContent holds.
        if (VertifyDataUtil.getInstance().getAppCode().equalsIgnoreCase("NCEFY")) {
            jsonObject.addProperty("nursingSummary", commitContent);
        }

        nurseModule.endOfflineService(jsonObject).subscribe(new NoDialogObserver<ResponseBody<Long>>() {
            @Override
            public void onNext(ResponseBody<Long> longResponseBody) {
                // Reloads this order's details and posts an empty payload under the list
                // page's type, as startServer does.
                ToastUtils.showShort(longResponseBody.getMsg());
                postDetails(orderId);
                getVh().getShareView().postData(NurseListAdapter.getOutType(), "");
            }
        });
    }

    private void deleteItem(String url) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("offlineServiceOrderId", orderId);
        jsonObject.addProperty("url", url);
        nurseModule.deleteOfflineServicePictureRecord(jsonObject)
                .subscribe(new NoDialogObserver<ResponseBody<Object>>() {
                    @Override
                    public void onNext(ResponseBody<Object> objectResponseBody) {
                        // Only the server message is shown; the image box is not reloaded, so it
                        // keeps its local state.
                        ToastUtils.showShort(objectResponseBody.getMsg());
                    }
                });

    }

    private void saveItem(List<String> urlStrings) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("offlineServiceOrderId", orderId);
        jsonObject.addProperty("url", url2String(urlStrings));
        nurseModule.saveOfflineServicePictureRecord(jsonObject)
                .subscribe(new NoDialogObserver<ResponseBody<Object>>() {
                    @Override
                    public void onNext(ResponseBody<Object> objectResponseBody) {
                        // Like deleteItem, this shows the server message and leaves the page as it
                        // is.
                        ToastUtils.showShort(objectResponseBody.getMsg());
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.module_nursing_nurse_details_layout;
    }

    @Override
    public boolean leaveRetain() {
        return false;
    }

    @Override
    public int getType() {
        // Shares the value 1 from getOutType, the same type postDetails posts under, so posted
        // details return to this page.
        return getOutType();
    }

    @Override
    public int getFrontType() {
        return NurseListAdapter.getOutType();
    }

    private void finishServerDialog(Runnable runnable, Context context) {
        CenterHintDialog
                .with(context)
                .setTitle("提示")
                .setMesssage("请确保您已见到患者并准备结束服务")
                .setLeftText("取消")
                .setRightText("结束服务")
                .bindOkClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The action runs only from the confirm button on the right; cancelling
                        // calls nothing here.
                        runnable.run();
                    }
                }).show();
    }

    private void startServerDialog(Runnable runnable, Context context) {
        CenterHintDialog
                .with(context)
                .setTitle("提示")
                .setMesssage("请确保您已见到患者并准备开始服务")
                .setLeftText("取消")
                .setRightText("开始服务")
                .bindOkClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Runs startServer only after confirmation, so a stray tap on the start
                        // button sends no request.
                        runnable.run();
                    }
                }).show();
    }

    /**
     * Static so other pages can post to this one, such as sending it an order id, without holding
     * an instance.
     */
    public static int getOutType() {
        return 1;
    }

    /**
     * Joins URLs with commas for the save request; a null or empty list gives "".
     */
    public String url2String(List<String> urlList) {
        if (urlList == null || urlList.size() == 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder();

        for (String string : urlList) {
            builder.append(string).append(",");
        }
        // Drops the trailing comma; the list is known to be non-empty here, so at least one comma
        // exists, and [a, b] first builds "a,b," and ends as "a,b".
        builder.deleteCharAt(builder.length() - 1);

        return builder.toString();
    }

}
