// Stands in for PictureSelector's ToastUtils: a short toast, shown on the main thread.
package com.luck.picture.lib.tools;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {
    public static void s(Context context, String s) {
        Runnable show = () -> Toast.makeText(context.getApplicationContext(), s, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
