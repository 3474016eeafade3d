/*
 * Masks personal text for display. A phone number keeps its first three and last four characters,
 * an ID number its first five and last four, and a name its first and last characters.
 */
package com.tormeria.nuringcare.utils;

import android.text.TextUtils;

public class TomiUtils {

    /**
     * 脱敏手机号
     */
    public static String bindPhone(String bindPhone) {
        if (TextUtils.isEmpty(bindPhone)) {
            return "";
        } else if (bindPhone.length() >= 7) {
            String heade = bindPhone.substring(0, 3);
            String tail = bindPhone.substring(bindPhone.length() - 4, bindPhone.length());
            return heade + "****" + tail;
        } else {
            return "";
        }
    }


    /**
     * 脱敏身份证号
     */
    public static String bindIdCard(String bindIdCard) {
        if (TextUtils.isEmpty(bindIdCard)) {
            return "";
        } else if (bindIdCard.length() >= 9) {

            String head = bindIdCard.substring(0, 5);
            String tail = bindIdCard.substring(bindIdCard.length() - 4, bindIdCard.length());
            // The star count depends only on length. Exactly 15 characters get six stars, and any
            // other length of nine or more gets nine, so 18 characters become 5 kept, 9 stars, 4
            // kept.
            if (bindIdCard.length() == 15) {
                return head + "******" + tail;
            } else {
                return head + "*********" + tail;
            }
        } else {
            return "";
        }
    }

    /**
     * 姓名脱敏
     */
    public static String bindName(String chineseName) {
        // Input must not be null, since there is no check. "AB" gives "A*" and "ABCD" gives
        // "A**D"; one or zero characters return unchanged.
        if (chineseName.length() == 2) {
            return chineseName.substring(0, 1) + "*";
        }
        if (chineseName.length() >= 3) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < chineseName.length() - 2; i++) {
                stringBuilder.append("*");
            }
            return chineseName.substring(0, 1) + stringBuilder.toString() + chineseName.substring(chineseName.length() - 1);
        } else {
            return chineseName;
        }
    }

}
