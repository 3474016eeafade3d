/*
 * Immutable value pairing an image URL with its time, both kept as plain strings.
 */
package com.tormeria.nuringcare.entity.res

data class WasteDisposeImg(
    val url: String, //图片url
    val time: String //时间
)
