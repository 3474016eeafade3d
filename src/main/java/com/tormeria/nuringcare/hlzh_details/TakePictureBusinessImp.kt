/*
 * Sets up one picture or summary block of an appointment detail screen from its mType and the
 * appointment status. handleBusiness stores the data and view in inherited fields and reads the
 * block's image string through getTx. It then sets visibility, picks an editable or show-only
 * image box, and wires upload and delete callbacks to the NurseDetailsBusiness passed in. Blocks
 * of type askform only take visibility from isHasSurvey and return early. Types other than the two
 * picture types also get a nursing summary row whose tap calls skipNurseCommit.
 */
package com.tormeria.nuringcare.hlzh_details

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View

import com.blankj.utilcode.util.ToastUtils
import com.tormeria.nuringcare.entity.res.ht.data.AppointmentDetailData
import com.tormeria.nuringcare.inter.HLZHBusiness
import com.tormeria.nuringcare.inter.NurseDetailsBusiness
import com.tormeria.nuringcare.weight.HLZHLinerLayout

class TakePictureBusinessImp : HLZHBusiness<AppointmentDetailData, HLZHLinerLayout, NurseDetailsBusiness>() {
    override fun initM(context: Context) {
        mContext = context
    }

    @SuppressLint("SetTextI18n")
    override fun handleBusiness(m: AppointmentDetailData, v: HLZHLinerLayout, i: NurseDetailsBusiness) {
        data = m
        view = v
        // For block types other than afterPicture, beforePicture and nurseCommit, getTx returns an
        // empty string, which the isEmpty checks below treat as no images.
        var tx = getTx(m, v)

        // Before and after picture blocks are hidden for audit, serve, cancel and refund and are
        // shown for any other status.
        if (v.mType == afterPicture || v.mType == beforePicture) {
            when (m.appointmentStatus) {
                audit,
                serve,
                cancel,
                refund -> {
                    v.visibility = View.GONE
                }
                else -> {
                    v.visibility = View.VISIBLE
                }
            }
        } else if (v.mType == askform) {
            if (m.isHasSurvey) {
                v.visibility = View.VISIBLE
            } else {
                v.visibility = View.GONE
            }
            return
        } else {
            // All remaining types, nurseCommit included, are shown only in serve and serveEnd.
            when (m.appointmentStatus) {
                serve -> {
                    v.visibility = View.VISIBLE
                }
                serveEnd -> {
                    v.visibility = View.VISIBLE
                }
                else -> {
                    v.visibility = View.GONE
                }
            }
            //填写护理小结
            v.llHlXJ.setOnClickListener {
                // In serveEnd the summary can no longer be edited, and the tap only shows a toast.
                if (m.appointmentStatus == serveEnd) {
                    ToastUtils.showShort("订单已完成")
                } else {
                    i.skipNurseCommit()
                }
            }
            // A non-empty appointmentNursingSummary shows "已填写" with the text. Otherwise the row
            // shows "未填写" and the text view is hidden.
            if (TextUtils.isEmpty(m.appointmentNursingSummary)) {
                v.tvXiaoJieStatus.text = "未填写"
                v.tvCommit.visibility = View.GONE
            } else {
                v.tvXiaoJieStatus.text = "已填写"
                v.tvCommit.visibility = View.VISIBLE
                v.tvCommit.text = m.appointmentNursingSummary
            }
        }
        if (v.mType == askform) {
            return
        }
        // Only serveing gives an editable box through setDefault; serveEnd and other statuses use
        // setOnlyShow. In the else branch an empty tx leaves the box's visibility as it was.
        when (m.appointmentStatus) {
            serveing -> {
                if (!TextUtils.isEmpty(tx)) {
                    v.imageBoxCommit.visibility = View.VISIBLE
                    v.imageBoxCommit.setDefault(tx?.let { getImageModels(it) })
                } else {
                    v.imageBoxCommit.visibility = View.GONE
                }
            }
            serveEnd -> {
                if (!TextUtils.isEmpty(tx)) {
                    v.imageBoxCommit.visibility = View.VISIBLE
                    v.imageBoxCommit.setOnlyShow(tx?.let { getImageModels(it) })
                } else {
                    v.imageBoxCommit.visibility = View.GONE
                }
            }
            else -> {
                if (!TextUtils.isEmpty(tx)) {
                    v.imageBoxCommit.visibility = View.VISIBLE
                    v.imageBoxCommit.setOnlyShow(tx?.let { getImageModels(it) })
                }
            }
        }
        // These callbacks are injected for every type except askform, so the host hears of each
        // image added or deleted.
        v.imageBoxCommit.injectUploadSucceed {
            i.takePictureAddEvent()
        }

        v.imageBoxCommit.injectDeleteBack {
            i.takePictureDelEvent()
        }
    }

    /**
     * Maps the block type to its image field: afterPicture to appointmentArchivesAfter,
     * beforePicture to appointmentArchivesBefore and nurseCommit to nursingSummaryImg.
     */
    private fun getTx(m: AppointmentDetailData, v: HLZHLinerLayout): String? {
        var res = ""
        when {
            v.mType == afterPicture -> {
                res = m.appointmentArchivesAfter
            }
            v.mType == beforePicture -> {
                res = m.appointmentArchivesBefore
            }
            v.mType == nurseCommit -> {
                res = m.nursingSummaryImg
            }
        }
        return res
    }
}
