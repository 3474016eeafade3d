package com.tormeria.nuringcare.activity.ht.view.calendarview;

/**
 * One day of the calendar, month 1-based. toString() gives yyyyMMdd, the key of the scheme maps.
 */
public class Calendar {
    private int year;
    private int month;
    private int day;
    /** Whether the day belongs to the month the calendar shows. */
    boolean currentMonth = true;

    static Calendar of(java.util.Calendar date) {
        Calendar calendar = new Calendar();
        calendar.setYear(date.get(java.util.Calendar.YEAR));
        calendar.setMonth(date.get(java.util.Calendar.MONTH) + 1);
        calendar.setDay(date.get(java.util.Calendar.DAY_OF_MONTH));
        return calendar;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    public boolean isCurrentDay() {
        return toString().equals(of(java.util.Calendar.getInstance()).toString());
    }

    @Override
    public String toString() {
        return String.valueOf(year * 10000 + month * 100 + day);
    }
}
