// Stand-in for the maker's observer that drives an IBaseProgressView: startReq() on subscribe,
// endReq() when the request ends, results to onReqNext(), a server's refusal (code not 200) as a toast
// of its message.
package com.kangxin.common.rx;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.kangxin.common.base.ResponseBody;
import com.kangxin.common.base.mvp.IBaseProgressView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class ProgressObserver<T> implements Observer<T> {
    private final IBaseProgressView view;

    public ProgressObserver(IBaseProgressView view) {
        this.view = view;
    }

    public abstract void onReqNext(T t);

    @Override
    public void onSubscribe(Disposable d) {
        view.startReq();
    }

    @Override
    public void onNext(T t) {
        if (t instanceof ResponseBody && ((ResponseBody<?>) t).getCode() != 200) {
            ToastUtils.showShort(((ResponseBody<?>) t).getMsg());
            return;
        }
        onReqNext(t);
    }

    @Override
    public void onError(Throwable e) {
        Log.e("ProgressObserver", "request failed", e);
        view.endReq();
    }

    @Override
    public void onComplete() {
        view.endReq();
    }
}
