/*
 * Request body with setters only. The status picks which group of the doctor's appointments is
 * wanted, and the coordinates carry the device position.
 */
package com.tormeria.nuringcare.entity.res.ht;

/**
 * 预约信息人员列表查询参数: the doctor's appointments in one status (5 待审核, 10 待服务).
 */
public class AppointmentConition {
    private String doctorId;
    /**
     * Boxed, so leaving it unset keeps null rather than 0.
     */
    private Integer appointmentStatus;
    private double longitude;
    private double latitude;

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setAppointmentStatus(Integer appointmentStatus) {
        this.appointmentStatus = appointmentStatus;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}
