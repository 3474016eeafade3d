// Stand-in for the maker's title bar: a back arrow on the left, the android:text title in the
// centre and a text action on the right, built in code.
package com.kangxin.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds the back arrow, the title and an empty right text in that order; the title's weight of 1
 * takes the spare width, and only android:text is read from attrs.
 */
public class TiLinearLayout extends LinearLayout {
    private final ImageView leftImg;
    private final TextView rightText;

    public TiLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        leftImg = new ImageView(context);
        leftImg.setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        leftImg.setPadding(pad, pad, pad, pad);
        addView(leftImg);
        TextView title = new TextView(context);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        title.setText(a.getText(0));
        a.recycle();
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        rightText = new TextView(context);
        rightText.setTextSize(15);
        rightText.setPadding(pad, pad, pad, pad);
        addView(rightText);
    }

    public ImageView getLeftImg() {
        return leftImg;
    }

    public TextView getRightText() {
        return rightText;
    }
}
