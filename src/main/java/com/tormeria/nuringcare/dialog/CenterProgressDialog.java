/*
 * Builds its whole layout in code, with no layout resource: a centered vertical LinearLayout
 * holding a horizontal progress bar above a text line. Callers show the dialog and pass each new
 * percentage to setPro.
 */
package com.tormeria.nuringcare.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Dialog in the middle of the screen showing how far an upload has got, in percent.
 */
public class CenterProgressDialog extends Dialog {

    private final ProgressBar progressBar;
    private final TextView tvPro;

    public CenterProgressDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Turns 24 dp into pixels; at density 2.0 this gives 48 px, and the bar below is eight
        // times that, 384 px wide.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        layout.addView(progressBar, new LinearLayout.LayoutParams(padding * 8, LinearLayout.LayoutParams.WRAP_CONTENT));
        tvPro = new TextView(context);
        layout.addView(tvPro);
        setContentView(layout);
        // Fills the label at once, so the dialog never shows empty text before the first update.
        setPro(0);
    }

    /**
     * The bar's max is 100 and ProgressBar clamps values outside 0 to 100, but the label prints
     * the number unchanged.
     */
    public void setPro(int percent) {
        progressBar.setProgress(percent);
        tvPro.setText("上传中 " + percent + "%");
    }
}
