/*
 * One row of the home service order list, with getters only. It carries a subset of the detail
 * fields plus offlineServiceOrderId and relationShip.
 */
package com.tormeria.nuringcare.entity.res;

/**
 * 上门服务单列表项
 */
public class NurseListResEntity {
    /**
     * Boxed, so it is null when the value is absent.
     */
    private Long offlineServiceOrderId;
    private String patientName;
    private String patientSex;
    /**
     * Boxed, so a missing age stays null instead of showing as 0.
     */
    private Integer patientAge;
    private String appointmentDate;
    private String appointmentTime;
    private String appointmentAddress;
    private String servicepkgServiceItemName;
    /**
     * Primitive, unlike the boxed id and age, so an absent status reads as 0.
     */
    private int appointmentStatus;
    private String relationShip;

    public Long getOfflineServiceOrderId() {
        return offlineServiceOrderId;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getPatientSex() {
        return patientSex;
    }

    public Integer getPatientAge() {
        return patientAge;
    }

    public String getAppointmentDate() {
        return appointmentDate;
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public String getAppointmentAddress() {
        return appointmentAddress;
    }

    public String getServicepkgServiceItemName() {
        return servicepkgServiceItemName;
    }

    public int getAppointmentStatus() {
        return appointmentStatus;
    }

    public String getRelationShip() {
        return relationShip;
    }
}
