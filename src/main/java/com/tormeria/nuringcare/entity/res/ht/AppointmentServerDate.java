/*
 * Carries an appCode, a doctorId and a year-month value, all as strings. Each is bound to a fixed
 * JSON key by @SerializedName, and none is parsed or checked here.
 */
package com.tormeria.nuringcare.entity.res.ht;

import com.google.gson.annotations.SerializedName;

public class AppointmentServerDate {

    @SerializedName("appCode")
    private String appCode;


    /**
     * 预约年月
     */
    @SerializedName("appointmentYearMonth")
    private String appointmentYearMonth;

    @SerializedName("doctorId")
    private String doctorId;

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getAppointmentYearMonth() {
        return appointmentYearMonth;
    }

    public void setAppointmentYearMonth(String appointmentYearMonth) {
        this.appointmentYearMonth = appointmentYearMonth;
    }

    /**
     * doctorId is a String here but an Integer on Appointment, so a caller copying the value from
     * one to the other has to convert it.
     */
    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }
}
