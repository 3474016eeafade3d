/*
 * Draws the header row of weekday labels, Sunday first, above the calendar grid as a white bar
 * with each label centered in one seventh of the width. onMeasure fixes the bar's height and
 * stores it in the static height field, which dispatchDraw then uses for the background rectangle,
 * so measuring has to come before drawing.
 */
package com.tormeria.nuringcare.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;

import com.tormeria.nuringcare.activity.ht.view.calendarview.WeekBar;

public class ByWeekBar extends WeekBar {

    public static String[] weekData = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    private Paint bgPoint;

    private Paint dayP;

    private float baseLineY;


    public ByWeekBar(Context context) {
        super(context);
        init();
    }

    /**
     * Static, so all ByWeekBar instances share the last measured value; it stays 0 until onMeasure
     * runs.
     */
    public static int height = 0;

    private void init() {
        dayP = new Paint();
        dayP.setColor(getTextColor());
        dayP.setAntiAlias(true);
        dayP.setFilterBitmap(true);
        dayP.setTextSize(getTextSize());
        dayP.setTextAlign(Paint.Align.LEFT);
        baseLineY = Math.abs(dayP.ascent() + dayP.descent()) / 2 + getTextSize() / 2f;

        bgPoint = new Paint();
        bgPoint.setColor(Color.WHITE);

    }


    /**
     * Returns a fixed 40 px whatever padding is set on the view; it is the gap above the labels,
     * and getPaddingBottom adds the same gap below them.
     */
    public int getPaddingTop() {
        return 40;
    }

    public int getPaddingBottom() {
        return 40;
    }


    public int getTextColor() {
        return Color.parseColor("#333333");
    }

    public int getTextSize() {
        return  (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: 12 sp at a scaled density of 3 is 36 px, so height = 36 + 40 + 40 = 116 px.
        height = getTextSize() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        float avgWidth = (float) getMeasuredWidth() / weekData.length;

        Rect rect = new Rect(0, 0, getMeasuredWidth(), height);
        canvas.drawRect(rect, bgPoint);


        for (int i = 0; i < weekData.length; i++) {
            String item = weekData[i];
            int textWidth = (int) dayP.measureText(item);
            // The label's left edge is its column's start plus half the column's leftover width,
            // truncated to int.
            int startX = (int) (avgWidth * i + (avgWidth - textWidth) / 2);
            int startY = (int) baseLineY + getPaddingTop();
            canvas.drawText(item, startX, startY, dayP);
        }

    }
}
