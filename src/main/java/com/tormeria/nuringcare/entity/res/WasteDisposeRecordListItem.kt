package com.tormeria.nuringcare.entity.res

import java.io.Serializable

/**
 * Serializable; handleTime is a String here, while WasteDisposeRecordItemParam takes a Long.
 */
data class WasteDisposeRecordListItem(
    val id: String, //记录id
    val appointmentId: String,//关联预约id
    val handleTime: String, //操作时间
    val handleName: String, //操作人姓名
    val handlePosition: String, //操作人职务
    val handleImg: String, //操作图片地址,分隔符(,)
    val remark: String  //备注
) : Serializable
