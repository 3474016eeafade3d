/*
 * One row in a list of appointment records read from JSON: patient, address, status, time and
 * distance, plus the product, material and specification names. Each value is read through a fixed
 * @SerializedName key. The numeric fields are boxed, so a key absent from a row leaves null rather
 * than 0. Code reading status, age, sex, relation or distance must check for null before unboxing.
 * Compare codes with equals, because == on two Integer objects compares references: for example,
 * two separately boxed 200s can differ under ==.
 */
package com.tormeria.nuringcare.entity.res.ht.data;

import com.google.gson.annotations.SerializedName;

public class AppointmentCompetitionListData {

  /**
   * 地址
   */
  @SerializedName("address")
  private String address;

  /**
   * 状态
   */
  @SerializedName("appointmentStatus")
  private Integer appointmentStatus;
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
   * 耗材名称
   */
  @SerializedName("materialName")
  private String materialName;
  /**
   * 患者年龄
   */
  @SerializedName("patientAge")
  private Integer patientAge;
  /**
   * 患者姓名
   */
  @SerializedName("patientName")
  private String patientName;
  /**
   * 关系 0:父子、1: 母子、2: 兄妹、3: 姐弟、4: 同学、5: 姐妹、6: 自己、7: 其他
   */
  @SerializedName("patientRelation")
  private Integer patientRelation;
  /**
   * 患者性别 1 男 2 女
   */
  @SerializedName("patientSex")
  private Integer patientSex;

  /**
   * Product, material and specification names arrive as separate strings, and nothing here joins
   * them. Any combined label must be built by the caller, checking each part for null.
   */
  @SerializedName("productName")
  private String productName;

  @SerializedName("specificationValueName")
  private String specificationValueName;

  public String getAddress() {
    return address;
  }

  public void setAddress(String address) {
    this.address = address;
  }

  public Integer getAppointmentStatus() {
    return appointmentStatus;
  }

  public void setAppointmentStatus(Integer appointmentStatus) {
    this.appointmentStatus = appointmentStatus;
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

  /**
   * address and customAddress are two independent strings. This class does not prefer one over the
   * other, so choosing which one to show is left to the caller.
   */
  public String getCustomAddress() {
    return customAddress;
  }

  public void setCustomAddress(String customAddress) {
    this.customAddress = customAddress;
  }

  /**
   * Returns a Double that may be null. The unit and precision are whatever the JSON held, since
   * nothing here converts them.
   */
  public Double getDistance() {
    return distance;
  }

  public void setDistance(Double distance) {
    this.distance = distance;
  }

  public String getMaterialName() {
    return materialName;
  }

  public void setMaterialName(String materialName) {
    this.materialName = materialName;
  }

  public Integer getPatientAge() {
    return patientAge;
  }

  public void setPatientAge(Integer patientAge) {
    this.patientAge = patientAge;
  }

  public String getPatientName() {
    return patientName;
  }

  public void setPatientName(String patientName) {
    this.patientName = patientName;
  }

  /**
   * Returns the raw code from the list in the field note. A null, or a value outside 0 to 7,
   * passes through unchecked, so an array or table indexed by this code must guard its bounds.
   */
  public Integer getPatientRelation() {
    return patientRelation;
  }

  public void setPatientRelation(Integer patientRelation) {
    this.patientRelation = patientRelation;
  }

  public Integer getPatientSex() {
    return patientSex;
  }

  public void setPatientSex(Integer patientSex) {
    this.patientSex = patientSex;
  }

  public String getProductName() {
    return productName;
  }

  public void setProductName(String productName) {
    this.productName = productName;
  }

  public String getSpecificationValueName() {
    return specificationValueName;
  }

  public void setSpecificationValueName(String specificationValueName) {
    this.specificationValueName = specificationValueName;
  }
}
