/*
 * Pads a calendar day to two digits and builds a map of ten sample dates, each keyed by its
 * calendar's string form.
 */
package com.tormeria.nuringcare.utils;

import com.tormeria.nuringcare.activity.ht.view.calendarview.Calendar;

import java.util.HashMap;
import java.util.Map;

public class HtCalendarFactory {
    public static String getDay(Calendar calendar){
        // A single-digit day such as 3 becomes "03", while 25 stays "25".
        if (calendar.getDay()<10){
            return "0"+calendar.getDay();
        }
        return calendar.getDay()+"";
    }

    static Map<String, Calendar> getCalendarMap() {
        Map<String, Calendar> map = new HashMap<>();

        // Produces days 9 through 18 of month 12, 2019, one map entry each.
        for (int i = 0; i < 10; i++) {
            Calendar calendar = new Calendar();

            calendar.setYear(2019);
            calendar.setMonth(12);
            calendar.setDay(9 + i);
            map.put(calendar.toString(), calendar);
        }
        return map;
    }
}
