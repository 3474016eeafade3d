/*
 * Carries the record material to save for one appointment: image address lists from before and
 * after the visit, plus a summary text and its image, all keyed by appointmentViewId. No field
 * carries @SerializedName, so if the bean is serialized its keys come from the field names.
 */
package com.tormeria.nuringcare.entity.res.ht;

/**
 * 保存病历资料
 **/
public class SaveAppointmentInfoModel {
    /**
     * This is the only link to a record. The class never checks it, so a null key is stored and
     * returned unchanged.
     */
    private String appointmentViewId;
    /**
     * 患者病历图片地址（上门前，多个用逗号隔开）
     */
    private String archivesBefore;
    /**
     * 患者病历图片地址（上门后，多个用逗号隔开）
     */
    private String archivesAfter;
    /**
     * 服务小结图片地址
     */
    private String nursingSummaryImg;
    /**
     * 服务小结
     */
    private String nursingSummary;

    public String getNursingSummary() {
        return nursingSummary;
    }

    public void setNursingSummary(String nursingSummary) {
        this.nursingSummary = nursingSummary;
    }

    public String getNursingSummaryImg() {
        return nursingSummaryImg;
    }

    public void setNursingSummaryImg(String nursingSummaryImg) {
        this.nursingSummaryImg = nursingSummaryImg;
    }

    public String getAppointmentViewId() {
        return appointmentViewId;
    }

    public void setAppointmentViewId(String appointmentViewId) {
        this.appointmentViewId = appointmentViewId;
    }

    public String getArchivesBefore() {
        return archivesBefore;
    }

    public void setArchivesBefore(String archivesBefore) {
        this.archivesBefore = archivesBefore;
    }

    public String getArchivesAfter() {
        return archivesAfter;
    }

    public void setArchivesAfter(String archivesAfter) {
        this.archivesAfter = archivesAfter;
    }
}
