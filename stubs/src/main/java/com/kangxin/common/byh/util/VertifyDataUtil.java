// Stand-in for the maker's signed-in session store; sign-in is not rebuilt, so the doctor comes
// from the nursing.* settings.
package com.kangxin.common.byh.util;

import com.kangxin.common.byh.entity.ExpertInfoEntity;
import com.kangxin.common.byh.entity.response.LoginSuccess;

/**
 * Every getter rereads its nursing.* system property on each call; getDeptId throws
 * NumberFormatException on a non-numeric deptId, which getUserInfo passes on as raw text.
 */
public class VertifyDataUtil {
    private static final VertifyDataUtil INSTANCE = new VertifyDataUtil();

    public static VertifyDataUtil getInstance() {
        return INSTANCE;
    }

    private static String get(String key, String def) {
        return System.getProperty("nursing." + key, def);
    }

    public String getAppCode() {
        return get("appCode", "NCEFY");
    }

    public String getDoctorId() {
        return get("doctorId", "1001");
    }

    public String getDocName() {
        return get("doctorName", "李护士");
    }

    public int getDeptId() {
        return Integer.parseInt(get("deptId", "12"));
    }

    public LoginSuccess getLoginData() {
        return new LoginSuccess(new LoginSuccess.DoctorLoginInfoBean(getDocName(),
                get("organId", "3001"), get("organName", "市人民医院")));
    }

    public ExpertInfoEntity getDocDetailInfo() {
        return new ExpertInfoEntity(getUserInfo());
    }

    public ExpertInfoEntity.UserInfoVOBean getUserInfo() {
        return new ExpertInfoEntity.UserInfoVOBean(getDoctorId(), get("deptId", "12"),
                get("deptName", "护理部"), get("profession", "护士"), get("headPortrait", ""));
    }
}
