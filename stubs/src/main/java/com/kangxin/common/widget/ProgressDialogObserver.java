// Stand-in for the maker's request observer: shows a modal progress dialog on attachContext() while
// the request runs; errors are logged and shown as a toast.
package com.kangxin.common.widget;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * A non-cancelable dialog opens only for an Activity that is not finishing; onError and onComplete
 * close it, and onError toasts the message, or toString() when there is none.
 */
public abstract class ProgressDialogObserver<T> implements Observer<T> {
    private ProgressDialog dialog;

    protected abstract Context attachContext();

    @Override
    public void onSubscribe(Disposable d) {
        Context context = attachContext();
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog = ProgressDialog.show(context, null, "加载中...", true, false);
        }
    }

    @Override
    public void onError(Throwable e) {
        dismiss();
        Log.e("ProgressDialogObserver", "request failed", e);
        Context context = attachContext();
        if (context != null) {
            Toast.makeText(context, e.getMessage() != null ? e.getMessage() : e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onComplete() {
        dismiss();
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
