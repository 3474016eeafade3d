/*
 * Custom LinearLayout that inflates hlzh_bottom_item and keeps references to its four service
 * buttons, evaluate button and two container rows. Rendering is handed off to
 * NurseBottomBusinessImp. Each push builds a new handler, calls initM with this view's context,
 * and then passes the appointment data, this view and the click callbacks to handleBusiness.
 */
package com.tormeria.nuringcare.weight

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.tormeria.nuringcare.R
import com.tormeria.nuringcare.entity.res.ht.data.AppointmentDetailData
import com.tormeria.nuringcare.hlzh_details.NurseBottomBusinessImp
import com.tormeria.nuringcare.inter.NurseDetailsBusiness
import com.tormeria.nuringcare.inter.PushType
import com.flyco.roundview.RoundTextView

class HLZHBottomLinerLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr),
    PushType<AppointmentDetailData, NurseDetailsBusiness> {

    var roundServer: RoundTextView
    var beginServer: RoundTextView
    var finishServer: RoundTextView
    var startServer: RoundTextView
    var evaluate: RoundTextView
    var llDaiFWStatus: LinearLayout
    var llEvaluate: LinearLayout

    /**
     * The inflated root is added as a single child, so the looked-up views sit one level below
     * this layout, and the lookups must follow inflation.
     */
    init {
        var inflate = View.inflate(context, R.layout.hlzh_bottom_item, null)
        addView(inflate)
        roundServer = inflate.findViewById(R.id.roundServer)
        beginServer = inflate.findViewById(R.id.beginServer)
        finishServer = inflate.findViewById(R.id.finishServer)
        startServer = inflate.findViewById(R.id.startServer)
        evaluate = inflate.findViewById(R.id.evaluate)
        llDaiFWStatus = inflate.findViewById(R.id.llDaiFWStatus)
        llEvaluate = inflate.findViewById(R.id.llEvaluate)
    }

    override fun push(type: Boolean, t: AppointmentDetailData, i: NurseDetailsBusiness) {
        // With false, no handler is built and the view keeps whatever the previous push showed.
        if (!type) {
            return
        }
        val nurseBottomBusinessImp = NurseBottomBusinessImp().apply {
            // initM runs before handleBusiness, so the handler has its context first.
            initM(context)
        }
        nurseBottomBusinessImp.handleBusiness(t, this, i)
    }

    /**
     * The two-argument form always renders.
     */
    override fun push(t: AppointmentDetailData, i: NurseDetailsBusiness) {
        push(true, t, i)
    }
}
