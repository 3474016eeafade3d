/*
 * Draws one week row of a calendar strip on top of WeekView, which supplies each day column's x
 * offset and calls the three draw hooks. Each column is treated as a square cell whose side,
 * avgWidth, is a seventh of the measured width; text, dots and the gradient circle are centred in
 * it. Days outside the current month get no text, and today is labelled "今". How today looks
 * depends on the static HtNurseListAdapter.hasSelect flag, which is read on every draw.
 */
package com.tormeria.nuringcare.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.tormeria.nuringcare.R;
import com.tormeria.nuringcare.activity.ht.view.calendarview.Calendar;
import com.tormeria.nuringcare.activity.ht.view.calendarview.WeekView;
import com.tormeria.nuringcare.adapter.ht.HtNurseListAdapter;
import com.tormeria.nuringcare.utils.HtCalendarFactory;

public class HtByWeekView extends WeekView {

    private Paint dayP;
    private Paint currentP;

    public HtByWeekView(Context context) {
        super(context);
        init();
    }

    private float baseLineY;

    private void init() {
        dayP = new Paint();
        dayP.setColor(getDayTextColor());
        dayP.setAntiAlias(true);
        dayP.setFilterBitmap(true);
        dayP.setTextSize(getDayTextSize());
        dayP.setTextAlign(Paint.Align.LEFT);
        // Distance from the top of the text box to the baseline. Ascent is negative, so
        // |ascent+descent|/2 plus half the text size centres the glyphs. onDrawText then adds
        // (avgWidth - textSize)/2 to place that box in the middle of the square cell.
        baseLineY = Math.abs(dayP.ascent() + dayP.descent()) / 2 + getDayTextSize() / 2.0f;
        currentP = new Paint();
        currentP.setTextSize(getDayTextSize());
        currentP.setColor(getDayCurrentColor());
        currentP.setAntiAlias(true);
        currentP.setFilterBitmap(true);

        signP = new Paint();
        signP.setColor(getSignColor());
        signP.setAntiAlias(true);
        signP.setFilterBitmap(true);
        // Each call switches the view to a software layer and replaces the layer paint, so signP
        // is the paint left in effect.
        setLayerType(LAYER_TYPE_SOFTWARE,dayP);
        setLayerType(LAYER_TYPE_SOFTWARE,currentP);
        setLayerType(LAYER_TYPE_SOFTWARE,signP);
    }

    public int getSignColor(){
        return Color.parseColor("#73A8FF");
    }

    public int getDayTextSize() {
        // Converts 16sp to pixels and truncates to int, e.g. 16 × scaledDensity 3 gives 48.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics());//设置字体大小
    }

    public int getDayTextColor() {
        return Color.parseColor("#333333");
    }

    public int getDayCurrentColor() {
        return Color.WHITE;
    }


    private Paint signP;

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        return hasScheme;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar,
                                int x) {
        float avgWidth = (float) getMeasuredWidth() / 7;
        float r = SizeUtils.dp2px(3);
        // The dot sits at the column's horizontal centre, 2r above the bottom of the square cell.
        // For example, a width of 700 px gives avgWidth 100, and with r = 6 px the dot centre is
        // at y = 88.
        canvas.drawCircle(x + avgWidth / 2, avgWidth - 2 * r, r, signP);
    }


    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme,
                              boolean isSelected) {
        // Days from neighbouring months leave their cell blank, with no text or highlight.
        if (!calendar.isCurrentMonth()) return;

        float avgWidth = (float) getMeasuredWidth() / 7;

        if (!calendar.isCurrentDay()) {
            float left = x + (avgWidth - dayP.measureText(HtCalendarFactory.getDay(calendar))) / 2;
            float top = baseLineY + (avgWidth - getDayTextSize()) / 2;
            canvas.drawText(HtCalendarFactory.getDay(calendar), left, top, dayP);
        }
        // Loaded on each call; it is turned into a bitmap only where it is drawn.
        Drawable drawable = getResources().getDrawable(R.drawable.gradual_cycle);
        if (calendar.isCurrentDay()) {
            // The today highlight and white "今" appear only while HtNurseListAdapter.hasSelect is
            // false. Otherwise "今" uses the normal day colour.
            if (!HtNurseListAdapter.hasSelect){
                Bitmap bitmap = ImageUtils.drawable2Bitmap(drawable);
                float left = x + (avgWidth - bitmap.getWidth()) / 2;
                float top = (avgWidth - bitmap.getHeight()) / 2;
                canvas.drawBitmap(bitmap, left, top, currentP);
            }


            float left2 = x + (avgWidth - currentP.measureText("今")) / 2;
            float top2 = baseLineY + (avgWidth - getDayTextSize()) / 2;
            if (!HtNurseListAdapter.hasSelect){
                canvas.drawText("今", left2, top2, currentP);
            }else {
                canvas.drawText("今", left2, top2, dayP);
            }
        }
        // Selection draws the gradient circle and repeats the label in white over it, for today as
        // well as other days.
        if (isSelected) {
            Bitmap bitmap = ImageUtils.drawable2Bitmap(drawable);
            float left = x + (avgWidth - bitmap.getWidth()) / 2;
            float top = (avgWidth - bitmap.getHeight()) / 2;
            canvas.drawBitmap(bitmap, left, top, currentP);
            if (calendar.isCurrentDay()) {
                float left2 = x + (avgWidth - currentP.measureText("今")) / 2;
                float top2 = baseLineY + (avgWidth - getDayTextSize()) / 2;
                canvas.drawText("今", left2, top2, currentP);
            } else {
                float left2 = x + (avgWidth - currentP.measureText(HtCalendarFactory.getDay(calendar))) / 2;
                float top2 = baseLineY + (avgWidth - getDayTextSize()) / 2;
                canvas.drawText(HtCalendarFactory.getDay(calendar), left2, top2, currentP);
            }
        }

    }
}
