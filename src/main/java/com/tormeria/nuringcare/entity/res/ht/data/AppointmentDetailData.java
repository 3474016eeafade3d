/*
 * Full detail of one appointment record read from JSON: patient data, addresses, status, service
 * times, before and after image addresses, the summary, used materials, the patient's earlier
 * nursing records, a doctor comment and an evaluation. The top class and its four nested classes
 * all implement Serializable, so the whole object graph can go through Java serialization. Every
 * field type therefore has to be serializable, and the List fields depend on their runtime list
 * being so; Gson fills them with ArrayList. The fields from nursingSummaryImg onward lack
 * @SerializedName and bind by field name under the Gson naming policy.
 */
package com.tormeria.nuringcare.entity.res.ht.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field changes that id, and bytes written under the old shape then fail to read
 * back with InvalidClassException.
 */
public class AppointmentDetailData implements Serializable {
  /**
   * 患者姓名
   */
  @SerializedName("patientName")
  private String patientName;
  /**
   * 患者电话
   */
  @SerializedName("patientPhone")
  private String patientPhone;
  /**
   * 患者性别 1 男 2 女
   */
  @SerializedName("patientSex")
  private Integer patientSex;
  /**
   * 患者年龄
   */
  @SerializedName("patientAge")
  private Integer patientAge;
  /**
   * 关系 0:父子、1: 母子、2: 兄妹、3: 姐弟、4: 同学、5: 姐妹、6: 自己、7: 其他
   */
  @SerializedName("patientRelation")
  private Integer patientRelation;
  /**
   * 病历资料 逗号(,)隔开
   */
  @SerializedName("medicalCertificate")
  private String medicalCertificate;

  /**
   * 地址
   */
  @SerializedName("address")
  private String address;
  /**
   * 自定义地址
   */
  @SerializedName("customAddress")
  private String customAddress;

  /**
   * 距离
   */
  @SerializedName("distance")
  private Double distance;

  /**
   * 状态
   */
  @SerializedName("appointmentStatus")
  private Integer appointmentStatus;

  /**
   * 状态说明
   */
  @SerializedName("appointmentStatusDescribe")
  private String appointmentStatusDescribe;

  /**
   * An Integer code whose meaning is not defined in this class. It is passed through as received
   * and is null when its key is missing.
   */
  @SerializedName("appointmentCommunicate")
  private Integer appointmentCommunicate;

  /**
   * 预约时间
   */
  @SerializedName("appointmentTime")
  private String appointmentTime;
  /**
   * 预约记录id
   */
  @SerializedName("appointmentViewId")
  private String appointmentViewId;
  /**
   * 病情描述
   */
  @SerializedName("appointmentRemark")
  private String appointmentRemark;

  /**
   * 上门后图片地址逗号隔开
   */
  @SerializedName("appointmentArchivesAfter")
  private String appointmentArchivesAfter;

  /**
   * Pairs with appointmentArchivesAfter, which the note above describes as comma-separated. Either
   * field may be null when its key is absent, so check for null before calling split.
   */
  @SerializedName("appointmentArchivesBefore")
  private String appointmentArchivesBefore;

  @SerializedName("appointmentNursingSummary")
  private String appointmentNursingSummary;

  /**
   * The service begin and end times are kept as raw strings, with no parsing or ordering check
   * here. To compare them, the caller must parse both first.
   */
  @SerializedName("appointmentServerBeginTime")
  private String appointmentServerBeginTime;

  @SerializedName("appointmentServerEndTime")
  private String appointmentServerEndTime;

  /**
   * The single product and material names sit beside appointmentDetailMaterialList, and this class
   * does nothing to keep the two consistent.
   */
  @SerializedName("productName")
  private String productName;

  @SerializedName("materialName")
  private String materialName;

  /**
   * List of used materials, each with a name and quantity. It is null when the key is missing, so
   * check for null before iterating. Gson builds it as an ArrayList, which keeps the enclosing
   * object serializable.
   */
  @SerializedName("appointmentDetailMaterialList")
  private List<AppointmentDetailMaterialListDTO> appointmentDetailMaterialList;

  /**
   * Earlier records of the same patient. Each entry carries its own appointmentViewId, the same
   * kind of key as the top-level one.
   */
  @SerializedName("patientHistoryNursingDtoList")
  private List<PatientHistoryNursingDto> patientHistoryNursingDtoList;

  private String nursingSummaryImg;
  /**
   * 患者身份证
   */
  private String patientIdCard;

