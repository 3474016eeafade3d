// Stand-in for the maker's time helper: "yyyy-MM-dd HH:mm[:ss]" text to epoch milliseconds, and
// milliseconds to "yyyy-MM-dd HH:mm".
package com.kangxin.common.byh.util.child;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeUtil {
    public static long stringTimeToLong(String time) {
        try {
            String pattern = time.trim().length() > 16 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd HH:mm";
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time.trim()).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static String formatTime7(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(millis);
    }
}
