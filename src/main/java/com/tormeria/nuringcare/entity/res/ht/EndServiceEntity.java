/*
 * Request bean for ending the service on one appointment record: the record key, image addresses
 * from before and after the visit, and a written summary with its image address. Four fields carry
 * @SerializedName. nursingSummaryImg does not, so its key follows the field name under the Gson
 * instance's naming policy, and renaming that field changes the key that is read or written.
 */
package com.tormeria.nuringcare.entity.res.ht;

import com.google.gson.annotations.SerializedName;

/**
 *
 * 结束服务参数
 *
 */
public class EndServiceEntity {
  /**
   * 护理服务指派记录id
   */
  @SerializedName("appointmentViewId")
  private String appointmentViewId;
  /**
   * 上门后检查图片地址
   */
  @SerializedName("archivesAfter")
  private String archivesAfter;
  /**
   * 上门前检查图片地址
   */
  @SerializedName("archivesBefore")
  private String archivesBefore;
  /**
   * 服务小结
   */
  @SerializedName("nursingSummary")
  private String nursingSummary;

  /**
   * Holds the same five fields as SaveAppointmentInfoModel, so values can be copied across one to
   * one through the matching getters and setters.
   */
  private String nursingSummaryImg;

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

  public String getArchivesAfter() {
    return archivesAfter;
  }

  public void setArchivesAfter(String archivesAfter) {
    this.archivesAfter = archivesAfter;
  }

  public String getArchivesBefore() {
    return archivesBefore;
  }

  public void setArchivesBefore(String archivesBefore) {
    this.archivesBefore = archivesBefore;
  }

  public String getNursingSummary() {
    return nursingSummary;
  }

  public void setNursingSummary(String nursingSummary) {
    this.nursingSummary = nursingSummary;
  }

}