  private DoctorCommentDto doctorCommentDto;

  /**
   *医生审核状态 2：已审核 1 ：未审核
   */
  private Integer doctorOpinionStatus;

  /**
   * 0 否 1 是
   */
  private Integer isJunk;

  /**
   * 同行标识 1 同行 0 非同行
   */
  private Integer roadFlag;

  /**
   * 当前订单是否做过调查问卷
   */
  private boolean hasSurvey;

  /**
   * 患者id
   */
  private String patientId;

  /**
   * The form service name and id travel as two separate strings with no link enforced here;
   * setting one does not change the other.
   */
  private String formServiceName;

  private String formServiceId;

  /**
   * 评价
   */
  private NursingEvaluationDto nursingEvaluationDto;


  /**
   * Returns the value exactly as stored; no format check happens here.
   */
  public String getPatientIdCard() {
    return patientIdCard;
  }

  public void setPatientIdCard(String patientIdCard) {
    this.patientIdCard = patientIdCard;
  }

  public DoctorCommentDto getDoctorCommentDto() {
    return doctorCommentDto;
  }

  public void setDoctorCommentDto(DoctorCommentDto doctorCommentDto) {
    this.doctorCommentDto = doctorCommentDto;
  }

  /**
   * Returns the raw 0/1 flag described in the field note; a null passes through as is.
   */
  public Integer getRoadFlag() {
    return roadFlag;
  }

  public void setRoadFlag(Integer roadFlag) {
    this.roadFlag = roadFlag;
  }

  public String getPatientId() {
    return patientId;
  }

  public void setPatientId(String patientId) {
    this.patientId = patientId;
  }

  public String getFormServiceName() {
    return formServiceName;
  }

  public void setFormServiceName(String formServiceName) {
    this.formServiceName = formServiceName;
  }

  public String getFormServiceId() {
    return formServiceId;
  }

  public void setFormServiceId(String formServiceId) {
    this.formServiceId = formServiceId;
  }

  /**
   * hasSurvey is a primitive boolean, so a missing or null key leaves it false without throwing.
   * Unlike the Integer flags beside it, it has no third, unknown state.
   */
  public boolean isHasSurvey() {
    return hasSurvey;
  }

  public void setHasSurvey(boolean hasSurvey) {
    this.hasSurvey = hasSurvey;
  }

  public NursingEvaluationDto getNursingEvaluationDto() {
    return nursingEvaluationDto;
  }

  public void setNursingEvaluationDto(NursingEvaluationDto nursingEvaluationDto) {
    this.nursingEvaluationDto = nursingEvaluationDto;
  }

  /**
   * Returns the boxed 0/1 flag. Testing it with == 1 unboxes it and throws NullPointerException
   * when the key was absent, so check for null first or compare with
   * Integer.valueOf(1).equals(...).
   */
  public Integer getIsJunk() {
    return isJunk;
  }

  public void setIsJunk(Integer isJunk) {
    this.isJunk = isJunk;
  }

  /**
   * Follows the same boxing rule as isJunk: the value is null when not sent, which is neither of
   * the two codes in the field note.
   */
  public Integer getDoctorOpinionStatus() {
    return doctorOpinionStatus;
  }

  public void setDoctorOpinionStatus(Integer doctorOpinionStatus) {
    this.doctorOpinionStatus = doctorOpinionStatus;
  }

  public String getNursingSummaryImg() {
    return nursingSummaryImg;
  }

  public void setNursingSummaryImg(String nursingSummaryImg) {
    this.nursingSummaryImg = nursingSummaryImg;
  }

  public String getAppointmentArchivesBefore() {
    return appointmentArchivesBefore;
  }

  public void setAppointmentArchivesBefore(String appointmentArchivesBefore) {
    this.appointmentArchivesBefore = appointmentArchivesBefore;
  }

  public String getPatientName() {
    return patientName;
  }

  public void setPatientName(String patientName) {
    this.patientName = patientName;
  }

  public String getPatientPhone() {
    return patientPhone;
  }

  public void setPatientPhone(String patientPhone) {
    this.patientPhone = patientPhone;
  }

  public Integer getPatientSex() {
    return patientSex;
  }

  public void setPatientSex(Integer patientSex) {
    this.patientSex = patientSex;
  }

  public Integer getPatientAge() {
    return patientAge;
  }

  public void setPatientAge(Integer patientAge) {
    this.patientAge = patientAge;
  }

