/*
 * Draws each day cell of a month grid for the MonthView base, which hands over the cell's top-left
 * corner as x and y. Each cell is treated as a square whose side is one seventh of the view width,
 * so that one value centers content both across and down. Days outside the current month stay
 * blank, other days show their number, today shows "今", and a selected day gets a circle bitmap
 * with white text. Whether today keeps its circle depends on the static NurseListAdapter.hasSelect
 * flag, so the drawing follows state held by that adapter.
 */
package com.tormeria.nuringcare.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.tormeria.nuringcare.R;
import com.tormeria.nuringcare.adapter.NurseListAdapter;
import com.tormeria.nuringcare.utils.CalendarFactory;
import com.tormeria.nuringcare.activity.ht.view.calendarview.Calendar;
import com.tormeria.nuringcare.activity.ht.view.calendarview.MonthView;

public class ByMonthView extends MonthView {

    /**
     * dayP paints ordinary day numbers in the day text color; currentP paints the white label over
     * the circle and is also the paint passed to drawBitmap.
     */
    private Paint dayP, currentP;

    private Paint signP;

    private float baseLineY;

    public ByMonthView(Context context) {
        super(context);
        init();
    }

    private void init() {
        dayP = new Paint();
        dayP.setColor(getDayTextColor());
        dayP.setAntiAlias(true);
        dayP.setFilterBitmap(true);
        dayP.setTextSize(getDayTextSize());
        dayP.setTextAlign(Paint.Align.LEFT);
        // Distance from the top of a box one text size tall down to the baseline that centers the
        // glyphs in it. Example: with ascent -45 and descent 12, |-33| / 2 = 16.5, plus 48 / 2 =
        // 24, gives 40.5 px.
        baseLineY = Math.abs(dayP.ascent() + dayP.descent()) / 2 + getDayTextSize() / 2f;


        currentP = new Paint();
        currentP.setTextSize(getDayTextSize());
        currentP.setColor(getDayCurrentColor());
        currentP.setAntiAlias(true);
        currentP.setFilterBitmap(true);


        signP = new Paint();
        signP.setColor(getSignColor());
        signP.setAntiAlias(true);
        signP.setFilterBitmap(true);

        setLayerType(View.LAYER_TYPE_SOFTWARE, dayP);
        setLayerType(View.LAYER_TYPE_SOFTWARE, currentP);
        setLayerType(View.LAYER_TYPE_SOFTWARE, signP);
    }


    public int getDayTextSize() {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
    }


    public int getDayTextColor() {
        return Color.parseColor("#333333");
    }

    public int getDayCurrentColor() {
        return Color.WHITE;
    }

    public int getSignColor() {
        return Color.parseColor("#73A8FF");
    }

    /**
     * Draws nothing and returns hasScheme unchanged; the selected look is painted later in the
     * isSelected branch of onDrawText.
     */
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        return hasScheme;
    }

    /**
     * Marks a day that has a scheme with a dot of radius 3 dp, centered across the cell and two
     * radii above the square's bottom edge. Example: a 1080 px wide view gives cells of about
     * 154.3 px; at 3 px per dp r = 9, so the dot center is at x + 77.1, y + 136.3.
     */
    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        float avgWidth = getMeasuredWidth() / 7f;
        float r = SizeUtils.dp2px(3);
        float startX = x + avgWidth / 2;
        float startY = y + avgWidth - 2 * r;
        canvas.drawCircle(startX, startY, r, signP);

    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {

        // A day from a neighboring month gets no number, circle or selection mark, even when
        // isSelected is true.
        if (!calendar.isCurrentMonth()) {
            return;
        }


        float avgWidth = getMeasuredWidth() / 7f;

        if (!calendar.isCurrentDay()) {
            //不是今天
            float startX = x + (avgWidth - dayP.measureText(CalendarFactory.getDay(calendar))) / 2;
            // (avgWidth - text size) / 2 is the top gap that centers a box one text size tall in
            // the square cell; adding baseLineY and the cell top y puts the baseline inside that
            // box.
            float startY = baseLineY + (avgWidth - getDayTextSize()) / 2 + y;
            canvas.drawText(CalendarFactory.getDay(calendar), startX, startY, dayP);

        }
        Drawable drawableNotSelect = getResources().getDrawable(R.drawable.gradual_cycle);
        if(calendar.isCurrentDay()){

            //是今天啊，还没有选中过别人啊
            if(!NurseListAdapter.hasSelect){
                Bitmap bmMobile = ImageUtils.drawable2Bitmap(drawableNotSelect);
                float bitmapWidth = bmMobile.getWidth();
                float bitmapHeight = bmMobile.getHeight();
                float startX = x + (avgWidth - bitmapWidth) / 2;
                float startY = y + (avgWidth - bitmapHeight) / 2;
                canvas.drawBitmap(bmMobile, startX, startY, currentP);
            }

            float startX = x + (avgWidth - currentP.measureText("今")) / 2;
            float startY = baseLineY + (avgWidth - getDayTextSize()) / 2 + y;
            // Once hasSelect is set, today's label uses the day paint and has no circle behind it.
            if(!NurseListAdapter.hasSelect){
                canvas.drawText("今", startX, startY, currentP);
            }else{
                //已选中过其他日期时，今用普通颜色
                canvas.drawText("今", startX, startY, dayP);

            }
        }




//        当选中日期的时候
        if (isSelected) {
            // The circle is drawn after the earlier text, so it lands over the dark number drawn
            // above for a non-today day, and the label is then drawn again in white on top.
            // Skipping this second text draw would leave the number under the circle.
            Bitmap bmMobile = ImageUtils.drawable2Bitmap(drawableNotSelect);
            float bitmapWidth = bmMobile.getWidth();
            float bitmapHeight = bmMobile.getHeight();
            float startX = x + (avgWidth - bitmapWidth) / 2;
            float startY = y + (avgWidth - bitmapHeight) / 2;

            canvas.drawBitmap(bmMobile, startX, startY, currentP);


            if(calendar.isCurrentDay()){
                //今
                startX = x + (avgWidth - currentP.measureText("今")) / 2;
                startY = baseLineY + (avgWidth - getDayTextSize()) / 2 + y;
                canvas.drawText("今",
                        startX,
                        startY,
                        currentP);
            }else{
                //日期
                startX = x + (avgWidth - currentP.measureText(CalendarFactory.getDay(calendar))) / 2;
                startY = baseLineY + (avgWidth - getDayTextSize()) / 2 + y;
                canvas.drawText(CalendarFactory.getDay(calendar),
                        startX,
                        startY,
                        currentP);
            }




        }

    }
}
