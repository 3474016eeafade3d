/*
 * Saves, reads and removes strings in one private shared-preferences file, opened through the
 * application context. getInstance creates a single instance on first call, and its constructor
 * runs init to open the file. The instance methods use that static handle, so init must have run
 * before any of them.
 */
package com.tormeria.nuringcare.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.kangxin.common.byh.util.VertifyDataUtil;

public class SpUtils {
    private static  SpUtils spUtils;


    private SpUtils(){
        init();
    }
    private static final String hlxj="hlyj";
    private static  SharedPreferences sp;
    public static  void init(){
        sp = com.blankj.utilcode.util.Utils.getApp().getSharedPreferences(hlxj, Context.MODE_PRIVATE);
    }

    public static SpUtils getInstance(){
    	
    	if(spUtils==null){
            spUtils=new SpUtils();
        }
        return spUtils;
    }



    // Keys are prefixed with the current doctor id so each doctor has separate values.
    public void setString(String key,String json){
        // commit writes the change synchronously before returning.
        sp.edit().putString(VertifyDataUtil.getInstance().getDoctorId()+key, json).commit();
    }

    public String getString(String key){
        // An absent key yields an empty string, not null.
        return sp.getString(VertifyDataUtil.getInstance().getDoctorId()+key,"");
    }

    public void clear(){

    }

    public void removeKey(String key){
        try {
            sp.edit().remove(VertifyDataUtil.getInstance().getDoctorId()+key).commit();
        }catch (Exception e){

        }
    }





}
