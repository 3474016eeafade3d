package com.tormeria.nuringcare.weight;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.kangxin.common.byh.inter.Runnable;

/**
 * RecyclerView that reports its translationY to a listener each time it is set, so a view above
 * it can move along.
 */
public class CusRecyclerView extends RecyclerView {

    private Runnable<Float> listener;

    public CusRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindListener(Runnable<Float> listener) {
        this.listener = listener;
    }

    @Override
    public void setTranslationY(float translationY) {
        super.setTranslationY(translationY);
        if (listener != null) {
            listener.runnable(translationY);
        }
    }
}
