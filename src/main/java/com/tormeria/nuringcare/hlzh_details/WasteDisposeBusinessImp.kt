/*
 * Wires tap navigation and visibility for three detail-screen blocks chosen by mType: the patient
 * case, the medical waste record and the patient's nursing history. handleBusiness stores the data
 * and view in inherited fields, then branches once on mType. Each branch registers a listener that
 * starts a screen with mContext, so initM must have run before any tap. An unmatched type only
 * logs a debug message.
 */
package com.tormeria.nuringcare.hlzh_details

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View

import com.tormeria.nuringcare.activity.WasteDisposeRecordActivity
import com.tormeria.nuringcare.activity.ht.HtNursingCareHistoryListActivity
import com.tormeria.nuringcare.activity.ht.NurseAuditActivity11
import com.tormeria.nuringcare.activity.ht.NursePatientCaseActivity
import com.tormeria.nuringcare.entity.res.ht.data.AppointmentDetailData
import com.tormeria.nuringcare.inter.HLZHBusiness
import com.tormeria.nuringcare.inter.NurseDetailsBusiness
import com.tormeria.nuringcare.weight.HLZHLinerLayout
import com.google.gson.Gson
import com.yhaoo.Constants

class WasteDisposeBusinessImp : HLZHBusiness<AppointmentDetailData, HLZHLinerLayout, NurseDetailsBusiness>() {
    /**
     * The log tag comes from the runtime class name and is used only when no mType branch matches.
     */
    val tag = this.javaClass.simpleName

    override fun initM(context: Context) {
        mContext = context
    }

    @SuppressLint("SetTextI18n")
    override fun handleBusiness(m: AppointmentDetailData, v: HLZHLinerLayout, i: NurseDetailsBusiness) {
        data = m
        view = v
        if (v.mType == patientData) {
            v.setOnClickListener {
                val intent = Intent(mContext, NursePatientCaseActivity::class.java)
                // The case screen gets medicalCertificate under "content" and the appointment id
                // under "appointmentViewId".
                intent.putExtra("content", m.medicalCertificate)
                intent.putExtra("appointmentViewId", m.appointmentViewId)
                mContext.startActivity(intent)
            }
        } else if (v.mType == wasteDisposeRecord) {
            v.setOnClickListener {
                // serveEnd opens the waste record with 0 and serveing opens it with 1. Any other
                // status ignores the tap.
                if (m.appointmentStatus == serveEnd) {
                    WasteDisposeRecordActivity.createWasteDispose(mContext, 0, m.appointmentViewId!!)
                } else if (m.appointmentStatus == serveing) {
                    WasteDisposeRecordActivity.createWasteDispose(mContext, 1, m.appointmentViewId!!)
                }
            }
            //开关控制展示与关闭，若开关关闭，则不走后面代码
            if (Constants.YLFWCLJL()) {
                // With the switch on, serveEnd shows the block only when isJunk is 1, serveing
                // always shows it and any other status hides it. With the switch off, visibility
                // and text stay as they were.
                when (m.appointmentStatus) {
                    serveEnd -> {
                        if (m.isJunk == 1) {
                            v.visibility = View.VISIBLE
                        } else {
                            v.visibility = View.GONE
                        }
                    }
                    serveing -> {
                        v.visibility = View.VISIBLE
                    }
                    else -> {
                        v.visibility = View.GONE
                    }
                }
                // For finished orders the block is relabelled with the record title.
                if (m.appointmentStatus == serveEnd) {
                    v.tvHlzhContent.text = "医疗废物处理记录"
                }
            }
        } else if (v.mType == patientNurseRecord) {
            //护士历史病患服务
            v.setOnClickListener {
                val intent = Intent(mContext, HtNursingCareHistoryListActivity::class.java)
                // The history list goes as a Gson JSON string, or an empty string when it is null,
                // so the receiving screen must parse it back. The view's lat and lng go with it.
                intent.putExtra(NurseAuditActivity11.HISTORY,if(m.patientHistoryNursingDtoList==null) "" else Gson().toJson(m.patientHistoryNursingDtoList))
                intent.putExtra("lat", v.lat)
                intent.putExtra("lng", v.lng)
                mContext.startActivity(intent)
            }
        } else {
            Log.d(tag, "没有找到匹配的类")
        }
    }

}
