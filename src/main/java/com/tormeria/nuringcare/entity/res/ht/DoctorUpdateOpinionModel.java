/*
 * Plain bean for a doctor's opinion on one appointment record: the record key, an opinion code and
 * the reason for it. It has no @SerializedName, so if it is turned into JSON its keys come from
 * the field names under the serializer's own naming rules.
 */
package com.tormeria.nuringcare.entity.res.ht;

public class DoctorUpdateOpinionModel {

    private String appointmentViewId;
    /**
     * 1: no  2 yes
     */
    private Integer doctorOpinion;
    /**
     * 清空时 传 NULL
     */
    private String doctorOpinionReason;
    public String getAppointmentViewId() {
        return appointmentViewId;
    }

    public void setAppointmentViewId(String appointmentViewId) {
        this.appointmentViewId = appointmentViewId;
    }

    public Integer getDoctorOpinion() {
        return doctorOpinion;
    }

    public void setDoctorOpinion(Integer doctorOpinion) {
        this.doctorOpinion = doctorOpinion;
    }

    public String getDoctorOpinionReason() {
        return doctorOpinionReason;
    }

    /**
     * Keeps whatever is passed, null included. Nothing here swaps a null for another value, and
     * the clearing rule in the field note relies on that.
     */
    public void setDoctorOpinionReason(String doctorOpinionReason) {
        this.doctorOpinionReason = doctorOpinionReason;
    }
}
