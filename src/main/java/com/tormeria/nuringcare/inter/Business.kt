/*
 * Declares one setup hook, initM, that takes an Android Context.
 */
package com.tormeria.nuringcare.inter

import android.content.Context

interface Business {

    fun initM(context: Context)

}