  public Integer getPatientRelation() {
    return patientRelation;
  }

  public void setPatientRelation(Integer patientRelation) {
    this.patientRelation = patientRelation;
  }

  /**
   * Returns the whole comma-joined string. For example, split(",") on "a.jpg,b.jpg" gives two
   * entries, and on a string without commas it gives one. The call throws on null.
   */
  public String getMedicalCertificate() {
    return medicalCertificate;
  }

  public void setMedicalCertificate(String medicalCertificate) {
    this.medicalCertificate = medicalCertificate;
  }

  public String getAddress() {
    return address;
  }

  public void setAddress(String address) {
    this.address = address;
  }

  public String getCustomAddress() {
    return customAddress;
  }

  public void setCustomAddress(String customAddress) {
    this.customAddress = customAddress;
  }

  /**
   * Returns a boxed Double as received, with no unit conversion or rounding.
   */
  public Double getDistance() {
    return distance;
  }

  public void setDistance(Double distance) {
    this.distance = distance;
  }

  /**
   * The numeric status and its text in appointmentStatusDescribe arrive as two separate fields.
   * This class does not derive one from the other, so they are only as consistent as the JSON that
   * filled them.
   */
  public Integer getAppointmentStatus() {
    return appointmentStatus;
  }

  public void setAppointmentStatus(Integer appointmentStatus) {
    this.appointmentStatus = appointmentStatus;
  }

  public String getAppointmentStatusDescribe() {
    return appointmentStatusDescribe;
  }

  public void setAppointmentStatusDescribe(String appointmentStatusDescribe) {
    this.appointmentStatusDescribe = appointmentStatusDescribe;
  }

  public Integer getAppointmentCommunicate() {
    return appointmentCommunicate;
  }

  public void setAppointmentCommunicate(Integer appointmentCommunicate) {
    this.appointmentCommunicate = appointmentCommunicate;
  }

  public String getAppointmentTime() {
    return appointmentTime;
  }

  public void setAppointmentTime(String appointmentTime) {
    this.appointmentTime = appointmentTime;
  }

  public String getAppointmentViewId() {
    return appointmentViewId;
  }

  public void setAppointmentViewId(String appointmentViewId) {
    this.appointmentViewId = appointmentViewId;
  }

  public String getAppointmentRemark() {
    return appointmentRemark;
  }

  public void setAppointmentRemark(String appointmentRemark) {
    this.appointmentRemark = appointmentRemark;
  }

  public String getAppointmentArchivesAfter() {
    return appointmentArchivesAfter;
  }

  public void setAppointmentArchivesAfter(String appointmentArchivesAfter) {
    this.appointmentArchivesAfter = appointmentArchivesAfter;
  }

  /**
   * Returns the stored list itself, not a copy, so changes made through the returned list show up
   * in this object.
   */
  public List<PatientHistoryNursingDto> getPatientHistoryNursingDtoList() {
    return patientHistoryNursingDtoList;
  }

  public void setPatientHistoryNursingDtoList(
      List<PatientHistoryNursingDto> patientHistoryNursingDtoList) {
    this.patientHistoryNursingDtoList = patientHistoryNursingDtoList;
  }

  public String getAppointmentNursingSummary() {
    return appointmentNursingSummary;
  }

  public void setAppointmentNursingSummary(String appointmentNursingSummary) {
    this.appointmentNursingSummary = appointmentNursingSummary;
  }

  public String getAppointmentServerBeginTime() {
    return appointmentServerBeginTime;
  }

  public void setAppointmentServerBeginTime(String appointmentServerBeginTime) {
    this.appointmentServerBeginTime = appointmentServerBeginTime;
  }

  public String getAppointmentServerEndTime() {
    return appointmentServerEndTime;
  }

  public void setAppointmentServerEndTime(String appointmentServerEndTime) {
    this.appointmentServerEndTime = appointmentServerEndTime;
  }

  public String getProductName() {
    return productName;
  }

  public void setProductName(String productName) {
    this.productName = productName;
  }

  public String getMaterialName() {
    return materialName;
  }

  public void setMaterialName(String materialName) {
    this.materialName = materialName;
  }

  /**
   * Also returns the live list. The setter stores the caller's list as is, so the caller and this
   * object share one instance.
   */
  public List<AppointmentDetailMaterialListDTO> getAppointmentDetailMaterialList() {
    return appointmentDetailMaterialList;
  }

