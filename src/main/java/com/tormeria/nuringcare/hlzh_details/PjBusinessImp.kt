/*
 * Shows or hides the evaluation block of an appointment detail screen and sends taps to the
 * evaluation screen. handleBusiness stores the data and view in inherited fields, sets visibility
 * and text from appointmentStatus and nursingEvaluationDto, then registers the click. initM must
 * run first, since the click uses mContext.
 */
package com.tormeria.nuringcare.hlzh_details

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View

import com.tormeria.nuringcare.activity.ht.NurseEstimateActivity
import com.tormeria.nuringcare.entity.res.ht.data.AppointmentDetailData
import com.tormeria.nuringcare.inter.HLZHBusiness
import com.tormeria.nuringcare.inter.NurseDetailsBusiness
import com.tormeria.nuringcare.weight.HLZHLinerLayout

class PjBusinessImp : HLZHBusiness<AppointmentDetailData, HLZHLinerLayout, NurseDetailsBusiness>() {
    override fun initM(context: Context) {
        mContext = context
    }

    @SuppressLint("SetTextI18n")
    override fun handleBusiness(m: AppointmentDetailData, v: HLZHLinerLayout, i: NurseDetailsBusiness) {
        data = m
        view = v
        //已服务时候显示评价区块
        if (m.appointmentStatus!! >= serve) {
            // The block shows for any status at or above serve, so this relies on the status
            // constants being ordered numerically. A null appointmentStatus throws at the !!
            // check.
            v.visibility = View.VISIBLE
            if (m.nursingEvaluationDto != null && !TextUtils.isEmpty(m.nursingEvaluationDto!!.evaluation)) {
                v.tvXiaoJieStatus.text = "已填写"
                v.tvCommit.visibility = View.VISIBLE
                // A serviceFlag of 1 gives "适合护理" and any other value, null included, gives
                // "不适合护理", then a slash and the evaluation text.
                v.tvCommit.text = (if (m.nursingEvaluationDto!!.serviceFlag != null && m.nursingEvaluationDto!!.serviceFlag == 1) "适合护理" else "不适合护理") + "/" + m.nursingEvaluationDto!!.evaluation
            } else {
                //未填写
                v.tvXiaoJieStatus.text = "未填写"
                v.tvCommit.visibility = View.GONE
            }
            // Only the exact serve status keeps the block tappable; higher statuses show the
            // evaluation read-only.
            if (m.appointmentStatus == serve) {
                v.isEnabled = true
                v.isClickable = true
            } else {
                v.isEnabled = false
                v.isClickable = false
            }
        } else {
            v.visibility = View.GONE
        }
        // An empty string is passed when there is no evaluation. A null appointmentViewId makes
        // the tap throw.
        v.setOnClickListener {
            NurseEstimateActivity.startNurseEstimate(mContext, m.appointmentViewId!!,if(m.nursingEvaluationDto == null || TextUtils.isEmpty(m.nursingEvaluationDto!!.evaluation)) "" else m.nursingEvaluationDto!!.evaluation)
        }
    }
}
