// Stand-in for the maker's sign-in result entity (the signed-in doctor and organisation).
package com.kangxin.common.byh.entity.response;

/**
 * Immutable holder whose getters return the constructor's values unchanged, nulls included.
 */
public class LoginSuccess {
    private DoctorLoginInfoBean doctorLoginInfo;

    public LoginSuccess(DoctorLoginInfoBean doctorLoginInfo) {
        this.doctorLoginInfo = doctorLoginInfo;
    }

    public DoctorLoginInfoBean getDoctorLoginInfo() {
        return doctorLoginInfo;
    }

    public static class DoctorLoginInfoBean {
        private String doctorName;
        private String organId;
        private String organName;

        public DoctorLoginInfoBean(String doctorName, String organId, String organName) {
            this.doctorName = doctorName;
            this.organId = organId;
            this.organName = organName;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public String getOrganId() {
            return organId;
        }

        public String getOrganName() {
            return organName;
        }
    }
}
