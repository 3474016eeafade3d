/*
 * Shows or hides an appointment's nursing process-record row and opens NurseProcessRecordActivity
 * when the row is tapped. The row's visibility and enabled state come from comparing
 * appointmentStatus with the serveing threshold. They also depend on whether nursingEvaluationDto
 * holds a non-empty processRecord.
 */
package com.tormeria.nuringcare.hlzh_details

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.tormeria.nuringcare.activity.ht.NurseProcessRecordActivity
import com.tormeria.nuringcare.entity.res.ht.data.AppointmentDetailData
import com.tormeria.nuringcare.inter.HLZHBusiness
import com.tormeria.nuringcare.inter.NurseDetailsBusiness
import com.tormeria.nuringcare.weight.HLZHLinerLayout

class NurseRecordBusinessImp : HLZHBusiness<AppointmentDetailData, HLZHLinerLayout, NurseDetailsBusiness>() {
    override fun initM(context: Context) {
        mContext = context

    }

    @SuppressLint("SetTextI18n")
    override fun handleBusiness(m: AppointmentDetailData, v: HLZHLinerLayout, i: NurseDetailsBusiness) {
        data = m
        view = v

        // appointmentStatus must be non-null, because !! throws otherwise. Below serveing the row
        // is hidden; at exactly serveing it is enabled; past serveing it is disabled.
        if (m.appointmentStatus!! >= serveing) {
            if (m.appointmentStatus == serveing) {
                v.isEnabled = true
                v.isClickable = true
            } else {
                v.isEnabled = false
                v.isClickable = false
            }
        } else {
            v.visibility = View.GONE
        }
        // A missing dto and an empty processRecord both yield an empty string.
        v.tvCommit.text = m.nursingEvaluationDto?.let {
            when (!TextUtils.isEmpty(it.processRecord)) {
                true -> it.processRecord
                false -> ""
            }
        } ?: ""
        // A filled record keeps the row visible at or past serveing. An unfilled record shows the
        // row only at exactly serveing, so a row with no record disappears once service has moved
        // on.
        if (m.appointmentStatus >= serveing) {
            if (m.nursingEvaluationDto != null && !TextUtils.isEmpty(m.nursingEvaluationDto!!.processRecord)) {
                v.visibility = View.VISIBLE
                v.tvXiaoJieStatus.text = "已填写"
                v.tvCommit.visibility = View.VISIBLE
            } else {
                v.tvXiaoJieStatus.text = "未填写"
                v.tvCommit.visibility = View.GONE
                if (m.appointmentStatus == serveing) {
                    v.visibility = View.VISIBLE
                } else {
                    v.visibility = View.GONE
                }
            }

        }

        v.setOnClickListener {
            val intent = Intent(mContext, NurseProcessRecordActivity::class.java)
            // Passes the appointment id and the current record text, or an empty string when there
            // is none, as the extras "id" and "content".
            intent.putExtra("id", m.appointmentViewId)
            intent.putExtra("content", m.nursingEvaluationDto?.let {
                when (!TextUtils.isEmpty(it.processRecord)) {
                    true -> it.processRecord
                    false -> ""
                }
            } ?: "")
            mContext.startActivity(intent)
        }
    }


}
