/*
 * Formats a calendar day as two digits and builds a map of ten consecutive sample dates, each
 * keyed by its calendar's string form.
 */
package com.tormeria.nuringcare.utils;

import com.tormeria.nuringcare.activity.ht.view.calendarview.Calendar;

import java.util.HashMap;
import java.util.Map;

public class CalendarFactory {
    public static String getDay(Calendar calendar){
        // Days 1 to 9 get a leading zero, so day 7 gives "07", while day 12 gives "12".
        if (calendar.getDay()<10){
            return "0"+calendar.getDay();
        }
        return calendar.getDay()+"";
    }

    static Map<String, Calendar> getCalendarMap() {
        Map<String, Calendar> map = new HashMap<>();

        // Produces days 9 through 18 of month 12, 2019.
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
