// Stand-in for the maker's platform flags: hasLyt() reads the setting nursing.hasLyt.
package com.kangxin.common.byh;

public class ByPlatform {
    public static boolean hasLyt() {
        return Boolean.getBoolean("nursing.hasLyt");
    }
}
