// Stands in for Android-PickerView's TimePickerView: the platform date dialog, then the time dialog,
// each shown only when the type picks its fields; confirming both reports the chosen time.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final Calendar date;
    private final String cancelText, submitText;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, Calendar date,
            String cancelText, String submitText) {
        this.context = context;
        this.listener = listener;
        this.type = type;
        this.date = date;
        this.cancelText = cancelText;
        this.submitText = submitText;
    }

    /**
     * Platform date and time dialogs open one after the other here, unlike Android-PickerView,
     * which shows all the picked fields as wheels in one view.
     */
    public void show() {
        if (type[0] || type[1] || type[2]) {
            DatePickerDialog dialog = new DatePickerDialog(context, (view, year, month, day) -> {
                date.set(year, month, day);
                showTime();
            }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
            open(dialog, dialog);
        } else {
            showTime();
        }
    }

    private void showTime() {
        // type[5] is never read, so no seconds are picked, unlike the library's picker, which adds
        // a seconds wheel for that flag.
        if (!type[3] && !type[4]) {
            listener.onTimeSelect(date.getTime(), null);
            return;
        }
        TimePickerDialog dialog = new TimePickerDialog(context, (view, hour, minute) -> {
            date.set(Calendar.HOUR_OF_DAY, hour);
            date.set(Calendar.MINUTE, minute);
            listener.onTimeSelect(date.getTime(), null);
        }, date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE), true);
        open(dialog, dialog);
    }

    private void open(AlertDialog dialog, DialogInterface.OnClickListener buttons) {
        if (submitText != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, submitText, buttons);
        }
        if (cancelText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancelText, buttons);
        }
        dialog.show();
    }
}
