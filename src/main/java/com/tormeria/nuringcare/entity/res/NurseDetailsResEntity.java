/*
 * Read-only detail of one home service order. Every field has only a getter, so the class never
 * changes its own values. Unset boxed fields stay null and unset primitives stay 0.
 */
package com.tormeria.nuringcare.entity.res;

/**
 * 上门服务单详情; status 1 待服务, 2 服务中, 3 已完成, 4 已取消, 5 已爽约. Times are epoch
 * milliseconds, url holds the service photos separated by commas.
 */
public class NurseDetailsResEntity {
    private String patientName;
    private String patientSex;
    /**
     * Boxed, so an absent age stays null rather than 0, and unboxing it without a check throws
     * NullPointerException.
     */
    private Integer patientAge;
    private String patientPhone;
    private String relation;
    private String appointmentDate;
    private String appointmentTime;
    private String appointmentAddress;
    private String servicepkgServiceItemName;
    private String remark;
    /**
     * Primitive, so a missing status reads as 0, which is none of the five documented codes.
     */
    private int appointmentStatus;
    /**
     * Boxed, like serviceEndTime, so either value can be null and must be checked before it is
     * used as a long.
     */
    private Long serviceStartTime;
    private Long serviceEndTime;
    private String nursingSummary;
    /**
     * Callers split this on commas to get each photo address. Being a reference, it may also be
     * null or empty.
     */
    private String url;

    public String getPatientName() {
        return patientName;
    }

    public String getPatientSex() {
        return patientSex;
    }

    public Integer getPatientAge() {
        return patientAge;
    }

    public String getPatientPhone() {
        return patientPhone;
    }

    public String getRelation() {
        return relation;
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

    public String getRemark() {
        return remark;
    }

    public int getAppointmentStatus() {
        return appointmentStatus;
    }

    public Long getServiceStartTime() {
        return serviceStartTime;
    }

    public Long getServiceEndTime() {
        return serviceEndTime;
    }

    public String getNursingSummary() {
        return nursingSummary;
    }

    public String getUrl() {
        return url;
    }
}
