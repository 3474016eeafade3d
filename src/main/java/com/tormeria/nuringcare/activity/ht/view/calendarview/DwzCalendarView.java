package com.tormeria.nuringcare.activity.ht.view.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.tormeria.nuringcare.R;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Calendar of one month: the week bar, then the month grid or the selected day's week. The three
 * are the classes named by app:week_bar_view, app:month_view and app:week_view, made with their
 * (Context) constructor. It opens on today, selected; a month change selects the 1st.
 */
public class DwzCalendarView extends LinearLayout {

    private final MonthView mMonthView;
    private final WeekView mWeekView;
    private final Map<String, Calendar> mSchemes = new HashMap<>();
    private Calendar mSelected = Calendar.of(java.util.Calendar.getInstance());
    private OnMonthChangeListener mMonthChangeListener;
    private OnCalendarSelectListener mCalendarSelectListener;
    private OnViewChangeListener mViewChangeListener;

    public DwzCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DwzCalendarView);
        addView(create(a.getString(R.styleable.DwzCalendarView_week_bar_view)));
        mMonthView = (MonthView) create(a.getString(R.styleable.DwzCalendarView_month_view));
        mWeekView = (WeekView) create(a.getString(R.styleable.DwzCalendarView_week_view));
        a.recycle();
        addView(mMonthView);
        addView(mWeekView);
        mWeekView.setVisibility(GONE);
    }

    private View create(String className) {
        try {
            return (View) Class.forName(className).getConstructor(Context.class).newInstance(getContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(className, e);
        }
    }

    /**
     * Whole weeks from Sunday: those holding the selected day's month, or only its week.
     */
    List<Calendar> days(boolean month) {
        GregorianCalendar date = new GregorianCalendar(mSelected.getYear(), mSelected.getMonth() - 1, month ? 1 : mSelected.getDay());
        date.add(java.util.Calendar.DAY_OF_MONTH, 1 - date.get(java.util.Calendar.DAY_OF_WEEK));
        List<Calendar> days = new ArrayList<>();
        do {
            Calendar calendar = Calendar.of(date);
            calendar.currentMonth = calendar.getMonth() == mSelected.getMonth();
            days.add(calendar);
            date.add(java.util.Calendar.DAY_OF_MONTH, 1);
        } while (days.size() % 7 != 0 || month && date.get(java.util.Calendar.MONTH) + 1 == mSelected.getMonth());
        return days;
    }

    boolean hasScheme(Calendar calendar) {
        return mSchemes.containsKey(calendar.toString());
    }

    boolean isSelected(Calendar calendar) {
        return calendar.toString().equals(mSelected.toString());
    }

    /** A tap at a cell of the month grid or the week row; days of other months are not taken. */
    void click(boolean month, float column, float row) {
        List<Calendar> days = days(month);
        int i = (int) row * 7 + (int) column;
        if (column >= 0 && column < 7 && row >= 0 && i < days.size() && days.get(i).isCurrentMonth()) {
            select(days.get(i), true);
        }
    }

    private void select(Calendar calendar, boolean isClick) {
        boolean monthChange = calendar.getYear() != mSelected.getYear() || calendar.getMonth() != mSelected.getMonth();
        mSelected = calendar;
        mMonthView.requestLayout();
        mMonthView.invalidate();
        mWeekView.invalidate();
        if (monthChange && mMonthChangeListener != null) {
            mMonthChangeListener.onMonthChange(calendar.getYear(), calendar.getMonth());
        }
        if (mCalendarSelectListener != null) {
            mCalendarSelectListener.onCalendarSelect(calendar, isClick);
        }
    }

    private void moveMonth(int step) {
        select(Calendar.of(new GregorianCalendar(mSelected.getYear(), mSelected.getMonth() - 1 + step, 1)), false);
    }

    public void scrollToPre() {
        moveMonth(-1);
    }

    public void scrollToNext() {
        moveMonth(1);
    }

    boolean isMonthView() {
        return mMonthView.getVisibility() == VISIBLE;
    }

    void setMonthView(boolean monthView) {
        mMonthView.setVisibility(monthView ? VISIBLE : GONE);
        mWeekView.setVisibility(monthView ? GONE : VISIBLE);
        if (mViewChangeListener != null) {
            mViewChangeListener.onViewChange(monthView);
        }
    }

    /** How much taller the month grid is than the week row. */
    int monthExtraHeight() {
        return (days(true).size() / 7 - 1) * getWidth() / 7;
    }

    public Calendar getSelectedCalendar() {
        return mSelected;
    }

    /** Marks the days of the map, keyed by Calendar.toString(), besides those marked before. */
    public void addSchemeDate(Map<String, Calendar> schemes) {
        mSchemes.putAll(schemes);
        mMonthView.invalidate();
        mWeekView.invalidate();
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mCalendarSelectListener = listener;
    }

    public void setOnViewChangeListener(OnViewChangeListener listener) {
        mViewChangeListener = listener;
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnViewChangeListener {
        void onViewChange(boolean isMonthView);
    }
}
