// Stand-in for the maker's centred confirm dialog: title, message, a left button that closes it and
// a right button that closes it and runs the bound listener; views built in code.
package com.kangxin.doctor.worktable.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * with() builds all views up front, so the setters only change text, in any order. Both buttons
 * split one row equally; the right one dismisses, then calls okClick, read at click time, so
 * binding after show() still works.
 */
public class CenterHintDialog {
    private final Dialog dialog;
    private final TextView title;
    private final TextView message;
    private final TextView left;
    private final TextView right;
    private View.OnClickListener okClick;

    private CenterHintDialog(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setMinimumWidth((int) (280 * context.getResources().getDisplayMetrics().density));
        title = text(context, 18);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        message = text(context, 15);
        root.addView(title);
        root.addView(message);
        LinearLayout buttons = new LinearLayout(context);
        left = text(context, 16);
        right = text(context, 16);
        right.setTextColor(Color.parseColor("#2D8CF0"));
        buttons.addView(left, new LinearLayout.LayoutParams(0, -2, 1));
        buttons.addView(right, new LinearLayout.LayoutParams(0, -2, 1));
        root.addView(buttons);
        left.setOnClickListener(v -> dialog.dismiss());
        right.setOnClickListener(v -> {
            dialog.dismiss();
            if (okClick != null) {
                okClick.onClick(v);
            }
        });
        dialog.setContentView(root);
    }

    private static TextView text(Context context, int sp) {
        TextView view = new TextView(context);
        view.setTextSize(sp);
        view.setGravity(Gravity.CENTER);
        view.setPadding(30, 30, 30, 30);
        return view;
    }

    public static CenterHintDialog with(Context context) {
        return new CenterHintDialog(context);
    }

    public CenterHintDialog setTitle(String text) {
        title.setText(text);
        return this;
    }

    public CenterHintDialog setMesssage(String text) {
        message.setText(text);
        return this;
    }

    public CenterHintDialog setLeftText(String text) {
        left.setText(text);
        return this;
    }

    public CenterHintDialog setRightText(String text) {
        right.setText(text);
        return this;
    }

    public CenterHintDialog bindOkClick(View.OnClickListener listener) {
        okClick = listener;
        return this;
    }

    public void show() {
        dialog.show();
    }
}
