package com.tormeria.nuringcare;

/**
 * Request body for startOfflineService: the order id of StartNurseEntityHint plus the doctor who
 * starts the service.
 */
public class StartNurseEntity extends StartNurseEntityHint {
    private String doctorId;
    private String doctorName;
    private String deptId;
    private String deptName;

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }
}
