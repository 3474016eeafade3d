package com.tormeria.nuringcare.entity.res

/**
 * 根据预约id查询废物未处理的记录 参数
 */
data class WasteDisposeRecordParam(
    val appointmentId: String //预约id
)
