/*
 * Custom LinearLayout that inflates hlzh_jly_item and keeps its container, its text view and one
 * plain view. Filling them is delegated to NurseJLYBusinessImp, which is created anew and
 * initialized with this context on every push.
 */
package com.tormeria.nuringcare.weight

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.tormeria.nuringcare.R
import com.tormeria.nuringcare.entity.res.ht.data.AppointmentDetailData
import com.tormeria.nuringcare.hlzh_details.NurseJLYBusinessImp
import com.tormeria.nuringcare.inter.NurseDetailsBusiness
import com.tormeria.nuringcare.inter.PushType

class HLZHJLYLinerLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr),
    PushType<AppointmentDetailData, NurseDetailsBusiness> {

    var llJly: LinearLayout
    var tvJLy: TextView
    var jlyView: View

    init {
        val inflate = View.inflate(context, R.layout.hlzh_jly_item, null)
        addView(inflate)
        llJly = inflate.findViewById(R.id.llJly)
        tvJLy = inflate.findViewById(R.id.tvJLy)
        jlyView = inflate.findViewById(R.id.jlyView)
    }

    override fun push(type: Boolean, t: AppointmentDetailData, i: NurseDetailsBusiness) {
        // Unlike the bottom bar, this method ignores the type flag, so both overloads always
        // render.
        val nurseJLYBusinessImp = NurseJLYBusinessImp().apply {
            initM(context)
        }
        nurseJLYBusinessImp.handleBusiness(t, this, i)
    }

    /**
     * Passes true, although the flag changes nothing in this class.
     */
    override fun push(t: AppointmentDetailData, i: NurseDetailsBusiness) {
        push(true, t, i)
    }


}
