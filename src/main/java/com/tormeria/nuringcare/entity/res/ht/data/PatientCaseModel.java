/*
 * Holds an order id together with three pairs of an Integer flag and a String text, for common
 * sickness, complication and examination, with plain getters and setters. Nothing ties a flag to
 * its text: setting one never changes or checks the other.
 */
package com.tormeria.nuringcare.entity.res.ht.data;

public class PatientCaseModel {

    /**
     * orderId
     */
    private String orderId;
    /**
     * commonSickFlag
     */
    private Integer commonSickFlag;
    /**
     * commonSick
     */
    private String commonSick;
    /**
     * complicationFlag
     */
    private Integer complicationFlag;
    /**
     * complication
     */
    private String complication;
    /**
     * examinationFlag
     */
    private Integer examinationFlag;
    /**
     * examination
     */
    private String examination;

    /**
     * The order id is kept as a String and is not checked for null or empty.
     */
    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * The flags are boxed, so an unset flag reads as null rather than 0; compare with equals or
     * check for null before unboxing.
     */
    public Integer getCommonSickFlag() {
        return commonSickFlag;
    }

    public void setCommonSickFlag(Integer commonSickFlag) {
        this.commonSickFlag = commonSickFlag;
    }

    public String getCommonSick() {
        return commonSick;
    }

    public void setCommonSick(String commonSick) {
        this.commonSick = commonSick;
    }

    public Integer getComplicationFlag() {
        return complicationFlag;
    }

    public void setComplicationFlag(Integer complicationFlag) {
        this.complicationFlag = complicationFlag;
    }

    public String getComplication() {
        return complication;
    }

    public void setComplication(String complication) {
        this.complication = complication;
    }

    public Integer getExaminationFlag() {
        return examinationFlag;
    }

    public void setExaminationFlag(Integer examinationFlag) {
        this.examinationFlag = examinationFlag;
    }

    public String getExamination() {
        return examination;
    }

    public void setExamination(String examination) {
        this.examination = examination;
    }
}
