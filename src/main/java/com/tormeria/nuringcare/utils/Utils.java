/*
 * Turns null or empty strings into an empty string and returns any other string unchanged.
 */
package com.tormeria.nuringcare.utils;

import android.text.TextUtils;

public class Utils {


    public static String UtilsNull(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        } else
            return content;
    }

}
