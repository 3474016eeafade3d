/*
 * Describes one appointment-service response as a plain data holder: two top-level Integer counts
 * and a list of nested per-appointment entries, each with address, time, status, location, patient
 * and product fields. Every field carries a SerializedName whose key equals the field name, so
 * Gson maps JSON keys one to one, and a Java field can be renamed without changing the wire
 * format. All values are boxed or references, so any key missing from the JSON leaves null rather
 * than zero. No method validates or converts anything; getters return exactly what was parsed or
 * last set.
 */
package com.tormeria.nuringcare.entity.res.ht.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level holder; Gson fills it reflectively through its fields, so the getters and setters
 * matter only to code that reads or builds it by hand.
 */
public class AppointmentServerData {

    /**
     * appointmentAuditNum
     */
    @SerializedName("appointmentAuditNum")
    private Integer appointmentAuditNum;
    /**
     * appointmentServerNum
     */
    @SerializedName("appointmentServerNum")
    private Integer appointmentServerNum;
    /**
     * appointmentServerListDtoList
     */
    @SerializedName("appointmentServerListDtoList")
    private List<AppointmentServerListDtoListDTO> appointmentServerListDtoList;

    /**
     * Returns null, not 0, when the count was absent from the JSON; unboxing it straight into an
     * int would throw NullPointerException.
     */
    public Integer getAppointmentAuditNum() {
        return appointmentAuditNum;
    }

    public void setAppointmentAuditNum(Integer appointmentAuditNum) {
        this.appointmentAuditNum = appointmentAuditNum;
    }

    public Integer getAppointmentServerNum() {
        return appointmentServerNum;
    }

    public void setAppointmentServerNum(Integer appointmentServerNum) {
        this.appointmentServerNum = appointmentServerNum;
    }

    /**
     * Null when the key is missing and an empty list when the JSON holds an empty array, so
     * callers iterating it should check for null first.
     */
    public List<AppointmentServerListDtoListDTO> getAppointmentServerListDtoList() {
        return appointmentServerListDtoList;
    }

    /**
     * Keeps the caller's list reference itself, so later changes to that list show through the
     * getter.
     */
    public void setAppointmentServerListDtoList(List<AppointmentServerListDtoListDTO> appointmentServerListDtoList) {
        this.appointmentServerListDtoList = appointmentServerListDtoList;
    }

    /**
     * One entry of the appointment list. It is static, so it can be created without an enclosing
     * AppointmentServerData, which Gson needs when it builds each list element.
     */
    public static class AppointmentServerListDtoListDTO {
        /**
         * address
         */
        @SerializedName("address")
        private String address;
        /**
         * appointmentCommunicate
         */
        @SerializedName("appointmentCommunicate")
        private Integer appointmentCommunicate;
        /**
         * appointmentStartTime
         */
        @SerializedName("appointmentStartTime")
        private String appointmentStartTime;
        /**
         * appointmentStatus
         */
        @SerializedName("appointmentStatus")
        private Integer appointmentStatus;
        /**
         * appointmentTime
         */
        @SerializedName("appointmentTime")
        private String appointmentTime;
        /**
         * appointmentViewId
         */
        @SerializedName("appointmentViewId")
        private String appointmentViewId;
        /**
         * customAddress
         */
        @SerializedName("customAddress")
        private String customAddress;
        /**
         * distance
         */
        @SerializedName("distance")
        private Double distance;
        /**
         * latitude
         */
        @SerializedName("latitude")
        private Double latitude;
        /**
         * longitude
         */
        @SerializedName("longitude")
        private Double longitude;
        /**
         * materialName
         */
        @SerializedName("materialName")
        private String materialName;
        /**
         * patientAge
         */
        @SerializedName("patientAge")
        private Integer patientAge;
        /**
         * patientName
         */
        @SerializedName("patientName")
        private String patientName;
        /**
         * patientPhone
         */
        @SerializedName("patientPhone")
        private String patientPhone;
        /**
         * patientRelation
         */
        @SerializedName("patientRelation")
        private Integer patientRelation;
        /**
         * patientSex
         */
        @SerializedName("patientSex")
        private Integer patientSex;
        /**
         * productName
         */
        @SerializedName("productName")
        private String productName;
        /**
         * specificationValueName
         */
        @SerializedName("specificationValueName")
        private String specificationValueName;


        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public Integer getAppointmentCommunicate() {
            return appointmentCommunicate;
        }

        public void setAppointmentCommunicate(Integer appointmentCommunicate) {
            this.appointmentCommunicate = appointmentCommunicate;
        }

        /**
         * The start time and the appointment time below are kept as the raw strings from the JSON;
         * no date parsing happens here, so any format rule lives with the caller.
         */
        public String getAppointmentStartTime() {
            return appointmentStartTime;
        }

        public void setAppointmentStartTime(String appointmentStartTime) {
            this.appointmentStartTime = appointmentStartTime;
        }

        /**
         * Status is a numeric code passed through unchanged; this class maps it to no meaning.
         */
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

        public String getCustomAddress() {
            return customAddress;
        }

        public void setCustomAddress(String customAddress) {
            this.customAddress = customAddress;
        }

        /**
         * Distance is a boxed Double, null when the server sent none; no unit conversion is
         * applied.
         */
        public Double getDistance() {
            return distance;
        }

        public void setDistance(Double distance) {
            this.distance = distance;
        }

        /**
         * Latitude and longitude are separate boxed values, so one may be null while the other is
         * set; check both before building a position.
         */
        public Double getLatitude() {
            return latitude;
        }

        public void setLatitude(Double latitude) {
            this.latitude = latitude;
        }

        public Double getLongitude() {
            return longitude;
        }

        public void setLongitude(Double longitude) {
            this.longitude = longitude;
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
         * The phone is a String, so leading zeros and symbols in the number survive parsing
         * unchanged.
         */
        public String getPatientPhone() {
            return patientPhone;
        }

        public void setPatientPhone(String patientPhone) {
            this.patientPhone = patientPhone;
        }

        public Integer getPatientRelation() {
            return patientRelation;
        }

        public void setPatientRelation(Integer patientRelation) {
            this.patientRelation = patientRelation;
        }

        /**
         * Sex, like relation above, is an Integer code with no mapping here; it is null when
         * absent.
         */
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

        /**
         * Last field of the entry; like the product and material names, it is text returned
         * exactly as received.
         */
        public String getSpecificationValueName() {
            return specificationValueName;
        }

        public void setSpecificationValueName(String specificationValueName) {
            this.specificationValueName = specificationValueName;
        }
    }
}