  public void setAppointmentDetailMaterialList(
      List<AppointmentDetailMaterialListDTO> appointmentDetailMaterialList) {
    this.appointmentDetailMaterialList = appointmentDetailMaterialList;
  }

  /**
   * A static nested class, so it can be built without an AppointmentDetailData instance. It
   * implements Serializable because it sits inside the serializable parent's list.
   */
  public static class AppointmentDetailMaterialListDTO implements Serializable {

    @SerializedName("name")
    private String name;
    @SerializedName("quantity")
    private Integer quantity;

    public String getName() {
      return name;
    }

    public void setName(String name) {
      this.name = name;
    }

    /**
     * The quantity is boxed, so a missing key gives null rather than 0, and any sum over the list
     * must skip nulls or give them a default.
     */
    public Integer getQuantity() {
      return quantity;
    }

    public void setQuantity(Integer quantity) {
      this.quantity = quantity;
    }
  }

  public static class PatientHistoryNursingDto implements Serializable {

    @SerializedName("appointmentViewId")
    private String appointmentViewId;
    @SerializedName("productName")
    private String productName;
    @SerializedName("doctorName")
    private String doctorName;
    @SerializedName("serverBeginTime")
    private String serverBeginTime;

    public String getAppointmentViewId() {
      return appointmentViewId;
    }

    public void setAppointmentViewId(String appointmentViewId) {
      this.appointmentViewId = appointmentViewId;
    }

    public String getProductName() {
      return productName;
    }

    public void setProductName(String productName) {
      this.productName = productName;
    }

    public String getDoctorName() {
      return doctorName;
    }

    public void setDoctorName(String doctorName) {
      this.doctorName = doctorName;
    }

    public String getServerBeginTime() {
      return serverBeginTime;
    }

    public void setServerBeginTime(String serverBeginTime) {
      this.serverBeginTime = serverBeginTime;
    }
  }

  public static class NursingEvaluationDto implements Serializable {

    @SerializedName("appointmentId")
    private String appointmentId;
    @SerializedName("orderId")
    private String orderId;
    @SerializedName("serviceFlag")
    private Integer serviceFlag;
    @SerializedName("evaluation")
    private String evaluation;
    @SerializedName("processRecord")
    private String processRecord;

    public String getAppointmentId() {
      return appointmentId;
    }

    public void setAppointmentId(String appointmentId) {
      this.appointmentId = appointmentId;
    }

    public String getOrderId() {
      return orderId;
    }

    public void setOrderId(String orderId) {
      this.orderId = orderId;
    }

    public Integer getServiceFlag() {
      return serviceFlag;
    }

    public void setServiceFlag(Integer serviceFlag) {
      this.serviceFlag = serviceFlag;
    }

    public String getEvaluation() {
      return evaluation;
    }

    public void setEvaluation(String evaluation) {
      this.evaluation = evaluation;
    }

    public String getProcessRecord() {
      return processRecord;
    }

    public void setProcessRecord(String processRecord) {
      this.processRecord = processRecord;
    }
  }

  public static class DoctorCommentDto implements Serializable {

    private String appointmentId;
    private String comment;
    private Integer companyFlag;
    private String doctorId;
    private String doctorName;
    private String patientId;
    private String patientName;
    private Integer star;

    public String getAppointmentId() {
      return appointmentId;
    }

    public void setAppointmentId(String appointmentId) {
      this.appointmentId = appointmentId;
    }

    public String getComment() {
      return comment;
    }

    public void setComment(String comment) {
      this.comment = comment;
    }

    public Integer getCompanyFlag() {
      return companyFlag;
    }

    public void setCompanyFlag(Integer companyFlag) {
      this.companyFlag = companyFlag;
    }

    public String getDoctorId() {
      return doctorId;
    }

    public void setDoctorId(String doctorId) {
      this.doctorId = doctorId;
    }

    public String getDoctorName() {
      return doctorName;
    }

    public void setDoctorName(String doctorName) {
      this.doctorName = doctorName;
    }

    public String getPatientId() {
      return patientId;
    }

    public void setPatientId(String patientId) {
      this.patientId = patientId;
    }

    public String getPatientName() {
      return patientName;
    }

    public void setPatientName(String patientName) {
      this.patientName = patientName;
    }

    /**
     * Returns the boxed rating, which is null when missing. No range is enforced here, so any
     * integer the JSON holds is returned.
     */
    public Integer getStar() {
      return star;
    }

    public void setStar(Integer star) {
      this.star = star;
    }
  }
}
