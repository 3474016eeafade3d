/*
 * Pairs an order view ID with a serial code, both required strings.
 */
package com.tormeria.nuringcare.entity.res.ht

data class RefundRoadFee(
    val viewId: String,              //订单系统Id
    val appCode: String               //序列号
)
