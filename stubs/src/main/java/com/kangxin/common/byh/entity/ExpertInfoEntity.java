// Stand-in for the maker's doctor-detail entity (the signed-in doctor's profile).
package com.kangxin.common.byh.entity;

/**
 * Immutable holder: the constructor's values come back unchanged from the getters, nulls included,
 * and nothing can set them later.
 */
public class ExpertInfoEntity {
    private UserInfoVOBean userInfoVO;

    public ExpertInfoEntity(UserInfoVOBean userInfoVO) {
        this.userInfoVO = userInfoVO;
    }

    public UserInfoVOBean getUserInfoVO() {
        return userInfoVO;
    }

    public static class UserInfoVOBean {
        private String doctorId;
        private String hospitalDeptId;
        private String hospitalDeptName;
        private String profession;
        private String headPortrait;

        public UserInfoVOBean(String doctorId, String hospitalDeptId, String hospitalDeptName,
                              String profession, String headPortrait) {
            this.doctorId = doctorId;
            this.hospitalDeptId = hospitalDeptId;
            this.hospitalDeptName = hospitalDeptName;
            this.profession = profession;
            this.headPortrait = headPortrait;
        }

        public String getDoctorId() {
            return doctorId;
        }

        public String getHospitalDeptId() {
            return hospitalDeptId;
        }

        public String getHospitalDeptName() {
            return hospitalDeptName;
        }

        public String getProfession() {
            return profession;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }
    }
}
