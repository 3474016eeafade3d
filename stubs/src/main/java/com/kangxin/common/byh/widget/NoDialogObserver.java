// Stand-in for the maker's silent request observer: no dialog; errors are logged and swallowed.
package com.kangxin.common.byh.widget;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class NoDialogObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        Log.e("NoDialogObserver", "request failed", e);
    }

    @Override
    public void onComplete() {
    }
}
