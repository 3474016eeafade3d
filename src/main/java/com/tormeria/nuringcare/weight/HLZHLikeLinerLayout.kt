/*
 * A compound row view that inflates one item layout and caches its children. On push it passes
 * itself, the appointment data and the business callback to a new NurseLikeBusinessImp.
 */
package com.tormeria.nuringcare.weight

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tormeria.nuringcare.R
import com.tormeria.nuringcare.entity.res.ht.data.AppointmentDetailData
import com.tormeria.nuringcare.hlzh_details.NurseLikeBusinessImp
import com.tormeria.nuringcare.inter.NurseDetailsBusiness
import com.tormeria.nuringcare.inter.PushType

class HLZHLikeLinerLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), PushType<AppointmentDetailData, NurseDetailsBusiness> {
    /**
     * All eight views are assigned once in init from the inflated item. As public vars, they can
     * be reached by whatever receives this view in handleBusiness.
     */
    var serverName: TextView
    var timeStart: TextView
    var timeEnd: TextView
    var tvCallType: TextView
    var llTimeStart:LinearLayout
    var llTimeEnd:LinearLayout
    var llCallType:LinearLayout
    var ivCallType:ImageView

    init {
        // Inflating with a null root returns the item itself, which addView then makes the single
        // child of this LinearLayout.
        val view = inflate(context, R.layout.hlzh_like_item, null)
        addView(view)
        serverName = view.findViewById(R.id.serverName)
        timeStart = view.findViewById(R.id.timeStart)
        timeEnd = view.findViewById(R.id.timeEnd)
        tvCallType = view.findViewById(R.id.tvCallType)
        llTimeStart = view.findViewById(R.id.llTimeStart)
        llTimeEnd = view.findViewById(R.id.llTimeEnd)
        llCallType = view.findViewById(R.id.llCallType)
        ivCallType = view.findViewById(R.id.ivCallType)
    }

    override fun push(type: Boolean, t: AppointmentDetailData, i: NurseDetailsBusiness) {
        // When the flag is false, push does nothing and creates no business object.
        if (!type) {
            return
        }
        // A new business object is made on every push, and initM runs with the context before
        // handleBusiness.
        var instance = NurseLikeBusinessImp()
        instance.initM(context)
        instance.handleBusiness(t, this,i)
    }

    override fun push(t: AppointmentDetailData, i: NurseDetailsBusiness) {
        // The two-argument form always binds, because it forwards true.
        push(true, t, i)
    }
}
