/*
 * Shows a row leading to the JLY screen on Ht builds once an appointment is in service or later,
 * and opens JLYActivity with the appointment id when the row is tapped.
 */
package com.tormeria.nuringcare.hlzh_details

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View.GONE
import android.view.View.VISIBLE

import com.tormeria.nuringcare.activity.ht.JLYActivity
import com.tormeria.nuringcare.entity.res.ht.data.AppointmentDetailData
import com.tormeria.nuringcare.inter.HLZHBusiness
import com.tormeria.nuringcare.inter.NurseDetailsBusiness
import com.tormeria.nuringcare.weight.HLZHJLYLinerLayout
import com.yhaoo.Constants

class NurseJLYBusinessImp : HLZHBusiness<AppointmentDetailData, HLZHJLYLinerLayout, NurseDetailsBusiness>() {
    override fun initM(context: Context) {
        mContext = context
    }

    @SuppressLint("SetTextI18n")
    override fun handleBusiness(m: AppointmentDetailData, v: HLZHJLYLinerLayout, i: NurseDetailsBusiness) {
        data = m
        view = v
        // For serve, serveing and serveEnd, both the row and jlyView follow isHt(). For any other
        // status their visibility is left as it was before this call.
        if (m.appointmentStatus == serveEnd
            || m.appointmentStatus==serve
            ||m.appointmentStatus==serveing){
            if(Constants.isHt()){
                v.llJly.visibility=VISIBLE
                v.jlyView.visibility=VISIBLE
            }else{
                v.llJly.visibility=GONE
                v.jlyView.visibility=GONE
            }

        }

        // The listener is set for every status and passes appointmentViewId under the extra key
        // "orderId".
        v.llJly.setOnClickListener {
            var intent=Intent(mContext,JLYActivity::class.java)
            intent.putExtra("orderId",m.appointmentViewId)
            mContext.startActivity(intent)
        }
    }
}
