package com.tormeria.nuringcare.activity.ht.view.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

/**
 * The month grid of a DwzCalendarView: square cells, a seventh of the width, Sunday first.
 */
public abstract class MonthView extends View {

    public MonthView(Context context) {
        super(context);
    }

    /** Returns whether the scheme mark is drawn too. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, ((DwzCalendarView) getParent()).days(true).size() / 7 * width / 7);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        DwzCalendarView calendarView = (DwzCalendarView) getParent();
        List<Calendar> days = calendarView.days(true);
        float cell = getMeasuredWidth() / 7f;
        for (int i = 0; i < days.size(); i++) {
            Calendar calendar = days.get(i);
            int x = (int) (i % 7 * cell);
            int y = (int) (i / 7 * cell);
            boolean hasScheme = calendarView.hasScheme(calendar);
            boolean isSelected = calendarView.isSelected(calendar);
            if ((!isSelected || onDrawSelected(canvas, calendar, x, y, hasScheme)) && hasScheme) {
                onDrawScheme(canvas, calendar, x, y);
            }
            onDrawText(canvas, calendar, x, y, hasScheme, isSelected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            ((DwzCalendarView) getParent()).click(true, event.getX() * 7 / getWidth(), event.getY() * 7 / getWidth());
        }
        return true;
    }
}
