/*
 * Binds one appointment's details into the like-row layout: a communication-status toggle, the
 * product name, and the start and end times. handleBusiness stores the data and view and paints
 * the current status. It then wires a tap that sends the opposite status through
 * model.communication and repaints only after the request succeeds. The observer returns mContext
 * from attachContext, so initM has to run before the row is tapped.
 */
package com.tormeria.nuringcare.hlzh_details

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import com.tormeria.nuringcare.R
import com.tormeria.nuringcare.entity.res.ht.data.AppointmentDetailData
import com.tormeria.nuringcare.inter.HLZHBusiness
import com.tormeria.nuringcare.inter.NurseDetailsBusiness
import com.tormeria.nuringcare.weight.HLZHLikeLinerLayout
import com.kangxin.common.base.ResponseBody
import com.kangxin.common.widget.ProgressDialogObserver

class NurseLikeBusinessImp : HLZHBusiness<AppointmentDetailData, HLZHLikeLinerLayout, NurseDetailsBusiness>() {

    override fun initM(context: Context) {
        mContext = context
    }

    @SuppressLint("SetTextI18n")
    override fun handleBusiness(m: AppointmentDetailData, v: HLZHLikeLinerLayout, i: NurseDetailsBusiness) {
        data = m
        view = v
        // Only an explicit 0 counts as pending; null or any other value shows the communicated
        // icon and text.
        v.ivCallType.setImageResource(if (m.appointmentCommunicate == null || m.appointmentCommunicate != 0) R.drawable.pingfenshoucang else R.drawable.pingjia)
        v.tvCallType.text = if (m.appointmentCommunicate == null || m.appointmentCommunicate != 0) "已沟通" else "待沟通"
        v.llCallType.setOnClickListener {
            // Sends the opposite of the status read at tap time: a communicated status (null or
            // non-zero) sends 0, and a pending one (0) sends 1.
            model.communication(m.appointmentViewId,
                if (m.appointmentCommunicate == null || m.appointmentCommunicate != 0) 0 else 1)
                .subscribe(object : ProgressDialogObserver<ResponseBody<String>>() {
                    override fun onNext(stringResponseBody: ResponseBody<String>) {
                        // 请求成功后按切换后的沟通状态刷新显示
                        m.appointmentCommunicate = if (m.appointmentCommunicate == null || m.appointmentCommunicate != 0) 0 else 1
                        // The field is now 0 or 1, so the null check is no longer needed.
                        v.ivCallType.setImageResource(if (m.appointmentCommunicate != 0) R.drawable.pingfenshoucang else R.drawable.pingjia)
                        v.tvCallType.text = if (m.appointmentCommunicate != 0) "已沟通" else "待沟通"
                    }

                    override fun attachContext(): Context {
                        return mContext
                    }
                })
        }
        v.serverName.text = m.productName
        // The start time prefers appointmentServerBeginTime and falls back to appointmentTime;
        // when both are empty, the row and the label are hidden.
        if (!TextUtils.isEmpty(m.appointmentServerBeginTime)) {
            v.llTimeStart.visibility = View.VISIBLE
            v.timeStart.visibility = View.VISIBLE
            v.timeStart.text = m.appointmentServerBeginTime + "开始"
        } else if (!TextUtils.isEmpty(m.appointmentTime)) {
            v.llTimeStart.visibility = View.VISIBLE
            v.timeStart.visibility = View.VISIBLE
            v.timeStart.text = m.appointmentTime + "开始"
        } else {
            v.llTimeStart.visibility = View.GONE
            v.timeStart.visibility = View.GONE
        }

        // Only the end row's visibility is toggled; timeEnd itself keeps whatever visibility it
        // already had.
        if (!TextUtils.isEmpty(m.appointmentServerEndTime)) {
            v.llTimeEnd.visibility = View.VISIBLE
            v.timeEnd.text = m.appointmentServerEndTime + "结束"
        } else {
            v.llTimeEnd.visibility = View.GONE
        }


    }

}
