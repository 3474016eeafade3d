/*
 * Fills an appointment's patient card: relation tag, name, sex and age, phone, remark, and a
 * two-colour distance-plus-address line. It also wires the call and navigation taps. The call tap
 * reads the number back from the phone view, which this method fills from patientPhone. It
 * requests CALL_PHONE through RxPermissions before dialing.
 */
package com.tormeria.nuringcare.hlzh_details

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.widget.Toast
import androidx.core.app.ActivityCompat
import com.blankj.utilcode.util.IntentUtils
import com.tormeria.nuringcare.entity.res.ht.data.AppointmentDetailData
import com.tormeria.nuringcare.inter.HLZHBusiness
import com.tormeria.nuringcare.inter.NurseDetailsBusiness
import com.tormeria.nuringcare.utils.LanlngUtils
import com.tormeria.nuringcare.utils.Utils
import com.tormeria.nuringcare.weight.HLZHUserInfoLinerLayout
import com.tbruyelle.rxpermissions.RxPermissions

class NurseUserInfoBusinessImp : HLZHBusiness<AppointmentDetailData, HLZHUserInfoLinerLayout, NurseDetailsBusiness>() {

    override fun initM(context: Context) {
        mContext = context
    }

    @SuppressLint("SetTextI18n")
    override fun handleBusiness(m: AppointmentDetailData, v: HLZHUserInfoLinerLayout, i: NurseDetailsBusiness) {
        data = m
        view = v

        // Codes 0 to 6 map to fixed relation labels; null or any other code falls through to the
        // generic label.
        val mPatient = when (m.patientRelation) {
            0 -> "本人"
            1 -> "其他亲属"
            2 -> "夫妻"
            3 -> "子女"
            4 -> "兄弟姐妹"
            5 -> "朋友"
            6 -> "父母"
            else -> "其他"
        }
        v.llCallPhone.setOnClickListener {
            // The number is read from the view at tap time, so an empty patientPhone shows a toast
            // instead of requesting permission.
            if (TextUtils.isEmpty(v.phone.text.toString())) {
                Toast.makeText(mContext, "号码为空", Toast.LENGTH_SHORT).show()
            } else {
                RxPermissions.getInstance(mContext).request(
                    Manifest.permission.CALL_PHONE).subscribe {
                    // The grant is checked with ActivityCompat once the request emits; a denial
                    // shows a toast pointing to the settings.
                    if (ActivityCompat.checkSelfPermission(mContext,
                            Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        mContext.startActivity(IntentUtils.getCallIntent(v.phone.text.toString()))
                    } else {
                        Toast.makeText(mContext, "请在设置中打开电话权限", Toast.LENGTH_SHORT).show()
                    }
                }

            }
        }
        v.llNavigation.setOnClickListener {
            // The coordinates come from v.lat and v.lng, which this method does not set.
            LanlngUtils.showBottomDialog(mContext, v.lat, v.lng)
        }
        v.tvNameType.text = "#" + mPatient
        // Only a positive distance is formatted. If LanlngUtils.format throws, the raw value is
        // used, and a null or non-positive distance shows a fixed zero.
        val distance: String = when {
            m.distance != null && m.distance!! > 0 -> try {
                "#距您${LanlngUtils.format(m.distance!!)}km"
            } catch (e: Exception) {
                "#距您${m.distance}km"
            }
            else -> "#距您 0km"
        }
        val address = distance + "${m.address}${m.customAddress}"
        val style = SpannableStringBuilder(address)
        // 距离部分蓝色，地址部分深色
        val buleSpan = ForegroundColorSpan(Color.parseColor("#4d8ade"))
        val darkSpan = ForegroundColorSpan(Color.parseColor("#333333"))
        // The distance prefix is blue and the address after it is dark; for example, the
        // seven-character zero prefix makes indices 0 to 6 blue and index 7 onward dark.
        style.setSpan(buleSpan, 0, distance.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        style.setSpan(darkSpan, distance.length, address.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        // Sex code 1 shows male; every other value, null included, shows female.
        v.patientInfo.text = "${m.patientName} ${when (m.patientSex) {
            1 -> "男"
            else -> "女"
        }} ${m.patientAge}岁"
        v.phone.text = Utils.UtilsNull(m.patientPhone)
        // When UtilsNull returns an empty string, a placeholder saying the patient left no remark
        // is shown.
        v.remarks.text = when (Utils.UtilsNull(m.appointmentRemark)) {
            "" -> "患者未填写备注"
            else -> Utils.UtilsNull(m.appointmentRemark)
        }
        v.loc.text = style
    }

}
