/*
 * Carries the evaluation text and service flag for one appointment.
 */
package com.tormeria.nuringcare.entity.res.ht

data class Evaluation(
        val appointmentId : String,                        //订单系统ID
        val evaluation : String,                        //服务评价
        val serviceFlag : Int                        //是否已开展服务

)
