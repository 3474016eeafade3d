/*
 * Lays out one appointment's user details: the constructor inflates an item layout into this
 * LinearLayout and keeps its child views in public fields. Each push with a true flag passes the
 * data, this view and a business callback to a new NurseUserInfoBusinessImp.
 */
package com.tormeria.nuringcare.weight

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.tormeria.nuringcare.R
import com.tormeria.nuringcare.entity.res.ht.data.AppointmentDetailData
import com.tormeria.nuringcare.hlzh_details.NurseUserInfoBusinessImp
import com.tormeria.nuringcare.inter.NurseDetailsBusiness
import com.tormeria.nuringcare.inter.PushType
import com.flyco.roundview.RoundTextView

class HLZHUserInfoLinerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr), PushType<AppointmentDetailData,NurseDetailsBusiness> {

    lateinit var remarks:TextView
    lateinit var llCallPhone:LinearLayout
    lateinit var llNavigation:LinearLayout
    lateinit var tvNameType:TextView
    lateinit var patientInfo:TextView
    lateinit var phone:TextView
    lateinit var callPhone:RoundTextView
    lateinit var loc:TextView

    /**
     * lat and lng start at 0.0, and nothing in this class changes them.
     */
    var lat:Double=0.0
    var lng:Double=0.0

    init {
        // The null parent means addView must attach the inflated root; every lookup runs on that
        // root, so all fields are set before any push.
        View.inflate(context, R.layout.hlzh_userinfo_item_, null).apply {
            addView(this)
            remarks=findViewById(R.id.remarks)
            llCallPhone=findViewById(R.id.llCallPhone)
            llNavigation=findViewById(R.id.llNavigation)
            tvNameType=findViewById(R.id.tvNameType)
            patientInfo=findViewById(R.id.patientInfo)
            phone=findViewById(R.id.phone)
            callPhone=findViewById(R.id.callPhone)
            loc=findViewById(R.id.loc)
        }
    }



    /**
     * initM must run before handleBusiness, so the helper gets this view's context first.
     */
    override fun push(type: Boolean, t: AppointmentDetailData, i: NurseDetailsBusiness) {
        if (!type) return

        NurseUserInfoBusinessImp().apply { initM(this@HLZHUserInfoLinerLayout.context) }.handleBusiness(
            t,this,i)

    }

    /**
     * Always forwards with the flag set to true.
     */
    override fun push(t: AppointmentDetailData, i: NurseDetailsBusiness) {
        push(true,t,i)
    }


}
