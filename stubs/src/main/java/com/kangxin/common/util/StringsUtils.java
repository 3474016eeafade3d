// Stand-in for the maker's string-resource helper: reads a string of the running app.
package com.kangxin.common.util;

import com.blankj.utilcode.util.Utils;

public class StringsUtils {
    public static String getString(int id) {
        return Utils.getApp().getString(id);
    }
}
