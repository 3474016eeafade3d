package com.tormeria.nuringcare.activity.ht.view.calendarview;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The row of weekday names above the days of a DwzCalendarView.
 */
public class WeekBar extends LinearLayout {

    public WeekBar(Context context) {
        super(context);
    }
}
