/*
 * Pairs one appointment ID with its process record text, both non-null.
 */
package com.tormeria.nuringcare.entity.res.ht

data class Record(
        val appointmentId : String,                //预约ID
        val processRecord : String                 //流程记录
)
