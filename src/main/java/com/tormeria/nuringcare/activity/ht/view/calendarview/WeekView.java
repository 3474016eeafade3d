/*
 * Draws a single row of seven cells from the parent DwzCalendarView's days(false) list, each cell
 * a seventh of the view's width. For each day, onDraw asks subclasses to paint the selection, then
 * the scheme mark, then the text, in that order. A lifted finger is turned into a column position
 * and handed back to the parent's click. The view must sit directly inside a DwzCalendarView,
 * because onDraw and onTouchEvent both cast getParent() to that type.
 */
package com.tormeria.nuringcare.activity.ht.view.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

/**
 * The one-row form of a DwzCalendarView: the week of the selected day, Sunday first.
 */
public abstract class WeekView extends View {

    public WeekView(Context context) {
        super(context);
    }

    /** Returns whether the scheme mark is drawn too. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height is a seventh of the width, so each cell is square: 700 px wide gives 100 px
        // tall.
        setMeasuredDimension(width, width / 7);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        DwzCalendarView calendarView = (DwzCalendarView) getParent();
        List<Calendar> days = calendarView.days(false);
        for (int i = 0; i < days.size(); i++) {
            Calendar calendar = days.get(i);
            // Cells are placed at equal steps across the measured width: on a 700 px view, index 3
            // starts at x = 300.
            int x = (int) (i * getMeasuredWidth() / 7f);
            boolean hasScheme = calendarView.hasScheme(calendar);
            boolean isSelected = calendarView.isSelected(calendar);
            // The scheme mark is drawn when the day has a scheme and is either not selected, or
            // selected with onDrawSelected returning true. A selected day therefore lets the
            // subclass decide whether its mark shows.
            if ((!isSelected || onDrawSelected(canvas, calendar, x, hasScheme)) && hasScheme) {
                onDrawScheme(canvas, calendar, x);
            }
            onDrawText(canvas, calendar, x, hasScheme, isSelected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the lift ends a tap. x * 7 / width gives an unrounded column: x = 350 on a 700 px
        // view passes 3.5 to click, with false and 0 as the other arguments.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            ((DwzCalendarView) getParent()).click(false, event.getX() * 7 / getWidth(), 0);
        }
        // Returning true for every event keeps the gesture coming to this view, so the ACTION_UP
        // that follows a down still arrives.
        return true;
    }
}
