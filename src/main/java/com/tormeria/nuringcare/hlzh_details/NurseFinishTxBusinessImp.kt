/*
 * Controls the nursing summary section of the appointment details. The section is visible only
 * during serveing or serveEnd; it reports whether summary text exists and lists any summary images
 * read-only. Tapping the row asks the host, through NurseDetailsBusiness.skipNurseCommit, to open
 * summary entry unless the order has already ended.
 */
package com.tormeria.nuringcare.hlzh_details

import android.content.Context
import android.text.TextUtils
import android.view.View.GONE
import android.view.View.VISIBLE

import com.blankj.utilcode.util.ToastUtils
import com.tormeria.nuringcare.entity.res.ht.data.AppointmentDetailData
import com.tormeria.nuringcare.inter.HLZHBusiness
import com.tormeria.nuringcare.inter.NurseDetailsBusiness
import com.tormeria.nuringcare.weight.HLZHLinerLayout

class NurseFinishTxBusinessImp : HLZHBusiness<AppointmentDetailData, HLZHLinerLayout, NurseDetailsBusiness>() {
    override fun handleBusiness(m: AppointmentDetailData, v: HLZHLinerLayout, i: NurseDetailsBusiness) {

        data = m
        view = v
        // The section is shown only while the status is Serveing or ServeEnd, and hidden for every
        // other status.
        if (m.appointmentStatus == serveing||m.appointmentStatus == serveEnd){
            v.visibility=VISIBLE
        }else{
            v.visibility=GONE
        }
        // Once the status is serveEnd the summary can no longer be edited, so a toast replaces
        // navigation.
        v.llHlXJ.setOnClickListener {
            if (m.appointmentStatus == serveEnd){
                ToastUtils.showShort("订单已完成")
            }else {
                i.skipNurseCommit()
            }
        }
        // An empty or null summary hides tvCommit and marks the status as not filled in.
        if (TextUtils.isEmpty(m.appointmentNursingSummary)){
            v.tvXiaoJieStatus.text="未填写"
            v.tvCommit.visibility = GONE
        }else{
            v.tvXiaoJieStatus.text="已填写"
            v.tvCommit.visibility = VISIBLE
        }
        // For serveing and serveEnd the image box shows when images exist and is hidden otherwise.
        // For any other status it is only ever shown, and its visibility is left unchanged when
        // empty, while the whole section is already GONE.
        if (m.appointmentStatus == serveing){
            if (!TextUtils.isEmpty(m.nursingSummaryImg)){
                v.imageBoxCommit.visibility = VISIBLE
                v.imageBoxCommit.setOnlyShow(getImageModels(m.nursingSummaryImg))
            }else{
                v.imageBoxCommit.visibility = GONE
            }
        }else if (m.appointmentStatus == serveEnd){
            if (!TextUtils.isEmpty(m.nursingSummaryImg)){
                v.imageBoxCommit.visibility = VISIBLE
                v.imageBoxCommit.setOnlyShow(getImageModels(m.nursingSummaryImg))
            }else{
                v.imageBoxCommit.visibility = GONE
            }
        } else {
            if (!TextUtils.isEmpty(m.nursingSummaryImg)){
                v.imageBoxCommit.visibility = VISIBLE
                v.imageBoxCommit.setOnlyShow(getImageModels(m.nursingSummaryImg))
            }
        }
    }

    override fun initM(context: Context) {
        mContext = context
    }
}
