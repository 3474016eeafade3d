/*
 * Drives the bottom action bar of a nursing appointment detail screen. handleBusiness stores the
 * appointment and view in the inherited data and view fields, then picks the visible buttons from
 * three things: the appointment status, the platform checks in ByPlatform and Constants, and
 * whether a doctor opinion is already recorded. It then wires each button to a dialog, to another
 * activity, or to a server call through the inherited model. A successful call is reported back
 * through NurseDetailsBusiness.refreshDetailsInfo. initM must run before any click, because every
 * handler uses mContext.
 */
package com.tormeria.nuringcare.hlzh_details

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View.GONE
import android.view.View.VISIBLE

import com.tormeria.nuringcare.activity.NurseResfuseActivity
import com.tormeria.nuringcare.activity.nde.EvaluateActivity
import com.tormeria.nuringcare.dialog.DialogUtils
import com.tormeria.nuringcare.entity.res.ht.DoctorUpdateOpinionModel
import com.tormeria.nuringcare.entity.res.ht.data.AppointmentDetailData
import com.tormeria.nuringcare.inter.HLZHBusiness
import com.tormeria.nuringcare.inter.NurseDetailsBusiness
import com.tormeria.nuringcare.weight.HLZHBottomLinerLayout
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.kangxin.common.byh.ByPlatform
import com.kangxin.common.base.ResponseBody
import com.kangxin.common.widget.ProgressDialogObserver
import com.kangxin.doctor.worktable.dialog.CenterHintDialog
import com.yhaoo.Constants

class NurseBottomBusinessImp: HLZHBusiness<AppointmentDetailData, HLZHBottomLinerLayout, NurseDetailsBusiness>() {
    override fun initM(context: Context) {
        mContext = context
    }

    @SuppressLint("SetTextI18n")
    override fun handleBusiness(m: AppointmentDetailData, v: HLZHBottomLinerLayout, i: NurseDetailsBusiness) {
        data = m
        view = v
        // At most one of beginServer and roundServer ends up visible: serve shows beginServer,
        // serveing shows roundServer, and every other status hides both.
        when(m.appointmentStatus){
            // The startServer and finishServer visibility set here is always replaced by the
            // platform block below, which sets both buttons in every branch.
            audit -> {
                v.startServer.visibility=VISIBLE
                v.finishServer.visibility=VISIBLE
                v.beginServer.visibility=GONE
                v.roundServer.visibility=GONE
            }
            serve -> {
                v.beginServer.visibility=VISIBLE
                v.roundServer.visibility=GONE
                v.startServer.visibility=GONE
                v.finishServer.visibility=GONE
            }
            serveing -> {
                v.beginServer.visibility=GONE
                v.roundServer.visibility=VISIBLE
                v.startServer.visibility=GONE
                v.finishServer.visibility=GONE
            }
            else -> {
                v.beginServer.visibility=GONE
                v.roundServer.visibility=GONE
                v.startServer.visibility=GONE
                v.finishServer.visibility=GONE
            }
        }
        // On the Lyt platform the round button is relabelled, whatever the status.
        if (ByPlatform.hasLyt()){
            v.roundServer.text = "结束"
        }
        // On NDE or Ht builds, the accept and decline buttons and llDaiFWStatus show only while no
        // doctor opinion is recorded (null or 0) and the appointment is not cancelled. For
        // example, doctorOpinionStatus 1 hides all three for any status. On other builds
        // llDaiFWStatus is left untouched.
        if (Constants.isNDE() || Constants.isHt()){
            if (m.doctorOpinionStatus != null && m.doctorOpinionStatus != 0){
                v.startServer.visibility=GONE
                v.finishServer.visibility=GONE
                v.llDaiFWStatus.visibility = GONE
            } else {
                if (m.appointmentStatus != cancel){
                    v.startServer.visibility=VISIBLE
                    v.finishServer.visibility=VISIBLE
                    v.llDaiFWStatus.visibility = VISIBLE
                } else {
                    v.startServer.visibility=GONE
                    v.finishServer.visibility=GONE
                    v.llDaiFWStatus.visibility = GONE
                }
            }
        } else {
            v.startServer.visibility=GONE
            v.finishServer.visibility=GONE
        }
        // Before the service has ended, the evaluate entry is hidden and the host is told to hide
        // its evaluation area.
        if(m.appointmentStatus != serveEnd){
            v.llEvaluate.visibility=GONE
            i.evaluateGone()
        }else if (Constants.hlzh_evaluate()){
            v.llEvaluate.visibility=VISIBLE
            // With no doctor comment, the entry stays visible so one can be written. Once a
            // comment with a doctorId exists, the host shows it and the entry is hidden.
            if (m.doctorCommentDto == null || m.doctorCommentDto.doctorId == null) i.evaluateGone()
            else {
                i.evaluateVisibility()
                v.llEvaluate.visibility=GONE
            }
        }

        // Listeners are reassigned on every call and capture this m, so a later call with fresh
        // data replaces the old handlers.
        v.roundServer.setOnClickListener {
            i.roundServer()
        }
        v.beginServer.setOnClickListener {
            DialogUtils.startServerDialog(mContext,m,i)
        }
        v.finishServer.setOnClickListener {
            // Opens the refuse screen with type true, the appointment id, and the whole
            // appointment serialized to JSON under "content".
            val intent=Intent(mContext, NurseResfuseActivity::class.java)
            intent.putExtra("type",true)
            intent.putExtra("id",m.appointmentViewId)
            intent.putExtra("content", Gson().toJson(m))
            mContext.startActivity(intent)
        }
        v.startServer.setOnClickListener {
            CenterHintDialog.with(mContext)
                .setTitle("提示")
                .setMesssage("确认接单")
                .setLeftText("取消")
                .setRightText("接单")
                .bindOkClick {
                    // Confirming sends doctorOpinion 1 for this appointment. Only onNext shows the
                    // toast and reloads the details via refreshDetailsInfo(true); no onError is
                    // overridden here.
                    val doctorUpdateOpinionModel = DoctorUpdateOpinionModel()
                    doctorUpdateOpinionModel.appointmentViewId = m.appointmentViewId
                    doctorUpdateOpinionModel.doctorOpinion = 1
                    model.doctorUpdateOpinion(doctorUpdateOpinionModel)
                        .subscribe(object : ProgressDialogObserver<ResponseBody<Any>>() {
                            override fun onNext(objectResponseBody: ResponseBody<Any>) {
                                ToastUtils.showShort("已确认接单，请按预约时间进行服务")
                                i.refreshDetailsInfo(true)
                            }

                            // Supplies the context the progress observer works with.
                            override fun attachContext(): Context {
                                return mContext
                            }

                        })
                }.show()

        }
        v.llEvaluate.setOnClickListener {
            // The evaluate screen receives appointmentViewId, patientIdCard under the key
            // "patientId", and patientName.
            val intent=Intent(mContext, EvaluateActivity::class.java)
            intent.putExtra("appointmentId",m.appointmentViewId)
            intent.putExtra("patientId",m.patientIdCard)
            intent.putExtra("patientName",m.patientName)
            mContext.startActivity(intent)
        }
    }

}
