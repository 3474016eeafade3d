// Stand-in for the maker's text helper: empty check for possibly null text.
package com.kangxin.common.byh.util;

public class TextUtils {
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
