// Stand-in for the maker's base-URL switch: the API base URL comes from the setting nursing.baseUrl.
package com.kangxin.common.byh.util;

public class SwitchUrlUtil {
    public static final SwitchUrlUtil INSTANCE = new SwitchUrlUtil();

    public String getInitBaseUrl() {
        return System.getProperty("nursing.baseUrl", "http://localhost:8080/");
    }
}
