package com.tormeria.nuringcare.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;
import com.kangxin.common.byh.util.VertifyDataUtil;

public class SpUtils {

    private static final String hlxj = "hlyj";

    private static SharedPreferences sp;
    private static SpUtils spUtils;

    private SpUtils() {
        init();
    }


    public static void init() {
        sp = Utils.getApp().getSharedPreferences(hlxj, Context.MODE_PRIVATE);
    }

    public static SpUtils getInstance() {
        if (spUtils == null) {
            spUtils = new SpUtils();
        }
        return spUtils;
    }

    public void setString(String key, String json) {
        // Keys carry the current doctor id as a prefix, so each doctor's values are kept apart in
        // one file. commit() writes synchronously.
        sp.edit().putString(VertifyDataUtil.getInstance().getDoctorId() + key, json).commit();
    }

    public String getString(String key) {
        // Returns "" when the key is absent for this doctor.
        return sp.getString(VertifyDataUtil.getInstance().getDoctorId() + key, "");
    }

    public void clear() {
    }

    public void removeKey(String key) {
        try {
            // Any failure here is swallowed.
            sp.edit().remove(VertifyDataUtil.getInstance().getDoctorId() + key).commit();
        } catch (Exception e) {
        }

    }
}
