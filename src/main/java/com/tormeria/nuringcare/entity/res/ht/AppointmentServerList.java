/*
 * Request body for one day's page of nursing service orders, with setters only. Unset ints stay 0
 * and unset strings stay null.
 */
package com.tormeria.nuringcare.entity.res.ht;

/**
 * 护理服务单列表查询参数; appointmentTime is the day, yyyy-MM-dd.
 */
public class AppointmentServerList {
    /**
     * A plain string whose format is not checked here, so a wrongly formatted day goes out
     * unchanged.
     */
    private String appointmentTime;
    private String doctorId;
    /**
     * pageIndex and pageSize together select the page, and both are 0 until set.
     */
    private int pageIndex;
    private int pageSize;
    private double longitude;
    private double latitude;

    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}
