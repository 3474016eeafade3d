// Stand-in for the maker's build configuration: the release API URL (setting nursing.releaseUrl).
package com.kangxin.common.byh;

public class ByConfiguration {
    public static String getApiReleaseUrl() {
        return System.getProperty("nursing.releaseUrl", "");
    }
}
