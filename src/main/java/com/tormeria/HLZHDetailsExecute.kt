/*
 * Picks, from a section type code, which detail-section implementation handles an appointment and
 * returns a fresh instance already given the context through initM. The codes are public vars, so
 * reassigning one changes which branch it matches.
 */
package com.tormeria

import android.content.Context

import com.tormeria.nuringcare.entity.res.ht.data.AppointmentDetailData
import com.tormeria.nuringcare.hlzh_details.NurseRecordBusinessImp
import com.tormeria.nuringcare.hlzh_details.PjBusinessImp
import com.tormeria.nuringcare.hlzh_details.TakePictureBusinessImp
import com.tormeria.nuringcare.hlzh_details.WasteDisposeBusinessImp
import com.tormeria.nuringcare.inter.HLZHBusiness
import com.tormeria.nuringcare.inter.NurseDetailsBusiness
import com.tormeria.nuringcare.weight.HLZHLinerLayout

object HLZHDetailsExecute {

    //护理记录
    var afterPicture=300
    var beforePicture=301
    var nurseCommit=302
    var nurseRecord=303
    var wasteDisposeRecord=304
    var patientData=305
    var patientNurseRecord=306
    var nurseBeforePj=308
    /**
     * Codes 300 to 302 and 309 all share the picture implementation, while 307 has no name here
     * and would reach the fallback.
     */
    var askform=309

    /**
     * Maps a detail-section type code to the implementation that renders it. Any code not listed
     * in the branches, including nurseBeforePj, falls through to PjBusinessImp.
     */
    fun getBusiness(type:Int,context:Context): HLZHBusiness<AppointmentDetailData,HLZHLinerLayout,NurseDetailsBusiness> {
        // Branches are checked in order, so if two codes were made equal the earlier branch would
        // win.
        return if(type==afterPicture||type== beforePicture||type== nurseCommit||type== askform) {
            TakePictureBusinessImp().apply { this.initM(context) }
        } else if (type == wasteDisposeRecord||type== patientData||type== patientNurseRecord) {//医废处置记录单
            WasteDisposeBusinessImp().apply { this.initM(context) }
        } else if (type == nurseRecord) {
            NurseRecordBusinessImp().apply { this.initM(context) }
        } else PjBusinessImp().apply { this.initM(context) }
    }
}
