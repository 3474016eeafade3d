/*
 * Request body for one appointment's detail. BattleOrderFragment fills the coordinates with 0,0
 * when there is no location fix.
 */
package com.tormeria.nuringcare.entity.res.ht;

/**
 * 预约详情查询参数
 */
public class AppointmentDetail {
    private String viewId;
    private double longitude;
    private double latitude;

    public void setViewId(String viewId) {
        this.viewId = viewId;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}
