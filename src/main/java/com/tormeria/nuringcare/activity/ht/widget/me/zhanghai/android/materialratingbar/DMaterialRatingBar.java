/*
 * Wraps AppCompatRatingBar so that callers get a listener which fires only for rating changes the
 * user makes, and which receives the bar typed as this class.
 */
package com.tormeria.nuringcare.activity.ht.widget.me.zhanghai.android.materialratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatRatingBar;

/**
 * Star rating bar that tells its listener when the user changes the rating.
 */
public class DMaterialRatingBar extends AppCompatRatingBar {

    public DMaterialRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call installs a new platform OnRatingBarChangeListener, replacing any listener set
     * earlier on this bar.
     */
    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        setOnRatingBarChangeListener(new OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Changes made by setRating in code arrive with fromUser false and are dropped
                // here.
                if (fromUser) {
                    listener.onRatingChanged(DMaterialRatingBar.this, rating);
                }
            }
        });
    }

    public interface OnRatingChangeListener {
        void onRatingChanged(DMaterialRatingBar ratingBar, float rating);
    }
}
