package com.tormeria.nuringcare.activity.ht.view.calendarview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Vertical layout holding a DwzCalendarView, which it switches between the month grid (expanded)
 * and the selected day's week (shrunk). The content view below slides to its new place.
 */
public class DwzCalendarLayout extends LinearLayout {

    private DwzCalendarView mCalendarView;
    private View mContentView;

    public DwzCalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof DwzCalendarView) {
                mCalendarView = (DwzCalendarView) getChildAt(i);
            }
        }
    }

    public void setmContentView(View contentView) {
        mContentView = contentView;
    }

    public boolean isExpand() {
        return mCalendarView.isMonthView();
    }

    public void expand() {
        change(true);
    }

    public void shrink() {
        change(false);
    }

    private void change(boolean expand) {
        if (expand == isExpand()) {
            return;
        }
        int offset = mCalendarView.monthExtraHeight();
        mCalendarView.setMonthView(expand);
        if (mContentView != null) {
            // The next layout moves the content by the offset; the translation starts it where it
            // was and brings it there.
            ObjectAnimator.ofFloat(mContentView, TRANSLATION_Y, expand ? -offset : offset, 0).setDuration(300).start();
        }
    }
}
