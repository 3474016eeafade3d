/*
 * Holds the doctor chosen for one appointment record: specialty, department id and name, portrait,
 * doctor id and name, and hospital id and name. Every field carries @SerializedName, so each JSON
 * key stays fixed even if a field is renamed. All values are String or boxed Integer, so any key
 * missing from the JSON leaves its field null, and callers must check for null before unboxing the
 * ids.
 */
package com.tormeria.nuringcare.entity.res.ht;

import com.google.gson.annotations.SerializedName;

public class   Appointment{


  /**
   * This is the shared record key. The same appointmentViewId string appears on the opinion, save,
   * end-service, list and detail classes, and it is what ties this doctor choice to one record.
   */
  @SerializedName("appointmentViewId")
  private String appointmentViewId;

  /**
   * 所选医生专业
   */
  @SerializedName("profession")
  private String profession;

  /**
   * 所选医生所属科室的id
   */
  @SerializedName("doctorDeptId")
  private Integer doctorDeptId;
  /**
   * 所选医生所属科室名称
   */
  @SerializedName("doctorDeptName")
  private String doctorDeptName;

  /**
   * 所选医生头像
   */
  @SerializedName("doctorHeadPortrait")
  private String doctorHeadPortrait;

  /**
   * 所选医生id
   */
  @SerializedName("doctorId")
  private Integer doctorId;

  /**
   * 所选医生姓名
   */
  @SerializedName("doctorName")
  private String doctorName;

  /**
   * 所选医生所属医院id
   */
  @SerializedName("doctorOrganId")
  private Integer doctorOrganId;
  /**
   * 所选医生所属医院名称
   */
  @SerializedName("doctorOrganName")
  private String doctorOrganName;

  public String getAppointmentViewId() {
    return appointmentViewId;
  }

  public void setAppointmentViewId(String appointmentViewId) {
    this.appointmentViewId = appointmentViewId;
  }

  public Integer getDoctorDeptId() {
    return doctorDeptId;
  }

  public void setDoctorDeptId(Integer doctorDeptId) {
    this.doctorDeptId = doctorDeptId;
  }

  public String getDoctorDeptName() {
    return doctorDeptName;
  }

  public void setDoctorDeptName(String doctorDeptName) {
    this.doctorDeptName = doctorDeptName;
  }

  public String getDoctorHeadPortrait() {
    return doctorHeadPortrait;
  }

  public void setDoctorHeadPortrait(String doctorHeadPortrait) {
    this.doctorHeadPortrait = doctorHeadPortrait;
  }

  /**
   * Returns an Integer, while AppointmentServerDate and DoctorCommentDto hold doctorId as a
   * String. Passing it from here to there needs a conversion such as String.valueOf, which turns a
   * null id into the text "null" instead of failing.
   */
  public Integer getDoctorId() {
    return doctorId;
  }

  public void setDoctorId(Integer doctorId) {
    this.doctorId = doctorId;
  }

  public String getDoctorName() {
    return doctorName;
  }

  public void setDoctorName(String doctorName) {
    this.doctorName = doctorName;
  }

  public Integer getDoctorOrganId() {
    return doctorOrganId;
  }

  public void setDoctorOrganId(Integer doctorOrganId) {
    this.doctorOrganId = doctorOrganId;
  }

  public String getDoctorOrganName() {
    return doctorOrganName;
  }

  public void setDoctorOrganName(String doctorOrganName) {
    this.doctorOrganName = doctorOrganName;
  }

  public String getProfession() {
    return profession;
  }

  public void setProfession(String profession) {
    this.profession = profession;
  }

}
