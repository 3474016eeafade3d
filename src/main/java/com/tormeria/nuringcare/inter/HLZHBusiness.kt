/*
 * Generic base for handlers whose handleBusiness fills a view V from data M using callbacks I. It
 * lazily creates one HtModel per handler, holds status codes (5 to 30 in steps of 5) and section
 * codes (300 to 309), and parses image lists from JSON text with Gson.
 */
package com.tormeria.nuringcare.inter

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.tormeria.nuringcare.activity.ht.imodel.HtModel
import com.tormeria.nuringcare.entity.res.ht.ImageModel
import com.google.gson.reflect.TypeToken

abstract class HLZHBusiness<M, V, I> : Business {

    val model: HtModel by lazy {
        HtModel()
    }

    // 审核中
    var audit = 5

    var serve = 10

    // 服务中
    var serveing = 15

    // 服务结束
    var serveEnd = 20

    // 已取消
    var cancel = 25

    // 已退款
    var refund = 30

    var afterPicture = 300

    // 服务前图片信息
    var beforePicture = 301

    // 护士交班信息
    var nurseCommit = 302

    // 护士记录信息
    var nurseRecord = 303

    // 护士废物处置信息
    var wasteDisposeRecord = 304

    // 患者数据
    var patientData = 305

    // 患者护理记录单
    var patientNurseRecord = 306

    // 底部文字
    var nurseBottom = 307

    var nurseBeforePj = 308

    var askform = 309

    var data: M? = null

    var view: V? = null

    /**
     * Lateinit, so reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context

    /**
     * Subclasses render m into v and wire user actions to i.
     */
    abstract fun handleBusiness(m: M, v: V, i: I)

    // 现成json 转 list
    fun getImageModels(s: String): List<ImageModel> =
        GsonUtils.fromJson<List<ImageModel>>(s, object : TypeToken<List<ImageModel>>() {}.type)
}
