package com.tormeria.nuringcare.entity.res

/**
 * 新增废物处理记录接口参数
 */
data class WasteDisposeRecordItemParam(
    val id: String, //机构id
    val appointmentId: String, //关联预约id
    val handleTime: Long, //操作时间
    val handleName: String, //操作人姓名
    val handlePosition: String, //操作人职务
    val handleImg: String, //操作图片地址,分隔符(,)
    val remark: String //备注
)
