/*
 * Contract for views that render data T with callbacks I.
 */
package com.tormeria.nuringcare.inter

/**
 * 可显示推送TYPE
 */
interface PushType<T,I>: DType {

    fun push(type: Boolean = true, t: T, i: I)

    fun push(t: T, i: I)
}
